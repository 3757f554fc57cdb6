/*
 * Key and value of one stored setting; only the value has a public getter.
 */
package com.dalsaria.launcher.dal.db.pojo;

public class GlobalPreference {
    String key;
    String value;

    public GlobalPreference() {
    }

    public GlobalPreference(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
