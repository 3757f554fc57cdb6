// Stand-in for the maker's image-loader library: hands download progress to the listeners of each URL.
package com.dalsaria.library.imageLoader.glide.down;

import com.dalsaria.library.imageLoader.glide.down.body.ProgressInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public final class ProgressManager {

    private static final ProgressManager INSTANCE = new ProgressManager();

    private final Map<String, List<ProgressListener>> listeners = new HashMap<>();
    private final AtomicLong nextId = new AtomicLong();

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(String url, ProgressListener listener) {
        List<ProgressListener> list = listeners.get(url);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(url, list);
        }
        list.add(listener);
    }

    /**
     * The response's body reports to the URL's listeners, which are then dropped from the manager.
     */
    public Response wrapResponse(String url, Response response) {
        List<ProgressListener> list;
        synchronized (this) {
            list = listeners.remove(url);
        }
        if (list == null || response.body() == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressResponseBody(response.body(), list, nextId.incrementAndGet())).build();
    }

    private static final class ProgressResponseBody extends ResponseBody {
        private final ResponseBody delegate;
        private final List<ProgressListener> listeners;
        private final long id;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody delegate, List<ProgressListener> listeners, long id) {
            this.delegate = delegate;
            this.listeners = listeners;
            this.id = id;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() {
            return delegate.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(delegate.source()) {
                    private long totalBytes;
                    private boolean finished;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read;
                        try {
                            read = super.read(sink, byteCount);
                        } catch (IOException e) {
                            for (ProgressListener listener : listeners) {
                                listener.onError(id, e);
                            }
                            throw e;
                        }
                        if (finished) {
                            return read;
                        }
                        if (read != -1) {
                            totalBytes += read;
                        }
                        long length = contentLength();
                        finished = read == -1 || totalBytes == length;
                        ProgressInfo info = new ProgressInfo(id, totalBytes, length, finished);
                        for (ProgressListener listener : listeners) {
                            listener.onProgress(info);
                        }
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
