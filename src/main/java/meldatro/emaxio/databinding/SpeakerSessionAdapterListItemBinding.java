/*
 * Fills one speaker session list item, but of the seven child views held in fields, only the
 * session name text view is written by the binding, from a SpeakerSessions object of a profile
 * response. The time, summary and card views are exposed for callers to fill. The static factories
 * check the root's layout tag and construct the binding, which places the views into slots by
 * index. setObject and invalidateAll set dirty bits and request a rebind, and executeBindings
 * takes and clears those bits under the lock before setting the name.
 */
package meldatro.emaxio.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normelor.common.EmaxioCustomCardView;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto;

public class SpeakerSessionAdapterListItemBinding extends ViewDataBinding  {

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.CardView speechNameCardview;
    @NonNull
    public final TextView speechSessionNameText;
    @NonNull
    public final TextView speechSessionSummaryText;
    @NonNull
    public final TextView speechSessionSummaryTimeText;
    @NonNull
    public final TextView speechSessionTimeText;
    @NonNull
    public final EmaxioCustomCardView speechSummaryCardview;
    @NonNull
    public final View viewSpeakerSession;

    // variables
    @Nullable
    private ViewProfileResponseDto.SpeakerSessions mObject;

    /**
     * 0x1 records a new session object and 0x2 a full refresh, and -1 holds all bits only until
     * the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 7 hold the views found by id, which carry no expression. Slot 0 is the root
        // layout and slot 1 the name text view.
        sViewsWithIds.put(R.id.view_speaker_session, 2);
        sViewsWithIds.put(R.id.speech_name_cardview, 3);
        sViewsWithIds.put(R.id.speech_session_time_text, 4);
        sViewsWithIds.put(R.id.speech_summary_cardview, 5);
        sViewsWithIds.put(R.id.speech_session_summary_text, 6);
        sViewsWithIds.put(R.id.speech_session_summary_time_text, 7);
    }

    public SpeakerSessionAdapterListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots are the highest index, 7, plus one. Any change to the layout's views means
        // these indexes and the casts below must change together.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.speechNameCardview = (android.support.v7.widget.CardView) bindings[3];
        this.speechSessionNameText = (TextView) bindings[1];
        // Only the root and the name text view are tagged for binding, so only their tags are
        // cleared before setRootTag links the root to this binding.
        this.speechSessionNameText.setTag(null);
        this.speechSessionSummaryText = (TextView) bindings[6];
        this.speechSessionSummaryTimeText = (TextView) bindings[7];
        this.speechSessionTimeText = (TextView) bindings[4];
        this.speechSummaryCardview = (EmaxioCustomCardView) bindings[5];
        this.viewSpeakerSession = (View) bindings[2];


        setRootTag(root);
        // Schedules the first pass so the name view is set even if no session is ever assigned.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings, and again after each
     * setObject or invalidateAll.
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
        // Any id other than 2 is refused with false. For id 2, a value of the wrong type throws
        // ClassCastException at the cast.
        if (2 == variableId) {
            setObject((ViewProfileResponseDto.SpeakerSessions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Accepts null, which gives the name view null text on the next pass. No other view is touched
     * by this setter.
     */
    public void setObject(@Nullable ViewProfileResponseDto.SpeakerSessions Object) {
        this.mObject = Object;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public ViewProfileResponseDto.SpeakerSessions getObject() {
        return mObject;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so later edits to the session's fields do not reach the
        // view until setObject or invalidateAll runs again.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and resetting the flags atomically means a setObject arriving mid-pass sets new
        // bits and triggers another rebind rather than being wiped here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String sessionName = null;
        ViewProfileResponseDto.SpeakerSessions object = mObject;

        // Either dirty bit triggers the write. After invalidateAll alone (flags 0x2), sessionName
        // is read again from the current object, so an edited field shows up.
        if ((dirtyFlags & 0x3L) != 0) {
                if (object != null) {
                    // read object.sessionName
                    sessionName = object.sessionName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.speechSessionNameText, sessionName);
        }
    }

    @NonNull
    public static SpeakerSessionAdapterListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SpeakerSessionAdapterListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<SpeakerSessionAdapterListItemBinding>inflate(inflater, meldatro.emaxio.R.layout.speaker_session_adapter_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SpeakerSessionAdapterListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SpeakerSessionAdapterListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attachToRoot false gives a detached view, which bind
        // then checks and wraps.
        return bind(inflater.inflate(meldatro.emaxio.R.layout.speaker_session_adapter_list_item, null, false), bindingComponent);
    }

    @NonNull
    public static SpeakerSessionAdapterListItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SpeakerSessionAdapterListItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag check rejects views from any other layout before the constructor casts their
        // children.
        if (!"layout/speaker_session_adapter_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SpeakerSessionAdapterListItemBinding(bindingComponent, view);
    }
}
