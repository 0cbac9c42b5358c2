package com.normelor.utils;

import meldatro.emaxio.util.EcUtility;

/**
 * Shared constants and hashing.
 */
public final class Constants {

    private Constants() {
    }

    /**
     * The MD5 of input as 32 lower-case hex digits, the form the server keeps PINs and passwords in.
     */
    public static String generateMD5(String input) {
        return EcUtility.generateMD5(input);
    }
}
