/*
 * Shows each session of an order as one row of a RecyclerView list: its name, its time range, its
 * venue if it has one, and its date split over two text views. The constructor takes the session
 * array out of the order details response. onCreateViewHolder inflates a row whose holder looks up
 * its five text views once, and onBindViewHolder then fills those views for each position.
 */
package meldatro.emaxio.orderDetails.ui;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import meldatro.emaxio.R;
import meldatro.emaxio.orderDetails.dto.OrdersDetailResponse;
import meldatro.emaxio.orderDetails.dto.SessionDetails;

import java.util.Arrays;
import java.util.List;

public class SessionTicketDetailsAdapter extends RecyclerView.Adapter<SessionTicketDetailsAdapter.ViewHolderClass> {

    private List<SessionDetails> mResponseList;
    public SessionTicketDetailsAdapter(OrdersDetailResponse ordersDetailResponse) {
        // The list is a fixed-size view over the response's array, so its size is also the item
        // count. The sessions tab only builds this adapter after checking that getSessionDetails()
        // is not null.
        mResponseList = Arrays.asList(ordersDetailResponse.getSessionDetails());
    }

    @Override
    public ViewHolderClass onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.session_details_item_layout, parent, false);
        ViewHolderClass viewHolderClass = new ViewHolderClass(itemView);
        return viewHolderClass;
    }

    @Override
    public void onBindViewHolder(ViewHolderClass holder, int position) {
        SessionDetails response = mResponseList.get(position);
        holder.mSessionName.setText(response.sessionName);
        // Both times are joined as they come, so start "10:00" and end "12:00" show as "10:00 -
        // 12:00".
        holder.mSessionTime.setText(response.startTime + " - " + response.endTime);
        if (!TextUtils.isEmpty(response.venue)) {
            holder.mSessionVenue.setText("Venue : "+response.venue);
            holder.mSessionVenue.setVisibility(View.VISIBLE);
        } else {
            // The venue is hidden when absent and made visible again above when a recycled row
            // is bound to a session that has one.
            holder.mSessionVenue.setVisibility(View.GONE);
        }
        // sessionDate is expected as "<day> <month> <year>"
        String[] sessionDatesArr = response.sessionDate.split(" ");
        // The first token is the day, and the second and third are joined as "<month> , <year>". A
        // value with fewer than three space-separated tokens throws ArrayIndexOutOfBoundsException
        // here.
        holder.mSessionDate.setText(sessionDatesArr[0]);
        holder.mSessionMonthYear.setText(sessionDatesArr[1] + " , " + sessionDatesArr[2]);
    }

    @Override
    public int getItemCount() {
        return mResponseList.size();
    }

    /**
     * The views are found once per inflated row, so rebinding a recycled row does not repeat
     * findViewById.
     */
    public class ViewHolderClass extends RecyclerView.ViewHolder{

        private TextView mSessionName, mSessionTime, mSessionVenue, mSessionDate, mSessionMonthYear;

        public ViewHolderClass(View itemView) {
            super(itemView);
            mSessionName = (TextView) itemView.findViewById(R.id.session_title);
            mSessionTime = (TextView) itemView.findViewById(R.id.session_time);
            mSessionVenue = (TextView) itemView.findViewById(R.id.session_venue);
            mSessionDate = (TextView) itemView.findViewById(R.id.session_date);
            mSessionMonthYear = (TextView) itemView.findViewById(R.id.session_month_year);
        }
    }
}
