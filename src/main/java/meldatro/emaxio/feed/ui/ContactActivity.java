/*
 * Adds nothing to the base activity; creation only runs the inherited onCreate.
 */
package meldatro.emaxio.feed.ui;

import android.os.Bundle;

import meldatro.emaxio.EmaxioBaseActivityNew;

public class ContactActivity extends EmaxioBaseActivityNew {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
