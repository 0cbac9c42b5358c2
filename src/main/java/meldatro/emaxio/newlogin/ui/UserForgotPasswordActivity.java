/*
 * Hosts UserForgotPasswordFragment, built from the launching Intent, as the "Forgot Password"
 * screen of UserBaseActivity, with a home arrow whose click acts like the system Back key.
 */
package meldatro.emaxio.newlogin.ui;

import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.common_ui.UserBaseActivity;

public class UserForgotPasswordActivity extends UserBaseActivity {

  @Override
  protected void addContentFragment() {
    displayBackButton();
    // The whole Intent is handed on so the caller's extras reach the fragment.
    FragmentHelper.replaceContentFragment(UserForgotPasswordActivity.this, R.id.fragment_container, UserForgotPasswordFragment.newInstance(getIntent()));

  }

  @Override
  protected void setToolBarTitle() {
    mToolbarTitle.setText("Forgot Password");
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

}
