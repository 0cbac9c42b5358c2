/*
 * Base fragment for the login screens that runs Facebook sign-in from start to finish and offers
 * shared dialog and keyboard helpers. A Graph "me" request stores the user's email, name and
 * picture in UserPreferenceManager. The server is then asked whether an account exists for the
 * Facebook token. An "error" status opens FbUserDetailsActivity to finish sign-up; otherwise
 * participants are synced and saveUserDetailsInLocal stores the profile. launchEmaxioHome then
 * copies those values into EcPreferencesManager, registers the user in the background and opens
 * FeedActivity. Each step continues from an asynchronous callback that checks getActivity() first,
 * and the progress dialog in mMaterialDialog is dismissed on most outcomes.
 */
package meldatro.emaxio.newlogin.common_ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.beltabex.mobicomkit.BeltabexClient;
import com.beltabex.mobicomkit.api.account.register.RegistrationResponse;
import com.beltabex.mobicomkit.api.account.user.User;
import com.beltabex.mobicomkit.api.account.user.UserLoginTask;
import com.normelor.common.BaseFragment;
import com.normelor.common_dto.SyncParticipantsResponse;
import com.normelor.utils.Utility;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.eventconnectsdk.gcm.GCMRegistrationUtils;
import meldatro.emaxio.newlogin.UserSdkManager;
import meldatro.emaxio.newlogin.commonDto.UserProfileResponse;
import meldatro.emaxio.newlogin.dto.UserLoginResponseDto;
import meldatro.emaxio.newlogin.ui.FbUserDetailsActivity;
import meldatro.emaxio.newlogin.ui.UserSignUpVerificationCodeActivity;
import meldatro.emaxio.newlogin.utils.UserLoginHelper;
import meldatro.emaxio.newlogin.utils.UserPreferenceManager;
import meldatro.emaxio.util.EcPreferencesManager;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UserBaseFragment extends BaseFragment {

    private static final String TAG = UserBaseFragment.class.getSimpleName();
    /**
     * mMaterialDialog holds the latest progress dialog and mMaterialAlertDialog the latest alert
     * or help dialog; each show call overwrites the reference, so the dismiss methods act only on
     * the most recent one.
     */
    public MaterialDialog mMaterialDialog, mMaterialAlertDialog;
    /**
     * Registration task started by registerUserToBeltabex, reset to null in both its success and
     * failure callbacks.
     */
    private UserLoginTask mAuthTask;


    @Override
    public void dismissMaterialDialog() {
        // Does nothing when no dialog was shown yet or it is already closed.
        if (mMaterialDialog != null && mMaterialDialog.isShowing())
            mMaterialDialog.dismiss();
    }

    @Override
    public void showMaterialDialog() {
        // Indeterminate spinner the user cannot cancel, so it stays up until dismissMaterialDialog
        // or dismissDialog runs.
        mMaterialDialog = new MaterialDialog.Builder(getActivity())
                .content("Please wait..")
                .cancelable(false)
                .progress(true, 0)
                .show();
    }

    @Override
    public abstract void refresh();

    /**
     * Opens the verification-code screen with token, app id and event id as extras, then finishes
     * the host activity so Back does not return to it.
     */
    public void lunchSignUpVerificationCode(String accessToken, int mAppId, String mEventId) {
        Log.d(TAG, "accessTokenSignup received");
        // Stored as the temporary token so the Verify button in displayAlertDialog can reopen this
        // screen later; saveUserDetailsInLocal clears it once login completes.
        UserPreferenceManager.getInstance(getContext()).setTempAccessToken(accessToken);
        Intent intent = new Intent(getActivity(), UserSignUpVerificationCodeActivity.class);
        intent.putExtra("accessToken", accessToken);
        intent.putExtra("appId", mAppId);
        intent.putExtra("eventId", mEventId);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Entry point of Facebook sign-in; the Graph request runs asynchronously and its callback
     * continues to the account check, so this method returns before anything is stored.
     */
    public void sendSignUpWithFbToCleverTap(final AccessToken accessToken, final String TAG, final int appId, final String eventId) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(final JSONObject object, final GraphResponse response) {
                // The fragment may have detached while the request ran; the lines below
                // dereference getActivity(), so the chain stops here with the progress dialog left
                // as it is.
                if (getActivity() == null)
                    return;

                // A missing or non-string field falls back to "", so email and name are stored as
                // empty strings instead of failing.
                String email = getGraphUserPropertySafely(object, "email", "");
                UserPreferenceManager.getInstance(getActivity().getApplicationContext()).setEmail(email);


                String name = getGraphUserPropertySafely(object, "name", "");
                UserPreferenceManager.getInstance(getActivity().getApplicationContext()).setUserName(name);
                try {
                    // Reads picture.data.url from the raw response; a null body gives "", while a
                    // missing picture or data object throws JSONException and skips the image
                    // update.
                    String profilePicUrl = response.getJSONObject() == null ? "" : response.getJSONObject().getJSONObject("picture").getJSONObject("data").getString("url");
                    Log.d("profilePicUrl", profilePicUrl);
                    if (!TextUtils.isEmpty(profilePicUrl)) {
                        UserPreferenceManager.getInstance(getActivity().getApplicationContext()).setUserImage(profilePicUrl);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The raw Graph object replaces whatever was last left on the UserSdkManager
                // singleton.
                UserSdkManager.getInstance().mJsonObject = object;
                UserPreferenceManager.getInstance(getContext()).setFbAccessToken(accessToken.getToken());
                // Name and email travel on so the sign-up form can be prefilled when no account
                // exists.
                checkAccountExistWithFbAccessToken(accessToken.getToken(), name, email, TAG, appId, eventId);
            }

        });

        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,link,gender,email,cover,picture.type(large)");
        request.setParameters(parameters);
        request.executeAsync();

    }

    /**
     * Asks the server whether an account is tied to the Facebook token, then routes either to
     * sign-up or to participant sync and local save; TAG is handed on to the request and used for
     * logging.
     */
    private void checkAccountExistWithFbAccessToken(final String fbAccessToken, final String name, final String email, final String TAG, final int appId, final String eventId) {
        UserSdkManager.getInstance().checkAccountExistWithFbAccessToken(getActivity().getApplicationContext(), fbAccessToken, new UserSdkManager.CheckAccountExistsListener() {
            @Override
            public void onAccountExistChecked(final UserLoginResponseDto loginResponseDto) {
                // A null response or a detached fragment ends the flow with no UI change and the
                // progress dialog still showing.
                if (getActivity() != null && loginResponseDto != null) {
                    dismissMaterialDialog();
                    // An "error" status is treated as no existing account, so the user is sent to
                    // the Facebook sign-up details form.
                    if ("error".equals(loginResponseDto.status)) {
                        launchFbSignupUserDetailsForm(name, email, fbAccessToken, appId, eventId);
                    } else if (Utility.isNetworkAvailable(getContext())) {
                        // Syncs with the server-issued access token, not the Facebook one, for
                        // this event and app.
                        UserSdkManager.getInstance().fetchSyncParticipantsToEmaxioResponse(getActivity().getApplicationContext(), loginResponseDto.accessToken, eventId, appId, new UserSdkManager.SyncMeldatroParticipantsListener() {
                            @Override
                            public void onSyncParticipantsSuccessListener(SyncParticipantsResponse syncParticipantsResponse) {
                                com.normelor.utils.Log.d(TAG, "status:- " + syncParticipantsResponse.status);
                                // networkAccount may be null on success; the id is then logged as
                                // null and the profile is still saved.
                                com.normelor.utils.Log.d(TAG, "networkAccountResponse" + (syncParticipantsResponse.networkAccount != null ? syncParticipantsResponse.networkAccount.id : null));
                                // saveUserDetailsInLocal takes the account id from
                                // UserSdkManager's mSyncParticipantsResponse field, not from this
                                // callback's argument.
                                if (getActivity() != null)
                                    saveUserDetailsInLocal(UserLoginHelper.getUserProfile(loginResponseDto), loginResponseDto);
                            }

                            @Override
                            public void onSyncParticipantsErrorListener(VolleyError volleyError) {
                                com.normelor.utils.Log.d(TAG, "" + volleyError);
                                dismissMaterialDialog();
                                if (getActivity() != null)
                                    Toast.makeText(getActivity(), "Oops! Could not sign you in.", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }

            @Override
            public void onAccountExistCheckFailed(VolleyError volleyError) {
                dismissMaterialDialog();
                volleyError.printStackTrace();
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Oops! checking account existance failed", Toast.LENGTH_SHORT).show();
            }
        }, TAG);
    }

    /**
     * Persists the signed-in profile and then opens the home feed; it dereferences getActivity()
     * at once, so the fragment must still be attached.
     */
    public void saveUserDetailsInLocal (UserProfileResponse profileResponse, UserLoginResponseDto loginResponseDto){

        // The server token becomes the lasting access token; the temporary one is cleared further
        // down.
        UserPreferenceManager.getInstance(getActivity().getApplicationContext()).setAccessToken(loginResponseDto.accessToken);

        // A blank profile image keeps the image stored earlier from the Graph response.
        if (!TextUtils.isEmpty(profileResponse.getProfile().getProfileImage()))
            UserPreferenceManager.getInstance(getActivity().getApplicationContext()).setUserImage(profileResponse.getProfile().getProfileImage());

        // With both names present, equal names collapse to one (Ana/Ana gives "Ana") and different
        // ones are joined with a space (Ana/Lee gives "Ana Lee").
        if (profileResponse.getProfile().getFirstName() != null && profileResponse.getProfile().getLastName() != null) {
            UserPreferenceManager.getInstance(getActivity().getApplicationContext()).setUserName(profileResponse.getProfile().getFirstName().equals(profileResponse.getProfile().getLastName()) ? profileResponse.getProfile().getFirstName() : (profileResponse.getProfile().getFirstName() + " " + profileResponse.getProfile().getLastName()));
        } else {
            // With one name null, the other is used if non-empty; when neither qualifies, the name
            // stored from the Graph request stays.
            if (!TextUtils.isEmpty(profileResponse.getProfile().getFirstName()))
                UserPreferenceManager.getInstance(getActivity().getApplicationContext()).setUserName(profileResponse.getProfile().getFirstName());
            if (!TextUtils.isEmpty(profileResponse.getProfile().getLastName()))
                UserPreferenceManager.getInstance(getActivity().getApplicationContext()).setUserName(profileResponse.getProfile().getLastName());
        }

        // Email is taken from the profile, replacing the one stored from the Graph request.
        UserPreferenceManager.getInstance(getContext()).setEmail(profileResponse.getProfile().getEmailId());

        String mobileNumber = profileResponse.getProfile().getMobileNumber();
        // A null or empty number is stored as "" so no older value remains; otherwise Utility
        // strips the country code before storing.
        if (TextUtils.isEmpty(mobileNumber))
            UserPreferenceManager.getInstance(getContext()).setPhoneNo("");
        else
            UserPreferenceManager.getInstance(getContext()).setPhoneNo(Utility.removeCountryCodeFromPhoneNumber(mobileNumber));

        // Only a flag of exactly 1 counts as verified; 0 or any other value stores false.
        UserPreferenceManager.getInstance(getContext()).setMobileVerified(profileResponse.getProfile().isMobileVerified == 1);

        // The account id is written only when the cached sync response has a non-empty network
        // account id; otherwise the id stored before is left unchanged.
        if (UserSdkManager.getInstance().mSyncParticipantsResponse != null && UserSdkManager.getInstance().mSyncParticipantsResponse.networkAccount != null
                && !TextUtils.isEmpty(UserSdkManager.getInstance().mSyncParticipantsResponse.networkAccount.id)) {
            SyncParticipantsResponse.NetworkAccount networkAccount = UserSdkManager.getInstance().mSyncParticipantsResponse.networkAccount;
            String accountId = networkAccount.id;
            UserPreferenceManager.getInstance(getContext()).setUserAccountId(accountId);
        }
        // Clears the temporary token set by lunchSignUpVerificationCode now that the full token is
        // stored.
        UserPreferenceManager.getInstance(getContext()).setTempAccessToken(null);
        dismissMaterialDialog();

        // Must come last, because launchEmaxioHome reads back the values written above.
        launchEmaxioHome();
    }

    /**
     * Copies session and profile values into EcPreferencesManager before registering, because
     * registerUserToBeltabex reads them from there and not from UserPreferenceManager.
     */
    private void launchEmaxioHome(){
        EcPreferencesManager.getInstance(getContext()).setAccessToken(UserPreferenceManager.getInstance(getContext()).getAccessToken());
        EcPreferencesManager.getInstance(getContext()).setUserProfileImage(UserPreferenceManager.getInstance(getContext()).getUserImage());
        EcPreferencesManager.getInstance(getContext()).setUserEmailId(UserPreferenceManager.getInstance(getContext()).getEmail());
        EcPreferencesManager.getInstance(getContext()).setUserName(UserPreferenceManager.getInstance(getContext()).getUserName());
        EcPreferencesManager.getInstance(getContext()).setUserProfileId(UserPreferenceManager.getInstance(getContext()).getUserAccountId());
        registerUserToBeltabex(getContext());
        Intent intent = new Intent(getActivity(), FeedActivity.class);
        // Unlike the other launch methods, this does not finish the host activity.
        startActivitySafely(intent);
    }

    /**
     * Registers the current user with Beltabex in the background. The id, email, image and name
     * come from EcPreferencesManager, so they must be copied there first.
     */
    private void registerUserToBeltabex(Context context) {
        final User user = new User();
        // Values are read through the Facebook SDK's application context; the context argument
        // goes only to the task.
        user.setUserId(EcPreferencesManager.getInstance(FacebookSdk.getApplicationContext()).getUserProfileId());
        user.setEmail(EcPreferencesManager.getInstance(FacebookSdk.getApplicationContext()).getUserEmailId());
        user.setImageLink(EcPreferencesManager.getInstance(FacebookSdk.getApplicationContext()).getUserProfileImage());
        user.setDisplayName(EcPreferencesManager.getInstance(FacebookSdk.getApplicationContext()).getUserName());
        user.setAuthenticationTypeId(User.AuthenticationType.CLIENT.getValue());

        mAuthTask = new UserLoginTask(user, new UserLoginTask.TaskListener() {
            @Override
            public void onSuccess(RegistrationResponse registrationResponse, Context context) {
                mAuthTask = null;
                Log.d(TAG, registrationResponse.toString());
                // After registration, context-based chat is switched on and push notifications are
                // set up with the hub name and connection string given here.
                BeltabexClient.getInstance(context).setContextBasedChat(true);
                GCMRegistrationUtils gcmRegistrationUtils = new GCMRegistrationUtils(context);
                gcmRegistrationUtils.setUpGcmNotification("YOUR_NOTIFICATION_HUB_NAME", "Endpoint=sb://notification-hub.example/;SharedAccessKeyName=YOUR_SHARED_ACCESS_KEY_NAME;SharedAccessKey=YOUR_SHARED_ACCESS_KEY");
            }

            @Override
            public void onFailure(RegistrationResponse registrationResponse, Exception exception) {
                mAuthTask = null;
            }
        }, context);
        // Runs on the shared thread pool instead of AsyncTask's default serial executor, so it
        // does not wait behind other AsyncTasks.
        mAuthTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Hands the Facebook token and prefilled name and email to the sign-up form, then finishes the
     * host activity.
     */
    private void launchFbSignupUserDetailsForm(String name, String email, String mFbAccessToken, int appId, String eventId) {
        Intent intent = new Intent(getActivity(), FbUserDetailsActivity.class);
        intent.putExtra("fbAccessToken", mFbAccessToken);
        intent.putExtra("name", name);
        intent.putExtra("email", email);
        intent.putExtra("appId", appId);
        intent.putExtra("eventId", eventId);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Returns def when the key is missing, the value is not a String (a number raises
     * ClassCastException) or graphUser is null, because every Throwable is caught.
     */
    private String getGraphUserPropertySafely(final JSONObject graphUser, final String key, final String def) {
        try {
            String val = (String) graphUser.get(key);
            return ((val == null) ? def : val);
        } catch (Throwable t) {
            return def;
        }
    }

    public void dismissKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard only while an input method is accepting text, using the focused
        // view's window token.
        if (imm.isAcceptingText()) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Verify reopens the verification-code screen with the temporary token saved by
     * lunchSignUpVerificationCode; Cancel only closes the dialog.
     */
    public void displayAlertDialog(String dialogTitle, String alertMessage, final int appId, final String eventId) {
        mMaterialAlertDialog = new MaterialDialog.Builder(getActivity())
                .title(dialogTitle)
                .content(alertMessage)
                .positiveText("Verify")
                .positiveColor(Color.RED)
                .negativeText("Cancel")
                .negativeColor(Color.GRAY)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        lunchSignUpVerificationCode(UserPreferenceManager.getInstance(getContext()).getTempAccessToken(), appId, eventId);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dismissAlertDialog();
                    }
                })
                .show();
    }

    /**
     * No positive text is set, so Cancel is the only action with a handler; the dialog shares
     * mMaterialAlertDialog with displayAlertDialog.
     */
    public void displayHelpScreenDialog(String dialogTitle, String alertMessage) {
        mMaterialAlertDialog = new MaterialDialog.Builder(getActivity())
                .title(dialogTitle)
                .content(alertMessage)
                .positiveColor(Color.RED)
                .negativeText("Cancel")
                .negativeColor(Color.GRAY)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dismissAlertDialog();
                    }
                })
                .show();
    }

    /**
     * Like dismissMaterialDialog, but also requires an attached activity before dismissing.
     */
    public void dismissDialog() {
        if (getActivity() != null && mMaterialDialog != null && mMaterialDialog.isShowing()) {
            mMaterialDialog.dismiss();
        }
    }

    /**
     * Closes whichever alert or help dialog was shown most recently, provided the fragment is
     * still attached.
     */
    public void dismissAlertDialog() {
        if (getActivity() != null && mMaterialAlertDialog != null && mMaterialAlertDialog.isShowing()) {
            mMaterialAlertDialog.dismiss();
        }
    }

}
