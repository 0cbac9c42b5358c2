/*
 * Fragment shell that holds only the callback contract its host activity implements. Each action
 * hands the host what it needs as arguments (strings, a Spanned name, a favourite flag), so the
 * host can act without reading the fragment's state.
 */
package com.meldatro.meldatro_eventslisting_sdk_ui.events.ui;

import android.support.v4.app.Fragment;
import android.text.Spanned;

/**
 * Event details; its host handles the actions through EventsDetailFragmentListener.
 */
public class EventsDetailPagerFragment extends Fragment {

    /**
     * Implemented by the activity that shows event details.
     */
    public interface EventsDetailFragmentListener {
        void onTopicsListItemClick(String topic);

        void onShowMoreTextClicked(String textDescription, String name);

        void onInvitesButtonClick(String event, String url);

        void onGetTicketsButton(String event, String title, String date, String time, String currency);

        void onGetRespForm(String eventId);

        void isEventFavorited(boolean isfavorite);

        void onSetEventName(Spanned eventName);

        void enableDialer(String orgMobNumber);

        void onEnquiryButtonClicked(String eventId);

        void onBuyTicketsExternalEventClicked(String title);
    }
}
