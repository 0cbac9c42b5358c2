/*
 * Draws the circular network image, then strokes a 2 dp black ring over its edge. The parent draws
 * between save and restore so that its circular clip is dropped before the ring is drawn. The
 * images are centre-cropped to fill the circle.
 */
package meldatro.emaxio.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Network image drawn inside a circle (CircularNetworkImageView) with a black border.
 */
public class CircularImageViewWithBlackBorder extends CircularNetworkImageView {

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularImageViewWithBlackBorder(Context context) {
        this(context, null);
    }

    public CircularImageViewWithBlackBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        super.onDraw(canvas);
        canvas.restore();
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // The stroke is centred on the path, so pulling the radius in by half the stroke keeps the
        // ring inside the view. For example, a 100x80 view at density 2 has a 4 px stroke and a
        // ring radius of 38.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - mBorderPaint.getStrokeWidth() / 2, mBorderPaint);
    }
}
