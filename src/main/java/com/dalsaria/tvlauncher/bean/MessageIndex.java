/*
 * A plain pair of public string fields with no behavior or validation.
 */
package com.dalsaria.tvlauncher.bean;

/**
 * classname holds the target app's jump code, not a class name.
 */
public class MessageIndex {
    public String packname;
    public String classname;
}
