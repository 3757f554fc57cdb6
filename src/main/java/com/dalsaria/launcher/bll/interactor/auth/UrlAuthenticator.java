/*
 * Contract for decoding content and for producing an authenticated form of a url for a timestamp.
 */
package com.dalsaria.launcher.bll.interactor.auth;

public interface UrlAuthenticator {

    String decode(String content) throws Exception;

    String authenticateUrl(String url, long timestamp);
}
