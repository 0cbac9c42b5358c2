/*
 * Shows one image from a URL in a WebView page built in code, with a description text under it.
 * newInstance packs the URL and description into arguments, and onCreate reads them back.
 * onCreateView inflates the layout and configures the WebView, and onActivityCreated then loads
 * the generated page. When the page finishes loading, the description and its colour are applied
 * and the progress bar is hidden, so the text only appears once the page is ready.
 */
package meldatro.emaxio.ui;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.normelor.common.UIDataManager;
import com.normelor.utils.ShowMoreShowLessTextViewUtil;
import com.normelor.utils.Utility;

import meldatro.emaxio.R;

public class WebscreenFragment extends Fragment {
    private static final String TAG = WebscreenFragment.class.getSimpleName();
    private static final String URL_KEY = "url";
    private String url;
    /**
     * Link target wrapped around the image; shouldOverrideUrlLoading recognises taps on it by the
     * hideorshow substring.
     */
    private static final String HIDE_OR_SHOW = "http://hideorshow/";
    private static final String DESCRIPTION_KEY = "description_key";
    /**
     * May be null when newInstance gets no description, as WebscreenActivity does.
     */
    private String mDescription;
    private ShowMoreShowLessTextViewUtil showMoreShowLessTextViewUtil;
    private ProgressBar mProgressBar;
    /**
     * Created in intiViews and used again in onActivityCreated, which the lifecycle calls after
     * onCreateView.
     */
    WebView webView;

