/*
 * Fetches the participant types once the activity is created and shows them in a vertical list
 * through ParticipantsTypeListAdapter. onCreateView wires the views and the layout manager,
 * onActivityCreated issues the request, and onAttach captures the host, which must implement
 * FragmentCallbacks. The adapter receives those callbacks, so tapping a type reaches the activity.
 * A missing or empty type list shows the two error texts instead of the list.
 */
package meldatro.emaxio.feed.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.feed.HomeFeedManager;
import meldatro.emaxio.feed.io.dto.ParticipantsByTypeResponse;

/**
 * Displays the types of participants in the home feed
 * for example speakers, delegates etc in a list
 */
public class ParticipantsListByTypeFragment extends EcBaseFragment {

    private static final String TAG = ParticipantsListByTypeFragment.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private TextView mErrorText_One;
    private TextView mErrorText_Two;
    private ProgressBar mProgressBar;
    private FragmentCallbacks mFragmentCallbacks;

    public static ParticipantsListByTypeFragment newInstance() {
        // The arguments bundle is empty, and nothing is read from it.
        Bundle bundle = new Bundle();
        ParticipantsListByTypeFragment fragment = new ParticipantsListByTypeFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_participant_type_parent_layout, container, false);
        initViews(v);
        return v;
    }


    /**
     * Inits all the fragment views
     *
     * @param v The parent view of the fragment
     */
    private void initViews(View v) {
        mRecyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        mErrorText_One = (TextView) v.findViewById(R.id.error_text);
        mErrorText_Two = (TextView) v.findViewById(R.id.error_text_image);
        mProgressBar = (ProgressBar) v.findViewById(R.id.progress_bar);

        // Set the list in the recycler view
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Types always appear as a single vertical list.
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        HomeFeedManager.getInstance().fetchListOfParticipantsTypeFromUrl(getActivity().getApplicationContext(), new Callback<ParticipantsByTypeResponse>() {
            @Override
            public void onSuccess(ParticipantsByTypeResponse participantsByTypeResponse) {

                // Skips UI work if the fragment was detached before the response arrived.
                if (getActivity() != null) {
                    // A null response, a null list and an empty list are all treated the same: the
                    // list and progress bar are hidden and both error texts are shown.
                    if (participantsByTypeResponse == null || participantsByTypeResponse.participantTypes == null || participantsByTypeResponse.participantTypes.isEmpty()) {
                        mRecyclerView.setVisibility(View.GONE);
                        mProgressBar.setVisibility(View.GONE);
                        mErrorText_One.setVisibility(View.VISIBLE);
                        mErrorText_Two.setVisibility(View.VISIBLE);
                    } else {
                        Log.d(TAG, participantsByTypeResponse.status + "");
                        mProgressBar.setVisibility(View.GONE);
                        mErrorText_One.setVisibility(View.GONE);
                        mErrorText_Two.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // A new adapter is built per response. It gets the host callbacks so that
                        // tapping a type calls onParticipantTypeClick on the activity.
                        ParticipantsTypeListAdapter participantsListAdapter = new ParticipantsTypeListAdapter(participantsByTypeResponse.participantTypes, mFragmentCallbacks);
                        mRecyclerView.setAdapter(participantsListAdapter);
                    }
                }
            }

            @Override
            public void onError(MeldatroError error) {
                if (getActivity() != null) {
                    Log.d(TAG, "VolleyError:- " + error);
                    // On error, only the progress bar is hidden, and every other view keeps its
                    // current visibility.
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement FragmentCallbacks.
        // ParticipantsListByTypeActivity implements it.
        this.mFragmentCallbacks = (FragmentCallbacks) context;
    }

    public interface FragmentCallbacks {

        /**
         * Called with the participants type key and the representation name
         * The representation name for example .. speaker, delegate etc
         *
         * @param participantsType The participants type for example speakers, delegates etc
         * @param representationName The representation name for the participant type.
         */
        void onParticipantTypeClick(String participantsType, String representationName);
    }
}
