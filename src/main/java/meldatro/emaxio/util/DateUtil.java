/*
 * Converts date strings between the event format with dashes, a display format and the server
 * format with slashes, and between strings and SessionDate parts. Parse failures are printed and
 * turned into an empty string, null or false instead of being thrown.
 */
package meldatro.emaxio.util;

import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionCreationDto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Util class to provide helper methods to convert one date format to another easily
 */

public class DateUtil {

    public static final String EVENT_START_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT_STRING = "yyyy/MM/dd HH:mm:ss";
    public static final String DISPLAY_DATE_FORMAT = "dd MMM yyyy";
    public static final String SESSION_TIME_DISPLAY_FORMAT = "hh:mm ";

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(EVENT_START_DATE_FORMAT,
            Locale.US);

    public static final SimpleDateFormat DISPLAY_DATE_SIMPLE_FORMAT = new SimpleDateFormat
            (DISPLAY_DATE_FORMAT, Locale.US);

    public static final SimpleDateFormat SESSION_TIME_DISPLAY_SDF = new SimpleDateFormat
            (SESSION_TIME_DISPLAY_FORMAT, Locale.US);

    public static final SimpleDateFormat DATE_SERVER_FORMAT = new SimpleDateFormat(DATE_FORMAT_STRING, Locale.US);

    public static String getEventStartDate(String string) {
        // Stays empty when parsing fails, so callers get an empty string rather than an exception.
        String date = "";
        try {

            Date requiredDate = dateFormat.parse(string);
             date = DISPLAY_DATE_SIMPLE_FORMAT.format(requiredDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static SessionCreationDto.SessionDate getDateFromString(String date) {
        SessionCreationDto.SessionDate sessionDate = null;

        try {
            // Created before parsing, but reset to null in the catch, so a bad string never
            // returns a half-filled object.
            sessionDate = new SessionCreationDto.SessionDate();
            Date requiredDate = dateFormat.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(requiredDate);

            // Calendar months count from zero, so March is stored as 2; the day is the day of the
            // month.
            sessionDate.month = calendar.get(Calendar.MONTH);
            sessionDate.year = calendar.get(Calendar.YEAR);
            sessionDate.date = calendar.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
            sessionDate = null;
        }

        return sessionDate;
    }


    public static String getServerDateString(SessionCreationDto.SessionDate date) {
        // Starts from the current time, so any field marked -999 keeps today's value; milliseconds
        // are dropped by the output format.
        Calendar calendar = Calendar.getInstance();

        // -999 marks a field that was not set
        if (date.hour != -999) {
            calendar.set(Calendar.HOUR_OF_DAY, date.hour);
        }

        if (date.minute != -999) {
            calendar.set(Calendar.MINUTE, date.minute);
        }

        if (date.second != -999) {
            calendar.set(Calendar.SECOND, date.second);
        }

        // Fields are stored here and only resolved in getTime, so the order of these sets does not
        // matter.
        if (date.year != -999) {
            calendar.set(Calendar.YEAR, date.year);
        }

        if (date.month != -999) {
            calendar.set(Calendar.MONTH, date.month);
        }

        if (date.date != -999) {
            calendar.set(Calendar.DAY_OF_MONTH, date.date);
        }

        String finalFormat = DATE_SERVER_FORMAT.format(calendar.getTime());

        return finalFormat;
    }

    /**
     * Returns true only when dateToComapre is strictly later than date; equal times or a string
     * that fails to parse give false. Both strings use the slash server format, not the dash event
     * format.
     */
    public static boolean isDateAfter(String date, String dateToComapre) {

        SimpleDateFormat dateFormat = new SimpleDateFormat(DateUtil.DATE_FORMAT_STRING, Locale
                .US);
        boolean isAfter = false;

        try {
            Date currentDate = dateFormat.parse(date);
            Date serverDate = dateFormat.parse(dateToComapre);

            isAfter = serverDate.after(currentDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return isAfter;

    }
}
