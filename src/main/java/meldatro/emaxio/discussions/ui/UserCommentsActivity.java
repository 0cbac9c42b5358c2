/*
 * Hosts a comments screen without the app's navigation. addContentFragment shows a back arrow and
 * the "Comments" title, then places a UserCommentsFragment built from the launching Intent into
 * R.id.fragment_container. The toolbar up arrow and the back button both end in onBackPressed,
 * which sets result code 1 before the activity closes.
 */
package meldatro.emaxio.discussions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.common.BaseWithOutNavActivity;
import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.R;

public class UserCommentsActivity extends BaseWithOutNavActivity {

    public static final String TAG = UserCommentsActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void addContentFragment() {

        displayBackButton();

        setupToolbar();

        // Passing getIntent() hands the caller's extras to the fragment, so the fragment reads its
        // input from whatever started this activity.
        FragmentHelper.replaceContentFragment(UserCommentsActivity.this,
                R.id.fragment_container, UserCommentsFragment.newInstance(getIntent()), TAG);
    }

    private void setupToolbar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_red);
        getSupportActionBar().setTitle("Comments");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow goes through onBackPressed rather than finishing directly, so it sets
            // the same result code as the back button.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Result code 1 is set whichever way the user leaves, and before the base back handling
        // finishes, so the caller receives it and can refresh its comments after returning.
        this.setResult(1,intent);
        super.onBackPressed();
        finish();

    }
}
