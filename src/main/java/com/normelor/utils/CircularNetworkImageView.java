package com.normelor.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * NetworkImageView whose image is drawn clipped to the largest circle that fits the view.
 */
public class CircularNetworkImageView extends meldatro.emaxio.util.CircularNetworkImageView {

    public CircularNetworkImageView(Context context) {
        super(context);
    }

    public CircularNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
