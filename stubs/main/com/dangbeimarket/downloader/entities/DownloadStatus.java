// Stand-in for the Dangbei market downloader: download states.
package com.dangbeimarket.downloader.entities;

public enum DownloadStatus {
    idle, waiting, connecting, downloading, pauseding, paused, resumed, cancelled, completed, error
}
