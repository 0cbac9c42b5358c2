/*
 * Connects the views of the fragment_view_profile_list layout to a ViewProfileResponseDto and
 * fills five of them from its profile. The constructor finds every view by slot through
 * mapBindings, then calls invalidateAll so the first binding pass runs even before any DTO is set.
 * setObject stores the DTO, sets a dirty bit and requests a rebind. executeBindings later takes
 * the dirty bits under the lock, derives the name, image URL, summary, summary visibility and
 * current job title, and writes them into the views. The other views are public fields that the
 * owning screen drives itself, and the static inflate and bind helpers check the root tag before
 * constructing.
 */
package meldatro.emaxio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.normelor.common.EmaxioCustomCardView;
import com.normelor.common.EmaxioCustomTextView;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.ui.ImageBindingAdpter;
import meldatro.emaxio.eventconnectsdk.user.customviews.ProfileSpeakerSessionsLayout;
import meldatro.emaxio.eventconnectsdk.user.customviews.UserWorkExperienceCustomLayout;
import meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto;
import meldatro.emaxio.util.CircularNetworkImageView;
import meldatro.eventconnectsdk.util.BlurImageView;

import org.apmem.tools.layouts.FlowLayout;

public class FragmentViewProfileListBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, covering slots 6 to 29. Slots 0 to
        // 5 have no entry here because they are the root and the views that executeBindings writes
        // to, and mapBindings finds those by their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nested_scrollview, 6);
        sViewsWithIds.put(R.id.scrollview_view_profile, 7);
        sViewsWithIds.put(R.id.progressbar_viewprofile, 8);
        sViewsWithIds.put(R.id.viewprofile_parent_layout, 9);
        sViewsWithIds.put(R.id.viewProfileWebView, 10);
        sViewsWithIds.put(R.id.survey_icon, 11);
        sViewsWithIds.put(R.id.social_layout, 12);
        sViewsWithIds.put(R.id.linked_in_img, 13);
        sViewsWithIds.put(R.id.facebook_img, 14);
        sViewsWithIds.put(R.id.website_cardview, 15);
        sViewsWithIds.put(R.id.website, 16);
        sViewsWithIds.put(R.id.work_exp_cardlayout, 17);
        sViewsWithIds.put(R.id.work_exp_recycler_view, 18);
        sViewsWithIds.put(R.id.work_experience_custom_layout, 19);
        sViewsWithIds.put(R.id.tags_cardview, 20);
        sViewsWithIds.put(R.id.tags_flow_layout, 21);
        sViewsWithIds.put(R.id.my_speaking_session_cardview, 22);
        sViewsWithIds.put(R.id.my_session_recycler_view, 23);
        sViewsWithIds.put(R.id.speaker_session_layout, 24);
        sViewsWithIds.put(R.id.error_text, 25);
        sViewsWithIds.put(R.id.engage_layout, 26);
        sViewsWithIds.put(R.id.chat_btn, 27);
        sViewsWithIds.put(R.id.call_btn, 28);
        sViewsWithIds.put(R.id.meet_request_btn, 29);
    }
    @NonNull
    public final ImageView callBtn;
    @NonNull
    public final ImageView chatBtn;
    @NonNull
    public final EmaxioCustomTextView currentJobTitle;
    @NonNull
    public final LinearLayout engageLayout;
    @NonNull
    public final EmaxioCustomTextView errorText;
    @NonNull
    public final ImageView facebookImg;
    @NonNull
    public final BlurImageView fullBgImageView;
    @NonNull
    public final ImageView linkedInImg;
    @NonNull
    public final ImageView meetRequestBtn;
    @NonNull
    public final RecyclerView mySessionRecyclerView;
    @NonNull
    public final EmaxioCustomCardView mySpeakingSessionCardview;
    @NonNull
    public final EmaxioCustomTextView name;
    @NonNull
    public final NestedScrollView nestedScrollview;
    // variables
    @Nullable
    private ViewProfileResponseDto mObject;
    @NonNull
    public final CircularNetworkImageView profileImage;
    @NonNull
    public final ProgressBar progressbarViewprofile;
    @NonNull
    public final ScrollView scrollviewViewProfile;
    @NonNull
    public final LinearLayout socialLayout;
    @NonNull
    public final ProfileSpeakerSessionsLayout speakerSessionLayout;
    @NonNull
    public final EmaxioCustomTextView summary;
    @NonNull
    public final TextView surveyIcon;
    @NonNull
    public final EmaxioCustomCardView tagsCardview;
    @NonNull
    public final FlowLayout tagsFlowLayout;
    @NonNull
    public final WebView viewProfileWebView;
    @NonNull
    public final FrameLayout viewprofileParentLayout;
    @NonNull
    public final EmaxioCustomTextView website;
    @NonNull
    public final EmaxioCustomCardView websiteCardview;
    @NonNull
    public final EmaxioCustomCardView workExpCardlayout;
    @NonNull
    public final RecyclerView workExpRecyclerView;
    @NonNull
    public final UserWorkExperienceCustomLayout workExperienceCustomLayout;
    /**
     * Bit 0x1 means the object changed and bit 0x2 means rebind everything. Bits 0x4 to 0x200 are
     * only set on the local copy inside executeBindings, to record which side of each condition
     * was taken. The field starts at -1 (all bits set) until the constructor's invalidateAll
     * replaces it with 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentViewProfileListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 30 is the slot count, so indexes 0 to 29 match the highest id mapping above (29,
        // meet_request_btn).
        final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.callBtn = (ImageView) bindings[28];
        this.chatBtn = (ImageView) bindings[27];
        this.currentJobTitle = (EmaxioCustomTextView) bindings[4];
        // Clears the tag that mapBindings used to locate this bound view. The same happens for the
        // other tagged views (slots 0 to 5).
        this.currentJobTitle.setTag(null);
        this.engageLayout = (LinearLayout) bindings[26];
        this.errorText = (EmaxioCustomTextView) bindings[25];
        this.facebookImg = (ImageView) bindings[14];
        this.fullBgImageView = (BlurImageView) bindings[1];
        this.fullBgImageView.setTag(null);
        this.linkedInImg = (ImageView) bindings[13];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.meetRequestBtn = (ImageView) bindings[29];
        this.mySessionRecyclerView = (RecyclerView) bindings[23];
        this.mySpeakingSessionCardview = (EmaxioCustomCardView) bindings[22];
        this.name = (EmaxioCustomTextView) bindings[3];
        this.name.setTag(null);
        this.nestedScrollview = (NestedScrollView) bindings[6];
        this.profileImage = (CircularNetworkImageView) bindings[2];
        this.profileImage.setTag(null);
        this.progressbarViewprofile = (ProgressBar) bindings[8];
        this.scrollviewViewProfile = (ScrollView) bindings[7];
        this.socialLayout = (LinearLayout) bindings[12];
        this.speakerSessionLayout = (ProfileSpeakerSessionsLayout) bindings[24];
        this.summary = (EmaxioCustomTextView) bindings[5];
        this.summary.setTag(null);
        this.surveyIcon = (TextView) bindings[11];
        this.tagsCardview = (EmaxioCustomCardView) bindings[20];
        this.tagsFlowLayout = (FlowLayout) bindings[21];
        this.viewProfileWebView = (WebView) bindings[10];
        this.viewprofileParentLayout = (FrameLayout) bindings[9];
        this.website = (EmaxioCustomTextView) bindings[16];
        this.websiteCardview = (EmaxioCustomCardView) bindings[15];
        this.workExpCardlayout = (EmaxioCustomCardView) bindings[17];
        this.workExpRecyclerView = (RecyclerView) bindings[18];
        this.workExperienceCustomLayout = (UserWorkExperienceCustomLayout) bindings[19];
        setRootTag(root);
        // Marks everything dirty so the first pass binds even a null object, which leaves the
        // summary GONE and the job title set to a single space.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns 0x2 instead of ORing it in. A pending 0x1 is not needed, because every
                // check in executeBindings tests the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the local-only branch bits if one ever lands here, counts
            // as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 2 is the id of the "object" variable, the same id that setObject passes to
            // notifyPropertyChanged. Other ids return false so the caller knows this layout has no
            // such variable. A value of the wrong type makes the cast throw ClassCastException.
            if (2 == variableId) {
                setObject((ViewProfileResponseDto) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Null is accepted. It binds the same way as a DTO without a profile: null texts and image
     * URL, summary hidden, and a job title of " ".
     */
    public void setObject(@Nullable ViewProfileResponseDto Object) {
        this.mObject = Object;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of variable 2 first, then schedules executeBindings, which applies
        // the new value later rather than inside this call.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public ViewProfileResponseDto getObject() {
        return mObject;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means any setObject call made while binding sets
        // fresh bits, which cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean workExperienceNotNull = false;
        boolean hasFirstWorkExperience = false;
        int workExperienceSize = 0;
        java.util.List<ViewProfileResponseDto.WorkExperience> objectProfileWorkExperience = null;
        boolean workExperienceNotEmpty = false;
        boolean hasWorkExperience = false;
        ViewProfileResponseDto.Profile objectProfile = null;
        java.lang.String objectProfileName = null;
        ViewProfileResponseDto.WorkExperience objectProfileWorkExperienceGet0 = null;
        boolean firstWorkExperienceNotNull = false;
        int summaryVisibility = 0;
        ViewProfileResponseDto object = mObject;
        java.lang.String objectProfileWorkExperienceGet0Designation = null;
        java.lang.String objectProfileImage = null;
        java.lang.String currentJobTitleText = null;
        java.lang.String objectProfileSummary = null;

        // Everything below the derivations runs only when 0x1 (object set) or 0x2 (invalidate) is
        // present in the snapshot.
        if ((dirtyFlags & 0x3L) != 0) {
            if (object != null) {
                objectProfile = object.profile;
            }
            if (objectProfile != null) {
                objectProfileWorkExperience = objectProfile.workExperience;
                objectProfileName = objectProfile.name;
                objectProfileImage = objectProfile.image;
                objectProfileSummary = objectProfile.summary;
            }
            workExperienceNotNull = objectProfileWorkExperience != null;
            boolean profileHasSummary = objectProfileSummary != null;
            // 0x20 records a non-null work-experience list, so its size is read only in that case,
            // and 0x10 records the null case.
            if ((dirtyFlags & 0x3L) != 0) {
                if (workExperienceNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= profileHasSummary ? 0x80L : 0x40L;
            }
            // Only null hides the summary. An empty string stays VISIBLE.
            summaryVisibility = profileHasSummary ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            if (objectProfileWorkExperience != null) {
                workExperienceSize = objectProfileWorkExperience.size();
            }
            // For example, a list of 3 items gives size 3, so the flag is true, while an empty
            // list gives size 0, so the flag is false.
            workExperienceNotEmpty = workExperienceSize > 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // True only for a non-null and non-empty list. An empty list sets 0x4 instead of 0x8,
            // so the get(0) below is skipped and cannot throw IndexOutOfBoundsException.
            hasWorkExperience = workExperienceNotNull ? workExperienceNotEmpty : false;
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasWorkExperience) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // Element 0 is read here only when the list has at least one item.
        if ((dirtyFlags & 0x8L) != 0) {
            if (objectProfileWorkExperience != null) {
                objectProfileWorkExperienceGet0 = objectProfileWorkExperience.get(0);
            }
            firstWorkExperienceNotNull = objectProfileWorkExperienceGet0 != null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Also requires element 0 to be non-null. For example, a list holding one null entry
            // gives false, so 0x100 is set and the designation is never read.
            hasFirstWorkExperience = hasWorkExperience ? firstWorkExperienceNotNull : false;
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasFirstWorkExperience) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // Reads element 0 again, now also taking its designation. The designation itself may still
        // be null, in which case setText receives null.
        if ((dirtyFlags & 0x200L) != 0) {
            if (objectProfileWorkExperience != null) {
                objectProfileWorkExperienceGet0 = objectProfileWorkExperience.get(0);
            }
            if (objectProfileWorkExperienceGet0 != null) {
                objectProfileWorkExperienceGet0Designation = objectProfileWorkExperienceGet0.designation;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // designation of the first work experience, or a blank when there is none
            currentJobTitleText = hasFirstWorkExperience ? objectProfileWorkExperienceGet0Designation : " ";
        }
        // All five bound views are written together whenever 0x1 or 0x2 was in the snapshot. The
        // same profile image URL feeds both the blurred background and the circular profile image.
        if ((dirtyFlags & 0x3L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.currentJobTitle, currentJobTitleText);
                ImageBindingAdpter.loadImage(this.fullBgImageView, objectProfileImage);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.name, objectProfileName);
                ImageBindingAdpter.loadImage(this.profileImage, objectProfileImage);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.summary, objectProfileSummary);
                this.summary.setVisibility(summaryVisibility);
        }
    }
    @NonNull
    public static FragmentViewProfileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component argument use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentViewProfileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, attaching it to root only
        // when attachToRoot is true.
        return android.databinding.DataBindingUtil.<FragmentViewProfileListBinding>inflate(inflater, R.layout.fragment_view_profile_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentViewProfileListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentViewProfileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the tag check below still applies.
        return bind(inflater.inflate(R.layout.fragment_view_profile_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentViewProfileListBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentViewProfileListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry the tag "layout/fragment_view_profile_list_0". A view inflated
        // from any other layout, or one with no tag, throws a RuntimeException that includes the
        // tag it found.
        if (!"layout/fragment_view_profile_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentViewProfileListBinding(bindingComponent, view);
    }
}
