/*
 * Gathers stateless static helpers for the discussion screens. They pick a random profile
 * drawable, turn timestamps or date strings into elapsed time, locate the nth occurrence of a
 * token, build Facebook view intents and trim phone numbers. The helpers do not call each other,
 * except that removeCountryCodeFromPhoneNumber relies on hasCountryCode. The nested interfaces
 * only carry string constants. The date helpers parse text as yyyy-MM-dd and a time of day, using
 * the device's default time zone.
 */
package meldatro.emaxio.discussions.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import meldatro.emaxio.R;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class GroupUtility {
    public static final String TAG = GroupUtility.class.getSimpleName();


    /**
     * Draws 0 to 6 and maps 0 to 4, so profile1 to profile6 can come back, with profile4 at 2/7
     * odds and each other at 1/7; getIdentifier returns 0 when no drawable has that name.
     */
    public static int getRandomProfileResource(Context context) {
        Random rand = new Random();
        int random = rand.nextInt(7);
        if (random == 0)
            random = 4;
        String name = "profile" + random;
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        Log.d(TAG, "" + id);
        return id;
    }

    public interface BundleKeys {

        String SPLASH_SCREEN_URL = "splash_screen_url";
    }


    public interface ImageScaleType {
        String CENTER_INSIDE = "centerInside";
        String FIT_XY = "fitXY";
        String FIT_START = "fitStart";
        String FIT_CENTER = "fitCenter";
        String FIT_END = "fitEnd";
        String CENTER = "center";
        String CENTER_CROP = "centerCrop";
    }

    /**
     * Returns whole minutes from oldTime to currentTime, truncated toward zero: 150,000 ms apart
     * gives 150000 / 60000 = 2, and the result is negative when oldTime is later.
     */
    public static long compareTwoTimeStamps(Timestamp currentTime, Timestamp oldTime) {

        long milliseconds1 = oldTime.getTime();
        long milliseconds2 = currentTime.getTime();

        long diff = milliseconds2 - milliseconds1;
        long diffSeconds = diff / 1000;
        long diffMinutes = diff / (60 * 1000);
        long diffHours = diff / (60 * 60 * 1000);
        long diffDays = diff / (24 * 60 * 60 * 1000);

        return diffMinutes;

    }

    /**
     * Returns the elapsed time since dob in its largest nonzero unit. It returns null when dob
     * does not parse, or when dob is not before now, because then no unit is positive.
     */
    public static String dateAndTimeCompare(String dob) {
        // Now is formatted and parsed back with the same pattern, which drops milliseconds, so the
        // difference is a whole number of seconds.
        SimpleDateFormat sdff = new SimpleDateFormat("yyyy-MM-dd" + " " + "HH:mm:ss");
        String date1 = sdff.format(new Date());
        com.normelor.utils.Log.d("latesttimenDate", date1);
        String myFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);

        Date strDate = null;
        try {
            strDate = sdf.parse(dob);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        Date strDate1 = null;
        try {
            strDate1 = sdf.parse(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // If dob cannot be parsed, null has already been returned above.
        long difference = strDate1.getTime() - strDate.getTime();
        // 86,400,000 ms per day still fits an int, and each smaller unit divides the previous one.
        int daysInMilli = 1000 * 60 * 60 * 24;
        int hoursInMilli = daysInMilli / 24;
        int minutesInMilli = hoursInMilli / 60;
        int secondsInMilli = minutesInMilli / 60;

        // Remainders are peeled off unit by unit: 90,061,000 ms gives 1 day and leaves 3,661,000,
        // which gives 1 hour and leaves 61,000, then 1 min and 1 sec.
        int elapsedDays = (int) (difference / daysInMilli);
        difference = difference - (elapsedDays * daysInMilli);

        int elapsedHours = (int) (difference / hoursInMilli);
        difference = difference - (elapsedHours * hoursInMilli);

        int elapsedMinutes = (int) (difference / minutesInMilli);
        difference = difference - (elapsedMinutes * minutesInMilli);

        int elapsedSeconds = (int) (difference / secondsInMilli);
        String dateFormat = "";
        String timedy = null;
        if (elapsedDays > 0) {
            dateFormat += (elapsedDays + " day ");
        }
        if (elapsedHours > 0) {
            dateFormat += (elapsedHours + " hour ");
        }
        if (elapsedMinutes > 0) {
            dateFormat += (elapsedMinutes + " min ");
        }
        if (elapsedSeconds > 0) {
            dateFormat += (elapsedSeconds + " sec");
        }
        // Only the largest unit is returned, e.g. "2 day"
        if (!TextUtils.isEmpty(dateFormat)) {
            // Every appended part is a count then a unit, so a nonempty string always has at least
            // two tokens and str[1] exists.
            String[] str = dateFormat.split(" ");
            if (str.length > 0)
                timedy = str[0] + " " + str[1];
        }

        return timedy;
    }

    /**
     * Returns the position of the index-th occurrence of token, or -1 once one is missing. Each
     * search starts one past the previous hit: "a/b/c" with "/" and index 2 finds 1, then 3, and
     * returns 3. Index 0 returns 0.
     */
    public static int nthIndexOf(String string, String token, int index) {
        int position = 0;
        for (int i = 0; i < index; i++) {
            position = string.indexOf(token, position + 1);
            if (position == -1) {
                break;
            }
        }
        return position;
    }
    /*
    * Checks if the facebook app is installed in phone
    */

    public static Intent getOpenFacebookIntent(Context context, String facebookId) {
        Intent intent;
        try {
            context.getPackageManager()
                    .getPackageInfo("com.facebook", 0); //Checks if FB is even installed.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + facebookId));
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + facebookId));
        }
        return intent;
    }


    /**
     * Same fallback as the overload above, but it probes a different package name and uses fixed
     * URIs that take no id.
     */
    public static Intent getOpenFacebookIntent(Context context) {
        Intent intent;
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0); //Checks if FB is even installed.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/<id_here>")); //Trys to make intent with FB's URI
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/<user_name_here>")); //catches and opens a url to the desired page
        }
        return intent;
    }

    /**
     * Parses with the 12-hour hh field in Locale.US, then splits Date.toString(), whose second and
     * third tokens are the month abbreviation and the day of month. It returns the day then the
     * month with no space, or "" on a parse failure.
     */
    private String getFormattedDate(String dateString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US);
        String date = "";
        String month = "";
        try {
            String[] strDate = simpleDateFormat.parse(dateString).toString().split(" ");
            date = strDate[2];
            month = strDate[1];
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date + month;
    }

    /**
     * Only returns the int value of R.color.transparent; nothing is set on any view.
     */
    public static int setImageBorderColor(Context context) {
        return context.getResources().getColor(R.color.transparent);

    }

    /**
     * When the number contains '+', keeps its last 10 characters, so a 13-character number drops
     * its first 13 - 10 = 3. Such a number must be at least 10 long, or substring throws. Numbers
     * without '+' come back unchanged.
     */
    public static String removeCountryCodeFromPhoneNumber(String mobileNumber) {
        if (hasCountryCode(mobileNumber)) {
            int lengthOfDigit = 10;
            int country_digits = mobileNumber.length() - lengthOfDigit;
            mobileNumber = mobileNumber.substring(country_digits);
        }
        return mobileNumber;
    }

    /**
     * A '+' anywhere in the string counts, not only at the start.
     */
    private static boolean hasCountryCode(String mobileNumber) {
        return mobileNumber.contains("+");
    }

}
