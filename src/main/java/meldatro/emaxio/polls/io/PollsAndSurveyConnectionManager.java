/*
 * Builds survey endpoint URLs from string resources through EmaxioUrlUtility and queues Volley
 * GsonRequests on the shared queue that VolleyManager holds. One GET request fetches a single
 * survey's form fields, which GsonRequest parses into PollsAndSurveyDto. Two POST requests send a
 * JSON body that the caller supplies: one saves form data, and the other fetches several surveys
 * at once. Each request carries the caller's tag, so the caller can cancel it through the queue as
 * a group. Results reach the caller only through the listeners passed in, and no state is kept
 * between calls.
 */
package meldatro.emaxio.polls.io;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.meldatro.meldatro_ticketing_sdk.tickets.dto.SaveBuyerFormDataDto;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.polls.io.dto.MultipleSurveyResponseDto;
import meldatro.emaxio.util.EmaxioUrlUtility;

public class PollsAndSurveyConnectionManager {
    private static final String TAG = PollsAndSurveyConnectionManager.class.getSimpleName();

    /**
     * The GET response body is parsed into PollsAndSurveyDto. The surveyId is sent only as a query
     * parameter, so nothing is written to a request body.
     */
    public void downloadPollsAndSurveyFormData(String surveyId, Context context, Response.Listener<PollsAndSurveyDto> successListener, Response.ErrorListener errorListener, String tag) {
        String url = generatePollsUrl(context, surveyId);
        GsonRequest<PollsAndSurveyDto> gsonRequest = new GsonRequest<>(context, Request.Method.GET, url, PollsAndSurveyDto.class, successListener, errorListener);
        gsonRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    /**
     * Uri.Builder encodes the id and picks the right separator. For example, surveyId "42" becomes
     * "?surveyId=42" on a bare base URL, or "&surveyId=42" if the resource URL already has a
     * query.
     */
    private String generatePollsUrl(Context context, String surveyId) {
        String finalUrl = EmaxioUrlUtility.getFinalSurveyUrl(context, context.getString(R.string.get_survey_fields));
        Uri attendeeFromUrl = Uri.parse(finalUrl);
        String url = attendeeFromUrl.buildUpon().appendQueryParameter("surveyId", surveyId).build().toString();
        Log.d(TAG,url);
        return url;
    }

    /**
     * jsonStr is posted exactly as given, so the caller must have serialized it. Unlike the other
     * two requests, this one takes its base URL from getFinalSaveSurveyUrl rather than
     * getFinalSurveyUrl.
     */
    public void saveBuyerFormData(Context context, String jsonStr, Response.Listener<SaveBuyerFormDataDto> success, Response.ErrorListener errorListener, String tag) {
        String surveyUrl = EmaxioUrlUtility.getFinalSaveSurveyUrl(context, context.getString(R.string.save_new_survey));
        GsonRequest<SaveBuyerFormDataDto> orderGsonRequest = new GsonRequest<>(context, Request.Method.POST, surveyUrl, SaveBuyerFormDataDto.class, null, jsonStr, success, errorListener);
        orderGsonRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(orderGsonRequest);
    }

    public void fetchMultipleSurveysFromUrl(Context context, String requestBody, Response.Listener<MultipleSurveyResponseDto> multipleSurveyResponseDtoSuccessListener, Response.ErrorListener errorListener, String tag) {
        // Concatenating with "" lets a null body be logged as the text "null" instead of failing.
        Log.d(TAG,""+requestBody);
        GsonRequest<MultipleSurveyResponseDto> gsonRequest = new GsonRequest<>(context,Request.Method.POST,generateMultipleSurveyUrl(context),MultipleSurveyResponseDto.class,null,requestBody,multipleSurveyResponseDtoSuccessListener,errorListener);
        gsonRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(gsonRequest);
    }

    /**
     * No query parameters are added here, because this request carries its selection in the POST
     * body.
     */
    private String generateMultipleSurveyUrl(Context context) {
        return EmaxioUrlUtility.getFinalSurveyUrl(context, context.getString(R.string.get_multiple_surveys));
    }
}
