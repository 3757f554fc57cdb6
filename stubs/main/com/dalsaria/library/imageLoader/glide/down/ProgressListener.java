// Stand-in for the maker's image-loader library: receives the download progress of one URL.
package com.dalsaria.library.imageLoader.glide.down;

import com.dalsaria.library.imageLoader.glide.down.body.ProgressInfo;

public interface ProgressListener {
    void onProgress(ProgressInfo info);

    void onError(long id, Exception e);
}
