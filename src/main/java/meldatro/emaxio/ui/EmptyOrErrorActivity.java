/*
 * Bare host activity that fills its fragment container with a new EmptyOrErrorFragment. It passes
 * the fragment no data, so all the text the fragment shows comes from the shared config.
 */
package meldatro.emaxio.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class EmptyOrErrorActivity extends EmaxioBaseActivityNew {
  public static final String TAG = EmptyOrErrorActivity.class.getSimpleName();
  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FragmentHelper.replaceContentFragment(this, R.id.fragment_container, EmptyOrErrorFragment.newInstance());
  }
}
