// Stand-in for the LinkedIn Mobile SDK (not served by any registry): the set of permissions asked for at sign-in.
package com.linkedin.platform.utils;

import android.text.TextUtils;

public class Scope {

    public static final String R_BASICPROFILE = "r_basicprofile";
    public static final String R_EMAILADDRESS = "r_emailaddress";

    private final String[] permissions;

    private Scope(String[] permissions) {
        this.permissions = permissions;
    }

    public static Scope build(String... permissions) {
        return new Scope(permissions);
    }

    @Override
    public String toString() {
        return TextUtils.join(" ", permissions);
    }
}
