package com.meldatro.meldatro_ticketing_sdk.tickets;

import com.android.volley.VolleyError;
import com.meldatro.meldatro_ticketing_sdk.tickets.dto.PollsAndSurveyresultDto;
import com.meldatro.meldatro_ticketing_sdk.tickets.dto.SaveBuyerFormDataDto;

/**
 * Ticketing callbacks for saving the buyer (attendee) form; surveys reuse the same form.
 */
public class TicketsManager {

    /**
     * Result of saving a survey filled in through the attendee form.
     */
    public interface SavePollsDataListener {
        void onBuyerFormDataSaved(PollsAndSurveyresultDto pollsAndSurveyresultDto);

        void onBuyerFormDataSaveFailed(VolleyError volleyError);
    }

    /**
     * Result of saving a buyer form.
     */
    public interface SaveBuyerFormDataListener {
        void onBuyerFormDataSaved(SaveBuyerFormDataDto saveBuyerFormDataDto);

        void onBuyerFormDataSaveFailed(VolleyError volleyError);
    }
}
