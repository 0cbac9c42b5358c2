/*
 * Fetches a media list through MediaManager and, on success, rebuilds this layout to hold a single
 * pager over the items. downloadData starts the request. The callback flattens the response's list
 * of maps into mediaItemDtoList, inflates the pager, sets its duration from the argument and adds
 * it as the only child.
 */
package meldatro.emaxio.feed.ui.customViews;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.normelor.common.CustomViewpager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.feed.ui.HomeFeedFragment;
import meldatro.emaxio.feed.ui.SwipingTestAdapter;
import meldatro.emaxio.media.MediaManager;
import meldatro.emaxio.media.io.dto.MediaResponseDto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SwipingCustomLayout extends LinearLayout {
    private static final String TAG = SwipingCustomLayout.class.getSimpleName();
    /**
     * Reused across fetches; each successful non-null response clears it before refilling, so
     * items never accumulate across calls.
     */
    List<MediaResponseDto.MediaItemDto> mediaItemDtoList = new ArrayList<>();

    public SwipingCustomLayout(Context context) {
        super(context);
    }

    public SwipingCustomLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipingCustomLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SwipingCustomLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void downloadData(final String categoryId, String screenName, final String mediaType, final String duration, FragmentManager childFragmentManager, final HomeFeedFragment.FragmentCallbacks fragmentCallbacks) {
        MediaManager.newInstance().fetchMediaList(mediaType, categoryId, getContext(), TAG, new Callback<MediaResponseDto>() {
            @Override
            public void onSuccess(MediaResponseDto eventAppConfig) {
                // A null response, like an error, leaves the current pager and list untouched.
                if (eventAppConfig != null) {
                    mediaItemDtoList.clear();
                    removeAllViews();
                    // Flatten the first entry of every media map into a single list for the pager
                    List<LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>>> mediaMap = eventAppConfig.mediaMap;
                    for (LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>> linkedHashMap : mediaMap) {
                        // Only the first key of each LinkedHashMap is read, in insertion order, so
                        // further entries in that map are skipped, and an empty map throws
                        // ArrayIndexOutOfBoundsException. For maps {a:[x,y]} and {b:[z], c:[w]},
                        // the list becomes x, y, z.
                        String key = (String) linkedHashMap.keySet().toArray()[0];
                        List<MediaResponseDto.MediaItemDto> mediaItemDtos = linkedHashMap.get(key);
                        mediaItemDtoList.addAll(mediaItemDtos);
                    }
                    CustomViewpager swipingPager = (CustomViewpager) LayoutInflater.from(getContext()).inflate(R.layout.list_item_swiping_viewpager, SwipingCustomLayout.this, false).findViewById(R.id.swiping_view_pager);
                    // duration is in seconds and becomes a whole-millisecond string: "2.5" gives
                    // 2500.0, which is rounded to 2500 and passed as "2500". A non-numeric
                    // duration throws NumberFormatException.
                    swipingPager.setDuration(String.valueOf(Math.round(Double.parseDouble(duration) * 1000)));
                    swipingPager.setAdapter(new SwipingTestAdapter(mediaItemDtoList, mediaType, fragmentCallbacks));
                    addView(swipingPager);
                }
            }

            @Override
            public void onError(MeldatroError error) {
                // Errors are only printed; no view changes.
                error.printStackTrace();
            }
        });
    }
}
