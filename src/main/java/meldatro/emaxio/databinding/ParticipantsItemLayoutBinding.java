/*
 * Shows one participant type from a home feed response as a single line made of its counter, a
 * space and its representation name. The line sits inside a linear layout whose network image view
 * is left for callers to load. inflate and bind check the root's layout tag and build the binding.
 * setObject and invalidateAll set dirty bits and request a rebind, and executeBindings consumes
 * those bits under the lock and writes the combined text.
 */
package meldatro.emaxio.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.common.EmaxioCustomTextView;

import meldatro.emaxio.R;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;

public class ParticipantsItemLayoutBinding extends ViewDataBinding  {

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final NetworkImageView networkImageview;
    @NonNull
    public final EmaxioCustomTextView partcipantsTypeNameTxt;

    // variables
    @Nullable
    private HomeFeedResponseDto.ParticipantTypes mObject;

    /**
     * Bit 0x1 marks a new participant type and bit 0x2 a full refresh. The initial -1 is replaced
     * by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image view is found by id, in slot 2, while slots 0 and 1 are the root layout
        // and the bound text view.
        sViewsWithIds.put(R.id.network_imageview, 2);
    }

    public ParticipantsItemLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are three slots in total, and a cast below throws if the layout's views stop
        // matching these indexes and types.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Binding tags are cleared on the root and the text view so that only the tag stored by
        // setRootTag remains on the root.
        this.mboundView0.setTag(null);
        this.networkImageview = (NetworkImageView) bindings[2];
        this.partcipantsTypeNameTxt = (EmaxioCustomTextView) bindings[1];
        this.partcipantsTypeNameTxt.setTag(null);


        setRootTag(root);
        // The 0x2 bit makes sure the first pass writes the text even before any participant type
        // is supplied.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 2 is the only one handled. Its value must be a ParticipantTypes or null, or
        // the cast throws ClassCastException.
        if (2 == variableId) {
            setObject((HomeFeedResponseDto.ParticipantTypes) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value, sets bit 0x1 and notifies property 2. The text then changes on the next
     * rebind, not during this call.
     */
    public void setObject(@Nullable HomeFeedResponseDto.ParticipantTypes Object) {
        this.mObject = Object;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public HomeFeedResponseDto.ParticipantTypes getObject() {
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
            // Copying and zeroing the flags together lets a setObject that races with this pass
            // schedule its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String representationName = null;
        String counter = null;
        String counterplusrepresentationName = null;
        HomeFeedResponseDto.ParticipantTypes object = mObject;

        // For counter "12" and representation name "Speakers", the text becomes "12 Speakers". The
        // counter is a String, so it is joined exactly as received.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null participant type both parts stay null, and Java string concatenation
                // turns them into the text "null null".
                if (object != null) {
                    // read object.representationName
                    representationName = object.representationName;
                    // read object.counter
                    counter = object.counter;
                }


                // read (object.counter) + (" ")
                counterplusrepresentationName = (counter) + (" ");


                // read ((object.counter) + (" ")) + (object.representationName)
                counterplusrepresentationName = (counterplusrepresentationName) + (representationName);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.partcipantsTypeNameTxt, counterplusrepresentationName);
        }
    }

    @NonNull
    public static ParticipantsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ParticipantsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ParticipantsItemLayoutBinding>inflate(inflater, meldatro.emaxio.R.layout.participants_item_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ParticipantsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ParticipantsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The detached view goes through bind, so it passes the same tag check as a view inflated
        // elsewhere.
        return bind(inflater.inflate(meldatro.emaxio.R.layout.participants_item_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ParticipantsItemLayoutBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ParticipantsItemLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag differs from this layout's, including a null tag, throws with that
        // tag in the message.
        if (!"layout/participants_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ParticipantsItemLayoutBinding(bindingComponent, view);
    }
}
