/*
 * Builds a vertical RecyclerView in code, titles the dialog "People joined" and fills the list
 * from the attendee list in ActivityFeedManager's stored response through ViewPoepleJoinAdapter.
 */
package meldatro.emaxio.eventconnectsdk.ActivityFeed.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import meldatro.emaxio.eventconnectsdk.ActivityFeed.ActivityFeedManager;
import meldatro.emaxio.eventconnectsdk.ActivityFeed.io.dto.ActivityFeedResponseDto;

/**
 * Dialog listing the people who joined, from the last activity feed download.
 */
public class ViewPeopleJoinedFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is null when this fragment is shown embedded rather than as a dialog, so the
        // title is set only in dialog mode.
        if (getDialog() != null) {
            getDialog().setTitle("People joined");
        }
        // Read once when the view is created; a later change to the stored response does not
        // refresh a dialog that is already open.
        ActivityFeedResponseDto response = ActivityFeedManager.getInstance().homeFeedResponse;
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Falls back to an empty list when no response is stored or it has no attendees, so the
        // adapter never receives null.
        recyclerView.setAdapter(new ViewPoepleJoinAdapter(response != null && response.attendee != null ? response.attendee : new ArrayList<ActivityFeedResponseDto.Attendee>()));
        return recyclerView;
    }
}
