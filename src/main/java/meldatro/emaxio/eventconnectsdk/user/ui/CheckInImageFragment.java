/*
 * Shows the user's check-in QR code. Once the activity exists, it fills a CheckInImageDto from
 * stored preferences and the event config, stamps it with the current local time, serializes it to
 * JSON with Gson and URL-encodes it. That text is placed in the chl parameter of a QR chart URL,
 * and the NetworkImageView loads the result through the shared image loader.
 */
package meldatro.emaxio.eventconnectsdk.user.ui;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.common.BaseFragment;
import com.normelor.utils.ImageCacheManager;
import com.google.gson.Gson;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.EcConfigManager;
import meldatro.emaxio.eventconnectsdk.user.io.dto.CheckInImageDto;
import meldatro.emaxio.util.EcPreferencesManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CheckInImageFragment extends BaseFragment {
    private static final String TAG = CheckInImageFragment.class.getSimpleName();
    private ViewDataBinding viewDataBinding;
    /**
     * Bound in onCreateView and used in onActivityCreated, which runs after it.
     */
    private NetworkImageView networkImageView;

    public CheckInImageFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_in_image, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        networkImageView = (NetworkImageView) view.findViewById(R.id.checkin_image);
    }

    @Override
    public void refresh() {

    }

    /**
     * The image URL is built here, after onCreateView, so networkImageView is already bound.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        CheckInImageDto checkInImageDto = new CheckInImageDto();
        Gson gson = new Gson();
        // eventId, id, accessToken and date are not declared in CheckInImageDto; they come from
        // the request superclass.
        checkInImageDto.eventId = EcPreferencesManager.getInstance(getContext()).getEventId();
        checkInImageDto.id = EcConfigManager.getInstance().mEcConfig.qrCode;
        checkInImageDto.appId = String.valueOf(EcConfigManager.getInstance().mEcConfig.appId);
        checkInImageDto.accessToken = EcPreferencesManager.getInstance(getContext()).getAccessToken();
        // Locale.US keeps the digits ASCII whatever the device locale; the formatter uses the
        // device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        checkInImageDto.date = sdf.format(System.currentTimeMillis());
        checkInImageDto.profileName = EcPreferencesManager.getInstance(getContext()).getUserName();
        checkInImageDto.profileImageUrl = EcPreferencesManager.getInstance(getContext()).getUserProfileImage();
        checkInImageDto.profileId = EcPreferencesManager.getInstance(getContext()).getUserProfileId();

        // Every field set above, the access token included, goes into the JSON and so into the QR
        // content and the request URL.
        String json = gson.toJson(checkInImageDto);
        try {
            // Encoding keeps the JSON's quotes, braces and spaces from breaking the query string;
            // spaces turn into "+".
            String encodedString = URLEncoder.encode(json, "utf-8");
            // chld's "|" goes encoded (%7C): a raw "|" is not allowed in a URI and servers may refuse it
            String url = String.format(getString(R.string.base_url_live_qr_chart) + "chart?cht=qr&chs=300x300&chl=%s&chld=H%%7C0", encodedString);
            // In the format string, %s takes the encoded JSON and %%7C yields a literal %7C.
            networkImageView.setImageUrl(url, ImageCacheManager.getInstance(getContext()).getImageLoader());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
