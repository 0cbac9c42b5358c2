/*
 * Shows the available login types as a vertical list backed by LoginRecyclerViewAdapter.
 * onCreateView inflates the layout and gives the RecyclerView a vertical LinearLayoutManager;
 * onActivityCreated then attaches a new adapter and installs callbacks that only write each button
 * event to the log. refresh is left empty.
 */
package meldatro.emaxio.newlogin.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normelor.utils.Log;
import com.facebook.AccessToken;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;

public class LoginTypeListFragment extends EcBaseFragment {
  public static final String TAG = LoginTypeListFragment.class.getSimpleName();

  private RecyclerView mLoginTypeRecyclerView;
  private LoginRecyclerViewAdapter mLoginRecyclerViewAdapter;

  public static LoginTypeListFragment newInstance() {
    Bundle args = new Bundle();
    LoginTypeListFragment fragment = new LoginTypeListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.login_type_list_parent_fragment, container, false);
    initViews(view);
    return view;
  }

  private void initViews(View view) {
    mLoginTypeRecyclerView = (RecyclerView) view.findViewById(R.id.login_type_recyclerView);
    // Vertical and not reversed, so rows appear in the order of the shared login type list.
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
    mLoginTypeRecyclerView.setLayoutManager(layoutManager);

  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // onCreateView has already set mLoginTypeRecyclerView, so the view exists here; a new adapter
    // is made on every activity creation.
    mLoginRecyclerViewAdapter = new LoginRecyclerViewAdapter();
    mLoginTypeRecyclerView.setAdapter(mLoginRecyclerViewAdapter);
    // The callbacks are set after setAdapter, but the layout that creates holders runs only after
    // this method returns, so every holder receives these callbacks.
    mLoginRecyclerViewAdapter.setLoginCallbacks(new LoginRecyclerViewAdapter.LoginCallbacks() {
      @Override
      public void onLoginButtonClick() {
        Log.d(TAG, "onLoginButtonClick");
      }
      @Override
      public void onFacebookButtonClick(AccessToken accessToken) {
        Log.d(TAG, "onFacebookButtonClick");
      }

      @Override
      public void onForgotPasswordClick() {
        Log.d(TAG, "onForgotPasswordClick");
      }

      @Override
      public void onSignUpButtonClick() {
        Log.d(TAG, "onSignUpButtonClick");

      }
    });
  }

  /**
   * Overrides EcBaseFragment's refresh with an empty body, so a refresh request reloads nothing
   * here.
   */
  @Override
  public void refresh() {

  }
}
