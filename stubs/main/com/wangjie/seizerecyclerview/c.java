// Stand-in for the public seizerecyclerview library (com.github.wangjiegulu:seizerecyclerview), which no registry serves.
package com.wangjie.seizerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of a seize adapter; the host stores the position before each bind.
 */
public abstract class c extends RecyclerView.ViewHolder {
    f seizePosition;

    public c(View itemView) {
        super(itemView);
    }

    public f yh() {
        return seizePosition;
    }

    public abstract void a(c holder, f position);
}
