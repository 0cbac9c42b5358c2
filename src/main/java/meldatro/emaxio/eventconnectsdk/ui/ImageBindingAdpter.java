package meldatro.emaxio.eventconnectsdk.ui;

import android.databinding.BindingAdapter;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;

/**
 * Binding adapter that loads an image url into a NetworkImageView through the shared image loader.
 */
public class ImageBindingAdpter {

    @BindingAdapter("image")
    public static void loadImage(NetworkImageView view, String url) {
        view.setImageUrl(url, ImageCacheManager.getInstance(view.getContext()).getImageLoader());
    }
}
