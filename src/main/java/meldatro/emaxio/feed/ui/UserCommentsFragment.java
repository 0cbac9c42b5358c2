/*
 * Builds a comment request for a feed item and sends it through ApiManager on the comment field's
 * send action. The feed id comes from the "feed_id_key" argument, the access token from
 * EcPreferencesManager, and the comment text from the edit text found in initViews. Results are
 * observed on the main thread, where only the response status is logged and errors are dropped.
 */
package meldatro.emaxio.feed.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.feed.io.dto.CommentToFeedRequestDto;
import meldatro.emaxio.feed.io.dto.CommentToFeedResponseDto;
import meldatro.emaxio.net.ApiManager;
import meldatro.emaxio.util.EcPreferencesManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

public class UserCommentsFragment extends EcBaseFragment {

    public static final String TAG = UserCommentsFragment.class.getSimpleName();
    private String mFeedId;
    private EditText mCommentEditText;


    public UserCommentsFragment() {
    }


    /**
     * Stores the id under "feed_id_key", the same key the hosting activity reads from its intent.
     */
    public static UserCommentsFragment newInstance(String feedId) {
        final Bundle bundle = new Bundle();
        final UserCommentsFragment userCommentsFragment = new UserCommentsFragment();
        bundle.putString("feed_id_key", feedId);
        userCommentsFragment.setArguments(bundle);
        return userCommentsFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_user_comments_parent_layout, container, false);
        // Arguments are read here, before onActivityCreated uses mFeedId for the request.
        extractArguments();
        initViews(view);
        return view;
    }



    private void extractArguments() {
        final Bundle extras = getArguments();
        if (extras != null) {
            mFeedId = extras.getString("feed_id_key");
        }

    }

    private void initViews(View view) {
        mCommentEditText = view.findViewById(R.id.leaveCommentText);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The comment is sent from the field's send action, once it holds text.
        mCommentEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND && mCommentEditText.getText().toString().trim().length() > 0) {
                    sendComment();
                }
                return true;
            }
        });
    }

    private void sendComment() {
        final CommentToFeedRequestDto commentToFeedRequestDto = new CommentToFeedRequestDto(EcPreferencesManager.getInstance(getContext()).getAccessToken(), mFeedId, mCommentEditText.getText().toString(), "202146");
        final ApiManager apiManager = new ApiManager();
        // observeOn only moves the callbacks to the main thread; where the request itself runs is
        // decided inside ApiManager.
        apiManager.fetchCommentToFeedResponse(commentToFeedRequestDto).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<CommentToFeedResponseDto>() {
            @Override
            public void onNext(CommentToFeedResponseDto commentToFeedResponseDto) {
                Log.d(TAG, "" + commentToFeedResponseDto.getStatus());

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                Log.d("", "");
            }
        });
    }

    @Override
    public void refresh() {

    }
}
