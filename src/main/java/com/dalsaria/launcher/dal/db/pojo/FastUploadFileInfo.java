/*
 * Holds only an Integer id, which stays null until it is set from a row.
 */
package com.dalsaria.launcher.dal.db.pojo;

public class FastUploadFileInfo {
    Integer id;
}
