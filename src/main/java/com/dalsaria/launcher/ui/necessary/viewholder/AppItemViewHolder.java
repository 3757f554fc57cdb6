/*
 * Shows one app of a category row in a FitRecommendItemView and keeps it in step with the download
 * manager. Each holder registers its own DataWatcher when it is built. On each update, the watcher
 * looks up the AppVm that adapter.getList() holds at yh().yk() and ignores entries for any other
 * package or id. For a matching entry it writes the status, progress and title through
 * updateStatus and redraws the view. A click builds a DownloadEntry from the bound model and hands
 * it to DownloadHelper, whose answer either queues the entry in DownloadManager or marks the app
 * completed.
 */
package com.dalsaria.launcher.ui.necessary.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.launcher.control.view.FitRecommendItemView;
import com.dalsaria.launcher.dal.http.pojo.RecommendAppBean;
import com.dalsaria.launcher.ui.base.holder.BaseViewHolder;
import com.dalsaria.launcher.ui.necessary.adapter.AppAdapter;
import com.dalsaria.launcher.ui.necessary.event.OperationAppEvent;
import com.dalsaria.launcher.ui.necessary.vm.AppVm;
import com.dalsaria.tvlauncher.util.DownloadHelper;
import com.dangbeimarket.downloader.DownloadManager;
import com.dangbeimarket.downloader.entities.DownloadEntry;
import com.dangbeimarket.downloader.entities.DownloadStatus;
import com.dangbeimarket.downloader.notify.DataWatcher;
import com.dblauncher.leshi.R;
import com.wangjie.seizerecyclerview.f;

public class AppItemViewHolder extends BaseViewHolder implements FitRecommendItemView.ItemListener {
    FitRecommendItemView recommendItemView;
    private AppAdapter adapter;
    private DataWatcher dataWatcher;

    public AppItemViewHolder(ViewGroup parent, AppAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_app_view,null));
        this.adapter = adapter;
        // The watcher keeps no fixed AppVm and looks one up on every callback, so a reused holder
        // reports on whichever app it is bound to at that moment.
        dataWatcher = new DataWatcher() {
            @Override
            public void notifyUpdate(final DownloadEntry entry) {
                // A holder not bound yet, or bound past the end of a list that has since shrunk,
                // shows no app to update.
                if(yh()==null||yh().yk()>=adapter.getList().size())
                    return;
                AppVm appVm = adapter.getList().get(yh().yk());
                if(entry==null)
                    return;
                // Both package name and id must match; an entry for the same package under another
                // id is ignored.
                if(!TextUtils.equals(entry.packName,appVm.getModel().packname)){
                    return ;
                }
                if(!TextUtils.equals(entry.id,appVm.getModel().id)){
                    return ;
                }

                //匹配
                switch (entry.status) {
                    case downloading:
                        updateStatus(appVm, DownloadStatus.downloading, (int) (entry.progress));
                        break;
                    // On completion the progress is forced to 100, and the entry goes back through
                    // startDownload so DownloadHelper picks the next action for the finished file.
                    case completed:
                        updateStatus(appVm, DownloadStatus.completed, 100);
                        startDownload(appVm, entry);

                        //通知APP下载结束
                        OperationAppEvent.post(entry);
                        break;
                    case pauseding:
                        updateStatus(appVm, DownloadStatus.pauseding, (int) (entry.progress));
                        break;
                    case paused:
                        updateStatus(appVm, DownloadStatus.paused, (int) (entry.progress));
                        break;
                    case waiting:
                        updateStatus(appVm, DownloadStatus.waiting, (int) (entry.progress));
                        break;
                }
                // Runs after every matching entry, including statuses the switch does not list, so
                // the view is redrawn from whatever the AppVm now holds.
                refreshItem(appVm.downloadStatus, appVm);
            }
        };
        // The same watcher is both added to DownloadManager and posted as an OperationAppEvent.
        DownloadManager.getInstance(parent.getContext()).addObserver(dataWatcher);
        OperationAppEvent.post(dataWatcher);
    }

    /**
     * The first item gets a left margin of 104 and the last a right margin of 40. Every other edge
     * is reset to 0 because holders are reused and would otherwise keep an earlier item's margin.
     * A one-item list gets both margins.
     */
    @Override
    public void bindView(BaseViewHolder vh, final f position) {
        FitRecommendItemView itemView = ((FitRecommendItemView) vh.itemView);
        if (position.yk() == 0) {
            itemView.setGonMarginLeft(104);
        } else {
            itemView.setGonMarginLeft(0);
        }
        if (position.yk() == adapter.getItemCount() - 1) {
            itemView.setGonMarginRight(40);
        } else {
            itemView.setGonMarginRight(0);
        }

        // recommendItemView is set only here, so refreshItem and the install branch of
        // startDownload depend on bindView having run first.
        this.recommendItemView = ((FitRecommendItemView) vh.itemView);
        AppVm appVm = adapter.getList().get(position.yk());
        recommendItemView.setOnFitGeneralItemViewListener(this);
        recommendItemView.setGeneralItem(appVm);
    }


    @Override
    public void onItemClick(View value) {
        AppVm item = adapter.getItem(yh().yk());
        RecommendAppBean.AppDemoBean bean = item.getModel();
        // The new entry starts at progress 0 and takes its fields from the bound model plus the
        // AppVm's md5v; the model bean is then posted as an event.
        startDownload(item, new DownloadEntry(bean.id, bean.downurl, bean.apptitle, bean.appico, bean.packname, item.md5v,0,bean.reurl,bean.reurl2));
        OperationAppEvent.post(bean);

    }


    /**
     * Menu presses on an item do nothing.
     */
    @Override
    public void onItemMenu(View value) {
    }


    private void refreshItem(DownloadStatus downloadStatus,AppVm appVm) {
        recommendItemView.setGeneralItem(appVm);
    }

    /**
     * DownloadHelper decides the action. Only start and install are handled here, and any other
     * action leaves the entry and the AppVm untouched. Start adds this same entry to
     * DownloadManager, whose later updates reach the watcher above.
     */
    private void startDownload(final AppVm appVm,final DownloadEntry entry) {
        DownloadHelper.getInstance().onDownloadClick(itemView.getContext(), entry, new DownloadHelper.OnDownloadActionListener() {
            @Override
            public void onAction(DownloadHelper.OnDownloadActionListener.Action action) {
                switch (action) {
                    case Action_downloadButton_onclick_doStart:
                        DownloadManager.getInstance(itemView.getContext()).add(entry);
                        break;
                    case Action_downloadButton_onclick_doInstall://安装
                        // The progress of 0 passed here is not stored, because updateStatus stores
                        // progress only while downloading.
                        updateStatus(appVm, DownloadStatus.completed, 0);
                        recommendItemView.setGeneralItem(appVm);
                        break;
                }
            }
        }, true);
    }

    /**
     * Always stores the status. For downloading, pauseding and waiting the title becomes a fixed
     * status text; on completed it is restored from originalTitle; paused and any other status
     * leave it as it is. Progress is stored only for downloading.
     */
    private void updateStatus(AppVm vm, DownloadStatus downloadStatus, int progress) {
        vm.downloadStatus = downloadStatus;
        switch (downloadStatus) {
            case completed:
                vm.getModel().apptitle = vm.originalTitle;
                break;
            case downloading:
                vm.getModel().apptitle = "正在下载...";
                vm.progress = progress;
                break;
            case pauseding:
                vm.getModel().apptitle = "已暂停";
                break;
            case waiting:
                vm.getModel().apptitle = "请稍等...";
                break;
        }
    }

}
