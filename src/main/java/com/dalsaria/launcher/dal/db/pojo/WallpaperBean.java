/*
 * One wallpaper picture; the url constructor leaves id null until a row is read.
 */
package com.dalsaria.launcher.dal.db.pojo;

public class WallpaperBean {
    Integer id;
    /**
     * The picture's URL or file path.
     */
    public String url;

    public WallpaperBean() {
    }

    public WallpaperBean(String url) {
        this.url = url;
    }

    public Integer getId() {
        return id;
    }
}
