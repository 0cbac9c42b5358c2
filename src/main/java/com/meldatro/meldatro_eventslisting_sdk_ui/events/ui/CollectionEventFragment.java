package com.meldatro.meldatro_eventslisting_sdk_ui.events.ui;

import android.support.v4.app.Fragment;

import com.meldatro.meldatro_eventslisting_sdk.events.dto.CollectionEventsDto;

/**
 * A collection of events; its host handles a picked event through FragmentListener.
 */
public class CollectionEventFragment extends Fragment {

    /**
     * Implemented by the activity that lists events.
     */
    public interface FragmentListener {
        void onEventClicked(CollectionEventsDto.Events event);
    }
}
