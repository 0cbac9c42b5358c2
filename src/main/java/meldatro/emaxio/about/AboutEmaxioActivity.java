/*
 * Shows the about screen by wrapping AboutEmaxioFragment, passing along the survey parent id extra
 * and showing a back arrow. Both the toolbar home button and the system back key lead to
 * FeedActivity.
 */
package meldatro.emaxio.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;

public class AboutEmaxioActivity extends EmaxioBaseActivityNew {

    private static final String TAG = AboutEmaxioActivity.class.getSimpleName();
    private String mSurveyParentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        // Null when the launching intent omits the extra, in which case the fragment also receives
        // a null id.
        mSurveyParentId = getIntent().getStringExtra("survey_parent_id");
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, AboutEmaxioFragment.newInstance(mSurveyParentId), TAG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish this activity; it only starts FeedActivity.
        Intent intent = new Intent(getApplicationContext(), FeedActivity.class);
        startActivitySafely(intent);
    }

}
