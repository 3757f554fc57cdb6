// Stand-in for the Dangbei market downloader: keeps entries by id and notifies watchers on the main thread; transfers nothing.
package com.dangbeimarket.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dangbeimarket.downloader.entities.DownloadEntry;
import com.dangbeimarket.downloader.entities.DownloadStatus;
import com.dangbeimarket.downloader.notify.DataWatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class DownloadManager {

    private static DownloadManager instance;

    private final Map<String, DownloadEntry> entries = new ConcurrentHashMap<>();
    private final Set<DataWatcher> observers = Collections.newSetFromMap(new WeakHashMap<DataWatcher, Boolean>());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Watchers are held weakly; each caller keeps its own watcher.
     */
    public void addObserver(DataWatcher watcher) {
        synchronized (observers) {
            observers.add(watcher);
        }
    }

    public void add(final DownloadEntry entry) {
        entry.status = DownloadStatus.waiting;
        entries.put(entry.id, entry);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<DataWatcher> watchers;
                synchronized (observers) {
                    watchers = new ArrayList<>(observers);
                }
                for (DataWatcher watcher : watchers) {
                    watcher.notifyUpdate(entry);
                }
            }
        });
    }

    public DownloadEntry getEntry(String id) {
        return id == null ? null : entries.get(id);
    }
}
