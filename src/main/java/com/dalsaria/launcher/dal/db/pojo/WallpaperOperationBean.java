/*
 * Carries only an Integer id, which is null before a row fills it.
 */
package com.dalsaria.launcher.dal.db.pojo;

public class WallpaperOperationBean {
    Integer id;
}
