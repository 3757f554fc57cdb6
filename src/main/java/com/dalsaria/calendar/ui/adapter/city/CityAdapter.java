/*
 * Binds a list of city names to TextView rows and reports the clicked name through an Action1. The
 * click listener is attached once per holder and looks the name up by the holder's adapter
 * position at click time. A recycled holder therefore reports the name it currently shows, not the
 * one it first showed.
 */
package com.dalsaria.calendar.ui.adapter.city;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.calendar.R;
import com.dalsaria.xfunc.action.Action1;

import java.util.List;

/**
 * 城市列表, 确认键选中城市
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {
    /**
     * Held by reference. Changing the caller's list needs a notify call before the rows match it.
     */
    private final List<String> cities;
    private final Action1<String> onCityClick;

    public CityAdapter(List<String> cities, Action1<String> onCityClick) {
        this.cities = cities;
        this.onCityClick = onCityClick;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast needs the item layout's root to be a TextView.
        CityViewHolder holder = new CityViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_city_item, parent, false));
        holder.cityText.setOnClickListener(v -> onCityClick.call(cities.get(holder.getAdapterPosition())));
        return holder;
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        holder.cityText.setText(cities.get(position));
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public static class CityViewHolder extends RecyclerView.ViewHolder {
        public TextView cityText;

        CityViewHolder(TextView itemView) {
            super(itemView);
            cityText = itemView;
        }
    }
}
