/*
 * Renders a comment's replies into user_reply_newlayout rows and turns taps into
 * ReplyActionListener calls. Binding shows the delete control only on the owner's replies, shows
 * the elapsed time from GroupUtility.dateAndTimeCompare followed by " ago", renders the reply text
 * as HTML and loads the profile picture. The reply id, an "@"-prefixed profile URL and the user id
 * are stored as view tags, and the holder's click handler reads them back to report delete,
 * reply-to or name taps.
 */
package meldatro.emaxio.discussions.ui;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.discussions.Utils.GroupUtility;
import meldatro.emaxio.discussions.dto.GroupCommentsResponseDto;

import java.util.List;

public class UserReplyAdapter extends RecyclerView.Adapter<UserReplyAdapter.UserReplyViewHolder> {
    /**
     * Held by reference, not copied, so changes to it must be followed by adapter notifications.
     */
    private List<GroupCommentsResponseDto.Replies> mCommentsList;
    public static final String TAG= UserReplyAdapter.class.getSimpleName();
    private ReplyActionListener mReplyActionListener;


    public UserReplyAdapter(List<GroupCommentsResponseDto.Replies> comments, ReplyActionListener replyActionListener) {
        mCommentsList = comments;
        mReplyActionListener = replyActionListener;
    }

    @Override
    public UserReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_reply_newlayout, parent, false);
        UserReplyViewHolder viewHolder = new UserReplyViewHolder(v,mReplyActionListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final UserReplyViewHolder holder, int position) {
         GroupCommentsResponseDto.Replies replies = mCommentsList.get(position);
        // Visibility is set in both branches because holders are recycled and would otherwise keep
        // the last row's state.
        if(replies.isOwner) {
            holder.mDeleteTextView.setVisibility(View.VISIBLE);
        }
        else {
            holder.mDeleteTextView.setVisibility(View.GONE);
        }
        holder.mReplyPersonNameText.setText(replies.name);
        String duration = GroupUtility.dateAndTimeCompare(replies.createdTime) + " ago";
        holder.mReplyTime.setText(duration);
        holder.mReplyPersonTextMsg.setText(Html.fromHtml(replies.text));
        if (!TextUtils.isEmpty(replies.profileImage)) {
            holder.mImageView.setImageUrl(replies.profileImage, holder.imageLoader);
        } else {
            // Clears any URL left over from a recycled row; for an empty URL, NetworkImageView
            // shows the default image set below.
            holder.mImageView.setImageUrl(null, holder.imageLoader);
        }
        holder.mImageView.setDefaultImageResId(R.drawable.default_profile);
        holder.mImageView.setErrorImageResId(R.drawable.default_profile);
        // The reply id tag must be an Integer for the (int) cast in onClick.
        holder.mDeleteTextView.setTag(R.id.delete_reply,replies.id);
        // The reply-to tag is the profile URL with "@" in front, so "abc" becomes "@abc".
        holder.mReplyTextView.setTag(R.id.reply_textview,"@"+replies.profileUrl);
        Log.d(TAG,replies.profileUrl+"");
        // onClick casts this tag to String, so the user id must be a String.
        holder.mReplyPersonNameText.setTag(R.id.reply_name,replies.userId);
    }

    @Override
    public int getItemCount() {
        return mCommentsList.size();
    }


    public static class UserReplyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        ReplyActionListener mReplyActionListener;
        NetworkImageView mImageView;
        TextView mReplyTime;
        TextView mReplyPersonTextMsg;
        TextView mReplyPersonNameText;
        TextView mReplyTextView;
        TextView mDeleteTextView;
        ImageLoader imageLoader;

        public UserReplyViewHolder(View v,ReplyActionListener replyActionListener) {
            super(v);
            mReplyActionListener = replyActionListener;
            mImageView = (NetworkImageView) v.findViewById(R.id.event_big_image);
            mReplyTime = (TextView) v.findViewById(R.id.commented_time_text);
            mReplyTextView = (TextView) v.findViewById(R.id.reply_textview);
            mReplyPersonNameText = (TextView) v.findViewById(R.id.reply_name);
            mReplyPersonNameText.setOnClickListener(this);
            mReplyPersonTextMsg = (TextView) v.findViewById(R.id.reply_msg);
            mDeleteTextView= (TextView) v.findViewById(R.id.delete_reply);
            // The image loader is taken through the application context, so the holder does not
            // keep a reference to the Activity for it.
            imageLoader = ImageCacheManager.getInstance(v.getContext().getApplicationContext()).getImageLoader();
            mDeleteTextView.setOnClickListener(this);
            mReplyTextView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Three views share this handler; a view that is neither the delete control nor the
            // name is the reply button, which reports its "@"-prefixed tag.
            if(v.getId() == R.id.delete_reply) {
                mReplyActionListener.onDeleteReply((int) v.getTag(R.id.delete_reply), getAdapterPosition());
            } else if (v.getId() == R.id.reply_name) {
                mReplyActionListener.onUserNameClick((String) v.getTag(R.id.reply_name));
            }
            else{
                mReplyActionListener.onReplyForTag((String) v.getTag(R.id.reply_textview));
            }
        }
    }

    /**
     * Implemented by the reply screen; onDeleteReply receives the reply id tagged in
     * onBindViewHolder and the row's current adapter position.
     */
    public interface ReplyActionListener {
        public void onDeleteReply(int userId, int pos);
        public void onReplyForTag(String url);

        public void onUserNameClick(String userId);
    }
}
