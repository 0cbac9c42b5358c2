/*
 * Shows one row per entry in UserSdkManager's shared loginTypeList, picking a layout by the
 * entry's class. getItemViewType maps each entry to a ViewType id, onCreateViewHolder inflates the
 * matching layout and gives the holder the current callbacks, and onBindViewHolder only sets the
 * row title. The list is read live on every call, so the adapter must be notified after it changes
 * to stay in sync.
 */
package meldatro.emaxio.newlogin.ui;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.UserSdkManager;
import meldatro.emaxio.newlogin.commonDto.FacebookLoginDto;
import meldatro.emaxio.newlogin.commonDto.TestLoginDto;

import java.util.List;

public class LoginRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public static final String TAG = LoginRecyclerViewAdapter.class.getSimpleName();
  /**
   * Set by the hosting fragment and copied into each holder when the holder is created.
   */
  private LoginCallbacks mLoginCallbacks;


  public void setLoginCallbacks(LoginCallbacks loginCallbacks) {
    this.mLoginCallbacks = loginCallbacks;
  }

  public interface LoginCallbacks {
    void onLoginButtonClick();

    void onFacebookButtonClick(AccessToken accessToken);

    void onForgotPasswordClick();

    void onSignUpButtonClick();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Only the two known view types produce a holder; any other type leaves this null.
    RecyclerView.ViewHolder viewHolder = null;
    switch (viewType) {
      case ViewType.LOGIN_NORMAL:
        View loginView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_login_fragment_type1, parent, false);
        // Callbacks are captured when the holder is built, so setLoginCallbacks must run before
        // the first layout; a later call does not reach holders already created.
        viewHolder = new LoginViewHolder(loginView, mLoginCallbacks);

        break;
      case ViewType.LOGIN_FACEBOOK:
        View facebookLogin = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_login_fragment_type_with_facebook_login, parent, false);
        viewHolder = new FacebookLoginViewHolder(facebookLogin, mLoginCallbacks);

        break;
    }
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The type is recomputed from the same list entry, so each cast below matches the holder class
    // that onCreateViewHolder built for that type.
    final int type = getItemViewType(position);
    switch (type) {
      case ViewType.LOGIN_NORMAL:
        LoginViewHolder itemHolder1 = (LoginViewHolder) holder;
        itemHolder1.screenTitle.setText("Normal Login");
        break;
      case ViewType.LOGIN_FACEBOOK:
        FacebookLoginViewHolder itemHolder2 = (FacebookLoginViewHolder) holder;
        itemHolder2.screenTitle.setText("Facebook Login");
        break;
    }
  }

  @Override
  public int getItemCount() {
    Log.d(TAG, "" + UserSdkManager.getInstance().loginTypeList.size());
    // The count comes straight from the shared list, so an empty list shows no rows.
    return UserSdkManager.getInstance().loginTypeList.size();
  }

  @Override
  public int getItemViewType(int position) {
    List<?> list = UserSdkManager.getInstance().loginTypeList;
    // Entries are typed only by class; for example, a list holding a TestLoginDto then a
    // FacebookLoginDto yields types 2001 then 2002.
    Object object = list.get(position);
    if (object instanceof TestLoginDto) {
      return ViewType.LOGIN_NORMAL;
    } else if (object instanceof FacebookLoginDto) {
      return ViewType.LOGIN_FACEBOOK;
    }
    // Any other entry class falls through to 0, which matches neither ViewType constant.
    return 0;
  }

  /**
   * A normal Login view holder
   */
  private static class LoginViewHolder extends RecyclerView.ViewHolder {
    private LoginCallbacks loginCallbacks;
    private TextView screenTitle;
    private LoginButton facebookLoginButton;
    private CallbackManager callbackManager;

    LoginViewHolder(View itemView, final LoginCallbacks loginCallbacks) {
      super(itemView);
      this.loginCallbacks = loginCallbacks;
      screenTitle = (TextView) itemView.findViewById(R.id.login_screen_header_text);
      facebookLoginButton = (LoginButton) itemView.findViewById(R.id.facebook_login_button_login_page);
      // These Facebook read permissions are requested when the user logs in through this button.
      facebookLoginButton.setReadPermissions("email", "public_profile", "user_friends");

      // Each holder gets its own CallbackManager; the Facebook SDK delivers login results through
      // a manager's onActivityResult, so this one must receive the activity result for the
      // callback below to fire.
      callbackManager = CallbackManager.Factory.create();

      // Only success is forwarded, passing the access token to onFacebookButtonClick; cancel and
      // error do nothing.
      facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
          loginCallbacks.onFacebookButtonClick(loginResult.getAccessToken());
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(FacebookException error) {

        }
      });

    }
  }

  /**
   * A Login view holder with Facebook Login
   */
  private static class FacebookLoginViewHolder extends RecyclerView.ViewHolder {
    private LoginCallbacks loginCallbacks;
    private TextView screenTitle;

    /**
     * Only looks up the title view; no button listeners are set up in this holder.
     */
    FacebookLoginViewHolder(View itemView, final LoginCallbacks loginCallbacks) {
      super(itemView);
      this.loginCallbacks = loginCallbacks;
      screenTitle = (TextView) itemView.findViewById(R.id.login_screen_header_text);
    }
  }

  /**
   * Both ids are non-zero, so neither collides with the 0 that getItemViewType returns for unknown
   * entries.
   */
  private static class ViewType {
    private static final int LOGIN_NORMAL = 2001;
    private static final int LOGIN_FACEBOOK = 2002;

  }
}
