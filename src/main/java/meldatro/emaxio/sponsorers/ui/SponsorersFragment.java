/*
 * Shows a vertical list of either awards or sponsors taken from the loaded app config. The event
 * type arrives as a fragment argument and is read in onCreate, before the view exists. initViews
 * then uses it to choose which config list goes to SponsorersRecyclerViewAdapter. The list is read
 * once, when the view is created, and refresh does nothing.
 */
package meldatro.emaxio.sponsorers.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.normelor.common.BaseFragment;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;

import java.util.List;

public class SponsorersFragment extends BaseFragment {

  ProgressBar progressBar;
  RecyclerView recyclerView;

  /**
   * Event type taken from the arguments: "awards" selects the awards list, and any other value
   * selects sponsors.
   */
  String type;
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    extractArguments();
  }

  private void extractArguments(){
    Bundle bundle = getArguments();
    if (bundle != null) {
       // This key literal matches SponsorersActivity.EVENT_TYPE, which newInstance uses to store
       // the value.
       type = bundle.getString("event_type");
    }
  }

  public static synchronized SponsorersFragment newInstance(String type) {
    SponsorersFragment sponsorersFragment = new SponsorersFragment();
    Bundle args = new Bundle();
    args.putString(SponsorersActivity.EVENT_TYPE, type);
    sponsorersFragment.setArguments(args);
    return sponsorersFragment;
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_sponsorers_layout, container, false);
    initViews(view);
    return view;
  }

  private void initViews(View view) {

    recyclerView = view.findViewById(R.id.sponsorers_recycler_view);
    progressBar = view.findViewById(R.id.progress_bar);
    recyclerView.setHasFixedSize(false);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(linearLayoutManager);

    List<?> list;
    // The match is exact and case-sensitive; for example, "Awards" falls through to the sponsors
    // list.
    if(type.equals("awards"))
       list = ConfigManager.getInstance().mEventAppConfig.appConfig.awards;
    else   list  = ConfigManager.getInstance().mEventAppConfig.appConfig.sponsors;
    // The adapter takes the list as given; its second argument is not stored or used.
    recyclerView.setAdapter(new SponsorersRecyclerViewAdapter(list, null));
  }

  @Override public void refresh() {

  }


}
