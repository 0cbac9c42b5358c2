package meldatro.emaxio.ui;

import meldatro.emaxio.eventconnectsdk.ui.WebScreenFragment;

/**
 * Shows the brochure at the given url in a web view (the web screen of the app).
 */
public class BrochureFragment extends WebScreenFragment {

    public static BrochureFragment newInstance(String url) {
        BrochureFragment fragment = new BrochureFragment();
        fragment.setArguments(WebScreenFragment.newInstance(url).getArguments());
        return fragment;
    }
}
