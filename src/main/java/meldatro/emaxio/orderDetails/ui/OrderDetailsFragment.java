/*
 * Shows one order on a single scrolling screen: order number, attendee count and total price, the
 * event's start and end date and time, the venue, and a list of ticket holders. The order number
 * arrives in the arguments bundle made by getInstance and is read in onCreateView together with
 * the view lookups, so both are ready when onActivityCreated starts the download through
 * OrderDetailsManager. On success displayData shows every section and fills it from the response;
 * on failure every section is hidden and a toast is shown. Each callback first checks
 * getActivity(), and onDetach cancels requests tagged with this fragment's TAG.
 */
package meldatro.emaxio.orderDetails.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.Event;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.Location;
import com.normelor.common.BaseFragment;
import com.normelor.utils.AppUtility;
import com.normelor.utils.Log;
import com.normelor.utils.SpaceItemDecorator;
import com.normelor.utils.Utility;
import com.normelor.utils.VolleyManager;
import com.normelor.utils.WidgetsColorUtil;

import meldatro.emaxio.R;
import meldatro.emaxio.orderDetails.OrderDetailsManager;
import meldatro.emaxio.orderDetails.dto.OrdersDetailResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Order details show in details or tickets ,attendee, order, event with recyclerview
 */
public class OrderDetailsFragment extends BaseFragment {

    private static final String TAG = OrderDetailsFragment.class.getSimpleName();
    /**
     * Order number read from the "orderNo" argument; it stays null until onCreateView has run.
     */
    String mOrderNo;
    private TextView mStartDateTimeText;
    private TextView mEndDateTimeText;
    private TextView mEventVenueLocation;
    private TextView mOrderNoTextView;
    private TextView mAttendessTextView;
    private TextView mPriceTextView;
    private ProgressBar mProgressBar;
    private LinearLayout mTimeandVenueLayout,mOrderDetailsLayout;
    private RecyclerView mRecyclerView;
    private OrderDetailsAdapter mOrderDetailsAdapter;
    private View mView1, mView2;

