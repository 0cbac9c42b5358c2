/*
 * Fills favorited-session rows by reusing MySessionsRecyclerViewAdapter's view holder, inflated
 * here from list_item_session_list. That layout must hold the ids the holder looks up. The list is
 * typed List<?>, and each element is cast to SessionDetailResponseDto.Sessions only when its row
 * is bound. Taps go through the holder, which passes the row's tagged session id to the callbacks.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;

import java.util.List;

public class FavoritedSessionsListAdapter extends RecyclerView.Adapter<MySessionsRecyclerViewAdapter.MySessionsViewHolder>{

    private List<?> mSessionsList;
    private MySessionsFragment.FragmentCallbacks mFragmentCallbacks;


    public FavoritedSessionsListAdapter(List<?> sessionsList, MySessionsFragment.FragmentCallbacks fragmentCallbacks){

        // Keeps the caller's list reference, which must be non-null for getItemCount.
        mSessionsList = sessionsList;
        this.mFragmentCallbacks = fragmentCallbacks;
    }


    @Override
    public MySessionsRecyclerViewAdapter.MySessionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_session_list,parent,false);
        MySessionsRecyclerViewAdapter.MySessionsViewHolder sessionBasedQuestionsListViewHolder = new MySessionsRecyclerViewAdapter.MySessionsViewHolder(view,mFragmentCallbacks);
        return sessionBasedQuestionsListViewHolder;
    }

    @Override
    public void onBindViewHolder(MySessionsRecyclerViewAdapter.MySessionsViewHolder holder, int position) {

        // An element of any other type throws ClassCastException when its row is bound, not when
        // the list is passed in.
        SessionDetailResponseDto.Sessions sessions = (SessionDetailResponseDto.Sessions)mSessionsList.get(position);
        holder.textView.setText(sessions.sessionName);
        holder.textView.setText(sessions.sessionName);
        holder.descTextView.setCompleteText(sessions.description,false);
        holder.locationTextView.setText(sessions.location);
        // For example, start "10:00" and end "11:00" show as "10:00 to 11:00". The next line shows
        // "10:00, ".
        holder.sessionTimeTextView.setText(String.format("%s to %s" , sessions.startTime,sessions.endTime));
        holder.startTimeTextView.setText(String.format("%s, ",sessions.startTime));
        holder.mSessionDate.setText(sessions.startDate);
        // The holder's click listener reads this tag back and casts it to String.
        holder.itemView.setTag(sessions.id);

    }

    @Override
    public int getItemCount() {
        return mSessionsList.size();
    }
}
