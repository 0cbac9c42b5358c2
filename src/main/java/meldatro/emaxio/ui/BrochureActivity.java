/*
 * Shows a brochure through BrochureFragment, built from the "url" intent extra. The toolbar title
 * comes from the "title" extra when that is non-empty; otherwise the default title stays. The
 * toolbar home button and the back key both launch the app home.
 */
package meldatro.emaxio.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class BrochureActivity extends EmaxioBaseActivityNew {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    showBackButton(true);
    String title = getIntent().getStringExtra("title");
    String url = getIntent().getStringExtra("url");
    if(!TextUtils.isEmpty(title))
      setToolBarTitle(title);
    FragmentHelper.replaceContentFragment(this, R.id.fragment_container, BrochureFragment.newInstance(url));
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

  @Override public void onBackPressed(){
    launchEmaxioHome();
  }
}
