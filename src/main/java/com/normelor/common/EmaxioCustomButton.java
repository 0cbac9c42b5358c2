/*
 * Button that reads a custom styled attribute and, when it names the button background type,
 * paints its background and text from colours held by the UIDataManager singleton. The colours are
 * read once, at construction, so later changes to the singleton do not reach buttons already
 * built.
 */
package com.normelor.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.normelor.R;

/**
 * Custom button to parse the custom attributes and  modify the UI theme
 */

public
class EmaxioCustomButton extends AppCompatButton {

    private String mViewBackgroundColor;

    public
    interface BackgroundTypes {
        String BUTTON_BACKGROUND_COLOR = "button_background_color";
    }

    public
    EmaxioCustomButton( Context context ) {
        super(context);
        init(context, null, 0);
    }

    public
    EmaxioCustomButton( Context context, AttributeSet attrs ) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public
    EmaxioCustomButton( Context context, AttributeSet attrs, int defStyleAttr ) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private
    void init( Context context, AttributeSet attributeSet, int defStyleAttr ) {
        final TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ButtonCustomAttributes, defStyleAttr, 0);
        mViewBackgroundColor = typedArray.getString(R.styleable.ButtonCustomAttributes_buttonBackgroundColourAttribute);
        // A missing or empty attribute leaves the default button styling untouched.
        if (!TextUtils.isEmpty(mViewBackgroundColor)) {
            switch (mViewBackgroundColor) {
                case BackgroundTypes.BUTTON_BACKGROUND_COLOR:
                    if(UIDataManager.getInstance().uiColors != null) {
                        String buttonBgColor = UIDataManager.getInstance().uiColors.secondaryColour;
                        String textColor = UIDataManager.getInstance().uiColors.textOnButtonColour;
                        // Both colours must be set before either is applied, so the button never
                        // gets a themed background with a default text colour or the reverse;
                        // Color.parseColor throws on a string it cannot parse.
                        if(!TextUtils.isEmpty(buttonBgColor)&&!TextUtils.isEmpty(textColor)) {
                            setBackgroundColor(Color.parseColor(buttonBgColor));
                            setTextColor(Color.parseColor(textColor));
                        }
                    }
                    break;
            }
        }

        // The array is recycled only after everything needed from it has been read.
        typedArray.recycle();
    }

}
