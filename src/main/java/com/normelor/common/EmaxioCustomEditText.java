/*
 * Edit text that takes theme colours from the UIDataManager singleton according to a custom
 * attribute. Type one sets the text colour from the heading colour and the hint colour from the
 * subheading colour; type two sets only the text colour, from the subheading colour; any other
 * value, including the declared type three, leaves the default colours. Colours are read once, at
 * construction.
 */
package com.normelor.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.normelor.R;

/**
 * Custom edit text to parse the custom attributes and  modify the UI theme
 */

public
class EmaxioCustomEditText extends EditText {

    private String textColourAttribute;
    public
    interface EditTextTypes{
        String EDIT_TEXT_TYPE_ONE = "edittext_type_one";
        String EDIT_TEXT_TYPE_THREE = "edittext_type_three";
        String EDIT_TEXT_TYPE_TWO = "edittext_type_two";
    }

    public
    EmaxioCustomEditText( Context context) {
        super( context );
        init( null, 0, context );
    }

    public
    EmaxioCustomEditText(Context context, AttributeSet attrs) {
        super( context,attrs );
        init( attrs,0,context );
    }

    public
    EmaxioCustomEditText( Context context,AttributeSet attrs, int defStyle) {
        super( context ,attrs,defStyle);
        init( attrs, defStyle, context );
    }

    private
    void init( AttributeSet attrs, int defStyle, Context context ) {

        // Load attributes
        final TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.EditTextCustomAttributes, defStyle, 0);
        textColourAttribute = typedArray.getString(R.styleable.EditTextCustomAttributes_editTextColourAttribute);
        // The array can be recycled here because only the string copied into the field is used
        // after this point.
        typedArray.recycle();
        if (!TextUtils.isEmpty(textColourAttribute)) {
            switch (textColourAttribute) {

                case EditTextTypes.EDIT_TEXT_TYPE_ONE:
                    // When theme colours have not been loaded the field is null and both colour
                    // steps are skipped.
                    if(UIDataManager.getInstance().uiColors != null) {
                        String color = UIDataManager.getInstance().uiColors.headingTextColour;
                        // Each colour is checked on its own, so a theme with only a heading colour
                        // still sets the text colour and leaves the hint at its default.
                        if(!TextUtils.isEmpty(color)){
                            setTextColor(Color.parseColor(UIDataManager.getInstance().uiColors.headingTextColour));
                        }
                        // The hint colour is applied only when the subheading colour is set.
                        if(!TextUtils.isEmpty(UIDataManager.getInstance().uiColors.subHeadingTextColour)){
                            setHintTextColor(Color.parseColor(UIDataManager.getInstance().uiColors.subHeadingTextColour));
                        }
                    }
                    break;
                    case EditTextTypes.EDIT_TEXT_TYPE_TWO:
                    if(UIDataManager.getInstance().uiColors != null) {
                        String color = UIDataManager.getInstance().uiColors.subHeadingTextColour;
                        if(!TextUtils.isEmpty(color)){
                            setTextColor(Color.parseColor(UIDataManager.getInstance().uiColors.subHeadingTextColour));
                        }
                    }
                    break;
            }

        }

    }
}
