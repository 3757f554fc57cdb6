// Stand-in for the maker's CipherUtils library class (not published).
package com.dalsaria.library.utils.encrypt;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CipherUtils {
    private CipherUtils() {
    }

    public static String decrypt(String key, byte[] iv, String content) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DES"), new IvParameterSpec(iv));
        return new String(cipher.doFinal(CodecUtils.decode(content)), StandardCharsets.UTF_8);
    }
}
