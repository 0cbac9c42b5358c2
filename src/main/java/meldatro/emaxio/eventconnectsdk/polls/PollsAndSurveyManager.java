/*
 * Singleton that turns app requests about polls and surveys into network calls made through
 * PollsAndSurveyConnectionManager, and adapts the Volley listeners those calls take to this SDK's
 * Callback and TicketsManager listener types. It supports three asynchronous flows: download one
 * survey's form fields by id, save submitted answers serialized to JSON with Gson, and fetch the
 * surveys for the configured app id. Each call builds a fresh connection manager, and the caller's
 * cancellation tag is passed through unchanged. Only the multiple-survey flow keeps state, caching
 * its last successful response on the shared instance before notifying the caller.
 */
package meldatro.emaxio.eventconnectsdk.polls;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meldatro.meldatro_ticketing_sdk.attendee.dto.AttendeeDetailsResponseDto;
import com.meldatro.meldatro_ticketing_sdk.tickets.TicketsManager;
import com.meldatro.meldatro_ticketing_sdk.tickets.dto.PollsAndSurveyresultDto;
import com.meldatro.meldatro_ticketing_sdk.tickets.dto.SaveBuyerFormDataDto;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.EcConfigManager;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.polls.io.PollsAndSurveyConnectionManager;
import meldatro.emaxio.eventconnectsdk.polls.io.PollsAndSurveyDto;
import meldatro.emaxio.eventconnectsdk.polls.io.dto.MultipleSurveyRequestDto;
import meldatro.emaxio.eventconnectsdk.polls.io.dto.MultipleSurveyResponseDto;
import meldatro.emaxio.eventconnectsdk.polls.io.dto.PollsSubmitDataDto;

import java.util.ArrayList;

/**
 * This class is the manager for polls and surveys.<br>
 */
public class PollsAndSurveyManager {

    /**
     * Log tag used by the multiple-survey fetch and its listeners.
     */
    public static final String TAG = PollsAndSurveyManager.class.getSimpleName();
    /**
     * Lazily created shared instance; it is read and written only inside the synchronized
     * getInstance, so all callers share one object.
     */
    private static PollsAndSurveyManager sPollsAndSurveyManager;

    public AttendeeDetailsResponseDto attendeeDetailsResponseDto;
    /**
     * Last successful multiple-survey response, written by the success listener of
     * fetchMultipleSurveys. It stays null until a fetch succeeds and is not cleared when a later
     * fetch fails.
     */
    public MultipleSurveyResponseDto multipleSurveyResponseDto;

    /**
     * Get {@link PollsAndSurveyManager} instance
     *
     * @return instance of the manager
     */
    public synchronized static PollsAndSurveyManager getInstance() {
        // The check and the creation both run under the class lock, so two threads calling at once
        // cannot build two instances.
        if (sPollsAndSurveyManager == null) {
            sPollsAndSurveyManager = new PollsAndSurveyManager();
        }
        return sPollsAndSurveyManager;
    }

    /**
     * This method downloads the form data
     *
     * @param surveyId               the id of the survey for which the data is to be fetched
     * @param context                Context to use
     * @param callback               {@linkplain Callback} listener which will be triggered with the result.
     * @param cancellationRequestTag A tag which can be used to cancel the request. Can also be null if you don't want cancel the request externally.
     */
    public void downloadAttendeeFormData(String surveyId, Context context, Callback<PollsAndSurveyDto> callback, String cancellationRequestTag) {
        // The connection manager holds no state, so a new one per call changes nothing about
        // queueing or cancellation.
        PollsAndSurveyConnectionManager pollsAndSurveyConnectionManager = new PollsAndSurveyConnectionManager();
        // The callback is required: both adapters call it without a null check when the response
        // arrives.
        pollsAndSurveyConnectionManager.downloadPollsAndSurveyFormData(surveyId, context, getDownloadSuccessListener(callback), getDownloadFailListener(callback), cancellationRequestTag);
    }

    /**
     * Forwards the parsed survey-field DTO to the callback unchanged.
     */
    private Response.Listener<PollsAndSurveyDto> getDownloadSuccessListener(final Callback<PollsAndSurveyDto> callback) {
        return new Response.Listener<PollsAndSurveyDto>() {
            @Override
            public void onResponse(PollsAndSurveyDto pollsAndSurveyDto) {
                callback.onSuccess(pollsAndSurveyDto);
            }
        };
    }

