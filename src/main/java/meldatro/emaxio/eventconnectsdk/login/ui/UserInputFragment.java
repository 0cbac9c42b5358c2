/*
 * Drives an email sign-up screen: on creation it reads three string arguments, builds the views
 * and wires their click handlers, then sets up the Facebook login button and reports the screen
 * name to analytics. Pressing sign-up validates the email field, checks the network, shows the
 * base class's progress dialog and sends the address through EcLoginManager. The asynchronous
 * reply is routed by its status string to toasts, stored preferences and the host activity. The
 * host must implement FragmentCallbacks; onAttach casts the context to it, and sign-up results and
 * register-button presses reach the host through it. Facebook login results come back through
 * onActivityResult into the CallbackManager that setupFacebookLogin creates.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.common.UIDataManager;
import com.normelor.utils.AnalyticsHelper;
import com.normelor.utils.FirebaseAnalyticsTracker;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;
import com.normelor.utils.Utility;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.login.EcLoginManager;
import meldatro.emaxio.eventconnectsdk.login.SignUpResponseDto;
import meldatro.emaxio.feed.ui.TermsAndConditionsActivity;
import meldatro.emaxio.newlogin.common_ui.UserBaseFragment;
import meldatro.emaxio.util.EcPreferencesManager;
import meldatro.emaxio.util.EcUtility;

/**
 * Relies on UserBaseFragment for showMaterialDialog, dismissDialog, displayHelpScreenDialog,
 * startActivitySafely and the Facebook sign-up call. Create it through newInstance so that
 * extractArguments finds its values.
 */
public class UserInputFragment extends UserBaseFragment {

    /**
     * Serves as the log tag and is also passed as a tag to signUpUser and to the Facebook sign-up
     * call.
     */
    public static final String TAG = UserInputFragment.class.getSimpleName();

    private EditText mEmailIdEditText;
    private TextView mEmailEmptyErrorText;
    private CallbackManager mCallbackManager;
    private LoginButton mFbLoginButton;
    private String mLoginScreenHeaderText;
    /**
     * Assigned in onAttach, which the fragment lifecycle runs before onCreateView wires the
     * handlers that call it.
     */
    private FragmentCallbacks mFragmentCallbacks;
    /**
     * Holds the "login_type" argument; the values "2" and "3" hide the skip link, and any other
     * value, null included, shows it.
     */
    private String mAuthFlowType;
    /**
     * Holds the raw "enable" argument. Only the exact string "true" shows the register button, and
     * the same string is handed back to the host on click.
     */
    private String mEnableRegisterButtonStatus;

