/*
 * Binds a single text view, the layout's root, and shows whatever value was passed to setObject as
 * its text. The value is held as a plain Object and cast to CharSequence in executeBindings before
 * the text view adapter writes it. Dirty bits set by setObject and invalidateAll decide when that
 * write runs, and the factories check the layout tag before constructing the binding.
 */
package meldatro.emaxio.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normelor.common.EmaxioCustomTextView;

public class SpekerSessionDetialsBinding extends ViewDataBinding  {

    // views
    @NonNull
    public final EmaxioCustomTextView dateOfSession;

    // variables
    @Nullable
    private Object mObject;

    /**
     * setObject sets bit 0x1 and invalidateAll sets 0x2, and the write in executeBindings runs
     * when either is present.
     */
    private long mDirtyFlags = -1;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id, so the map is null and the only slot is the root text view.
        sViewsWithIds = null;
    }

    public SpekerSessionDetialsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.dateOfSession = (EmaxioCustomTextView) bindings[0];
        // The root is itself the bound view, so its binding tag is cleared before setRootTag
        // stores the binding on it.
        this.dateOfSession.setTag(null);


        setRootTag(root);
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
        if (2 == variableId) {
            // Because the variable is typed Object, any value is accepted for id 2, and its type
            // is only checked when the text is written.
            setObject(variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The value must be a CharSequence such as a String, or null. Anything else is stored here but
     * throws ClassCastException in executeBindings.
     */
    public void setObject(@Nullable Object Object) {
        this.mObject = Object;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public Object getObject() {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared, so a setObject made between those steps is shown now
        // and also schedules one more pass.
        Object object = mObject;

        if ((dirtyFlags & 0x3L) != 0) {
            // A String like "Room A" is shown as is, and a null value passes the cast and gives
            // the text view null text.
            TextViewBindingAdapter.setText(this.dateOfSession, (java.lang.CharSequence) object);
        }
    }

    @NonNull
    public static SpekerSessionDetialsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SpekerSessionDetialsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<SpekerSessionDetialsBinding>inflate(inflater, meldatro.emaxio.R.layout.speker_session_detials, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SpekerSessionDetialsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SpekerSessionDetialsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(meldatro.emaxio.R.layout.speker_session_detials, null, false), bindingComponent);
    }

    @NonNull
    public static SpekerSessionDetialsBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SpekerSessionDetialsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's tag is wrapped, and any other tag, or none,
        // throws.
        if (!"layout/speker_session_detials_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SpekerSessionDetialsBinding(bindingComponent, view);
    }
}