    /**
     * Error path for the form download; like the success adapter it assumes a non-null callback.
     */
    private Response.ErrorListener getDownloadFailListener(final Callback<PollsAndSurveyDto> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The Volley error is wrapped in MeldatroError so callers deal with one error type.
                callback.onError(new MeldatroError(volleyError));
            }
        };
    }

    /**
     * This method saves the form data.
     *
     * @param pollsSubmitDataDto                    the data to save
     * @param context                               Context to use
     * @param savePollsDataSuccessListener {@linkplain com.meldatro.meldatro_ticketing_sdk.tickets.TicketsManager.SavePollsDataListener} instance which will be triggered with the
     *                                              result
     * @param cancellationRequestTag                A tag which can be used to cancel the request. Can also be null if you
     *                                              don't want cancel the request externally.
     */
    public void savePollsData(PollsSubmitDataDto pollsSubmitDataDto, Context context, TicketsManager.SavePollsDataListener savePollsDataSuccessListener, String cancellationRequestTag) {

        // Gson writes the DTO under its serialized names (platform, data, surveyId,
        // associationId); by Gson's default, null fields are left out of the JSON.
        Gson gson = new Gson();
        String formJsonStr = gson.toJson(pollsSubmitDataDto);

        // Logs the full request body at info level before sending.
        Log.i("FormJsonStr", formJsonStr);

        PollsAndSurveyConnectionManager ticketsConnectionManager = new PollsAndSurveyConnectionManager();
        // The same listener goes to both adapters, and both tolerate null, so the answers are
        // still posted when no listener is given.
        ticketsConnectionManager.saveBuyerFormData(context, formJsonStr, savePollsDataSuccessListener(savePollsDataSuccessListener), savePollsDataFailureListener(savePollsDataSuccessListener), cancellationRequestTag);
    }

    /**
     * On success the server's result DTO goes to onBuyerFormDataSaved; with a null listener the
     * response is dropped.
     */
    private Response.Listener<PollsAndSurveyresultDto> savePollsDataSuccessListener(final TicketsManager.SavePollsDataListener savePollsDataListener) {
        return new Response.Listener<PollsAndSurveyresultDto>() {
            @Override
            public void onResponse(PollsAndSurveyresultDto response) {
                if (savePollsDataListener != null) {
                    savePollsDataListener.onBuyerFormDataSaved(response);
                }
            }
        };
    }

    /**
     * Prints the stack trace, then passes the raw VolleyError on without wrapping it in
     * MeldatroError, unlike the download and multiple-survey paths.
     */
    private Response.ErrorListener savePollsDataFailureListener(final TicketsManager.SavePollsDataListener savePollsDataListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if (savePollsDataListener != null) {
                    savePollsDataListener.onBuyerFormDataSaveFailed(error);
                }
            }
        };
    }

    /**
     * Adapts a SaveBuyerFormDataDto response to TicketsManager.SaveBuyerFormDataListener and skips
     * delivery when the listener is null.
     */
    private Response.Listener<SaveBuyerFormDataDto> saveBuyerFormDataSuccessListener(final TicketsManager.SaveBuyerFormDataListener saveBuyerFormDataListener) {
        return new Response.Listener<SaveBuyerFormDataDto>() {
            @Override
            public void onResponse(SaveBuyerFormDataDto response) {
                if (saveBuyerFormDataListener != null) {
                    saveBuyerFormDataListener.onBuyerFormDataSaved(response);
                }
            }
        };
    }

    /**
     * Failure counterpart for SaveBuyerFormDataListener: it prints the stack trace and forwards
     * the raw VolleyError if a listener is set.
     */
    private Response.ErrorListener saveBuyerFormDataFailureListener(final TicketsManager.SaveBuyerFormDataListener saveBuyerFormDataListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if (saveBuyerFormDataListener != null) {
                    saveBuyerFormDataListener.onBuyerFormDataSaveFailed(error);
                }
            }
        };
    }


    public void fetchMultipleSurveys(Context context, String surveySourceScreen,
                                     String sourceId, final Callback<MultipleSurveyResponseDto> multipleSurveyResponseDtoCallback, String cancellationRequestTag) {

        Gson gson = new Gson();
        MultipleSurveyRequestDto multipleSurveyRequestDto = new MultipleSurveyRequestDto();
        multipleSurveyRequestDto.appId = EcConfigManager.getInstance().mEcConfig.appId;
        ArrayList<String> eventIdList = new ArrayList<>();
        // The serialized request is what the connection manager sends, so any DTO field set after
        // this line would not be posted.
        String multipleSurveyRequestJson = gson.toJson(multipleSurveyRequestDto);
        Log.d(TAG, "Multiple Surveys:=== " + multipleSurveyRequestJson);
        PollsAndSurveyConnectionManager pollsAndSurveyConnectionManager = new PollsAndSurveyConnectionManager();
        pollsAndSurveyConnectionManager.fetchMultipleSurveysFromUrl(context, multipleSurveyRequestJson, getMultipleSurveyResponseSuccessListener(multipleSurveyResponseDtoCallback), getMultipleSurveyResponseErrorListener(multipleSurveyResponseDtoCallback), cancellationRequestTag);
    }

    /**
     * Success adapter that caches the response on the singleton, then notifies the caller.
     */
    private Response.Listener<MultipleSurveyResponseDto> getMultipleSurveyResponseSuccessListener(final Callback<MultipleSurveyResponseDto> multipleSurveyResponseDtoCallback) {

        return new Response.Listener<MultipleSurveyResponseDto>() {
            @Override
            public void onResponse(MultipleSurveyResponseDto response) {

                // Dereferences the response, so a null parsed body would fail here before the
                // callback runs.
                Log.d(TAG, "" + response.surveys);
                // Assigned before the callback so code inside onSuccess that reads the field
                // already sees this response.
                multipleSurveyResponseDto = response;
                multipleSurveyResponseDtoCallback.onSuccess(response);
            }
        };
    }

    /**
     * Logs the error and wraps it in MeldatroError, matching the download path's error type.
     */
    private Response.ErrorListener getMultipleSurveyResponseErrorListener(final Callback<MultipleSurveyResponseDto> multipleSurveyResponseDtoCallback) {

        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                Log.d(TAG, "" + volleyError);
                multipleSurveyResponseDtoCallback.onError(new MeldatroError(volleyError));
            }
        };
    }

}
