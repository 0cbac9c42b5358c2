/*
 * Binds MySessionsDto.Sessions items into rows inflated from my_sessions_adapter_item_layout. The
 * nested MySessionsViewHolder looks up the row's views once and sets a click listener.
 * FavoritedSessionsListAdapter reuses that holder with its own layout. Binding stores each
 * session's id as the row view's tag. The holder's listener reads this tag at tap time and passes
 * it to FragmentCallbacks.onSessionClicked.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.ShowMoreShowLessTextViewUtil;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.MySessionsDto;
import meldatro.emaxio.util.CircularNetworkImageView;

import java.util.List;

public class MySessionsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    List<MySessionsDto.Sessions> mSessionsList;
    MySessionsFragment.FragmentCallbacks mFragmentCallbacks;

    public MySessionsRecyclerViewAdapter(List<MySessionsDto.Sessions> sessionsList, MySessionsFragment.FragmentCallbacks fragmentCallbacks){
        mSessionsList = sessionsList;
        mFragmentCallbacks = fragmentCallbacks;
    }




    /**
     * viewType is not used, because every row has the same layout.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View viewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_sessions_adapter_item_layout,parent,false);
        MySessionsViewHolder mySessionsViewHolder = new MySessionsViewHolder(viewHolder,mFragmentCallbacks);
        return mySessionsViewHolder;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast below holds because onCreateViewHolder creates only MySessionsViewHolder.
        MySessionsDto.Sessions sessions = mSessionsList.get(position);
        ((MySessionsViewHolder) holder).textView.setText(sessions.sessionName);
        ((MySessionsViewHolder) holder).descTextView.setCompleteText(sessions.description,false);
        ((MySessionsViewHolder) holder).locationTextView.setText(sessions.location);
        ((MySessionsViewHolder) holder).sessionTimeTextView.setText(String.format("%s to %s" , sessions.startTime,sessions.endTime));
        ((MySessionsViewHolder) holder).startTimeTextView.setText(String.format("%s, ",sessions.startTime));
        ((MySessionsViewHolder) holder).mSessionDate.setText(sessions.startDate);
        ((MySessionsViewHolder) holder).itemView.setTag(sessions.id);

    }

    /**
     * The list passed to the constructor must be non-null.
     */
    @Override public int getItemCount() {
        return mSessionsList.size();
    }

    /**
     * It is static, so other adapters can create it without an instance of this adapter.
     */
    public static class MySessionsViewHolder extends RecyclerView.ViewHolder{

        MySessionsFragment.FragmentCallbacks mFragmentCallbacks;

        TextView textView;
        ShowMoreShowLessTextViewUtil descTextView;
        TextView locationTextView;
        TextView sessionTimeTextView;
        TextView mSessionDate;

        TextView startTimeTextView;
        TextView sessionTimingsTextView;
        TextView sessionCreatorNameTextView;
        CircularNetworkImageView profileImageView;
        ImageLoader imageLoader;
        LinearLayout layoutUserDetails;


        /**
         * findViewById returns null for any id the inflated layout lacks, and that field stays
         * null. Fields that the adapters bind must exist in their layouts.
         */
        public MySessionsViewHolder(View itemView, MySessionsFragment.FragmentCallbacks fragmentCallbacks) {
            super(itemView);

            mFragmentCallbacks = fragmentCallbacks;
            textView = (TextView)itemView.findViewById(R.id.session_title);
            descTextView = (ShowMoreShowLessTextViewUtil)itemView.findViewById(R.id.session_description);
            locationTextView = (TextView)itemView.findViewById(R.id.session_location);
            sessionTimeTextView = (TextView)itemView.findViewById(R.id.session_time);
            mSessionDate = (TextView)itemView.findViewById(R.id.sessionDate);
            startTimeTextView = (TextView)itemView.findViewById(R.id.start_time);
            sessionCreatorNameTextView = (TextView) itemView.findViewById(R.id.creator_name_txt);
            profileImageView = (CircularNetworkImageView)itemView.findViewById(R.id.profile_image);
            imageLoader = ImageCacheManager.getInstance(itemView.getContext()).getImageLoader();
            layoutUserDetails = (LinearLayout)itemView.findViewById(R.id.layout_user_details);
            // One listener is set per holder when it is created. It reads the tag at tap time, so
            // it reports whichever session is currently bound to the recycled row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The tag must be a String. The session id set during binding is used here.
                    mFragmentCallbacks.onSessionClicked((String) v.getTag());
                }
            });

        }
    }
}
