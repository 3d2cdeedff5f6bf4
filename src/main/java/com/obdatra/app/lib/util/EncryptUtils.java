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
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stand-in: the encoded assets are the maker's hidden data and are not decoded here, so every
     * caller takes its own failure path.
     */
    public static String decodeXorString(String data, String key) {
        throw new UnsupportedOperationException("encoded assets are not decoded");
    }
}
