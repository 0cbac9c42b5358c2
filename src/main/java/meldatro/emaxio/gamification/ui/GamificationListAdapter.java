/*
 * Binds gamification entries to list rows, showing each entry's label and points. Each view holder
 * sets its click listener once, when it is created. Every bind stores the row's position in the
 * item view's tag, and the listener reads that tag and passes it to
 * FragmentCallbacks.onGamificationListClick.
 */
package meldatro.emaxio.gamification.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.gamification.io.dto.GamificationListResponseDto;

import java.util.List;

public class GamificationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = GamificationListAdapter.class.getSimpleName();
    private List<GamificationListResponseDto.Gamification> mGamifications;
    private GamificationListFragment.FragmentCallbacks mFragmentCallbacks;

    /**
     * The list is kept by reference, and its size drives getItemCount.
     */
    public GamificationListAdapter(List<GamificationListResponseDto.Gamification> listdata, GamificationListFragment.FragmentCallbacks fragmentCallbacks) {

        this.mGamifications = listdata;
        mFragmentCallbacks = fragmentCallbacks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.gamification_list_item_layout, parent, false);
        // The callbacks are handed to the holder so that its single click listener can be set here
        // rather than on every bind.
        GamificationListViewholder viewholder = new GamificationListViewholder(listItem,mFragmentCallbacks);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position tag is rewritten on every bind because recycled holders move between
        // positions, and the click listener relies on the tag holding the current one. Since
        // points is a string, setText shows it as text rather than looking it up as a resource id.
        final GamificationListResponseDto.Gamification gamification = mGamifications.get(position);
        Log.d(TAG, "");

        ((GamificationListViewholder)holder).gamificationTitle.setText(gamification.label);
        ((GamificationListViewholder)holder).gamificationTypeCount.setText(gamification.points);
        ((GamificationListViewholder)holder).itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return mGamifications.size();
    }


    public static class GamificationListViewholder extends RecyclerView.ViewHolder {
        private TextView gamificationTitle;
        private TextView gamificationTypeCount;

        public GamificationListViewholder(View itemView, final GamificationListFragment.FragmentCallbacks mFragmentCallbacks) {
            super(itemView);
            gamificationTitle = (TextView) itemView.findViewById(R.id.gamification_title);
            gamificationTypeCount = (TextView) itemView.findViewById(R.id.gamification_points);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag holds the boxed Integer set in onBindViewHolder and is unboxed here
                    // into the position that the host uses as a list index.
                    mFragmentCallbacks.onGamificationListClick((int)view.getTag());
                }
            });
        }



    }

}
