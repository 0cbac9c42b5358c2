/*
 * Hosts a WebscreenFragment for the url and title extras and sends the user to the feed on Back.
 */
package meldatro.emaxio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;

public class WebscreenActivity extends EmaxioBaseActivityNew {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // A missing or empty title leaves the toolbar title unchanged.
        if (!TextUtils.isEmpty(title)) {
            setToolBarTitle(title);
        }
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, WebscreenFragment.newInstance(url, null));
    }

    @Override
    public void onBackPressed() {
        // The default Back handling runs first, and then the feed is started in place of this
        // screen.
        super.onBackPressed();
        Intent intent = new Intent(this, FeedActivity.class);
        startActivitySafely(intent);
    }
}
