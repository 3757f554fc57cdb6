/*
 * Inflates adapter_video_item for one video entry. bindView fills in the name text and loads the
 * poster through ImageLoader for the item at the given position. The click and focus listeners are
 * set once in the constructor and read the adapter only when they fire, so a rebound holder
 * reports whichever item it currently shows.
 */
package com.dalsaria.launcher.ui.main.viewer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.launcher.dal.http.response.VideoDataResponse;
import com.dalsaria.launcher.ui.base.adapter.MultiItemManager;
import com.dalsaria.launcher.ui.base.holder.BaseViewHolder;
import com.dalsaria.launcher.util.glide.ImageLoadRequest;
import com.dalsaria.library.imageLoader.ImageLoader;
import com.dblauncher.leshi.R;
import com.wangjie.seizerecyclerview.f;

/**
 * 视频海报和名称, 获得焦点时放大
 */
public class VideoItemViewHolder extends BaseViewHolder {
    private final MultiItemManager<VideoDataResponse.ListBean> adapter;

    public VideoItemViewHolder(ViewGroup parent, MultiItemManager<VideoDataResponse.ListBean> adapter, OnVideoItemClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_video_item, parent, false));
        this.adapter = adapter;
        // The listener gets the view, yh().yk() as the position and the name of that item, all
        // looked up when the click happens.
        itemView.setOnClickListener(v -> listener.onItemClick(v, yh().yk(), adapter.getItem(yh().yk()).getName()));
        // Gaining focus scales the item to 110% over 200 ms, and losing focus scales it back to
        // 100%; the same listener handles both.
        itemView.setOnFocusChangeListener((v, hasFocus) -> v.animate().scaleX(hasFocus ? 1.1f : 1f).scaleY(hasFocus ? 1.1f : 1f).setDuration(200).start());
    }

    @Override
    public void bindView(BaseViewHolder holder, f position) {
        VideoDataResponse.ListBean bean = adapter.getItem(position.yk());
        ((TextView) holder.findView(R.id.adapter_video_item_name_tv)).setText(bean.getName());
        ImageLoader.getInstance().load(ImageLoadRequest.builder().model(bean.getPic()).imageView((ImageView) holder.findView(R.id.adapter_video_item_pic_iv)).build(holder.itemView.getContext()));
    }

    public interface OnVideoItemClickListener {
        void onItemClick(View view, int position, String name);
    }
}
