/*
 * An AttendeeCustomLayout form that, on submission, gathers the entered fields through the
 * inherited populateFinalData. It reads the first five values by position as name, email, mobile
 * number, place and comments, and sends them through AboutEmaxioManager. When the response's
 * status is "success", it shows the server's message and restarts FeedActivity as a fresh task.
 * Any other response, and any error, is only logged. The three constructors forward unchanged to
 * the parent view constructors, so the layout can be built from code or inflated from XML.
 */
package meldatro.emaxio.polls.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.meldatro.meldatro_ticketing_sdk_ui.attendee.ui.AttendeeCustomLayout;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.about.AboutEmaxioManager;
import meldatro.emaxio.polls.io.dto.PollsSubmitDataDto;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutEmaxioEnquiryCustomLayout extends AttendeeCustomLayout {

    private static final String TAG = AboutEmaxioEnquiryCustomLayout.class.getSimpleName();

    public AboutEmaxioEnquiryCustomLayout(Context context) {
        super(context);
    }

    public AboutEmaxioEnquiryCustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AboutEmaxioEnquiryCustomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void preparePollsData(String surveyId, String sourcePage, String mSurveyParentId, String mParticipantKey, String mParticipantRepresentationName) {
        PollsSubmitDataDto pollsSubmitDataDto = new PollsSubmitDataDto();
        pollsSubmitDataDto.surveyId = surveyId;
        pollsSubmitDataDto.data = new ArrayList<>();
        populateFinalData(pollsSubmitDataDto.data);
        // Logs the filled DTO as JSON before the values are read out of it.
        Log.d(TAG, new Gson().toJson(pollsSubmitDataDto));

        // Empty-string defaults mean a field with a null value is sent as "" rather than null.
        String name="",emailId="",mobileNo="",placeName="",comments="";
        // Values are taken purely by position, so the form's field order decides the mapping. For
        // example, whatever the third field holds is sent as mobileNo.
        if(pollsSubmitDataDto.data != null && !pollsSubmitDataDto.data.isEmpty())
        {
            if(pollsSubmitDataDto.data.get(0).value!=null)
                name =pollsSubmitDataDto.data.get(0).value;
            if(pollsSubmitDataDto.data.get(1).value!=null)
                emailId =pollsSubmitDataDto.data.get(1).value;
            if(pollsSubmitDataDto.data.get(2).value!=null)
                mobileNo =pollsSubmitDataDto.data.get(2).value;
            if(pollsSubmitDataDto.data.get(3).value!=null)
                placeName =pollsSubmitDataDto.data.get(3).value;
            if(pollsSubmitDataDto.data.get(4).value!=null)
                comments =pollsSubmitDataDto.data.get(4).value;
        }

        AboutEmaxioManager.getInstance().fetchSaveDataToPipeDriveResponse(getContext(),name,emailId,mobileNo,placeName,comments,new AboutEmaxioManager.SendDataToPipeDriveSuccessListener() {
            @Override
            public void onPipeDriveDataSentSuccessListener(String response) {
                Log.d(TAG, "String request response" + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // Putting the constant first keeps the comparison from throwing on a null
                    // status. A missing "status" or "message" key makes getString throw
                    // JSONException, which the catch below handles.
                    if("success".equals(obj.getString("status"))){
                        Toast.makeText(getContext(),""+obj.getString("message"),Toast.LENGTH_LONG).show();
                        Intent intent1 = new Intent(getContext(), FeedActivity.class);
                        // NEW_TASK together with CLEAR_TASK discards the existing activity stack,
                        // so pressing Back after a successful enquiry does not return to this
                        // form.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        getContext().startActivity(intent1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPipeDriveDataSentErrorListener(VolleyError volleyError) {
                // Failures are written to the log only; the user sees no message.
                Log.d(TAG, "String request error response" + volleyError);
            }
        });
    }
}
