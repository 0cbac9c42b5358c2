/*
 * Pages through an event's image URLs, one data-bound view per image, each showing the event title
 * over its image. The page count is the size of the images list, and every page, whatever its
 * position, reports a tap as onViewDetailsClicked with the event id given to the constructor.
 */
package meldatro.emaxio.feed.ui;

import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import meldatro.emaxio.R;
import meldatro.emaxio.databinding.ListItemCurouselImageBinding;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;

public class CarouselImageViewPagerAdapter extends PagerAdapter {

    private static final String TAG = CarouselImageViewPagerAdapter.class.getSimpleName();
    private String mType;

    private HomeFeedResponseDto.EventDetails mEventDetails;
    private HomeFeedFragment.FragmentCallbacks mFragmentCallbacks;
    private String mEventId;
    public Handler handler;

    /**
     * The event details must be non-null with a non-null images list, because getCount and
     * instantiateItem read it directly.
     */
    public CarouselImageViewPagerAdapter(HomeFeedResponseDto.EventDetails event, HomeFeedFragment.FragmentCallbacks fragmentCallbacks, String mEventId) {
        this.mEventDetails = event;
        this.mFragmentCallbacks = fragmentCallbacks;
        this.mEventId = mEventId;

    }
    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        ListItemCurouselImageBinding itemCurouselImageBinding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.list_item_curousel_image, container, false);
        View view = itemCurouselImageBinding.getRoot();
        String url = mEventDetails.images.get(position);
        itemCurouselImageBinding.eventTitle.setText(mEventDetails.title);
        itemCurouselImageBinding.setObject(url);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragmentCallbacks.onViewDetailsClicked(mEventId);
            }
        });

        // The page view is added to the container here and returned as the page key;
        // isViewFromObject matches it by identity and destroyItem removes that same view.
        container.addView(view);

        return view;
    }

    @Override
    public int getCount() {
        return mEventDetails.images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View)object);
    }



}
