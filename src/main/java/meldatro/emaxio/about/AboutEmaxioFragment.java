/*
 * Builds the about screen body from a survey parent id read out of the fragment arguments. It
 * fills the about text from an HTML string resource, opens a fixed web address in a browser when
 * the learn-more text is tapped, and nests an enquiry fragment in its own placeholder.
 */
package meldatro.emaxio.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normelor.common.BaseFragment;
import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.R;
import meldatro.emaxio.polls.ui.AboutEmaxioEnquiryFragment;

public class AboutEmaxioFragment extends BaseFragment {

    private static final String TAG = AboutEmaxioFragment.class.getSimpleName();
    private String mSurveyParentId;

    @Override
    public void refresh() {

    }

    /**
     * A static method to return instance of this class
     * It has params to pass to this fragment.
     *
     * @return AboutEmaxioFragment
     */
    public static AboutEmaxioFragment newInstance(String surveyParentId) {
        // The id is kept in the arguments bundle, which the system restores when it recreates the
        // fragment; a plain field would be lost then.
        Bundle parameters = new Bundle();
        parameters.putString("survey_parent_id", surveyParentId);
        AboutEmaxioFragment fragment = new AboutEmaxioFragment();
        fragment.setArguments(parameters);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us_emaxio, container, false);
        // Arguments must be read before initViews, because initViews hands mSurveyParentId to the
        // nested enquiry fragment.
        extractArguments();
        initViews(view);
        return view;
    }

    /**
     * Initialising the views
     */
    private void initViews(View view) {
        TextView about_us_txt = (TextView) view.findViewById(R.id.about_us_txt);
        TextView learn_more_txt = (TextView) view.findViewById(R.id.learn_more_text);
        // The string resource is parsed as HTML, so any markup in it appears as formatting.
        about_us_txt.setText(Html.fromHtml(getString(R.string.about_emaxio)));

        learn_more_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchEmaxioSite();
            }
        });

        // Passes the host activity rather than this fragment; the survey parent id is the only
        // non-empty argument given to the enquiry fragment.
        FragmentHelper.replaceContentFragment(getActivity(), R.id.polls_place_holder, AboutEmaxioEnquiryFragment.newInstance(mSurveyParentId, "", "", "", ""), TAG);
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSurveyParentId = bundle.getString("survey_parent_id");

        }

    }

    public void launchEmaxioSite() {
        // Needs an app that can open the address; if there is none, startActivity throws
        // ActivityNotFoundException.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor-site.example"));
        startActivity(browserIntent);
    }
}
