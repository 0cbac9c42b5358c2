/*
 * Hosts ForgotPinFragment and moves on to ResetPinActivity once the fragment reports that the
 * reset email was sent. The source and redirect extras are carried forward unchanged.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class ForgotPinActivity extends EmaxioBaseActivityNew implements ForgotPinFragment.FragmentCallback {

    public static final String TAG = ForgotPinActivity.class.getSimpleName();
    private String mRedirectScreen;
    private String mSourceScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolbar();
        mRedirectScreen = getIntent().getStringExtra("redirect");
        mSourceScreen = getIntent().getStringExtra("source");
        if (savedInstanceState == null) {
            FragmentHelper.replaceContentFragment(this, R.id.fragment_container, new ForgotPinFragment(), TAG);
        }
    }

    @Override
    protected void setToolBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void onEmailSentSuccessfully(final String message) {
        Intent intent = new Intent(getApplicationContext(), ResetPinActivity.class);
        intent.putExtra("source", mSourceScreen);
        intent.putExtra("redirect", mRedirectScreen);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up button behaves like Back, and the event is still passed to the superclass
            // afterwards.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


}
