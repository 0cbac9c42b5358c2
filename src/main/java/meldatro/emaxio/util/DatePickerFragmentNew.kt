/*
 * Extends the SDK date picker so that a picked date is either written into dateText or, when
 * calenderType is DateTime, handed on to a time picker. onDateSet builds a year-month-day string,
 * and getSelectedDate reformats it as day, short month and two-digit year.
 */
package meldatro.emaxio.util

import android.graphics.Color
import android.widget.DatePicker
import com.meldatro.meldatro_ticketing_sdk_ui.attendee.ui.DatePickerFragment
import com.normelor.utils.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DatePickerFragmentNew : DatePickerFragment() {

    override fun onDateSet(  view:  DatePicker,   year: Int,  month: Int,   day: Int) {

            val yearKotlin = year
            // DatePicker months are zero-based
            val monthKotlin = month+1
            val dateKotlin = day

        Log.d("Year :", "" + yearKotlin.toString())
        Log.d("Year month:", "" + month.toString())
        Log.d("Year day:", "" + dateKotlin.toString())

            if ("DateTime" == calenderType) {
                dismiss()
                val timePickerFragment = TimePickerFragmentOne()
                // The time picker receives the same dateText together with the already formatted
                // date string.
                timePickerFragment.setDateText(dateText, getSelectedDate(String.format("%s-%s-%s", yearKotlin.toString(), monthKotlin.toString(), dateKotlin.toString())))
                // The time picker keeps the same target fragment and tag, and takes its request
                // code from the target fragment's own targetRequestCode.
                timePickerFragment.setTargetFragment(mTargetFragment, mTargetFragment?.targetRequestCode as Int)
                timePickerFragment.setTag(mTag)
                timePickerFragment.show(activity.supportFragmentManager, "timePicker")
            } else {
                dateText?.text = getSelectedDate(String.format("%s-%s-%s", yearKotlin.toString(), monthKotlin.toString(), dateKotlin.toString()))
                dateText?.setTextColor(Color.BLACK)
            }

    }

    override fun getSelectedDate(inputDate: String): String {
        var finalDateString: String=""
        // The single-letter M accepts one- or two-digit months, which matches the unpadded
        // monthKotlin; a picker month index of 0 arrives here as 1.
        val inputPattern = "yyyy-M-dd"
        val outputPattern = "dd MMM yy"
        val inputFormat = SimpleDateFormat(inputPattern, Locale.US)
        val outputFormat = SimpleDateFormat(outputPattern, Locale.US)

        var date: Date

        try {
            date = inputFormat.parse(inputDate)
            finalDateString = outputFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Stays empty if parsing fails.
        return finalDateString
    }
}
