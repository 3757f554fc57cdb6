/*
 * Singleton that decrypts content with CipherUtils, using a key string and an IV built from the
 * same decoded bytes, and signs image URLs with a one-hour auth_key query parameter. The two
 * signature strings are decoded lazily on first use and cached in their fields. authenticateUrl
 * needs both of them and uses appendParams to attach the parameter.
 */
package com.dalsaria.launcher.help;

import android.support.annotation.NonNull;

import com.dalsaria.launcher.bll.interactor.auth.UrlAuthenticator;
import com.dalsaria.library.utils.encrypt.CipherUtils;
import com.dalsaria.library.utils.encrypt.CodecUtils;
import com.dalsaria.library.utils.encrypt.DigestUtils;
import com.dalsaria.xlog.XLog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ImageUrlAuthenticator implements UrlAuthenticator {
    private static volatile ImageUrlAuthenticator instance;
    private String key;
    private byte[] iv;

    //缺一不可
    private String signatureKeyA;
    private String signatureKeyB;

    /**
     * Decodes the bytes on every call, but only the first call uses them; both key and iv come
     * from that one value.
     */
    public static synchronized ImageUrlAuthenticator getInstance() {
        byte[] ivBytes = CodecUtils.decode("ZGJ6bTIwMTg=");

        if (instance == null) {
            instance = new ImageUrlAuthenticator(new String(ivBytes), ivBytes);
        }
        return instance;
    }

    private ImageUrlAuthenticator(@NonNull String key,
                                  @NonNull byte[] iv) {
        this.key = key;
        this.iv = iv;
    }


    private String getSignatureKeyB() {
        if (signatureKeyB == null) {
            signatureKeyB = new String(CodecUtils.decode("QUFBc2RmZGJzZGZhc2RmMTIzMjEzc2RhZjQ1"));
        }
        return signatureKeyB;
    }

    private String getSignatureKeyA() {
        if (signatureKeyA == null) {
            signatureKeyA = new String(CodecUtils.decode("NGNiNzVhNzMxOGE2NGY0MjllZmFjZDNiYzE0NjAzMzg="));
        }
        return signatureKeyA;
    }


    @Override
    public String decode(String content) throws Exception {
        return CipherUtils.decrypt(key, iv, content);
    }

    // 追加带过期时间和签名的 auth_key 参数
    @Override
    public String authenticateUrl(String url, long timestamp) {
        // Keeps the first ten digits, which turns a 13-digit millisecond value into seconds. A
        // value with fewer than ten digits makes substring throw, and nothing here catches it. The
        // expiry is those seconds plus 3600.
        timestamp = Long.parseLong(String.valueOf(timestamp).substring(0, 10));
        String expTime = String.valueOf(timestamp + 60 * 60);
        try {
            StringBuilder rand_str = new StringBuilder();
            URL urlPath = new URL(url);
            // URL.getFile() gives the path together with any query, so the digest covers both.
            // Signature key B enters only the digest, while the parameter carries the expiry, 0,
            // key A and the MD5 string.
            rand_str.append(urlPath.getFile()).append("-");
            rand_str.append(expTime).append("-");
            rand_str.append(0).append("-");
            rand_str.append(getSignatureKeyA()).append("-");
            rand_str.append(getSignatureKeyB());
            String md5_str = DigestUtils.md5(rand_str.toString());
            rand_str.setLength(0);
            Map<String, String> map = new HashMap<>(1);
            rand_str.append(expTime).append("-")
                    .append(0).append("-")
                    .append(getSignatureKeyA()).append("-")
                    .append(md5_str);
            map.put("auth_key", rand_str.toString());
            String result = appendParams(url, map);


            XLog.i("imageUrlAuthentication", result);

            return result;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Reached only when the URL cannot be parsed; the original string is returned unsigned.
        return url;
    }

    /**
     * Adds "?" before the first kept entry, or "&" when the url already has a query, and "&" before
     * the rest, skipping null keys or values. Keys and values are appended as given.
     */
    public static String appendParams(String url, Map<String, String> params) {
        boolean isFirst = !url.contains("?");
        StringBuilder buildUrl = new StringBuilder(url);
        for (String k : params.keySet()) {
            if (k == null || params.get(k) == null) {
                continue;
            }
            if (isFirst) {
                isFirst = false;
                buildUrl.append("?");
            } else {
                buildUrl.append("&");
            }
            buildUrl.append(k).append("=").append(params.get(k));
        }
        return buildUrl.toString();
    }


}
