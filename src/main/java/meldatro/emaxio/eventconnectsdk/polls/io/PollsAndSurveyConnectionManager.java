/*
 * Builds endpoint URLs from string resources with EmaxioUrlUtility and enqueues GsonRequest
 * objects on the request queue from VolleyManager. Survey fields are fetched with a GET that
 * carries the survey id as a query parameter, while saving answers and listing surveys each POST a
 * JSON string built by the caller. Every request is tagged before it is enqueued, and the class
 * keeps no state beyond its log tag.
 */
package meldatro.emaxio.eventconnectsdk.polls.io;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.meldatro.meldatro_ticketing_sdk.tickets.dto.PollsAndSurveyresultDto;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.polls.io.dto.MultipleSurveyResponseDto;
import meldatro.emaxio.util.EmaxioUrlUtility;

public class PollsAndSurveyConnectionManager {

    private static final String TAG = PollsAndSurveyConnectionManager.class.getSimpleName();

    /**
     * This method executes download form data request.
     *
     * @param surveyId               the id of the survey for which the data is to be fetched
     * @param context                Context to use
     * @param successListener        on request success response
     * @param errorListener          on request failure response
     * @param cancellationRequestTag A tag which can be used to cancel the request. Can also be null if you don't want cancel the request externally.
     */
    public void downloadPollsAndSurveyFormData(String surveyId, Context context, Response.Listener<PollsAndSurveyDto> successListener, Response.ErrorListener errorListener, String cancellationRequestTag) {
        String urlString = generatePollsUrl(context,surveyId);
        // GET request whose JSON reply is parsed into PollsAndSurveyDto and handed to the given
        // listeners.
        GsonRequest<PollsAndSurveyDto> gsonRequest = new GsonRequest<PollsAndSurveyDto>(context, Request.Method.GET, urlString, PollsAndSurveyDto.class, successListener, errorListener);

        // The tag is set before enqueueing so that cancelling by this tag on the queue can reach
        // the request.
        gsonRequest.setTag(cancellationRequestTag);
        VolleyManager.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    /**
     * Builds the survey-fields URL: the base comes from a string resource, then the survey id is
     * added as a query parameter.
     */
    private String generatePollsUrl(Context context, String surveyId) {

        String urlString = EmaxioUrlUtility.getFinalSurveyUrl(context, context.getString(R.string.get_survey_fields));

        Uri uri = Uri.parse(urlString);
        // appendQueryParameter percent-encodes the value and keeps any existing query; for
        // example, a base of ".../fields?x=1" with id "42" becomes ".../fields?x=1&surveyId=42".
        uri = uri.buildUpon().appendQueryParameter("surveyId", surveyId).build();
        urlString = uri.toString();
        Log.d(TAG, urlString);
        return urlString;
    }

    /**
     * Posts the answers JSON to the save-survey URL and parses the reply into
     * PollsAndSurveyresultDto.
     */
    public void saveBuyerFormData(Context context, String buyerJsonData, Response.Listener<PollsAndSurveyresultDto> successListener, Response.ErrorListener errorListener, String cancellationRequestTag) {
        String urlString = EmaxioUrlUtility.getFinalSaveSurveyUrl(context, context.getString(R.string.save_new_survey));

        // The caller's JSON string goes into the request with the POST method; the fifth argument
        // is passed as null.
        GsonRequest<PollsAndSurveyresultDto> orderGsonRequest = new GsonRequest<PollsAndSurveyresultDto>(context, Request.Method.POST,
                urlString, PollsAndSurveyresultDto.class, null, buyerJsonData, successListener, errorListener);

        orderGsonRequest.setTag(cancellationRequestTag);
        VolleyManager.getInstance(context).getRequestQueue().add(orderGsonRequest);
    }

    /**
     * Posts the prepared request JSON to the multiple-surveys URL and parses the reply into
     * MultipleSurveyResponseDto.
     */
    public void fetchMultipleSurveysFromUrl(
            Context context, String requestJsonData,
            Response.Listener<MultipleSurveyResponseDto> successListener,
            Response.ErrorListener errorListener, String cancellationRequestTag) {

        Log.d(TAG, requestJsonData + "");

        GsonRequest<MultipleSurveyResponseDto> gsonRequest = new GsonRequest<MultipleSurveyResponseDto>(context, Request.Method.POST,
                generateMultipleSurveyUrl(context), MultipleSurveyResponseDto.class, null, requestJsonData, successListener, errorListener);
        gsonRequest.setTag(cancellationRequestTag);
        VolleyManager.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    /**
     * Resolves the multiple-surveys endpoint through getFinalUrl, while the other two endpoints
     * use survey-specific helpers.
     */
    private String generateMultipleSurveyUrl(Context context) {

        Log.d(TAG, EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.get_multiple_surveys)) + "");
        // The URL is computed again from the same inputs as the logged value, so the logged URL is
        // the one requested.
        return EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.get_multiple_surveys));
    }
}
