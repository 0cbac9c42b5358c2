/*
 * Frame layout that sets its background from a UIDataManager theme colour chosen by a custom
 * attribute: backgroundColor maps to the splash screen colour, side_panel_login_background_color
 * to the side panel colour and card_background_color to the card colour. Unmatched or empty values
 * leave the background unchanged, and the lookup runs once, from init, in every constructor.
 */
package com.normelor.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.normelor.R;

/**
 * Custom layout to parse the custom attributes and  modify the UI theme
 */

public
class EmaxioCustomFrameLayout extends FrameLayout {

    private String mBackgroundColor;

    /**
     * These strings are the exact attribute values the switch compares against; the interface is
     * package-private, so only classes in this package can use the constants.
     */
    interface BackgroundType{
        String CARD_BACKGROUND_COLOR = "card_background_color";
        String SIDE_PANEL_LOGIN_BACKGROUND_COLOR = "side_panel_login_background_color";

        /**
         * The splash value is the plain string backgroundColor, so a layout must give exactly that
         * text, in matching case, to get the splash colour.
         */
        String SPLASH_SCREEN_BG_COLOR = "backgroundColor";
    }

    public
    EmaxioCustomFrameLayout( Context context ) {
        super(context);
        init(context, null, 0);
    }

    public
    EmaxioCustomFrameLayout( Context context, AttributeSet attrs ) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public
    EmaxioCustomFrameLayout( Context context, AttributeSet attrs, int defStyleAttr ) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private
    void init( Context context, AttributeSet attributeSet, int defStyleAttr ) {
        final TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.FrameLayoutCustomAttributes, defStyleAttr, 0);
        mBackgroundColor = typedArray.getString(R.styleable.FrameLayoutCustomAttributes_frameLayoutViewBackgroundColourAttribute);
        // TextUtils.isEmpty rejects both null and empty values, which keeps a null string out of
        // the switch.
        if (!TextUtils.isEmpty(mBackgroundColor)) {
            switch (mBackgroundColor) {
                case BackgroundType.SPLASH_SCREEN_BG_COLOR:
                    if(UIDataManager.getInstance().uiColors != null) {
                        String color = UIDataManager.getInstance().uiColors.splashScreenBackgroundColor;
                        // An empty theme colour is skipped, while a non-empty one that cannot be
                        // parsed makes Color.parseColor throw IllegalArgumentException during
                        // construction.
                        if(!TextUtils.isEmpty(color)){
                            setBackgroundColor(Color.parseColor(UIDataManager.getInstance().uiColors.splashScreenBackgroundColor));
                        }
                    }
                    break;
                case BackgroundType.SIDE_PANEL_LOGIN_BACKGROUND_COLOR:
                    if(UIDataManager.getInstance().uiColors != null) {
                        String color = UIDataManager.getInstance().uiColors.sidePanelColour;
                        if(!TextUtils.isEmpty(color)){
                            setBackgroundColor(Color.parseColor(UIDataManager.getInstance().uiColors.sidePanelColour));
                        }
                    }
                    break;
                case  BackgroundType.CARD_BACKGROUND_COLOR:
                    /*to set card bg color*/
                    if(UIDataManager.getInstance().uiColors != null) {
                        String color = UIDataManager.getInstance().uiColors.cardColour;
                        if(!TextUtils.isEmpty(color)){
                            setBackgroundColor(Color.parseColor(UIDataManager.getInstance().uiColors.cardColour));
                        }
                    }
            }

        }
        typedArray.recycle();
    }
}
