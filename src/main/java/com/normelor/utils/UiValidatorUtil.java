package com.normelor.utils;

import android.text.TextUtils;

/**
 * Checks on values typed into forms.
 */
public final class UiValidatorUtil {

    private UiValidatorUtil() {
    }

    /**
     * A phone number is ten digits, optionally preceded by a country code of one to three digits
     * (with or without "+"); spaces and dashes are ignored.
     */
    public static boolean isPhoneNumberValid(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        return phoneNumber.replaceAll("[\\s-]", "").matches("\\+?\\d{10,13}");
    }
}
