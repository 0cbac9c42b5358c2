/*
 * Creates a WebView in code with JavaScript on and loads the url from the arguments. While
 * attached, it reports each finished page to the host's listener. The listener is taken in
 * onAttach only if the host implements it, and it is dropped in onDetach.
 */
package meldatro.emaxio.eventconnectsdk.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page at the "url" argument in a WebView; links open inside it. A host implementing
 * OnFragmentInteractionListener is told each page that finished loading.
 */
public class WebScreenFragment extends Fragment {

    private static final String URL = "url";

    private OnFragmentInteractionListener mListener;

    public static WebScreenFragment newInstance(String url) {
        WebScreenFragment fragment = new WebScreenFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the interface gets no callbacks, but the page still loads and shows.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting any WebViewClient makes tapped links load inside this WebView. onPageFinished
        // then fires for every page reached, not only the first one.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (mListener != null && url != null) {
                    mListener.onFragmentInteraction(Uri.parse(url));
                }
            }
        });
        String url = getArguments() != null ? getArguments().getString(URL) : null;
        // With a missing or empty url nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
