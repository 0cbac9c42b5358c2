/*
 * Shows one event attendee's profile, either as native cards filled from a server response or as a
 * web page loaded from the profile's website URL. newInstance stores the attendee in the
 * arguments, and onCreateView reads it back and sets up the header. onActivityCreated then
 * requests the full profile through UserManager using the attendee's profileId. The success
 * callback picks the web page or setUiData based on the app config and the response. setUiData
 * shows the cards, hides those whose data is empty, and wires the contact, chat, meeting and
 * social buttons to start other activities.
 */
package meldatro.emaxio.eventconnectsdk.user.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.beltabex.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.normelor.utils.AnalyticsHelper;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.databinding.FragmentViewProfileListBinding;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.eventconnectsdk.polls.ui.MultipleSurveyListActivity;
import meldatro.emaxio.eventconnectsdk.user.UserManager;
import meldatro.emaxio.eventconnectsdk.user.customviews.ProfileSpeakerSessionsLayout;
import meldatro.emaxio.eventconnectsdk.user.customviews.UserWorkExperienceCustomLayout;
import meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto;
import meldatro.emaxio.feed.ui.TermsAndConditionsActivity;
import meldatro.emaxio.meetingRequest.ui.MeetingRequestFormActivity;
import meldatro.emaxio.util.CircularNetworkImageView;
import meldatro.emaxio.util.EcPreferencesManager;
import meldatro.eventconnectsdk.util.BlurImageView;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class ViewProfileFragment extends EcBaseFragment {

    /**
     * Serves as both the log tag and the request tag passed to fetchParticipantDetails.
     */
    private static final String TAG = ViewProfileFragment.class.getSimpleName();

    private ProgressBar mProgressBar;
    public BlurImageView blurProfileImageView;
    /**
     * The key holds the whole Attendee parcelable, not only an id, despite its name.
     */
    public static final String ACCOUNT_ID = "account_id";
    /**
     * Filled by extractArguments; stays null when the fragment has no arguments. onActivityCreated
     * reads attendee.profileId, so the fragment must be created through newInstance.
     */
    private ParticipantsDetailsResponseDto.Attendee attendee;
    private FlowLayout mFlowLayoutTags;
    private ProfileSpeakerSessionsLayout mProfileSpeakerSessionsLayout;
    private UserWorkExperienceCustomLayout mUserWorkExperienceCustomLayout;
    private TextView mErrorText;

    /**
     * Kept as a field so setUiData can bind the response object and reach the website card and
     * text through generated fields.
     */
    private FragmentViewProfileListBinding mViewProfileListBinding;
    private FrameLayout mFrameLayout;

    TextView nameView;
    private WebView mViewProfileWebView;


  public   ImageView linkedInImage, facebookImage;

    private CircularNetworkImageView profileImage;


    /**
     * Creates the fragment with the attendee parcelled under ACCOUNT_ID, so the system can restore
     * it from the arguments when it recreates the fragment.
     */
    public static ViewProfileFragment newInstance(ParticipantsDetailsResponseDto.Attendee attendee) {
        ViewProfileFragment viewProfileFragment = new ViewProfileFragment();
        Bundle args = new Bundle();
        args.putParcelable(ACCOUNT_ID, attendee);
        viewProfileFragment.setArguments(args);
        return viewProfileFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root and the framework adds it to
        // the container.
        mViewProfileListBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_view_profile_list, container, false);
        // Must run before initViews, which reads attendee to fill the name and images.
        extractArguments();
        initViews(mViewProfileListBinding.getRoot());
        return mViewProfileListBinding.getRoot();
    }

    /**
     * Looks up the views and decides what shows before the network response arrives. If the
     * web-view config value is set, the header and engage buttons are hidden and the progress bar
     * is left visible until the response. Otherwise the attendee's name and images appear at once.
     */
    private void initViews(View rootView) {
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.progressbar_viewprofile);
        mFrameLayout= (FrameLayout) rootView.findViewById(R.id.viewprofile_parent_layout);
        linkedInImage = (ImageView) rootView.findViewById(R.id.linked_in_img);
        facebookImage = (ImageView) rootView.findViewById(R.id.facebook_img);
        mErrorText = (TextView) rootView.findViewById(R.id.error_text);
        mProfileSpeakerSessionsLayout = (ProfileSpeakerSessionsLayout) rootView.findViewById(R.id.speaker_session_layout);
        mUserWorkExperienceCustomLayout = (UserWorkExperienceCustomLayout) rootView.findViewById(R.id.work_experience_custom_layout);
        blurProfileImageView = (BlurImageView) rootView.findViewById(R.id.full_bg_image_view);
        mViewProfileWebView= (WebView)rootView.findViewById(R.id.viewProfileWebView);
        nameView= (TextView) rootView.findViewById(R.id.name);
        profileImage= (CircularNetworkImageView) rootView.findViewById(R.id.profile_image);



          if("square".equals("square")) {
                profileImage.setCircularImage(false);
            }else {
                profileImage.setCircularImage(true);
            }



        // The config holds the web-view option deep in nested objects, so each level is
        // null-checked before showUserProfileWebview is tested for content. A null or empty value
        // takes the native path.
        if(ConfigManager.getInstance().mEventAppConfig!=null&&ConfigManager.getInstance().mEventAppConfig.appConfig!=null
                && ConfigManager.getInstance().mEventAppConfig.appConfig.viewUserProfile!=null && ConfigManager.getInstance().mEventAppConfig.appConfig.viewUserProfile.showUserProfileWebview!=null && !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.appConfig.viewUserProfile.showUserProfileWebview)){
            mFrameLayout.setVisibility(View.GONE);
            profileImage.setVisibility(View.GONE);
            rootView.findViewById(R.id.engage_layout).setVisibility(View.GONE);

        }
        else {

            // In the native path the header comes straight from the attendee passed in, and
            // setUiData later fills the rest.
            mProgressBar.setVisibility(View.GONE);
            mFrameLayout.setVisibility(View.VISIBLE);
            profileImage.setVisibility(View.VISIBLE);
            // Images load through the shared Volley ImageLoader from ImageCacheManager, so both
            // image views can use its cache.
            ImageLoader mImageLoader = ImageCacheManager.getInstance(getContext()).getImageLoader();
            profileImage.setImageUrl(attendee.image, mImageLoader);

            if (attendee != null) {
                nameView.setText(attendee.attendeeName);
                blurProfileImageView.setImageUrl(attendee.image,mImageLoader);
            }

            // setTransitionName needs API 21, so older devices skip it. The names come from string
            // resources so they can match the shared-element names the opening screen used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (attendee != null) {
                    blurProfileImageView.setTransitionName(getString(R.string.profile_img_string));
                    nameView.setTransitionName(getString(R.string.profile_name));
                }
            }
        }
    }

    /**
     * Only a non-null arguments bundle is read. Otherwise attendee keeps its current value.
     */
    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            attendee = bundle.getParcelable(ACCOUNT_ID);
        }
    }

    /**
     * The request starts here, after onCreateView, so the callbacks can rely on the views that
     * initViews found.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The error text starts hidden, and only onError makes it visible.
        mErrorText.setVisibility(View.GONE);
        UserManager.getInstance().fetchParticipantDetails(getContext(), TAG, attendee.profileId, new Callback<ViewProfileResponseDto>() {
            @Override
            public void onSuccess(ViewProfileResponseDto viewProfileResponseDto) {

                // The response can arrive after the fragment has left its activity. A null
                // activity means no UI work is done.
                if (getActivity() != null) {
                    // The web page is used only when the config value is set and the response has
                    // a non-empty websiteUrl. For example, with the config value set but an empty
                    // websiteUrl, the native cards from setUiData are shown.
                    if(ConfigManager.getInstance().mEventAppConfig!=null&&ConfigManager.getInstance().mEventAppConfig.appConfig!=null
                            && ConfigManager.getInstance().mEventAppConfig.appConfig.viewUserProfile!=null && ConfigManager.getInstance().mEventAppConfig.appConfig.viewUserProfile.showUserProfileWebview!=null && !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.appConfig.viewUserProfile.showUserProfileWebview) && viewProfileResponseDto.profile != null && !TextUtils.isEmpty(viewProfileResponseDto.profile.websiteUrl)) {
                        setViewProfileWebView(viewProfileResponseDto);
                    }
                    else {
                        setUiData(viewProfileResponseDto);
                    }
                }
            }

            @Override
            public void onError(MeldatroError error) {
                if (getActivity() != null) {
                    mProgressBar.setVisibility(View.GONE);
                    // On failure the progress bar is hidden and the error text is shown.
                    mErrorText.setVisibility(View.VISIBLE);
                 // The error is logged with an empty tag.
                 Log.d("","" +error);
                }
            }
        });
    }

    /**
     * Opens linkedInProfileUrl with ACTION_VIEW. It reads the response cached in
     * UserManager.mViewProfileResponseDtoResponse, not a response passed in. It does nothing when
     * that response, its profile or the URL is missing.
     */
    public void onOpenProfileClicked() {
        ViewProfileResponseDto viewProfileResponseDto = UserManager.getInstance().mViewProfileResponseDtoResponse;
        if (viewProfileResponseDto != null && viewProfileResponseDto.profile != null && !TextUtils.isEmpty(viewProfileResponseDto.profile.linkedInProfileUrl)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(viewProfileResponseDto.profile.linkedInProfileUrl));
            startActivity(intent);
        }
    }

    /**
     * Called only when profile.websiteUrl is non-empty, so loadUrl always gets a URL. Setting a
     * WebViewClient keeps page navigation inside this view instead of handing it to a browser app.
     */
    private void  setViewProfileWebView(ViewProfileResponseDto viewProfileResponseDto){
        profileImage.setVisibility(View.GONE);
        mViewProfileWebView.setVisibility(View.VISIBLE);
        mFrameLayout.setVisibility(View.VISIBLE);
        mViewProfileWebView.setWebViewClient(new WebViewClient());
        // JavaScript, database and DOM storage are turned on for pages that need scripts or client
        // storage. Built-in zoom allows pinch zooming.
        mViewProfileWebView.getSettings().setJavaScriptEnabled(true);
        mViewProfileWebView.getSettings().setDatabaseEnabled(true);
        mViewProfileWebView.getSettings().setDomStorageEnabled(true);
        mViewProfileWebView.getSettings().setBuiltInZoomControls(true);
        mViewProfileWebView.loadUrl(viewProfileResponseDto.profile.websiteUrl);
    }

    /**
     * Fills the native profile from the response. Only a live view and a non-null profile get past
     * the first check; otherwise nothing beyond the frame and progress bar changes.
     */
    private void setUiData(final ViewProfileResponseDto viewProfileResponseDto) {
        mFrameLayout.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        // getView is null once the fragment's view is destroyed, which the guard below catches.
        View rootView = getView();
        if (rootView != null && viewProfileResponseDto.profile != null) {

            final ImageView chatMessage = (ImageView) rootView.findViewById(R.id.chat_btn);
            profileImage.setVisibility(View.VISIBLE);
            ImageLoader mImageLoader = ImageCacheManager.getInstance(getContext()).getImageLoader();
            profileImage.setImageUrl(attendee.image, mImageLoader);

            // A null speakerSessions counts as no speaker sessions. The chat button is shown
            // only for profiles without speaker sessions.
            if (viewProfileResponseDto.profile.speakerSessions == null || viewProfileResponseDto.profile.speakerSessions.isEmpty()) {
                chatMessage.setVisibility(View.VISIBLE);
            } else {
                chatMessage.setVisibility(View.GONE);
            }

            // Hands the whole response to the data-bound layout, which fills the fields bound in
            // the XML.
            mViewProfileListBinding.setObject(viewProfileResponseDto);
            List<ViewProfileResponseDto.WorkExperience> workExperiences = viewProfileResponseDto.profile.workExperience;
            final String websiteUrl = viewProfileResponseDto.profile.websiteUrl;
            Log.d(TAG, "Website URL" + websiteUrl);
            if (websiteUrl != null && !TextUtils.isEmpty(websiteUrl)) {
                mViewProfileListBinding.websiteCardview.setVisibility(View.VISIBLE);
                mViewProfileListBinding.website.setText(websiteUrl);
            } else {
                mViewProfileListBinding.websiteCardview.setVisibility(View.GONE);
            }

            // The click opens TermsAndConditionsActivity with the profile name as "title" and the
            // site as "url", so the site opens inside the app. The listener is set even when the
            // card is hidden.
            mViewProfileListBinding.website.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getActivity(),TermsAndConditionsActivity.class);
                    intent.putExtra("title",viewProfileResponseDto.profile.name);
                    intent.putExtra("url",websiteUrl);
                    startActivitySafely(intent);
                }
            });

            // The recycler gets only a vertical layout manager here.
            RecyclerView mySessionsRecyclerView = (RecyclerView) rootView.findViewById(R.id.my_session_recycler_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            mySessionsRecyclerView.setLayoutManager(layoutManager);
            ImageView callToUserImg = (ImageView) rootView.findViewById(R.id.call_btn);
            ImageView meetRequestImageView = (ImageView) rootView.findViewById(R.id.meet_request_btn);
            CardView workExperienceCardView = (CardView) rootView.findViewById(R.id.work_exp_cardlayout);
            // The work, tags and speaking cards are first made visible. The checks below hide each
            // one only when its data is empty.
            workExperienceCardView.setVisibility(View.VISIBLE);
            CardView tagsCardView = (CardView) rootView.findViewById(R.id.tags_cardview);
            tagsCardView.setVisibility(View.VISIBLE);
            CardView mySpeakingSessionCardView = (CardView) rootView.findViewById(R.id.my_speaking_session_cardview);
            mySpeakingSessionCardView.setVisibility(View.VISIBLE);
            mFlowLayoutTags = (FlowLayout) rootView.findViewById(R.id.tags_flow_layout);
            // The screen name sent to analytics is the profile screen string, then ":-", then the
            // profile name.
            AnalyticsHelper.sendScreenName(getString(R.string.user_profile_screen) + ":-" + viewProfileResponseDto.profile.name,getContext());
            getView().findViewById(R.id.social_layout).setVisibility(View.VISIBLE);
            // Each social icon appears only when its id is non-empty. The click builds a web URL
            // by appending facebookId to the site's base address.
            if (viewProfileResponseDto.profile.facebookId != null && !TextUtils.isEmpty(viewProfileResponseDto.profile.facebookId)) {
                facebookImage.setVisibility(View.VISIBLE);
                facebookImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "" + viewProfileResponseDto.profile.facebookId);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + viewProfileResponseDto.profile.facebookId));
                        v.getContext().startActivity(intent);
                    }
                });
            } else {
                facebookImage.setVisibility(View.GONE);
            }

            // Visibility depends on linkedinId, but the click opens linkedInProfileUrl through
            // onOpenProfileClicked.
            if (viewProfileResponseDto.profile.linkedinId != null && !TextUtils.isEmpty(viewProfileResponseDto.profile.linkedinId)) {
                linkedInImage.setVisibility(View.VISIBLE);
                linkedInImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onOpenProfileClicked();
                    }
                });
            } else {
                linkedInImage.setVisibility(View.GONE);
            }
            // setting listener on call btn
            callToUserImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(viewProfileResponseDto.profile.showContactNo) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + viewProfileResponseDto.profile.mobileNumber));
                        startActivity(intent);
                    }
                    else {
                        Toast.makeText(getContext(),"Sorry, Contact number is unavailable",Toast.LENGTH_SHORT).show();
                    }
                }
            });

            //setting listener on chat message
            chatMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     // Chat needs a stored access token. Without one, a login dialog is shown
                     // instead of opening the conversation.
                     if (!TextUtils.isEmpty(EcPreferencesManager.getInstance(getContext()).getAccessToken())) {


                        // The conversation screen gets the profile id as a string in "userId",
                        // plus the display name and fixed extras.
                        Intent intent = new Intent(v.getContext(), ConversationActivity.class);
                        intent.putExtra("build_config_application_id_key", "com.meldatro.emaxio.foaid");
                        intent.putExtra("userId", String.valueOf(viewProfileResponseDto.profile.id));
                        intent.putExtra("displayName", viewProfileResponseDto.profile.name);
                        intent.putExtra("takeOrder", true);

                        v.getContext().startActivity(intent);
                    } else {
                        displayLoginAlertDialog("Kindly login to use this app feature.", "Login Mandatory");
                    }
                }
            });

            // A disabled view does not call its click listener, so the meeting form opens only
            // when meetingRequest is true. When it is false, the inactive icon is also set.
            meetRequestImageView.setEnabled(viewProfileResponseDto.profile.meetingRequest);
            if(!viewProfileResponseDto.profile.meetingRequest){
                meetRequestImageView.setImageResource(R.drawable.meet_inactv);
            }
            meetRequestImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent=new Intent(getActivity(), MeetingRequestFormActivity.class);
                    intent.putExtra("accountId",viewProfileResponseDto.profile.id);
                    startActivity(intent);
                }
            });


            // Tags arrive as one comma-separated string, and each piece becomes its own chip. For
            // example, "java, ui" yields "java" and " ui", because pieces are not trimmed.
            if (viewProfileResponseDto.profile != null && viewProfileResponseDto.profile.tags != null && !TextUtils.isEmpty(viewProfileResponseDto.profile.tags)) {
                String[] tagsList = TextUtils.split(viewProfileResponseDto.profile.tags, ",");
                if (tagsList.length != 0) {
                    for (String tags : tagsList) {
                        View mainTagsView = setTags(tags);
                        mFlowLayoutTags.addView(mainTagsView);
                    }
                } else {
                    tagsCardView.setVisibility(View.GONE);
                }
            } else {
                tagsCardView.setVisibility(View.GONE);
            }

            // Event tags are added after the comma tags. The card is shown again even when the
            // comma string was empty, so it stays hidden only when both sources are empty.
            if (viewProfileResponseDto.profile.selectedEventsTags != null && !viewProfileResponseDto.profile.selectedEventsTags.isEmpty()) {
                tagsCardView.setVisibility(View.VISIBLE);
                for (ViewProfileResponseDto.SelectedEventsTags tag : viewProfileResponseDto.profile.selectedEventsTags) {
                    View mainTagsView = setTags(tag.tagName);
                    mFlowLayoutTags.addView(mainTagsView);
                }
            }

            // The custom layout draws the work experience entries; an empty or null list hides the
            // card.
            if (viewProfileResponseDto.profile != null && viewProfileResponseDto.profile.workExperience != null && !viewProfileResponseDto.profile.workExperience.isEmpty()) {
                mUserWorkExperienceCustomLayout.setWorkExperinceData(viewProfileResponseDto.profile.workExperience);
            } else {
                workExperienceCardView.setVisibility(View.GONE);

            }

            // Sessions go to the custom sessions layout, and a null or empty list hides the card.
            // This matches the chat-button rule above.
            if(viewProfileResponseDto.profile.speakerSessions != null && !viewProfileResponseDto.profile.speakerSessions.isEmpty()){
                mySpeakingSessionCardView.setVisibility(View.VISIBLE);
                mProfileSpeakerSessionsLayout.setSpeakerSessionDetailData(viewProfileResponseDto.profile.speakerSessions);
            }else {
                mySpeakingSessionCardView.setVisibility(View.GONE);
            }


            // On the user's own profile, matched by the stored profile id, the call, chat and
            // meeting buttons are hidden.
            if (viewProfileResponseDto.profile.id.equals(EcPreferencesManager.getInstance(getContext()).getUserProfileId())) {
                rootView.findViewById(R.id.engage_layout).setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.engage_layout).setVisibility(View.VISIBLE);
            }

            // The survey icon is hidden whether or not surveyList has entries. The click opens the
            // survey list with a source extra.
            final TextView surveyImage = (TextView) rootView.findViewById(R.id.survey_icon);
            if(viewProfileResponseDto.profile.surveyList!=null && !viewProfileResponseDto.profile.surveyList.isEmpty()) {
                surveyImage.setVisibility(View.GONE);
                surveyImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1=new Intent(getActivity(), MultipleSurveyListActivity.class);
                        intent1.putExtra("source", "from_participant_profile_screen");
                        startActivity(intent1);
                    }
                });
            }else {
                surveyImage.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Inflates one chip with mFlowLayoutTags as parent, so it gets that layout's params, but does
     * not attach it; the caller adds it.
     */
    private View setTags(String tagName) {
        View view = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.view_profile_tags_layout_item, mFlowLayoutTags, false);
        TextView mTextViewTags = (TextView) view.findViewById(R.id.tags_text);
        mTextViewTags.setText(tagName);
        return view;
    }


    @Override
    public void refresh() {

    }
}
