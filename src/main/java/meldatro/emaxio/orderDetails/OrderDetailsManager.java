package meldatro.emaxio.orderDetails;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normelor.common.BaseManager;

import meldatro.emaxio.orderDetails.dto.OrdersDetailResponse;
import meldatro.emaxio.orderDetails.io.OrderDetailsConnectionManager;

/**
 * Single shared instance that keeps the last downloaded order details in mOrdersDetailResponse.
 */
public class OrderDetailsManager extends BaseManager{
    private static OrderDetailsManager sOrderDetailsManager = null;
    public OrdersDetailResponse mOrdersDetailResponse;

    /**
     * Lazily created on first call; synchronized so two threads cannot each create one.
     */
    public static synchronized OrderDetailsManager getInstance(){
        if(sOrderDetailsManager == null)
            sOrderDetailsManager = new OrderDetailsManager();
        return sOrderDetailsManager;
    }
    /**
     * @param context  context used for the request
     * @param orderNo  number of the order to download
     * @param orderDetailsListener The listener that will be used to notify when order details are downloaded or  download fails.
     * @param tag      request tag
     */
    public void downloadOrderDetails(Context context, String orderNo, OrderDetailsListener orderDetailsListener, String tag){
        // A new connection manager per call; the tag lets the request be found and cancelled
        // later.
        OrderDetailsConnectionManager orderDetailsConnectionManager = new OrderDetailsConnectionManager();
        orderDetailsConnectionManager.downloadOrderDetail(context, orderNo, getOrderDetailsDownloadSuccessListener(orderDetailsListener), getOrderDetailsDownloadErrorListener(orderDetailsListener), tag);
    }
    /**
     * Listener that stores the order detail response and notifies the caller.
     * @param orderDetailsListener Listener that will be used to notify when order details are downloaded or download fails.
     */
    public Response.Listener<OrdersDetailResponse> getOrderDetailsDownloadSuccessListener(final OrderDetailsListener orderDetailsListener){
        return new Response.Listener<OrdersDetailResponse>() {
            @Override
            public void onResponse(OrdersDetailResponse response) {
                // Cached before the listener runs, so the listener and any later reader see the
                // same response; a later download replaces it.
                mOrdersDetailResponse = response;
                // A null listener is allowed: the response is still cached, just nobody is told.
                if(orderDetailsListener != null)
                    orderDetailsListener.onOrderDetailsDownloaded(response);
            }
        };
    }

    /**
     * Listener to handle download errors.
     * @param orderDetailsListener Listener that will be used to notify when order details are downloaded or download fails.
     */
    public Response.ErrorListener getOrderDetailsDownloadErrorListener(final OrderDetailsListener orderDetailsListener){
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The failure is printed even when no listener is passed; the cached response is
                // left untouched.
                error.printStackTrace();
                if(orderDetailsListener != null)
                    orderDetailsListener.onOrderDetailsDownloadFailed(error);
            }
        };
    }
    /**
     * Exactly one of these two methods is called for each download.
     */
    public interface OrderDetailsListener {
        void onOrderDetailsDownloaded(OrdersDetailResponse response);
        void onOrderDetailsDownloadFailed(VolleyError error);
    }

    @Override
    public void cleanUp() {

    }
}
