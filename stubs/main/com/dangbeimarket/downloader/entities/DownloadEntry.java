// Stand-in for the Dangbei market downloader: one download and its state.
package com.dangbeimarket.downloader.entities;

import java.io.Serializable;

public class DownloadEntry implements Serializable {

    public String id;
    public String url;
    public String name;
    public String icon;
    public String packName;
    public String md5;
    public String reurl;
    public String reurl2;
    public float progress;
    public DownloadStatus status = DownloadStatus.idle;

    public DownloadEntry(String id, String url, String name, String icon, String packName, String md5, int progress, String reurl, String reurl2) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.icon = icon;
        this.packName = packName;
        this.md5 = md5;
        this.progress = progress;
        this.reurl = reurl;
        this.reurl2 = reurl2;
    }
}
