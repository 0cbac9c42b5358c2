package com.normelor.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.normelor.R;

/**
 * custom class for LinearLayout
 * can set colors in XML file.
 */
public class EmaxioCustomLinearLayout extends LinearLayout {

    /**
     * String mBackgroundColor is for getting colour value from
     * styleable.xml as string
     */
    private String mBackgroundColor;

    /**
     * constructor to initialise view
     *
     * @param context context
     */
    public EmaxioCustomLinearLayout(final Context context) {
        super(context);
        init(context, null, 0);
    }

    /**
     * constructor to initialise view
     *
     * @param context context
     * @param attrs   attrs
     */
    public EmaxioCustomLinearLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * constructor to initialise view
     *
     * @param context      context
     * @param attrs        attrs
     * @param defStyleAttr defStyleAttr
     */
    public EmaxioCustomLinearLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * to initialise fields in this class
     *
     * @param context      context
     * @param attrs        attrs
     * @param defStyleAttr defStyleAttr
     */
    private void init(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        // Attributes come from the XML tag first, then the theme style named by defStyleAttr; the
        // 0 means no fallback style resource.
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.LinearLayoutCustomAttributes, defStyleAttr, 0);

        mBackgroundColor = a.getString(
                R.styleable.LinearLayoutCustomAttributes_linearLayoutViewBackgroundColourAttribute);

        // A missing or empty attribute leaves the background at whatever the superclass
        // constructor set from XML.
        if (!TextUtils.isEmpty(mBackgroundColor)) {
            switch (mBackgroundColor) {
                // The switch compares against these exact strings, so an unknown value in XML is
                // silently ignored and no colour is applied.
                case BackgroundType.SIDE_PANEL_LOGIN_BACKGROUND_COLOR:
                    // uiColors is null until colours are set on UIDataManager, so views inflated
                    // before that keep their XML background.
                    if (UIDataManager.getInstance().uiColors != null) {
                        if (!TextUtils.isEmpty(UIDataManager.getInstance().uiColors.sidePanelColour)) {
                            // Color.parseColor throws IllegalArgumentException on text it cannot
                            // parse, which would abort inflation of this view.
                            setBackgroundColor(
                                    Color.parseColor(
                                            UIDataManager.getInstance().uiColors.sidePanelColour
                                    )
                            );
                        }
                    }
                    break;
                case BackgroundType.CARD_BACKGROUND_COLOR:
                    if (UIDataManager.getInstance().uiColors != null) {
                        if (!TextUtils.isEmpty(UIDataManager.getInstance().uiColors.cardColour)) {
                            setBackgroundColor(
                                    Color.parseColor(
                                            UIDataManager.getInstance().uiColors.cardColour
                                    )
                            );
                        }
                    }
                    break;
            }
        }
        // The TypedArray is recycled on every path because it is a shared resource that must be
        // returned after reading.
        a.recycle();
    }

    /**
     * BackgroundType class for storing names of type of background color
     */
    public interface BackgroundType {
        String SIDE_PANEL_LOGIN_BACKGROUND_COLOR = "side_panel_login_background_color";
        String CARD_BACKGROUND_COLOR = "card_background_color";
    }
}
