/*
 * Wraps the work experience row layout and binds one ViewProfileResponseDto.WorkExperience to it.
 * setObject stores the entry and schedules a rebind; executeBindings then copies designation and
 * company into their text views and switches workExpCurrent between VISIBLE and GONE from
 * isCurrent. All three child views are written by expressions, so none is looked up by id. The
 * static bind and inflate methods accept only views tagged as this layout.
 */
package meldatro.emaxio.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto;

/**
 * Binds one work-experience row: designation, company, and a "current" line shown only when the
 * entry is the current job.
 */
public class ListItemWorkExpBinding extends ViewDataBinding  {

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView workExpDesignation;
    @NonNull
    public final TextView workExpCompany;
    @NonNull
    public final TextView workExpCurrent;

    // variables
    @Nullable
    private ViewProfileResponseDto.WorkExperience mObject;

    /**
     * Bit 0x1 marks a new entry from setObject and bit 0x2 marks invalidateAll; either one passes
     * the 0x3 check in executeBindings.
     */
    private long mDirtyFlags = -1;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is mapped by id; the three text views are found through their binding tags,
        // which the constructor then clears.
        sViewsWithIds = null;
    }

    public ListItemWorkExpBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the LinearLayout root and the three bound text views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.workExpDesignation = (TextView) bindings[1];
        this.workExpDesignation.setTag(null);
        this.workExpCompany = (TextView) bindings[2];
        this.workExpCompany.setTag(null);
        this.workExpCurrent = (TextView) bindings[3];
        this.workExpCurrent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending 0x1, but the next pass still runs because the
                // 0x3 mask covers both bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 2, the same id notifyPropertyChanged uses in setObject, is accepted; a value of
        // another type throws ClassCastException.
        if (2 == variableId) {
            setObject((ViewProfileResponseDto.WorkExperience) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setObject(@Nullable ViewProfileResponseDto.WorkExperience Object) {
        this.mObject = Object;
        synchronized(this) {
            // Changed under the lock that executeBindings uses, so a flag set while a pass is
            // reading the flags is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public ViewProfileResponseDto.WorkExperience getObject() {
        return mObject;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together, so a setObject during the updates below
        // schedules a fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String objectDesignation = null;
        String objectCompany = null;
        // Defaults used for a null object: both texts are cleared, and the current line is GONE
        // because isCurrent stays false.
        boolean objectIsCurrent = false;
        int objectIsCurrentViewVisibleViewGone = 0;
        ViewProfileResponseDto.WorkExperience object = mObject;

        if ((dirtyFlags & 0x3L) != 0) {
                if (object != null) {
                    // read object.designation
                    objectDesignation = object.designation;
                    // read object.company
                    objectCompany = object.company;
                    // read object.isCurrent
                    objectIsCurrent = object.isCurrent;
                }
                // read object.isCurrent ? View.VISIBLE : View.GONE
                objectIsCurrentViewVisibleViewGone = objectIsCurrent ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.workExpDesignation, objectDesignation);
            TextViewBindingAdapter.setText(this.workExpCompany, objectCompany);
            this.workExpCurrent.setVisibility(objectIsCurrentViewVisibleViewGone);
        }
    }

    @NonNull
    public static ListItemWorkExpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemWorkExpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ListItemWorkExpBinding>inflate(inflater, R.layout.list_item_work_exp, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemWorkExpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemWorkExpBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout_ attributes are not applied.
        return bind(inflater.inflate(R.layout.list_item_work_exp, null, false), bindingComponent);
    }

    @NonNull
    public static ListItemWorkExpBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemWorkExpBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views not inflated from this layout through data binding, and roots already
        // bound, whose tag the constructor cleared.
        if (!"layout/list_item_work_exp_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemWorkExpBinding(bindingComponent, view);
    }
}
