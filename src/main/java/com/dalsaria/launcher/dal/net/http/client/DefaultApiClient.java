/*
 * Sends one blocking HTTP request per call to a fixed URL and returns the response body decoded as
 * UTF-8. get and post both go through execute. It opens a new HttpURLConnection, writes the
 * optional form body, checks the status and reads the whole body, and it disconnects in finally
 * even when a step throws. Because every call waits on the network, it must not run on the Android
 * main thread.
 */
package com.dalsaria.launcher.dal.net.http.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class DefaultApiClient implements ApiClient {
    /**
     * Applies separately to connecting and to each read, in milliseconds.
     */
    private static final int TIMEOUT_MILLIS = 15000;
    private final String url;

    public DefaultApiClient(String url) {
        this.url = url;
    }

    @Override
    public String get() throws IOException {
        return execute("GET", null);
    }

    @Override
    public String post(String formBody) throws IOException {
        return execute("POST", formBody);
    }

    private String execute(String method, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestProperty("Accept-Charset", "UTF-8");
            if (body != null) {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // The length is the UTF-8 byte count, not the string length: "名=1" is 3 characters
                // but 5 bytes.
                connection.setFixedLengthStreamingMode(bytes.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
            }
            int code = connection.getResponseCode();
            // Any status outside 200 to 299, such as 304 or 404, throws before the body is read.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream result = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    result.write(buffer, 0, n);
                }
                // Decoding once after all chunks are collected keeps intact any multi-byte
                // character that was split across two 4096-byte reads.
                return result.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
