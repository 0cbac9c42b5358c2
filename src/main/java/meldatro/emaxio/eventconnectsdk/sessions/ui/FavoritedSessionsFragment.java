/*
 * Shows the sessions that the local database marks as favorited, reading them once when the host
 * activity is created. If there are none, it hides the list and progress bar and shows a message
 * whose last phrase is a link to the agenda screen. Otherwise it passes the list and the host's
 * callbacks to FavoritedSessionsListAdapter. onAttach stores the callbacks before
 * onActivityCreated builds the adapter, and onCreateView looks up the views before either branch
 * uses them. The host activity must implement MySessionsFragment.FragmentCallbacks.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.EcBaseManager;
import meldatro.emaxio.eventconnectsdk.EventConnectDatabaseManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;

import java.util.List;

public class FavoritedSessionsFragment extends EcBaseFragment {

    private FavoritedSessionsListAdapter mFavoritedSessionsListAdapter;
    private RecyclerView mRecyclerViewFavoritedSessions;
    private TextView mErrorText;
    private ProgressBar mProgressBar;

    public FavoritedSessionsFragment() {
        // Required empty public constructor
    }

    /**
     * Set in onAttach and passed to the adapter, whose row holders call onSessionClicked with the
     * tapped row's session id.
     */
    private MySessionsFragment.FragmentCallbacks mFragmentCallbacks;

    /**
     * Use this factory method to create a new instance of this fragment.
     * @return A new instance of fragment FavoritedSessionsFragment.
     */
    public static FavoritedSessionsFragment newInstance() {

        // Attaches an empty Bundle, so getArguments() returns a non-null value even though nothing
        // is read from it.
        Bundle args = new Bundle();
        FavoritedSessionsFragment fragment = new FavoritedSessionsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_fravorited_sessions_parent_layout, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {

        mRecyclerViewFavoritedSessions = (RecyclerView) view.findViewById(R.id.recycler_view);
        mErrorText = (TextView)view.findViewById(R.id.error_text);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // The list scrolls vertically and is not reversed, so the first favorite is at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerViewFavoritedSessions.setLayoutManager(linearLayoutManager);
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Read synchronously here, so the screen shows the database as it was at this call.
        // refresh() is empty, so later changes appear only when the fragment is created again.
        List<SessionDetailResponseDto.Sessions> favoritedSessions = EventConnectDatabaseManager.getInstance(getContext()).getFavoritedSessions();

        // Skips all view work if the fragment has already been detached from its activity.
        if(getActivity() != null) {

            // Null and empty lists both lead to the same message branch.
            if (favoritedSessions == null || favoritedSessions.isEmpty()) {

                mRecyclerViewFavoritedSessions.setVisibility(View.GONE);
                mErrorText.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);

                final String mySessionClickableText = "You haven't favourite any sessions. Check upcoming sessions now";
                SpannableString spannableString = new SpannableString(mySessionClickableText);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                        // The tap is routed through EcBaseManager's app callback listener, using
                        // this fragment's context.
                        EcBaseManager.getInstance().mEmaxioAppCallbackListener.launchAgendaScreen(getContext());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // super keeps the default link colour, and the next line removes only the
                        // underline.
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                };
                // Offsets 36 to 63 cover "Check upcoming sessions now" in the message above;
                // editing the text without moving these offsets shifts the link, and an end past
                // the text's length makes setSpan throw.
                spannableString.setSpan(clickableSpan, 36, 63, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mErrorText.setText(spannableString);
                // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan,
                // so the link would not respond.
                mErrorText.setMovementMethod(LinkMovementMethod.getInstance());
                // A transparent highlight hides the coloured block that would otherwise flash
                // behind the link when it is tapped.
                mErrorText.setHighlightColor(Color.TRANSPARENT);
            }
            else {
                mRecyclerViewFavoritedSessions.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mErrorText.setVisibility(View.GONE);

                // The adapter is built only when the list has at least one item.
                mFavoritedSessionsListAdapter = new FavoritedSessionsListAdapter(favoritedSessions, mFragmentCallbacks);
                mRecyclerViewFavoritedSessions.setAdapter(mFavoritedSessionsListAdapter);

            }
        }
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement FragmentCallbacks.
        mFragmentCallbacks = (MySessionsFragment.FragmentCallbacks) context;
    }

    @Override
    public void refresh() {

    }
}
