// Stand-in for the public seizerecyclerview library (com.github.wangjiegulu:seizerecyclerview), which no registry serves.
package com.wangjie.seizerecyclerview;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.wangjie.seizerecyclerview.a.a_2;
import com.wangjie.seizerecyclerview.a.d;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list, maps each item to a view type through the type getter and creates holders through
 * the owner registered for that type.
 */
public class BaseSeizeAdapter<T> {
    private List<T> list = new ArrayList<>();
    private a_2<T, Integer> itemTypeGetter;
    private final SparseArray<d> viewHolderOwners = new SparseArray<>();

    public void setList(List<T> list) {
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }

    public T getItem(int position) {
        return list.get(position);
    }

    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setItemTypeGetter(a_2<T, Integer> itemTypeGetter) {
        this.itemTypeGetter = itemTypeGetter;
    }

    public void registerViewHolderOwner(int viewType, d owner) {
        viewHolderOwners.put(viewType, owner);
    }

    public int getItemViewType(int position) {
        return itemTypeGetter.J(getItem(position));
    }

    public c onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewHolderOwners.get(viewType).a(parent);
    }
}
