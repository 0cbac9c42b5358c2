/*
 * Binds a mixed list of home feed objects to card views in a RecyclerView, choosing a card type
 * from each item's class. getItemViewType maps the item class to a number, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder fills it from the item, the
 * HomeFeedManager singleton and the ConfigManager config. Item count and types come from
 * HomeFeedManager's list, but bound items are read from the list given to the constructor, so both
 * must hold the same entries in the same order. The event details card also runs an auto-scrolling
 * image carousel through one shared Handler, which the host can pause, resume or drop.
 */
package meldatro.emaxio.feed.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.databinding.ListItemEventDetailsCardLayoutBinding;
import meldatro.emaxio.databinding.ListItemEventUpdateCardLayoutBinding;
import meldatro.emaxio.feed.HomeFeedManager;
import meldatro.emaxio.feed.io.dto.AppFeaturesCardDto;
import meldatro.emaxio.feed.io.dto.FeedColorsDto;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;
import meldatro.emaxio.feed.io.dto.RegistrationCountCardDto;
import meldatro.emaxio.feed.io.dto.SwipeCardDto;
import meldatro.emaxio.feed.ui.customViews.ParticipantsCustomView;
import meldatro.emaxio.feed.ui.customViews.SwipingCustomLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeFeedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = HomeFeedRecyclerViewAdapter.class.getSimpleName();
    /**
     * Raw list holding items of several DTO classes plus bare ArrayList entries; onBindViewHolder
     * casts each entry according to the view type chosen for its position.
     */
    private List homeFeedItems;
    /**
     * Receives detail, ticket and navigation clicks from the cards, and is passed on to holders,
     * child adapters and custom views.
     */
    private HomeFeedFragment.FragmentCallbacks fragmentCallbacks;
    /**
     * Color settings handed to the navigation and participants holders and to the navigation menu
     * adapter.
     */
    private FeedColorsDto mFeedColorsDto;
    /**
     * Carousel auto-scroll handler; null until an event details card is bound, and null again
     * after removeCallBackMessagesFromHandler.
     */
    public Handler mHandler;
    /**
     * Supplies the child fragment manager that swipe cards use.
     */
    private final HomeFeedFragment homeFeedFragment;


    public HomeFeedRecyclerViewAdapter(List homeFeedItems, HomeFeedFragment.FragmentCallbacks fragmentCallbacks, FeedColorsDto feedColorsDto, HomeFeedFragment homeFeedFragment) {
        this.homeFeedItems = homeFeedItems;
        this.fragmentCallbacks = fragmentCallbacks;
        this.mFeedColorsDto = feedColorsDto;
        this.homeFeedFragment = homeFeedFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        ListItemEventDetailsCardLayoutBinding eventDetailsCardLayoutBinding;
        ListItemEventUpdateCardLayoutBinding eventUpdateCardLayoutBinding;
        View sponsorersCard, participantsCard, navigationCard, registrationCountCard;

        switch (viewType) {
            case 1000:
                navigationCard = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_menu_parent_layout, parent, false);
                viewHolder = new NavigationMenuViewHolder(navigationCard, mFeedColorsDto);
                break;
            case 1001:
                // Event details and update cards use data binding; the holder keeps the binding so
                // the view tree and its binding stay paired.
                eventDetailsCardLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_event_details_card_layout, parent, false);
                viewHolder = new EventDetailsViewHolder(eventDetailsCardLayoutBinding, fragmentCallbacks);
                break;
            case 1002:
                eventUpdateCardLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_event_update_card_layout, parent, false);
                viewHolder = new EventUpdatesViewHolder(eventUpdateCardLayoutBinding);
                break;
            case 1003:
                participantsCard = (View) LayoutInflater.from(parent.getContext()).inflate(R.layout.participants_parent_layout, parent, false);
                viewHolder = new ParticipantsViewHolder(participantsCard, mFeedColorsDto);
                break;
            case 1004:
                sponsorersCard = (View) LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_swipe_holder, parent, false);
                viewHolder = new SponsoreresViewHolder(sponsorersCard);
                break;
            case 1007:
                registrationCountCard = (View) LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_registration_count, parent, false);
                viewHolder = new RegisteredAttendeeViewHolder(registrationCountCard);
                break;
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        HomeFeedResponseDto.EventDetails eventDetailsItem;
        HomeFeedResponseDto.EventUpdates eventUpdatesItem;
        SwipeCardDto swipeCardDto;


        // The type is recomputed from HomeFeedManager's list, and each case casts holder to the
        // class onCreateViewHolder created for that type.
        int itemType = getItemViewType(position);
        switch (itemType) {
            case 1000:
                // The span count is parsed from a string resource, so a non-numeric value there
                // throws NumberFormatException. A new layout manager and menu adapter are built on
                // every bind, so a recycled holder always shows the current menu list.
                GridLayoutManager layoutManager = new GridLayoutManager(((NavigationMenuViewHolder) holder).itemView.getContext(), Integer.parseInt(((NavigationMenuViewHolder) holder).itemView.getResources().getString(R.string.features_card_grid_row_count)), GridLayoutManager.VERTICAL, false);
                ((NavigationMenuViewHolder) holder).recyclerViewNavMenu.setLayoutManager(layoutManager);
                NavigationMenuAdapter navigationMenuAdapter = new NavigationMenuAdapter(HomeFeedManager.getInstance().getMenutemList(((NavigationMenuViewHolder) holder).itemView.getContext()), fragmentCallbacks, mFeedColorsDto);
                ((NavigationMenuViewHolder) holder).recyclerViewNavMenu.setAdapter(navigationMenuAdapter);
                break;
            case 1001:
                eventDetailsItem = getEventDetails(position);

                // The event id comes from the config's "enableTicket" entry; without one there is
                // no event id.
                final String eventId = ConfigManager.getInstance().isConfigMapNotNull("enableTicket") ? ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").eventId : null;
                // The pager adapter gets the same event id as the holder, so page clicks and
                // button clicks report the same event.
                CarouselImageViewPagerAdapter adapter = new CarouselImageViewPagerAdapter(eventDetailsItem, fragmentCallbacks, eventId);
                ((EventDetailsViewHolder) holder).viewPager.setAdapter(adapter);

                // Dropping the old handler first lets initializeHandler build a fresh one bound to
                // this holder's pager and image list; otherwise the existing handler would keep
                // scrolling the pager it captured earlier. The immediate message starts the loop,
                // which then reschedules itself every 2000 ms.
                removeCallBackMessagesFromHandler();
                initializeHandler(((EventDetailsViewHolder) holder).viewPager, eventDetailsItem.images);
                mHandler.sendMessage(new Message());

                ((EventDetailsViewHolder) holder).setEventid(eventId);

                // The button shows the configured ticket text only when the config, its appConfig
                // and a non-empty text are all present; otherwise it falls back to the default
                // string, so a recycled holder never keeps text from an earlier bind.
                if (ConfigManager.getInstance().mEventAppConfig != null && ConfigManager.getInstance().mEventAppConfig.appConfig != null && ConfigManager.getInstance().mEventAppConfig.appConfig.ticketButtonText != null && !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.appConfig.ticketButtonText)) {
                    ((EventDetailsViewHolder) holder).viewDetails.setText(ConfigManager.getInstance().mEventAppConfig.appConfig.ticketButtonText);

                } else {
                    ((EventDetailsViewHolder) holder).viewDetails.setText(R.string.view_details_text);
                }
                break;
            case 1002:
                eventUpdatesItem = getEventUpdates(position);
                ((EventUpdatesViewHolder) holder).mListItemEventUpdateCardLayoutBinding.setObject(eventUpdatesItem);
                // The image and the link button are each shown or hidden on every bind, because
                // recycled holders would otherwise keep the visibility set for an earlier item.
                if (!TextUtils.isEmpty(eventUpdatesItem.imageUrl)) {
                    ((EventUpdatesViewHolder) holder).eventImage.setVisibility(View.VISIBLE);
                    ((EventUpdatesViewHolder) holder).eventImage.setImageUrl(eventUpdatesItem.imageUrl, ((EventUpdatesViewHolder) holder).imageLoader);
                } else {
                    ((EventUpdatesViewHolder) holder).eventImage.setVisibility(View.GONE);
                }
                // The URL is stored as a tag on the button and read by the click listener only
                // when tapped, so each bind only needs to replace the tag.
                if (!TextUtils.isEmpty(eventUpdatesItem.updateUrl)) {
                    ((EventUpdatesViewHolder) holder).notificationUrlButton.setVisibility(View.VISIBLE);
                    ((EventUpdatesViewHolder) holder).notificationUrlButton.setTag(R.id.notification_url_btn, eventUpdatesItem.updateUrl);
                } else {
                    ((EventUpdatesViewHolder) holder).notificationUrlButton.setVisibility(View.GONE);
                }
                break;
            case 1003:
                ((ParticipantsViewHolder) holder).participantsCustomView.setupParticipantViews(HomeFeedManager.getInstance().mFeedResponseDto.participantTypes);
                break;
            case 1004:
                swipeCardDto = (SwipeCardDto) homeFeedItems.get(position);
                // The swipe layout is looked up and starts its own data load for this category,
                // alias, type and duration on every bind of the card, using the fragment's child
                // fragment manager.
                SwipingCustomLayout swipingCustomLayout = (SwipingCustomLayout) ((SponsoreresViewHolder) holder).itemView.findViewById(R.id.swipe_layout_holder);
                swipingCustomLayout.downloadData(swipeCardDto.categoryId, swipeCardDto.alias, swipeCardDto.type, swipeCardDto.duration, homeFeedFragment.getChildFragmentManager(), fragmentCallbacks);
                ((SponsoreresViewHolder) holder).title.setText(swipeCardDto.alias);
                break;
            case 1007:
                RegistrationCountCardDto registrationCountCardDto = (RegistrationCountCardDto) homeFeedItems.get(position);

                // The card's DTO is overwritten from the enableTicket config entry only when both
                // count and label are non-empty; otherwise both become empty strings, so the card
                // shows blank text rather than stale values.
                if (ConfigManager.getInstance().isConfigMapNotNull("enableTicket") && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").attendeeCountText != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").attendeesCount != null && !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").attendeeCountText) && !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").attendeesCount)) {
                    registrationCountCardDto.registrationCount = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").attendeesCount;
                    registrationCountCardDto.registrationCountText = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").attendeeCountText;
                } else {
                    registrationCountCardDto.registrationCount = "";
                    registrationCountCardDto.registrationCountText = "";
                }
                ((RegisteredAttendeeViewHolder) holder).registrationCountText.setText(registrationCountCardDto.registrationCount);
                ((RegisteredAttendeeViewHolder) holder).registrationCountPlaceholderText.setText(registrationCountCardDto.registrationCountText);
                break;
        }
    }

    /**
     * Casts without a check; it is only called for positions typed 1001, as getEventUpdates is
     * only called for 1002.
     */
    private HomeFeedResponseDto.EventDetails getEventDetails(int position) {
        HomeFeedResponseDto.EventDetails eventDetails = (HomeFeedResponseDto.EventDetails) homeFeedItems.get(position);
        return eventDetails;
    }

    private HomeFeedResponseDto.EventUpdates getEventUpdates(int position) {
        HomeFeedResponseDto.EventUpdates eventUpdates = (HomeFeedResponseDto.EventUpdates) homeFeedItems.get(position);
        return eventUpdates;
    }


    private HomeFeedResponseDto.ParticipantTypes getParticipants(int position) {
        HomeFeedResponseDto.ParticipantTypes participants = (HomeFeedResponseDto.ParticipantTypes) homeFeedItems.get(position);
        return participants;
    }


    @Override
    public int getItemCount() {
        // The count comes from HomeFeedManager rather than the constructor list, so the two lists
        // must have the same size or a bind will index past the end of one of them.
        return HomeFeedManager.getInstance().getHomeFeedlistSize();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;

        // This local list shadows the field and reads the manager's list. Classes are tested in
        // this order, and an item of any other class gets 0, which neither switch matches.
        List homeFeedItems = HomeFeedManager.getInstance().homeFeedItems;
        Object item = homeFeedItems.get(position);
        if (item instanceof AppFeaturesCardDto) {
            viewType = 1000;
        } else if (item instanceof HomeFeedResponseDto.EventUpdates) {
            viewType = 1002;
        } else if (item instanceof HomeFeedResponseDto.EventDetails) {
            viewType = 1001;
        } else if (item instanceof SwipeCardDto) {
            viewType = 1004;
        } else if (item instanceof RegistrationCountCardDto) {
            viewType = 1007;
        } else if (item instanceof ArrayList) {
            viewType = 1003;
        }
        return viewType;
    }

    /**
     * Holds the grid of feature menu entries; the grid's layout manager and adapter are set at
     * bind time, not here.
     */
    public static class NavigationMenuViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerViewNavMenu;
        public TextView navigationHeaderText;
        public CardView navigationMenuCardView;



        public NavigationMenuViewHolder(View v, FeedColorsDto feedColorsDto) {
            super(v);

            recyclerViewNavMenu = (RecyclerView) v.findViewById(R.id.recycler_view_nav_menu);
            navigationHeaderText = (TextView) v.findViewById(R.id.navigation_header_text);
            navigationMenuCardView = (CardView) v.findViewById(R.id.navigation_menu_card);

            // This app id shows the header without the navigation icon
            if (735 == ConfigManager.getInstance().mEventAppConfig.appId) {
                navigationHeaderText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                // Every other app id shows the navigation icon at the left of the header text.
                navigationHeaderText.setCompoundDrawablesWithIntrinsicBounds(v.getResources().getDrawable(R.drawable.ic_navigation), null, null, null);
            }

        }
    }

    /**
     * The three click listeners are attached once and read eventId only when clicked, so setting
     * the field through setEventid on each bind is enough to retarget them.
     */
    public static class EventDetailsViewHolder extends RecyclerView.ViewHolder {
        public ViewPager viewPager;
        public Button viewDetails;
        public Button buyTickets;
        public CardView cardViewEventDetails;
        public String eventId;
        public ListItemEventDetailsCardLayoutBinding mListItemEventDetailsCardLayoutBinding;


        public EventDetailsViewHolder(ListItemEventDetailsCardLayoutBinding binding, final HomeFeedFragment.FragmentCallbacks fragmentCallbacks) {
            super(binding.getRoot());
            mListItemEventDetailsCardLayoutBinding = binding;
            viewDetails = (Button) itemView.findViewById(R.id.view_details);
            buyTickets = (Button) itemView.findViewById(R.id.buy_tickets);
            cardViewEventDetails = (CardView) itemView.findViewById(R.id.card_view_event_details);
            viewPager = (ViewPager) itemView.findViewById(R.id.view_pager);


            // Tapping the pager area and the details button both report the same details click.
            viewPager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragmentCallbacks.onViewDetailsClicked(eventId);
                }
            });


            viewDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragmentCallbacks.onViewDetailsClicked(eventId);
                }
            });


            // Reports a ticket purchase for the bound event id, which is null when the config has
            // no enableTicket entry.
            buyTickets.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragmentCallbacks.onBuyButtonClicked(eventId);

                }
            });
        }
        public void setEventid(String eventid) {
            this.eventId = eventid;
        }
    }


    /**
     * Holds the update card's optional image and link button; the image loader is fetched once per
     * holder from the shared cache manager.
     */
    public static class EventUpdatesViewHolder extends RecyclerView.ViewHolder {
        public NetworkImageView eventImage;
        public Button notificationUrlButton;
        public ImageLoader imageLoader;
        public ListItemEventUpdateCardLayoutBinding mListItemEventUpdateCardLayoutBinding;


        public EventUpdatesViewHolder(ListItemEventUpdateCardLayoutBinding binding) {
            super(binding.getRoot());
            mListItemEventUpdateCardLayoutBinding = binding;
            eventImage = (NetworkImageView) binding.getRoot().findViewById(R.id.event_updates_event_images);
            imageLoader = ImageCacheManager.getInstance(binding.getRoot().getContext()).getImageLoader();
            notificationUrlButton = (Button) binding.getRoot().findViewById(R.id.notification_url_btn);


            notificationUrlButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag key is the button's own id, the same key onBindViewHolder uses; the
                    // link opens in whatever app handles ACTION_VIEW for that URI.
                    String notificationTargetUrl = (String) view.getTag(R.id.notification_url_btn);
                    Intent internetIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(notificationTargetUrl));
                    itemView.getContext().startActivity(internetIntent);
                }
            });


        }
    }


    /**
     * Only the title is kept; the swipe layout is looked up again on each bind.
     */
    public static class SponsoreresViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public SponsoreresViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.swipe_card_header_title);
        }
    }


    public static class RegisteredAttendeeViewHolder extends RecyclerView.ViewHolder {
        TextView registrationCountText;
        TextView registrationCountPlaceholderText;

        public RegisteredAttendeeViewHolder(final View itemView) {
            super(itemView);
            registrationCountText = (TextView) itemView.findViewById(R.id.registration_count_text);
            registrationCountPlaceholderText = (TextView) itemView.findViewById(R.id.registration_placeholder_text);


            // The count label gets the participants header drawable at its left, set once per
            // holder.
            registrationCountPlaceholderText.setCompoundDrawablesWithIntrinsicBounds(itemView.getResources().getDrawable(R.drawable.participants_header_image), null, null, null);

        }

    }


    /**
     * The custom view is created empty here and receives its participant data at bind time.
     */
    public static class ParticipantsViewHolder extends RecyclerView.ViewHolder {
        ParticipantsCustomView participantsCustomView;
        TextView participantsHeaderText;

        public ParticipantsViewHolder(final View itemView, FeedColorsDto feedColorsDto) {
            super(itemView);
            participantsCustomView = (ParticipantsCustomView) itemView.findViewById(R.id.participants_customview);
            participantsHeaderText = (TextView) itemView.findViewById(R.id.participants_header_text);

            participantsHeaderText.setCompoundDrawablesWithIntrinsicBounds(itemView.getResources().getDrawable(R.drawable.participants_header_image), null, null, null);

        }
    }


    /**
     * Sets up the carousel auto-scroll handler when none exists. The callback captures the
     * ViewPager and image list passed to the call that created it. Each event-details bind first
     * clears mHandler, so the handler always drives the most recently bound pager.
     */
    private void initializeHandler(final ViewPager viewPager, final List<String> images) {
        // Declare the handler
        if (mHandler == null) {
            mHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    // Worked example with three images: current 0 goes to 1, 1 goes to 2, and 2,
                    // the last index, wraps back to 0.
                    int current = viewPager.getCurrentItem();
                    int nextItem = (current == images.size() - 1 ? 0 : current + 1);
                    // The 2.5 is truncated to 2 by longValue, then multiplied by 1000, giving a
                    // 2000 ms delay between pages.
                    Double autoScrollIntervalDouble = Double.parseDouble("2.5");
                    Long autoScrollInterval = Long.parseLong("" + autoScrollIntervalDouble.longValue());
                    autoScrollInterval = autoScrollInterval * 1000;
                    // Set the current item
                    viewPager.setCurrentItem(nextItem, true);
                    // Rescheduling goes through the field, so once pauseHandler or
                    // removeCallBackMessagesFromHandler clears the queue, no further ticks happen
                    // until the loop is started again.
                    mHandler.sendEmptyMessageDelayed(0, autoScrollInterval);
                    // Returning false lets the Handler's own handleMessage run as well, and the
                    // base Handler version does nothing.
                    return false;
                }
            });
        }
        return;
    }

    /**
     * Stops the carousel and drops the handler, so resetHandler does nothing until the next event
     * details bind creates a new one.
     */
    public void removeCallBackMessagesFromHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Stops the carousel but keeps the handler and its captured pager, so resetHandler can resume
     * the same carousel.
     */
    public void pauseHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Resumes scrolling after the same 2000 ms delay the loop uses, and does nothing once the
     * handler is dropped. Call it only after pauseHandler: each queued message schedules its own
     * follow-up, so an extra message would start a second chain of ticks.
     */
    public void resetHandler() {
        if (mHandler != null) {
            Double autoScrollIntervalDouble = Double.parseDouble("2.5");
            Long autoScrollInterval = Long.parseLong("" + autoScrollIntervalDouble.longValue());
            autoScrollInterval = autoScrollInterval * 1000;
            mHandler.sendEmptyMessageDelayed(0, autoScrollInterval);
        }
    }

}
