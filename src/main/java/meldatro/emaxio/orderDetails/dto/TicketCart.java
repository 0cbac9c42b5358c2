/*
 * Carries one ticket-cart line as Gson parses it, with every field a String taken from the JSON
 * key in its @SerializedName, covering identifiers, quantities, price, discount, fees, taxes and
 * totals. The getters and setters only read and store those references, so no amount is computed,
 * rounded or cross-checked here. Callers that need numbers must parse the strings themselves and
 * allow for null wherever a key was absent.
 */
package meldatro.emaxio.orderDetails.dto;

import com.normelor.common_dto.IDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reads and writes the fields reflectively rather than through the accessors, so the setters
 * matter only to application code that builds or edits a cart by hand.
 */
public class TicketCart extends IDataModel {
    /**
     * Stored as received; nothing here checks that it agrees with price, discount and the fee and
     * tax fields below, so any reconciliation is the caller's job.
     */
    @SerializedName("total")
    private String total;
    /**
     * This and the other fee and tax fields are independent strings; none is computed from
     * another, and an empty or non-numeric value is kept unchanged.
     */
    @SerializedName("paypalGatewayFee")
    private String paypalGatewayFee;
    @SerializedName("serviceTax")
    private String serviceTax;
    @SerializedName("accountId")
    private String accountId;
    @SerializedName("gatewayFee")
    private String gatewayFee;
    @SerializedName("totalPaypal")
    private String totalPaypal;
    @SerializedName("codFee")
    private String codFee;
    /**
     * id, orderId and orderNo are separate keys that this class neither links nor compares, so
     * code must pick the one its lookup expects.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("eventId")
    private String eventId;
    @SerializedName("paypalEServiceTax")
    private String paypalEServiceTax;
    @SerializedName("discountUsed")
    private String discountUsed;
    @SerializedName("venueFee")
    private String venueFee;
    /**
     * quantity and cancelledQuantity are both text, so a remaining count needs two parses, for
     * example "3" and "1" giving 2, plus a guard for null or non-numeric input.
     */
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("cancelledQuantity")
    private String cancelledQuantity;
    @SerializedName("discountId")
    private String discountId;
    @SerializedName("depositFee")
    private String depositFee;
    @SerializedName("discountCode")
    private String discountCode;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("serviceFee")
    private String serviceFee;
    @SerializedName("ticketTypeId")
    private String ticketTypeId;
    /**
     * Held as one string rather than a nested object, so any structure inside it is left for the
     * caller to decode.
     */
    @SerializedName("discountDetails")
    private String discountDetails;
    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("chequeFee")
    private String chequeFee;
    /**
     * The accessors are getEServiceTax and setEServiceTax, which JavaBeans introspection reports
     * as a property named EServiceTax, while Gson keeps using the field and its key eServiceTax.
     */
    @SerializedName("eServiceTax")
    private String eServiceTax;
    @SerializedName("offlineServiceTax")
    private String offlineServiceTax;
    @SerializedName("shippingCharge")
    private String shippingCharge;
    @SerializedName("offlineMeldatroFee")
    private String offlineMeldatroFee;
    @SerializedName("discount")
    private String discount;
    /**
     * price and basePrice are kept apart, and neither is derived from the other or from discount.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("orderNo")
    private String orderNo;
    @SerializedName("meldatroFee")
    private String meldatroFee;
    @SerializedName("basePrice")
    private String basePrice;
    @SerializedName("convenienceFee")
    private String convenienceFee;

    /**
     * Returns the stored reference, which is null when the JSON had no total key or gave it as
     * null.
     */
    public String getTotal() {
        return total;
    }

    /**
     * Setters store the given string with no parsing or validation, so a value such as "abc" or
     * null is accepted and later returned as is.
     */
    public void setTotal(String total) {
        this.total = total;
    }

    public String getPaypalGatewayFee() {
        return paypalGatewayFee;
    }

    public void setPaypalGatewayFee(String paypalGatewayFee) {
        this.paypalGatewayFee = paypalGatewayFee;
    }

    public String getServiceTax() {
        return serviceTax;
    }

    public void setServiceTax(String serviceTax) {
        this.serviceTax = serviceTax;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getGatewayFee() {
        return gatewayFee;
    }

    public void setGatewayFee(String gatewayFee) {
        this.gatewayFee = gatewayFee;
    }

    public String getTotalPaypal() {
        return totalPaypal;
    }

    public void setTotalPaypal(String totalPaypal) {
        this.totalPaypal = totalPaypal;
    }

    public String getCodFee() {
        return codFee;
    }

    public void setCodFee(String codFee) {
        this.codFee = codFee;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getPaypalEServiceTax() {
        return paypalEServiceTax;
    }

    public void setPaypalEServiceTax(String paypalEServiceTax) {
        this.paypalEServiceTax = paypalEServiceTax;
    }

    public String getDiscountUsed() {
        return discountUsed;
    }

    public void setDiscountUsed(String discountUsed) {
        this.discountUsed = discountUsed;
    }

    public String getVenueFee() {
        return venueFee;
    }

    public void setVenueFee(String venueFee) {
        this.venueFee = venueFee;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getCancelledQuantity() {
        return cancelledQuantity;
    }

    public void setCancelledQuantity(String cancelledQuantity) {
        this.cancelledQuantity = cancelledQuantity;
    }

    public String getDiscountId() {
        return discountId;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public String getDepositFee() {
        return depositFee;
    }

    public void setDepositFee(String depositFee) {
        this.depositFee = depositFee;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getTicketTypeId() {
        return ticketTypeId;
    }

    public void setTicketTypeId(String ticketTypeId) {
        this.ticketTypeId = ticketTypeId;
    }

    public String getDiscountDetails() {
        return discountDetails;
    }

    public void setDiscountDetails(String discountDetails) {
        this.discountDetails = discountDetails;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getChequeFee() {
        return chequeFee;
    }

    public void setChequeFee(String chequeFee) {
        this.chequeFee = chequeFee;
    }

    public String getEServiceTax() {
        return eServiceTax;
    }

    public void setEServiceTax(String eServiceTax) {
        this.eServiceTax = eServiceTax;
    }

    public String getOfflineServiceTax() {
        return offlineServiceTax;
    }

    public void setOfflineServiceTax(String offlineServiceTax) {
        this.offlineServiceTax = offlineServiceTax;
    }

    public String getShippingCharge() {
        return shippingCharge;
    }

    public void setShippingCharge(String shippingCharge) {
        this.shippingCharge = shippingCharge;
    }

    public String getOfflineMeldatroFee() {
        return offlineMeldatroFee;
    }

    public void setOfflineMeldatroFee(String offlineMeldatroFee) {
        this.offlineMeldatroFee = offlineMeldatroFee;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getMeldatroFee() {
        return meldatroFee;
    }

    public void setMeldatroFee(String meldatroFee) {
        this.meldatroFee = meldatroFee;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public String getConvenienceFee() {
        return convenienceFee;
    }

    public void setConvenienceFee(String convenienceFee) {
        this.convenienceFee = convenienceFee;
    }
}
