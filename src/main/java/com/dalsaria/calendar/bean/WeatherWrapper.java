/*
 * Gson target whose code field wraps the Weather record of the response.
 */
package com.dalsaria.calendar.bean;

public class WeatherWrapper {
    public Weather code;
}
