/*
 * RecyclerView that can take its background colour from the shared UIDataManager colours, chosen
 * by a string attribute set in XML. Each constructor calls super first and then init, which reads
 * the attribute once, at construction time. If the attribute names the side-panel type, init
 * parses the stored side-panel colour and applies it. Colours stored in UIDataManager after the
 * view is built are not picked up, because init never runs again.
 */
package com.normelor.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.normelor.R;

public class EmaxioCustomRecyclerview extends RecyclerView {

    private String mViewBackgroundColor;

    public EmaxioCustomRecyclerview(final Context context) {
        super(context);
        init(context, null, 0);
    }

    public EmaxioCustomRecyclerview(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public EmaxioCustomRecyclerview(final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * defStyle is passed as the default style attribute, and 0 as the default style resource. The
     * single-argument constructor passes null attrs, so that path only picks up values from the
     * theme.
     */
    private void init(final Context context, final AttributeSet attrs,
                      final int defStyle) {

        final TypedArray typedArray =
                context.obtainStyledAttributes(
                        attrs,
                        R.styleable.RecyclerViewCustomAttributes,
                        defStyle,
                        0);

        mViewBackgroundColor =
                typedArray.getString(R.styleable
                        .RecyclerViewCustomAttributes_recyclerViewBackgroundColourAttribute);

        // A missing attribute makes getString return null, and switching on a null String throws
        // NullPointerException. This check prevents that and also skips empty strings.
        if (!TextUtils.isEmpty(mViewBackgroundColor)) {
            switch (mViewBackgroundColor) {
                case BackgroundTypes.SIDE_PANEL_BACKGROUND_COLOR:

                    // If the colours were never set, or the side-panel colour is empty, the
                    // background is left as it is. A non-empty string that Color.parseColor cannot
                    // read throws IllegalArgumentException out of the constructor.
                    if (UIDataManager.getInstance().uiColors != null) {
                        if (!TextUtils.isEmpty(UIDataManager.getInstance().uiColors.sidePanelColour)) {
                            setBackgroundColor(
                                    Color.parseColor(
                                            UIDataManager.getInstance().uiColors.sidePanelColour
                                    )
                            );
                        }
                    }

                    break;
            }
        }

        // Returns the TypedArray for reuse. It must come after every read from it, and it runs
        // even when no case matched.
        typedArray.recycle();
    }

    /**
     * The XML attribute must equal one of these strings exactly for a case to match. Any other
     * value leaves the view unchanged.
     */
    public interface BackgroundTypes {
        String SIDE_PANEL_BACKGROUND_COLOR = "side_panel_background_color";
    }
}
