/*
 * Row bean holding just an id, which stays null until it is read from a cursor.
 */
package com.dalsaria.launcher.dal.db.pojo;

public class Screensaver {
    Integer id;
}
