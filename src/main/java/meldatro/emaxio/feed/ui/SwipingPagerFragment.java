/*
 * Shows a titled carousel of media cards that advances by itself. The factory stores a category
 * id, a group name, a media type and a per-card duration in the arguments. onCreate reads them,
 * onCreateView sets the header, and onActivityCreated fetches the media list through MediaManager.
 * On success the fragment flattens the response into one list, gives it to a
 * SwipeCardPagerAdapter, and starts a Handler loop that moves to the next card and reschedules
 * itself after the duration. onDetach and onDestroy remove pending messages and drop the handler,
 * which stops the loop.
 */
package meldatro.emaxio.feed.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.media.MediaManager;
import meldatro.emaxio.media.io.dto.MediaResponseDto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SwipingPagerFragment extends BaseFragment {

    private static final String TAG = SwipingPagerFragment.class.getSimpleName();


    public String mediaType;
    public String categoryId;

    public String key;
    /**
     * value holds the group name from the arguments and feeds both the header and the title.
     */
    public String value;

    public Handler handler;

    private TextView mSwipeCardHeaderText;

    /**
     * Shared with the pager adapter by reference; it is cleared and refilled on each successful
     * fetch.
     */
    List<MediaResponseDto.MediaItemDto> mediaItemDtoList = new ArrayList<>();
    public ViewPager viewPager;

    /**
     * Seconds per card, kept as text and parsed in the handler each time it fires.
     */
    private String mSwipeCardImageDuration;


    @Override
    public void refresh() {

    }

    public SwipingPagerFragment() {
        // Required empty public constructor
    }

    private TextView mSwipeCardTitle;


    public static SwipingPagerFragment newInstance(String categoryId, String groupListSurveyName, String mediaType, String swipe_card_image_duration) {
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putString("groupListSurveyName", groupListSurveyName);
        // The key is spelled "Media_TYpe" and must match the one read in extractArguments exactly.
        args.putString("Media_TYpe", mediaType);
        args.putString("swipe_card_image_duration", swipe_card_image_duration);

        SwipingPagerFragment fragment = new SwipingPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        extractArguments();
    }


    private void extractArguments() {
        Bundle args = getArguments();

        if (args != null) {
            categoryId = args.getString("categoryId");
            value = args.getString("groupListSurveyName");
            mediaType = args.getString("Media_TYpe");
            mSwipeCardImageDuration = args.getString("swipe_card_image_duration");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_item_swipe_card_layout, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.sponsorers_view_pager);
        mSwipeCardTitle = (TextView) view.findViewById(R.id.swipe_card_title);
        mSwipeCardHeaderText = (TextView) view.findViewById(R.id.swipe_card_header_title);

        // A trailing underscore makes the text stop at the first underscore: "Sponsors_" gives
        // "Sponsors" and "Gold_Sponsors_" gives "Gold"; without a trailing underscore the value is
        // shown whole.
        if (!TextUtils.isEmpty(value)) {
            String mTitle = value;
            if(value.endsWith("_"))
            mTitle = value.split("_")[0];
            mSwipeCardHeaderText.setText(mTitle);
        }


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The fetch uses the media type and category id read in onCreate, and its result replaces
        // the list contents.
        MediaManager.newInstance().fetchMediaList(mediaType, categoryId, getContext(), TAG, new Callback<MediaResponseDto>() {
            @Override
            public void onSuccess(MediaResponseDto mediaResponse) {


                if (mediaResponse != null) {
                    List<LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>>> mediaMap = mediaResponse.mediaMap;
                    mediaItemDtoList.clear();
                    for (LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>> map : mediaMap) {
                        // Each map is read for its first key only, in insertion order since it is
                        // a LinkedHashMap; further entries in the same map are skipped, and an
                        // empty map throws here.
                        String key = (String) map.keySet().toArray()[0];
                        List<MediaResponseDto.MediaItemDto> mediaItemDtos = map.get(key);

                        // The list is cleared before each fill, so a repeat success, for example
                        // after the activity is created again, does not add the items twice.
                        mediaItemDtoList.addAll(mediaItemDtos);
                    }
                    if (!TextUtils.isEmpty(value)) {
                        mSwipeCardTitle.setText(value);
                    }
                    Log.d(TAG, "mediaType" + mediaType);
                    // A new adapter is set on every success; it reads the same list, now refilled.
                    viewPager.setAdapter(new SwipeCardPagerAdapter(getChildFragmentManager(), mediaItemDtoList, mediaType));
                    // The handler is created only when none exists and is reused otherwise.
                    initializeHandler();


                    // Pending advances from an earlier fetch are dropped first, so only one loop
                    // runs. The immediate message makes the first move right away: with three
                    // cards the pager goes from card 0 to card 1 as soon as data arrives, then to
                    // 2 and back to 0 after each delay.
                    handler.removeCallbacksAndMessages(null);
                    handler.sendMessage(new Message());

                }

            }

            @Override
            public void onError(MeldatroError error) {
                error.printStackTrace();
            }
        });


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    // Advances the pager to the next card, then reschedules itself after the swipe card duration
    private void initializeHandler() {

        if (handler == null) {
            // Constructed without a Looper, so it runs on the looper of the thread that creates
            // it; each message runs the callback below once.
            handler = new Handler(new Handler.Callback() {

                @Override
                public boolean handleMessage(Message msg) {
                    int current = viewPager.getCurrentItem();
                    int next;

                    // Wraps around: on the last card the next one is 0, so with three cards the
                    // positions go 0, 1, 2, 0.
                    if (current == mediaItemDtoList.size() - 1) {
                        next = 0;
                    } else {
                        next = current + 1;
                    }

                    Double aDouble = Double.parseDouble(mSwipeCardImageDuration);
                    // The fraction is kept when scaling, e.g. "2.5" gives 2500 ms; a null or
                    // non-numeric value throws.
                    Long aLong = Math.round(aDouble * 1000);
                    viewPager.setCurrentItem(next, true);
                    // Each run queues the next one, which keeps the loop going until the messages
                    // are removed.
                    handler.sendMessageDelayed(new Message(), aLong);
                    return false;
                }
            });
        }
    }

    @Override
    public void onDetach() {
        // Stops the loop before the fragment loses its activity, so the handler does not keep
        // moving a detached pager.
        removeCallBackMessagesFromHandler();
        super.onDetach();
    }

    private void removeCallBackMessagesFromHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // Set to null so the next successful fetch builds a fresh handler through
            // initializeHandler.
            handler = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When onDetach has already run, the handler is null and this call does nothing.
        removeCallBackMessagesFromHandler();
    }

}
