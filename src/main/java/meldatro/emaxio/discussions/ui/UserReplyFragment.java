/*
 * Shows the replies under one selected comment, lets the user post a new reply or delete one, and
 * reloads on pull-to-refresh. The data is not held here: the post and comment indexes passed in
 * through the arguments point into lists kept by the DiscussionsManager singleton. displayData
 * reads those lists as they currently stand. refresh asks the manager to download the post's
 * comments and then calls displayData again. Posting fills the manager's shared save DTO, then
 * starts the save request. Deleting asks for confirmation first and, on success, edits the
 * manager's reply list in place.
 */
package meldatro.emaxio.discussions.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;
import com.normelor.utils.Utility;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.discussions.DiscussionsManager;
import meldatro.emaxio.discussions.dto.DeleteResponseDto;
import meldatro.emaxio.discussions.dto.GroupCommentsResponseDto;
import meldatro.emaxio.discussions.dto.SaveDataResponseDto;
import meldatro.emaxio.discussions.dto.SaveDiscussDataDto;
import meldatro.emaxio.util.EcPreferencesManager;

/**
 * Implements the adapter's action listener so that row actions (delete, tag a profile, tap a user
 * name) come back to this fragment.
 */
public class UserReplyFragment extends BaseFragment implements UserReplyAdapter.ReplyActionListener {

    private static final String TAG = UserReplyFragment.class.getSimpleName();
    EditText mReplyEditText;
    ImageView mreplyButtonImage;
    private SwipeRefreshLayout mUserReplySwipeRefreshLayout;
    private LinearLayout mLinearLayoutCommentView;
    private RecyclerView mRecyclerView;
    private UserReplyAdapter mUserReplyAdapter;
    /**
     * Index into the manager's posts list; used only to pick the post id when downloading
     * comments.
     */
    private int mPostPosition;
    /**
     * Index into the manager's comments list; it selects whose replies are listed and which
     * comment a new reply is attached to.
     */
    private int mCommentPosition;
    private ProgressBar mProgressBar;
    private TextView mErrorText;

    public UserReplyFragment() {
    }


    /**
     * Copies the two position extras from the Intent into the fragment arguments. An extra that is
     * missing becomes 0, so the first post or comment is used.
     */
    public static UserReplyFragment newInstance(Intent intent) {
        Bundle bundle = new Bundle(1);

        int postPosition = intent.getIntExtra("selected_post_position", 0);
        int commentPosition = intent.getIntExtra("selected_comment_position", 0);
        bundle.putInt("selected_post_position", postPosition);
        bundle.putInt("selected_comment_position", commentPosition);
        UserReplyFragment userReplyFragment = new UserReplyFragment();
        userReplyFragment.setArguments(bundle);
        return userReplyFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_reply_recyclerview, container, false);

        // The positions must be read before displayData runs in onActivityCreated, because it
        // indexes the comments list with mCommentPosition.
        extractArguments();

        initViews(view);


