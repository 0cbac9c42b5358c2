/*
 * Binds a list of survey entries to list rows, showing each survey's title and forwarding taps to
 * a MultipleSurveyListFragment.FragmentListener. At bind time each row view is tagged with its
 * position and, under the key R.id.survey_name_text, with the entry's association id. The click
 * listener is set once per holder and reads both tags back, so it reports the entry the row was
 * last bound to.
 */
package meldatro.emaxio.eventconnectsdk.polls.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.polls.io.dto.MultipleSurveyResponseDto;

import java.util.List;

public class MultipleSurveyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = MultipleSurveyListAdapter.class.getSimpleName();
    private List<MultipleSurveyResponseDto.Surveys> mMultipleSurveyResponseDtoList;
    private MultipleSurveyListFragment.FragmentListener mFragmentListener;

    public MultipleSurveyListAdapter(List<MultipleSurveyResponseDto.Surveys> multipleSurveyResponseDtoList,
                                     MultipleSurveyListFragment.FragmentListener fragmentListener) {
        mMultipleSurveyResponseDtoList = multipleSurveyResponseDtoList;
        mFragmentListener = fragmentListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.multiple_surveys_item_layout, parent, false);
        // The listener is handed to each holder so its click handler is attached once at creation
        // rather than on every bind.
        RecyclerView.ViewHolder viewHolder = new MultipleSurveyViewHolder(view, mFragmentListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both tags are rewritten on every bind, so a recycled row reports its new entry; the view
        // id serves only as a unique tag key.
        MultipleSurveyResponseDto.Surveys dto = mMultipleSurveyResponseDtoList.get(position);
        ((MultipleSurveyViewHolder) holder).surveyNameText.setText(dto.surveyTitle);
        ((MultipleSurveyViewHolder) holder).itemView.setTag(position);
        ((MultipleSurveyViewHolder) holder).itemView.setTag(R.id.survey_name_text,dto.associationId);
    }

    @Override
    public int getItemCount() {
        return mMultipleSurveyResponseDtoList.size();
    }

    public static class MultipleSurveyViewHolder extends RecyclerView.ViewHolder {

        TextView surveyNameText;

        public MultipleSurveyViewHolder(View itemView, MultipleSurveyListFragment.FragmentListener mFragmentListener) {
            super(itemView);
            surveyNameText = (TextView) itemView.findViewById(R.id.survey_name_text);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position tag is unboxed here, so a click before any bind would throw;
                    // the association id tag may be null.
                    mFragmentListener.onSurveyItemClick((Integer) v.getTag(),(String)v.getTag(R.id.survey_name_text));
                }
            });
        }
    }

}
