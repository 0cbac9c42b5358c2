/*
 * Hosts FbUserDetailsFragment as the "Registration Form" screen, supplying the addContentFragment
 * and setToolBarTitle hooks of UserBaseActivity. The fragment is built from the launching Intent,
 * the home arrow acts like the system Back key, and each creation records page 3 in
 * PreferenceManager.
 */
package meldatro.emaxio.newlogin.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;
import com.normelor.utils.PreferenceManager;

import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.common_ui.UserBaseActivity;

public class FbUserDetailsActivity extends UserBaseActivity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after the base onCreate, so page 3 is stored every time the activity is created,
    // including after recreation.
    PreferenceManager.getInstance(this).setCurrentPage(3);
  }

  @Override
  protected void addContentFragment() {
    displayBackButton();
    // The whole launching Intent is passed on, so any extras set by the caller reach the fragment.
    FragmentHelper.replaceContentFragment(FbUserDetailsActivity.this, R.id.fragment_container, FbUserDetailsFragment.newInstance(getIntent()));
  }

  @Override
  protected void setToolBarTitle() {
    mToolbarTitle.setText("Registration Form");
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
