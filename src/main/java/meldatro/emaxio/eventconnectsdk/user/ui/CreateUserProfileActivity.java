/*
 * Hosts the profile-editing fragment and decides where back navigation leads. The "source" extra
 * from the launching intent is passed to the fragment and later picks the back destination.
 * Activity results go first to the LinkedIn session manager and then to the fragment in the
 * container. When the fragment reports a successful update, the activity goes on to
 * registerUserToBeltabex.
 */
package meldatro.emaxio.eventconnectsdk.user.ui;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;
import com.linkedin.platform.LISessionManager;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.ui.SplashScreenActivity;

public class CreateUserProfileActivity extends EmaxioBaseActivityNew implements CreateUserProfileFragment.FragmentCallbacks {
    private static final String TAG = CreateUserProfileActivity.class.getSimpleName();
    /**
     * Read once in onCreate; onBackPressed switches on it.
     */
    private String mSourcePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarTitle("Edit Profile");
        showBackButton(true);
        mSourcePage = getIntent().getStringExtra("source");
        FragmentHelper.replaceContentFragment(this,R.id.fragment_container,CreateUserProfileFragment.newInstance(mSourcePage));
    }
    @Override
    public void onActivityResult(final int requestCode, final int responseCode, final Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);

        // LinkedIn's session manager must see the result first so its sign-in flow can finish;
        // then the fragment gets the same result.
        LISessionManager.getInstance(this).onActivityResult(this, requestCode, responseCode, intent);

        // Looks up the fragment by container id, so whichever fragment is showing receives the
        // result.
        Fragment createProfileFragment = getFragmentManager().findFragmentById(R.id.fragment_container);
        if (createProfileFragment != null) {
            createProfileFragment.onActivityResult(requestCode, responseCode, intent);
        }
    }

    /**
     * Called by CreateUserProfileFragment after the profile is saved.
     */
    @Override
    public void onUpdateProfileSuccess() {
        registerUserToBeltabex();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        Log.d(TAG, mSourcePage + "");
        boolean returnValue;
        // The toolbar's back arrow takes the same path as the system back button.
        if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            returnValue = true;
        } else {
            returnValue = super.onOptionsItemSelected(item);
        }

        return returnValue;
    }

    @Override
    public void onBackPressed() {

        // Never calls super.onBackPressed, so back always leaves for a new screen instead of
        // popping a fragment.
        switch (mSourcePage) {
            case "login_screen" :
            // Coming from login or PIN creation, the task is cleared and the splash screen starts
            // again.
            case "create_pin" :
                Intent splashScreen = new Intent(this, SplashScreenActivity.class);
                splashScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(splashScreen);
                break;

            // Any other source goes to the home screen with the back stack cleared.
            default:
                launchEmaxioHomeAndClearBackstack();
                break;
        }
    }

}
