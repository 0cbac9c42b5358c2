/*
 * Shows the comments of one post picked from the posts list held by DiscussionsManager, and lets
 * the user add a comment, delete one after confirming, or open a comment's replies. The post is
 * found by the position in the arguments, which indexes
 * DiscussionsManager.getInstance().mGroupPostsResponseDto.posts, so that list must already be
 * loaded and still hold the post when comments are fetched or saved. The first fetch starts in
 * onActivityCreated. Every later reload goes through refresh(): pull-to-refresh, a successful
 * save, and a return from UserReplyActivity. Each reload downloads the whole list again and
 * replaces the adapter. Network callbacks check getActivity() before touching views, because a
 * response may arrive after the fragment is detached.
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

public class UserCommentsFragment extends BaseFragment implements UserCommentsAdapter.CommentActionsListener {
    /**
     * The argument keys are also the Intent extra keys that newInstance reads, so a caller must
     * put the post position under "postPage" and the source under "source_page".
     */
    private static final String ARG_SELECTED_POST_POSITION = "postPage";
    private static final String ARG_SOURCE_PAGE = "source_page";
    /**
     * Request code used when starting UserReplyActivity; onActivityResult reloads the comments for
     * this request code whatever the result code is.
     */
    private static final int COMMENT_ACTIVITY_REQUEST_CODE = 200;
    public static final String TAG = UserCommentsFragment.class.getSimpleName();


    private EditText mCommentEditText;
    private LinearLayout mLinearLayoutCommentView;
    private RecyclerView mUserCommentsRecyclerView;
    /**
     * A new adapter is built on every successful download, so this is null until the first list
     * arrives; deletions start from its rows, so it is set by the time deletePost's callback uses
     * it.
     */
    private UserCommentsAdapter mUserCommentsAdapter;
    /**
     * This is an index into DiscussionsManager's posts list, not a post id; it is 0 when the
     * launching Intent lacks the extra.
     */
    private int mSelectedPostPosition;
    private ProgressBar mProgressBar;
    private ImageView mSaveCommentBtn;
    private String mSourcePage;
    private TextView mErrorTextView;
    private SwipeRefreshLayout mUserCommentSwipeRefreshLayout;

    /**
     * Copies the post position and source page from the launching Intent into the fragment
     * arguments so they survive fragment recreation; a missing position becomes 0 and a missing
     * source page stays null.
     */
    public static UserCommentsFragment newInstance(Intent intent) {
        UserCommentsFragment fragment = new UserCommentsFragment();
        int selectedPostPosition = intent.getIntExtra(ARG_SELECTED_POST_POSITION, 0);
        String sourcepage = intent.getStringExtra(ARG_SOURCE_PAGE);
        Bundle args = new Bundle(1);
        args.putInt(ARG_SELECTED_POST_POSITION, selectedPostPosition);
        args.putString(ARG_SOURCE_PAGE, sourcepage);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.comment_layout, container, false);
        // Arguments are read before the views are set up and before onActivityCreated starts the
        // first download, which needs mSelectedPostPosition.
        extractArguments();
        initViews(v);
        return v;
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSelectedPostPosition = bundle.getInt(ARG_SELECTED_POST_POSITION);
            mSourcePage = bundle.getString(ARG_SOURCE_PAGE);
            Log.d(TAG, "sourcepage" + mSourcePage);
        }
    }

    /**
     * Binds the views from comment_layout and wires pull-to-refresh and the send button; the
     * RecyclerView only gets its layout manager here and receives an adapter once comments arrive.
     */
    private void initViews(View v) {
        mUserCommentSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.user_comment_swipe_refresh_layout);
        mUserCommentSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                UserCommentsFragment.this.refresh();
            }
        });
        mLinearLayoutCommentView = (LinearLayout) v.findViewById(R.id.linear_layout_comment_view);
        mLinearLayoutCommentView.setVisibility(View.VISIBLE);
        mErrorTextView = (TextView) v.findViewById(R.id.error_message_text_view);
        mUserCommentsRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerview_parent);
        mProgressBar = (ProgressBar) v.findViewById(R.id.progressbar_discussion_scrren);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mUserCommentsRecyclerView.setLayoutManager(linearLayoutManager);
        mCommentEditText = (EditText) v.findViewById(R.id.reply_edit);
        mSaveCommentBtn = (ImageView) v.findViewById(R.id.reply_image_btn);
        mSaveCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked first, so when offline the typed text stays in the box
                // and only a toast is shown.
                if (Utility.isNetworkAvailable(getContext())) {
                    // The keyboard is hidden before validation, so it closes even when the comment
                    // is then rejected.
                    dismissKeyboard();
                    String commentText = mCommentEditText.getText().toString();
                    // Empty or whitespace-only text is rejected here.
                    if (!TextUtils.isEmpty(commentText.trim())) {
                        storeAllDataForCommentDto(commentText);
                    } else {
                        Toast.makeText(getActivity(), "Invalid Comment", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(getContext(), R.string.internet_check_msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fills DiscussionsManager's shared SaveDiscussDataDto in place rather than creating a new
     * object, then calls saveComment, which passes no DTO of its own; fields not set here keep
     * whatever values the shared object already holds.
     */
    private void storeAllDataForCommentDto(String text) {
        SaveDiscussDataDto saveDiscussDataDto = DiscussionsManager.getInstance().mSaveDiscussDataDto;
        saveDiscussDataDto.groupId = getGroupAppId();
        // The selected post's id becomes the parent id, so the comment attaches to the post; if
        // the position is outside the posts list, get throws IndexOutOfBoundsException.
        saveDiscussDataDto.parentCommentId = String.valueOf(DiscussionsManager.getInstance().mGroupPostsResponseDto.posts.get(mSelectedPostPosition).id);
        saveDiscussDataDto.postText = text;
        saveDiscussDataDto.accessToken = EcPreferencesManager.getInstance(getContext()).getAccessToken();
        saveComment();
    }

    private void saveComment() {
        DiscussionsManager.getInstance().saveDiscussData(getContext(), new DiscussionsManager.SaveDiscussDataListener() {

            @Override
            public void onSaveDiscussDataSuccessListener(SaveDataResponseDto responseDto) {
                // Both callbacks do nothing once the fragment has no Activity, since the request
                // can finish after the user has left the screen.
                if (getActivity() != null && responseDto != null) {
                    // Only a "success" status confirms the comment, clears the input and reloads
                    // the list.
                    if ("success".equals(responseDto.status)) {
                        Toast.makeText(getContext(), "Commented", Toast.LENGTH_SHORT).show();
                        mCommentEditText.setText("");
                        refresh();
                    } else {
                        Toast.makeText(getContext(), "Comment failed", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onSaveDiscussDataFailureListener(VolleyError error) {
                if (getActivity() != null) {
                    error.printStackTrace();
                    Toast.makeText(getContext(), "Comment failed", Toast.LENGTH_SHORT).show();
                }
            }
        }, TAG);
    }

    /**
     * The first download starts here rather than in onCreateView, once the host Activity exists
     * for getContext() and for the callbacks' getActivity() checks.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        downloadAllComments();
    }

    /**
     * Fetches the selected post's comments by post id within the configured group. A "success"
     * status goes to displayUserCommentsData; any other status, or a Volley error, hides the
     * spinner, stops the refresh indicator and shows a toast, leaving any earlier list on screen.
     */
    private void downloadAllComments() {
        DiscussionsManager.getInstance().downloadUserCommentsData(getContext(), getGroupAppId(), DiscussionsManager.getInstance().mGroupPostsResponseDto.posts.get(mSelectedPostPosition).id, new DiscussionsManager.UserCommentsDownloadListener() {
            @Override
            public void onUserCommentsDownloadSuccessListener(GroupCommentsResponseDto responseDto) {
                if (getActivity() != null && responseDto != null) {
                    if ("success".equals(responseDto.status)) {
                        displayUserCommentsData(responseDto);
                    } else {
                        Toast.makeText(getContext(), "Download Comments failed", Toast.LENGTH_SHORT).show();
                        mProgressBar.setVisibility(View.GONE);
                        mUserCommentSwipeRefreshLayout.setRefreshing(false);
                    }

                }
            }

            @Override
            public void onUserCommentsDownloadFailureListener(VolleyError error) {
                if (getActivity() != null) {
                    Log.d(TAG, "======: " + error);
                    error.printStackTrace();
                    mProgressBar.setVisibility(View.GONE);
                    mUserCommentSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getContext(), "Download Comments failed", Toast.LENGTH_SHORT).show();
                }
            }
        }, TAG);
    }

    /**
     * Rebuilds the list with a new adapter over the downloaded comments instead of updating the
     * old one. A null comments list shows the error text in place of the list, while an empty
     * non-null list hides the error text and shows an empty RecyclerView.
     */
    private void displayUserCommentsData(GroupCommentsResponseDto responseDto) {
        mProgressBar.setVisibility(View.GONE);
        // The refresh indicator only runs when the load came from a swipe; the first load comes
        // from onActivityCreated, so it is stopped only if it is running.
        if (mUserCommentSwipeRefreshLayout != null && mUserCommentSwipeRefreshLayout.isRefreshing()) {
            mUserCommentSwipeRefreshLayout.setRefreshing(false);
        }
        if (responseDto.comments != null) {
            mErrorTextView.setVisibility(View.GONE);
            mUserCommentsRecyclerView.setVisibility(View.VISIBLE);
            mUserCommentsAdapter = new UserCommentsAdapter(responseDto.comments, UserCommentsFragment.this);
            mUserCommentsRecyclerView.setAdapter(mUserCommentsAdapter);
        } else {
            mErrorTextView.setVisibility(View.VISIBLE);
            mUserCommentsRecyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Asks for confirmation before deleting; postId is the comment's server id and position its
     * adapter row, and both are passed unchanged to deletePost on YES.
     */
    public void showVerifyDialog(final int postId, final int position) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle("Delete comment");

        alertDialog.setMessage("Are you sure ? Want to delete ");

        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        alertDialog.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deletePost(postId, position);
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
     * Deletes the comment on the server, then removes index pos from DiscussionsManager's
     * mGroupCommentsResponseDto.comments and tells the adapter about that single removal instead
     * of reloading. The error text reappears when that list is left empty, and a non-success
     * status shows the server's own message.
     */
    private void deletePost(int postId, final int pos) {
        DiscussionsManager.getInstance().deletePostORCommentIdFromServer(getContext(), getGroupAppId(), postId, new DiscussionsManager.DeleteDiscussListener() {
            @Override
            public void onDeleteDiscussSuccessListener(DeleteResponseDto responseDto) {
                if (getActivity() != null && responseDto != null) {
                    if ("success".equals(responseDto.status)) {
                        Toast.makeText(getContext(), "Comment deleted successfully.", Toast.LENGTH_SHORT).show();
                        DiscussionsManager.getInstance().mGroupCommentsResponseDto.comments.remove(pos);
                        mUserCommentsAdapter.notifyItemRemoved(pos);

                        if (DiscussionsManager.getInstance().mGroupCommentsResponseDto.comments.size() >0) {
                            mErrorTextView.setVisibility(View.GONE);
                        } else {
                            mErrorTextView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(getContext(), responseDto.message, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onDeleteDiscussFailureListener(VolleyError error) {
                if (getActivity() != null) {
                    error.printStackTrace();
                    Toast.makeText(getContext(), "Delete comment failed", Toast.LENGTH_SHORT).show();
                }
            }
        }, TAG);

    }

    @Override
    public void onDeleteComment(int postId, int position) {
        showVerifyDialog(postId, position);
    }

    @Override
    public void onCommentClick(int position) {
        Intent intent = new Intent(getContext(), UserReplyActivity.class);
        intent.putExtra("selected_post_position", mSelectedPostPosition);
        intent.putExtra("selected_comment_position", position);
        startActivityForResult(intent, COMMENT_ACTIVITY_REQUEST_CODE);
    }

    @Override
    public void onCommentedUserNameClick(String accountId) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UserReplyActivity returns result code 2 on back, but only the request code is checked,
        // so any return from it triggers a reload.
        if (requestCode == COMMENT_ACTIVITY_REQUEST_CODE) {
            refresh();
        }
    }

    /**
     * Hides the soft keyboard only while the input method is accepting text, using the window
     * token of the currently focused view.
     */
    public void dismissKeyboard() {
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText()) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void refresh() {
        downloadAllComments();
    }

    /**
     * Returns the groupId of the "enableTicket" entry in the event config, or "0" when the config,
     * its map, that entry or its groupId is missing or empty. Each level is null-checked in order
     * before the next is read; for example a groupId of "" also yields "0".
     */
    private String getGroupAppId() {
        String groupAppId = "0";
        if (ConfigManager.getInstance().mEventAppConfig != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap != null && !ConfigManager.getInstance().mEventAppConfig.eventConfigMap.isEmpty() && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket") != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").groupId != null && !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").groupId)) {
            groupAppId = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").groupId;
        }
        return groupAppId;
    }
}
