/*
 * Hosts the login flow full screen without a toolbar and records page value 3 in PreferenceManager
 * when created. addContentFragment reads eventId and appId (default 0) from the launching intent
 * and places two fragments into R.id.fragment_container, in the order shown.
 */
package meldatro.emaxio.newlogin.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.normelor.utils.FragmentHelper;
import com.normelor.utils.PreferenceManager;

import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.common_ui.UserBaseActivity;

public class UserLoginActivity extends UserBaseActivity {
    String eventId;
    int appId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
       PreferenceManager.getInstance(this).setCurrentPage(3);

    }

    @Override
    protected void addContentFragment() {
        this.eventId = getIntent().getStringExtra("eventId");
        this.appId =  getIntent().getIntExtra("appId",0);
        Log.d("eId",""+eventId);
        Log.d("appId",""+appId);
        // Both calls target the same container; the second, LoginTypeListFragment, is issued last.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, UserLoginFragment.newInstance(eventId, appId));
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, LoginTypeListFragment.newInstance());
    }
}
