/*
 * Pairs a display name with a package; AppDataLoader shows getName as that app's label.
 */
package com.dalsaria.launcher.dal.http.pojo;

public class ThirdpartAppBean {
    private String name;
    private String packageName;

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}
