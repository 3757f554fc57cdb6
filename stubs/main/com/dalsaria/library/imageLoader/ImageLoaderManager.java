// Stand-in for the maker's image-loader library: the shared OkHttp client that reports download progress.
package com.dalsaria.library.imageLoader;

import com.dalsaria.library.imageLoader.glide.down.ProgressManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public final class ImageLoaderManager {

    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    private OkHttpClient httpClient;

    private ImageLoaderManager() {
    }

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Response response = chain.proceed(chain.request());
                            return ProgressManager.getInstance().wrapResponse(chain.request().url().toString(), response);
                        }
                    })
                    .build();
        }
        return httpClient;
    }
}
