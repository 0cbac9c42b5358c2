/*
 * Shows the participants of one type, named by the "participants_type" argument, and lets the user
 * filter them by name. onCreateView reads the argument and wires the views, onActivityCreated
 * starts the first fetch through HomeFeedManager, and pull-to-refresh or refresh() repeats it. A
 * successful non-empty response is stored in mAttendeeList and drawn through a new
 * ParticipantsDetailRecyclerViewAdapter. Each search keystroke builds a filtered copy from that
 * stored list. The hosting context must implement FragmentCallBacks, because onAttach casts it and
 * item taps are forwarded there.
 */
package meldatro.emaxio.feed.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.normelor.utils.FirebaseAnalyticsTracker;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.feed.HomeFeedManager;
import meldatro.emaxio.feed.io.dto.EmaxioBrandingDto;
import meldatro.emaxio.util.EcPreferencesManager;
import meldatro.emaxio.util.EmaxioUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Participants Detail Fragment
 * <p>
 * Displays the list of participants of a particular participants type
 */
public class ParticipantsDetailFragment extends EcBaseFragment {

    private static final String TAG = ParticipantsDetailFragment.class.getSimpleName();
    private RecyclerView mParticipantsRecyclerView;
    private SearchView mSearchView;
    /**
     * Type key read from the arguments. It is passed unchanged to the fetch call and shown in the
     * empty-state texts, and it stays null when no arguments were set.
     */
    private String mParticipantsType;
    private TextView mErrorTextOne;
    private TextView mErrorTextTwo;
    private TextView mErrorText;
    private LinearLayout mLayoutErrorText;
    private ProgressBar mProgressBar;
    private SwipeRefreshLayout mPullDownToRefreshLayout;

