// Stand-in for the maker's image-loader library: one progress report of a download.
package com.dalsaria.library.imageLoader.glide.down.body;

public class ProgressInfo {

    private final long id;
    private final long currentBytes;
    private final long contentLength;
    private final boolean finish;

    public ProgressInfo(long id, long currentBytes, long contentLength, boolean finish) {
        this.id = id;
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.finish = finish;
    }

    public long getId() {
        return id;
    }

    public boolean isFinish() {
        return finish;
    }

    public int getPercent() {
        if (finish) {
            return 100;
        }
        return contentLength <= 0 ? 0 : (int) (currentBytes * 100 / contentLength);
    }
}
