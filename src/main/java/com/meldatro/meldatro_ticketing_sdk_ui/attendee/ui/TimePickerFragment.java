/*
 * DialogFragment that shows a 24-hour time picker starting at the current time. setDateText must
 * be called before showing it: it supplies both the target view and the date text that prefixes
 * the result. When a time is set, onTimeSet writes that date, a space and the zero-padded time
 * into the view.
 */
package com.meldatro.meldatro_ticketing_sdk_ui.attendee.ui;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Time picker dialog that completes a picked date: writes "date HH:mm" into the given text view.
 */
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    protected String mTag;
    protected String selectedDate;
    protected TextView dateText;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        // The final true selects the 24-hour view, matching the "HH:mm" output.
        return new TimePickerDialog(getActivity(), this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if (dateText != null) {
            // With date "D", hour 9 and minute 5 the raw "9:5" becomes "09:05", so the view reads
            // "D 09:05"; with no target view nothing is written.
            dateText.setText(selectedDate + " " + getSelectedTime(hourOfDay + ":" + minute));
        }
    }

    /**
     * Turns "H:m" into "HH:mm"; input that does not parse is returned as it is.
     */
    protected String getSelectedTime(String time) {
        try {
            // "H:m" accepts one- or two-digit parts, so "9:5" and "09:05" parse to the same time.
            return new SimpleDateFormat("HH:mm", Locale.US).format(new SimpleDateFormat("H:m", Locale.US).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * date is not checked or parsed; it is put in front of the time as given.
     */
    public void setDateText(TextView textView, String date) {
        this.dateText = textView;
        this.selectedDate = date;
    }

    public void setTag(String tag) {
        this.mTag = tag;
    }
}