    /**
     * Full, unfiltered list from the last successful non-empty fetch. The search filter always
     * starts from this list, so typing never narrows an already filtered result. It stays null
     * until the first such fetch.
     */
    private List<ParticipantsDetailsResponseDto.Attendee> mAttendeeList;
    private ParticipantsDetailRecyclerViewAdapter mParticipantsDetailRecyclerViewAdapter;
    private EmaxioBrandingDto mEmaxioBrandingDto;
    /**
     * Set from the hosting context in onAttach and cleared in onDetach. It is handed to every
     * adapter this fragment builds so that item taps reach the host.
     */
    private ParticipantsDetailFragment.FragmentCallBacks mFragmentCallBacks;
    private TextView mParticipantTypeText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.participants_detail_parent_layout, container, false);
        // Must run before initViews, because initViews uses mParticipantsType to fill the
        // empty-state texts.
        extractArguments();
        initViews(v);
        return v;
    }

    /**
     * An api call happens in this fragment to get the participants list
     * corresponding to a particular participants type.
     * The participants type is fetched as an argument into the fragment
     */
    public static ParticipantsDetailFragment getInstance(String participantsType) {
        // The key "participants_type" must match the one extractArguments reads back.
        Bundle args = new Bundle();
        args.putString("participants_type", participantsType);
        ParticipantsDetailFragment fragment = new ParticipantsDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inits all the views of the fragment
     *
     * @param v The parent view of the fragment
     */
    private void initViews(View v) {
        mErrorText = (TextView) v.findViewById(R.id.error_text);
        mErrorTextOne = (TextView) v.findViewById(R.id.no_member_found_error_text);
        mErrorTextTwo = (TextView) v.findViewById(R.id.no_member_found_error_text_two);
        mLayoutErrorText = (LinearLayout) v.findViewById(R.id.people_not_found_error_layout);
        mParticipantsRecyclerView = (RecyclerView) v.findViewById(R.id.participants_detail_recyclerview);
        mParticipantTypeText = (TextView) v.findViewById(R.id.participant_type_header_name_txt);
        mPullDownToRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.pull_down_to_refresh);
        mProgressBar = (ProgressBar) v.findViewById(R.id.progress_bar);

        // The participants list can be shown in grid as well as a list
        // The bool called isListForParticipantsType determines which one is shown
        // If true, it will be shown in a list, else in a grid.
        String eventId = "";
        if (ConfigManager.getInstance().mEventAppConfig != null) {
            eventId = String.valueOf(ConfigManager.getInstance().mEventAppConfig.appId);
        } else {
            eventId = EcPreferencesManager.getInstance(getContext()).getAppId();
        }
        boolean isListForParticipantsType;
        if ("list".equals("list")) {
            isListForParticipantsType = true;
        } else {
            isListForParticipantsType = false;
        }

        if (isListForParticipantsType) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            mParticipantsRecyclerView.setLayoutManager(linearLayoutManager);
        } else {
            GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
            mParticipantsRecyclerView.setLayoutManager(linearLayoutManager);
        }


        // Init search view
        mSearchView = (SearchView) v.findViewById(R.id.search_view_participants);
        // Keeps the search field expanded rather than collapsed to an icon.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView, since filtering
                // already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on every change, including when the text is cleared. An empty query matches
                // every non-empty name, because any string contains the empty string, so clearing
                // the field brings back the full list.
                getFilter(newText);
                return true;
            }
        });

        mPullDownToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-runs the whole fetch. The stored list and the adapter are replaced only if
                // the response has attendees.
                fetchParticipantsDetails();
            }
        });

        // With a type, the empty-state header shows the display name from EmaxioUtils and the
        // second line uses the raw key. For example, "speakers" gives "No one here right now! Add
        // speakers to see". Without a type, a generic string resource is used.
        if (!TextUtils.isEmpty(mParticipantsType)) {
            mErrorTextOne.setText(EmaxioUtils.getParticipantsType(mParticipantsType));
            mErrorTextTwo.setText("No one here right now! Add " + mParticipantsType + " to see");
        } else {
            mErrorTextOne.setText(R.string.no_participants_found);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fetch starts only after onCreateView has assigned the views that the callbacks
        // touch.
        fetchParticipantsDetails();
    }

    /**
     * Extract the participantsType from the arguments bundle
     */
    private void extractArguments() {
        Bundle bundle = getArguments();
        // Without arguments, mParticipantsType stays null and the generic empty message is shown.
        if (bundle != null) {
            mParticipantsType = bundle.getString("participants_type");
        }
    }

    /**
     * Method to fetch the participants detail for a particular
     * type of participants like speakers etc
     * The participants type is passed as an argument to the fragment
     */
    private void fetchParticipantsDetails() {
        // Stops the pull-to-refresh spinner as soon as the request is issued, not when it
        // finishes.
        mPullDownToRefreshLayout.setRefreshing(false);

        HomeFeedManager.getInstance().fetchParticipantsDetailsFromUrl(getContext(), mParticipantsType, new Callback<ParticipantsDetailsResponseDto>() {
            @Override
            public void onSuccess(ParticipantsDetailsResponseDto participantsDetailsResponseDto) {
                // The getActivity() check skips UI work if the fragment was detached before the
                // response arrived. A null attendee list and an empty one both count as no data,
                // and neither clears the mAttendeeList kept from an earlier fetch.
                if (getActivity() != null && participantsDetailsResponseDto.attendee != null && !participantsDetailsResponseDto.attendee.isEmpty()) {
                    mAttendeeList = participantsDetailsResponseDto.attendee;
                    displayData(participantsDetailsResponseDto);
                } else {
                    // Empty state: hides the progress bar, the search box, the list and the generic
                    // error text, and shows the people-not-found layout.
                    mProgressBar.setVisibility(View.GONE);
                    mSearchView.setVisibility(View.GONE);
                    if (mParticipantsRecyclerView != null) {
                        mParticipantsRecyclerView.setVisibility(View.GONE);
                    }
                    mErrorText.setVisibility(View.GONE);
                    mLayoutErrorText.setVisibility(View.VISIBLE);
                    mPullDownToRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(MeldatroError error) {
                // On failure, every content view is hidden, including the empty-state layout and
                // the type header, and the generic error text is shown.
                if (getActivity() != null) {
                    mProgressBar.setVisibility(View.GONE);
                    mSearchView.setVisibility(View.GONE);
                    mParticipantsRecyclerView.setVisibility(View.GONE);
                    mErrorText.setVisibility(View.VISIBLE);
                    mLayoutErrorText.setVisibility(View.GONE);
                    mPullDownToRefreshLayout.setRefreshing(false);
                    mParticipantTypeText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Displays the data in the recycler view
     *
     * @param participantsDetailsResponseDto The participantsDetailsResponseDto
     *                                       containing the list of participants of a particular type
     */
    private void displayData(ParticipantsDetailsResponseDto participantsDetailsResponseDto) {
        // Switches the screen from its loading or error state to the list state. The type header
        // is hidden here as well.
        mProgressBar.setVisibility(View.GONE);
        mErrorText.setVisibility(View.GONE);
        mLayoutErrorText.setVisibility(View.GONE);
        mParticipantsRecyclerView.setVisibility(View.VISIBLE);
        mSearchView.setVisibility(View.VISIBLE);
        mParticipantTypeText.setVisibility(View.GONE);

        Log.d(TAG, participantsDetailsResponseDto.attendee + "");
        // A new adapter is built for each successful fetch rather than updating the old one, so
        // the rows always match the latest response exactly.
        mParticipantsDetailRecyclerViewAdapter = new ParticipantsDetailRecyclerViewAdapter(participantsDetailsResponseDto.attendee, mFragmentCallBacks, mEmaxioBrandingDto);
        mParticipantsRecyclerView.setAdapter(mParticipantsDetailRecyclerViewAdapter);
        // Drops focus from the search field once data is shown.
        if (mSearchView != null) {
            mSearchView.clearFocus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops search focus whenever the fragment returns to the foreground.
        if (mSearchView != null) {
            mSearchView.clearFocus();
        }
    }

    /**
     * Method to filter the results as per the query in the search view
     *
     * @param searchQuery The query entered by the user
     */
    private void getFilter(String searchQuery) {
        // Builds a fresh list on every call and never modifies mAttendeeList, so deleting
        // characters widens the result again.
        List<ParticipantsDetailsResponseDto.Attendee> mAttendeeListFiltered = new ArrayList<>();

        // When no data has been loaded, a toast is shown and the list is hidden. An empty adapter
        // is still installed below.
        if (mAttendeeList != null && !mAttendeeList.isEmpty()) {
            for (ParticipantsDetailsResponseDto.Attendee attendee : mAttendeeList) {
                // Entries with no name, or an empty name, are never matched.
                if (attendee != null && attendee.attendeeName != null && !TextUtils.isEmpty(attendee.attendeeName)) {

                    // Matching ignores case and the spaces around the name, but not spaces in the
                    // query. For example, the name " Anna " becomes "anna" and matches "AN", while
                    // the query "an " does not match.
                    String name = attendee.attendeeName.trim().toLowerCase();
                    Bundle bundle = new Bundle();
                    bundle.putString("search_value", name);
                    FirebaseAnalyticsTracker.geFirebaseAnalytics(getContext()).logEvent("search", bundle);

                    // compare in lower case to get the results irrespective of the case of characters
                    if (!TextUtils.isEmpty(name)) {
                        if (name.contains(searchQuery.toLowerCase())) {

                            // If the user searched name matches the participant's name, add the participant to the list of filtered records
                            mAttendeeListFiltered.add(attendee);
                        }
                    }
                }
            }
        } else {
            Toast.makeText(getContext(), "Search failed, try again later", Toast.LENGTH_SHORT).show();
            mParticipantsRecyclerView.setVisibility(View.GONE);
        }

        // The adapter receives the filtered list, and taps index into that same list, so positions
        // line up with the rows shown.
        mParticipantsDetailRecyclerViewAdapter = new ParticipantsDetailRecyclerViewAdapter(mAttendeeListFiltered, mFragmentCallBacks, mEmaxioBrandingDto);
        mParticipantsRecyclerView.setAdapter(mParticipantsDetailRecyclerViewAdapter);
    }

    @Override
    public void refresh() {
        // Called by the hosting screen to reload, following the same path as pull-to-refresh.
        fetchParticipantsDetails();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement FragmentCallBacks.
        mFragmentCallBacks = (ParticipantsDetailFragment.FragmentCallBacks) context;
    }

    @Override
    public void onDetach() {
        // Cleared on detach so the detached fragment stops referencing the host and the recycler
        // view.
        mFragmentCallBacks = null;
        mParticipantsDetailRecyclerViewAdapter = null;
        mParticipantsRecyclerView = null;
        super.onDetach();
    }

    /**
     * Implemented by the host activity. The adapter calls it with the tapped attendee and that
     * row's image and name views.
     */
    public interface FragmentCallBacks {

        /**
         * Called when a participant item is clicked
         *
         * @param attendee     The Attendee object clicked by the user
         * @param profileImage The profile image of the Attendee
         * @param typeName     The name of the Attendee
         */
        void onViewParticipantItemClick(ParticipantsDetailsResponseDto.Attendee attendee, View profileImage, View typeName);
    }
}
