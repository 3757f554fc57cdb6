/*
 * Adds nothing to BaseListAdapter; it only gives that adapter this type name.
 */
package com.dalsaria.launcher.ui.base.adapter;

public class MultiItemManager<T> extends BaseListAdapter<T> {
}
