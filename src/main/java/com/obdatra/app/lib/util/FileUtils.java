/*
 * One helper that drains an InputStream in 8 KB chunks into memory and decodes the bytes as UTF-8.
 */
package com.obdatra.app.lib.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {
    /**
     * Reads the whole stream as UTF-8 and closes it; a null or unreadable stream gives "".
     */
    public static String streamToString(InputStream inputStream) {
        if (inputStream == null) {
            return "";
        }
        // try-with-resources closes the caller's stream on success and on IOException alike.
        try (InputStream in = inputStream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decoding only after all bytes are collected keeps multi-byte characters split across
            // two reads intact.
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
