package com.meldatro.meldatro_ticketing_sdk_ui.attendee.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker dialog that writes the picked date ("yyyy-MM-dd") into the given text view.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    protected String calenderType;
    protected TextView dateText;
    protected Fragment mTargetFragment;
    protected String mTag;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if (dateText != null) {
            dateText.setText(getSelectedDate(String.format(Locale.US, "%d-%d-%d", year, month + 1, day)));
        }
    }

    /**
     * Turns "yyyy-M-d" into "yyyy-MM-dd"; input that does not parse is returned as it is.
     */
    public String getSelectedDate(String inputDate) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new SimpleDateFormat("yyyy-M-d", Locale.US).parse(inputDate));
        } catch (ParseException e) {
            return inputDate;
        }
    }

    /**
     * @param type "DateTime" makes subclasses go on to a time picker; anything else picks a date only
     */
    public void setDateText(TextView textView, String type) {
        this.dateText = textView;
        this.calenderType = type;
    }

    public void setTag(String tag) {
        this.mTag = tag;
    }

    @Override
    public void setTargetFragment(Fragment fragment, int requestCode) {
        super.setTargetFragment(fragment, requestCode);
        mTargetFragment = fragment;
    }
}
