/*
 * Turns text into its MD5 hex string: each of the digest's 16 bytes becomes two hex digits, so the
 * result is 32 characters long; null text throws at getBytes.
 */
package com.pelrolio.app.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class md5Util {

    /**
     * The MD5 digest of the text's UTF-8 bytes as 32 lower-case hex digits.
     */
    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes a negative byte such as -1 print as ff instead of a
                // sign-extended value.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this is rethrown unchecked and
            // callers need no catch.
            throw new IllegalStateException(e);
        }
    }
}
