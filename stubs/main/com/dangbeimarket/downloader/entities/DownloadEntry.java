// Stand-in for the Dangbei market downloader: one download and its state.
package com.dangbeimarket.downloader.entities;

import java.io.Serializable;

public class DownloadEntry implements Serializable {

    public String id;
    public String url;
    public String packName;
    public float progress;
    public DownloadStatus status = DownloadStatus.idle;

    public DownloadEntry(String id, String url, String name, String icon, String packName, String md5, int progress, String reurl, String reurl2) {
        this.id = id;
        this.url = url;
        this.packName = packName;
        this.progress = progress;
    }
}
