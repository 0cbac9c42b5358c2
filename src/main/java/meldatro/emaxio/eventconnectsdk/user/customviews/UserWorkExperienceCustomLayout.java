/*
 * Lists work experience entries in this LinearLayout, one data-bound row for each entry, in list
 * order.
 */
package meldatro.emaxio.eventconnectsdk.user.customviews;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import meldatro.emaxio.R;
import meldatro.emaxio.databinding.ListItemWorkExpBinding;
import meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto;

import java.util.List;

public class UserWorkExperienceCustomLayout extends LinearLayout {
    private List<ViewProfileResponseDto.WorkExperience> mWorkExperienceList;

    public UserWorkExperienceCustomLayout(Context context) {
        super(context);
    }

    public UserWorkExperienceCustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserWorkExperienceCustomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the rows shown with one row per entry. A null or empty list leaves no rows.
     */
    public void setWorkExperinceData(List<ViewProfileResponseDto.WorkExperience> workExperienceList) {
        this.mWorkExperienceList = workExperienceList;
        removeAllViews();
        if (mWorkExperienceList != null && (!mWorkExperienceList.isEmpty())) {
            for (ViewProfileResponseDto.WorkExperience workExperience : mWorkExperienceList) {
                // Not attached when inflated, so addView below adds each row exactly once and in
                // list order.
                ListItemWorkExpBinding listItemWorkExpBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.list_item_work_exp, this, false);
                listItemWorkExpBinding.setObject(workExperience);
                addView(listItemWorkExpBinding.getRoot());
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the list reference on detach. Rows already added stay until the next
        // setWorkExperinceData call.
        mWorkExperienceList=null;
        super.onDetachedFromWindow();
    }
}
