/*
 * Supplies holders for the top screen's video list. It keeps the list's MultiItemManager and click
 * listener and passes both into every VideoItemViewHolder it creates from a parent ViewGroup.
 */
package com.dalsaria.launcher.ui.main.viewer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.launcher.dal.http.response.VideoDataResponse;
import com.dalsaria.launcher.ui.base.adapter.MultiItemManager;
import com.wangjie.seizerecyclerview.a.d;
import com.wangjie.seizerecyclerview.c;

/**
 * 顶部视频列表的 holder 工厂
 */
public class VideoItemDelegate extends d {
    private final MultiItemManager<VideoDataResponse.ListBean> adapter;
    private final VideoItemViewHolder.OnVideoItemClickListener listener;

    public VideoItemDelegate(Context context, MultiItemManager<VideoDataResponse.ListBean> adapter, VideoItemViewHolder.OnVideoItemClickListener listener) {
        super(context);
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public c a(ViewGroup parent) {
        // Returns a new holder on each call, all sharing the same adapter and listener.
        return new VideoItemViewHolder(parent, adapter, listener);
    }
}
