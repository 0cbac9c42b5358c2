/*
 * Shows configured call-to-action entries in a RecyclerView, one row per entry with its title. On
 * every bind the row's view stores that entry's redirect URL as its tag. The click listener, set
 * once per holder, reads the tag and passes it to the fragment callbacks. A recycled row therefore
 * reports the URL of whatever entry is bound to it now.
 */
package meldatro.emaxio.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import meldatro.emaxio.R;
import meldatro.emaxio.config.dto.EventAppConfig;

import java.util.List;

public class MultipleCallToActionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = MultipleCallToActionListAdapter.class.getSimpleName();

    /**
     * Held by reference and not copied; the list must be non-null, because getItemCount calls size
     * on it.
     */
    private List<EventAppConfig.AppConfig.MultipleCallToActionList> mMultipleCallToActionLists;
    private MultipleRegisterCallToActionFragment.FragmentCallbacks mFragmentCallbacks;

    public MultipleCallToActionListAdapter(List<EventAppConfig.AppConfig.MultipleCallToActionList> multipleCallToActionLists,
                                           MultipleRegisterCallToActionFragment.FragmentCallbacks fragmentCallbacks) {
        this.mMultipleCallToActionLists = multipleCallToActionLists;
        mFragmentCallbacks = fragmentCallbacks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multiple_call_to_action_adapter_item, parent, false);
        // Every holder gets the same callbacks object, passed in through the constructor.
        return new CallToActionViewHolder(view, mFragmentCallbacks);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventAppConfig.AppConfig.MultipleCallToActionList callToActionObj = mMultipleCallToActionLists.get(position);
        ((CallToActionViewHolder) holder).callToActionText.setText(callToActionObj.callToActiontitle);
        ((CallToActionViewHolder) holder).itemView.setTag(callToActionObj.redirectUrl);
    }

    @Override
    public int getItemCount() {
        return mMultipleCallToActionLists.size();
    }


    /**
     * Static, so it holds no reference to the adapter; the only shared state it uses is the
     * callbacks reference.
     */
    private static class CallToActionViewHolder extends RecyclerView.ViewHolder {
        private TextView callToActionText;
        private MultipleRegisterCallToActionFragment.FragmentCallbacks mFragmentCallbacks;

        CallToActionViewHolder(View itemView, MultipleRegisterCallToActionFragment.FragmentCallbacks fragmentCallbacks) {
            super(itemView);
            this.mFragmentCallbacks = fragmentCallbacks;
            callToActionText = (TextView) itemView.findViewById(R.id.call_to_action_text);

            // Set once in the constructor rather than in onBindViewHolder, so rebinding never
            // piles up listeners.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFragmentCallbacks.onCallToActionTextClick((String) v.getTag());
                }
            });
        }
    }

}
