/*
 * Hosts UserReplyFragment, built from this Activity's launching Intent, under a toolbar titled
 * "Reply" with an up arrow. Both up and back finish with result code 2 and an empty Intent, and
 * UserCommentsFragment's onActivityResult answers that by reloading its comments.
 */
package meldatro.emaxio.discussions.ui;

import android.content.Intent;
import android.view.MenuItem;

import com.normelor.common.BaseWithOutNavActivity;
import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.R;

public class UserReplyActivity extends BaseWithOutNavActivity {
    public static final String TAG = UserReplyActivity.class.getSimpleName();

    @Override
    protected void addContentFragment() {
        setupToolbar();
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, UserReplyFragment.newInstance(getIntent()), TAG);
    }

    private void setupToolbar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_red);
        getSupportActionBar().setTitle("Reply");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
            // The up arrow is handled like the back key, so both paths set the same result.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent();
        setResult(2, intent);
        finish();
    }
}
