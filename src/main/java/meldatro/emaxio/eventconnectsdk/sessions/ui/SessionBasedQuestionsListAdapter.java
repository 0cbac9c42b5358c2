/*
 * Shows a session's audience questions as rows with the asker's name and photo, the question text
 * and up/down vote counts, and sends a vote when a row's arrow button is tapped. The adapter and
 * every holder share one question list: binding reads from it, and a successful vote writes the
 * new counts back into the matching entries so a later rebind shows them. During binding, each
 * vote button gets its row's question id as a view tag. The click handler reads that tag and
 * passes it to SessionManager with "upVote" or "downVote".
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.normelor.common.UIDataManager;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;
import com.normelor.utils.ShowMoreShowLessTextViewUtil;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.QuestionsVoteResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.emaxio.util.CircularNetworkImageView;
import meldatro.emaxio.util.EcUtility;

import java.util.List;

/**
 * All rows are of one type, and holders are cast to QuestionsViewHolder without checking the view
 * type.
 */
public class SessionBasedQuestionsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor does not set this public field, so it stays null until
     * initializeFragmentCallbacks is called; each holder keeps whatever value it holds when that
     * holder is created.
     */
    public FragmentCallbacks mFragmentCallbacks;
    /**
     * The list is kept by reference. Vote results are written into these same objects, so the
     * caller's list sees the new counts too.
     */
    public List<SessionDetailResponseDto.QuestionList> mQuestionLists;
    private static final String TAG = SessionBasedQuestionsListAdapter.class.getSimpleName();

    public SessionBasedQuestionsListAdapter(List<SessionDetailResponseDto.QuestionList> questionLists) {
        super();
        mQuestionLists = questionLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.session_queries_item_layout, parent, false);
        // Passing the adapter's own list lets the holder update counts after a vote without going
        // back through the adapter.
        QuestionsViewHolder viewHolder = new QuestionsViewHolder(view, mFragmentCallbacks, mQuestionLists);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView supplies the position, so it lies within 0 to size minus 1 of this list at
        // bind time.
        SessionDetailResponseDto.QuestionList questionObj = mQuestionLists.get(position);
        ((QuestionsViewHolder) holder).queriesText.setCompleteText(questionObj.question, false);
        ((QuestionsViewHolder) holder).upVoteText.setText(questionObj.upVote);
        ((QuestionsViewHolder) holder).downVoteText.setText(questionObj.downVote);
        ((QuestionsViewHolder) holder).userName.setText(questionObj.name);
        ((QuestionsViewHolder) holder).profileImage.setDefaultImageResId(EcUtility.getRandomProfileResource(holder.itemView.getContext()));
        ((QuestionsViewHolder) holder).profileImage.setImageUrl(questionObj.image, ImageCacheManager.getInstance(holder.itemView.getContext()).getImageLoader());

        ((QuestionsViewHolder) holder).upVoteImageBtn.setTag(R.id.image_btn_up_vote, questionObj.id);
        ((QuestionsViewHolder) holder).downVoteImageBtn.setTag(R.id.image_btn_down_vote, questionObj.id);

    }

    /**
     * The row count follows the list size, so items added or removed elsewhere only show after a
     * notify call to RecyclerView.
     */
    @Override
    public int getItemCount() {
        return mQuestionLists.size();
    }

    //region View Holders
    public static class QuestionsViewHolder extends RecyclerView.ViewHolder {

        FragmentCallbacks mFragmentCallbacks;
        List<SessionDetailResponseDto.QuestionList> mQuestionLists;
        ShowMoreShowLessTextViewUtil queriesText;
        TextView upVoteText, downVoteText, userName;
        ImageButton upVoteImageBtn, downVoteImageBtn;
        CircularNetworkImageView profileImage;

        public QuestionsViewHolder(View v, FragmentCallbacks fragmentCallbacks, List<SessionDetailResponseDto.QuestionList> questionLists) {
            super(v);
            mFragmentCallbacks = fragmentCallbacks;
            mQuestionLists = questionLists;
            queriesText = (ShowMoreShowLessTextViewUtil) v.findViewById(R.id.query_text);
            downVoteText = (TextView) v.findViewById(R.id.down_vote_count_text);
            upVoteText = (TextView) v.findViewById(R.id.upvote_count_text);
            userName = (TextView) v.findViewById(R.id.user_name);
            profileImage = (CircularNetworkImageView) v.findViewById(R.id.profile_img);
            upVoteImageBtn = (ImageButton) v.findViewById(R.id.image_btn_up_vote);
            downVoteImageBtn = (ImageButton) v.findViewById(R.id.image_btn_down_vote);

            // The question text uses the configured heading colour when the UI colour set exists
            // and names one, and a fixed dark grey otherwise. Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            if (UIDataManager.getInstance().uiColors != null && !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.headingTextColour)) {
                queriesText.setTextColor(Color.parseColor(UIDataManager.getInstance().uiColors.headingTextColour));
            } else {
                queriesText.setTextColor(Color.parseColor("#212121"));
            }

            // Listeners are set once per holder, not on each bind, and they read the tag at click
            // time. For example, a holder first bound to question "a" and then rebound to "b"
            // sends "b" on its next tap.
            upVoteImageBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fetchQuestionBasedVote((String) v.getTag(R.id.image_btn_up_vote), "upVote");
                }
            });

            downVoteImageBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fetchQuestionBasedVote((String) v.getTag(R.id.image_btn_down_vote), "downVote");
                }
            });
        }

        /**
         * Sends the vote for the question whose id is tag, passing voteString through unchanged.
         * The callback can arrive after the holder has been recycled, which is why the tag is
         * compared again on success before the row is touched.
         */
        private void fetchQuestionBasedVote(final String tag, String voteString) {
            SessionManager.getInstance().fetchQuestionVoteResponse(itemView.getContext(), tag, voteString, new Callback<QuestionsVoteResponseDto>() {

                @Override
                public void onSuccess(QuestionsVoteResponseDto responseDto) {
                    // A null response leaves both the row and the shared list unchanged.
                    if (responseDto != null) {
                        // The row views are updated only if this holder is still bound to the
                        // voted question; the list item is found by its question id.
                        if (TextUtils.equals(tag, (String) upVoteImageBtn.getTag(R.id.image_btn_up_vote))) {
                            upVoteText.setText(responseDto.upvoteCount);
                            downVoteText.setText(responseDto.downvoteCount);
                        }
                        // The scan runs over the whole list without stopping early, so every entry
                        // with this id gets the new counts. No rebind is triggered here.
                        for (SessionDetailResponseDto.QuestionList question : mQuestionLists) {
                            if (TextUtils.equals(tag, question.id)) {
                                question.upVote = responseDto.upvoteCount;
                                question.downVote = responseDto.downvoteCount;
                            }
                        }

                    }
                }

                @Override
                public void onError(MeldatroError error) {
                    // Failures are only logged, and the displayed counts stay as they were.
                    if (error != null) {
                        Log.d(TAG, error + "");
                    }
                }
            });
        }


    }
    //endregion


    public void initializeFragmentCallbacks(FragmentCallbacks fragmentCallbacks) {
        // Only holders created after this call see the new value, since each holder copies the
        // field in its constructor.
        mFragmentCallbacks = fragmentCallbacks;
    }

    public interface FragmentCallbacks {
        void onUpVoteSuccess(int position);
    }
}
