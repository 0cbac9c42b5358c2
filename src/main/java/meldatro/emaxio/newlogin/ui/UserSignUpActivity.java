/*
 * Hosts the sign-up screen. It hides the toolbar, records page 2 as the current page in
 * PreferenceManager, and puts a UserSignUpFragment built from the Intent's eventId and appId
 * extras into fragment_container.
 */
package meldatro.emaxio.newlogin.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.normelor.utils.FragmentHelper;
import com.normelor.utils.PreferenceManager;

import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.common_ui.UserBaseActivity;

public class UserSignUpActivity extends UserBaseActivity {

    private static final String TAG = UserSignUpActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        PreferenceManager.getInstance(this).setCurrentPage(2);
    }

    @Override protected void addContentFragment() {
        // appId falls back to 0 when the extra is absent.
        int appId = getIntent().getIntExtra("appId", 0);
        FragmentHelper.replaceContentFragment(UserSignUpActivity.this, R.id.fragment_container,
                UserSignUpFragment.newInstance(getIntent().getStringExtra("eventId"), appId));
    }


}
