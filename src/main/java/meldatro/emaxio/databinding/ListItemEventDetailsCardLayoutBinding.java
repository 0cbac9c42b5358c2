/*
 * Holds typed references to the views of the event details card layout: the CardView root, a
 * ViewPager and two buttons. The static inflate methods create the layout, bind wraps one already
 * inflated, and bind rejects any view whose tag does not name this layout. The layout declares no
 * variables, so setVariable refuses every id and executeBindings only clears the dirty flag. The
 * rebind cycle still runs but writes nothing to the views.
 */
package meldatro.emaxio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import meldatro.emaxio.R;

/**
 * Binds the event details card. The layout has no variables, so the binding only exposes its
 * views; the adapter fills them.
 */
public class ListItemEventDetailsCardLayoutBinding extends ViewDataBinding  {

    // views
    @NonNull
    public final CardView cardViewEventDetails;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final Button viewDetails;
    @NonNull
    public final Button buyTickets;

    /**
     * Starts at -1, with all bits set, and the constructor narrows it to 0x1 through
     * invalidateAll; any non-zero value means a rebind is still pending.
     */
    private long mDirtyFlags = -1;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expression to their slots in the array
        // mapBindings returns. The root takes slot 0, so these three take slots 1 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.view_details, 2);
        sViewsWithIds.put(R.id.buy_tickets, 3);
    }

    public ListItemEventDetailsCardLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 is the total slot count: the root plus the three views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cardViewEventDetails = (CardView) bindings[0];
        // The root's tag held the layout marker that bind checks. It is cleared once the view is
        // mapped, and setRootTag then stores this binding on the root so it can be looked up from
        // the view.
        this.cardViewEventDetails.setTag(null);
        this.viewPager = (ViewPager) bindings[1];
        this.viewDetails = (Button) bindings[2];
        this.buyTickets = (Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used here; setting it keeps hasPendingBindings true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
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
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ListItemEventDetailsCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemEventDetailsCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ListItemEventDetailsCardLayoutBinding>inflate(inflater, R.layout.list_item_event_details_card_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemEventDetailsCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemEventDetailsCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout_ attributes are not applied; the overload
        // that takes a parent keeps them.
        return bind(inflater.inflate(R.layout.list_item_event_details_card_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ListItemEventDetailsCardLayoutBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemEventDetailsCardLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The marker tag is set on the root when the layout is inflated through data binding. A
        // view from another layout fails here, and so does a root already bound, because the
        // constructor cleared its tag.
        if (!"layout/list_item_event_details_card_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemEventDetailsCardLayoutBinding(bindingComponent, view);
    }
}
