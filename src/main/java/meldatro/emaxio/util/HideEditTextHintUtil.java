/*
 * Clears an EditText's hint when it is touched and sets the password argument as its hint when the
 * field loses focus.
 */
package meldatro.emaxio.util;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class HideEditTextHintUtil {
    public static void hideEditTextHint(EditText mPasswordEdtTxt, String emailId, String password) {
        mPasswordEdtTxt.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPasswordEdtTxt.setHint("");
                // Returning false leaves the touch to the view's normal handling, so focus and the
                // cursor still work.
                return false;
            }
        });
        mPasswordEdtTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    mPasswordEdtTxt.setHint(password);
                }
            }
        });
    }
}
