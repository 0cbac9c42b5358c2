/*
 * Renders an HTML description string in an HtmlTextView. newInstance stores the text under
 * LONG_DESCRIPTION. onCreateView reads it back, inflates the layout and renders it with a local
 * image getter. onActivityCreated renders it again and applies the heading text colour from
 * UIDataManager's UI colours, falling back to #212121 when that value is empty.
 */
package com.meldatro.meldatro_eventslisting_sdk_ui.events.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldatro.meldatro_eventslisting_sdk_ui.R;
import com.normelor.common.BaseFragment;
import com.normelor.common.UIDataManager;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Show detailed description
 */
public class ShowMoreDetailsFragment extends BaseFragment {
    /**
     * Same key string as ShowMoreDetailsActivity's LONG_DESCRIPTION, though the two constants are
     * declared separately.
     */
    public static final String LONG_DESCRIPTION = "description";
    private String longDescription;
    private HtmlTextView textView;

    public ShowMoreDetailsFragment() {
    }

    public static ShowMoreDetailsFragment newInstance(String longDesc) {
        Bundle args = new Bundle(1);
        args.putString(LONG_DESCRIPTION, longDesc);
        ShowMoreDetailsFragment showMoreDetailsFragment = new ShowMoreDetailsFragment();
        showMoreDetailsFragment.setArguments(args);
        return showMoreDetailsFragment;
    }

    @Override
    public void refresh() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_content_details, container, false);
        // Must run before initViews, which renders longDescription straight away.
        extractArguments();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        textView = (HtmlTextView) view.findViewById(R.id.text_description_long);
        textView.setHtmlFromString(longDescription, new HtmlTextView.LocalImageGetter());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        textView.setHtmlFromString(longDescription, new HtmlTextView.LocalImageGetter());
        // Expected in a form Color.parseColor accepts, such as #RRGGBB; parseColor throws
        // IllegalArgumentException on other text.
        String colorInHexa = UIDataManager.getInstance().uiColors.headingTextColour;
        // A null or empty colour falls back to the fixed #212121 below.
        if(!TextUtils.isEmpty(colorInHexa)){
            textView.setTextColor(Color.parseColor(colorInHexa));
        }else{
            textView.setTextColor(Color.parseColor("#212121"));
        }

    }

    private void extractArguments() {
        Bundle args = getArguments();
        if (args != null) {
            longDescription = args.getString(LONG_DESCRIPTION);
        }
    }
}
