/*
 * Shows each session of a list as its own ViewPager page, filled through the row ViewHolder from
 * SessionsListAdapter. instantiateItem inflates and binds a fresh page and adds it to the
 * container. The returned view is also the page key, which is why isViewFromObject compares by
 * identity and destroyItem casts the key back to a View. A tap on a page passes the session at
 * that position to the callback given at construction. The list is kept by reference, so getCount
 * follows its current size.
 */
package meldatro.emaxio.eventconnectsdk.favorites;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normelor.common.UIDataManager;
import com.normelor.utils.Log;
import com.normelor.utils.Utility;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionTracksFragment;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionsListAdapter;

import java.util.List;

public class FavoritePagerAdapter extends PagerAdapter {
    private static final String TAG = FavoritePagerAdapter.class.getSimpleName();

    /**
     * Not copied: positions from the pager index straight into this list, both when binding and
     * when clicking.
     */
    private final List<SessionDetailResponseDto.Sessions> mSessionsList;
    private final SessionTracksFragment.FragmentCallbacks mListItemClickListener;

    public FavoritePagerAdapter(final List<SessionDetailResponseDto.Sessions> sessionsList, final SessionTracksFragment.FragmentCallbacks listItemClickListener) {
        mSessionsList = sessionsList;
        mListItemClickListener = listItemClickListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final View view = LayoutInflater.from(container.getContext()).inflate(R.layout.list_item_session_list, container, false);
        SessionsListAdapter.ViewHolder viewHolder = new SessionsListAdapter.ViewHolder(view);

        SessionsListAdapter.ViewHolder sessionHolder = viewHolder;

        final SessionDetailResponseDto.Sessions session = mSessionsList.get(position);

        sessionHolder.textView.setText(session.sessionName);

        sessionHolder.descTextView.setCompleteText(session.description, false);

        // Uses the configured subheading colour when one is set, otherwise a fixed light grey.
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        if (!TextUtils.isEmpty(UIDataManager.getInstance().uiColors.subHeadingTextColour)) {
            sessionHolder.descTextView.setTextColor(Color.parseColor(UIDataManager.getInstance().uiColors.subHeadingTextColour));
        } else {
            sessionHolder.descTextView.setTextColor(Color.parseColor("#F4F4F4"));
        }

        sessionHolder.locationTextView.setText(session.location);
        // With startTime "10:00" and endTime "11:00" this gives "10:00 to 11:00", and the next
        // line gives "10:00, ".
        sessionHolder.sessionTimeTextView.setText(String.format("%s to %s", session.startTime, session.endTime));
        sessionHolder.startTimeTextView.setText(String.format("%s, ", session.startTime));

        sessionHolder.sessionCreatorNameTextView.setText(session.createdBy);

        sessionHolder.mSessionDate.setText(Utility.convertDateToString(session.startDate));

        sessionHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The list is read when the tap happens, not when the page was built, so the
                // callback gets whatever is at this position at that moment.
                mListItemClickListener.onSessionSelected(mSessionsList.get(position));
                Log.d(TAG, "Session clicked");
            }
        });

        // The layout was inflated with attachToRoot false, so the view must be added here.
        // Returning it makes the view its own page key.
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return mSessionsList.size();
    }

    @Override
    public boolean isViewFromObject(final View view, final Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((View) object);
    }
}
