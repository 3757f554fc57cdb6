// Stand-in for the maker's focus-frame library (palaemon): leanback's child-view-holder-selected listener.
package com.dalsaria.palaemon.leanback;

import android.support.v7.widget.RecyclerView;

public abstract class i {
    public abstract void a(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition);
}
