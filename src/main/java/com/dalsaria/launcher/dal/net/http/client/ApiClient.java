/*
 * Blocking HTTP calls to one endpoint, each returning the response body as a String or throwing
 * IOException.
 */
package com.dalsaria.launcher.dal.net.http.client;

import java.io.IOException;

public interface ApiClient {

    String get() throws IOException;

    /**
     * Sends formBody as application/x-www-form-urlencoded.
     */
    String post(String formBody) throws IOException;
}
