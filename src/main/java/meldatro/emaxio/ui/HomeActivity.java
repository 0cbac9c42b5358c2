/*
 * Hosts HomeFragment in fragment_container, titles the toolbar from the loaded app config and
 * serves as the detail listener for event fragments. Two callbacks do work. Show-more opens
 * ShowMoreDetailsActivity with the description and name. Get-tickets builds a BuyTicketDataDto
 * from the events SDK's cached detail for that event and passes it to the SDK's buy-ticket
 * callback. Every other callback is empty.
 */
package meldatro.emaxio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;

import com.meldatro.meldatro_eventslisting_sdk.events.EventsManger;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.EventsDetailPagerFragment;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.ShowMoreDetailsActivity;
import com.normelor.communication.dto.BuyTicketDataDto;
import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;

public class HomeActivity extends EmaxioBaseActivityNew implements EventsDetailPagerFragment.EventsDetailFragmentListener {

    private static final String TAG = HomeActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, new HomeFragment());
        // mEventAppConfig and its appConfig are read without null checks, so the config must
        // already be loaded when this activity is created.
        setToolBarTitle(ConfigManager.getInstance().mEventAppConfig.appConfig.screenTitle);
    }

    @Override
    public void onTopicsListItemClick(String topic) {

    }

    @Override
    public void onShowMoreTextClicked(String textDescription, String name) {
        Intent intent = new Intent(HomeActivity.this, ShowMoreDetailsActivity.class);
        intent.putExtra("description", textDescription);
        intent.putExtra("name", name);
        startActivity(intent);
    }

    @Override
    public void onInvitesButtonClick(String event, String url) {

    }

    @Override
    public void onGetTicketsButton(String event, String title, String date, String time, String currency) {
        // The event id must already be a key in eventsDetailDtoMap; otherwise get returns null and
        // the chained call throws NullPointerException.
        BuyTicketDataDto buyTicketDataDto = new BuyTicketDataDto();
        buyTicketDataDto.eventId = event;
        buyTicketDataDto.eventSessionType = EventsManger.getInstance().eventsDetailDtoMap.get(event).events.getEventSessionType();
        buyTicketDataDto.currency = currency;
        buyTicketDataDto.isAttendeeFormEnabled = EventsManger.getInstance().eventsDetailDtoMap.get(event).events.getIsAttendeeFormEnabled();
        EventsManger.getInstance().mEventListingCallBackListener.onBuyTicketButtonClicked(this, buyTicketDataDto);

    }

    @Override
    public void onGetRespForm(String eventId) {

    }

    @Override
    public void isEventFavorited(boolean isfavorite) {

    }

    @Override
    public void onSetEventName(Spanned fromHtml) {

    }

    @Override
    public void enableDialer(String org_mobNumber) {

    }

    @Override
    public void onEnquiryButtonClicked(String eventId) {

    }

    /**
     * Empty, so a buy-tickets click in the external event fragment does nothing while this
     * activity hosts it.
     */
    @Override
    public void onBuyTicketsExternalEventClicked(String title) {

    }
}
