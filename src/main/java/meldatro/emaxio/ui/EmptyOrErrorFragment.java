/*
 * Shows a single message screen. Its text is the agenda's coming-soon text from the loaded event
 * config, or an empty string when that text is unavailable. The TextView is found in onCreateView,
 * and its text is set later in onActivityCreated, which relies on the view already existing.
 */
package meldatro.emaxio.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;

public class EmptyOrErrorFragment extends EcBaseFragment {
  public static final String TAG = EmptyOrErrorFragment.class.getSimpleName();
  private TextView mEmptyText;
  public EmptyOrErrorFragment() {
  }

  /**
   * The argument bundle is left empty, and nothing in the fragment reads it.
   */
  public static EmptyOrErrorFragment newInstance() {
    Bundle args = new Bundle();
    EmptyOrErrorFragment fragment = new EmptyOrErrorFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_empty_or_error_screens, container, false);
    initViews(view);
    return view;
  }

  private void initViews(View view) {
    mEmptyText = (TextView) view.findViewById(R.id.error_text);
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Each link in the config chain is null-checked in order. A missing config, map, agenda entry
    // or text therefore reaches the empty-string branch instead of throwing.
    if (ConfigManager.getInstance().mEventAppConfig != null
        && ConfigManager.getInstance().mEventAppConfig.eventConfigMap != null
        && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda") != null
        && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda").agendaComingSoonText != null
        && !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda").agendaComingSoonText) ) {
      String emptyText = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda").agendaComingSoonText;
      mEmptyText.setText(emptyText);
    } else {
      // Clears the text, for example when the agenda entry exists but its coming-soon text is
      // empty.
      mEmptyText.setText("");
    }
  }

  @Override public void refresh() {

  }
}
