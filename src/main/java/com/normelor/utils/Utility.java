package com.normelor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Small helpers shared by the screens: connectivity, date display and phone numbers.
 */
public final class Utility {

    private static final String TAG = Utility.class.getSimpleName();
    private static final int PHONE_DIGITS = 10;

    private Utility() {
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Turns a "yyyy-MM-dd" date into the display form "dd MMM yyyy", e.g. "2017-03-05" gives
     * "05 Mar 2017". Text that is not such a date comes back unchanged (null as "").
     */
    public static String convertDateToString(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(input.parse(date));
        } catch (ParseException e) {
            Log.d(TAG, "not a date: " + date);
            return date;
        }
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Keeps the last ten digits of a number written with a country code: "+919876543210" gives
     * "9876543210". Numbers without "+" and shorter numbers come back unchanged.
     */
    public static String removeCountryCodeFromPhoneNumber(String mobileNumber) {
        if (mobileNumber == null) {
            return null;
        }
        String number = mobileNumber.trim();
        if (number.startsWith("+") && number.length() > PHONE_DIGITS) {
            return number.substring(number.length() - PHONE_DIGITS);
        }
        return number;
    }
}
