/*
 * AppCompatTextView that sets its text colour from the shared UIDataManager colours, chosen by a
 * string attribute in XML. Every constructor calls super and then init, so the colour is resolved
 * once, when the view is created. init maps each TextViewTypes value to one field of UIColors and
 * applies it through Color.parseColor. An unknown value, missing colours, or an empty colour
 * string keeps the colour already set by XML or the theme.
 */
package com.normelor.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.normelor.R;

/**
 * EmaxioCustomTextView class extends AppCompatTextView
 * set color of text view from XML.
 */
public class EmaxioCustomTextView extends AppCompatTextView {

    /**
     * to initialise Emaxio Custom Text View
     *
     * @param context context
     */
    public EmaxioCustomTextView(Context context) {
        super(context);
        // attrs is null here, so obtainStyledAttributes reads only theme defaults and the custom
        // attribute normally comes back null.
        init(null, 0, context);
    }

    /**
     * to initialise Emaxio Custom Text View
     *
     * @param context context
     * @param attrs   attrs
     */
    public EmaxioCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, context);
    }

    /**
     * to initialise Emaxio Custom Text View
     *
     * @param context      context
     * @param attrs        attrs
     * @param defStyleAttr defStyleAttr
     */
    public EmaxioCustomTextView(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr, context);
    }

    /**
     * to initialise fields in this class
     *
     * @param attrs        attrs
     * @param defStyleAttr defStyleAttr
     * @param context      context
     */
    private void init(AttributeSet attrs, int defStyleAttr, Context context) {
        // Reads only the custom colour-name attribute. Standard TextView attributes were already
        // applied by super before this point.
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.TextViewCustomAttributes, defStyleAttr, 0);
        String mTextColor = a.getString(R.styleable.TextViewCustomAttributes_textColourAttribute);
        // Guards the switch below, which would throw NullPointerException on a null String when
        // the attribute is absent.
        if (!TextUtils.isEmpty(mTextColor)) {
            switch (mTextColor) {
                // text_colour_one uses headingTextColour. Both the UIColors object and the string
                // must be present, or the colour from XML stays.
                case TextViewTypes.TEXT_COLOUR_ONE:
                    if (UIDataManager.getInstance().uiColors != null) {
                        if (!TextUtils.isEmpty(UIDataManager.getInstance().uiColors.headingTextColour)) {
                            this.setTextColor(
                                    Color.parseColor(
                                            UIDataManager
                                                    .getInstance()
                                                    .uiColors
                                                    .headingTextColour
                                    )
                            );
                        }
                    }
                    break;
                // text_colour_two uses subHeadingTextColour, with the same null and empty checks
                // as the case above.
                case TextViewTypes.TEXT_COLOUR_TWO:
                    if (UIDataManager.getInstance().uiColors != null) {
                        if (!TextUtils.isEmpty(UIDataManager.getInstance().uiColors.subHeadingTextColour)) {
                            this.setTextColor(
                                    Color.parseColor(
                                            UIDataManager
                                                    .getInstance()
                                                    .uiColors.subHeadingTextColour
                                    )
                            );
                        }
                    }
                    break;
                // text_colour_three also ends up with headingTextColour, so it renders the same as
                // text_colour_one. The local variable is used only for the emptiness test, and the
                // value is read again from the singleton.
                case TextViewTypes.TEXT_COLOUR_THREE:
                    if (UIDataManager.getInstance().uiColors != null) {
                        final String headingTextColour = UIDataManager.getInstance().uiColors.headingTextColour;

                        if (!TextUtils.isEmpty(headingTextColour)) {
                            this.setTextColor(
                                    Color.parseColor(
                                            UIDataManager
                                                    .getInstance()
                                                    .uiColors
                                                    .headingTextColour
                                    )
                            );
                        }
                    }
                    break;
                // side_panel_text_color uses sidePanelTextColour, so the text matches side-panel
                // backgrounds painted from sidePanelColour.
                case TextViewTypes.SIDE_PANEL_TEXT_COLOR:

                    if (UIDataManager.getInstance().uiColors != null) {
                        if (!TextUtils.isEmpty(UIDataManager.getInstance().uiColors.sidePanelTextColour)) {
                            this.setTextColor(
                                    Color.parseColor(
                                            UIDataManager
                                                    .getInstance()
                                                    .uiColors
                                                    .sidePanelTextColour
                                    )
                            );
                        }
                    }

                    break;
            }
        }
        // Recycled on every path, including when the attribute was empty or did not match any
        // case.
        a.recycle();
    }


    /**
     * TextViewTypes interface for storing names of type of Text color
     */
    interface TextViewTypes {

        /**
         * These string values are what the XML attribute must contain. The interface has package
         * access, so code outside this package cannot refer to these constants.
         */
        String TEXT_COLOUR_ONE = "text_colour_one";
        String TEXT_COLOUR_TWO = "text_colour_two";
        String TEXT_COLOUR_THREE = "text_colour_three";
        String SIDE_PANEL_TEXT_COLOR = "side_panel_text_color";
    }
}
