/*
 * Builds the create-session request body. Callers fill the transient SessionDate objects part by
 * part, then call addServerDate, which turns them into the serialized startdate and enddate
 * strings. Gson ignores transient fields, so if that call is skipped both dates go out as null.
 * SessionDate also formats its parts for display.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.normelor.utils.Log;
import com.google.gson.annotations.SerializedName;

import meldatro.emaxio.util.DateUtil;

import java.util.Calendar;

public class SessionCreationDto {
    public static final String TAG=SessionCreationDto.class.getSimpleName();
    @SerializedName("sessionName")
    public String sessionName;
    @SerializedName("description")
    public String description;
    @SerializedName("startdate")
    public String startdate;
    @SerializedName("enddate")
    public String enddate;
    @SerializedName("location")
    public String location;
    @SerializedName("eventId")
    public String eventId;
    @SerializedName("accessToken")
    public String accessToken;

    /**
     * Every part starts at -999, and a part the caller never sets reaches DateUtil as -999.
     */
    public transient SessionDate startDate = new SessionDate();

    public transient SessionDate endDate = new SessionDate();

    public void addServerDate() {
        startdate = DateUtil.getServerDateString(startDate);
        enddate = DateUtil.getServerDateString(endDate);
    }


    public static class SessionDate {
        public int year = -999;
        public int month = -999;
        public int date = -999;
        public int hour = -999;
        public int minute = -999;
        public int second = -999;

        public SessionDate() {

        }

        public SessionDate(int year, int month, int date, int hour, int minute, int second) {
            this.year = year;
            this.month = month;
            this.date = date;
            this.hour = hour;
            this.minute = minute;
            this.second = second;
        }

        /**
         * Sets year, month and day on a Calendar taken at the current moment, so hour, minute and
         * second keep the current time; month uses Calendar numbering, where 0 is January.
         */
        public String convertDate() {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DATE, date);
            final String finalFormat = DateUtil.DISPLAY_DATE_SIMPLE_FORMAT.format(calendar.getTime());
            return finalFormat;
        }

        /**
         * Builds today's date at the stored hour, minute and second, formats it with
         * SESSION_TIME_DISPLAY_SDF and appends AM or PM based only on hour: hour 14 gives PM,
         * while hour 0 or 11 gives AM.
         */
        public String convertTime() {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, hour);
            cal.set(Calendar.MINUTE, minute);
            cal.set(Calendar.SECOND, second);
            // amPm only feeds the debug log; the suffix below is chosen from hour.
            int amPm = cal.get(Calendar.AM_PM);
            Log.d(TAG, "" + amPm);
            String finalFomrat = DateUtil.SESSION_TIME_DISPLAY_SDF.format(cal.getTime());
            if (hour >= 12) {
                finalFomrat = finalFomrat + "PM";
            } else finalFomrat = finalFomrat + "AM";
            return finalFomrat;
        }

        @Override
        public String toString() {
            return "Date :" + date + " Month" + month + " Year" + year + " Hour" + hour + " Minute" + minute + " Second" + second;
        }
    }
}
