/*
 * Shows the navigation menu as a RecyclerView list, one row per configuration entry, each with a
 * feature title and an icon. Binding reads the event app config held by the ConfigManager
 * singleton. That config sets the icon style (multicolour or single line) and the tint colour, and
 * through eventConfigMap it supplies per-type icons and URLs. Each bound row keeps its entry as
 * the view tag, and a tap reads that tag back, turns it into an EmaxioSidePanel and hands it to
 * the fragment callbacks. The icon comes from the row key, then for some keys the row type, then
 * for web views and images a configured iconType.
 */
package meldatro.emaxio.feed.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.normelor.common_dto.EmaxioSidePanel;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;
import meldatro.emaxio.feed.io.dto.FeedColorsDto;

import java.util.List;

/**
 * Declared over the base ViewHolder type, so every bind casts the holder to MenuViewHolder;
 * onCreateViewHolder only ever creates that class, so the cast holds.
 */
public class NavigationMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = NavigationMenuAdapter.class.getSimpleName();
    /**
     * Typed as a list of unknown elements, yet each element is cast to EcConfig.NavigationMenu
     * when its row is bound, so any other element type throws ClassCastException on that row. The
     * reference is kept as passed, and its size at each call is the row count.
     */
    private List<?> mMenuItemDtoList;
    /**
     * Passed to each MenuViewHolder; a tapped row reports through it.
     */
    private HomeFeedFragment.FragmentCallbacks mFragmentCallbacks;
    private FeedColorsDto mFeedColorsDto;

    public NavigationMenuAdapter(final List<?> menuItemDtoList, HomeFeedFragment.FragmentCallbacks fragmentCallbacks, FeedColorsDto feedColorsDto) {
        mMenuItemDtoList = menuItemDtoList;
        mFragmentCallbacks = fragmentCallbacks;
        mFeedColorsDto = feedColorsDto;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout's own parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_menu_item_layout, parent, false);
        MenuViewHolder menuViewHolder = new MenuViewHolder(view, mFragmentCallbacks, mFeedColorsDto);
        return menuViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The position indexes the list directly. This same entry is stored as the row tag at the
        // end of the bind, and the click listener reads it back at tap time, so a recycled row
        // reports the item it shows now.
        EcConfig.NavigationMenu itemDto = (EcConfig.NavigationMenu) mMenuItemDtoList.get(position);
        ((MenuViewHolder) holder).menuTitle.setText(ConfigManager.getInstance().getAppFeaturesName(itemDto));
        ((MenuViewHolder) holder).menuIcon.setImageDrawable(getRsourImageId(itemDto, position, ((MenuViewHolder) holder).itemView.getContext()));

        // In single-line style the icon is tinted with lineIconColor using SRC_ATOP, which keeps
        // the icon's shape and paints its pixels in that colour; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse. Otherwise the filter is cleared
        // so a reused view shows the drawable's own colours.
        if ("singleLine".equals(ConfigManager.getInstance().mEventAppConfig.imageType)) {
            ((MenuViewHolder) holder).menuIcon.setColorFilter(
                    Color.parseColor(ConfigManager.getInstance().mEventAppConfig.lineIconColor), PorterDuff.Mode.SRC_ATOP);
        } else {
            ((MenuViewHolder) holder).menuIcon.setColorFilter(null);
        }
        ((MenuViewHolder) holder).itemView.setTag(itemDto);

    }

    /**
     * Picks the row icon from the style, then the entry key, and for some keys the entry type or a
     * configured iconType. Every case in both style branches returns, so no case falls through
     * into the next. Keys and types are matched exactly, case included, and a null key or type
     * reaching a switch throws NullPointerException.
     */
    private Drawable getRsourImageId(EcConfig.NavigationMenu itemDto, int position, Context context) {
        // Any configured style other than exactly "singleLine", null included, falls back to
        // multicolour; for example "SingleLine" gives multicolour icons.
        String imageType = "multiColour";
        if ("singleLine".equals(ConfigManager.getInstance().mEventAppConfig.imageType)) {
            imageType = ConfigManager.getInstance().mEventAppConfig.imageType;
        }
        Log.d("== ", "==" + imageType);
        // Stays -1 when the participant type matches no case, which sends the second switch to its
        // default icon.
        int selectedNumber = -1;
        switch (imageType) {
            case "multiColour":
                // Multicolour keys map straight to icons, and some share one: "awards" uses the
                // contact icon, "tnc" the Facebook icon, "videos" and "photos" the media icon.
                // Unknown keys get the feed icon.
                switch (itemDto.key) {
                    case "facebookPage":
                        return context.getResources().getDrawable(R.drawable.ic_facebook);
                    case "facebook-feed":
                        return context.getResources().getDrawable(R.drawable.ic_facebook);
                    case "twitter":
                        return context.getResources().getDrawable(R.drawable.ic_twitter_new);
                    case "twitterSearchFeed":
                        return context.getResources().getDrawable(R.drawable.ic_twitter_new);
                    case "feed":
                        return context.getResources().getDrawable(R.drawable.ic_feed);
                    case "agenda":
                        return context.getResources().getDrawable(R.drawable.ic_agenda);
                    case "contact":
                        return context.getResources().getDrawable(R.drawable.ic_contact);
                    case "awards":
                        return context.getResources().getDrawable(R.drawable.ic_contact);
                    case "venue":
                        return context.getResources().getDrawable(R.drawable.ic_venue);
                    case "tnc":
                        return context.getResources().getDrawable(R.drawable.ic_facebook);
                    case "sponsors":
                        return context.getResources().getDrawable(R.drawable.ic_sponsors);
                    case "gamification":
                        return context.getResources().getDrawable(R.drawable.ic_gamification);
                    case "register":
                        return context.getResources().getDrawable(R.drawable.ic_register);
                    case "survey":
                        return context.getResources().getDrawable(R.drawable.ic_survey_multicolor);
                    // Participant types are mapped first to a number, then the number to an icon.
                    // Names are case-sensitive: "artists" and "exhibitors" are lowercase while the
                    // others are capitalised, so "Artists" stays -1 and gets the default. Example:
                    // "Moderators" maps to 5, which returns the exhibitor icon.
                    case "participantType":

                        String type = itemDto.type;
                        switch (type) {
                            case "Admins":
                                selectedNumber = 0;
                                break;
                            case "artists":
                                selectedNumber = 1;
                                break;
                            case "Attendees":
                                selectedNumber = 2;
                                break;
                            case "Coordinators":
                                selectedNumber = 3;
                                break;
                            case "exhibitors":
                                selectedNumber = 4;
                                break;
                            case "Moderators":
                                selectedNumber = 5;
                                break;
                            case "Speakers":
                                selectedNumber = 6;
                                break;
                            case "Sponsors":
                                selectedNumber = 7;
                                break;
                            case "Volunteers":
                                selectedNumber = 8;
                                break;
                        }
                        // Example: "Volunteers" gives 8 and the volunteer icon. "participants" is
                        // not listed in this branch, so it stays -1 and reaches the default
                        // participants icon.
                        switch (selectedNumber) {
                            case 0:
                                return context.getResources().getDrawable(R.drawable.ic_admin);
                            case 1:
                                return context.getResources().getDrawable(R.drawable.ic_artist);
                            case 2:
                                return context.getResources().getDrawable(R.drawable.ic_participants);
                            case 3:
                                return context.getResources().getDrawable(R.drawable.ic_coordinator);
                            case 4:
                                return context.getResources().getDrawable(R.drawable.ic_exhibitor);
                            case 5:
                                return context.getResources().getDrawable(R.drawable.ic_exhibitor);
                            case 6:
                                return context.getResources().getDrawable(R.drawable.ic_speakers);
                            case 7:
                                return context.getResources().getDrawable(R.drawable.ic_sponsors);
                            case 8:
                                return context.getResources().getDrawable(R.drawable.ic_volunteer);
                            default:
                                return context.getResources().getDrawable(R.drawable.ic_participants);
                        }
                    case "webViews":
                        String feature_type = itemDto.type;
                        // eventConfigMap.get returns null when no entry exists for the type. In
                        // that case no iconType is read and the fixed icon below is used.
                        EcConfig.EventConfig webViewConfig = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(feature_type);
                        String iconType = webViewConfig != null ? webViewConfig.iconType : null;
                        Log.d(TAG, "Feature Type:== " + feature_type);
                        Log.d(TAG, "Icon Type:== " + iconType);
                        // A non-empty configured iconType is resolved by getDrawableIconType,
                        // which itself returns the terms-and-conditions icon for names it does not
                        // list. An empty or absent iconType gives that same icon through the
                        // switch below.
                        if (iconType != null && !TextUtils.isEmpty(iconType)) {
                          return getDrawableIconType(context, iconType);
                        } else {
                            // The switch has only a default, so every type gets the same icon
                            // here, but switching on a null type still throws
                            // NullPointerException.
                            switch (feature_type) {
                                default:
                                    return context.getResources().getDrawable(R.drawable.ic_terms_condition);
                            }

                        }

                    // Image entries use the same eventConfigMap lookup as web views, but an entry
                    // with no usable iconType gets the media icon.
                    case "images":
                        String mediaFeatureType = itemDto.type;
                        EcConfig.EventConfig mediaConfig = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(mediaFeatureType);
                        String mediaIconType = mediaConfig != null ? mediaConfig.iconType : null;
                        if (mediaIconType != null && !TextUtils.isEmpty(mediaIconType)) {
                            return getDrawableIconType(context, mediaIconType);
                        } else {
                            switch (mediaFeatureType) {
                                default:
                                    return context.getResources().getDrawable(R.drawable.ic_media);
                            }

                        }
                    case "videos":
                        return context.getResources().getDrawable(R.drawable.ic_media);
                    case "photos":
                        return context.getResources().getDrawable(R.drawable.ic_media);
                    case "mySessions":
                        return context.getResources().getDrawable(R.drawable.ic_agenda);
                    case "favouriteSessions":
                        return context.getResources().getDrawable(R.drawable.ic_agenda);
                    case "chat":
                        return context.getResources().getDrawable(R.drawable.ic_chat);
                    case "updates":
                        return context.getResources().getDrawable(R.drawable.ic_updates);
                    default:
                        return context.getResources().getDrawable(R.drawable.ic_feed);
                }
            // Single-line style lists keys that multicolour does not, such as "registration",
            // "instagram", "idea" and "questions". It sends unknown keys to the single-line
            // participants icon instead of the feed icon.
            case "singleLine":
                switch (itemDto.key) {
                    // Both Facebook keys share one icon by stacking the case labels.
                    case "facebookPage":
                    case "facebook-feed":
                        Log.d(TAG, itemDto.key + "");
                        return context.getResources().getDrawable(R.drawable.ic_fb_line);
                    case "twitter":
                        return context.getResources().getDrawable(R.drawable.ic_twitter_single_line);
                    case "twitterSearchFeed":
                        return context.getResources().getDrawable(R.drawable.ic_twitter_single_line);
                    case "feed":
                        return context.getResources().getDrawable(R.drawable.ic_feed_single_line);
                    case "agenda":
                        return context.getResources().getDrawable(R.drawable.ic_agenda_single_line);
                    case "tnc":
                        return context.getResources().getDrawable(R.drawable.ic_terms_condition_single_line);
                    case "sponsors":
                        return context.getResources().getDrawable(R.drawable.ic_sponsors_single_line);
                    case "register":
                        return context.getResources().getDrawable(R.drawable.ic_registration_single_line);
                    case "registration":
                        return context.getResources().getDrawable(R.drawable.ic_registration_single_line);
                    // Same mapping as the multicolour branch, plus "participants" as 9. Types 2
                    // and 9 and any unmatched type all give the single-line participants icon.
                    case "participantType":
                        String singleLineType = itemDto.type;
                        switch (singleLineType) {
                            case "Admins":
                                selectedNumber = 0;
                                break;
                            case "artists":
                                selectedNumber = 1;
                                break;
                            case "Attendees":
                                selectedNumber = 2;
                                break;
                            case "Coordinators":
                                selectedNumber = 3;
                                break;
                            case "exhibitors":
                                selectedNumber = 4;
                                break;
                            case "Moderators":
                                selectedNumber = 5;
                                break;
                            case "Speakers":
                                selectedNumber = 6;
                                break;
                            case "Sponsors":
                                selectedNumber = 7;
                                break;
                            case "Volunteers":
                                selectedNumber = 8;
                                break;
                            case "participants":
                                selectedNumber = 9;
                                break;
                        }
                        switch (selectedNumber) {
                            case 0:
                                return context.getResources().getDrawable(R.drawable.ic_admin_single_line);
                            case 1:
                                return context.getResources().getDrawable(R.drawable.ic_artist_single_line);
                            case 2:
                                return context.getResources().getDrawable(R.drawable.ic_participants_single_line);
                            case 3:
                                return context.getResources().getDrawable(R.drawable.ic_coordinator_single_line);
                            case 4:
                                return context.getResources().getDrawable(R.drawable.ic_exhibitor_single_line);
                            case 5:
                                return context.getResources().getDrawable(R.drawable.ic_exhibitor_single_line);
                            case 6:
                                return context.getResources().getDrawable(R.drawable.ic_speakers_single_line);
                            case 7:
                                return context.getResources().getDrawable(R.drawable.ic_sponsors_single_line);
                            case 8:
                                return context.getResources().getDrawable(R.drawable.ic_volunteer_single_line);
                            case 9:
                                return context.getResources().getDrawable(R.drawable.ic_participants_single_line);
                            default:
                                return context.getResources().getDrawable(R.drawable.ic_participants_single_line);
                        }

                    case "images":
                        return context.getResources().getDrawable(R.drawable.ic_gallery_single_line);
                    case "photos":
                        return context.getResources().getDrawable(R.drawable.ic_gallery_single_line);
                    case "videos":
                        return context.getResources().getDrawable(R.drawable.ic_gallery_single_line);
                    // Follows the multicolour web-view case, but falls back to the single-line
                    // feed icon. A configured iconType still goes through getDrawableIconType,
                    // which returns the same drawables for both styles, and onBindViewHolder then
                    // tints that icon with lineIconColor.
                    case "webViews":
                        String feature_type = itemDto.type;
                        // As in the multicolour branch, a type without an eventConfigMap entry
                        // gets the fixed icon below.
                        EcConfig.EventConfig singleLineConfig = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(feature_type);
                        String icon_type = singleLineConfig != null ? singleLineConfig.iconType : null;
                        if (icon_type != null && !TextUtils.isEmpty(icon_type)) {
                            return getDrawableIconType(context, icon_type);
                        } else {
                            switch (feature_type) {
                                default:
                                    return context.getResources().getDrawable(R.drawable.ic_feed_single_line);
                            }
                        }

                    case "mySessions":
                        return context.getResources().getDrawable(R.drawable.ic_my_session_single_line);
                    case "favouriteSessions":
                        return context.getResources().getDrawable(R.drawable.ic_favorite_single_line);
                    case "contact":
                        return context.getResources().getDrawable(R.drawable.ic_contact_single_line);
                    case "awards":
                        return context.getResources().getDrawable(R.drawable.ic_contact_single_line);
                    case "venue":
                        return context.getResources().getDrawable(R.drawable.ic_venue_single_line);
                    case "chat":
                        return context.getResources().getDrawable(R.drawable.ic_chat_single_line);
                    case "instagram":
                        return context.getResources().getDrawable(R.drawable.ic_instagram_line_icon);
                    case "updates":
                        return context.getResources().getDrawable(R.drawable.ic_feed_single_line);
                    case "idea":
                        return context.getResources().getDrawable(R.drawable.ic_idea);
                    case "survey":
                        return context.getResources().getDrawable(R.drawable.ic_feedback);
                    case "questions":
                        return context.getResources().getDrawable(R.drawable.ic_question);

                    // Unknown single-line keys get the participants icon; "gamification", for
                    // example, is listed only in the multicolour branch.
                    default:
                        return context.getResources().getDrawable(R.drawable.ic_participants_single_line);

                }
            default:
                return context.getResources().getDrawable(R.drawable.ic_participants_single_line);
        }

    }

    /**
     * Maps a configured iconType name to a drawable, whatever the icon style. Names are matched
     * exactly, so any other name, "Contact" for example, gives the terms-and-conditions icon. The
     * "contact_us" and "contact" cases store the drawable and break to the final return, while
     * every other case returns directly.
     */
    private Drawable getDrawableIconType(Context context, String iconType) {
        Drawable yourDrawable =null;
        switch (iconType) {
            case "contact_us":
                 yourDrawable = context.getResources().getDrawable(R.drawable.ic_contact);
                 break;
            case "contact":
                yourDrawable = context.getResources().getDrawable(R.drawable.ic_contact);
                break;
            case "webview":
                return context.getResources().getDrawable(R.drawable.ic_terms_condition);
            case "facebook-feed":
                return context.getResources().getDrawable(R.drawable.ic_facebook);
            case "panelist":
                return context.getResources().getDrawable(R.drawable.ic_participants);
            case "chat":
                return context.getResources().getDrawable(R.drawable.ic_chat);
            case "agenda":
                return context.getResources().getDrawable(R.drawable.ic_agenda);
            case "venue":
                return context.getResources().getDrawable(R.drawable.ic_venue_single_line);
            case "updates":
                return context.getResources().getDrawable(R.drawable.ic_updates);
            case "partners":
                return context.getResources().getDrawable(R.drawable.ic_participants);
            case "sponsors":
                return context.getResources().getDrawable(R.drawable.ic_sponsor_1);
            case "about":
                return context.getResources().getDrawable(R.drawable.ic_about);
            case "webviews":
                return context.getResources().getDrawable(R.drawable.ic_webview_single_line);
            case "designManthan":
                return context.getResources().getDrawable(R.drawable.ic_design_manthan);
            case "dTalks":
                return context.getResources().getDrawable(R.drawable.ic_d_talks);

            case "architectureDesign":
                return context.getResources().getDrawable(R.drawable.ic_architecture_ideas);
            case "designArena":
                return context.getResources().getDrawable(R.drawable.ic_design_arena);
            case "expressions":
                return context.getResources().getDrawable(R.drawable.ic_expressions);
            case "imageGallery":
                return context.getResources().getDrawable(R.drawable.ic_gallery);

            case "gamification_new":
                return context.getResources().getDrawable(R.drawable.ic_gamification);
            default:
                return context.getResources().getDrawable(R.drawable.ic_terms_condition);
        }
        // Reached only from the two contact cases, which set yourDrawable before breaking.
        return yourDrawable;
    }


    @Override
    public int getItemCount() {
        // The row count is the list's current size; a null list throws here.
        return mMenuItemDtoList.size();
    }


    /**
     * Holds the title and icon views found once per inflated row, so each bind only sets their
     * contents.
     */
    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        TextView menuTitle;
        ImageView menuIcon;
        HomeFeedFragment.FragmentCallbacks mFragmentCallbacks;


        /**
         * The layout must contain menu_title and menu_ic; if either is missing, findViewById
         * returns null and the first bind throws.
         */
        public MenuViewHolder(final View itemView, HomeFeedFragment.FragmentCallbacks fragmentCallbacks, FeedColorsDto feedColorsDto) {
            super(itemView);

            mFragmentCallbacks = fragmentCallbacks;
            menuTitle = (TextView) itemView.findViewById(R.id.menu_title);
            menuIcon = (ImageView) itemView.findViewById(R.id.menu_ic);

            // The listener is set once per holder, not per bind, so it reads the row's current tag
            // at tap time instead of capturing an item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EmaxioSidePanel data = null;
                    Object tagObj = itemView.getTag();
                    // An EmaxioSidePanel tag is passed on as is, and a NavigationMenu tag is
                    // copied into a new EmaxioSidePanel. Any other tag, or none, leaves data null
                    // and the callback receives null.
                    if (tagObj instanceof EmaxioSidePanel) {

                        data = (EmaxioSidePanel) tagObj;

                    } else if (tagObj instanceof EcConfig.NavigationMenu) {
                        EcConfig.NavigationMenu temp = (EcConfig.NavigationMenu) tagObj;
                        data = new EmaxioSidePanel();
                        data.key = temp.key;
                        data.type = temp.type;

                        // The URL comes from eventConfigMap keyed by the entry type; when that
                        // type has no entry, url keeps the new object's default.
                        EcConfig.EventConfig eventConfig = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(temp.type);
                        if (eventConfig!=null){
                            data.url=eventConfig.url;
                        }

                    }
                    // Runs on every tap; a null mFragmentCallbacks throws NullPointerException
                    // here.
                    mFragmentCallbacks.onNavigationMenuItemClick(data);

                }
            });
        }
    }
}
