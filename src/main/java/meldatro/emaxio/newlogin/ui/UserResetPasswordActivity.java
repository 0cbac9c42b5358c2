/*
 * Hosts UserResetPasswordFragment, created from the launching intent, under a toolbar titled
 * "Reset Password" with a back button. The toolbar's home button behaves like the system Back key.
 */
package meldatro.emaxio.newlogin.ui;

import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.common_ui.UserBaseActivity;

public class UserResetPasswordActivity extends UserBaseActivity {
    private static final String TAG = UserResetPasswordActivity.class.getSimpleName();

    @Override
    protected void addContentFragment() {
        // The back button is enabled before the fragment is added.
        displayBackButton();
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, UserResetPasswordFragment.getInstance(getIntent()));
    }

    @Override
    protected void setToolBarTitle() {
        mToolbarTitle.setText("Reset Password");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id= item.getItemId();
        if(id==android.R.id.home){
            // Home acts like Back; returning true stops the superclass from handling the item as
            // well.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
