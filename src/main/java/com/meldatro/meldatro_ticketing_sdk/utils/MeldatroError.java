package com.meldatro.meldatro_ticketing_sdk.utils;

import com.android.volley.VolleyError;

/**
 * Error class for use in error()
 */

public
class MeldatroError extends VolleyError {

    /**
     * Holds the VolleyError passed in; the superclass is built with no message or cause of its
     * own.
     */
    private VolleyError error;
    public MeldatroError( VolleyError error ) {
        this.error = error;
    }
}
