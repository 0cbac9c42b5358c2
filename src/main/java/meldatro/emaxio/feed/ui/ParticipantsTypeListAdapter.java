/*
 * Shows a list of participant types in a RecyclerView, one data-bound row per entry, and reports a
 * tapped row to the hosting fragment's callbacks. The adapter and every view holder hold the same
 * list reference, so both the bound object and the click lookup come from it by position. Binding
 * stores the entry's name as the row's tag. The click handler reads that tag back, takes the
 * entry's representationName at the holder's current adapter position, and passes both to
 * onParticipantTypeClick.
 */
package meldatro.emaxio.feed.ui;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import meldatro.emaxio.R;
import meldatro.emaxio.databinding.ParticipantTypeListItemBinding;
import meldatro.emaxio.feed.io.dto.ParticipantsByTypeResponse;

import java.util.List;

public class ParticipantsTypeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public static final String TAG = ParticipantsTypeListAdapter.class.getSimpleName();
    /**
     * Kept by reference from the constructor, so the caller's list is what getItemCount, binding
     * and clicks all read.
     */
    private List<ParticipantsByTypeResponse.ParticipantTypes> mParticipantTypesList;
    private ParticipantsListByTypeFragment.FragmentCallbacks mFragmentCallbacks;

    public ParticipantsTypeListAdapter(List<ParticipantsByTypeResponse.ParticipantTypes> participantTypesList, ParticipantsListByTypeFragment.FragmentCallbacks fragmentCallbacks) {
        this.mParticipantTypesList = participantTypesList;
        this.mFragmentCallbacks = fragmentCallbacks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // viewType is ignored, so every row uses the same layout; attachToParent is false because
        // the RecyclerView adds the row itself.
        ParticipantTypeListItemBinding participantTypeListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.participant_type_list_item, parent, false);

        return new ParticipantsTypeListViewHolder(participantTypeListItemBinding,mFragmentCallbacks,mParticipantTypesList);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts below hold only for holders made by onCreateViewHolder; the name tag set here
        // is what the click handler later reads back as the first callback argument.
        ParticipantsByTypeResponse.ParticipantTypes participantTypes = mParticipantTypesList.get(position);
        ((ParticipantsTypeListViewHolder) holder).participantTypeListItemBinding.setObject(participantTypes);
        ((ParticipantsTypeListViewHolder) holder).participantTypeListItemBinding.getRoot().setTag(participantTypes.name);

    }

    @Override
    public int getItemCount() {
        return mParticipantTypesList.size();
    }

    private static class ParticipantsTypeListViewHolder extends RecyclerView.ViewHolder {
        ParticipantsListByTypeFragment.FragmentCallbacks mFragmentCallbacks;
        ParticipantTypeListItemBinding participantTypeListItemBinding;
        List<ParticipantsByTypeResponse.ParticipantTypes> mParticipantTypesList;

        ParticipantsTypeListViewHolder(ParticipantTypeListItemBinding ListItemBinding, ParticipantsListByTypeFragment.FragmentCallbacks fragmentCallbacks, List<ParticipantsByTypeResponse.ParticipantTypes> participantTypesList) {
            super(ListItemBinding.getRoot());
            mFragmentCallbacks = fragmentCallbacks;
            participantTypeListItemBinding = ListItemBinding;
            mParticipantTypesList = participantTypesList;

            participantTypeListItemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getAdapterPosition() is NO_POSITION (-1) while a layout is pending or after
                    // the row is removed, so such a tap is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The name comes from the tag set at bind time, while the representationName
                    // is read from the shared list at the position current at the moment of the
                    // tap.
                    mFragmentCallbacks.onParticipantTypeClick((String) v.getTag(),mParticipantTypesList.get(position).representationName);
                }
            });
        }

    }
}
