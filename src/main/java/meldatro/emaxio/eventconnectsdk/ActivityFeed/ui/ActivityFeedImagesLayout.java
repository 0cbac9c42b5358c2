/*
 * Fills a strip with up to three overlapping round avatars for a list of attendees. setData clears
 * any previous children and takes at most the first three attendees. For each one it inflates a
 * row layout, sizes its image view, loads the attendee image through the shared Volley ImageLoader
 * and adds that view.
 */
package meldatro.emaxio.eventconnectsdk.ActivityFeed.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.toolbox.ImageLoader;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.ActivityFeed.io.dto.ActivityFeedResponseDto;
import meldatro.emaxio.util.CircularImageViewWithBlackBorder;
import meldatro.emaxio.util.EcUtility;

import java.util.List;

public class ActivityFeedImagesLayout extends LinearLayout {

    private List<ActivityFeedResponseDto.Attendee> attendees;

    public ActivityFeedImagesLayout(Context context) {
        super(context);
    }

    public ActivityFeedImagesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityFeedImagesLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(List<ActivityFeedResponseDto.Attendee> attendeeList) {
        attendees = attendeeList;
        List<ActivityFeedResponseDto.Attendee> attendeeListToPopulate;
        if(attendees != null && attendees.size() >= 3) {
            // subList returns a view of the first three elements, so a list of 7 shows three
            // avatars and a list of 2 shows both.
            attendeeListToPopulate = attendees.subList(0,3);
        } else {
            attendeeListToPopulate = attendees;
        }

        // Children are removed before the empty check, so a null or empty list also clears avatars
        // left by an earlier call.
        removeAllViews();
        if (attendeeList == null || attendeeList.isEmpty()) {
            return;
        }

        int count = 0;
        for (ActivityFeedResponseDto.Attendee attendee : attendeeListToPopulate) {
            LayoutInflater layoutinflater = LayoutInflater.from(getContext());
            View imageTextLayout = layoutinflater.inflate(R.layout.list_item_home_image_view, this, false);
            CircularImageViewWithBlackBorder imageView = (CircularImageViewWithBlackBorder) imageTextLayout.findViewById(R.id.home_feed_image_item);
            // 51 dp converted to pixels. At a density of 2 this gives 102 px for width and height,
            // and the -10 dp margin gives -20 px.
            float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 51, getResources().getDisplayMetrics());
            float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -10, getResources().getDisplayMetrics());
            LayoutParams layoutParams = new LayoutParams((int) size, (int) size);

            // images after the first overlap the previous one
            if (count != 0) {
                layoutParams.setMargins((int) margin, 0, 0, 0);
            }
            imageView.setLayoutParams(layoutParams);
            ImageLoader imageLoader = ImageCacheManager.getInstance(getContext()).getImageLoader();
            imageView.setImageUrl(attendee.image, imageLoader);
            imageView.setDefaultImageResId(EcUtility.getRandomProfileResource(imageView.getContext()));
            addView(imageView);
            count++;
        }
    }
}
