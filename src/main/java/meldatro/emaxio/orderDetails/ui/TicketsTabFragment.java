/*
 * Fills a tab with an order's event details, read from the response that OrderDetailsManager
 * already holds. It shows the event title, the order ID, the start and end times and dates, the
 * first location's address and the attendee count, and lists the order through
 * OrderDetailsAdapter. The lifecycle matches the sessions tab: getInstance stores the order
 * number, onCreateView wires the views and reads the argument, onActivityCreated fills them, and
 * onDetach cancels requests tagged with the class name. Four helpers parse the date and time
 * strings with a fixed input pattern and reformat them, returning an empty string when parsing
 * fails.
 */
package meldatro.emaxio.orderDetails.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldatro.meldatro_eventslisting_sdk.events.dto.Event;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.Location;
import com.normelor.common.BaseFragment;
import com.normelor.utils.AppUtility;
import com.normelor.utils.SpaceItemDecorator;
import com.normelor.utils.VolleyManager;
import com.normelor.utils.WidgetsColorUtil;

import meldatro.emaxio.R;
import meldatro.emaxio.orderDetails.OrderDetailsManager;
import meldatro.emaxio.orderDetails.dto.OrdersDetailResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Tab showing the event and ticket details of an order.
 */
public class TicketsTabFragment extends BaseFragment {

    private static final String TAG = TicketsTabFragment.class.getSimpleName();
    private TextView mEventName, mOrderId, mEventTime, mEventDate, mEventVenue, mAttendeeNo;
    private ProgressBar mProgressBar;
    private RecyclerView mRecyclerView;
    private OrderDetailsAdapter mOrderDetailsAdapter;
    /**
     * This holds the order number read from the arguments, shown after "Order ID: ". It stays null
     * if no arguments were set.
     */
    public String mOrderNo;

