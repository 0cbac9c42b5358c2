package meldatro.emaxio.orderDetails.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.orderDetails.dto.OrdersDetailResponse;

public class OrderDetailsConnectionManager {
    private static final String TAG = OrderDetailsConnectionManager.class.getSimpleName();

    /**
     * using Volley GSON request getting order details
     *
     * @param context         context of activity/fragment
     * @param orderNo         order number
     * @param successListener success response
     * @param errorListener   Error response
     */
    public void downloadOrderDetail(Context context, String orderNo, Response.Listener<OrdersDetailResponse> successListener, Response.ErrorListener errorListener, String TAG) {

        // The order number is appended as given, without URL encoding, so characters like '&' or
        // spaces in it would alter the query.
        String URL = context.getString(meldatro.emaxio.R.string.base_url_live_tickets) + "api/resource/order-details" + "?orderNo=" + orderNo;


        Log.i("OrderDetailsUrl", URL);
        GsonRequest<OrdersDetailResponse> gsonObjRequest = new GsonRequest<OrdersDetailResponse>(context,
                Request.Method.GET,
                URL,
                OrdersDetailResponse.class,
                successListener,
                errorListener);
        // The tag lets the fragments cancel this request in onDetach through
        // VolleyManager.cancelRequest with the same TAG string.
        gsonObjRequest.setTag(TAG);
        // Adding request to volley request queue
        VolleyManager.getInstance(context).getRequestQueue().add(gsonObjRequest);
    }
}
