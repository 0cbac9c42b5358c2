/*
 * Wraps the participant type row layout and binds one ParticipantsByTypeResponse.ParticipantTypes
 * to it. setObject stores the object, sets dirty bit 0x1 and asks for a rebind. executeBindings
 * then copies representationName into participantTypeName when the framework runs it, or at once
 * through executePendingBindings. A null object clears the text.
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
import meldatro.emaxio.feed.io.dto.ParticipantsByTypeResponse;

/**
 * Binds one participant-type row: its text view shows the type's representation name.
 */
public class ParticipantTypeListItemBinding extends ViewDataBinding  {

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView participantTypeName;

    // variables
    @Nullable
    private ParticipantsByTypeResponse.ParticipantTypes mObject;

    /**
     * Bit 0x1 marks a new object and bit 0x2 marks invalidateAll; executeBindings writes the view
     * when either bit is set.
     */
    private long mDirtyFlags = -1;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id; the single text view is located through its binding tag.
        sViewsWithIds = null;
    }

    public ParticipantTypeListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the LinearLayout root and the bound text view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.participantTypeName = (TextView) bindings[1];
        this.participantTypeName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending 0x1 with 0x2, which still passes the 0x3 check, so the next
                // pass rebinds from the current object.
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
        // Only id 2 is accepted; other ids return false, and a value that is not a
        // ParticipantTypes throws ClassCastException.
        if (2 == variableId) {
            setObject((ParticipantsByTypeResponse.ParticipantTypes) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setObject(@Nullable ParticipantsByTypeResponse.ParticipantTypes Object) {
        this.mObject = Object;
        synchronized(this) {
            // Set under the lock that executeBindings uses to read and clear the flags, so the
            // mark cannot be lost between the two.
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered on this binding hear the change under id 2, the same id setVariable
        // accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public ParticipantsByTypeResponse.ParticipantTypes getObject() {
        return mObject;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset happen in one locked step, so a setObject during the update below
            // schedules a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String objectRepresentationName = null;
        ParticipantsByTypeResponse.ParticipantTypes object = mObject;

        // Example: constructed (0x2), then setObject(t) (0x3), then setObject(t2) before the pass
        // runs. mObject now holds t2, and the pass reads it when it runs, so the row shows t2's
        // name.
        if ((dirtyFlags & 0x3L) != 0) {
                if (object != null) {
                    // read object.representationName
                    objectRepresentationName = object.representationName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.participantTypeName, objectRepresentationName);
        }
    }

    @NonNull
    public static ParticipantTypeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ParticipantTypeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ParticipantTypeListItemBinding>inflate(inflater, R.layout.participant_type_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ParticipantTypeListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ParticipantTypeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout_ attributes are not applied.
        return bind(inflater.inflate(R.layout.participant_type_list_item, null, false), bindingComponent);
    }

    @NonNull
    public static ParticipantTypeListItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ParticipantTypeListItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated through data binding with this layout's marker passes; a root
        // already bound fails because its tag was cleared.
        if (!"layout/participant_type_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ParticipantTypeListItemBinding(bindingComponent, view);
    }
}
