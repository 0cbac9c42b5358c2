/*
 * Shows the splash image whose URL arrives in the fragment arguments. onCreateView reads the
 * arguments first and then builds the views. The image loads through the shared ImageCacheManager
 * loader, its scale type comes from the config's splashScreen.imageScaleType, and the progress bar
 * is tinted with the primary colour and then hidden.
 */
package meldatro.emaxio.ui;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normelor.common.BaseFragment;
import com.normelor.common.UIDataManager;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.WidgetsColorUtil;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.util.CustomNetworkImageView;

/**
 * Created through newInstance so that the image URL survives in the arguments bundle.
 */
public class SplashScreenFragment extends BaseFragment {

    public static final String TAG = SplashScreenFragment.class.getSimpleName();

    private TextView mVersionNameText;

    /**
     * Null when the fragment has no arguments or no URL was stored.
     */
    private String mSplashScreenImageUrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash_screen_layout, container, false);
        // Must run before initViews, because initViews passes mSplashScreenImageUrl to the image
        // view.
        extractArguments();
        initViews(view);
        return view;
    }


    /**
     * The URL is stored under "splash_screen_url", the same key extractArguments reads.
     */
    public static SplashScreenFragment newInstance(String splashScreenUrl) {
        Bundle args = new Bundle();
        args.putString("splash_screen_url", splashScreenUrl);
        SplashScreenFragment fragment = new SplashScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View view) {
        CustomNetworkImageView imageView = (CustomNetworkImageView) view.findViewById(R.id.splash_img);
        mVersionNameText = (TextView) view.findViewById(R.id.version_name_text);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        // Tinting applies only on API 21 and above. An unparseable primaryColour throws
        // IllegalArgumentException from Color.parseColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (UIDataManager.getInstance().uiColors != null &&
                    !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.primaryColour)) {
                WidgetsColorUtil.setProgressBarTintColor(progressBar, Color.parseColor(UIDataManager.getInstance().uiColors.primaryColour));
            }
        }

        // The image loader comes from ImageCacheManager, which is shared by both splash fragments.
        imageView.setImageUrl(mSplashScreenImageUrl, ImageCacheManager.getInstance(getContext()).getImageLoader());

        handleImageScaleType(imageView);

        // The bar is hidden as soon as the views are built, so it does not remain over the image.
        progressBar.setVisibility(View.GONE);
    }

    private void extractArguments() {

        Bundle bundle = getArguments();

        if (bundle != null) {
            mSplashScreenImageUrl = bundle.getString("splash_screen_url");
        }
    }

    /**
     * Maps the config string to an ImageView.ScaleType. When the config, appConfig or splashScreen
     * is null, the value is empty, or the value is not recognised, CENTER_CROP is used.
     */
    private void handleImageScaleType(CustomNetworkImageView imageView) {

        if (ConfigManager.getInstance().mEventAppConfig != null &&
                ConfigManager.getInstance().mEventAppConfig.appConfig != null &&
                ConfigManager.getInstance().mEventAppConfig.appConfig.splashScreen != null &&
                !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.appConfig.splashScreen.imageScaleType)) {


            // String switch uses equals, so matching is case-sensitive. For example, "fitXY" gives
            // FIT_XY, but "FitXY" falls to the default CENTER_CROP.
            switch (ConfigManager.getInstance().mEventAppConfig.appConfig.splashScreen.imageScaleType) {

                case "centerCrop":
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;

                case "center":
                    imageView.setScaleType(ImageView.ScaleType.CENTER);
                    break;

                case "fitCenter":
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    break;

                case "fitStart":
                    imageView.setScaleType(ImageView.ScaleType.FIT_START);
                    break;

                case "fitXY":
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    break;

                case "fitEnd":
                    imageView.setScaleType(ImageView.ScaleType.FIT_END);
                    break;

                default:
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;

            }
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

    }

    /**
     * Nothing to reload; the image is set once in onCreateView.
     */
    @Override
    public void refresh() {

    }

    private void setVersionName() {
        try {
            String versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            mVersionNameText.setText(String.format("Version  %s", versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
