/*
 * Lays out a TabLayout above a ViewPager in code and links each tab to a page. The pager gets two
 * TicketsListFragment pages through a FragmentStatePagerAdapter on the child fragment manager. The
 * starting tab comes from the argument stored by getInstance.
 */
package meldatro.emaxio.myTickets;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * "Upcoming" and "Past" ticket tabs, each a TicketsListFragment; opens on the given tab. The host
 * activity must implement TicketsListFragment.FragmentListener.
 */
public class TicketsFragment extends Fragment {

    private static final String[] TABS = {"Upcoming", "Past"};

    public static TicketsFragment getInstance(int tabPosition) {
        Bundle args = new Bundle();
        args.putInt(TicketsListFragment.TICKET_POSITION, tabPosition);
        TicketsFragment fragment = new TicketsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabLayout = new TabLayout(getContext());
        ViewPager viewPager = new ViewPager(getContext());
        // The pager needs a view id because its adapter attaches page fragments to the container
        // by id.
        viewPager.setId(View.generateViewId());
        layout.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 makes the pager fill all the space below the tabs.
        layout.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The page index doubles as the ticket position: 0 for Upcoming and 1 for Past,
                // matching TABS.
                return TicketsListFragment.getInstance(position);
            }

            @Override
            public int getCount() {
                return TABS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TABS[position];
            }
        });
        // setupWithViewPager creates one tab per page, titled from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        if (getArguments() != null) {
            // A missing key reads as 0, the Upcoming tab; ViewPager clamps values outside 0..1 to
            // the nearest page.
            viewPager.setCurrentItem(getArguments().getInt(TicketsListFragment.TICKET_POSITION));
        }
        return layout;
    }
}
