/*
 * Wraps the event update card layout and binds one HomeFeedResponseDto.EventUpdates to it.
 * setObject stores the object, marks it dirty and schedules a rebind, and executeBindings later
 * copies its description into eventUpdatesTitleTxt. The header, image, url text and button are
 * found by id and exposed as fields, but no expression writes to them. Every inflate path goes
 * through bind, or DataBindingUtil for the same layout.
 */
package meldatro.emaxio.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import meldatro.emaxio.R;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;

/**
 * Binds one event update card: the update's description goes to the title text; the image and the
 * url button are looked up only and filled by the adapter.
 */
public class ListItemEventUpdateCardLayoutBinding extends ViewDataBinding  {

    // views
    @NonNull
    private final CardView mboundView0;
    @NonNull
    public final TextView eventUpdatesTitleTxt;
    @NonNull
    public final TextView eventUpdatesHeaderText;
    @NonNull
    public final NetworkImageView eventUpdatesEventImages;
    @NonNull
    public final TextView eventUpdatesNotificationsUrl;
    @NonNull
    public final Button notificationUrlBtn;

    // variables
    @Nullable
    private HomeFeedResponseDto.EventUpdates mObject;

    /**
     * Bit 0x1 marks a new object from setObject and bit 0x2 marks invalidateAll; executeBindings
     * reacts to either one through the 0x3 mask.
     */
    private long mDirtyFlags = -1;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views reached only by id take slots 2 to 5. Slot 1, the title text, is found through its
        // binding tag because an expression writes to it.
        sViewsWithIds.put(R.id.event_updates_header_text, 2);
        sViewsWithIds.put(R.id.event_updates_event_images, 3);
        sViewsWithIds.put(R.id.event_updates_notifications_url, 4);
        sViewsWithIds.put(R.id.notification_url_btn, 5);
    }

    public ListItemEventUpdateCardLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root, the bound title text and the four views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.eventUpdatesTitleTxt = (TextView) bindings[1];
        // Tags used to find bound views are cleared so they no longer read as binding markers; the
        // views found by id keep their tags.
        this.eventUpdatesTitleTxt.setTag(null);
        this.eventUpdatesHeaderText = (TextView) bindings[2];
        this.eventUpdatesEventImages = (NetworkImageView) bindings[3];
        this.eventUpdatesNotificationsUrl = (TextView) bindings[4];
        this.notificationUrlBtn = (Button) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned, not ORed, so a pending 0x1 is dropped. The next pass still
                // runs, because 0x2 alone passes the 0x3 check and the pass reads the current
                // mObject.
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
        // Only id 2 is handled, the same id setObject reports through notifyPropertyChanged. Other
        // ids return false so a caller can tell the variable does not exist here, and a value of
        // the wrong type throws ClassCastException.
        if (2 == variableId) {
            setObject((HomeFeedResponseDto.EventUpdates) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setObject(@Nullable HomeFeedResponseDto.EventUpdates Object) {
        this.mObject = Object;
        synchronized(this) {
            // Flags are changed under the same lock that executeBindings uses to read and clear
            // them, so a flag set during a rebind is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public HomeFeedResponseDto.EventUpdates getObject() {
        return mObject;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 local fields, so no observable field is tracked and field
        // changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset in one locked step. A setObject that arrives during the
        // view update below sets fresh flags and schedules another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String objectDescription = null;
        HomeFeedResponseDto.EventUpdates object = mObject;

        // Example: after construction the flags are 0x2; setObject(u) makes them 0x3; this pass
        // reads 0x3, resets the flags to 0 and writes u.description.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null object leaves the description null, which clears the title text.
                if (object != null) {
                    // read object.description
                    objectDescription = object.description;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.eventUpdatesTitleTxt, objectDescription);
        }
    }

    @NonNull
    public static ListItemEventUpdateCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemEventUpdateCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ListItemEventUpdateCardLayoutBinding>inflate(inflater, R.layout.list_item_event_update_card_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemEventUpdateCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemEventUpdateCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the card's layout_ attributes are not applied.
        return bind(inflater.inflate(R.layout.list_item_event_update_card_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ListItemEventUpdateCardLayoutBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemEventUpdateCardLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated through data binding with this layout's marker tag passes; a root
        // already bound has had its tag cleared and fails.
        if (!"layout/list_item_event_update_card_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemEventUpdateCardLayoutBinding(bindingComponent, view);
    }
}
