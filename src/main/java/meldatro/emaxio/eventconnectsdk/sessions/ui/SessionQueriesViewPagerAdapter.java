/*
 * Pages through a session's questions, one inflated card per question showing its text, the
 * asker's name and picture, and the vote counts. instantiateItem binds the question at the page's
 * position and wires its vote buttons. Each button sends an upVote or downVote request through
 * SessionManager and, on success, writes the returned counts into that page's two count views.
 * Pages are plain views added to and removed from the container and matched by identity.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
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

public class SessionQueriesViewPagerAdapter extends PagerAdapter {

    private static final String TAG = SessionQueriesViewPagerAdapter.class.getSimpleName();
    private List<SessionDetailResponseDto.QuestionList> mQuestionLists;



    public SessionQueriesViewPagerAdapter(List<SessionDetailResponseDto.QuestionList> questionList) {
        // The list is kept as given, and getCount and instantiateItem read it directly, so changes
        // to its contents must be followed by notifyDataSetChanged.
        mQuestionLists = questionList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.session_queries_item_layout, container, false);
        ShowMoreShowLessTextViewUtil queriesText = (ShowMoreShowLessTextViewUtil) view.findViewById(R.id.query_text);
        TextView downVoteText = (TextView) view.findViewById(R.id.down_vote_count_text);
        TextView upVoteText = (TextView) view.findViewById(R.id.upvote_count_text);
        TextView userName = (TextView) view.findViewById(R.id.user_name);
        CircularNetworkImageView profileImage = (CircularNetworkImageView) view.findViewById(R.id.profile_img);
        ImageButton upVoteImageBtn = (ImageButton) view.findViewById(R.id.image_btn_up_vote);
        ImageButton downVoteImageBtn = (ImageButton) view.findViewById(R.id.image_btn_down_vote);


        SessionDetailResponseDto.QuestionList questionObj = mQuestionLists.get(position);

        queriesText.setCompleteText(questionObj.question,false);

        // The configured heading colour is used when set; otherwise a fixed fallback colour
        // literal is parsed.
        if (UIDataManager.getInstance().uiColors != null && !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.headingTextColour)){
            queriesText.setTextColor(Color.parseColor(UIDataManager.getInstance().uiColors.headingTextColour));
        }
        else {
            queriesText.setTextColor(Color.parseColor("#212121"));
        }
        // A null or empty count, name or image URL leaves the layout's default text or image
        // untouched, and each value that is set is also logged.
        if (questionObj.downVote != null && !TextUtils.isEmpty(questionObj.downVote)) {
            downVoteText.setText(questionObj.downVote);
            Log.d(TAG,questionObj.downVote+"");
        }
        if (questionObj.upVote != null && !TextUtils.isEmpty(questionObj.upVote)) {
            upVoteText.setText(questionObj.upVote);
            Log.d(TAG,questionObj.upVote+"");
        }
        if (questionObj.name != null && !TextUtils.isEmpty(questionObj.name)) {
            userName.setText(questionObj.name);
            Log.d(TAG,questionObj.name+"");
        }

        // A default picture from EcUtility.getRandomProfileResource is set before the optional
        // URL, so a question without an image still shows one.
        profileImage.setDefaultImageResId(EcUtility.getRandomProfileResource(view.getContext()));
        if (questionObj.image != null && !TextUtils.isEmpty(questionObj.image)) {
            Log.d(TAG,questionObj.image+"");
            profileImage.setImageUrl(questionObj.image, ImageCacheManager.getInstance(view.getContext()).getImageLoader());
        }
        // The listeners capture this page's count views and the question id, so a vote response
        // updates only the page it came from.
        setupClickListener(questionObj.id, upVoteImageBtn, downVoteImageBtn,view.getContext(),
                downVoteText, upVoteText);


        // The view has to be added to the container and returned as the page key, because
        // isViewFromObject compares by identity and destroyItem removes that same object.
        container.addView(view);

        return view;
    }

    /**
     * Both listeners send the same request and differ only in the action string, upVote or
     * downVote.
     */
    private void setupClickListener (final String questionId, ImageButton upVoteImageBtn, ImageButton downVoteImageBtn,
                                     final Context context, final TextView downVoteText, final TextView upVoteText) {

        upVoteImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager.getInstance().fetchQuestionVoteResponse(context, questionId,
                        "upVote", new Callback<QuestionsVoteResponseDto>() {
                            @Override
                            public void onSuccess(QuestionsVoteResponseDto questionsVoteResponseDto) {
if (questionsVoteResponseDto != null){
    Log.d(TAG,questionsVoteResponseDto.status+"");
    upVoteText.setText(questionsVoteResponseDto.upvoteCount);
    downVoteText.setText(questionsVoteResponseDto.downvoteCount);
    // PagerAdapter's default getItemPosition reports POSITION_UNCHANGED, so this call does not
    // rebuild existing pages, and the new counts stay in the views set just above.
    notifyDataSetChanged();
}
                            }

                            @Override
                            public void onError(MeldatroError error) {
// A failed vote is only logged, and the counts on screen stay as they were.
if (error != null){
    Log.d(TAG,error+"");
}
                            }
                        });
            }
        });

        downVoteImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag("downVote");
                // Apart from setting the button's tag first, this handler mirrors the up-vote one
                // with the downVote action.
                SessionManager.getInstance().fetchQuestionVoteResponse(context, questionId,
                        "downVote", new Callback<QuestionsVoteResponseDto>() {
                    @Override
                    public void onSuccess(QuestionsVoteResponseDto questionsVoteResponseDto) {
                        if (questionsVoteResponseDto != null){
                            Log.d(TAG,questionsVoteResponseDto.status+"");
                            upVoteText.setText(questionsVoteResponseDto.upvoteCount);
                            downVoteText.setText(questionsVoteResponseDto.downvoteCount);
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(MeldatroError error) {
                        if (error != null){
                            Log.d(TAG,error+"");
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getCount() {
        return mQuestionLists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }
}
