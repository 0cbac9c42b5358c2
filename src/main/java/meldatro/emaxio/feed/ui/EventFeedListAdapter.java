/*
 * Binds a list of Feeds posts to RecyclerView rows, each showing the author, text, image, creation
 * date and like and comment counts. Every row is inflated from event_feed_list_item and held by
 * EventFeedListViewHolder, since onCreateViewHolder ignores the view type. The adapter hands its
 * callbacks object to each holder; a tap on a row's comment-now label reads the feed id stored on
 * that label during binding and passes it to onCommentNowTextClicked.
 */
package meldatro.emaxio.feed.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.feed.io.dto.Feeds;

import java.util.List;

public class EventFeedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = EventFeedListAdapter.class.getSimpleName();
    private static final int FEED_WITH_REPLIES = 1001;
    private static final int FEED_WITHOUT_REPLIES = 1002;

    /**
     * Stored as given, not copied; getItemCount and onBindViewHolder read its current size and
     * items.
     */
    private List<Feeds> mFeedsList;
    private UserSaveEventFeedFragment_.FragmentCallbacks mFragmentCallbacks;

    public EventFeedListAdapter(List<Feeds> feedsList, UserSaveEventFeedFragment_.FragmentCallbacks fragmentCallbacks) {
        mFeedsList = feedsList;
        mFragmentCallbacks = fragmentCallbacks;
    }

    /**
     * viewType is not consulted, and getItemViewType is not overridden, so every position gets the
     * same holder type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_feed_list_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new EventFeedListViewHolder(view, mFragmentCallbacks);
        return viewHolder;
    }

    /**
     * Example: a post with 3 likes and a comment list of size 2 shows "3 Likes" and "2 Comments";
     * getCreatedOn() and getComment() must be non-null because both are dereferenced.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every field is reset on each bind because recycled holders keep the values of the row
        // they showed before; the feed id goes into the comment-now label's tag, keyed by
        // R.id.commentNowText, for the click listener to read.
        Feeds feedObj = mFeedsList.get(position);

        ((EventFeedListViewHolder) holder).userName.setText(feedObj.getName());
        ((EventFeedListViewHolder) holder).userImage.setImageUrl(feedObj.getImage(), ImageCacheManager.getInstance(holder.itemView.getContext()).getImageLoader());
        ((EventFeedListViewHolder) holder).postedFeedText.setText(feedObj.getFeed());
        ((EventFeedListViewHolder) holder).postedImage.setImageUrl(feedObj.getFeedImage(), ImageCacheManager.getInstance(holder.itemView.getContext()).getImageLoader());
        ((EventFeedListViewHolder) holder).postCreatedOnText.setText(feedObj.getCreatedOn().getDate());
        ((EventFeedListViewHolder) holder).likesCountText.setText(feedObj.getLikes() + " Likes");
        ((EventFeedListViewHolder) holder).commentsCountText.setText(String.valueOf(feedObj.getComment().size()) + " Comments");
        ((EventFeedListViewHolder) holder).commentNowText.setTag(R.id.commentNowText, feedObj.getId());
    }

    @Override
    public int getItemCount() {
        return mFeedsList.size();
    }

    /**
     * Looks up only the comment text, user name and creation date views from its layout.
     */
    private static class EventFeedWithCommentsViewHolder extends RecyclerView.ViewHolder {

        TextView commentsText;
        NetworkImageView userImage;
        TextView userName;
        TextView postCreatedOnText;

        EventFeedWithCommentsViewHolder(View view) {

            super(view);
            commentsText = (TextView) view.findViewById(R.id.commentsText);
            userName = (TextView) view.findViewById(R.id.userNameText);
            postCreatedOnText = (TextView) view.findViewById(R.id.feedCreatedOnText);
        }
    }

    /**
     * Looks up every view of an event_feed_list_item row once at construction, so binding only
     * sets values, and wires the row's click listeners to the callbacks it is given.
     */
    private static class EventFeedListViewHolder extends RecyclerView.ViewHolder {

        TextView postedFeedText;
        NetworkImageView postedImage;
        TextView postCreatedOnText;
        NetworkImageView userImage;
        TextView userName;
        TextView dislikeText;
        TextView likeText;
        TextView likesCountText;
        TextView commentsCountText;
        TextView commentNowText;
        TextView commentedUserNameText;
        TextView commentedTimeText;
        NetworkImageView commentedUserImage;
        TextView moreCommentsText;
        LinearLayout commentsLayout;

        /**
         * The same callbacks object the adapter received; the comment-now listener calls into it.
         */
        UserSaveEventFeedFragment_.FragmentCallbacks mFragmentCallbacks;

        EventFeedListViewHolder(View view, UserSaveEventFeedFragment_.FragmentCallbacks fragmentCallbacks) {
            super(view);

            mFragmentCallbacks = fragmentCallbacks;

            postedFeedText = (TextView) view.findViewById(R.id.feedText);
            postedImage = (NetworkImageView) view.findViewById(R.id.feedImage);
            postCreatedOnText = (TextView) view.findViewById(R.id.feedCreatedOnText);
            userImage = (NetworkImageView) view.findViewById(R.id.userImage);
            userName = (TextView) view.findViewById(R.id.userNameText);
            dislikeText = (TextView) view.findViewById(R.id.dislikeText);
            likeText = (TextView) view.findViewById(R.id.likeText);
            likesCountText = (TextView) view.findViewById(R.id.likesCountText);
            commentsCountText = (TextView) view.findViewById(R.id.commentsCountText);
            commentNowText = (TextView) view.findViewById(R.id.commentNowText);
            commentedUserNameText = (TextView) view.findViewById(R.id.commentedUserNameText);
            commentedTimeText = (TextView) view.findViewById(R.id.commentedTime);
            commentedUserImage = (NetworkImageView) view.findViewById(R.id.commentedUserImage);
            moreCommentsText = (TextView) view.findViewById(R.id.moreCommentsText);
            commentsLayout = (LinearLayout) view.findViewById(R.id.commentsLayout);


            // The comments area gets a listener with an empty body, so taps on it are consumed
            // with no action.
            commentsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // The (int) cast unboxes the tag, so the value stored at bind time must be a non-null
            // Integer or the click throws.
            commentNowText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The feed id was stored as the view's tag when the row was bound
                    mFragmentCallbacks.onCommentNowTextClicked((int) v.getTag(R.id.commentNowText));
                }
            });
        }

    }
}
