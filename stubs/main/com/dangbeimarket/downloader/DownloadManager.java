// Stand-in for the Dangbei market downloader: downloads each entry's url, one at a time, into the app's external Downloads folder as <id>.apk and tells the watchers of every state on the main thread.
package com.dangbeimarket.downloader;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.dangbeimarket.downloader.entities.DownloadEntry;
import com.dangbeimarket.downloader.entities.DownloadStatus;
import com.dangbeimarket.downloader.notify.DataWatcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DownloadManager {

    private static DownloadManager instance;

    private final Context context;
    private final Map<String, DownloadEntry> entries = new ConcurrentHashMap<>();
    private final Set<DataWatcher> observers = Collections.newSetFromMap(new WeakHashMap<DataWatcher, Boolean>());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private DownloadManager(Context context) {
        this.context = context;
    }

    /**
     * One manager per application.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DownloadManager(context.getApplicationContext());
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
        update(entry, DownloadStatus.waiting, (int) entry.progress);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                download(entry);
            }
        });
    }

    public DownloadEntry getEntry(String id) {
        return id == null ? null : entries.get(id);
    }

    private void download(DownloadEntry entry) {
        update(entry, DownloadStatus.connecting, 0);
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), entry.id + ".apk");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(entry.url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                long length = connection.getContentLengthLong();
                long done = 0;
                int percent = -1;
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    done += read;
                    int now = length > 0 ? (int) (done * 100 / length) : 0;
                    if (now != percent) {
                        percent = now;
                        update(entry, DownloadStatus.downloading, now);
                    }
                }
            } finally {
                connection.disconnect();
            }
            update(entry, DownloadStatus.completed, 100);
        } catch (IOException e) {
            update(entry, DownloadStatus.error, 0);
        }
    }

    /**
     * The state changes on the main thread, so each watcher sees the states in order.
     */
    private void update(final DownloadEntry entry, final DownloadStatus status, final int progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                entry.status = status;
                entry.progress = progress;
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
}
