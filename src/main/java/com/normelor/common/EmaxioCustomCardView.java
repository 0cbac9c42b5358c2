/*
 * Card view that sets its card background from the UIDataManager card colour when its custom
 * attribute equals card_background_color; any other value leaves the default card background. The
 * lookup runs once, in init, which every constructor calls.
 */
package com.normelor.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.normelor.R;

public
class EmaxioCustomCardView extends CardView {

    private String mCardBackgroundColor;

    public
    interface CardColorType {
        String CARD_BACKGROUND_COLOR = "card_background_color";
    }

    public
    EmaxioCustomCardView( Context context ) {
        super(context);
        init(context, null, 0);
    }

    public
    EmaxioCustomCardView( Context context, AttributeSet attrs ) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public
    EmaxioCustomCardView( Context context, AttributeSet attrs, int defStyleAttr ) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private
    void init( Context context, AttributeSet attributeSet, int defStyleAttr ) {
        final TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CardViewCustomAttributes, defStyleAttr, 0);
        mCardBackgroundColor = typedArray.getString(R.styleable.CardViewCustomAttributes_cardBackgroundColourAttribute);
        // Null and empty values are screened out before the switch, since a switch on a null
        // String throws NullPointerException.
        if (mCardBackgroundColor != null && !mCardBackgroundColor.isEmpty()) {
            switch (mCardBackgroundColor) {
                case CardColorType.CARD_BACKGROUND_COLOR:
                    // The colour is applied only when the theme colours exist and cardColour is
                    // non-empty; a non-empty value that is not a valid colour string makes
                    // Color.parseColor throw during construction.
                    if (UIDataManager.getInstance().uiColors != null && !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.cardColour)) {
                        setCardBackgroundColor(Color.parseColor(UIDataManager.getInstance().uiColors.cardColour));
                    }
                    break;
            }
        }
        typedArray.recycle();
    }


}
