/*
 * Volley NetworkImageView with just the one- and two-argument constructors. The attribute-set
 * constructor is the one layout inflation calls.
 */
package meldatro.emaxio.util;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * NetworkImageView usable from layouts (splash image); loads through setImageUrl.
 */
public class CustomNetworkImageView extends NetworkImageView {

    public CustomNetworkImageView(Context context) {
        super(context);
    }

    public CustomNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
