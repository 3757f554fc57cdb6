/*
 * Plain Gson target for one weather record, filled field by field from JSON.
 */
package com.dalsaria.calendar.bean;

/**
 * weather is the condition text (e.g. 晴, 多云, 小雨, 小雪), temp the temperature text.
 */
public class Weather {
    public String city;
    public String weather;
    public String temp;
}
