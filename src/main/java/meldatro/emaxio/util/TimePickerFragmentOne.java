/*
 * Handles a time chosen in the inherited picker by joining the inherited selectedDate with the
 * time reformatted as two-digit hours and minutes, then passing the result to the target
 * MeetingRequestFormFragment as its start or end date, chosen by mTag.
 */
package meldatro.emaxio.util;

import android.support.v4.app.Fragment;
import android.widget.TimePicker;

import com.meldatro.meldatro_ticketing_sdk_ui.attendee.ui.TimePickerFragment;
import com.normelor.utils.Log;

import meldatro.emaxio.meetingRequest.ui.MeetingRequestFormFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimePickerFragmentOne extends TimePickerFragment {

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        super.onTimeSet(view, hourOfDay, minute);
        Log.d("Hour : ", hourOfDay + "");
        Log.d("minute : ", minute + "");
        Fragment fragment = getTargetFragment();
        // Any tag other than "start_date" sets the end date; the target fragment must be a
        // MeetingRequestFormFragment or the cast throws ClassCastException.
        if ("start_date".equals(mTag)) {
            ((MeetingRequestFormFragment) fragment).getStartDate(selectedDate+" "+getSelectedTime(hourOfDay + ":"+ minute));
        } else {
            ((MeetingRequestFormFragment) fragment).getEndDate(selectedDate+" "+getSelectedTime(hourOfDay + ":" + minute));
        }
    }

    @Override
    protected String getSelectedTime(String time) {
        String inputPattern = "kk:mm";
        String outputPattern = "kk:mm";
        String str = null;
        String convertedTime = "";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.US);
        try {
            Date date = inputFormat.parse(time);
            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.US);
            // Reparsing pads both parts, so "9:5" becomes "09:05"; with kk the hours run 1 to 24,
            // so hour 0 comes out as "24".
            str = outputFormat.format(date);
            convertedTime = str;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Input that fails to parse gives the empty string.
        return convertedTime;
    }
}
