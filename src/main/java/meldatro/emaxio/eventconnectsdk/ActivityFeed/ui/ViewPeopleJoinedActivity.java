/*
 * Hosts the people-joined dialog fragment and shows it once when the activity is first created.
 */
package meldatro.emaxio.eventconnectsdk.ActivityFeed.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ViewPeopleJoinedActivity extends AppCompatActivity{
    private static final String TAG = ViewPeopleJoinedActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the dialog that was already shown, so
        // showing it again would stack a second copy.
        if (savedInstanceState == null) {
            ViewPeopleJoinedFragment fragment = new ViewPeopleJoinedFragment();
            fragment.show(getSupportFragmentManager(),"dialog");
        }

    }
}
