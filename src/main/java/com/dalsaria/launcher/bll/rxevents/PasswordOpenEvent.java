/*
 * Event with no fields, so its class alone is the whole message.
 */
package com.dalsaria.launcher.bll.rxevents;

public class PasswordOpenEvent {
}
