/*
 * Shows the discussion group's posts in a list and lets the user add, open and delete posts. When
 * the view is created it wires up the views, hides the compose bar if the config flag asks for
 * that, and may show a one-time help overlay. Once the activity exists it downloads the posts
 * through DiscussionsManager. Pull to refresh, a successful save and the comment screen's return
 * each call refresh, which downloads the whole list again. Saving fills the shared
 * SaveDiscussDataDto held by DiscussionsManager before sending, and every network callback checks
 * getActivity() first, so none of them touch views after the fragment is detached.
 */
package meldatro.emaxio.discussions.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;
import com.normelor.utils.Utility;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.discussions.DiscussionsManager;
import meldatro.emaxio.discussions.dto.DeleteResponseDto;
import meldatro.emaxio.discussions.dto.GroupPostsResponseDto;
import meldatro.emaxio.discussions.dto.SaveDataResponseDto;
import meldatro.emaxio.discussions.dto.SaveDiscussDataDto;
import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;
import meldatro.emaxio.util.EcPreferencesManager;

/**
 * Acts as the adapter's PostActionListener, so taps on a row come back through onPostDelete,
 * onPostClick and onUserNameClick.
 */
public class DiscussionsFragment extends BaseFragment implements UserPostsAdapter.PostActionListener {

    private static final String TAG = DiscussionsFragment.class.getSimpleName();

    private ProgressBar mProgressBar;

    private RecyclerView mUserPostsRecyclerView;

    /**
     * Replaced on every successful download, so the delete path notifies whichever adapter the
     * latest download installed.
     */
    private UserPostsAdapter mUserPostsAdapter;

    private SwipeRefreshLayout mUserCommentSwipeRefreshLayout;

    private TextView mErrorTextView;

    private EditText mPostEditText;

    private LinearLayout mLinearLayoutCommentView;

    private ImageView mSavePostBtn;

    /**
     * Kept in a field so that the overlay's own click listener can hide it.
     */
    private ShowcaseView mShowcaseView;

    /**
     * The argument bundle is empty; the fragment reads everything it needs from ConfigManager and
     * the preferences.
     */
    public static DiscussionsFragment newInstance() {
        Bundle args = new Bundle();

        DiscussionsFragment fragment = new DiscussionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain every id that initViews looks up, or initViews throws on a null
        // view.
        View view = inflater.inflate(R.layout.list_item_parent_layout, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mUserCommentSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.user_post_swipe_refresh_layout);
        // Pull to refresh simply downloads the whole list again.
        mUserCommentSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        mUserPostsRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_parent);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mUserPostsRecyclerView.setLayoutManager(linearLayoutManager);
        mLinearLayoutCommentView = (LinearLayout) view.findViewById(R.id.linear_layout_comment_view);

