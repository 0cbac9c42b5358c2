/*
 * Adds two optional behaviours to Volley's NetworkImageView. While mCircularImage is true, which
 * it is by default, onDraw clips the canvas to a centred circle whose radius is half the shorter
 * side before the image is drawn, so a 120x80 view shows a circle of radius 40. After
 * setBackgroundColourFromImage(true), each non-null bitmap set later also sets the view's
 * background colour. setCircularImage invalidates so the change shows at once, whereas the
 * background flag affects only later bitmaps.
 */
package meldatro.emaxio.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * NetworkImageView drawn clipped to a circle (unless setCircularImage(false)); optionally takes its
 * background colour from the loaded image.
 */
public class CircularNetworkImageView extends NetworkImageView {

    private final Path mClipPath = new Path();
    private boolean mCircularImage = true;
    private boolean mBackgroundColourFromImage;

    public CircularNetworkImageView(Context context) {
        super(context);
    }

    public CircularNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircularImage(boolean circularImage) {
        mCircularImage = circularImage;
        invalidate();
    }

    public void setBackgroundColourFromImage(boolean backgroundColourFromImage) {
        mBackgroundColourFromImage = backgroundColourFromImage;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (mBackgroundColourFromImage && bm != null) {
            // The image scaled to one pixel gives its average colour.
            setBackgroundColor(Bitmap.createScaledBitmap(bm, 1, 1, true).getPixel(0, 0));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCircularImage) {
            // The path is rebuilt on every draw so that it follows size changes; reset drops the
            // previous circle first.
            mClipPath.reset();
            mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
            canvas.clipPath(mClipPath);
        }
        super.onDraw(canvas);
    }
}
