/*
 * Focusable tile for one recommended app. It shows the app's title and remote icon, an installed
 * label and a round download progress bar, all refreshed from an AppVm by setGeneralItem. Clicks
 * and the menu key go to one ItemListener, with this view as the argument.
 */
package com.dalsaria.launcher.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.launcher.control.layout.FitRelativeLayout;
import com.dalsaria.launcher.dal.http.pojo.RecommendAppBean;
import com.dalsaria.launcher.ui.necessary.vm.AppVm;
import com.dalsaria.launcher.util.glide.ImageLoadRequest;
import com.dalsaria.launcher.widget.RoundProgressBar;
import com.dalsaria.library.imageLoader.ImageLoader;
import com.dangbeimarket.downloader.entities.DownloadStatus;
import com.dblauncher.leshi.R;

/**
 * 推荐应用格子：图标、名称、已安装标记和下载进度
 */
public class FitRecommendItemView extends FitRelativeLayout {
    private ImageView iconIv;
    private TextView titleTv;
    private TextView installedTv;
    private RoundProgressBar progressBar;
    private ItemListener listener;

    public FitRecommendItemView(Context context) {
        this(context, null);
    }

    public FitRecommendItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitRecommendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        setClickable(true);
        // The background is fixed here and never changed, so focus styling depends on that
        // drawable reacting to state.
        setBackgroundResource(R.drawable.fit_item_bg);
        LayoutInflater.from(context).inflate(R.layout.view_fit_recommend_item, this, true);
        iconIv = (ImageView) findViewById(R.id.view_fit_recommend_item_icon);
        titleTv = (TextView) findViewById(R.id.view_fit_recommend_item_title);
        installedTv = (TextView) findViewById(R.id.view_fit_recommend_item_installed);
        progressBar = (RoundProgressBar) findViewById(R.id.view_fit_recommend_item_progress);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(this);
            }
        });
    }

    /**
     * vm must be non-null, since its model is read at once. Each call resets every part, so a
     * reused tile keeps nothing from an earlier app.
     */
    public void setGeneralItem(AppVm vm) {
        RecommendAppBean.AppDemoBean bean = vm.getModel();
        titleTv.setText(bean.apptitle);
        // The placeholder drawable shows while appico loads through the shared ImageLoader.
        ImageLoader.getInstance().load(ImageLoadRequest.builder().model(bean.appico)
                .placeholderModel(R.drawable.layout_recommend_iv_bg).imageView(iconIv).build(getContext()));
        // When the app is not installed, the label becomes GONE rather than just invisible.
        installedTv.setVisibility(vm.isInstalled() ? VISIBLE : GONE);
        // Progress is always set, but the bar shows only while the status is downloading; any
        // other status hides it even with partial progress.
        progressBar.setProgress(vm.progress);
        progressBar.setVisibility(vm.downloadStatus == DownloadStatus.downloading ? VISIBLE : GONE);
    }

    public void setOnFitGeneralItemViewListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key goes to onItemMenu and is consumed only when a listener is set; other keys
        // use normal handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && listener != null) {
            listener.onItemMenu(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface ItemListener {
        void onItemClick(View view);

        void onItemMenu(View view);
    }
}