        // The compose bar is hidden only when the discussionModule entry's hidePostInDiscussion
        // equals exactly "true". Any other non-empty value, such as "TRUE" or "yes", keeps it
        // visible, and so does a missing entry or missing config.
        if (ConfigManager.getInstance().mEventAppConfig != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap
                != null && !ConfigManager.getInstance().mEventAppConfig.eventConfigMap.isEmpty() &&
                ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("discussionModule") != null
                && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("discussionModule").hidePostInDiscussion
                != null && !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.
                get("discussionModule").hidePostInDiscussion)) {
            Log.d(TAG, ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("discussionModule").hidePostInDiscussion);
            if ("true".equals(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("discussionModule").hidePostInDiscussion))
                mLinearLayoutCommentView.setVisibility(View.GONE);
            else
                mLinearLayoutCommentView.setVisibility(View.VISIBLE);
        } else {
            mLinearLayoutCommentView.setVisibility(View.VISIBLE);
        }

        mSavePostBtn = (ImageView) view.findViewById(R.id.post_image_btn);
        mPostEditText = (EditText) view.findViewById(R.id.post_edit_text);

        mErrorTextView = (TextView) view.findViewById(R.id.error_message_text_view);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_discussion_scrren);

        // The send button needs a network, closes the keyboard, and then rejects text that is
        // blank after trimming. The untrimmed text is what gets stored, so leading and trailing
        // spaces are sent. For example, "  hi " passes the check and is saved with its spaces.
        mSavePostBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.isNetworkAvailable(DiscussionsFragment.this.getContext())) {
                    dismissKeyboard();
                    if (!mPostEditText.getText().toString().trim().isEmpty()) {
                        storeAllDataForCommentDto(mPostEditText.getText().toString());
                    } else
                        Toast.makeText(getActivity(), "Post text is empty", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(DiscussionsFragment.this.getContext(), R.string.internet_check_msg, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The help overlay appears until the user clicks it, which sets the preference, and only
        // if the config carries a helpScreen; its title and text come straight from that config.
        if (!EcPreferencesManager.getInstance(getContext()).discussionHelpScreenVisibilityShown()) {
            if (ConfigManager.getInstance().mEventAppConfig != null && ConfigManager.getInstance().mEventAppConfig.appConfig
                    != null && ConfigManager.getInstance().mEventAppConfig.appConfig.helpScreen != null) {
                final EcConfig.HelpScreen helpScreen = ConfigManager.getInstance().mEventAppConfig.appConfig.helpScreen;
                showHelpScreen(helpScreen.discussionScreenTitle, helpScreen.discussionScreenUsabilityText);
            }
        }
    }

    /**
     * The first fetch happens here, after onCreateView has built the views that the callbacks
     * update.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        downloadAllPosts();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Fetches the posts for the group from getGroupAppId; TAG labels the request in the Volley
     * queue. The progress bar is only hidden by these callbacks, never shown here.
     */
    private void downloadAllPosts() {

        DiscussionsManager.getInstance().downloadUserPostsData(getContext(), getGroupAppId(), new DiscussionsManager.UserPostsDownloadListener() {
            @Override
            public void onUserPostsDownloadSuccessListener(GroupPostsResponseDto groupPostsResponseDto) {
                // A null body never reaches display; a non-"success" status stops the progress bar
                // and refresh spinner and tells the user.
                if (getActivity() != null && groupPostsResponseDto != null) {
                    if ("success".equals(groupPostsResponseDto.status)) {
                        displayUserPostsData(groupPostsResponseDto);
                    } else {
                        mProgressBar.setVisibility(View.GONE);
                        mUserCommentSwipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(getContext(), "Download Posts failed", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onUserPostsDownloadFailureListener(VolleyError volleyError) {
                // A failed download stops the spinner and progress bar and tells the user.
                if (getActivity() != null) {
                    mProgressBar.setVisibility(View.GONE);
                    if (mUserCommentSwipeRefreshLayout != null && mUserCommentSwipeRefreshLayout.isRefreshing())
                        mUserCommentSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getContext(), "Download Posts failed", Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "======: " + volleyError);
                    volleyError.printStackTrace();
                }
            }
        }, TAG);
    }

    /**
     * Hides the progress bar and stops the refresh spinner, then installs a new adapter over the
     * response's list, or shows the error text if posts is null. An empty but non-null list still
     * takes the first branch, so it shows an empty list rather than the error text.
     */
    private void displayUserPostsData(GroupPostsResponseDto discussionsResponseDto) {

        mProgressBar.setVisibility(View.GONE);

        if (mUserCommentSwipeRefreshLayout != null && mUserCommentSwipeRefreshLayout.isRefreshing())
            mUserCommentSwipeRefreshLayout.setRefreshing(false);

        if (discussionsResponseDto.posts != null) {

            mErrorTextView.setVisibility(View.GONE);
            mUserPostsRecyclerView.setVisibility(View.VISIBLE);
            mUserPostsAdapter = new UserPostsAdapter(discussionsResponseDto.posts, this);
            mUserPostsRecyclerView.setAdapter(mUserPostsAdapter);
        } else {
            mErrorTextView.setVisibility(View.VISIBLE);
            mUserPostsRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Goes ahead only if DiscussionsManager already holds a SaveDiscussDataDto; if it is null, the
     * tap does nothing and shows no message. The fields are written into that shared object, which
     * savePost relies on, so this step must run before savePost.
     */
    private void storeAllDataForCommentDto(String text) {

        SaveDiscussDataDto saveDiscussDataDto = DiscussionsManager.getInstance().mSaveDiscussDataDto;

        if (saveDiscussDataDto != null) {
            saveDiscussDataDto.groupId = getGroupAppId();
            saveDiscussDataDto.postText = text;
            DiscussionsManager.getInstance().mSaveDiscussDataDto.accessToken = EcPreferencesManager.getInstance(getContext()).getAccessToken();
            DiscussionsManager.getInstance().mSaveDiscussDataDto.parentCommentId = null; // pass null as parentId for place comment

            savePost();
        }
    }

    /**
     * Sends whatever DiscussionsManager's shared save object currently holds. On success it clears
     * the input and downloads the list again so the new post appears; a non-success status only
     * shows a toast and keeps the typed text.
     */
    private void savePost() {

        DiscussionsManager.getInstance().saveDiscussData(getContext(), new DiscussionsManager.SaveDiscussDataListener() {
            @Override
            public void onSaveDiscussDataSuccessListener(SaveDataResponseDto saveDataResponseDto) {

                if (getActivity() != null && saveDataResponseDto != null) {
                    if ("success".equals(saveDataResponseDto.status)) {
                        Toast.makeText(getContext(), "Posted", Toast.LENGTH_SHORT).show();
                        mPostEditText.setText("");
                        refresh();
                    } else {
                        Toast.makeText(getContext(), "Post failed", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onSaveDiscussDataFailureListener(VolleyError volleyError) {

                if (getActivity() != null) {
                    Toast.makeText(getContext(), "Post failed", Toast.LENGTH_SHORT).show();

                    volleyError.printStackTrace();
                }
            }
        }, TAG);
    }

    /**
     * Asks for confirmation first; only YES goes on to deletePost, and NO just closes the dialog.
     */
    public void showVerifyDialog(final int postId, final int positon) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle("Delete Post");

        alertDialog.setMessage("Are you sure ? Want to delete ");

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                deletePost(postId, positon);
            }
        });
        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }


    /**
     * Deletes by post id. On success it removes the entry at pos from DiscussionsManager's stored
     * posts list and notifies the adapter of that position. The error text appears once the list
     * becomes empty: deleting the only post leaves size 0 and shows it. A non-success status shows
     * the server's message instead.
     */
    private void deletePost(int postId, final int pos) {

        DiscussionsManager.getInstance().deletePostORCommentIdFromServer(getContext(), getGroupAppId(), postId,
                new DiscussionsManager.DeleteDiscussListener() {
                    @Override
                    public void onDeleteDiscussSuccessListener(DeleteResponseDto deleteResponseDto) {

                        if (getActivity() != null && deleteResponseDto != null) {

                            if ("success".equals(deleteResponseDto.status)) {
                                Toast.makeText(getContext(), "Post deleted successfully", Toast.LENGTH_SHORT).show();
                                DiscussionsManager.getInstance().mGroupPostsResponseDto.posts.remove(pos);
                                //adapter notify
                                mUserPostsAdapter.notifyItemRemoved(pos);
                                if (DiscussionsManager.getInstance().mGroupPostsResponseDto.posts.size() > 0)
                                    mErrorTextView.setVisibility(View.GONE);
                                else
                                    mErrorTextView.setVisibility(View.VISIBLE);

                            } else
                                Toast.makeText(getContext(), deleteResponseDto.message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDeleteDiscussFailureListener(VolleyError volleyError) {

                        if (getActivity() != null) {
                            Toast.makeText(getContext(), "Delete Post failed", Toast.LENGTH_SHORT).show();
                            volleyError.printStackTrace();
                        }
                    }
                }, TAG);
    }

    //Method to dismiss keyboard
    public void dismissKeyboard() {
        // Hides the soft keyboard only while it is taking text, using the window token of the
        // activity's currently focused view.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText()) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onPostDelete(int postId, int position) {
        showVerifyDialog(postId, position);
    }


    @Override
    public void onPostClick(int position) {
        // Opens the comment screen with the row position under "postPage" and a source marker;
        // request code 100 matches onActivityResult, which refreshes on return.
        Intent intent = new Intent(getContext(), UserCommentsActivity.class);
        intent.putExtra("postPage", position);
        intent.putExtra("source_page", "postPage");
        startActivityForResult(intent, 100);
    }

    /**
     * Taps on a user's name are ignored.
     */
    @Override
    public void onUserNameClick(String accountId) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes for request code 100 whatever the resultCode, so returning from the comment
        // screen in any way reloads the posts.
        switch (requestCode) {
            case 100:
                refresh();
                break;
        }

    }

    @Override
    public void refresh() {
        downloadAllPosts();
    }

    /**
     * Builds an overlay aimed at the activity's fragment_container, with styled title and body
     * text and a custom end button placed at the bottom left. Clicking the button hides the
     * overlay and records in preferences that it was shown, so initViews skips it from then on.
     */
    public void showHelpScreen(String title, String content) {

        TextPaint contentTitle = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        contentTitle.setTextSize(getResources().getDimension(R.dimen.abc_text_size_headline_material));
        contentTitle.setColor(getResources().getColor(R.color.white));

        TextPaint contentText = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        contentText.setTextSize(getResources().getDimension(R.dimen.abc_text_size_caption_material));
        contentText.setColor(getResources().getColor(R.color.session_colour));

        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lps.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Converts 12 dp to pixels; for example, density 2.0 gives 24.0, which becomes a 24 px
        // margin on each side, and density 1.5 gives 18 px.
        Float marginDp = (getResources().getDisplayMetrics().density * 12);
        int margin = marginDp.intValue();
        lps.setMargins(margin, margin, margin, margin);

        ViewTarget navigationButtonViewTarget = new ViewTarget(getActivity().findViewById(R.id.fragment_container));
        mShowcaseView = new ShowcaseView.Builder(getActivity())
                .hideOnTouchOutside()
                .setTarget(navigationButtonViewTarget)
                .setStyle(R.style.CustomShowcaseTheme)
                .replaceEndButton(R.layout.showcase_view_custom_button)
                .setContentTitle(title)
                .setContentText(content)
                .setContentTextPaint(contentText)
                .setContentTitlePaint(contentTitle)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mShowcaseView.hide();
                        EcPreferencesManager.getInstance(getContext()).setDiscussionFragmentHelpScreenVisibility(true);
                    }
                })
                .build();

        mShowcaseView.setButtonPosition(lps);
        mShowcaseView.setDetailTextAlignment(Layout.Alignment.ALIGN_NORMAL);
        mShowcaseView.setTitleTextAlignment(Layout.Alignment.ALIGN_NORMAL);
        mShowcaseView.forceTextPosition(1);
    }


    /**
     * Returns the groupId of the enableTicket config entry when it is present and non-empty,
     * otherwise the string "0". Download, save and delete all use this same value.
     */
    private String getGroupAppId() {

        String groupId = "0";

        if (ConfigManager.getInstance().mEventAppConfig != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap
                != null && !ConfigManager.getInstance().mEventAppConfig.eventConfigMap.isEmpty() &&
                ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket") != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap
                .get("enableTicket").groupId != null && !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.
                        get("enableTicket").groupId)) {
            groupId = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").groupId;
        }
        return groupId;
    }

}
