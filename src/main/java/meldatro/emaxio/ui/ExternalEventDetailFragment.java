/*
 * Shows one external event from the home feed. It binds the feed response to the layout, loads the
 * banner image, formats the start time and the date range, fills the venue line and builds a
 * tappable static map preview. onCreateView inflates the binding and caches the views.
 * onActivityCreated then runs displayData, which reads HomeFeedManager's shared feed response and
 * leaves the views as inflated unless that response and its eventDetails are non-null. The ticket
 * button's text and visibility come from the "enableTicket" config entry. Show-more and buy-ticket
 * clicks go to the host activity, which onAttach casts to the detail listener.
 */
package meldatro.emaxio.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.EventsDetailPagerFragment;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.MapActivity;
import com.normelor.common.BaseFragment;
import com.normelor.common.UIDataManager;
import com.normelor.utils.AppUtility;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.databinding.FragmentExternalEventDetailBinding;
import meldatro.emaxio.feed.HomeFeedManager;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ExternalEventDetailFragment extends BaseFragment {
    public static final String TAG = ExternalEventDetailFragment.class.getSimpleName();
    /**
     * Kept so displayData can bind the feed object and reach generated view fields after
     * onCreateView returns.
     */
    private FragmentExternalEventDetailBinding externalEventDetailBinding;

    private NetworkImageView mEventNetworkImageView;
    private TextView mEventTicketPrice;
    private Button mBuyTicketsButton;

    private TextView mEventTimeText;
    private TextView mEventDateText;

    private TextView mFullEventAddressText;
    private TextView mShowMoreText;
    private LinearLayout mLocationLayout;

    private TextView mEventTitleTextView;
    private TextView mEventStartDate;
    private TextView mEventVenue;

    private HtmlTextView mDescriptionHtmlTextView;

    /**
     * Assigned in onAttach from the host context; both click handlers call through it, so it must
     * be set before any click can happen.
     */
    private EventsDetailPagerFragment.EventsDetailFragmentListener mFragmentListener;


    /**
     * The argument bundle stays empty; every value shown is read from shared managers when the
     * view is bound.
     */
    public static ExternalEventDetailFragment newInstance() {
        Bundle args = new Bundle();
        ExternalEventDetailFragment fragment = new ExternalEventDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        externalEventDetailBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_external_event_detail, container, false);
        View root = externalEventDetailBinding.getRoot();
        // The view fields must be set here, because displayData, run later from onActivityCreated,
        // uses them without null checks.
        initViews(root);

        return root;
    }

    private void initViews(View view) {
        mEventNetworkImageView = (NetworkImageView) view.findViewById(R.id.event_big_image);
        mEventTicketPrice = (TextView) view.findViewById(R.id.event_price);
        mBuyTicketsButton = (Button) view.findViewById(R.id.buy_tickets_external);

        mEventDateText = (TextView) view.findViewById(R.id.events_list_view_item_date);
        mEventTimeText = (TextView) view.findViewById(R.id.events_list_view_item_time);

        mLocationLayout = (LinearLayout) view.findViewById(R.id.events_list_location_layout);
        mFullEventAddressText = (TextView) view.findViewById(R.id.events_list_item_location);
        mShowMoreText = (TextView) view.findViewById(R.id.show_more_text);

        //setting get tickets text
        if (ConfigManager.getInstance().isConfigMapNotNull("enableTicket")) {
            // The button text is read from the "enableTicket" entry when the config map holds one.
            String ticketButtonText = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").ticketButtonText;
            // When the entry's text is null or empty, the button keeps the text given in the
            // layout.
            if (ticketButtonText != null && !TextUtils.isEmpty(ticketButtonText))
                mBuyTicketsButton.setText(ticketButtonText);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so initViews has already filled every view field that
        // displayData uses.
        displayData();
    }

    private void displayData() {
        // Null when no feed response has been loaded yet; the guard below then skips all binding.
        final HomeFeedResponseDto.EventDetails eventDetails = HomeFeedManager.getInstance().mFeedResponseDto != null
                ? HomeFeedManager.getInstance().mFeedResponseDto.eventDetails : null;
        if (HomeFeedManager.getInstance().mFeedResponseDto != null && eventDetails != null) {
            externalEventDetailBinding.setObject(HomeFeedManager.getInstance().mFeedResponseDto);
            mEventNetworkImageView.setImageUrl(eventDetails.image, ImageCacheManager.getInstance(getContext()).getImageLoader());

            // The listener captures eventDetails, so a click reports the description and title of
            // the event shown at bind time.
            mShowMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFragmentListener.onShowMoreTextClicked(eventDetails.textDescription, eventDetails.title);
                }
            });

            // The buy button is shown only when the config and its "enableTicket" entry are loaded
            // and the ticket status is enabled.
            if (ConfigManager.getInstance().isConfigMapNotNull("enableTicket")
                    && "enabled".equals(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").ticketStatus)) {
                mBuyTicketsButton.setVisibility(View.VISIBLE);

                mBuyTicketsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mFragmentListener.onBuyTicketsExternalEventClicked(eventDetails.title);
                    }
                });

            } else {
                mBuyTicketsButton.setVisibility(View.GONE);
            }

            // getEventTime and getEventDate read the same shared feed response that was checked
            // for null above.
            mEventTimeText.setText(getEventTime());
            mEventDateText.setText(getEventDate(HomeFeedManager.getInstance().mFeedResponseDto.eventDetails));

            // Only the first location entry is used. With venueName "Hall A" and address "1 Main
            // St" the line reads "Hall A, 1 Main St"; a missing list or an empty address hides the
            // whole location row.
            if (eventDetails.location != null && !eventDetails.location.isEmpty() && eventDetails.location.get(0).address != null && !eventDetails.location.get(0).address.isEmpty()) {
                mFullEventAddressText.setText(eventDetails.location.get(0).venueName + ", " + eventDetails.location.get(0).address);
                Log.d(TAG, "Location/Address is NotEmpty");
            } else {
                mLocationLayout.setVisibility(View.GONE);
                Log.d(TAG, "Location/Address isEmpty");
            }

            // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as a
            // value without the leading '#'.
            if (UIDataManager.getInstance().uiColors != null && !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.headingTextColour)) {
                externalEventDetailBinding.textDescriptionShort.setTextColor(Color.parseColor(UIDataManager.getInstance().uiColors.headingTextColour));
            }
            // The map preview is set up only on this path, after the null checks on the feed
            // response have passed.
            if (externalEventDetailBinding.getRoot() != null)
                setupGoogleMapView(externalEventDetailBinding.getRoot());
        }
    }

    /**
     * Shows map_image_view only when the first location has non-empty latitude and longitude
     * strings, and hides it otherwise. The preview is centred on the joined venue, address, city,
     * state and country, carries a red marker at the coordinates, and is as wide as the screen and
     * 200dp tall.
     */
    public void setupGoogleMapView(final View view) {
        final NetworkImageView mapImageView = (NetworkImageView) view.findViewById(R.id.map_image_view);
        final List<HomeFeedResponseDto.EventDetails.Location> location = HomeFeedManager.getInstance().mFeedResponseDto.eventDetails.location;

        if (location != null && !location.isEmpty()) {

            final String lat = location.get(0).latitude;
            final String longitude = location.get(0).longitude;

            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(longitude)) {
                mapImageView.setVisibility(View.VISIBLE);
                mapImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mapIntent = new Intent(view.getContext(), MapActivity.class);
                        // The string coordinates are parsed only when the preview is tapped, so a
                        // non-numeric value throws NumberFormatException at that moment and not
                        // while binding.
                        mapIntent.putExtra("latitude", Double.valueOf(lat));
                        mapIntent.putExtra("longitude", Double.valueOf(longitude));
                        mapIntent.putExtra("venue_name", location.get(0).venueName);
                        view.getContext().startActivity(mapIntent);
                    }
                });
                // Converts 200dp to pixels for the current density; for example, a density of
                // 2.625 gives 525.
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, view.getContext().getResources().getDisplayMetrics());
                int width = getdeviceWidth(view.getContext());

                // Uri.Builder percent-encodes each parameter value, including the commas and the
                // '|' in markers. For a 1080-pixel screen with the height above, size becomes
                // "1080x525".
                String url = Uri.parse("https://maps.googleapis.com/maps/api/staticmap").buildUpon()
                        .appendQueryParameter("center", location.get(0).venueName + "," + location.get(0).address + "," + location.get(0).city + "," + location.get(0).state + "," + location.get(0).country)
                        .appendQueryParameter("zoom", "13")
                        .appendQueryParameter("size", (width + "x" + height))
                        .appendQueryParameter("maptype", "roadmap")
                        .appendQueryParameter("markers", "color:red|" + lat + "," + longitude)
                        .appendQueryParameter("key", "YOUR_GOOGLE_MAPS_API_KEY")
                        .build()
                        .toString();
                mapImageView.setImageUrl(url, ImageCacheManager.getInstance(view.getContext()).getImageLoader());
            } else {
                mapImageView.setVisibility(View.GONE);
            }
        } else {
            mapImageView.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the width of the whole default display in pixels, not the width of this fragment's
     * view.
     */
    private int getdeviceWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Parses startTime and endTime with the 24-hour pattern "kk:mm", but returns only the start in
     * 12-hour form: "21:30" becomes "09:30 PM" and then "9:30 PM". If either value fails to parse,
     * the exception is printed and an empty string is returned.
     */
    private String getEventTime() {
        String finalTimeString = "";
        String inputFormat = "kk:mm";
        String outputFormat = "hh:mm a";
        SimpleDateFormat formatter = new SimpleDateFormat(inputFormat, Locale.US);
        final HomeFeedResponseDto.EventDetails eventDetails = HomeFeedManager.getInstance().mFeedResponseDto.eventDetails;

        String startTimeString = AppUtility.getText(eventDetails.startTime);
        String endTimeString = AppUtility.getText(eventDetails.endTime);
        try {

            Date startTime = formatter.parse(startTimeString);
            Date endTime = formatter.parse(endTimeString);
            SimpleDateFormat newFormat = new SimpleDateFormat(outputFormat, Locale.US);

            if (startTime != null && endTime != null) {
                finalTimeString = removeFirstZeroFromString(newFormat.format(startTime));
            } else {
                finalTimeString = removeFirstZeroFromString(newFormat.format(startTime));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return finalTimeString;
    }

    /**
     * Reads both dates as "yyyy-MM-dd" and joins them as "dd MMM yyyy - dd MMM yyyy" in US month
     * names. If either date fails to parse, the result stays empty.
     */
    private String getEventDate(HomeFeedResponseDto.EventDetails eventDetails) {
        String finalDateString = "";
        String inputFormat = "yyyy-MM-dd";
        String outputFormat = "dd MMM yyyy";
        SimpleDateFormat formatter = new SimpleDateFormat(inputFormat, Locale.US);

        String startDateString = AppUtility.getText(eventDetails.startDate);
        String endDateString = AppUtility.getText(eventDetails.endDate);
        try {
            Date startDate = formatter.parse(startDateString);
            Date endDate = formatter.parse(endDateString);
            SimpleDateFormat newFormat = new SimpleDateFormat(outputFormat, Locale.US);
            finalDateString = newFormat.format(startDate) + " - " + newFormat.format(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return finalDateString;
    }

    /**
     * Removes at most one leading '0', so "07:05 PM" becomes "7:05 PM"; any other first character
     * leaves the string unchanged.
     */
    private String removeFirstZeroFromString(String str) {
        String newString = str;
        if (str.charAt(0) == "0".charAt(0)) {
            StringBuilder sb = new StringBuilder(str);
            sb.deleteCharAt(0);
            newString = sb.toString();
        }
        return newString;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException at attach time when the host does not implement
        // EventsDetailFragmentListener.
        mFragmentListener = (EventsDetailPagerFragment.EventsDetailFragmentListener) context;
    }

    @Override
    public void refresh() {

    }
}
