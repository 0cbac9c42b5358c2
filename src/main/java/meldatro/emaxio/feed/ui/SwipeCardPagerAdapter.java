/*
 * Supplies one SwipeCardFragment per media item to a ViewPager, passing each item's url and
 * targetUrl along with a media type shared by all cards. FragmentStatePagerAdapter creates pages
 * on demand through getItem, and getCount reads the list size each time, so both follow the list
 * the caller passes in.
 */
package meldatro.emaxio.feed.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import meldatro.emaxio.media.io.dto.MediaResponseDto;

import java.util.List;

public class SwipeCardPagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = SwipeCardPagerAdapter.class.getSimpleName();
    /**
     * Kept by reference; SwipingPagerFragment passes its own mediaItemDtoList, so clearing or
     * filling that list changes what this adapter reports.
     */
    private final List<MediaResponseDto.MediaItemDto> arrayList;
    private String mMediatype;

    public SwipeCardPagerAdapter(FragmentManager fm,List<MediaResponseDto.MediaItemDto> arrayList,String Mediatype) {
        super(fm);
        this.arrayList=arrayList;
        mMediatype=Mediatype;
    }

    @Override
    public Fragment getItem(int position) {
        String ImageUrl=arrayList.get(position).url;
        String TargetUrl=arrayList.get(position).targetUrl;
        return SwipeCardFragment.newInstance(ImageUrl,TargetUrl,mMediatype);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

}