    /**
     * Both values go through the argument bundle so they survive the fragment being recreated by
     * the system.
     */
    public static WebscreenFragment newInstance(String url, String description) {
        WebscreenFragment fragment = new WebscreenFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        bundle.putString(DESCRIPTION_KEY, description);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and the page then gets the literal text null as
        // its image source.
        if (getArguments() != null) {
            url = getArguments().getString(URL_KEY);
            mDescription = getArguments().getString(DESCRIPTION_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webscreen, container, false);
        intiViews(view);
        return view;
    }

    private void intiViews(View view) {
        webView = (WebView) view.findViewById(R.id.progress_bar_webview);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        showMoreShowLessTextViewUtil = (ShowMoreShowLessTextViewUtil) view.findViewById(R.id.text_description_long);

        // Makes the page fit the screen width when it first loads.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // JavaScript is on so the page's setImage function can run; DOM storage is turned on as
        // well.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setDomStorageEnabled(true);

        // Pinch zoom stays available, while the on-screen zoom buttons are hidden where the
        // platform supports that setting.
        webView.getSettings().setBuiltInZoomControls(true);

        webView.setHorizontalScrollBarEnabled(false);
        if (Utility.hasHoneycomb()) {
            webView.getSettings().setDisplayZoomControls(false);
        }
        webView.setVerticalScrollBarEnabled(false);

        // From Lollipop the WebView blocks http content on https pages by default; this setting
        // lets such content load.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs on every finished page load, including links loaded in place, so the
                // description and colour are set again each time.
                showMoreShowLessTextViewUtil.setCompleteText(mDescription,false);
                // The configured sub-heading colour is used when present; otherwise, for example
                // with an empty setting, the text is white (#FFFFFF).
                if (!TextUtils.isEmpty(UIDataManager.getInstance().uiColors.subHeadingTextColour)) {
                    showMoreShowLessTextViewUtil.setTextColor(Color.parseColor(UIDataManager.getInstance().uiColors.subHeadingTextColour));
                } else {
                    showMoreShowLessTextViewUtil.setTextColor(Color.parseColor("#FFFFFF"));
                }
                hideProgressbar();
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Taps on the image link are swallowed; other links load in place
                if (!url.contains("hideorshow")) {
                    view.loadUrl(url);
                }
                // Returning true in both cases tells the WebView not to load the URL itself; other
                // links are loaded by the explicit call above.
                return true;
            }
        });
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The page has a dark background and one image of class ri inside a link to HIDE_OR_SHOW.
        // The img.ri:empty rule centres it with translate(-50%, -50%), and the two media queries
        // cap it at the screen size in either orientation. The URL is HTML-escaped so quotes or
        // ampersands in it stay inside the src attribute, and setImage lets script swap the image
        // source later.
        String file = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n" +
                "<meta name= \"viewport\" content =\"width=device-width,initial-scale = 1.0, user-scalable = yes, minimum-scale=1.0, maximum-scale=5.0\">\n" +
                "<title>image</title>\n" +
                "\t<style type=\"text/css\">\t  \n" +
                "\t\tbody\n" +
                "\t\t{\n" +
                "\t\t\tfont-family: sans-serif;\n" +
                "\t\t\tfont-size: 100%;\n" +
                "\t\t\tmargin: 5px;\n" +
                "\t\t\tcolor: #ddd;\n" +
                "\t\t\tbackground-color: #000;\n" +
                "\t\t\t-webkit-tap-highlight-color: rgba(0,0,0,0);\n" +
                "\t\t}\n" +
                "\t\t\n" +
                "\t\ta { color: #fff; }\n" +
                "\t\t\n" +
                "\t\timg.ri\n" +
                "\t\t{\n" +
                "\t\t\tposition: absolute;\n" +
                "\t\t\tmax-width: 100%;\n" +
                "\t\t\ttop: 10%;\n" +
                "\t\t\tleft: 10%;\n" +
                "\t\t\tborder-radius: 0px;\n" +
                "\t\t\tbox-shadow: 0 3px 6px rgba(0,0,0,0.9);\n" +
                "\t\t}\n" +
                "\t\t\n" +
                "\t\t\n" +
                "\t\timg.ri:empty\n" +
                "\t\t{\n" +
                "\t\t\ttop: 50%;\n" +
                "\t\t\tleft: 50%;\n" +
                "\t\t\t-webkit-transform: translate(-50%, -50%);\n" +
                "\t\t\t-moz-transform: translate(-50%, -50%);\n" +
                "\t\t\t-ms-transform: translate(-50%, -50%);\n" +
                "\t\t\t-o-transform: translate(-50%, -50%);\n" +
                "\t\t\ttransform: translate(-50%, -50%);\n" +
                "\t\t}\n" +
                "\t\t\n" +
                "\t\t@media screen and (orientation: portrait) {\n" +
                "\t\t  img.ri {\n" +
                "\t\t\t  max-width: 100%;\n" +
                "\t\t\t  max-height: 100%;\n" +
                "\t\t  }\n" +
                "\t\t}\n" +
                "\t\t\n" +
                "\t\t@media screen and (orientation: landscape) {\n" +
                "\t\t  img.ri {\n" +
                "\t\t\t  max-height: 100%;\n" +
                "\t\t\t  max-width: 100%;\n" +
                "\t\t  }\n" +
                "\t\t}\n" +
                "\t</style>\n" +
                "</head>\n" +
                "\n" +
                "<body>\n" +
                " <a href=\"" + HIDE_OR_SHOW + "\">\n" +
                "\t<img id=\"image\"  class=\"ri\"  src = \"" + (url == null ? "null" : TextUtils.htmlEncode(url)) + "\"/>\n" +
                "\t</a>\n" +
                "\t<script type='text/javascript'>\n" +
                "\t\tfunction setImage(temp){var img = document.getElementById(\"image\");" +
                "img.setAttribute(\"src\", temp);}\n" +
                "\t</script>\n" +
                "</body>\n" +
                "</html>";
        // loadData gives the page no base URL, so the image src must be an absolute URL to
        // resolve; '#' is sent as %23, so it does not end the page's data URL.
        webView.loadData(file.replace("#", "%23"), "text/html", "UTF-8");
    }

    /**
     * Called from onPageFinished once the page has loaded.
     */
    private void hideProgressbar() {
        mProgressBar.setVisibility(View.GONE);
    }
}
