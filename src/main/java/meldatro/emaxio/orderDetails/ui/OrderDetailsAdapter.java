/*
 * Shows one RecyclerView row per ticket holder of an order detail response. The holder list is
 * read from the response once, in the constructor, and both getItemCount and onBindViewHolder
 * index it directly. Each row shows the attendee name, ticket number, ticket type name, an
 * optional category and a QR image fetched by URL through the shared image loader.
 */
package meldatro.emaxio.orderDetails.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.orderDetails.dto.OrdersDetailResponse;
import meldatro.emaxio.orderDetails.dto.TicketHolder;

import java.util.List;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.ViewHolderClass> {

    private List<TicketHolder> mResponseList;

    public OrderDetailsAdapter(OrdersDetailResponse ordersDetailResponse) {
        // Row count and row contents both come from this list, so position n binds the n-th ticket
        // holder.
        this.mResponseList = ordersDetailResponse.getOrders().getTicketHolder();

    }

    @Override
    public ViewHolderClass onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_details_item, parent, false);
        final ViewHolderClass viewHolder = new ViewHolderClass(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolderClass holder, final int position) {
        TicketHolder response = mResponseList.get(position);
        holder.mFullNameTextView.setText(response.getAttendeeInfo().getName());
        holder.mTicketNumberTextView.setText(response.getTicketNumber());
        holder.mTicketTypeTextView.setText(response.getTicketType().getTypeName());
        // Views are recycled, so the category views are made visible again for rows that have one
        // after a row without a category hid them.
        if (!TextUtils.isEmpty(response.getCategoryName())) {
            holder.mTicketCategoryTextView.setText(response.getCategoryName());
            holder.mTicketCategoryTextView.setVisibility(View.VISIBLE);
            holder.mTicketCategoryTitle.setVisibility(View.VISIBLE);
        } else {
            holder.mTicketCategoryTextView.setVisibility(View.GONE);
            holder.mTicketCategoryTitle.setVisibility(View.GONE);
        }
        // The bar code value is used as the image URL; the loader comes from the ImageCacheManager
        // instance for the row's context.
        holder.mQRCodeImageView.setImageUrl(response.getBarCode(), ImageCacheManager.getInstance(holder.itemView.getContext()).getImageLoader());
    }

    @Override
    public int getItemCount() {
        return mResponseList.size();
    }

    /**
     * Looks up the row's views once when the row is inflated, so each bind only sets text,
     * visibility and the image URL.
     */
    public class ViewHolderClass extends RecyclerView.ViewHolder {

        private TextView mFullNameTextView;
        private TextView mTicketNumberTextView;
        private TextView mTicketTypeTextView;
        private TextView mTicketCategoryTextView;
        private TextView mTicketCategoryTitle;
        private NetworkImageView mQRCodeImageView;

        public ViewHolderClass(View itemView) {
            super(itemView);
            mFullNameTextView = (TextView) itemView.findViewById(R.id.attendee_name_text);
            mTicketNumberTextView = (TextView) itemView.findViewById(R.id.ticket_number_text);
            mTicketTypeTextView = (TextView) itemView.findViewById(R.id.ticket_type_text);
            mTicketCategoryTextView = (TextView) itemView.findViewById(R.id.category_text);
            mTicketCategoryTitle = (TextView) itemView.findViewById(R.id.category_title);
            mQRCodeImageView = (NetworkImageView) itemView.findViewById(R.id.qr_code_image_view_confirmation);
        }
    }

    /**
     * Sets the image URL on img only when uri is non-null; with a null uri the view is left
     * untouched.
     */
    private void makeImageRequest(NetworkImageView img, String uri, Context context) {
        ImageLoader imageLoader = ImageCacheManager.getInstance(context)
                .getImageLoader();

        if (uri != null) {
            img.setImageUrl(uri, imageLoader);
        }
    }

}
