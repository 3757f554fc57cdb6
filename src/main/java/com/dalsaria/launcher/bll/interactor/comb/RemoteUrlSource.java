/*
 * A GlideUrl whose request url is rebuilt through ImageUrlAuthenticator, with the current time, on
 * every toStringUrl or toURL call. The plain url is kept for getUrl.
 */
package com.dalsaria.launcher.bll.interactor.comb;

import com.bumptech.glide.load.model.GlideUrl;
import com.dalsaria.launcher.help.ImageUrlAuthenticator;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Cached under the plain url; fetched with a fresh auth_key.
 */
public class RemoteUrlSource extends GlideUrl {
    private final String url;

    public RemoteUrlSource(String url) {
        super(url);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toStringUrl() {
        return ImageUrlAuthenticator.getInstance().authenticateUrl(url, System.currentTimeMillis());
    }

    @Override
    public URL toURL() throws MalformedURLException {
        // Overridden so that every connection uses a freshly authenticated url rather than a URL
        // built once by the superclass.
        return new URL(toStringUrl());
    }
}
