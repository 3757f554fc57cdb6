/*
 * Shows one category row: the category name and a horizontal list of its apps. Each bind builds a
 * fresh AppAdapter that takes each item's type from AppVm.getType and has one holder factory per
 * type. That adapter is attached to the row's recycler view and registered with the outer
 * RecommendAdapter under position.yk(). It is then filled with the category's apps and stored as
 * the item view's tag, which getAdapter reads back.
 */
package com.dalsaria.launcher.ui.necessary.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.launcher.control.view.FitHorizontalRecyclerView;
import com.dalsaria.launcher.control.view.FitTextView;
import com.dalsaria.launcher.ui.base.adapter.AnimationAdapterWrapper;
import com.dalsaria.launcher.ui.base.holder.BaseViewHolder;
import com.dalsaria.launcher.ui.necessary.adapter.AppAdapter;
import com.dalsaria.launcher.ui.necessary.adapter.RecommendAdapter;
import com.dalsaria.launcher.ui.necessary.vm.AppVm;
import com.dalsaria.launcher.ui.necessary.vm.RecommendAppBeanVm;
import com.dblauncher.leshi.R;
import com.wangjie.seizerecyclerview.f;

public class AppTypeViewHolder extends BaseViewHolder {

    private RecommendAdapter typeAdapter;

    public AppTypeViewHolder(ViewGroup parent, RecommendAdapter adapter) {
        // Inflating against the parent without attaching gives the row the parent's layout params
        // and leaves attaching to the recycler view.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_viewholder_applicaiton_type, parent, false));
        this.typeAdapter = adapter;
    }

    @Override
    public void bindView(BaseViewHolder vh, final f position) {
        RecommendAppBeanVm recommendAppBeanVm = typeAdapter.getItem(position.yk());
        FitTextView typeName = (FitTextView) vh.findView(R.id.app_type_name);

        typeName.setText(recommendAppBeanVm.getModel().cname);
        FitHorizontalRecyclerView rv = (FitHorizontalRecyclerView) vh.findView(R.id.app_rv);

        //创建适配器
        AppAdapter adapter = new AppAdapter();
        // The value from AppVm.getType() is the view type, and it is matched against
        // AppVm.TYPE_RECOMMEND and AppVm.TYPE_LIST below.
        adapter.setItemTypeGetter(new com.wangjie.seizerecyclerview.a.a_2() {
            @Override
            public Object J(Object o) {
                return typeOf((AppVm) o);
            }

            public Integer typeOf(AppVm appAdapterVm) {
                return appAdapterVm.getType();
            }
        });

        //viewhodler工厂
        adapter.registerViewHolderOwner(AppVm.TYPE_RECOMMEND, new AppRecommendViewHolderFactory(adapter, vh.itemView.getContext()));
        adapter.registerViewHolderOwner(AppVm.TYPE_LIST, new AppItemViewHolderFactory(adapter, vh.itemView.getContext()));

        //桥接，关联
        adapter.attachToRecyclerView(rv);

        // Falls back to false if the query throws. A horizontal LinearLayoutManager is installed
        // here only in touch mode; otherwise the recycler view keeps the layout manager it already
        // has.
        boolean inTouchMode = false;
        try {
            inTouchMode = this.itemView.isInTouchMode();
        }catch (Exception e){
            e.printStackTrace();
        }
        if(inTouchMode)
        rv.setLayoutManager(new LinearLayoutManager(this.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter is wrapped for a slide-in-from-left animation, but the unwrapped adapter is
        // the one registered and tagged.
        rv.setAdapter(AnimationAdapterWrapper.wrapSlideInLeftAnimationAdapter(adapter));
        //关联分类的adapter
        typeAdapter.registerRowAdapter(position.yk(), adapter);

        //设置子控件间距
        rv.setHorizontalSpacing(com.dalsaria.gonzalez.ScreenAdapter.getInstance().scaleX(34));
        // The list is filled after the adapter is attached, and notifyDataSetChanged then redraws
        // the row with it.
        adapter.setList(recommendAppBeanVm.getApps());
        adapter.notifyDataSetChanged();
        this.itemView.setTag(adapter);
    }

    /**
     * Returns null if the tag is not an AppAdapter, printing the stack trace first, and also
     * returns null before bindView has set any tag.
     */
    public AppAdapter getAdapter() {
        try {
            return (AppAdapter) itemView.getTag();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

}