    public static TicketsTabFragment getInstance(String OrderNo) {
        TicketsTabFragment orderDetailsFragment = new TicketsTabFragment();
        Bundle data = new Bundle(1);
        data.putString("orderNo", OrderNo);
        orderDetailsFragment.setArguments(data);
        return orderDetailsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ticket_details, container, false);
        initViews(view);
        extractArguments();
        return view;

    }

    /**
     * If there are no arguments, mOrderNo stays null, and string concatenation then shows "Order
     * ID: null".
     */
    private void extractArguments() {
        Bundle inBundle = getArguments();
        if (inBundle != null) {
            mOrderNo = inBundle.getString("orderNo");

        }
    }

    public void initViews(View view) {

        mEventName = (TextView) view.findViewById(R.id.event_name);
        mOrderId = (TextView) view.findViewById(R.id.order_no_text);
        mEventTime = (TextView) view.findViewById(R.id.event_time);
        mEventDate = (TextView) view.findViewById(R.id.event_date);
        mEventVenue = (TextView) view.findViewById(R.id.event_venue);
        mAttendeeNo = (TextView) view.findViewById(R.id.attendee_no);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.ticket_recyclerView);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new SpaceItemDecorator(2));

        mProgressBar = (ProgressBar)view.findViewById(com.normelor.R.id.progressBar);
        WidgetsColorUtil.setProgressBarTintColor(mProgressBar, getResources().getColor(R.color.accentColor));

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after the views and the order number are set up in onCreateView, which
        // setUpViewWithValues depends on.
        setUpViewWithValues();
    }

    @Override
    public void refresh() {

    }

    /**
     * It reads the cached response and needs getEventDetails(), getOrders() and getTicketHolder()
     * to be non-null, or it throws NullPointerException. Locations are the only part it checks for
     * being missing.
     */
    public void setUpViewWithValues() {
        mProgressBar.setVisibility(View.GONE);

        OrdersDetailResponse ordersDetailResponse = OrderDetailsManager.getInstance().mOrdersDetailResponse;


        mEventName.setText(ordersDetailResponse.getEventDetails().getTitle());
        mOrderId.setText("Order ID: " + mOrderNo);
        // Both times go from 24-hour to 12-hour form, so "18:30" and "21:00" show as "06:30 PM -
        // 09:00 PM" in an English locale. A value that fails to parse leaves its side empty, as in
        // " - 09:00 PM".
        mEventTime.setText(getStartEventTime(ordersDetailResponse.getEventDetails()) + " - " + getEndEventTime(ordersDetailResponse.getEventDetails()));
        // Each date goes from year-month-day digits to the day, the short month name and the year,
        // using the default locale.
        mEventDate.setText(getStartEventDate(ordersDetailResponse.getEventDetails()) + " - " + getEndEventDate(ordersDetailResponse.getEventDetails()));
        // The address is built from the first location only. The venue view is hidden when the
        // list is null or empty, which also keeps getFullAddress from calling get(0) on an empty
        // list.
        if (ordersDetailResponse.getEventDetails().getLocation() != null &&
                ordersDetailResponse.getEventDetails().getLocation().size() > 0) {
            mEventVenue.setText(getFullAddress(ordersDetailResponse.getEventDetails().getLocation()));
        } else {
            mEventVenue.setVisibility(View.GONE);
        }
        // The attendee count is the number of ticket holders in the order.
        mAttendeeNo.setText(Integer.toString(ordersDetailResponse.getOrders().getTicketHolder().size()));
        mRecyclerView.setVisibility(View.VISIBLE);
        mOrderDetailsAdapter = new OrderDetailsAdapter(ordersDetailResponse);
        mRecyclerView.setAdapter(mOrderDetailsAdapter);
    }

    /**
     * Parsing and formatting both use the default time zone, so the calendar day does not shift. A
     * ParseException is printed, and the empty initial value is returned.
     */
    private String getStartEventDate(Event eventDetail) {
        String inputFormat = "yyyy-MM-dd";
        String outputFormat = "dd MMM yyyy";
        String finalDateString = "";
        SimpleDateFormat formatter = new SimpleDateFormat(inputFormat);
        String startDateString = AppUtility.getText(eventDetail.getStartDate());
        Date startDate = null;
        try {
            startDate = formatter.parse(startDateString);
            SimpleDateFormat newFormat = new SimpleDateFormat(outputFormat);
            finalDateString = newFormat.format(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return finalDateString;
    }

    /**
     * DateFormat.parse(String) only needs a matching prefix, so "18:30:00" also parses as 18:30
     * and formats to "06:30 PM".
     */
    private String getStartEventTime(Event eventDetail) {
        String timeInputFormat = "HH:mm";
        String timeOutputFormat = "hh:mm a";
        String finalTimeString = "";
        SimpleDateFormat formatter1 = new SimpleDateFormat(timeInputFormat);
        String startTimeString = AppUtility.getText(eventDetail.getStartTime());
        Date startTime = null;
        try {
            startTime = formatter1.parse(startTimeString);
            SimpleDateFormat newFormat = new SimpleDateFormat(timeOutputFormat);
            finalTimeString = newFormat.format(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return finalTimeString;
    }

    /**
     * This matches getStartEventDate but reads getEndDate(); the local variable names still say
     * "start".
     */
    private String getEndEventDate(Event eventDetail) {
        String inputFormat = "yyyy-MM-dd";
        String outputFormat = "dd MMM yyyy";
        String finalDateString = "";
        SimpleDateFormat formatter = new SimpleDateFormat(inputFormat);
        String startDateString = AppUtility.getText(eventDetail.getEndDate());
        Date startDate = null;
        try {
            startDate = formatter.parse(startDateString);
            SimpleDateFormat newFormat = new SimpleDateFormat(outputFormat);
            finalDateString = newFormat.format(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return finalDateString;
    }

    /**
     * This matches getStartEventTime but reads getEndTime().
     */
    private String getEndEventTime(Event eventDetail) {
        String timeInputFormat = "HH:mm";
        String timeOutputFormat = "hh:mm a";
        String finalTimeString = "";
        SimpleDateFormat formatter1 = new SimpleDateFormat(timeInputFormat);
        String startTimeString = AppUtility.getText(eventDetail.getEndTime());
        Date startTime = null;
        try {
            startTime = formatter1.parse(startTimeString);
            SimpleDateFormat newFormat = new SimpleDateFormat(timeOutputFormat);
            finalTimeString = newFormat.format(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return finalTimeString;
    }

    /**
     * Each non-null part is followed by ", " except the zipcode, so a venue "Hall A" and a country
     * "X", with the other parts null, give "Hall A, X, ". If every part is null, the result is "".
     */
    private String getFullAddress(List<Location> eventLocationDetail) {
        String fulladdress = "";
        Location location = eventLocationDetail.get(0);
        if (location.getVenueName() != null) {
            fulladdress = location.getVenueName() + ", ";
        }
        if (location.getAddress() != null) {
            fulladdress = fulladdress + location.getAddress() + ", ";
        }
        if (location.getState() != null) {
            fulladdress = fulladdress + location.getState() + ", ";
        }
        if (location.getCountry() != null) {
            fulladdress = fulladdress + location.getCountry() + ", ";
        }
        if (location.getZipcode() != null) {
            fulladdress = fulladdress + location.getZipcode();
        }

        return fulladdress;
    }


    /**
     * The recycler reference is cleared so the detached fragment does not keep the old view.
     * Tagged Volley requests are cancelled only while an activity is still attached.
     */
    @Override
    public void onDetach() {
        mRecyclerView = null;
        super.onDetach();
        if (getActivity() != null) {
            VolleyManager.getInstance(getActivity()).cancelRequest(TAG);
        }
    }
}
