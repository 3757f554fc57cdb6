// Stand-in for the public seizerecyclerview library (com.github.wangjiegulu:seizerecyclerview), which no registry serves.
package com.wangjie.seizerecyclerview.a;

import android.content.Context;
import android.view.ViewGroup;

import com.wangjie.seizerecyclerview.c;

/**
 * Creates the holders of one view type.
 */
public abstract class d {

    public d(Context context) {
    }

    public abstract c a(ViewGroup parent);
}
