package com.fenvolix.abroadstudent.util;

import java.nio.charset.StandardCharsets;

/**
 * Makes image addresses with Chinese file names loadable.
 */
public class UrlUtil {

    /**
     * Percent-encodes every character outside ASCII as its UTF-8 bytes (%XX); ASCII stays as it
     * is, so the slashes and the query of the address are kept.
     */
    public static String toUtf8String(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 128) {
                sb.append(c);
                continue;
            }
            // A surrogate pair is taken whole so it encodes as one four-byte UTF-8 sequence. "中"
            // gives three bytes, %E4%B8%AD.
            int end = Character.isHighSurrogate(c) && i + 1 < s.length() ? i + 2 : i + 1;
            for (byte b : s.substring(i, end).getBytes(StandardCharsets.UTF_8)) {
                // The & 0xff turns negative bytes into 0–255, so each prints as exactly two hex
                // digits.
                sb.append('%').append(String.format("%02X", b & 0xff));
            }
            // This skips the low surrogate just consumed; the loop adds the remaining one.
            i = end - 1;
        }
        return sb.toString();
    }
}