    /**
     * The three keys written here must match the ones extractArguments reads back; a null value is
     * stored and read back as null.
     */
    public static UserInputFragment newInstance(String loginHeaderText, String authFlowType, String registerButtonEnableFlag) {
        Bundle args = new Bundle(2);
        UserInputFragment userInputFragment = new UserInputFragment();
        args.putString("header_text_keys", loginHeaderText);
        args.putString("login_type", authFlowType);
        args.putString("enable", registerButtonEnableFlag);
        userInputFragment.setArguments(args);
        return userInputFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_input_layout_fragment, container, false);
        // Must run before initViews, which decides the header text, the skip link and the register
        // button from the fields filled here.
        extractArguments();
        initViews(view);
        // Runs after initViews because it configures mFbLoginButton, which initViews looks up.
        setupFacebookLogin();
        googleAnalyticsSendScreenName();
        return view;
    }

    private void initViews(View view) {
        TextView mBrandedAppNameText = (TextView) view.findViewById(R.id.branded_app_name_text);
        TextView registerOrText = (TextView) view.findViewById(R.id.or_register_text);
        NetworkImageView mBrandedAppImage = (NetworkImageView) view.findViewById(R.id.branded_app_image);
        mEmailIdEditText = (EditText) view.findViewById(R.id.emailid_edt_txt);
        mEmailEmptyErrorText = (TextView) view.findViewById(R.id.emailid_error_text);
        TextView mHintText = (TextView) view.findViewById(R.id.user_hint_text);
        TextView mAttendingAnEventText = (TextView) view.findViewById(R.id.attending_an_event_text);
        TextView mSkipText = (TextView) view.findViewById(R.id.skip_text);
        Button registerButton = (Button) view.findViewById(R.id.register_button);
        mFbLoginButton = (LoginButton) view.findViewById(R.id.facebook_login_button_login_page);

        // Facebook login is disabled in this build
        if ("false".equals("false")) {
            mFbLoginButton.setVisibility(View.GONE);
            registerOrText.setVisibility(View.GONE);
        } else {
            mFbLoginButton.setVisibility(View.VISIBLE);
            registerOrText.setVisibility(View.VISIBLE);
        }

        // An empty or missing header hides this line. The same text also replaces the branded app
        // name further down, which otherwise keeps its layout text.
        if (!TextUtils.isEmpty(mLoginScreenHeaderText)) {
            mAttendingAnEventText.setText(mLoginScreenHeaderText);
        } else {
            mAttendingAnEventText.setVisibility(View.GONE);
        }

        Button mSignUpBtn = (Button) view.findViewById(R.id.signup_button);
        mSignUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When validation fails, only the inline error is shown. With no network a toast
                // appears and no request is sent.
                if (validateInputFields()) {
                    if (Utility.isNetworkAvailable(getContext())) {
                        showMaterialDialog();
                        downloadSignUpResponse();
                    } else {
                        EcUtility.createToastMessage(getContext(), "" + getActivity().getResources().getString(R.string.no_internet_connection));
                        dismissDialog();
                    }
                }
            }
        });


        if ("3".equals(mAuthFlowType) || "2".equals(mAuthFlowType)) {
            mSkipText.setVisibility(View.GONE);
        } else {
            mSkipText.setVisibility(View.VISIBLE);
        }

        // Each step of the config chain is checked for null before the colour is read.
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (ConfigManager.getInstance().mEventAppConfig != null &&
                ConfigManager.getInstance().mEventAppConfig.appConfig != null &&
                ConfigManager.getInstance().mEventAppConfig.appConfig.skipTextColour != null &&
                !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.appConfig.skipTextColour)) {
            String skipTextColour = ConfigManager.getInstance().mEventAppConfig.appConfig.skipTextColour;
            mSkipText.setTextColor(Color.parseColor(skipTextColour));
        }


        mSkipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params = new Bundle();
                params.putString("skip_text", "skip_text_clicked");
                // Logs a "login_skipped" analytics event with one parameter, then opens the feed
                // through the base class's startActivitySafely instead of signing in.
                FirebaseAnalyticsTracker.geFirebaseAnalytics(getContext()).logEvent("login_skipped", params);
                Intent intent = new Intent(getActivity(), FeedActivity.class);
                startActivitySafely(intent);
            }
        });

        mHintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the app's label from the package manager to build the help text. If the
                // lookup throws, applicationName stays null, and the dialog still opens with
                // "null" concatenated into the message.
                String packageName = getActivity().getPackageName();
                PackageManager pm = getActivity().getApplicationContext().getPackageManager();
                ApplicationInfo ai = null;
                String applicationName = null;
                try {
                    ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    applicationName = (String) pm.getApplicationLabel(ai);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                displayHelpScreenDialog("Login Help!", applicationName + "  is enabled only by event organiser." + "Use the email id" +
                        " which you had used to buy ticket/register.");
            }
        });

        // The branded image is always made visible and loads the app image URL stored in
        // preferences through the image loader that ImageCacheManager holds.
        ImageLoader imageLoader = ImageCacheManager.getInstance(getContext()).getImageLoader();
        mBrandedAppImage.setVisibility(View.VISIBLE);
        mBrandedAppImage.setImageUrl(EcPreferencesManager.getInstance(getContext()).getAppImageUrl(), imageLoader);

        if (!TextUtils.isEmpty(mLoginScreenHeaderText)) {
            mBrandedAppNameText.setText(mLoginScreenHeaderText);
        }

        // The register row is shown only for "true"; otherwise the button keeps its layout
        // visibility. The text colour changes only when the shared UI colours supply a non-empty
        // secondary colour.
        if ("true".equals(mEnableRegisterButtonStatus)) {
            registerButton.setVisibility(View.VISIBLE);
            registerOrText.setVisibility(View.VISIBLE);
            if (UIDataManager.getInstance().uiColors != null && UIDataManager.getInstance().uiColors.secondaryColour != null &&
                    !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.secondaryColour)) {
                registerButton.setTextColor(Color.parseColor(UIDataManager.getInstance().uiColors.secondaryColour));
            }
            registerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFragmentCallbacks.onRegisterButtonClicked(mEnableRegisterButtonStatus);
                }
            });
        }
        NetworkImageView networkImageView = (NetworkImageView) view.findViewById(R.id.branded_app_background_image);
        LinearLayout socialIconsLayout = (LinearLayout) view.findViewById(R.id.socialIconsLayout);
        // Branded background and social icons are disabled in this build
        if ("true".equals("false")) {
            registerOrText.setVisibility(View.VISIBLE);
            networkImageView.setVisibility(View.VISIBLE);
            socialIconsLayout.setVisibility(View.VISIBLE);
            String url = "https://s3-ap-southeast-1.amazonaws.com/example-images/bg-image-home.png";
            networkImageView.setImageUrl(url, ImageCacheManager.getInstance(getContext()).getImageLoader());
        } else {
            networkImageView.setVisibility(View.GONE);
            socialIconsLayout.setVisibility(View.GONE);
        }
        // These listeners are attached whether or not the icon row is visible.
        setupClickListenersForSocialIcons(view);
    }

    private void setupClickListenersForSocialIcons(View view) {
        ImageView fbImageView = (ImageView) view.findViewById(R.id.fbImageBtn);
        ImageView twitterImageView = (ImageView) view.findViewById(R.id.twitterImageBtn);
        ImageView gplusImageView = (ImageView) view.findViewById(R.id.gplusImageBtn);
        ImageView linkedInImageView = (ImageView) view.findViewById(R.id.linkedInImageBtn);

        // Each icon opens its own fixed web page through an ACTION_VIEW intent and leaves the
        // choice of app to the system; startActivity throws ActivityNotFoundException if no app
        // can handle the link.
        fbImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String webUrl = "https://www.facebook.com/examplemagazine/";
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                startActivity(browserIntent);
            }
        });
        twitterImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String webUrl = "https://twitter.com/examplemagazine";
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                startActivity(browserIntent);
            }
        });
        gplusImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String webUrl = "https://plus.google.com/+ExampleMagazine";
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                startActivity(browserIntent);
            }
        });
        linkedInImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String webUrl = "https://www.linkedin.com/in/examplemagazine/";
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                startActivity(browserIntent);
            }
        });
    }
    private void launchWebViewFragment(String alias, String webUrl) {
        Intent intent = new Intent(getContext(), TermsAndConditionsActivity.class);
        intent.putExtra("title", alias);
        intent.putExtra("url", webUrl);
        startActivity(intent);
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mLoginScreenHeaderText = bundle.getString("header_text_keys");
            mAuthFlowType = bundle.getString("login_type");
            mEnableRegisterButtonStatus = bundle.getString("enable");
        }
    }

    private void downloadSignUpResponse() {
        // The email is read from the field when the request starts and again when the reply
        // arrives, so both the callback and the stored address use whatever the field holds at
        // reply time.
        EcLoginManager.getInstance().signUpUser(getContext(), mEmailIdEditText.getText().toString(), TAG, new Callback<SignUpResponseDto>() {
            @Override
            public void onSuccess(SignUpResponseDto signUpResponseDto) {
                // The reply can arrive after the fragment has left its activity; in that case
                // getActivity() is null and all UI work and callbacks are skipped.
                if (getActivity() != null) {
                    Log.d(TAG, "" + signUpResponseDto.message);
                    Log.d(TAG, "" + signUpResponseDto.status);
                    // For "003" the flow shows the server message, closes the dialog and notifies
                    // the host, then saves the email in preferences. The save comes after the
                    // callback, so the host's handler runs before the address is stored.
                    if ("003".equals(signUpResponseDto.status)) {
                        Log.d(TAG, "" + signUpResponseDto.message);
                        Log.d(TAG, "" + signUpResponseDto.status);
                        android.widget.Toast.makeText(getActivity(), "" + signUpResponseDto.message, android.widget.Toast.LENGTH_SHORT).show();
                        dismissDialog();
                        mFragmentCallbacks.onSignUpSuccess(signUpResponseDto.message, signUpResponseDto.status, mEmailIdEditText.getText().toString());
                        EcPreferencesManager.getInstance(getContext()).setUserEmailId(mEmailIdEditText.getText().toString());
                    } else if ("002".equals(signUpResponseDto.status)) {
                        Log.d(TAG, "" + signUpResponseDto.message);
                        Log.d(TAG, "" + signUpResponseDto.status);
                        android.widget.Toast.makeText(getActivity(), "Account is already created." + signUpResponseDto.message, android.widget.Toast.LENGTH_SHORT).show();
                        dismissDialog();
                        EcPreferencesManager.getInstance(getContext()).setTempOtp(signUpResponseDto.profile.accessToken);
                        mFragmentCallbacks.onSignUpSuccess(signUpResponseDto.message, signUpResponseDto.status, mEmailIdEditText.getText().toString());
                    } else if ("001".equals(signUpResponseDto.status)) {
                        Log.d(TAG, "" + signUpResponseDto.message);
                        Log.d(TAG, "" + signUpResponseDto.status);
                        dismissDialog();
                        mFragmentCallbacks.onSignUpSuccess(signUpResponseDto.message, signUpResponseDto.status, mEmailIdEditText.getText().toString());
                        android.widget.Toast.makeText(getActivity(), signUpResponseDto.message, android.widget.Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(MeldatroError error) {
                // On error, the dialog is dismissed, the details are logged and the user is shown
                // a message.
                if (getActivity() != null) {
                    // Logs the error message and network response, each prefixed with "" so that
                    // null values still log as text.
                    Log.d(TAG, "" + error.getMessage());
                    Log.d(TAG, "" + error.networkResponse);
                    dismissDialog();
                    android.widget.Toast.makeText(getActivity(), "Sign up failed, Please Try Again !", android.widget.Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    private boolean validateInputFields() {
        boolean inputIsValid = true;
        if (TextUtils.isEmpty(mEmailIdEditText.getText().toString())) {
            mEmailEmptyErrorText.setVisibility(View.VISIBLE);
            mEmailEmptyErrorText.setText(R.string.email_address_cannot_be_empty);
            inputIsValid = false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(mEmailIdEditText.getText().toString()).matches()) {
            mEmailEmptyErrorText.setVisibility(View.VISIBLE);
            mEmailEmptyErrorText.setText(R.string.email_address_not_valid);
            inputIsValid = false;
        } else {
            mEmailEmptyErrorText.setVisibility(View.GONE);
        }
        return inputIsValid;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentCallbacks; any other context makes this cast
        // throw ClassCastException at attach time.
        mFragmentCallbacks = (UserInputFragment.FragmentCallbacks) context;

    }

    @Override
    public void refresh() {

    }

    private void googleAnalyticsSendScreenName() {
        // Reports the screen name taken from a string resource, using the context from
        // getContext().
        AnalyticsHelper.sendScreenName(getString(R.string.signup_screen), getContext());
    }

    public void setupFacebookLogin() {
        if (Utility.isNetworkAvailable(getContext())) {
            // Requests these three read permissions, which the Facebook login flow asks the user
            // to grant.
            mFbLoginButton.setReadPermissions("email", "public_profile", "user_friends");
            // Registering the fragment makes the login result come back to this fragment's
            // onActivityResult rather than to the activity's.
            mFbLoginButton.setFragment(this);
            // A new CallbackManager is created only on this networked path; onActivityResult
            // forwards to it.
            mCallbackManager = CallbackManager.Factory.create();
            mFbLoginButton.registerCallback(mCallbackManager, new FacebookCallback<com.facebook.login.LoginResult>() {
                @Override
                public void onSuccess(com.facebook.login.LoginResult loginResult) {
                    showMaterialDialog();
                    // Shows the progress dialog and passes the new access token, this fragment's
                    // TAG and two fixed values to the base class's sign-up method.
                    sendSignUpWithFbToCleverTap(loginResult.getAccessToken(), TAG, 848, "202146");
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException error) {
                    // A cancelled login does nothing, while an error shows a generic retry toast.
                    android.widget.Toast.makeText(getActivity(), "Login error Occurred, Please Try Again !", android.widget.Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Without a network connection the button gets no permissions and no callback, and
            // only a toast is shown.
            android.widget.Toast.makeText(getContext(), R.string.internet_check_msg, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding every result lets the Facebook SDK pick out its own login result and call the
        // registered FacebookCallback.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The host activity implements this. onSignUpSuccess receives the server message, the status
     * string and the email, and onRegisterButtonClicked receives the raw enable flag.
     */
    public interface FragmentCallbacks {
        void onSignUpSuccess(String signUpResponseDto, String signUpStatus, String emailid);

        void onRegisterButtonClicked(String enableRegisterButtonStatus);
    }


}
