// Stand-in for the CleverTap 2.x/3.x API (not served by any registry): thrown when a required permission is missing.
package com.clevertap.android.sdk.exceptions;

public class CleverTapPermissionsNotSatisfied extends Exception {
}
