/*
 * Shows the splash image on the background layout, the variant the splash activity picks when the
 * config's screen type is not "withoutGradient". The URL arrives in the fragment arguments and is
 * read in onCreateView before the view's NetworkImageView loads it through the shared
 * ImageCacheManager loader.
 */
package meldatro.emaxio.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.common.BaseFragment;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;

public class SplashScreenFragmentWithBlueBackground extends BaseFragment {

    /**
     * Null when the arguments are missing or hold no URL.
     */
    private String mSplashScreenUrl;

    /**
     * Uses the same "splash_screen_url" key that extractArguments reads.
     */
    public static SplashScreenFragmentWithBlueBackground newInstance(String splashScreenUrl) {
        Bundle args = new Bundle();
        args.putString("splash_screen_url", splashScreenUrl);
        SplashScreenFragmentWithBlueBackground fragment = new SplashScreenFragmentWithBlueBackground();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splashscreen_with_background_layout, container, false);
        // Must run before initViews, which passes mSplashScreenUrl to the image view.
        extractArguments();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        NetworkImageView networkImageView = (NetworkImageView) view.findViewById(R.id.network_image_view);
        networkImageView.setImageUrl(mSplashScreenUrl, ImageCacheManager.getInstance(getContext()).getImageLoader());
    }

    private void extractArguments() {

        Bundle bundle = getArguments();

        if (bundle != null) {
            mSplashScreenUrl = bundle.getString("splash_screen_url");
        }
    }

    /**
     * Nothing to reload; the image is set once in onCreateView.
     */
    @Override
    public void refresh() {

    }
}
