/*
 * Connects the list_item_curousel_image layout to a single String, which executeBindings passes as
 * the image URL to ImageBindingAdpter.loadImage for the NetworkImageView. setObject stores the
 * value, sets dirty bit 0x1 and requests a rebind, and the constructor's invalidateAll makes sure
 * a first pass runs even with a null value. The title TextView is exposed as a public field and is
 * never written by this class, so its caller fills it. The static inflate and bind helpers check
 * the root tag before constructing.
 */
package meldatro.emaxio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.ui.ImageBindingAdpter;

public class ListItemCurouselImageBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // eventTitle is the only view found by id, in slot 2. Slot 1 is the image view located by
        // its tag, and slot 0 is the root.
        sViewsWithIds.put(R.id.eventTitle, 2);
    }
    @NonNull
    public final NetworkImageView eventBigImage;
    @NonNull
    public final TextView eventTitle;
    // variables
    @Nullable
    private String mObject;
    /**
     * Bit 0x1 means the object changed and bit 0x2 means rebind everything. The starting value -1
     * is replaced with 0x2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mboundView0;

    public ListItemCurouselImageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root, the image view and the title.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.eventBigImage = (NetworkImageView) bindings[1];
        this.eventBigImage.setTag(null);
        this.eventTitle = (TextView) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning 0x2 is enough because executeBindings tests the 0x3 mask, which covers
                // a pending 0x1 too.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 2 is the id of the "object" variable. A value that is not a String makes the cast
            // throw ClassCastException, and any other id returns false.
            if (2 == variableId) {
                setObject((String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Null is accepted and is handed unchanged to loadImage on the next pass.
     */
    public void setObject(@Nullable String Object) {
        this.mObject = Object;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public String getObject() {
        return mObject;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setObject call made during binding sets
        // fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String object = mObject;

        // Reloads the image whenever the value was set or everything was invalidated, even if the
        // URL is unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

                ImageBindingAdpter.loadImage(this.eventBigImage, object);
        }
    }
    @NonNull
    public static ListItemCurouselImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemCurouselImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ListItemCurouselImageBinding>inflate(inflater, R.layout.list_item_curousel_image, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemCurouselImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemCurouselImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so bind's tag check still runs.
        return bind(inflater.inflate(R.layout.list_item_curousel_image, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemCurouselImageBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemCurouselImageBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/list_item_curousel_image_0". Any other tag,
        // including null, throws a RuntimeException that shows the tag it found.
        if (!"layout/list_item_curousel_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemCurouselImageBinding(bindingComponent, view);
    }
}
