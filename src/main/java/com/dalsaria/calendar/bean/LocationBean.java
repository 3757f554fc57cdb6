/*
 * Gson target for the location response: a status flag plus a nested object carrying cityp.
 */
package com.dalsaria.calendar.bean;

public class LocationBean {
    public boolean status;
    public Code code;

    public static class Code {
        public String cityp;
    }
}
