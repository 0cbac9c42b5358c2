/*
 * Shows one category's media as a two-column grid. The category id and media type arrive as
 * arguments, and onActivityCreated asks MediaManager for the list. On success, the reply's
 * per-category item lists are flattened into MediaManager's shared list, which then backs the grid
 * adapter. Taps go to the host activity through FragmentCallbacks, so the host must implement that
 * interface; otherwise the cast in onAttach throws ClassCastException. On error, only the progress
 * bar is hidden.
 */
package meldatro.emaxio.media.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.media.MediaManager;
import meldatro.emaxio.media.io.dto.MediaResponseDto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class ImagesListFragment extends EcBaseFragment {

    private static final String TAG = ImagesListFragment.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private TextView mErrorText;
    private ImagesRecyclerViewAdapter mImagesRecyclerViewAdapter;
    private String mCategoryIdkey;
    private String mMediaType;

    /**
     * Set in onAttach from the host context and passed to the adapter so taps reach the host.
     */
    private ImagesListFragment.FragmentCallbacks mFragmentCallbacks;

    public interface FragmentCallbacks {

        void onImageClick(int index);
    }

    /**
     * Stores both values under the same keys the host activity reads from its own intent, so they
     * pass through unchanged.
     */
    public static ImagesListFragment newInstance(String mCategoryId ,String mType) {

        Bundle args = new Bundle();

        ImagesListFragment fragment = new ImagesListFragment();

        args.putString("categoryId",mCategoryId);
        args.putString("Media_TYpe",mType);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_images_parent_layout, container, false);

        // Arguments are read here, before the fetch, because onActivityCreated runs after
        // onCreateView and uses them to start the request.
        extractArguments();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.images_recycler_view);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        mErrorText = (TextView) view.findViewById(R.id.error_text);

        // Two columns, vertical scrolling, not reversed.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }


    @Override
    public void refresh() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // The reply arrives on the main thread and updates the views created in onCreateView; the
        // fragment's TAG is used as the request tag.
        MediaManager.newInstance().fetchMediaList(mMediaType,mCategoryIdkey,getContext(), TAG, new Callback<MediaResponseDto>() {

            @Override
            public void onSuccess(MediaResponseDto eventAppConfig) {
                displayData(eventAppConfig);
            }

            @Override
            public void onError(MeldatroError error) {
                error.printStackTrace();
                mProgressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Without arguments both fields stay null, and a null media type then makes the endpoint
     * choice throw.
     */
    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCategoryIdkey = bundle.getString("categoryId");
            mMediaType = bundle.getString("Media_TYpe");
        }
    }

    /**
     * Replaces the shared list's items with the response items; grid positions follow that list.
     */
    private void displayData(MediaResponseDto eventAppConfig) {

        mProgressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);

        Log.d(TAG, eventAppConfig.message);

        // A reply without a "Media" array leaves this null, and the size call below throws.
        List<LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>>> mediaListResponse = eventAppConfig.mediaMap;
        LinkedHashMap<String,List<MediaResponseDto.MediaItemDto>> testLinkedHashMapResponse = new LinkedHashMap<>();
        List<String> keysList = new ArrayList<>(mediaListResponse.size());

        List<MediaResponseDto.MediaItemDto> mediaItemDtoList =  MediaManager.newInstance().mMediaItemList;
        // The shared list is cleared in place rather than replaced, so preview screens that read
        // MediaManager see the new items.
        mediaItemDtoList.clear();

        // each entry holds category keys with their items; flatten them by key in first-seen order
        for (LinkedHashMap<String,List<MediaResponseDto.MediaItemDto>> mediaMap : mediaListResponse) {

            Set<String> keys = mediaMap.keySet();
            for (String key : keys) {

                List<MediaResponseDto.MediaItemDto> mediaList = mediaMap.get(key);

                // A key repeated in later entries appends its items to those already collected; a
                // null item list for a key throws when copied.
                List<MediaResponseDto.MediaItemDto> existingList = testLinkedHashMapResponse.get(key);
                if (existingList == null) {
                    keysList.add(key);
                    testLinkedHashMapResponse.put(key, new ArrayList<>(mediaList));
                } else {
                    existingList.addAll(mediaList);
                }
            }
        }

        // Example: entries [{a:[1,2]}, {b:[3], a:[4]}]. The first entry gives a:[1,2]. The second
        // adds b:[3] and then appends 4 to a. keysList is [a, b], so the final list is [1,2,4,3]
        // and grid position 2 is item 4.
        for (String tag : keysList) {
            List<MediaResponseDto.MediaItemDto> mediaItemDtoList1 = testLinkedHashMapResponse.get(tag);
            mediaItemDtoList.addAll(mediaItemDtoList1);
        }

        Log.d(TAG,"Size==="+mediaItemDtoList.size());

        // A new adapter is built on each successful reply and is given the shared list object
        // itself.
        mImagesRecyclerViewAdapter = new ImagesRecyclerViewAdapter(mediaItemDtoList, mFragmentCallbacks);
        mRecyclerView.setAdapter(mImagesRecyclerViewAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mFragmentCallbacks = (ImagesListFragment.FragmentCallbacks) context;
    }
}
