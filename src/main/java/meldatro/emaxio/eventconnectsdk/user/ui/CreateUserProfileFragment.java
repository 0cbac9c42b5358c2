/*
 * Lets the user edit their event profile, link Facebook or LinkedIn, pick interest tags, list work
 * experience and submit it all to the server. All edits collect in one shared request object held
 * by UserManager, so Facebook and LinkedIn results, AddWorkExperienceFragment and the form fields
 * all write to the same object that is finally sent. When the activity is created, the fragment
 * sets up check listeners, then loads the saved profile and fills the form; each resume redraws
 * the work-experience rows from the shared list. After a successful save, it stores the name and
 * image, finishes the host activity and opens the feed or the profile screen, depending on the
 * "source" argument.
 */
package meldatro.emaxio.eventconnectsdk.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;
import com.normelor.utils.FirebaseAnalyticsTracker;
import com.normelor.utils.FragmentHelper;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;
import com.normelor.utils.PreferenceManager;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.linkedin.platform.APIHelper;
import com.linkedin.platform.LISessionManager;
import com.linkedin.platform.errors.LIApiError;
import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.ApiListener;
import com.linkedin.platform.listeners.ApiResponse;
import com.linkedin.platform.listeners.AuthListener;
import com.linkedin.platform.utils.Scope;

import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.user.UserManager;
import meldatro.emaxio.eventconnectsdk.user.io.dto.CreateProfileRequestDto;
import meldatro.emaxio.eventconnectsdk.user.io.dto.CreateProfileResponseDto;
import meldatro.emaxio.eventconnectsdk.user.io.dto.FacebookResponseDTO;
import meldatro.emaxio.eventconnectsdk.user.io.dto.LinkedInResponse;
import meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto;
import meldatro.emaxio.util.EcPreferencesManager;
import meldatro.emaxio.util.EcUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

/**
 * This fragment is responsible for updating user profile
 */
public class CreateUserProfileFragment extends EcBaseFragment {

    /**
     * Also used as the request tag for UserManager calls and as the back-stack name when
     * AddWorkExperienceFragment is pushed.
     */
    public static final String TAG = CreateUserProfileFragment.class.getSimpleName();
    private Button mCreateProfileButton;
    private EditText mNameEditText;
    private EditText mWebsiteEditText;
    private EditText mSummaryEditText;
    private FrameLayout mUserProfileFramelayout;
    private ProgressBar mProgressBar;
    /**
     * Reassigned for every work-experience row drawn, so it only ever points at the checkbox of
     * the last row built.
     */
    private CheckBox mCurrentOrgCheckBox;
    /**
     * These three views are also rebound per row in fillUserWorkExperienceDetails and end up
     * holding the last row's views.
     */
    private TextView mDesignationText;
    private TextView mYearsOfExperience;
    private TextView mCompany;
    private TextView mLinkedIntxtView;
    private TextView mFacebookLinkText;
    private CallbackManager mCallbackManager;
    private AccessToken mAccessToken;
    /**
     * Set by casting the host activity in onAttach and cleared in onDetach; the update-success
     * callback relies on it being set.
     */
    private FragmentCallbacks fragmentCallbacks;
    private TextView mWorkExperienceTextView;
    private LinearLayout workExpLayout;
    private LinearLayout workExpLayoutNew;
    private NetworkImageView profileImage;
    private EditText mTagsEdtText;
    private FlowLayout mInterestTagsFlowlayout;
    /**
     * IDs of the chosen event tags. The fetched profile seeds it and tag taps toggle entries. On
     * submit the request object's eventTags is set to this same list.
     */
    private List<String> mSelectedTagsList;
    /**
     * The "source" argument. "social_login" makes the Facebook and LinkedIn fills prefer freshly
     * fetched IDs over stored ones. "login_screen" and "create_pin" send the user to the feed
     * after saving.
     */
    private String mRedirectSourceScreen;
    private CheckBox mMeetingRequestCheckBox, mShowContactRequest;
    /**
     * Both the Facebook and LinkedIn fills write under the same "User Profile Id" key, so
     * whichever runs last wins.
     */
    private Map<String, Object> mUserProfileMap;

