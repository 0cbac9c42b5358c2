/*
 * Shows AppSettingsFragment under a toolbar titled "App Settings" with a back button. The toolbar
 * home button goes through onBackPressed, which runs the default back handling and then launches
 * the app home.
 */
package meldatro.emaxio.ui;

import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class AppSettingsActivity extends EmaxioBaseActivityNew {
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    showBackButton(true);
    setToolBarTitle("App Settings");
    FragmentHelper.replaceContentFragment(this, R.id.fragment_container, new AppSettingsFragment());
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean isHandeled;
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    } else {
      isHandeled = super.onOptionsItemSelected(item);
    }
    return isHandeled;
  }

  @Override public void onBackPressed() {
    // The default back handling runs first, and the home screen is launched after it.
    super.onBackPressed();
    launchEmaxioHome();
  }
}
