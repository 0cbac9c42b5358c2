package meldatro.eventconnectsdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * NetworkImageView that shows its loaded image blurred (box blur of a scaled-down copy).
 */
public class BlurImageView extends NetworkImageView {

    private static final int SIZE = 64;
    private static final int RADIUS = 3;

    public BlurImageView(Context context) {
        super(context);
    }

    public BlurImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm == null ? null : blur(bm));
    }

    static Bitmap blur(Bitmap source) {
        int w = Math.max(1, Math.min(SIZE, source.getWidth()));
        int h = Math.max(1, source.getHeight() * w / Math.max(1, source.getWidth()));
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        // Two passes each way approach a gaussian blur.
        for (int pass = 0; pass < 2; pass++) {
            pixels = boxBlur(pixels, w, h, 1, w);
            pixels = boxBlur(pixels, h, w, w, 1);
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Averages each pixel with its RADIUS neighbours along one axis: lines of length len, step apart
     * within a line and lineStep apart from line to line.
     */
    private static int[] boxBlur(int[] in, int len, int lines, int step, int lineStep) {
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(len - 1, i + RADIUS); k++, n++) {
                    int c = in[start + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }
}
