/*
 * Vertical city list whose text items grow and brighten around the selected position and fade over
 * three items on each side. When a selection is reported, a task posted 50 ms later records the
 * position, rescales and recolors the seven items centred on it, and only then notifies the
 * registered listener. Only items whose holder is a city view holder and is currently laid out are
 * changed.
 */
package com.dalsaria.calendar.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.dalsaria.calendar.control.view.XVerticalRecyclerView;
import com.dalsaria.calendar.ui.adapter.city.CityAdapter;
import com.dalsaria.palaemon.leanback.i;

/**
 * 城市列表的垂直recyclerview
 */

public class CityRecyclerView extends XVerticalRecyclerView {
    /**
     * These four constants also act as keys: applyScale picks a text colour by comparing the scale
     * it is given with them using ==, which matches because callers pass these same fields.
     */
    private final float scaleSmall = 1.0f;
    private final float scaleMedium = 1.5f;
    private final float scaleLarge = 2.0f;
    private final float scaleFocus = 2.5f;
    /**
     * Updated only inside the delayed task, so for 50 ms after a selection it still holds the
     * previous position.
     */
    private int selectedPosition = 0;    //游标选中的索引
    private OnChildViewSelectedListener childSelectedListener;

    public CityRecyclerView(Context context) {
        super(context);
        initView();
    }

    public CityRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CityRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Every constructor ends here, so the selection handler is installed however the view is
        // created.
        setOnChildViewHolderSelectedListener(new i() {
            @Override
            public void a(RecyclerView parent, RecyclerView.ViewHolder child,
                          final int position, int subposition) {
                // Posted tasks are never cancelled, so a fast run of selections queues one task
                // each; they run in order and the last one decides the final state.
                parent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        selectedPosition = position;
                        updateScaleAround();
                        if (childSelectedListener != null) {
                            childSelectedListener.onChildViewSelected(position);
                        }
                    }
                }, 50);
            }
        });
    }

    public void setOnChildViewSelectedListener(OnChildViewSelectedListener listener) {
        this.childSelectedListener = listener;
    }

    /**
     * 更新焦点位置周围元素的大小变化
     */
    private void updateScaleAround() {
        // Example: selected 5 sets 2 to 1.0, 3 to 1.5, 4 to 2.0, 5 to 2.5, 6 to 2.0, 7 to 1.5 and
        // 8 to 1.0. Positions outside this window are not touched and keep their earlier scale and
        // colour.
        applyScale(selectedPosition - 3, scaleSmall);
        applyScale(selectedPosition - 2, scaleMedium);
        applyScale(selectedPosition - 1, scaleLarge);
        applyScale(selectedPosition, scaleFocus);

        applyScale(selectedPosition + 1, scaleLarge);
        applyScale(selectedPosition + 2, scaleMedium);
        applyScale(selectedPosition + 3, scaleSmall);
    }

    /**
     * 在选中元素附近应用缩放比例
     */
    private void applyScale(int destPosition, float scale) {
        // Returns null for positions below 0, past the end or not currently laid out, which ends
        // the call, so the list edges need no bounds check.
        RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(destPosition);
        if (holder == null) {
            return;
        }
        // Holders of any other type get neither colour nor scale.
        final boolean isTextItem = holder instanceof CityAdapter.CityViewHolder;
        //the font color
        if (isTextItem) {
            if (destPosition == selectedPosition) {
                ((CityAdapter.CityViewHolder) holder).cityText.setTextColor(Color.parseColor("#ffffffff"));
            }
            // Alpha rises toward the selection, from 0x44 through 0x77 and 0xaa to fully opaque
            // white for the focused item.
            if (scale == scaleSmall) {
                ((CityAdapter.CityViewHolder) holder).cityText.setTextColor(Color.parseColor("#44ffffff"));
            } else if (scale == scaleMedium) {
                ((CityAdapter.CityViewHolder) holder).cityText.setTextColor(Color.parseColor("#77ffffff"));
            } else if (scale == scaleLarge) {
                ((CityAdapter.CityViewHolder) holder).cityText.setTextColor(Color.parseColor("#aaffffff"));
            } else if (scale == scaleFocus) {
                ((CityAdapter.CityViewHolder) holder).cityText.setTextColor(Color.parseColor("#ffffffff"));
            }
        }
        if (isTextItem) {
            CityAdapter.CityViewHolder cityItem = (CityAdapter.CityViewHolder) holder;
            // A pivot at the text's centre makes it grow evenly in both directions; the size is
            // read when this runs, so an unmeasured view gives a pivot of 0.
            cityItem.cityText.setPivotX(cityItem.cityText.getWidth() * 0.5f);
            cityItem.cityText.setPivotY(cityItem.cityText.getHeight() * 0.5f);
            // Animates over 200 ms from the current scale, so repeated selections ease between
            // levels instead of jumping.
            cityItem.cityText
                    .animate()
                    .scaleX(scale)
                    .scaleY(scale)
                    .setDuration(200)
                    .start();
        }
    }

    /**
     * Receives the adapter position 50 ms after selection, once scaling has started, not at the
     * moment the item is selected.
     */
    public interface OnChildViewSelectedListener {
        void onChildViewSelected(int position);
    }

}
