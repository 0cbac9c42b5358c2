/*
 * Binds the external event detail layout to two variables, an image URL and a HomeFeedResponseDto,
 * and pushes their values into the layout's views. Each setter stores its variable, sets a dirty
 * bit in mDirtyFlags under a lock and requests a rebind. executeBindings later snapshots and
 * clears those bits and updates only the views whose inputs changed. The title falls back to a
 * single space, and the location row is shown only when the event has a non-empty location list,
 * with the venue text built from the list's first entry. Instances come from the static inflate
 * and bind methods.
 */
package meldatro.emaxio.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.ui.ImageBindingAdpter;

public class FragmentExternalEventDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * This layout has no included layouts, so mapBindings receives null for includes.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to their slots in the bindings array.
     * Slots 0 to 6 hold the root and the expression-bound views, so these ids start at 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.event_detail_main_layout, 7);
        sViewsWithIds.put(R.id.events_list_view_item_date, 8);
        sViewsWithIds.put(R.id.events_list_view_item_time, 9);
        sViewsWithIds.put(R.id.event_price, 10);
        sViewsWithIds.put(R.id.no_of_people, 11);
        sViewsWithIds.put(R.id.show_more_text, 12);
        sViewsWithIds.put(R.id.events_location_card, 13);
        sViewsWithIds.put(R.id.events_list_item_location_text, 14);
        sViewsWithIds.put(R.id.map_image_view, 15);
        sViewsWithIds.put(R.id.buy_tickets_external, 16);
    }
    // views
    @android.support.annotation.NonNull
    public final com.normelor.common.EmaxioCustomButton buyTicketsExternal;
    @android.support.annotation.NonNull
    public final com.android.volley.toolbox.NetworkImageView eventBigImage;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout eventDetailMainLayout;
    @android.support.annotation.NonNull
    public final com.normelor.common.EmaxioCustomTextView eventPrice;
    @android.support.annotation.NonNull
    public final com.normelor.common.EmaxioCustomTextView eventTitle;
    @android.support.annotation.NonNull
    public final com.normelor.common.EmaxioCustomTextView eventsListItemLocation;
    @android.support.annotation.NonNull
    public final com.normelor.common.EmaxioCustomTextView eventsListItemLocationText;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout eventsListLocationLayout;
    @android.support.annotation.NonNull
    public final com.normelor.common.EmaxioCustomTextView eventsListViewItemDate;
    @android.support.annotation.NonNull
    public final com.normelor.common.EmaxioCustomTextView eventsListViewItemTime;
    @android.support.annotation.NonNull
    public final com.normelor.common.EmaxioCustomTextView eventsListViewItemVenue;
    @android.support.annotation.NonNull
    public final com.normelor.common.EmaxioCustomCardView eventsLocationCard;
    @android.support.annotation.NonNull
    public final com.android.volley.toolbox.NetworkImageView mapImageView;
    /**
     * The root ScrollView at slot 0. It is private and is only touched to clear its tag in the
     * constructor.
     */
    @android.support.annotation.NonNull
    private final android.widget.ScrollView mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.TextView noOfPeople;
    @android.support.annotation.NonNull
    public final com.normelor.common.EmaxioCustomTextView showMoreText;
    @android.support.annotation.NonNull
    public final org.sufficientlysecure.htmltextview.HtmlTextView textDescriptionShort;
    // variables
    @android.support.annotation.Nullable
    private Object mImage;
    /**
     * The event feed item read by executeBindings. When it is null, the title becomes a space, the
     * location row is hidden and the description is set to null.
     */
    @android.support.annotation.Nullable
    private meldatro.emaxio.feed.io.dto.HomeFeedResponseDto mObject;

    /**
     * Resolves all 17 views in one mapBindings pass and casts each one to its declared type. It
     * clears the tag on slots 0 to 6, tags the root with this binding, and marks everything dirty
     * so the first executeBindings fills every bound view.
     */
    public FragmentExternalEventDetailBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot count 17 must exceed the highest slot used, which is 16 for buyTicketsExternal.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.buyTicketsExternal = (com.normelor.common.EmaxioCustomButton) bindings[16];
        this.eventBigImage = (com.android.volley.toolbox.NetworkImageView) bindings[1];
        this.eventBigImage.setTag(null);
        this.eventDetailMainLayout = (android.widget.LinearLayout) bindings[7];
        this.eventPrice = (com.normelor.common.EmaxioCustomTextView) bindings[10];
        this.eventTitle = (com.normelor.common.EmaxioCustomTextView) bindings[2];
        this.eventTitle.setTag(null);
        this.eventsListItemLocation = (com.normelor.common.EmaxioCustomTextView) bindings[6];
        this.eventsListItemLocation.setTag(null);
        this.eventsListItemLocationText = (com.normelor.common.EmaxioCustomTextView) bindings[14];
        this.eventsListLocationLayout = (android.widget.LinearLayout) bindings[5];
        this.eventsListLocationLayout.setTag(null);
        this.eventsListViewItemDate = (com.normelor.common.EmaxioCustomTextView) bindings[8];
        this.eventsListViewItemTime = (com.normelor.common.EmaxioCustomTextView) bindings[9];
        this.eventsListViewItemVenue = (com.normelor.common.EmaxioCustomTextView) bindings[3];
        this.eventsListViewItemVenue.setTag(null);
        this.eventsLocationCard = (com.normelor.common.EmaxioCustomCardView) bindings[13];
        this.mapImageView = (com.android.volley.toolbox.NetworkImageView) bindings[15];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.noOfPeople = (android.widget.TextView) bindings[11];
        this.showMoreText = (com.normelor.common.EmaxioCustomTextView) bindings[12];
        this.textDescriptionShort = (org.sufficientlysecure.htmltextview.HtmlTextView) bindings[4];
        this.textDescriptionShort.setTag(null);
        setRootTag(root);
        // Runs before any variable is set, so the first pass binds with a null image and a null
        // object.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x4. The 0x5 and 0x6 checks in executeBindings both include
     * 0x4, so the next pass refreshes the image and every object-derived view.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true from the moment a setter or invalidateAll runs until executeBindings clears the
     * flags.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes by variable id: 1 goes to setImage and 2 goes to setObject. Any other id returns
     * false and changes nothing.
     */
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setImage((Object) variable);
        }
        else if (2 == variableId) {
            setObject((meldatro.emaxio.feed.io.dto.HomeFeedResponseDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Views are not updated here. eventBigImage only changes when the scheduled executeBindings
     * runs, and that pass casts the stored value to String.
     */
    public void setImage(@android.support.annotation.Nullable Object Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public Object getImage() {
        return mImage;
    }
    /**
     * Sets bit 0x2. Every object-derived view update tests this bit together with 0x4.
     */
    public void setObject(@android.support.annotation.Nullable meldatro.emaxio.feed.io.dto.HomeFeedResponseDto Object) {
        this.mObject = Object;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public meldatro.emaxio.feed.io.dto.HomeFeedResponseDto getObject() {
        return mObject;
    }

    /**
     * No observable fields are registered with the base class, so there is never a field change to
     * handle and the result is always false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Derives display values from the snapshot of mImage and mObject. Each intermediate step runs
     * only when its gating bit is set, so list access and nested reads happen only when the values
     * checked earlier make them valid.
     */
    @Override
    protected void executeBindings() {
        // Copies and clears the flags inside one lock. A setter that runs during this pass sets
        // fresh bits and schedules another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean locationShownAndVenueNameNotNull = false;
        java.util.List<meldatro.emaxio.feed.io.dto.HomeFeedResponseDto.EventDetails.Location> objectEventDetailsLocation = null;
        boolean locationNotNullAndNotEmpty = false;
        java.lang.String objectEventDetailsShortDescription = null;
        java.lang.String titleText = null;
        Object image = mImage;
        boolean objectEventDetailsTitleNotNull = false;
        java.lang.String venueText = null;
        java.lang.String firstLocationAddress = null;
        boolean objectLocationEmpty = false;
        meldatro.emaxio.feed.io.dto.HomeFeedResponseDto.EventDetails objectEventDetails = null;
        meldatro.emaxio.feed.io.dto.HomeFeedResponseDto.EventDetails.Location firstLocation = null;
        java.lang.String objectEventDetailsTitle = null;
        boolean firstLocationVenueNameNotNull = false;
        boolean objectLocationNotEmpty = false;
        meldatro.emaxio.feed.io.dto.HomeFeedResponseDto object = mObject;
        int locationVisibility = 0;
        java.lang.String firstLocationVenueName = null;
        java.lang.String venueNameAndAddress = null;
        boolean objectLocationNotNull = false;

        // Reads nested fields only when the object changed or a full invalidation is pending. A
        // null object or null eventDetails leaves location, title and description null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (object != null) {
                    // read object.eventDetails
                    objectEventDetails = object.eventDetails;
                }


                if (objectEventDetails != null) {
                    // read object.eventDetails.location
                    objectEventDetailsLocation = objectEventDetails.location;
                    // read object.eventDetails.shortDescription
                    objectEventDetailsShortDescription = objectEventDetails.shortDescription;
                    // read object.eventDetails.title
                    objectEventDetailsTitle = objectEventDetails.title;
                }


                // read object.eventDetails.location != null
                objectLocationNotNull = objectEventDetailsLocation != null;
                // read object.eventDetails.title != null
                objectEventDetailsTitleNotNull = objectEventDetailsTitle != null;
            // Bit 0x40 records that location is non-null. It gates the isEmpty call below so that
            // call never runs on a null list.
            if((dirtyFlags & 0x6L) != 0) {
                if(objectLocationNotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(objectEventDetailsTitleNotNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // Example: a null title becomes " ", and "Jazz Night" passes through unchanged.
        if ((dirtyFlags & 0x6L) != 0) {

                // read object.eventDetails.title != null ? object.eventDetails.title : " "
                titleText = objectEventDetailsTitleNotNull ? objectEventDetailsTitle : " ";
        }
        if ((dirtyFlags & 0x40L) != 0) {

                if (objectEventDetailsLocation != null) {
                    // read object.eventDetails.location.empty
                    objectLocationEmpty = objectEventDetailsLocation.isEmpty();
                }


                // read !object.eventDetails.location.empty
                objectLocationNotEmpty = !objectLocationEmpty;
        }
        // Example: a list with one entry gives true and VISIBLE. An empty or null list gives false
        // and GONE.
        if ((dirtyFlags & 0x6L) != 0) {

                // read object.eventDetails.location != null && !object.eventDetails.location.empty
                locationNotNullAndNotEmpty = objectLocationNotNull?objectLocationNotEmpty:false;
            // Bit 0x10 is set only for a non-empty list, so the get(0) below never runs on an
            // empty list.
            if((dirtyFlags & 0x6L) != 0) {
                if(locationNotNullAndNotEmpty) {
                        dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x800L;
                }
            }


                // read (object.eventDetails.location != null && !object.eventDetails.location.empty) ? View.VISIBLE : View.GONE
                locationVisibility = (locationNotNullAndNotEmpty) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x10L) != 0) {

                if (objectEventDetailsLocation != null) {
                    // read object.eventDetails.location.get(0)
                    firstLocation = objectEventDetailsLocation.get(0);
                }


                // The first entry may itself be null. In that case the venue name stays null and
                // no venue text is built.
                if (firstLocation != null) {
                    // read object.eventDetails.location.get(0).venueName
                    firstLocationVenueName = firstLocation.venueName;
                }


                // read object.eventDetails.location.get(0).venueName != null
                firstLocationVenueNameNotNull = firstLocationVenueName != null;
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // a venue text is only built when the list has a first entry with a venue name
                locationShownAndVenueNameNotNull = locationNotNullAndNotEmpty?firstLocationVenueNameNotNull:false;
            // Bit 0x400 limits building the combined venue text to the case where the first entry
            // has a non-null venue name.
            if((dirtyFlags & 0x6L) != 0) {
                if(locationShownAndVenueNameNotNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // Reads the first entry again because this block runs under its own flag. Example:
        // venueName "Hall" with address "Main St" gives "Hall , Main St". A null address is
        // concatenated as the text "null".
        if ((dirtyFlags & 0x400L) != 0) {

                if (objectEventDetailsLocation != null) {
                    // read object.eventDetails.location.get(0)
                    firstLocation = objectEventDetailsLocation.get(0);
                }


                if (firstLocation != null) {
                    // read object.eventDetails.location.get(0).address
                    firstLocationAddress = firstLocation.address;
                    // read object.eventDetails.location.get(0).venueName
                    firstLocationVenueName = firstLocation.venueName;
                }


                // read venueName + " " + ", " + address
                venueNameAndAddress = firstLocationVenueName + " " + ", " + firstLocationAddress;
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // Without a venue name the text is a single space, and both location text views
                // receive it.
                venueText = locationShownAndVenueNameNotNull ? venueNameAndAddress : " ";
        }
        // Runs when the image changed (0x1) or after invalidateAll (0x4), and hands the image
        // value to ImageBindingAdpter.loadImage for the NetworkImageView.
        if ((dirtyFlags & 0x5L) != 0) {

                ImageBindingAdpter.loadImage(this.eventBigImage, (java.lang.String) image);
        }
        // Writes every object-derived value in one step. The same venueText goes to both location
        // text views, and the same visibility goes to both the location row and the venue view.
        if ((dirtyFlags & 0x6L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.eventTitle, titleText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.eventsListItemLocation, venueText);
                this.eventsListLocationLayout.setVisibility(locationVisibility);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.eventsListViewItemVenue, venueText);
                this.eventsListViewItemVenue.setVisibility(locationVisibility);
                // The description is passed exactly as read, so a null description clears the text
                // view.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.textDescriptionShort, objectEventDetailsShortDescription);
        }
    }

    /**
     * Delegates with the default binding component.
     */
    @android.support.annotation.NonNull
    public static FragmentExternalEventDetailBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
     * binding created for it.
     */
    @android.support.annotation.NonNull
    public static FragmentExternalEventDetailBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentExternalEventDetailBinding>inflate(inflater, R.layout.fragment_external_event_detail, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentExternalEventDetailBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, then goes through bind, so the inflated root must pass bind's tag
     * check.
     */
    @android.support.annotation.NonNull
    public static FragmentExternalEventDetailBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_external_event_detail, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentExternalEventDetailBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException for any view whose tag is not this layout's root tag. This keeps
     * the slot casts in the constructor from running against another layout's views.
     */
    @android.support.annotation.NonNull
    public static FragmentExternalEventDetailBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_external_event_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentExternalEventDetailBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): image
        flag 1 (0x2L): object
        flag 2 (0x4L): null
    flag mapping end*/
}
