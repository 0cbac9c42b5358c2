// Stand-in for the CleverTap 2.x/3.x API (not served by any registry): thrown when the account meta-data is missing from the manifest.
package com.clevertap.android.sdk.exceptions;

public class CleverTapMetaDataNotFoundException extends Exception {
}
