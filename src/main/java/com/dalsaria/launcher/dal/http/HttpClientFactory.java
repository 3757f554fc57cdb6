/*
 * Injectable factory that builds a DefaultApiClient for a given request path, passing the path
 * through UrlUtils.prependBaseUrl first.
 */
package com.dalsaria.launcher.dal.http;

import com.dalsaria.launcher.dal.http.util.UrlUtils;
import com.dalsaria.launcher.dal.net.http.client.ApiClient;
import com.dalsaria.launcher.dal.net.http.client.DefaultApiClient;

import javax.inject.Inject;

public class HttpClientFactory {

    @Inject
    public HttpClientFactory() {
    }

    public ApiClient createClient(String uri) {
        return new DefaultApiClient(UrlUtils.prependBaseUrl(uri));
    }

}
