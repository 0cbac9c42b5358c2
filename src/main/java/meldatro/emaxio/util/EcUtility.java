/*
 * Static Android helpers that pick a random profile drawable, show a short toast, hash a string to
 * lowercase MD5 hex, and read a colour either at random from an array resource or from a theme
 * attribute; the methods are independent and share only the log tag.
 */
package meldatro.emaxio.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;
import android.widget.Toast;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class EcUtility {

    private static final String TAG = EcUtility.class.getSimpleName();

    /**
     * nextInt(7) gives 0 to 6 and 0 is replaced by 4, so names run profile1 to profile6 with
     * profile4 twice as likely; getIdentifier returns 0 when no drawable has that name.
     */
    public static int getRandomProfileResource(Context context) {
        int randomResourceId = 1;
        Random rand = new Random();
        randomResourceId = rand.nextInt(7);
        if (randomResourceId == 0) {
            randomResourceId = 4;
        }
        String imageName = "profile" + randomResourceId;
        int id = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
        Log.d(TAG, "" + id);
        return id;
    }

    public static void createToastMessage(Context context, String message) {
        // Concatenating with an empty string turns a null message into the text "null" rather than
        // failing.
        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
    }

    public static String generateMD5(String input) {
        String output = "";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, and a null input throws a
            // NullPointerException that the catch below does not handle.
            digest.update(input.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String, each byte padded to two digits
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns the signed byte into 0 to 255; a byte of 10 gives "a",
                // padded to "0a", so 16 digest bytes yield 32 hex characters.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            output = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Stays the empty string if MD5 is unavailable.
        return output;
    }


    /**
     * picks a random color from the given color array resource
     *
     * @return rgb color
     */
    public static int generateRandomRgbColor(Context context, int rainbowArray) {
        @SuppressLint("Recycle") TypedArray rainbow = context.getResources().obtainTypedArray(rainbowArray);
        // Math.random() is below 1, so the cast floors to an index from 0 to length minus 1.
        int randomColor = (int) (Math.random() * rainbow.length());
        int color = rainbow.getColor(randomColor, 0xFF000000);
        rainbow.recycle();
        return color;
    }

    public static int fetchColorFromAttrs(Context context, int attrId, int themeId) {
        TypedArray t;
        int colorPrimary = 0;
        int[] attrs = {attrId};
        t = context.obtainStyledAttributes(themeId, attrs);
        // Index 0 is the single requested attribute; a missing colour falls back to opaque black.
        colorPrimary = t.getColor(0, 0xFF000000);
        Log.e(TAG, "COLOR: " + colorPrimary);
        t.recycle();
        return colorPrimary;
    }

}
