/*
 * Renders a list of posts into user_posts_item rows and turns taps in a row into
 * PostActionListener calls. Binding shows the delete control only on the owner's posts, renders
 * post text as HTML, loads the author's picture through the shared Volley ImageLoader, and stores
 * the post id and user id as view tags. The holder's single click handler reads those tags back
 * and reports delete, name or comment taps along with the row's current adapter position.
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
import meldatro.emaxio.discussions.dto.GroupPostsResponseDto;

import java.util.List;

public class UserPostsAdapter extends RecyclerView.Adapter<UserPostsAdapter.UserPostsViewHolder> {

    private static final String TAG = UserPostsAdapter.class.getSimpleName();
    /**
     * The list is held by reference, not copied, so whoever changes it must notify this adapter.
     */
    List<GroupPostsResponseDto.Posts> mPostList;
    private PostActionListener mPostActionListener;


    public UserPostsAdapter(List<GroupPostsResponseDto.Posts> mListofUserPosts, PostActionListener postActionListener) {
        mPostList = mListofUserPosts;
        mPostActionListener = postActionListener;
    }

    @Override
    public UserPostsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_posts_item, parent, false);
        UserPostsViewHolder viewHolder = new UserPostsViewHolder(v, mPostActionListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(UserPostsViewHolder holder, int position) {
        // Every view is set in both branches, because recycled holders keep the visibility and
        // content of the row they showed before.
        GroupPostsResponseDto.Posts posts = mPostList.get(position);
        if (posts.isOwner) {
            holder.mDeletePost.setVisibility(View.VISIBLE);
        } else {
            holder.mDeletePost.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(posts.text)) {
            holder.userPostsText.setVisibility(View.VISIBLE);
            // Post text is treated as HTML, so markup such as <b> is rendered and entities are
            // decoded.
            holder.userPostsText.setText(Html.fromHtml(posts.text));
        } else {
            holder.userPostsText.setVisibility(View.GONE);
        }
        // With no image URL the previous row's URL is cleared on the recycled view and the
        // default picture is shown.
        if (!TextUtils.isEmpty(posts.profileImage)) {
            holder.postedUserImageView.setImageUrl(posts.profileImage, holder.imageLoader);
        } else {
            holder.postedUserImageView.setImageUrl(null, holder.imageLoader);
            holder.postedUserImageView.setImageResource(R.drawable.default_profile);
        }
        // The placeholder and error images are set on every bind, so a URL that fails to load also
        // falls back to the default picture.
        holder.postedUserImageView.setDefaultImageResId(R.drawable.default_profile);
        holder.postedUserImageView.setErrorImageResId(R.drawable.default_profile);
        holder.postedUsernameText.setText(posts.name);
        // The user id tag is what a name tap reports; onClick casts it to String, so it must hold
        // a String.
        holder.postedUsernameText.setTag(R.id.posted_username, posts.userId);
        // commentCount arrives as a string and must parse as an integer, or parseInt throws
        // NumberFormatException; for example "3" shows "3 comments", while "0" hides the label.
        if (Integer.parseInt(posts.commentCount) > 0) {
            holder.totalCommentsText.setVisibility(View.VISIBLE);
            holder.totalCommentsText.setText(String.format("%s comments", posts.commentCount));
            Log.d(TAG, "CommentCount==" + posts.commentCount);
        } else {
            holder.totalCommentsText.setVisibility(View.GONE);
        }
        // The post id is tagged on the delete control for onClick to report; the (int) cast there
        // needs an Integer tag.
        holder.mDeletePost.setTag(R.id.delet_post_new, posts.id);
        Log.d(TAG, "user Id== " + posts.userId);
    }

    @Override
    public int getItemCount() {
        return mPostList.size();
    }


    /**
     * Registers itself as the click listener of three views: the delete control, the user name and
     * the comment button.
     */
    public static class UserPostsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView userPostsText;
        TextView postedUsernameText;
        TextView totalCommentsText;
        TextView mCommentTextView;
        NetworkImageView postedUserImageView;
        ImageLoader imageLoader;
        TextView mDeletePost;
        PostActionListener postActionListener;

        public UserPostsViewHolder(View v, PostActionListener postActionListener) {
            super(v);
            this.postActionListener = postActionListener;
            mDeletePost = (TextView) v.findViewById(R.id.delet_post_new);
            mDeletePost.setOnClickListener(this);
            userPostsText = (TextView) v.findViewById(R.id.post_by_user_text);
            postedUsernameText = (TextView) v.findViewById(R.id.posted_username);
            postedUsernameText.setOnClickListener(this);
            totalCommentsText = (TextView) v.findViewById(R.id.total_comments_text);
            mCommentTextView = (TextView) v.findViewById(R.id.comment_button);
            mCommentTextView.setOnClickListener(this);
            postedUserImageView = (NetworkImageView) v.findViewById(R.id.posted_user_image);
            // Each holder fetches the app's image loader from ImageCacheManager once, when it is
            // created.
            imageLoader = ImageCacheManager.getInstance(v.getContext()).getImageLoader();

        }

        @Override
        public void onClick(View v) {
            // Views are told apart by id, and the only other view wired to this handler is the
            // comment button, which opens the post. getAdapterPosition gives the row's current
            // position, which can differ from the one at bind time after removals.
            if (v.getId() == R.id.delet_post_new) {
                postActionListener.onPostDelete((int) v.getTag(R.id.delet_post_new), getAdapterPosition());
            } else if (v.getId() == R.id.posted_username) {
                postActionListener.onUserNameClick((String) v.getTag(R.id.posted_username));
            } else {
                postActionListener.onPostClick(getAdapterPosition());

            }
        }
    }

    /**
     * Implemented by the screen that hosts the list; ids come from the view tags and positions
     * from getAdapterPosition.
     */
    public interface PostActionListener {
        void onPostDelete(int id, int pos);

        void onPostClick(int pos);

        void onUserNameClick(String userId);
    }
}
