/*
 * Full-screen page for an event's long description. The starting intent carries name and
 * description extras. addContentFragment reads both, sets the toolbar title from the name with
 * HTML markup turned into plain text, shows the back button and places a ShowMoreDetailsFragment
 * holding the description. Calligraphy wraps the base context, and both the home button and a back
 * press finish the activity.
 */
package com.meldatro.meldatro_eventslisting_sdk_ui.events.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;

import com.meldatro.meldatro_eventslisting_sdk_ui.R;
import com.normelor.common.BaseWithOutNavActivity;
import com.normelor.utils.FragmentHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ShowMoreDetailsActivity extends BaseWithOutNavActivity {
    /**
     * Stays empty if the intent has no extras, because the exception below then skips both
     * assignments.
     */
    private String longDescription = "";
    private String eventName = "";
    private HtmlTextView textView;
    private static final String EVENT_NAME = "name";
    private static final String LONG_DESCRIPTION = "description";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setToolBarTitle() {
        //noinspection ConstantConditions
        getSupportActionBar().setTitle("" + Html.fromHtml(eventName));
    }

    @Override
    protected void addContentFragment() {
        try {
            Bundle mBundle = getIntent().getExtras();
            // A missing extras bundle makes this line throw NullPointerException, which the catch
            // absorbs.
            longDescription = mBundle.getString(LONG_DESCRIPTION);
            eventName = mBundle.getString(EVENT_NAME);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Runs only after eventName has been read, since setToolBarTitle builds the title from it.
        setToolBarTitle();
        displayBackButton();
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, ShowMoreDetailsFragment.newInstance(longDescription));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_content_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Home is routed through onBackPressed, which also calls finish.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
