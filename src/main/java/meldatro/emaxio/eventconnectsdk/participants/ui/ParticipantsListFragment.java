/*
 * Shows the event's participants in a vertical RecyclerView, with pull-to-refresh and a name
 * search box. When the host activity is created, and again on each swipe refresh, it asks
 * AttendeeManager for the people list. A non-empty result becomes the master list mAttendeeList
 * and is shown through a new ParticipantsListAdapter; an empty one shows the not-found layout
 * instead. Each change to the search text builds a filtered list from the master list and swaps in
 * a fresh adapter. getSortedParticipentList sorts the master list in place by name and shows it.
 */
package meldatro.emaxio.eventconnectsdk.participants.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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

import com.normelor.common.BaseFragment;
import com.normelor.utils.AnalyticsHelper;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.participants.AttendeeManager;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantColor;
import meldatro.emaxio.eventconnectsdk.participants.io.dto.ParticipantResponseDto;
import meldatro.emaxio.eventconnectsdk.participants.io.dto.ParticipantResponseDto.Attendee;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ParticipantsListFragment extends BaseFragment {

    private static final String TAG = ParticipantsListFragment.class.getSimpleName();
    private TextView mErrorText;
    private LinearLayout mLayoutErrorText;

    ParticipantsListAdapter mParticipantsListAdapter;

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar mProgressBar;
    /**
     * mAttendeeList holds the last non-empty response; mAttendeeListFiltered is rebuilt from it on
     * every change to the search text.
     */
    private List<Attendee> mAttendeeList, mAttendeeListFiltered;
    private SearchView mSearchView;
    /**
     * Never passed to an adapter here; every adapter in this fragment is built with the
     * one-argument constructor.
     */
    private ParticipantColor particiapantColor = new ParticipantColor();


    public static ParticipantsListFragment newInstance() {
        ParticipantsListFragment participantsListFragment = new ParticipantsListFragment();
        return participantsListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_participant_list_layout, container, false);
        initViews(view);
        googleAnalyticsSendScreenName();

        return view;
    }

    private void initViews(View view) {
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_people_list);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mErrorText = (TextView) view.findViewById(R.id.people_list_fragment_error_text);
        mLayoutErrorText  = (LinearLayout) view.findViewById(R.id.people_not_found_error_layout);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.people_list_fragment_swipe_refresh_layout);
        mSearchView = (SearchView) view.findViewById(R.id.search_view_participants);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        setupClickListeners();
        // Keeps the search field expanded instead of collapsed to an icon.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                getFilter(newText);
                return true;
            }
        });
    }

    private void setupClickListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ParticipantsListFragment.this.refresh();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetching starts here, after onCreateView has bound the views that the callbacks update.
        fetchPeopleListResponse();
    }

    private void fetchPeopleListResponse() {

        // Stops the swipe spinner as the request starts rather than when it ends; onError stops it
        // again.
        mSwipeRefreshLayout.setRefreshing(false);
        AttendeeManager.getInstance().getPeopleList(getContext(), TAG, new Callback<ParticipantResponseDto>() {
            @Override
            public void onSuccess(ParticipantResponseDto peopleResponseDto) {

                // The response can arrive after the fragment has lost its activity, and the views
                // are not touched then.
                if (getActivity() == null){
                    return;
                }
                mErrorText.setVisibility(View.GONE);

                // A null response changes nothing, so the progress bar stays as it was.
                if (peopleResponseDto != null) {

                    if (peopleResponseDto.attendee != null && !peopleResponseDto.attendee.isEmpty()) {
                        mAttendeeList = peopleResponseDto.attendee;
                        // A fresh adapter over the full list replaces any filtered adapter, but
                        // the text in the search box is kept.
                        mParticipantsListAdapter = new ParticipantsListAdapter(peopleResponseDto.attendee);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mProgressBar.setVisibility(View.GONE);
                        mRecyclerView.setAdapter(mParticipantsListAdapter);
                        mLayoutErrorText.setVisibility(View.GONE);
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                        mProgressBar.setVisibility(View.GONE);
                        mLayoutErrorText.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(MeldatroError error) {
                error.printStackTrace();
                if (getActivity() == null){
                    return;
                }

                Log.d(TAG, "" + error);
                mProgressBar.setVisibility(View.GONE);
                // On failure neither error view is shown; the recycler view keeps its earlier
                // adapter and visibility.
                mErrorText.setVisibility(View.GONE);
                mLayoutErrorText.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);

            }
        });
    }

    @Override
    public void refresh() {
        fetchPeopleListResponse();
    }

    private void googleAnalyticsSendScreenName() {

        AnalyticsHelper.sendScreenName(getString(R.string.member_list_screen), getContext());
    }

    private void getFilter(String text) {
        // A new list each time, so an earlier filter result held by an adapter is never modified.
        mAttendeeListFiltered = new ArrayList<>();
       
        if (mAttendeeList != null && !mAttendeeList.isEmpty()) {
            for (Attendee attendee : mAttendeeList) {
                // The attendee name is trimmed and lowercased, but the query is only lowercased.
                // So "an" matches "  Anna ", while " an", with its leading space, does not match
                // "anna". attendeeName must be non-null.
                String name = attendee.attendeeName.trim().toLowerCase();
                // An empty query matches every non-empty name, so clearing the search box shows
                // the full list again, minus attendees whose trimmed name is empty.
                if (!TextUtils.isEmpty(name) && name.contains(text.toLowerCase())) {
                    mAttendeeListFiltered.add(attendee);
                }
            }
        } else {
            // Reached when no list has loaded yet. The recycler view is hidden here and stays
            // hidden until a later successful fetch makes it visible.
            Toast.makeText(getContext(), "Search failed, try again later", Toast.LENGTH_SHORT).show();
            mRecyclerView.setVisibility(View.GONE);
        }
        // With no matches, the new adapter is simply empty; no not-found message is shown.
        mParticipantsListAdapter = new ParticipantsListAdapter(mAttendeeListFiltered);
        mRecyclerView.setAdapter(mParticipantsListAdapter);
    }
    
    public void getSortedParticipentList(){
        // Not a copy: the sort reorders mAttendeeList itself, so later searches walk it in name
        // order. A list must already have been loaded.
        List<Attendee> attendeeList = mAttendeeList;
        Comparator<Attendee> cmp = new Comparator<Attendee>() {
            @Override
            public int compare(Attendee a1, Attendee a2) {
                // String.compareTo orders by character code and is case-sensitive, so "Zoe" sorts
                // before "adam".
                return a1.attendeeName.compareTo(a2.attendeeName);
            }
        };
        Collections.sort(attendeeList, cmp);
        mParticipantsListAdapter = new ParticipantsListAdapter(attendeeList);
        mRecyclerView.setAdapter(mParticipantsListAdapter);
    }
}
