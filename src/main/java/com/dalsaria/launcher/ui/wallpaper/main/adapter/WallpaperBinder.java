/*
 * Supplies the cells for a list of WallpaperBeanVm entries, each inflated from
 * adapter_wallpaper_item when a holder is created and filled each time it is bound. Focus
 * highlighting is wired once per holder at creation, while binding loads the picture from the
 * model's url and sets the mark from isSelect(). A changed selection therefore appears only after
 * that row is bound again.
 */
package com.dalsaria.launcher.ui.wallpaper.main.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsaria.launcher.ui.base.adapter.ItemClickListeners;
import com.dalsaria.launcher.ui.base.holder.BaseViewHolder;
import com.dalsaria.launcher.ui.main.dialog.siteedit.vm.WallpaperBeanVm;
import com.dalsaria.launcher.util.glide.ImageLoadRequest;
import com.dalsaria.library.imageLoader.ImageLoader;
import com.dblauncher.leshi.R;
import com.wangjie.seizerecyclerview.c;
import com.wangjie.seizerecyclerview.f;

/**
 * Wallpaper grid: one picture per item, the selected one marked, a light frame on focus.
 */
public class WallpaperBinder extends ItemClickListeners<WallpaperBeanVm> {

    @Override
    public c c(ViewGroup parent, int viewType) {
        return new WallpaperViewHolder(parent);
    }

    class WallpaperViewHolder extends BaseViewHolder {

        WallpaperViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_wallpaper_item, parent, false));
            // Set in the constructor rather than in bindView, so every reused holder keeps exactly
            // one listener and its background simply follows focus.
            itemView.setOnFocusChangeListener((v, hasFocus) -> v.setBackgroundColor(hasFocus ? Color.WHITE : Color.TRANSPARENT));
        }

        @Override
        public void bindView(BaseViewHolder holder, f position) {
            // Binding reads the item afresh each time, because the holder may have shown a
            // different wallpaper before it was reused.
            WallpaperBeanVm vm = getItem(position.yk());
            ImageLoader.getInstance().load(ImageLoadRequest.builder().model(vm.getModel().url)
                    .imageView((ImageView) findView(R.id.adapter_wallpaper_item_iv)).build(itemView.getContext()));
            // Visibility is set in both directions, so a reused cell never keeps the mark from the
            // item it showed earlier.
            findView(R.id.adapter_wallpaper_item_mark_ftv).setVisibility(vm.isSelect() ? View.VISIBLE : View.GONE);
        }
    }
}
