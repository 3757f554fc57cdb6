/*
 * Bean reduced to one Integer id, left null until read back.
 */
package com.dalsaria.launcher.dal.db.pojo;

public class WallpaperTitleBean {
    Integer id;
}