    // This interface is being used as call back.
    // It will be used once user is successfully getting updated.
    // Containing activity has to implement this interface.
    public interface FragmentCallbacks {
        /**
         * Invoked once the server accepts the update, before preferences are written and the host
         * activity is finished.
         */
        void onUpdateProfileSuccess();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before the CallbackManager is created, so onActivityResult can
        // hand Facebook login results to mCallbackManager.
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        mCallbackManager = CallbackManager.Factory.create();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_user_profile, container, false);
        // The source is read before the views are filled, because the Facebook and LinkedIn fills
        // later compare against it.
        extractArguments();
        initViews(view);
        return view;
    }

    /**
     * Instantiates create user profile fragment
     *
     * @param redirectSourceScreen This is being source page and needs to verify after update profile success.
     * @return CreateUserProfileFragment instance
     */
    public static CreateUserProfileFragment newInstance(String redirectSourceScreen) {
        Bundle bundle = new Bundle();
        // The "source" key must match the one extractArguments reads back.
        bundle.putString("source", redirectSourceScreen);
        final CreateUserProfileFragment fragment = new CreateUserProfileFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Binds every view from the inflated layout, creates a fresh tag list and analytics map, then
     * wires the click handlers. It runs on every onCreateView, so references from an earlier view
     * are replaced.
     */
    private void initViews(View view) {
        mCreateProfileButton = (Button) view.findViewById(R.id.create_profile_btn);
        mNameEditText = (EditText) view.findViewById(R.id.full_name);
        mWebsiteEditText = (EditText) view.findViewById(R.id.website);
        mSummaryEditText = (EditText) view.findViewById(R.id.summary);
        mUserProfileFramelayout = (FrameLayout) view.findViewById(R.id.create_profile_parent_layout);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_viewprofile);
        mLinkedIntxtView = (TextView) view.findViewById(R.id.linkedin_view);
        mFacebookLinkText = (TextView) view.findViewById(R.id.facebook_view);
        mWorkExperienceTextView = (TextView) view.findViewById(R.id.add_exp_btn);
        workExpLayout = (LinearLayout) view.findViewById(R.id.work_exp_layout);
        workExpLayoutNew = (LinearLayout) view.findViewById(R.id.work_exp_layout_one);
        profileImage = (NetworkImageView) view.findViewById(R.id.profile_img);
        mTagsEdtText = (EditText) view.findViewById(R.id.tags_edt_txt);
        mInterestTagsFlowlayout = (FlowLayout) view.findViewById(R.id.interest_tags_flowlayout);
        mMeetingRequestCheckBox = (CheckBox) view.findViewById(R.id.meeting_request_chbx);
        mShowContactRequest = (CheckBox) view.findViewById(R.id.show_contact_number_chbx);
        // A new list is made each time the view is inflated, so tags picked before the view is
        // recreated are dropped until the next fetch refills them.
        mSelectedTagsList = new ArrayList<>();
        mUserProfileMap = new HashMap<>();
        setupClickListeners();
    }

    private void setupClickListeners() {
        mCreateProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit copies the form into the shared request object and sends it.
                generateRequestDto();
            }
        });

        mLinkedIntxtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeLinkedInSession();
            }
        });

        mFacebookLinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeFacebookLogin();
            }
        });

        mWorkExperienceTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened without an index, unlike the per-row edit buttons, which pass a row
                // position.
                final AddWorkExperienceFragment addWorkExperienceFragment = new AddWorkExperienceFragment();
                FragmentHelper.replaceAndAddContentFragment(getActivity(), R.id.fragment_container, addWorkExperienceFragment, TAG);
            }
        });
    }

    /**
     * Leaves mRedirectSourceScreen null when the fragment was created without arguments.
     */
    private void extractArguments() {
        // Retrieve source activity screen.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mRedirectSourceScreen = bundle.getString("source");
        }
    }

    private void initializeFacebookLogin() {

        // The registered handlers do nothing. The login result is picked up in onActivityResult
        // instead, by reading the current access token.
        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException error) {
                    }
                });

        // The fragment is passed as the caller, so the login result comes back to this fragment's
        // onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email", "user_friends"));

    }

    // Needs to hit once fragment gets to visible for the user.
    // We need to show pre filled data and all other information.
    private void fetchUserProfileData() {

        // Loads the profile for the stored profile ID. On success it hides the progress bar, shows
        // the form and sets the text fields from the server. It then applies any cached Facebook
        // and LinkedIn data, which can overwrite the name, summary and image just set.
        UserManager.getInstance().fetchParticipantDetails(getContext(), TAG, EcPreferencesManager.getInstance(getContext()).getUserProfileId(), new Callback<ViewProfileResponseDto>() {
            @Override
            public void onSuccess(ViewProfileResponseDto viewProfileResponseDto) {

                if (getActivity() == null || getActivity() == null || viewProfileResponseDto == null || viewProfileResponseDto.profile == null)
                    return;

                // Name and website are blanked before being set again from the server response.
                clearAllFields();

                mProgressBar.setVisibility(View.GONE);
                mUserProfileFramelayout.setVisibility(View.VISIBLE);
                mNameEditText.setText(viewProfileResponseDto.profile.name);
                mWebsiteEditText.setText(viewProfileResponseDto.profile.website);
                mSummaryEditText.setText(viewProfileResponseDto.profile.summary);
                mTagsEdtText.setText(viewProfileResponseDto.profile.tags);

                // Order matters: Facebook then LinkedIn run after the server values, so a cached
                // LinkedIn name and summary win over both Facebook and the server copy.
                fillFacebookProfileData();
                fillLinkedInProfileData();
                // The default image shows while the URL loads or when the profile has no image.
                profileImage.setDefaultImageResId(EcUtility.getRandomProfileResource(getContext()));
                profileImage.setImageUrl(viewProfileResponseDto.profile.image, ImageCacheManager.getInstance(getContext()).getImageLoader());

                // setChecked fires the listeners set in setConnectOptions, which copy these server
                // values into the request object.
                if (viewProfileResponseDto.profile.meetingRequest) {
                    mMeetingRequestCheckBox.setChecked(true);
                } else {
                    mMeetingRequestCheckBox.setChecked(false);
                }

                if (viewProfileResponseDto.profile.showContactNo) {
                    mShowContactRequest.setChecked(true);
                } else {
                    mShowContactRequest.setChecked(false);
                }

                // Saved tag IDs are added before the tag views are built, so setInterestsTags can
                // highlight the ones already chosen.
                if (viewProfileResponseDto.profile.selectedEventsTags != null && !viewProfileResponseDto.profile.selectedEventsTags.isEmpty()) {
                    for (ViewProfileResponseDto.SelectedEventsTags selectedEventsTags : viewProfileResponseDto.profile.selectedEventsTags) {
                        mSelectedTagsList.add(selectedEventsTags.id);
                    }
                }

                // Profile was already checked for null at the top of this callback.
                if (viewProfileResponseDto.profile != null && viewProfileResponseDto.profile.organiserEventTags != null && !viewProfileResponseDto.profile.organiserEventTags.isEmpty()) {

                    // One tappable chip per organiser tag is appended to the flow layout.
                    for (ViewProfileResponseDto.OrganizerEventTags organizerEventTags : viewProfileResponseDto.profile.organiserEventTags) {
                        mInterestTagsFlowlayout.addView(setInterestsTags(organizerEventTags.id, organizerEventTags.tagName));
                    }
                }

                // Prefill logic should be implemented here
                // So in case facebook link feature is used. We need to prefill it.
                preFillFacebookProfileData(viewProfileResponseDto);

            }

            @Override
            public void onError(MeldatroError meldatroError) {
                // On failure the progress bar is hidden and the error logged; nothing is shown to
                // the user.
                if (getActivity() != null) {
                    mProgressBar.setVisibility(View.GONE);

                    Log.d("", "" + meldatroError);
                }
            }
        });
    }

    /**
     * Clears the rows, then for each server entry writes company and designation into
     * UserManager.mWorkExperience and appends it to the request's work-experience list. It redraws
     * the rows only when the server sent at least one entry.
     */
    private void showWorkExperience(ViewProfileResponseDto viewProfileResponseDto) {
        workExpLayout.removeAllViews();

        if (viewProfileResponseDto.profile != null && viewProfileResponseDto.profile.workExperience != null && !viewProfileResponseDto.profile.workExperience.isEmpty()) {
            for (ViewProfileResponseDto.WorkExperience workExperience : viewProfileResponseDto.profile.workExperience) {
                UserManager.getInstance().mWorkExperience.company = workExperience.company;
                UserManager.getInstance().mWorkExperience.designation = workExperience.designation;

                Log.d(TAG, "Comp:=" + UserManager.getInstance().mWorkExperience.company);
                Log.d(TAG, "Desig" + UserManager.getInstance().mWorkExperience.designation);

                UserManager.getInstance().createProfileRequestDto.workEperience.add(UserManager.getInstance().mWorkExperience);
            }

            fillUserWorkExperienceDetails();
        }
    }

    /**
     * The Facebook label follows the stored profile: a non-empty facebookId shows "Facebook
     * Linked" with the selected icon, otherwise "Link Facebook" with the plain icon.
     */
    private void preFillFacebookProfileData(ViewProfileResponseDto viewProfileResponseDto) {

        if (!TextUtils.isEmpty(viewProfileResponseDto.profile.facebookId)) {
            mFacebookLinkText.setText("Facebook Linked");
            mFacebookLinkText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fb_slct_ic, 0, 0, 0);
        } else {
            mFacebookLinkText.setText("Link Facebook");
            mFacebookLinkText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fb_ic, 0, 0, 0);
        }
    }

    /**
     * Uses the Facebook data cached on UserManager by fetchFacebookUserdetails. If present, it
     * blanks name and website and writes the "first last" name to the form and the request; for
     * example, first_name "A" and last_name "B" give "A B". It then picks the Facebook ID, pushes
     * an analytics event and marks the link as done. With no cached data it only resets the label.
     */
    private void fillFacebookProfileData() {

        FacebookResponseDTO facebookResponseDTO = UserManager.getInstance().facebookResponseDTO;
        if (facebookResponseDTO != null) {
            clearAllFields();
            String name = String.format("%s %s", facebookResponseDTO.first_name, facebookResponseDTO.last_name);
            mNameEditText.setText(name);
            UserManager.getInstance().createProfileRequestDto.name = name;

            // For social login the freshly fetched Facebook ID is used. Otherwise the stored
            // profile's facebookId is kept when non-empty, and the request's current value is left
            // untouched when it is empty.
            if ("social_login".equals(mRedirectSourceScreen))
                UserManager.getInstance().createProfileRequestDto.facebookId = facebookResponseDTO.id;
            else {
                if (UserManager.getInstance().mViewProfileResponseDtoResponse != null && UserManager.getInstance().mViewProfileResponseDtoResponse.profile != null && !TextUtils.isEmpty(UserManager.getInstance().mViewProfileResponseDtoResponse.profile.facebookId))
                    UserManager.getInstance().createProfileRequestDto.facebookId = UserManager.getInstance().mViewProfileResponseDtoResponse.profile.facebookId;
            }
            mUserProfileMap.put("User Profile Id", UserManager.getInstance().createProfileRequestDto.facebookId);
            try {

                // CleverTap exceptions are caught and only printed, so missing CleverTap setup
                // does not stop the form from being filled.
                CleverTapAPI cleverTapAPI = CleverTapAPI.getInstance(getContext());
                cleverTapAPI.event.push("Linked Facebook");
            } catch (CleverTapMetaDataNotFoundException e) {
                e.printStackTrace();
            } catch (CleverTapPermissionsNotSatisfied cleverTapPermissionsNotSatisfied) {
                cleverTapPermissionsNotSatisfied.printStackTrace();
            }

            mFacebookLinkText.setText("Facebook Linked");
            mFacebookLinkText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fb_slct_ic, 0, 0, 0);

        } else {
            mFacebookLinkText.setText("Link Facebook");
            mFacebookLinkText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fb_ic, 0, 0, 0);
        }
    }

    /**
     * Uses the LinkedIn data cached on UserManager. Both branches dismiss the progress dialog that
     * initializeLinkedInSession opened.
     */
    private void fillLinkedInProfileData() {
        LinkedInResponse linkedInResponse = UserManager.getInstance().linkedInResponse;
        if (linkedInResponse != null) {
            dismissDialog();

            Log.d(TAG, "EmailId" + linkedInResponse.emailAddress);
            Log.d(TAG, "firstName" + linkedInResponse.firstName);
            Log.d(TAG, "lastname" + linkedInResponse.lastName);
            Log.d(TAG, "headline" + linkedInResponse.headline);
            Log.d(TAG, "publicProfile" + linkedInResponse.publicProfileUrl);

            if ("social_login".equals(mRedirectSourceScreen)) {
                UserManager.getInstance().createProfileRequestDto.linkedinId = linkedInResponse.id;
                UserManager.getInstance().createProfileRequestDto.linkedInProfileUrl = linkedInResponse.publicProfileUrl;
                Log.d(TAG, "" + UserManager.getInstance().createProfileRequestDto.linkedInProfileUrl);
            } else {
                // Outside social login, the stored linkedinId and URL are reused only when the
                // stored profile has a non-empty id and linkedInProfileUrl. Otherwise the freshly
                // fetched LinkedIn ID and URL are used.
                if (UserManager.getInstance().mViewProfileResponseDtoResponse != null && UserManager.getInstance().mViewProfileResponseDtoResponse.profile != null && !TextUtils.isEmpty(UserManager.getInstance().mViewProfileResponseDtoResponse.profile.id) && !TextUtils.isEmpty(UserManager.getInstance().mViewProfileResponseDtoResponse.profile.linkedInProfileUrl)) {
                    UserManager.getInstance().createProfileRequestDto.linkedinId = UserManager.getInstance().mViewProfileResponseDtoResponse.profile.linkedinId;
                    UserManager.getInstance().createProfileRequestDto.linkedInProfileUrl = UserManager.getInstance().mViewProfileResponseDtoResponse.profile.linkedInProfileUrl;
                    Log.d(TAG, "" + UserManager.getInstance().mViewProfileResponseDtoResponse.profile.linkedInProfileUrl);

                } else {
                    UserManager.getInstance().createProfileRequestDto.linkedInProfileUrl = linkedInResponse.publicProfileUrl;
                    UserManager.getInstance().createProfileRequestDto.linkedinId = linkedInResponse.id;
                }
            }

            mUserProfileMap.put("User Profile Id", UserManager.getInstance().createProfileRequestDto.linkedinId);
            try {
                CleverTapAPI cleverTapAPI = CleverTapAPI.getInstance(getContext());
                cleverTapAPI.event.push("Linked LinkedIn");
            } catch (CleverTapMetaDataNotFoundException e) {
                e.printStackTrace();
            } catch (CleverTapPermissionsNotSatisfied cleverTapPermissionsNotSatisfied) {
                cleverTapPermissionsNotSatisfied.printStackTrace();
            }


            // The LinkedIn name, headline and picture overwrite both the form and the request
            // object; the headline becomes the summary.
            String name = String.format("%s %s", linkedInResponse.firstName, linkedInResponse.lastName);
            mNameEditText.setText(name);
            UserManager.getInstance().createProfileRequestDto.name = name;
            String summary = linkedInResponse.headline;
            mSummaryEditText.setText(summary);
            UserManager.getInstance().createProfileRequestDto.summary = summary;
            // Image should be pre filled.
            UserManager.getInstance().createProfileRequestDto.image = linkedInResponse.pictureUrl;
            ImageLoader imageLoader = ImageCacheManager.getInstance(getContext()).getImageLoader();
            profileImage.setImageUrl(linkedInResponse.pictureUrl, imageLoader);
            mLinkedIntxtView.setText("LinkedIn Linked");
            mLinkedIntxtView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.linkedin_slct_ic, 0, 0, 0);
        } else {
            dismissDialog();
            mLinkedIntxtView.setText("Link LinkedIn");
            mLinkedIntxtView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.linkedin_ic, 0, 0, 0);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The form is shown on every resume, even before the profile fetch returns.
        mProgressBar.setVisibility(View.GONE);
        mUserProfileFramelayout.setVisibility(View.VISIBLE);
        // Rows are cleared first; without this, every return to the fragment would append the same
        // entries again.
        workExpLayout.removeAllViews();
        Log.d(TAG, "onResume");
        // Redraws from the shared list, so entries added or edited in AddWorkExperienceFragment
        // show up after the back stack returns here.
        fillUserWorkExperienceDetails();

    }

    private void fillUserWorkExperienceDetails() {
        // Draws one row per entry in the request's work-experience list. The position label is the
        // list index plus one, so the third entry shows "3. ".
        for (final CreateProfileRequestDto.WorkExperience workExperience : UserManager.getInstance().createProfileRequestDto.workEperience) {

            final View view = LayoutInflater.from(getContext()).inflate(R.layout.exp_display_layout, workExpLayout, false);
            mDesignationText = (TextView) view.findViewById(R.id.designation_txt);
            mDesignationText.setText(workExperience.designation);
            mCompany = (TextView) view.findViewById(R.id.company_txt);
            mCompany.setText(workExperience.company);
            mYearsOfExperience = (TextView) view.findViewById(R.id.pos_txt);
            final String positionText = String.valueOf(UserManager.getInstance().createProfileRequestDto.workEperience.indexOf(workExperience) + 1) + ". ";
            Log.d(TAG, "" + positionText);
            mYearsOfExperience.setText(positionText);
            mCurrentOrgCheckBox = (CheckBox) view.findViewById(R.id.is_current_pos);
            // Toggling the box writes isCurrent straight onto that entry of the shared list. The
            // box's initial state is not set from the entry here.
            mCurrentOrgCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    workExperience.isCurrent = isChecked;
                }
            });

            final ImageButton editImgBtn = (ImageButton) view.findViewById(R.id.edit_btn);
            // The tag is the child count before this row is added, which is the row's zero-based
            // index; the third row gets 2. The edit button passes it to
            // AddWorkExperienceFragment.newInstance.
            editImgBtn.setTag(workExpLayout.getChildCount());
            editImgBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentHelper.replaceAndAddContentFragment(getActivity(), R.id.fragment_container, AddWorkExperienceFragment.newInstance((Integer) v.getTag()), TAG);
                }
            });

            workExpLayout.addView(view);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The check listeners are attached before the fetch, so the setChecked calls made when the
        // profile arrives also reach the request object.
        setConnectOptions();
        fetchUserProfileData();

        Log.d(TAG, "onActivityCreated");
    }

    private void setConnectOptions() {
        View view = getView();
        // Listeners are only attached when the fragment has a view.
        if (view != null) {

            mMeetingRequestCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    UserManager.getInstance().createProfileRequestDto.meetingRequest = isChecked;
                }
            });

            mShowContactRequest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    UserManager.getInstance().createProfileRequestDto.showContactNo = isChecked;
                }
            });
        }

    }

    private void generateRequestDto() {

        // If no request object exists yet, a new empty one is created and sent without the form
        // values. Otherwise the text fields, stored access token, free-text tags and selected tag
        // IDs are copied in.
        if (UserManager.getInstance().createProfileRequestDto != null) {
            UserManager.getInstance().createProfileRequestDto.name = mNameEditText.getText().toString();
            UserManager.getInstance().createProfileRequestDto.website = mWebsiteEditText.getText().toString();
            UserManager.getInstance().createProfileRequestDto.summary = mSummaryEditText.getText().toString();
            UserManager.getInstance().createProfileRequestDto.accessToken = EcPreferencesManager.getInstance(getContext()).getAccessToken();
            UserManager.getInstance().createProfileRequestDto.tags = mTagsEdtText.getText().toString();
            UserManager.getInstance().createProfileRequestDto.eventTags = new ArrayList<>();
            UserManager.getInstance().createProfileRequestDto.eventTags = mSelectedTagsList;
        } else {
            UserManager.getInstance().createProfileRequestDto = new CreateProfileRequestDto();
        }

        // The dialog stays up until the success or error callback dismisses it.
        displayDialog();

        UserManager.getInstance().updateProfileOfUser(getContext(), UserManager.getInstance().createProfileRequestDto, TAG, new Callback<CreateProfileResponseDto>() {
            @Override
            public void onSuccess(CreateProfileResponseDto createProfileResponseDto) {

                // Results that arrive after the fragment has lost its activity are ignored.
                if (getActivity() == null)
                    return;

                fragmentCallbacks.onUpdateProfileSuccess();
                PreferenceManager.getInstance(getContext()).setUserName(UserManager.getInstance().createProfileRequestDto.name);
                // The phone number is stored only when the request carries a non-empty mobile
                // number.
                if (!TextUtils.isEmpty(UserManager.getInstance().createProfileRequestDto.mobileNumber)) {
                    PreferenceManager.getInstance(getContext()).setPhoneNo(UserManager.getInstance().createProfileRequestDto.mobileNumber);
                }
                EcPreferencesManager.getInstance(getContext()).setUserName(UserManager.getInstance().createProfileRequestDto.name);
                EcPreferencesManager.getInstance(getContext()).setUserProfileImage(UserManager.getInstance().createProfileRequestDto.image);

                if (createProfileResponseDto != null && createProfileResponseDto.message != null && !createProfileResponseDto.message.isEmpty()) {
                    Toast.makeText(getContext(), createProfileResponseDto.message, Toast.LENGTH_LONG).show();
                }

                dismissDialog();

                // The profile-created flags are written before the host activity finishes.
                EcPreferencesManager.getInstance(getContext()).setProfileCreatedSuccessfully(true);
                EcPreferencesManager.getInstance(getContext()).setUserProfileCreationStatus(true);
                // The host activity is finished first; the next screen is then started from the
                // context captured just after.
                getActivity().finish();

                Context context = getContext();
                sendFirebaseAnalytics(context);
                // "login_screen" and "create_pin" open FeedActivity through startActivitySafely.
                // Any other source opens ViewProfileActivity, with "account_id" set to the stored
                // profile ID.
                switch (mRedirectSourceScreen) {

                    case "login_screen":
                    case "create_pin":

                        // If user is onboarding success only show feed activity
                        Intent intent = new Intent(context, FeedActivity.class);
                        startActivitySafely(intent);
                        break;

                    default:
                        final Intent viewProfileIntent = new Intent(context, ViewProfileActivity.class);
                        viewProfileIntent.putExtra("account_id", EcPreferencesManager.getInstance(getContext()).getUserProfileId());
                        startActivity(viewProfileIntent);
                        break;

                }

            }

            @Override
            public void onError(MeldatroError error) {


                // On error only the dialog is dismissed; no message is shown.
                if (getActivity() == null)
                    return;
                dismissDialog();
            }
        });
    }

    private void sendFirebaseAnalytics(Context context) {
        // Sends the profile ID, name, image and mobile number from the request object; fields that
        // were never set go in as null strings.
        Bundle analytics = new Bundle();
        analytics.putString("profile_updated", EcPreferencesManager.getInstance(getContext()).getUserProfileId());
        analytics.putString("user_name", UserManager.getInstance().createProfileRequestDto.name);
        analytics.putString("user_image", UserManager.getInstance().createProfileRequestDto.image);
        analytics.putString("user_mobile_number", UserManager.getInstance().createProfileRequestDto.mobileNumber);
        FirebaseAnalyticsTracker.geFirebaseAnalytics(context).logEvent("profile_updated_successfully", analytics);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // FragmentCallbacks.
        fragmentCallbacks = (FragmentCallbacks) getActivity();
        Log.d(TAG, "OnAttach");
    }

    @Override
    public void onDetach() {
        // Both references are dropped on detach, so any callback arriving later must not rely on
        // them.
        this.mCallbackManager = null;
        this.fragmentCallbacks = null;
        super.onDetach();

        if (getActivity() != null)
            dismissDialog();
    }


    /**
     * Shows the progress dialog and starts a LinkedIn session with basic-profile and email scopes.
     * On auth success it fetches the member profile; on auth error it logs and dismisses the
     * dialog.
     */
    private void initializeLinkedInSession() {
        displayDialog();

        final Scope scope = Scope.build(Scope.R_BASICPROFILE, Scope.R_EMAILADDRESS);

        // The auth result returns through the LinkedIn session manager; the dialog shown above is
        // dismissed by fillLinkedInProfileData, or here on an auth error.
        LISessionManager.getInstance(getActivity()).init(getActivity(), scope, new AuthListener() {

            @Override
            public void onAuthSuccess() {
                // Auth results that arrive after the fragment has lost its activity are ignored.
                if (getActivity() == null)
                    return;

                onLinkedInInstanceSuccess();
            }

            @Override
            public void onAuthError(LIAuthError liAuthError) {
                if (getActivity() == null)
                    return;

                Log.d(TAG, "" + liAuthError);
                dismissDialog();
            }
        }, false);

    }

    private void onLinkedInInstanceSuccess() {
        // Requests the member's id, names, headline, public profile URL, picture URLs and email
        // address in one call.
        String url = "https://api.linkedin.com/v1/people/~:(id,first-name,last-name,headline,public-profile-url,picture-url,email-address,picture-urls::(original))";

        final APIHelper apiHelper = APIHelper.getInstance(getActivity().getApplicationContext());
        apiHelper.getRequest(getActivity().getApplicationContext(), url, new ApiListener() {
            @Override
            public void onApiSuccess(ApiResponse apiResponse) {
                if (getActivity() == null || apiResponse == null)
                    return;

                final Gson gson = new Gson();
                // The JSON is parsed with Gson into LinkedInResponse and cached on UserManager,
                // where fillLinkedInProfileData and later fetches read it.
                UserManager.getInstance().linkedInResponse = gson.fromJson(apiResponse.getResponseDataAsString(), LinkedInResponse.class);

                clearAllFields();

                fillLinkedInProfileData();


            }

            @Override
            public void onApiError(LIApiError liApiError) {
                if (getActivity() == null || liApiError == null)
                    return;
                // API errors are only logged.
                Log.d(TAG, "" + liApiError);
            }
        });

    }

    /**
     * Only name and website are cleared; summary and tags keep their text.
     */
    private void clearAllFields() {
        mNameEditText.setText("");
        mWebsiteEditText.setText("");
    }

    /**
     * Builds one tag chip with the tag ID stored as the view tag. It starts highlighted when the
     * ID is already in mSelectedTagsList.
     */
    private View setInterestsTags(String id, String topicName) {

        final View view = LayoutInflater.from(getContext()).inflate(R.layout.create_profile_tags_layout_item, mInterestTagsFlowlayout, false);
        final TextView mTagsText = (TextView) view.findViewById(R.id.tags_text);
        mTagsText.setText(topicName);
        mTagsText.setTag(id);

        if (mSelectedTagsList.contains(id)) {
            setHighlightedBackground(mTagsText);
        }

        mTagsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap first resets the chip to black text on the default background, then
                // toggles it. An unselected ID is highlighted and added; a selected one is removed
                // and shown on the white background.
                mTagsText.setTextColor(getActivity().getResources().getColor(R.color.black));
                mTagsText.setBackgroundResource(R.drawable.tag_item_background);

                if (!mSelectedTagsList.contains(v.getTag())) {
                    setHighlightedBackground(mTagsText);
                    mSelectedTagsList.add((String) v.getTag());
                } else {
                    mSelectedTagsList.remove(v.getTag());
                    setNormalBackground(mTagsText);
                }
            }
        });

        return view;
    }


    /**
     * The selected look: white text on the default tag background.
     */
    private void setHighlightedBackground(TextView textView) {
        textView.setTextColor(getActivity().getResources().getColor(R.color.white));
        textView.setBackgroundResource(R.drawable.tag_item_background);
    }

    /**
     * The unselected look: black text on the white tag background.
     */
    private void setNormalBackground(TextView textView) {
        textView.setTextColor(getActivity().getResources().getColor(R.color.black));
        textView.setBackgroundResource(R.drawable.tag_item_background_white);
    }

    /**
     * Shows the dialog and asks the Facebook Graph "me" endpoint for basic fields. On a non-null
     * result it caches a FacebookResponseDTO, writes the name, Facebook ID and an image URL built
     * from the ID into the request object, and updates the form.
     */
    private void fetchFacebookUserdetails(AccessToken accessToken) {
        displayDialog();
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id, first_name, last_name, email,gender, birthday, location");
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject jsonObject, GraphResponse response) {
                        // The dialog is dismissed as soon as any response arrives, including an
                        // empty one.
                        dismissDialog();
                        if (jsonObject != null) {
                            try {
                                UserManager.getInstance().facebookResponseDTO = new FacebookResponseDTO();
                                UserManager.getInstance().facebookResponseDTO.id = jsonObject.optString("id");
                                UserManager.getInstance().facebookResponseDTO.first_name = jsonObject.optString("first_name");
                                UserManager.getInstance().facebookResponseDTO.last_name = jsonObject.optString("last_name");
                                UserManager.getInstance().facebookResponseDTO.gender = jsonObject.optString("gender");
                                UserManager.getInstance().facebookResponseDTO.email = jsonObject.optString("email");
                                UserManager.getInstance().facebookResponseDTO.link = jsonObject.optString("picture");
                                UserManager.getInstance().createProfileRequestDto.name = jsonObject.optString("first_name") + " " + jsonObject.optString("last_name");
                                mNameEditText.setText(UserManager.getInstance().createProfileRequestDto.name);

                                mFacebookLinkText.setText("Facebook Linked");
                                // The link text is disabled after a successful fetch, so it cannot
                                // be tapped again in this view.
                                mFacebookLinkText.setEnabled(false);
                                UserManager.getInstance().createProfileRequestDto.facebookId = jsonObject.optString("id");
                                UserManager.getInstance().createProfileRequestDto.image = "https://graph.facebook.com/" + jsonObject.optString("id") + "/picture?type=large";
                                profileImage.setImageUrl(UserManager.getInstance().createProfileRequestDto.image, ImageCacheManager.getInstance(getContext()).getImageLoader());

                            } catch (Exception e) {
                                dismissDialog();
                                e.printStackTrace();
                            }
                            // Logging out of the Facebook SDK happens after every non-null
                            // response, even if filling the fields threw.
                            LoginManager.getInstance().logOut();
                        }
                    }
                });
        request.setParameters(parameters);
        // The single request is wrapped in a batch and run asynchronously; the batch callback does
        // nothing.
        GraphRequestBatch batch = new GraphRequestBatch(request);
        batch.addCallback(new GraphRequestBatch.Callback() {
            @Override
            public void onBatchCompleted(GraphRequestBatch graphRequests) {

            }
        });
        batch.executeAsync();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the Facebook callback manager first so the SDK can finish its login
        // handling.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Runs for any activity result: whenever a current Facebook token exists, the profile
        // details are fetched again.
        if (accessToken != null) {
            fetchFacebookUserdetails(accessToken);
        }
    }
}
