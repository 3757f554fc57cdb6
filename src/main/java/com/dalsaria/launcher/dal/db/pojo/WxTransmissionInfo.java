/*
 * Only an Integer id, which remains null until a cursor supplies it.
 */
package com.dalsaria.launcher.dal.db.pojo;

public class WxTransmissionInfo {
    Integer id;
}
