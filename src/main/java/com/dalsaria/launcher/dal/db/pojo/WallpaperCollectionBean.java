/*
 * Holds a single Integer id, null until set from its table.
 */
package com.dalsaria.launcher.dal.db.pojo;

public class WallpaperCollectionBean {
    Integer id;
}
