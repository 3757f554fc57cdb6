/*
 * Adapter that puts a click handler on every item view it creates. Each click is forwarded, with
 * the value of holder.yh().yk(), to the single listener set on the adapter.
 */
package com.dalsaria.launcher.ui.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.wangjie.seizerecyclerview.c;

/**
 * Reports clicks on item views with their list position. Subclasses may create holders
 * themselves; otherwise the owner registered for the view type does.
 */
public class ItemClickListeners<T> extends BaseListAdapter<T> {
    private ItemClickListener onItemClickListener;

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns null here, so onCreateViewHolder falls back to the parent's holder creation;
     * subclasses override it to build their own holders.
     */
    public c c(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public c onCreateViewHolder(ViewGroup parent, int viewType) {
        c created = c(parent, viewType);
        final c holder = created != null ? created : super.onCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at click time, so setting or replacing it after holders exist
            // still takes effect; with none set, clicks are ignored.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.yh().yk());
            }
        });
        return holder;
    }

    public interface ItemClickListener {
        void onItemClick(View itemView, int adapterPosition);
    }
}
