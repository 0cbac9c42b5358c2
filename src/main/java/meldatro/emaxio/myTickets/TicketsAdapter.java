/*
 * Turns a list of booked tickets into RecyclerView rows. Each row shows the start day and month,
 * the event name rendered from HTML, the attendee count, a currency-prefixed price and the booking
 * date. While binding, the order number and event name are stored on the row view as tags keyed by
 * two view ids. The ViewHolder's click handler reads those tags back and hands them to the
 * FragmentListener supplied by the fragment. The list is kept as given and read on every bind and
 * count.
 */
package meldatro.emaxio.myTickets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normelor.utils.AppUtility;

import meldatro.emaxio.R;
import meldatro.emaxio.myTickets.io.dto.TicketsResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TicketsAdapter extends RecyclerView.Adapter<TicketsAdapter.ViewHolder> {


    private final TicketsListFragment.FragmentListener listItemClickListener;
    private List<TicketsResponse.BookedTicket> mList;

    public TicketsAdapter(List<TicketsResponse.BookedTicket> mList, TicketsListFragment.FragmentListener mFragmentListener) {
        this.mList = mList;
        this.listItemClickListener = mFragmentListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ticket_list_with_sessions_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView, listItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TicketsResponse.BookedTicket bookedTicket = mList.get(position);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US);
        //Only the day and month of the start date are shown.
        String dateOfTicket = bookedTicket.startDate;

        try {
            // Date.toString() has the fixed form "EEE MMM dd HH:mm:ss zzz yyyy", so after
            // splitting on spaces index 1 is the English month abbreviation (e.g. "Mar") and index
            // 2 the two-digit day (e.g. "05"). An unparsable start date blanks both fields, so a
            // recycled row never keeps the previous ticket's date.
            String[] values = dateFormat.parse(dateOfTicket).toString().split(" ");
            String day = values[2];
            String month = values[1];

            holder.ticketItemDateTextView.setText(day);
            holder.ticketItemMonthTextView.setText(month);

        } catch (ParseException e) {
            e.printStackTrace();
            holder.ticketItemDateTextView.setText("");
            holder.ticketItemMonthTextView.setText("");
        }
        // The name is rendered as HTML, so entities and tags in it display decoded rather than
        // literally.
        holder.ticketItemTitleTextView.setText(Html.fromHtml(bookedTicket.name));
        holder.ticketItemTotalAttendeeCount.setText(bookedTicket.totalAttendees);

        //If the price is null /empty we wont show it
        if (!TextUtils.isEmpty(bookedTicket.ticketPrice)) {
            holder.ticketItemPrice.setText(getPriceAndCurrency(bookedTicket.currency, bookedTicket.paidAmount, holder.itemView.getContext()));
        } else {
            holder.ticketItemPrice.setText("");
        }
        // getOrderDate returns an empty string when the booking date cannot be parsed, and the row
        // then reads just "Booked On : ".
        holder.bookedOnDate.setText(String.format("Booked On : %s", getOrderDate(bookedTicket.date.date)));
        // The view ids serve only as tag keys: the price id holds the order number and the title
        // id holds the event name, matching the reads in ViewHolder.onClick.
        holder.itemView.setTag(R.id.ticket_item_price, bookedTicket.orderNo);
        holder.itemView.setTag(R.id.ticket_item_title, bookedTicket.name);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    //Get the price of the event with the currency attached both in INR and other currencies.
    private String getPriceAndCurrency(String currency, String priceValue, Context context) {
        String price = AppUtility.getText(priceValue);

        // The currency must not be null, since switching on a null String throws
        // NullPointerException. If the amount text comes out as "250", then "USD" gives "$ 250",
        // "EUR" gives "EUR 250", and "INR" formats it into the rupess string resource.
        switch (currency) {
            case "USD": {
                return ("$" + " " + price);
            }

            case "INR": {
                return context.getResources().getString(R.string.rupess, price);
            }

            default: {
                return currency + " " + price;
            }
        }

    }

    /**
     * Converts a "yyyy-MM-dd hh:mm:ss" timestamp into "dd MMM yyyy": two-digit day, English month
     * abbreviation (fixed by Locale.US) and four-digit year. On a ParseException the stack trace
     * is printed and the empty initial value is returned.
     */
    private String getOrderDate(String orderDate) {
        String inputFormat = "yyyy-MM-dd hh:mm:ss";
        String outputFormat = "dd MMM yyyy";
        String finalDateString = "";

        SimpleDateFormat formatter = new SimpleDateFormat(inputFormat, Locale.US);

        String startDateString = AppUtility.getText(orderDate);

        try {

            Date startDate = formatter.parse(startDateString);

            SimpleDateFormat newFormat = new SimpleDateFormat(outputFormat, Locale.US);
            finalDateString = newFormat.format(startDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return finalDateString;
    }

    /**
     * Caches the six text views of one row so binding avoids repeated lookups, and serves as the
     * row's own click listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView ticketItemDateTextView, ticketItemMonthTextView, ticketItemTitleTextView, ticketItemTotalAttendeeCount, bookedOnDate, ticketItemPrice;
        private TicketsListFragment.FragmentListener listItemClickListener;

        public ViewHolder(View itemView, TicketsListFragment.FragmentListener listItemClickListener) {
            super(itemView);
            this.ticketItemDateTextView = (TextView) itemView.findViewById(R.id.ticket_item_date);
            this.ticketItemMonthTextView = (TextView) itemView.findViewById(R.id.ticket_item_month);
            this.ticketItemTitleTextView = (TextView) itemView.findViewById(R.id.event_item_title);
            this.ticketItemTotalAttendeeCount = (TextView) itemView.findViewById(R.id.attendee_no);
            this.bookedOnDate = (TextView) itemView.findViewById(R.id.booked_on_date);
            this.ticketItemPrice = (TextView) itemView.findViewById(R.id.order_price);
            itemView.setOnClickListener(this);
            this.listItemClickListener = listItemClickListener;
        }


        @Override
        public void onClick(View v) {
            // v is the row's itemView, so these tags are the ones onBindViewHolder set for the
            // ticket currently bound to this row. The listener is the one passed to the adapter's
            // constructor.
            listItemClickListener.onTicketListClicked((String) v.getTag(R.id.ticket_item_price), (String) v.getTag(R.id.ticket_item_title));
        }
    }
}
