// Stand-in for the ticketing SDK's billing flow (buying an event's ticket), which can't be had here: every purchase
// answers unpaid, and the buyer is told that the ticket for that event can't be bought here.
package com.meldatro.meldatro_ticketing_sdk.billing;

import android.app.Activity;
import android.widget.Toast;

import com.meldatro.meldatro_eventslisting_sdk.events.EventsManger;
import com.normelor.communication.dto.BuyTicketDataDto;

public class TicketBilling implements EventsManger.EventListingCallBackListener {

    @Override
    public void onBuyTicketButtonClicked(Activity activity, BuyTicketDataDto buyTicketDataDto) {
        Toast.makeText(activity, "Not paid: the ticket for event " + buyTicketDataDto.eventId + " can't be bought here",
                Toast.LENGTH_LONG).show();
    }
}
