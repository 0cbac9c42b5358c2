package com.normelor.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Shared constants and hashing.
 */
public final class Constants {

    private Constants() {
    }

    /**
     * The MD5 of input as 32 lower-case hex digits ("" if MD5 is unavailable), the form the server
     * keeps PINs and passwords in.
     */
    public static String generateMD5(String input) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.e("Constants", "MD5 unavailable");
            return "";
        }
    }
}
