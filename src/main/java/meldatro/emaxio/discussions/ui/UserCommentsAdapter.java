/*
 * Binds a list of comment DTOs to two RecyclerView row layouts and turns clicks in those rows into
 * CommentActionsListener calls. getItemViewType picks the layout from whether a comment's
 * latestReplies is null, onCreateViewHolder inflates the matching holder, and onBindViewHolder
 * recomputes the type to cast that holder and fill it. Binding stores ids as view tags (comment
 * id, user ids), and the holders' onClick reads them back, so a tag key set while binding must
 * match the key read on click. The list is kept by reference, so the caller must notify the
 * adapter after changing it.
 */
package meldatro.emaxio.discussions.ui;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.discussions.Utils.GroupUtility;
import meldatro.emaxio.discussions.dto.GroupCommentsResponseDto;

import java.util.List;

public class UserCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = UserCommentsAdapter.class.getSimpleName();
    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder; any value
     * other than COMMENT_WITH_REPLIES gets the without-replies layout.
     */
    private static final int COMMENT_WITH_REPLIES = 1;
    private static final int COMMENT_WITH_OUT_REPLIES = 2;


    /**
     * Shared by reference with the caller; getItemCount and every bind read it directly, so edits
     * show up only after the adapter is notified.
     */
    private List<GroupCommentsResponseDto.Comments> mCommentsList;
    /**
     * Given to every holder at creation, so all rows report to this one listener.
     */
    private CommentActionsListener mCommentActionsListener;

    public UserCommentsAdapter(List<GroupCommentsResponseDto.Comments> commentsList, CommentActionsListener commentActionsListener) {
        mCommentsList = commentsList;
        mCommentActionsListener = commentActionsListener;
    }

    /**
     * Both branches inflate with attachToRoot false because RecyclerView attaches the row itself;
     * the holder looks up its child views once, here, and reuses them on every later bind.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == COMMENT_WITH_REPLIES) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_comments_with_replies_item, parent, false);
            viewHolder = new UserCommentsWithRepliesViewHolder(view, mCommentActionsListener);
            return viewHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_comments_item, parent, false);
            viewHolder = new UserCommentsWithOutRepliesViewHolder(view, mCommentActionsListener);
            return viewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A non-null but empty latestReplies list still picks the with-replies layout, which then
        // hides the reply previews in onBindViewHolder.
        if (mCommentsList.get(position).latestReplies != null) {
            return COMMENT_WITH_REPLIES;
        } else {
            return COMMENT_WITH_OUT_REPLIES;
        }
    }

    /**
     * The type is recomputed from the same list entry getItemViewType used, so the cast matches
     * the holder created for it as long as the list has not changed in between. Visibilities are
     * set on both sides of each branch because a recycled holder keeps whatever state the previous
     * row left behind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (COMMENT_WITH_REPLIES == getItemViewType(position)) {

            GroupCommentsResponseDto.Comments comments = mCommentsList.get(position);

            // Only the comment's owner sees the delete control, and GONE rather than INVISIBLE
            // removes the space it would take.
            if (comments.isOwner) {
                ((UserCommentsWithRepliesViewHolder) holder).mDeleteTextView.setVisibility(View.VISIBLE);
            } else {
                ((UserCommentsWithRepliesViewHolder) holder).mDeleteTextView.setVisibility(View.GONE);
            }
            ((UserCommentsWithRepliesViewHolder) holder).mCommentedUsernameText.setText(comments.name);
            ((UserCommentsWithRepliesViewHolder) holder).mCommentedUsernameText.setTag(R.id.commented_username_text, comments.userId);
            // The label is dateAndTimeCompare's result for createdTime with " ago" appended; each
            // reply's time below uses the same format.
            String duration = GroupUtility.dateAndTimeCompare(comments.createdTime) + " ago";

            ((UserCommentsWithRepliesViewHolder) holder).mCommentedTime.setText(duration);
            ((UserCommentsWithRepliesViewHolder) holder).mCommentsText.setText(comments.text);

            if (comments.latestReplies != null) {
                // One reply shows only the first preview row. An empty list hides the preview
                // rows, and any larger size reads both index 0 and index 1.
                if (comments.latestReplies.size() == 1) {
                    ((UserCommentsWithRepliesViewHolder) holder).mLinearLayoutOfLatestTwoReply.setVisibility(View.VISIBLE);
                    ((UserCommentsWithRepliesViewHolder) holder).mLinearLayoutSecondLatestReply.setVisibility(View.GONE);
                    ((UserCommentsWithRepliesViewHolder) holder).mTextViewLatestFirstReply.setText(comments.latestReplies.get(0).name);
                    ((UserCommentsWithRepliesViewHolder) holder).mTextViewLatestFirstReplyMsg.setText(Html.fromHtml(comments.latestReplies.get(0).text));
                    // Reply text goes through Html.fromHtml, so markup in a reply is rendered,
                    // while the comment body above is set as plain text.
                    String durationLatestReplyOne = GroupUtility.dateAndTimeCompare(comments.latestReplies.get(0).createdTime) + " ago";
                    ((UserCommentsWithRepliesViewHolder) holder).mTextViewLatestFirstReplyTime.setText(durationLatestReplyOne);
                    ((UserCommentsWithRepliesViewHolder) holder).mNetworkImageViewFirstUserReply.setDefaultImageResId(R.drawable.default_profile);

                    // With no profile image, the URL is cleared and the default drawable set
                    // just above is shown.
                    if (!TextUtils.isEmpty(comments.latestReplies.get(0).profileImage)) {
                        ((UserCommentsWithRepliesViewHolder) holder).mNetworkImageViewFirstUserReply.setImageUrl(comments.latestReplies.get(0).profileImage, ((UserCommentsWithRepliesViewHolder) holder).imageLoader);
                    } else {
                        ((UserCommentsWithRepliesViewHolder) holder).mNetworkImageViewFirstUserReply.setImageUrl(null, ((UserCommentsWithRepliesViewHolder) holder).imageLoader);
                    }
                    ((UserCommentsWithRepliesViewHolder) holder).mTextViewLatestFirstReply.setTag(R.id.replied_username_text, comments.latestReplies.get(0).userId);

                } else if (comments.latestReplies.isEmpty()) {
                    ((UserCommentsWithRepliesViewHolder) holder).mLinearLayoutOfLatestTwoReply.setVisibility(View.GONE);
                } else {
                    // A recycled holder may have hidden these for a single reply
                    ((UserCommentsWithRepliesViewHolder) holder).mLinearLayoutOfLatestTwoReply.setVisibility(View.VISIBLE);
                    ((UserCommentsWithRepliesViewHolder) holder).mLinearLayoutSecondLatestReply.setVisibility(View.VISIBLE);
                    ((UserCommentsWithRepliesViewHolder) holder).mTextViewLatestFirstReply.setText(comments.latestReplies.get(0).name);
                    ((UserCommentsWithRepliesViewHolder) holder).mTextViewLatestFirstReplyMsg.setText(Html.fromHtml(comments.latestReplies.get(0).text));
                    ((UserCommentsWithRepliesViewHolder) holder).mTextViewLatestFirstReply.setTag(R.id.replied_username_text, comments.latestReplies.get(0).userId);

                    // Index 0 fills the upper preview row and index 1 the lower one, so list order
                    // decides which reply shows first; entries past index 1 are not shown.
                    String durationLatestReplyOne = GroupUtility.dateAndTimeCompare(comments.latestReplies.get(0).createdTime) + " ago";
                    ((UserCommentsWithRepliesViewHolder) holder).mTextViewLatestFirstReplyTime.setText(durationLatestReplyOne);

                    String durationLatestReplyTwo = GroupUtility.dateAndTimeCompare(comments.latestReplies.get(1).createdTime) + " ago";
                    ((UserCommentsWithRepliesViewHolder) holder).mTextViewLatestSecondReplyTime.setText(durationLatestReplyTwo);
                    ((UserCommentsWithRepliesViewHolder) holder).mTextViewLatestSecondReply.setText(comments.latestReplies.get(1).name);
                    ((UserCommentsWithRepliesViewHolder) holder).mTextViewLatestSecondReply.setTag(R.id.replied_username_text_two, comments.latestReplies.get(1).userId);
                    ((UserCommentsWithRepliesViewHolder) holder).mTextViewLatestSecondReplyMsg.setText(Html.fromHtml(comments.latestReplies.get(1).text));

                    ((UserCommentsWithRepliesViewHolder) holder).mNetworkImageViewFirstUserReply.setDefaultImageResId(R.drawable.default_profile);
                    ((UserCommentsWithRepliesViewHolder) holder).mNetworkImageViewSecondUserReply.setDefaultImageResId(R.drawable.default_profile);

                    // Both avatars get the default drawable first, then each URL is set or cleared
                    // on its own, so one reply without an image never keeps the picture a recycled
                    // row showed before.
                    if (!TextUtils.isEmpty(comments.latestReplies.get(0).profileImage)) {
                        ((UserCommentsWithRepliesViewHolder) holder).mNetworkImageViewFirstUserReply.setImageUrl(comments.latestReplies.get(0).profileImage, ((UserCommentsWithRepliesViewHolder) holder).imageLoader);
                    } else {
                        ((UserCommentsWithRepliesViewHolder) holder).mNetworkImageViewFirstUserReply.setImageUrl(null, ((UserCommentsWithRepliesViewHolder) holder).imageLoader);
                    }
                    if (!TextUtils.isEmpty(comments.latestReplies.get(1).profileImage)) {
                        ((UserCommentsWithRepliesViewHolder) holder).mNetworkImageViewSecondUserReply.setImageUrl(comments.latestReplies.get(1).profileImage, ((UserCommentsWithRepliesViewHolder) holder).imageLoader);
                    } else {
                        ((UserCommentsWithRepliesViewHolder) holder).mNetworkImageViewSecondUserReply.setImageUrl(null, ((UserCommentsWithRepliesViewHolder) holder).imageLoader);
                    }
                }
            } else {
                ((UserCommentsWithRepliesViewHolder) holder).mViewAllRepliesText.setVisibility(View.GONE);
                ((UserCommentsWithRepliesViewHolder) holder).mLinearLayoutOfLatestTwoReply.setVisibility(View.GONE);
            }
            ((UserCommentsWithRepliesViewHolder) holder).mTotalComments.setText(comments.repliesCount + " Replies");

            // An empty or null profileImage clears the URL, so the row does not keep a previous
            // comment's avatar; the default and error drawables are both default_profile, covering
            // a missing URL and a failed load. The count label above uses repliesCount, not
            // latestReplies' size, e.g. repliesCount 7 with two previews shows "7 Replies".
            if (!TextUtils.isEmpty(comments.profileImage)) {
                ((UserCommentsWithRepliesViewHolder) holder).mNetworkImageView.setImageUrl(comments.profileImage, ((UserCommentsWithRepliesViewHolder) holder).imageLoader);
            } else {
                ((UserCommentsWithRepliesViewHolder) holder).mNetworkImageView.setImageUrl(null, ((UserCommentsWithRepliesViewHolder) holder).imageLoader);
            }
            ((UserCommentsWithRepliesViewHolder) holder).mNetworkImageView.setDefaultImageResId(R.drawable.default_profile);
            ((UserCommentsWithRepliesViewHolder) holder).mNetworkImageView.setErrorImageResId(R.drawable.default_profile);
            ((UserCommentsWithRepliesViewHolder) holder).mDeleteTextView.setTag(R.id.delet_comment, comments.id);
        } else {
            // Rows with a null latestReplies get the same header, body, count and avatar fields
            // but no preview block, and the holder is cast to the without-replies type.
            GroupCommentsResponseDto.Comments comments = mCommentsList.get(position);


            if (comments.isOwner) {
                ((UserCommentsWithOutRepliesViewHolder) holder).mDeleteTextView.setVisibility(View.VISIBLE);
            } else {
                ((UserCommentsWithOutRepliesViewHolder) holder).mDeleteTextView.setVisibility(View.GONE);
            }
            ((UserCommentsWithOutRepliesViewHolder) holder).mCommentedUsernameText.setText(comments.name);
            // Same elapsed-time format as the with-replies rows.
            String duration = GroupUtility.dateAndTimeCompare(comments.createdTime) + " ago";
            ((UserCommentsWithOutRepliesViewHolder) holder).mCommentedTime.setText(duration);
            ((UserCommentsWithOutRepliesViewHolder) holder).mCommentsText.setText(comments.text);
            ((UserCommentsWithOutRepliesViewHolder) holder).mTotalComments.setText(comments.repliesCount + " Replies");

            if (!TextUtils.isEmpty(comments.profileImage)) {
                ((UserCommentsWithOutRepliesViewHolder) holder).mNetworkImageView.setImageUrl(comments.profileImage, ((UserCommentsWithOutRepliesViewHolder) holder).imageLoader);
            } else {
                ((UserCommentsWithOutRepliesViewHolder) holder).mNetworkImageView.setImageUrl(null, ((UserCommentsWithOutRepliesViewHolder) holder).imageLoader);
            }
            ((UserCommentsWithOutRepliesViewHolder) holder).mNetworkImageView.setDefaultImageResId(R.drawable.default_profile);
            ((UserCommentsWithOutRepliesViewHolder) holder).mNetworkImageView.setErrorImageResId(R.drawable.default_profile);
            ((UserCommentsWithOutRepliesViewHolder) holder).mDeleteTextView.setTag(R.id.delet_comment, comments.id);
            ((UserCommentsWithOutRepliesViewHolder) holder).mCommentedUsernameText.setTag(R.id.commented_username_text, comments.userId);
        }
    }

    /**
     * Each comment is one row; replies appear inside their parent's row, not as rows of their own.
     */
    @Override
    public int getItemCount() {
        return mCommentsList.size();
    }

    /**
     * Holder for comments with a non-null latestReplies list. It is the click listener for its own
     * child views and maps each clicked view id to a listener call.
     */
    public static class UserCommentsWithRepliesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mDeleteTextView;
        TextView mCommentedUsernameText;
        TextView mCommentedTime;
        TextView mCommentsText;
        TextView mTotalComments;
        TextView mViewAllRepliesText;
        TextView mReplyTextView;
        LinearLayout mLinearLayoutSecondLatestReply;
        NetworkImageView mNetworkImageView;
        NetworkImageView mNetworkImageViewFirstUserReply;
        NetworkImageView mNetworkImageViewSecondUserReply;
        TextView mTextViewLatestFirstReply;
        TextView mTextViewLatestFirstReplyMsg;
        TextView mTextViewLatestFirstReplyTime;
        TextView mTextViewLatestSecondReply;
        TextView mTextViewLatestSecondReplyMsg;
        TextView mTextViewLatestSecondReplyTime;
        /**
         * Wraps both preview rows, so hiding it removes the whole reply preview, while
         * mLinearLayoutSecondLatestReply hides only the lower row.
         */
        LinearLayout mLinearLayoutOfLatestTwoReply;
        CommentActionsListener mCommentActionsListener;
        /**
         * Obtained through ImageCacheManager.getInstance with the application context, not the
         * row's context; binding passes it to every setImageUrl call for this row.
         */
        ImageLoader imageLoader;

        /**
         * Looks up every child view once and registers this holder as the click listener on the
         * comment username, both reply usernames, delete, view-all and reply views.
         */
        public UserCommentsWithRepliesViewHolder(View itemView, CommentActionsListener commentActionsListener) {
            super(itemView);

            mCommentActionsListener = commentActionsListener;

            mTextViewLatestFirstReplyTime = (TextView) itemView.findViewById(R.id.replied_time_text);

            mTextViewLatestSecondReplyTime = (TextView) itemView.findViewById(R.id.replied_time_text_two);

            mNetworkImageViewFirstUserReply = (NetworkImageView) itemView.findViewById(R.id.replied_user_image);

            mNetworkImageViewSecondUserReply = (NetworkImageView) itemView.findViewById(R.id.replied_user_image_two);

            mLinearLayoutSecondLatestReply = (LinearLayout) itemView.findViewById(R.id.second_latest_reply_linear_layout);

            mTextViewLatestFirstReply = (TextView) itemView.findViewById(R.id.replied_username_text);

            mTextViewLatestFirstReply.setOnClickListener(this);

            mTextViewLatestFirstReplyMsg = (TextView) itemView.findViewById(R.id.reply_text);

            mTextViewLatestSecondReply = (TextView) itemView.findViewById(R.id.replied_username_text_two);

            mTextViewLatestSecondReply.setOnClickListener(this);

            mTextViewLatestSecondReplyMsg = (TextView) itemView.findViewById(R.id.reply_text_two);

            mLinearLayoutOfLatestTwoReply = (LinearLayout) itemView.findViewById(R.id.latest_two_reply_linear_layout);

            mDeleteTextView = (TextView) itemView.findViewById(R.id.delet_comment);
            mDeleteTextView.setOnClickListener(this);
            mCommentedUsernameText = (TextView) itemView.findViewById(R.id.commented_username_text);
            mCommentedUsernameText.setOnClickListener(this);
            mCommentedTime = (TextView) itemView.findViewById(R.id.commented_time_text);
            mCommentsText = (TextView) itemView.findViewById(R.id.user_comments_text);
            mTotalComments = (TextView) itemView.findViewById(R.id.total_num_of_replies_text);
            mViewAllRepliesText = (TextView) itemView.findViewById(R.id.view_all_replies_text);
            mViewAllRepliesText.setOnClickListener(this);
            mReplyTextView = (TextView) itemView.findViewById(R.id.reply_to_comment_text);
            mReplyTextView.setOnClickListener(this);
            mNetworkImageView = (NetworkImageView) itemView.findViewById(R.id.posted_user_image);
            imageLoader = ImageCacheManager.getInstance(itemView.getContext().getApplicationContext()).getImageLoader();

        }

        /**
         * Dispatches on the clicked view's id and reads the value onBindViewHolder stored on that
         * view under the same tag key. Delete passes the comment id along with the row's current
         * adapter position, which RecyclerView reports as NO_POSITION (-1) while an update is
         * pending. Registered views with no matching branch, here view-all and reply, fall through
         * to onCommentClick.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.delet_comment) {
                // The (int) cast unboxes the tag, so binding must store comments.id there as an
                // Integer under the same key.
                mCommentActionsListener.onDeleteComment((int) v.getTag(R.id.delet_comment), getAdapterPosition());
            } else if (v.getId() == R.id.commented_username_text) {
                // userId tags are cast to String, so binding must store them as strings.
                mCommentActionsListener.onCommentedUserNameClick((String) v.getTag(R.id.commented_username_text));
            } else if (v.getId() == R.id.reply_text) {
                mCommentActionsListener.onCommentedUserNameClick((String) v.getTag(R.id.reply_text));
            } else if (v.getId() == R.id.replied_username_text) {
                mCommentActionsListener.onCommentedUserNameClick((String) v.getTag(R.id.replied_username_text));
            } else if (v.getId() == R.id.reply_text_two) {
                mCommentActionsListener.onCommentedUserNameClick((String) v.getTag(R.id.reply_text_two));
            } else if (v.getId() == R.id.replied_username_text_two) {
                mCommentActionsListener.onCommentedUserNameClick((String) v.getTag(R.id.replied_username_text_two));
            } else {
                mCommentActionsListener.onCommentClick(getAdapterPosition());
            }
        }
    }

    /**
     * Holder for comments whose latestReplies is null: header, body, reply count, reply link and
     * delete, with no preview views.
     */
    public static class UserCommentsWithOutRepliesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mDeleteTextView;
        TextView mCommentedUsernameText;
        TextView mCommentedTime;
        TextView mCommentsText;
        TextView mTotalComments;
        TextView mReplyTextView;
        NetworkImageView mNetworkImageView;
        CommentActionsListener mCommentActionsListener;
        ImageLoader imageLoader;

        /**
         * Same lookups as the with-replies holder, but here the reply-count label is clickable and
         * there is no view-all link.
         */
        public UserCommentsWithOutRepliesViewHolder(View itemView, CommentActionsListener commentActionsListener) {
            super(itemView);

            mCommentActionsListener = commentActionsListener;
            mDeleteTextView = (TextView) itemView.findViewById(R.id.delet_comment);
            mDeleteTextView.setOnClickListener(this);
            mCommentedUsernameText = (TextView) itemView.findViewById(R.id.commented_username_text);
            mCommentedUsernameText.setOnClickListener(this);
            mCommentedTime = (TextView) itemView.findViewById(R.id.commented_time_text);
            mCommentsText = (TextView) itemView.findViewById(R.id.user_comments_text);
            mTotalComments = (TextView) itemView.findViewById(R.id.total_num_of_replies_text);
            mTotalComments.setOnClickListener(this);
            mReplyTextView = (TextView) itemView.findViewById(R.id.reply_to_comment_text);
            mReplyTextView.setOnClickListener(this);
            mNetworkImageView = (NetworkImageView) itemView.findViewById(R.id.posted_user_image);
            imageLoader = ImageCacheManager.getInstance(itemView.getContext().getApplicationContext()).getImageLoader();

        }

        /**
         * Delete and username clicks are handled as in the other holder; the reply link and any
         * other registered view fall through to onCommentClick.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.delet_comment) {
                mCommentActionsListener.onDeleteComment((int) v.getTag(R.id.delet_comment), getAdapterPosition());

            } else if (v.getId() == R.id.commented_username_text) {
                mCommentActionsListener.onCommentedUserNameClick((String) v.getTag(R.id.commented_username_text));
            } else if (v.getId() == R.id.total_num_of_replies_text) {
                Toast.makeText(itemView.getContext(), "", Toast.LENGTH_SHORT).show();
            } else {
                mCommentActionsListener.onCommentClick(getAdapterPosition());
            }
        }
    }

    /**
     * Callbacks for clicks on comment items
     */
    public interface CommentActionsListener {
        /**
         * position is the adapter position at click time, not a comment id.
         */
        void onCommentClick(int position);

        /**
         * comment is the id stored on the delete view's tag, and position is the row, so the
         * implementer can drop that entry from the list and notify the adapter.
         */
        void onDeleteComment(int comment, int position);

        /**
         * Receives the userId tag of whichever username view was clicked, either the comment's
         * author or one of the two previewed reply authors.
         */
        void onCommentedUserNameClick(String userId);
    }
}
