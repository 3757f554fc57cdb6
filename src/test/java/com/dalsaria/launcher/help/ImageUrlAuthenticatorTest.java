/*
 * Checks that authenticateUrl appends an auth_key of expiry seconds, a 0, a middle field and a
 * 32-digit hex digest. It compares digests with each other but never asserts their value.
 */
package com.dalsaria.launcher.help;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Checks only the shape of the signed URL and its expiry; the signature itself is never printed.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageUrlAuthenticatorTest {
    /**
     * Groups are 1 the base URL, 2 the expiry, 3 the middle field and 4 the digest.
     */
    private static final Pattern SIGNED =
            Pattern.compile("(http://img\\.example/img/\\w+\\.png)\\?auth_key=(\\d+)-0-(.+)-([0-9a-f]{32})");

    private final ImageUrlAuthenticator authenticator = ImageUrlAuthenticator.getInstance();

    @Test
    public void signedUrlCarriesAuthKeyExpiringOneHourOn() {
        Matcher signed = sign("http://img.example/img/poster.png", 1234567890123L);

        assertEquals("http://img.example/img/poster.png", signed.group(1));
        // 1234567890123 ms truncates to 1234567890 s, and adding 3600 gives 1234571490.
        assertEquals("1234571490", signed.group(2));
    }

    @Test
    public void signatureFollowsPathAndWholeSeconds() {
        Matcher first = sign("http://img.example/img/poster.png", 1234567890123L);
        Matcher sameSecond = sign("http://img.example/img/poster.png", 1234567890999L);
        Matcher otherPath = sign("http://img.example/img/banner.png", 1234567890123L);
        Matcher nextHour = sign("http://img.example/img/poster.png", 1234571490123L);

        // 1234567890999 ms truncates to the same second, so the digest matches.
        assertTrue("milliseconds within one second sign alike", first.group(4).equals(sameSecond.group(4)));
        assertFalse("the path is signed", first.group(4).equals(otherPath.group(4)));
        // 1234571490123 ms gives 1234571490 s, and adding 3600 gives 1234575090.
        assertEquals("1234575090", nextHour.group(2));
        assertFalse("the expiry is signed", first.group(4).equals(nextHour.group(4)));
        // Input that is not a URL comes back unchanged.
        assertEquals("not a url", authenticator.authenticateUrl("not a url", 1234567890123L));
        String withQuery = authenticator.authenticateUrl("http://img.example/img/poster.png?w=300", 1234567890123L);
        // When the URL already has a query, auth_key is joined with & instead of ?.
        assertTrue("auth_key follows an existing query after &", withQuery.startsWith("http://img.example/img/poster.png?w=300&auth_key=1234571490-0-"));
    }

    private Matcher sign(String url, long millis) {
        Matcher matcher = SIGNED.matcher(authenticator.authenticateUrl(url, millis));
        // Fails the test unless the whole signed URL matches the pattern.
        assertTrue("signed URL is the URL plus ?auth_key=expiry-0-key-md5", matcher.matches());
        return matcher;
    }
}
