/*
 * Binds an Attendee from a participants detail response to a card layout by copying the attendee's
 * name and summary into two text views. The image view and invite button are only exposed as
 * fields for callers to set up. The inflate and bind factories check the root view's layout tag
 * and then run the constructor. setObject and invalidateAll mark dirty bits and request a rebind,
 * and executeBindings later reads and clears those bits under the object's lock before writing the
 * text.
 */
package meldatro.emaxio.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normelor.common.EmaxioCustomButton;
import com.normelor.common.EmaxioCustomCardView;
import com.normelor.common.EmaxioCustomTextView;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.util.CircularNetworkImageView;

public class ParticipantsDetailItemLayoutBinding extends ViewDataBinding  {

    // views
    @NonNull
    public final EmaxioCustomButton btnInvite;
    @NonNull
    public final EmaxioCustomCardView cardBaseLayout;
    @NonNull
    public final EmaxioCustomTextView participantsTypeName;
    @NonNull
    public final CircularNetworkImageView profileImg;
    @NonNull
    public final EmaxioCustomTextView summary;

    // variables
    @Nullable
    private ParticipantsDetailsResponseDto.Attendee mObject;

    /**
     * Bit 0x1 means a new attendee and bit 0x2 means a full refresh. Starting at -1 sets every bit
     * until invalidateAll in the constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that carry no binding expression to their slots in the bindings array,
        // while slots 0 to 2 hold the views the layout binds directly.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_img, 3);
        sViewsWithIds.put(R.id.btn_invite, 4);
    }

    public ParticipantsDetailItemLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots cover the card, two text views, image and button, and these indexes must
        // agree with the ones registered in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnInvite = (EmaxioCustomButton) bindings[4];
        this.cardBaseLayout = (EmaxioCustomCardView) bindings[0];
        // The bound views' tags are cleared so that only the root keeps a binding tag, which
        // setRootTag sets next.
        this.cardBaseLayout.setTag(null);
        this.participantsTypeName = (EmaxioCustomTextView) bindings[1];
        this.participantsTypeName.setTag(null);
        this.profileImg = (CircularNetworkImageView) bindings[3];
        this.summary = (EmaxioCustomTextView) bindings[2];
        this.summary.setTag(null);


        setRootTag(root);
        // Forces the first pass to write the text views even if setObject is never called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as a pending update, including the 0x2 left by the constructor, until
     * executeBindings clears the flags.
     */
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
        // Only variable id 2 is accepted, and any other id returns false so the caller knows the
        // variable is not part of this layout.
        if (2 == variableId) {
            setObject((ParticipantsDetailsResponseDto.Attendee) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The attendee is stored before bit 0x1 is set, so the next pass reads the new value. A null
     * attendee is allowed and leaves both strings null.
     */
    public void setObject(@Nullable ParticipantsDetailsResponseDto.Attendee Object) {
        this.mObject = Object;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public ParticipantsDetailsResponseDto.Attendee getObject() {
        return mObject;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field triggers a rebind, so edits to the attendee's
        // own fields appear only after setObject or invalidateAll.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset in one locked step, so a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String attendeeName = null;
        String summary = null;
        ParticipantsDetailsResponseDto.Attendee object = mObject;

        // Mask 0x3 covers both bits. For example, flags 0x2 with a null attendee leave both
        // strings null, and the text views are given null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (object != null) {
                    // read object.attendeeName
                    attendeeName = object.attendeeName;
                    // read object.summary
                    summary = object.summary;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.participantsTypeName, attendeeName);
            TextViewBindingAdapter.setText(this.summary, summary);
        }
    }

    @NonNull
    public static ParticipantsDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ParticipantsDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ParticipantsDetailItemLayoutBinding>inflate(inflater, meldatro.emaxio.R.layout.participants_detail_item_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ParticipantsDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ParticipantsDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent so the view stays detached, then routes through bind so the same
        // tag check applies.
        return bind(inflater.inflate(meldatro.emaxio.R.layout.participants_detail_item_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ParticipantsDetailItemLayoutBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ParticipantsDetailItemLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view with any other tag, or none, throws before
        // the constructor casts its children.
        if (!"layout/participants_detail_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ParticipantsDetailItemLayoutBinding(bindingComponent, view);
    }
}
