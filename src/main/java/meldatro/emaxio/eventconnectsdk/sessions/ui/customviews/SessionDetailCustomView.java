/*
 * Builds its content in code. It adds one bold header and one non-scrolling RecyclerView for each
 * non-empty participant group, in the order of the given list. Each group's list uses a
 * SessionDetailAdapter that receives the fragment callbacks passed in.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailAdapter;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailFragment;

/**
 * A session's participants grouped by type: the type's name over the list of its people.
 */
public class SessionDetailCustomView extends LinearLayout {

    /**
     * Each constructor sets vertical orientation, so headers stack above their lists whether the
     * view is made in code or inflated from XML.
     */
    public SessionDetailCustomView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SessionDetailCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public SessionDetailCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Adds one group per participant type that has people; types without people are skipped.
     */
    public void setupParticipantData(List<SessionDetailResponseDto.Participants> participants, SessionDetailFragment.FragmentCallbacks fragmentCallbacks) {
        // A null list leaves the view unchanged. Nothing here removes earlier children, so calling
        // this twice appends the groups a second time.
        if (participants == null) {
            return;
        }
        for (SessionDetailResponseDto.Participants group : participants) {
            if (group.participantsDetailsList == null || group.participantsDetailsList.isEmpty()) {
                continue;
            }
            TextView header = new TextView(getContext());
            header.setTypeface(Typeface.DEFAULT_BOLD);
            // setPadding takes pixels: 16 above and 8 below the header, with no side padding.
            header.setPadding(0, 16, 0, 8);
            // A group without a type still gets its header row, with empty text.
            header.setText(group.type != null ? group.type.representationName : "");
            addView(header);
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // Turning nested scrolling off keeps the inner list from scrolling on its own inside a
            // scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(new SessionDetailAdapter(group.participantsDetailsList, fragmentCallbacks));
            addView(recyclerView);
        }
    }
}
