/*
 * Extends VolleyError and keeps the wrapped VolleyError in a private field.
 */
package meldatro.emaxio.eventconnectsdk.io;

import com.android.volley.VolleyError;

public class MeldatroError extends VolleyError {

    private VolleyError mError;

    public MeldatroError(VolleyError error) {
        mError = error;
    }
}
