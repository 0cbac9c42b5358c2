package com.meldatro.meldatro_ticketing_sdk.utils;

/**
 * Used to create different callbacks.
 */
public
interface Callback<T> {
    /**
     * Receives the failure wrapped as an MeldatroError; either this or success is called for one
     * request.
     */
    void error ( MeldatroError error);
    void success (T response);
}