    /**
     * Stores the order number under "orderNo", the key extractArguments reads; the framework keeps
     * arguments when the fragment is recreated.
     */
    public static OrderDetailsFragment getInstance(String OrderNo) {
        OrderDetailsFragment orderDetailsFragment = new OrderDetailsFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString("orderNo", OrderNo);
        orderDetailsFragment.setArguments(bundle);
        return orderDetailsFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_order_details, container, false);
        initViews(view);
        extractArguments();
        return view;

    }

    //getting data from bundle

    private void extractArguments() {

        Bundle bundle = getArguments();
        mOrderNo = bundle.getString("orderNo");

    }

    //Initialize views and assign
    public void initViews(View view) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Declares that adapter changes don't change the list's own size, so RecyclerView can skip
        // re-measuring itself on item changes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new SpaceItemDecorator(2));
        mOrderNoTextView = (TextView) view.findViewById(R.id.order_no_tv);
        mAttendessTextView = (TextView) view.findViewById(R.id.attendess_tv);
        mPriceTextView = (TextView) view.findViewById(R.id.price_tv);
        mStartDateTimeText = (TextView) view.findViewById(R.id.start_datetime_text);
        mEndDateTimeText = (TextView) view.findViewById(R.id.end_datetime_text);
        mEventVenueLocation = (TextView) view.findViewById(R.id.event_venue_location);
        // The progress bar id comes from the library's resources, not from this app's R.
        mProgressBar = (ProgressBar) view.findViewById(com.normelor.R.id.progressBar);
        WidgetsColorUtil.setProgressBarTintColor(mProgressBar, getResources().getColor(R.color.accentColor));
        mTimeandVenueLayout = (LinearLayout) view.findViewById(R.id.linearLayout3);
        mOrderDetailsLayout= (LinearLayout) view.findViewById(R.id.linearLayout);
        mView1 = (View) view.findViewById(R.id.view1);
        mView2 = (View) view.findViewById(R.id.view2);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a network only a toast is shown; no request is made, and nothing in this class
        // retries later.
        if (Utility.isNetworkAvailable(getActivity())) {
            downloadOrderDetails();
        } else {
            Toast.makeText(getContext(), getContext().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT).show();
        }
    }

    // Downloads the details of the order from the server
    public void downloadOrderDetails() {
        // The listener is passed with TAG so that onDetach can cancel the request by that tag.
        OrderDetailsManager.getInstance().downloadOrderDetails(getActivity().getApplicationContext(), mOrderNo, new OrderDetailsManager.OrderDetailsListener() {
            @Override
            public void onOrderDetailsDownloaded(OrdersDetailResponse ordersDetailResponse) {
                // The response can arrive after the fragment has left its activity; in that case
                // no view is touched.
                if (getActivity() != null) {
                    displayData(ordersDetailResponse);

                }
            }

            @Override
            public void onOrderDetailsDownloadFailed(VolleyError volleyError) {
                if (getActivity() != null) {
                    Log.d("failure", "response" + volleyError);
                    // On failure all content sections and the progress bar are hidden and a
                    // message is shown.
                    mProgressBar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Unable to load order details", Toast.LENGTH_SHORT).show();
                    mRecyclerView.setVisibility(View.GONE);
                    mTimeandVenueLayout.setVisibility(View.GONE);
                    mOrderDetailsLayout.setVisibility(View.GONE);
                    mView1.setVisibility(View.GONE);
                    mView2.setVisibility(View.GONE);
                }
            }
        }, TAG);
    }

    // when data is ready then hit this method
    public void displayData(OrdersDetailResponse response) {
        mProgressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mTimeandVenueLayout.setVisibility(View.VISIBLE);
        mOrderDetailsLayout.setVisibility(View.VISIBLE);
        mView1.setVisibility(View.VISIBLE);
        mView2.setVisibility(View.VISIBLE);
        // A new adapter is built from each response, so the list shows the ticket holders of the
        // latest download.
        mOrderDetailsAdapter = new OrderDetailsAdapter(response);
        mRecyclerView.setAdapter(mOrderDetailsAdapter);
        mOrderNoTextView.setText(response.getOrders().getOrderNo());
        // The count is the number of ticket holders, e.g. three holders give "Attendees : 3".
        mAttendessTextView.setText("Attendees :" + " " + response.getOrders().getTicketHolder().size());
        // The total is shown only for a non-empty ticket cost; otherwise the price view is hidden.
        if(!TextUtils.isEmpty(response.getOrders().getTicketCost())) {
            mPriceTextView.setText("Total :" + " " + getPriceAndCurrency(response.getEventDetails().getCurrency(), response.getOrders().getTicketCost()));
        } else {
            mPriceTextView.setVisibility(View.GONE);
        }
        String startDateTime = formateDateAndTime(response.getEventDetails().getStartDate(), response.getEventDetails().getStartTime());
        if(startDateTime.isEmpty()) {
            mStartDateTimeText.setVisibility(View.GONE);
        } else {
            mStartDateTimeText.setText(startDateTime);
        }

        // The start text is set again, this time in the long form from getStartEventDateTime with
        // " to" appended, so it reads as the start of a range whose end is set on the next line.
        mStartDateTimeText.setText(getStartEventDateTime(response.getEventDetails()) + " to");
        mEndDateTimeText.setText(getEndEventDateTime(response.getEventDetails()));
        mEventVenueLocation.setText(getFullAddress(response.getEventDetails()));
        // With no locations the venue line is hidden; otherwise its text becomes the first
        // location's address alone, in place of the full address set just above.
        if( response.getEventDetails().getLocation().size() == 0) {
            mEventVenueLocation.setVisibility(View.GONE);
        } else {
            mEventVenueLocation.setText(response.getEventDetails().getLocation().get(0).getAddress());

        }
    }

    @Override
    public void refresh() {

    }

    // function to show currency
    private String getPriceAndCurrency(String currency, String priceValue) {
        // Formats priceValue for the currency code. "INR" uses the rupess string resource with the
        // price as its argument, and "USD" gives "$ " before the price. Any other code is written
        // before the price with a space, e.g. "EUR" gives "EUR " plus the price text.
        String secondLowestPrice = AppUtility.getText(priceValue);
        String price;
        switch (currency) {
            case "INR":
                price = getActivity().getResources().getString(R.string.rupess, secondLowestPrice);
                break;
            case "USD":
                price = "$" + " " + secondLowestPrice;
                break;
            default:
                price = currency + " " + secondLowestPrice;
                break;
        }
        return price;
    }

    // Getting start event date and time

    private String getStartEventDateTime(Event eventDetail) {
        // Turns the event's yyyy-MM-dd start date into the full weekday name, two-digit day, short
        // month name and four-digit year, then adds the HH:mm start time as a 12-hour time with
        // AM/PM, e.g. 18:30 becomes "06:30 PM". A part that fails to parse stays empty, so the
        // result can be just the date and a trailing space. Names and markers follow the device's
        // default locale.
        SimpleDateFormat formatter, formatter1, newFormat;
        String startDateString, startTimeString, inputDateFormat = "yyyy-MM-dd", outputDateFormat = "EEEE, dd MMM, yyyy", finalDateString = "";
        String inputTimeFormat = "HH:mm", outputTimeFormat = "hh:mm a", finalTimeString = "";

        formatter = new SimpleDateFormat(inputDateFormat);
        startDateString = AppUtility.getText(eventDetail.getStartDate());
        try {
            Date startDate = formatter.parse(startDateString);
            newFormat = new SimpleDateFormat(outputDateFormat);
            finalDateString = newFormat.format(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        formatter1 = new SimpleDateFormat(inputTimeFormat);
        startTimeString = AppUtility.getText(eventDetail.getStartTime());
        try {
            Date startTime = formatter1.parse(startTimeString);
            newFormat = new SimpleDateFormat(outputTimeFormat);
            finalTimeString = newFormat.format(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return finalDateString + " " + finalTimeString;
    }

    // Formats a date and a time; a part that can't be parsed stays empty
    private String formateDateAndTime(String inputDateStr, String inputTimeStr) {
        // Unlike the start and end helpers, any exception, not only ParseException, leaves that
        // part empty, and nothing is logged.
        SimpleDateFormat formatter, timeFormatter, newFormat;
        String inputDateFormat = "yyyy-MM-dd", outputDateFormat = "E, MMM dd YYYY", finalDateString = "";
        String inputTimeFormat = "HH:mm", outputTimeFormat = "hh:mm a", finalTimeString = "";

        formatter = new SimpleDateFormat(inputDateFormat);
        try {
            Date inputDate = formatter.parse(inputDateStr);
            newFormat = new SimpleDateFormat(outputDateFormat);
            finalDateString = newFormat.format(inputDate);
        } catch (Exception e) {
        }

        timeFormatter = new SimpleDateFormat(inputTimeFormat);
        try {
            Date inputTime = timeFormatter.parse(inputTimeStr);
            newFormat = new SimpleDateFormat(outputTimeFormat);
            finalTimeString = newFormat.format(inputTime);
        } catch (Exception e) {
        }
        return finalDateString + " " + finalTimeString;
    }

    private String getEndEventDateTime(Event eventDetail) {
        // Same steps as getStartEventDateTime, applied to the event's end date and end time.
        SimpleDateFormat formatter, formatter1, newFormat;
        String startDateString, startTimeString, inputDateFormat = "yyyy-MM-dd", outputDateFormat = "EEEE, dd MMM, yyyy", finalDateString = "";
        String inputTimeFormat = "HH:mm", outputTimeFormat = "hh:mm a", finalTimeString = "";

        formatter = new SimpleDateFormat(inputDateFormat);
        startDateString = AppUtility.getText(eventDetail.getEndDate());
        try {
            Date startDate = formatter.parse(startDateString);
            newFormat = new SimpleDateFormat(outputDateFormat);
            finalDateString = newFormat.format(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        formatter1 = new SimpleDateFormat(inputTimeFormat);
        startTimeString = AppUtility.getText(eventDetail.getEndTime());
        try {
            Date startTime = formatter1.parse(startTimeString);
            newFormat = new SimpleDateFormat(outputTimeFormat);
            finalTimeString = newFormat.format(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return finalDateString + " " + finalTimeString;
    }

    // Builds the full venue address from the first location

    private String getFullAddress(Event eventDetail) {
        // Each non-null part is added with ", " after it, except the zip code; with only venue V
        // and state S the result is "V, S, ". A null or empty location list gives an empty string.
        String fulladdress = "";
        if (eventDetail.getLocation() != null && eventDetail.getLocation().size() > 0) {
            Location location = eventDetail.getLocation().get(0);

            if (location.getVenueName() != null)
                fulladdress = location.getVenueName() + ", ";
            if (location.getAddress() != null)
                fulladdress = fulladdress + location.getAddress() + ", ";
            if (location.getState() != null)
                fulladdress = fulladdress + location.getState() + ", ";
            if (location.getCountry() != null)
                fulladdress = fulladdress + location.getCountry() + ", ";
            if (location.getZipcode() != null)
                fulladdress = fulladdress + location.getZipcode();

        }

        return fulladdress;

    }

    //To free the memory and avoid memory leak
    @Override
    public void onDetach() {
        // Drops the list and adapter references before the fragment leaves the activity.
        mRecyclerView = null;
        mOrderDetailsAdapter = null;
        super.onDetach();
        // Cancels through VolleyManager any queued request tagged with this fragment's TAG, the
        // tag given in downloadOrderDetails.
        if (getActivity() != null)
            VolleyManager.getInstance(getActivity()).cancelRequest(TAG);

    }
}
