/*
 * Hosts the sponsor or award list screen: the event type from the launching intent picks the
 * toolbar title from the side-panel config and is passed on to SponsorersFragment. Both the
 * toolbar home button and the back key open the app home instead of just closing this activity.
 */
package meldatro.emaxio.sponsorers.ui;

import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;

public class SponsorersActivity extends EmaxioBaseActivityNew {

public static final String EVENT_TYPE = "event_type";

@Override protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  showBackButton(true);
  // getExtras() is dereferenced directly, so the launching intent must carry extras that include
  // the EVENT_TYPE key.
  String eventType = getIntent().getExtras().getString(EVENT_TYPE);
  setToolBarTitle(ConfigManager.getInstance().getSidepanelItem(eventType).value);
  FragmentHelper.replaceContentFragment(this, R.id.fragment_container, SponsorersFragment.newInstance(eventType));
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
  // The default back handling is never called here, so this activity only leaves by launching the
  // home screen.
  launchEmaxioHome();
}
}
