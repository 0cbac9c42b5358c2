/*
 * Extends the ticketing SDK's attendee form layout to submit survey answers and then show the
 * results. preparePollsData shows a non-cancelable progress dialog and builds a PollsSubmitDataDto
 * from the survey and association ids, passing its data list to the inherited populateFinalData.
 * It logs the request as JSON and sends it through PollsAndSurveyManager. When the server answers
 * with status "success", the form is cleared and redrawn from the returned fields in result mode
 * with the returned total count. Every answer or failure dismisses the dialog, whose reference is
 * public so the hosting fragment can clear it.
 */
package meldatro.emaxio.eventconnectsdk.polls.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.meldatro.meldatro_ticketing_sdk.attendee.dto.AttendeeDetailsResponseDto;
import com.meldatro.meldatro_ticketing_sdk.tickets.TicketsManager;
import com.meldatro.meldatro_ticketing_sdk.tickets.dto.PollsAndSurveyresultDto;
import com.meldatro.meldatro_ticketing_sdk_ui.attendee.ui.AttendeeCustomLayout;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.eventconnectsdk.polls.PollsAndSurveyManager;
import meldatro.emaxio.eventconnectsdk.polls.io.dto.PollsSubmitDataDto;

import java.util.ArrayList;
import java.util.List;

public class PollsAndSurveyLayout extends AttendeeCustomLayout {

    private static final String TAG = PollsAndSurveyLayout.class.getSimpleName();
    private List<AttendeeDetailsResponseDto.AttendeeDto> fields;
    /**
     * Set by showMaterialDialog; cleared when the layout detaches from the window and by the
     * fragment's onDetach.
     */
    public MaterialDialog materialDialog;

    public PollsAndSurveyLayout(Context context) {
        super(context);
    }

    public PollsAndSurveyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PollsAndSurveyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Callers run checkFormDataFilled first; the dialog is shown before the request, and each
     * callback path dismisses it.
     */
    public void preparePollsData(String surveyId, String sourceScreenId, String notificationId, String participantsType, String participantRepresentationName, String associationId) {
        showMaterialDialog(getContext());
        PollsSubmitDataDto dto = new PollsSubmitDataDto();
        dto.data = new ArrayList<>();
        dto.surveyId = surveyId;
        dto.associationId = associationId;
        // The platform value is the same for every submission.
        dto.platform = "emaxio";
        // data was created empty just above, so populateFinalData receives a non-null list.
        populateFinalData(dto.data);
        Log.d(TAG,new Gson().toJson(dto));
        PollsAndSurveyManager.getInstance().savePollsData(dto, getContext(), new TicketsManager.SavePollsDataListener() {
            @Override
            public void onBuyerFormDataSaved(PollsAndSurveyresultDto saveBuyerFormDataDto) {
                Log.d(TAG, saveBuyerFormDataDto.status);
                // Only the exact status "success" triggers the redraw; any other status shows the
                // server message and keeps the entered form.
                if ("success".equals(saveBuyerFormDataDto.status)) {
                    Toast.makeText(getContext(), "" + saveBuyerFormDataDto.message, Toast.LENGTH_SHORT).show();
                    // Existing field views are removed first so the result fields do not stack
                    // under the form.
                    removeAllViews();
                    addElements(saveBuyerFormDataDto.fields, true, saveBuyerFormDataDto.totalCount);
                    dismissMaterialDialog();
                } else {
                    Toast.makeText(getContext(), "" + saveBuyerFormDataDto.message, Toast.LENGTH_SHORT).show();
                    dismissMaterialDialog();
                }
            }

            @Override
            public void onBuyerFormDataSaveFailed(VolleyError volleyError) {
                Log.d(TAG, "" + volleyError);
                // A network failure shows no message; it only dismisses the dialog.
                dismissMaterialDialog();
            }
        },TAG);
    }

    /**
     * Sets the inherited isResult and mTotalCount before delegating, so the base layout draws with
     * them; the second argument is null here.
     */
    private void addElements(List<AttendeeDetailsResponseDto.AttendeeDto> fields, boolean isResult, int totalCount) {
        this.isResult = isResult;
        this.mTotalCount = totalCount;
        super.addElements(fields, null, isResult);

    }

    public void showMaterialDialog(Context context){
        // Non-cancelable with an indeterminate spinner, so the user cannot dismiss it while the
        // request runs.
        materialDialog = new MaterialDialog.Builder(context)
                .content("Please wait..")
                .cancelable(false)
                .progress(true, 0)
                .show();
    }

    public void dismissMaterialDialog(){
        // Does nothing when no dialog exists or it is already closed, so calls from several
        // callbacks do not fail.
        if (materialDialog != null && materialDialog.isShowing()){
            materialDialog.dismiss();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dismisses the dialog and clears the reference on detach; a submit callback arriving
        // after this finds it null and skips dismissal.
        dismissMaterialDialog();
        materialDialog = null;
        super.onDetachedFromWindow();
    }
}
