/*
 * Activity without navigation that fills its fragment container with AboutAppFragment, tagged with
 * this class's simple name.
 */
package meldatro.emaxio.ui;

import com.normelor.common.BaseWithOutNavActivity;
import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.R;

public class AboutAppActivity extends BaseWithOutNavActivity {
  public static final String TAG = AboutAppActivity.class.getSimpleName();
  @Override protected void addContentFragment() {
    FragmentHelper.replaceContentFragment(this, R.id.fragment_container, new AboutAppFragment(), TAG);
  }
}
