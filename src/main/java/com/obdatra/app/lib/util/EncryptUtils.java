// Partly a stand-in: decodeXorString does not decode the maker's XOR-encoded assets (hidden data), so its callers
// take their own failure paths; encodeMD5String is real.
package com.obdatra.app.lib.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtils {
    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String encodeMD5String(String data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8))) {
                // %02x gives two digits even for negative bytes: -1 becomes "ff" and 10 becomes
                // "0a". The result is always 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not reached in practice.
            throw new IllegalStateException(e);
        }
    }

    public static String decodeXorString(String data, String key) {
        throw new UnsupportedOperationException("encoded assets are not decoded");
    }
}
