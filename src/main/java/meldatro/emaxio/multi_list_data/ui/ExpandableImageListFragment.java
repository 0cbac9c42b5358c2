/*
 * Loads a media list for a media type and key, and shows it as an expandable list with every group
 * expanded. newInstance stores both values as arguments, onCreate copies them into fields,
 * onActivityCreated passes them to MediaManager.fetchMediaList, and the success callback hands the
 * response to displayData. displayData merges the response's list of maps into one ordered header
 * list and one map of item lists. It then picks the video adapter for the type "videos" and the
 * image adapter otherwise. The listener captured in onAttach goes to the video adapter so row taps
 * reach the host activity.
 */
package meldatro.emaxio.multi_list_data.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import com.normelor.common.BaseFragment;
import com.normelor.common.UIDataManager;
import com.normelor.utils.Log;
import com.normelor.utils.WidgetsColorUtil;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.media.MediaManager;
import meldatro.emaxio.media.io.dto.MediaResponseDto;
import meldatro.emaxio.media.ui.YoutubeListFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class ExpandableImageListFragment extends BaseFragment {

    private static final String TAG = ExpandableImageListFragment.class.getSimpleName();

    /**
     * Read from the "indexKey" argument and sent to fetchMediaList as the list key.
     */
    private String key;
    private String mediaType;
    /**
     * Holds whichever adapter displayData built last; each call replaces it.
     */
    private BaseExpandableListAdapter expandableImageListadapter;
    private ExpandableListView expandableListView;
    private ProgressBar mProgressBar;

    /**
     * Set in onAttach and cleared in onDetach; the video adapter keeps the value that was current
     * when displayData ran.
     */
    private YoutubeListFragment.OnListFragmentInteractionListener mListener;

    public static ExpandableImageListFragment newInstance(String key, String mediaType) {
        ExpandableImageListFragment expandableImageListFragment = new ExpandableImageListFragment();
        // The capacity of 2 matches the two strings stored below.
        Bundle bundle = new Bundle(2);
        bundle.putString("indexKey", key);
        bundle.putString("Media_TYpe", mediaType);


        expandableImageListFragment.setArguments(bundle);
        return expandableImageListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here so both fields are set before onActivityCreated starts the
        // fetch.
        extractArguments();
    }

    private void extractArguments() {
        Bundle args = getArguments();
        // Without arguments, key and mediaType stay null.
        if (args != null) {
            key = args.getString("indexKey");
            mediaType = args.getString("Media_TYpe");
        }
    }

    /**
     * Does nothing; the list changes only when displayData runs.
     */
    @Override
    public void refresh() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_expandable_image_list, container, false);
        expandableListView = (ExpandableListView) view.findViewById(R.id.expandable_list_view);
        // The progress bar id comes from the library's R class, not the app's.
        mProgressBar = (ProgressBar) view.findViewById(com.normelor.R.id.progressBar);

        // The tint is applied only on Lollipop and later, and only when a primary colour string is
        // present; Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            if (UIDataManager.getInstance().uiColors != null && !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.primaryColour)) {
                WidgetsColorUtil.setProgressBarTintColor(mProgressBar, Color.parseColor(UIDataManager.getInstance().uiColors.primaryColour));
            }
        }


        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The callbacks use expandableListView and mProgressBar, which onCreateView has already
        // set by this point.
        MediaManager.newInstance().fetchMediaList(mediaType, key, getContext(), TAG, new Callback<MediaResponseDto>() {
            @Override
            public void onSuccess(MediaResponseDto eventAppConfig) {

                displayData(eventAppConfig);
            }

            @Override
            public void onError(MeldatroError error) {
                error.printStackTrace();

                // On failure both the list and the spinner are hidden, so the area stays blank.
                expandableListView.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
            }
        });


    }

    public void displayData(MediaResponseDto eventAppConfig) {

        Log.d(TAG, eventAppConfig.message);
        // Example: [{A:[a1], B:[b1]}, {A:[a2]}] gives headers [A, B], with A mapped to [a1, a2]
        // and B to [b1].
        List<LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>>> paramObjList = eventAppConfig.mediaMap;
        List<String> headersList = new ArrayList<>(paramObjList.size());
        LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>> stringListLinkedHashMap = new LinkedHashMap<>();

        for (LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>> items : paramObjList) {
            Set<String> keys = items.keySet();

            // Every key of each map becomes a group; a group name that repeats appends its items
            // to the earlier group under one header.
            for (String groupName : keys) {
                List<MediaResponseDto.MediaItemDto> existingList = stringListLinkedHashMap.get(groupName);
                if (existingList == null) {
                    headersList.add(groupName);
                    // A copy is stored so that a later addAll for a repeated name grows this list
                    // and not the response's own list.
                    stringListLinkedHashMap.put(groupName, new ArrayList<>(items.get(groupName)));
                } else {
                    existingList.addAll(items.get(groupName));
                }
            }

        }

        expandableListView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);

        // Only the exact string "videos" selects the video adapter; any other value, "Videos"
        // included, gets the image adapter.
        if (!mediaType.equals("videos")) {
            expandableImageListadapter = new ExpandableImageListadapter(headersList, stringListLinkedHashMap);
        } else {
            expandableImageListadapter = new ExpandableVideoListadapter(headersList, stringListLinkedHashMap, mListener);
        }


        expandableListView.setAdapter(expandableImageListadapter);

        // Expands every group so all items show without tapping the headers.
        for (int i = 0; i < expandableImageListadapter.getGroupCount(); i++)
            expandableListView.expandGroup(i);

        Log.d(TAG, "" + headersList.size());
        Log.d(TAG, "test");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attach throw, so the fragment cannot
        // be used there.
        if (context instanceof YoutubeListFragment.OnListFragmentInteractionListener) {
            mListener = (YoutubeListFragment.OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment stops referring to the activity once detached.
        mListener = null;
        super.onDetach();
    }
}