        return view;
    }

    private void extractArguments() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            mPostPosition = bundle.getInt("selected_post_position");
            mCommentPosition = bundle.getInt("selected_comment_position");
        }
    }

    private void initViews(View view) {
        mUserReplySwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.user_reply_swipe_refresh_layout);
        mUserReplySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        mLinearLayoutCommentView = (LinearLayout) view.findViewById(R.id.comment_Layout);
        // The reply input row is forced visible because this screen always allows replying.
        mLinearLayoutCommentView.setVisibility(View.VISIBLE);

        mErrorText = (TextView) view.findViewById(R.id.error_message_text_view);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_parent);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_homescreen);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The list size is not fixed, because deletes shrink it in place.
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(linearLayoutManager);


        mReplyEditText = (EditText) view.findViewById(R.id.reply_edit);
        mreplyButtonImage = (ImageView) view.findViewById(R.id.reply_image_btn);
        mreplyButtonImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network, only a toast is shown and the typed text stays in the box.
                if (Utility.isNetworkAvailable(getContext())) {
                    dismissKeyboard();
                    String replyText = mReplyEditText.getText().toString();
                    // Empty or whitespace-only text is rejected here.
                    if (!TextUtils.isEmpty(replyText.trim())) {
                        prepareDataToSaveReply(replyText);
                    } else {
                        Toast.makeText(getContext(), "Invalid Reply", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getContext(), R.string.internet_check_msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Draws whatever the manager already holds, without a download; fresh data arrives only
        // through refresh.
        displayData();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void displayData() {

        // The progress bar and any refresh spinner are stopped first, so both the error branch and
        // the list branch end with no loading indicator.
        mProgressBar.setVisibility(View.GONE);
        if (mUserReplySwipeRefreshLayout != null && mUserReplySwipeRefreshLayout.isRefreshing()) {
            mUserReplySwipeRefreshLayout.setRefreshing(false);
        }
        // The checks run left to right and stop at the first true one, so each null is caught
        // before the next field is read. The get call requires mCommentPosition to be within the
        // comments list.
        if (getActivity() == null ||
                DiscussionsManager.getInstance().mGroupCommentsResponseDto == null ||
                DiscussionsManager.getInstance().mGroupCommentsResponseDto.comments == null ||
                DiscussionsManager.getInstance().mGroupCommentsResponseDto.comments.get(mCommentPosition).replies == null) {
            mErrorText.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mErrorText.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // A new adapter is built on every display, so a refresh replaces the whole list. The
            // adapter is given the manager's own replies list, which deletePost later shrinks.
            mUserReplyAdapter = new UserReplyAdapter(DiscussionsManager.getInstance().mGroupCommentsResponseDto.comments.get(mCommentPosition).replies, this);
            mRecyclerView.setAdapter(mUserReplyAdapter);
        }
    }


    private void prepareDataToSaveReply(String replyText) {
        // The manager keeps one shared DTO, and each save overwrites its fields. The parent id is
        // the selected comment's id as a string, and the group id comes from the event config.
        SaveDiscussDataDto saveDiscussDataDto = DiscussionsManager.getInstance().mSaveDiscussDataDto;
        saveDiscussDataDto.groupId = getGroupAppId();
        saveDiscussDataDto.parentCommentId = String.valueOf(DiscussionsManager.getInstance().mGroupCommentsResponseDto.comments.get(mCommentPosition).id);
        saveDiscussDataDto.postText = replyText;
        saveDiscussDataDto.accessToken = EcPreferencesManager.getInstance(getContext()).getAccessToken();

        // The request is started only after all four fields above have been set.
        saveReply();
    }

    private void saveReply() {
        DiscussionsManager.getInstance().saveDiscussData(getContext(), new DiscussionsManager.SaveDiscussDataListener() {
            @Override
            public void onSaveDiscussDataSuccessListener(SaveDataResponseDto saveDataResponseDto) {
                // Nothing is touched once the fragment has no activity, so a response that arrives
                // after the user leaves is ignored.
                if (getActivity() != null && saveDataResponseDto != null) {
                    // "Replied" is shown, the input cleared and the list reloaded only when status
                    // is "success".
                    if ("success".equals(saveDataResponseDto.status)) {
                        Toast.makeText(getContext(), "Replied", Toast.LENGTH_SHORT).show();
                        mReplyEditText.setText("");
                        // Re-downloads the comments so that the new reply appears in the list.
                        refresh();
                    } else {
                        Toast.makeText(getContext(), "Reply failed", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onSaveDiscussDataFailureListener(VolleyError volleyError) {
                // Failures are logged and reported to the user only while the fragment is still
                // attached.
                if (getActivity() != null) {
                    volleyError.printStackTrace();
                    Toast.makeText(getContext(), "Reply failed", Toast.LENGTH_SHORT).show();
                }
            }
        }, TAG);
    }


    @Override
    public void onDeleteReply(int replyId, int position) {
        // A delete from a row always goes through the confirmation dialog; it never runs directly.
        showVerifyDialog(replyId, position);
    }

    @Override
    public void onReplyForTag(String profileUrl) {
        Log.d(TAG, "this is profile url" + profileUrl);
        // Replaces the whole input with the tagged profile URL plus a space, so the user can keep
        // typing after the tag.
        mReplyEditText.setText(profileUrl + " ");
    }

    @Override
    public void onUserNameClick(String accountId) {

    }

    //dialog box
    public void showVerifyDialog(final int replyId, final int positon) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle("Delete Reply");
        alertDialog.setMessage("Are you sure ? Want to delete ");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        alertDialog.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deletePost(replyId, positon);
                    }
                });

        alertDialog.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }


    /**
     * On success, the row is removed from the manager's list at pos, and the adapter is told about
     * the removal so the row animates out. The error text is then shown only if the list is empty.
     * For example, deleting row 1 of 3 leaves 2 replies and hides the error, while deleting the
     * last remaining reply leaves 0 and shows it.
     */
    private void deletePost(final int replyId, final int pos) {
        DiscussionsManager.getInstance().deletePostORCommentIdFromServer(getContext(), getGroupAppId(), replyId, new DiscussionsManager.DeleteDiscussListener() {
            @Override
            public void onDeleteDiscussSuccessListener(DeleteResponseDto deleteResponseDto) {
                if (getActivity() != null && deleteResponseDto != null) {
                    if ("success".equals(deleteResponseDto.status)) {
                        Toast.makeText(getContext(), "Reply deleted successfully", Toast.LENGTH_SHORT).show();
                        // Because pos is an int, remove works by index here, not by value, so pos
                        // must still match the adapter row.
                        DiscussionsManager.getInstance().mGroupCommentsResponseDto.comments.get(mCommentPosition).replies.remove(pos);
                        mUserReplyAdapter.notifyItemRemoved(pos);
                        if (DiscussionsManager.getInstance().mGroupCommentsResponseDto.comments.get(mCommentPosition).replies.size() > 0) {
                            mErrorText.setVisibility(View.GONE);
                        } else {
                            mErrorText.setVisibility(View.VISIBLE);

                        }
                    } else {
                        // A non-success status shows the server's own message instead of a fixed
                        // text.
                        Toast.makeText(getContext(), deleteResponseDto.message, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onDeleteDiscussFailureListener(VolleyError volleyError) {
                if (getActivity() != null) {
                    volleyError.printStackTrace();
                    Toast.makeText(getContext(), "Delete Reply failed", Toast.LENGTH_SHORT).show();
                }
            }
        }, TAG);
    }

    /**
     * dissmiss keyboard
     */
    public void dismissKeyboard() {
        // Hides the soft keyboard only when an input is accepting text, using the window token of
        // the currently focused view.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText()) { // verify if the soft keyboard is open
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void refresh() {
        // A pull to refresh and a successful post both lead here.
        downloadAllComments();
    }

    private void downloadAllComments() {
        // The post id is looked up at mPostPosition in the manager's posts list, so that list must
        // already be loaded and the index must be in range.
        DiscussionsManager.getInstance().downloadUserCommentsData(getContext(), getGroupAppId(), DiscussionsManager.getInstance().mGroupPostsResponseDto.posts.get(mPostPosition).id, new DiscussionsManager.UserCommentsDownloadListener() {
            @Override
            public void onUserCommentsDownloadSuccessListener(GroupCommentsResponseDto groupCommentsResponseDto) {
                if (getActivity() != null && groupCommentsResponseDto != null) {
                    if ("success".equals(groupCommentsResponseDto.status)) {
                        // The list is redrawn from the manager's current comments, and displayData
                        // also stops the spinner.
                        displayData();
                    } else {
                        // displayData is not called on this path, so the spinner has to be stopped
                        // here by hand.
                        mUserReplySwipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(getContext(), "Download Comments failed", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onUserCommentsDownloadFailureListener(VolleyError volleyError) {
                if (getActivity() != null) {
                    // Failures are logged and the spinner is stopped; the list keeps whatever it
                    // was showing before.
                    Log.d(TAG, "======: " + volleyError);
                    volleyError.printStackTrace();
                    mUserReplySwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getContext(), "Download Comments failed", Toast.LENGTH_SHORT).show();
                }
            }
        }, TAG);
    }

    /**
     * Returns the groupId of the "enableTicket" config entry, or "0" if that value cannot be
     * reached. For example, a missing config, an empty map, a missing entry or an empty groupId
     * all give "0".
     */
    private String getGroupAppId() {
        String groupId;
        // Each link in the chain is checked before it is used, so none of the later get calls can
        // be made on a null value.
        if (ConfigManager.getInstance().mEventAppConfig != null &&
                ConfigManager.getInstance().mEventAppConfig.eventConfigMap != null &&
                !ConfigManager.getInstance().mEventAppConfig.eventConfigMap.isEmpty() &&
                ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket") != null &&
                ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").groupId != null &&
                !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").groupId)) {
            groupId = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").groupId;
        } else {
            groupId = "0";
        }

        return groupId;
    }

}
