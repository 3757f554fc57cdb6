// Stand-in for the public seizerecyclerview library (com.github.wangjiegulu:seizerecyclerview), which no registry serves.
package com.wangjie.seizerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * RecyclerView adapter hosting a seize adapter: it stores each holder's position, then binds it.
 */
public class BaseRecyclerAdapter extends RecyclerView.Adapter<c> {
    private final BaseSeizeAdapter<?> seizeAdapter;

    public BaseRecyclerAdapter(BaseSeizeAdapter<?> seizeAdapter) {
        this.seizeAdapter = seizeAdapter;
    }

    @Override
    public int getItemCount() {
        return seizeAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return seizeAdapter.getItemViewType(position);
    }

    @Override
    public c onCreateViewHolder(ViewGroup parent, int viewType) {
        return seizeAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(c holder, int position) {
        holder.seizePosition = new f(position);
        holder.a(holder, holder.seizePosition);
    }
}
