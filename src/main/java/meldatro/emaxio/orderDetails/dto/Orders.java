/*
 * Data model for one ticket order as parsed from JSON with Gson: each field carries its JSON key
 * in @SerializedName, and the class offers a plain getter and setter per field. Amounts, fees and
 * counts arrive as strings, three time fields use the payment SDK's Date type, and ticket holders
 * and cart lines are nested lists. No method checks or converts values, so whatever Gson fills in
 * is returned unchanged.
 */
package meldatro.emaxio.orderDetails.dto;

import com.meldatro.meldatro_payment_sdk.payment.dto.Date;
import com.normelor.common_dto.IDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Orders extends IDataModel {

    /**
     * Fixed serialization id; changing it makes Java serialization reject forms written with the
     * old value.
     */
    private static final long serialVersionUID = 7139362221695746648L;
    /**
     * The key string, not the field name, decides which JSON value lands here, so fields can be
     * renamed but the annotation text must match the server exactly, case included.
     */
    @SerializedName("billingEmailId")
    private String billingEmailId;
    /**
     * The JSON key is all lowercase "ipaddress", so a payload sending "ipAddress" would leave this
     * null.
     */
    @SerializedName("ipaddress")
    private String ipaddress;
    @SerializedName("orderStatus")
    private String orderStatus;
    @SerializedName("billingAddress")
    private String billingAddress;
    @SerializedName("eventId")
    private String eventId;
    @SerializedName("transactionId")
    private String transactionId;
    @SerializedName("gatewayMessage")
    private String gatewayMessage;
    @SerializedName("billingCountry")
    private String billingCountry;
    @SerializedName("orderSubmit")
    private String orderSubmit;
    @SerializedName("id")
    private String id;
    @SerializedName("buyerId")
    private String buyerId;
    /**
     * Money amounts such as this are kept as strings, so sum or compare them only after parsing,
     * for example "120.50" through new BigDecimal, since string order puts "9" after "10".
     */
    @SerializedName("venueFee")
    private String venueFee;
    @SerializedName("billingZip")
    private String billingZip;
    @SerializedName("ticketPrice")
    private String ticketPrice;
    /**
     * validTill and refundDate are raw strings while startTime, endTime and datePurchased use the
     * SDK Date, so the two kinds cannot be compared directly.
     */
    @SerializedName("validTill")
    private String validTill;
    /**
     * The capitalised keys "TicketHolder" and "TicketCart" map to lists, and a missing key leaves
     * the list null rather than empty.
     */
    @SerializedName("TicketHolder")
    private List<TicketHolder> ticketHolder;
    @SerializedName("TicketCart")
    private List<TicketCart> ticketCart;
    @SerializedName("agentId")
    private String agentId;
    /**
     * billingCity, billingState, billingZip and billingCountry each map to their own key, and
     * country and region further down are separate from billingCountry.
     */
    @SerializedName("billingCity")
    private String billingCity;
    @SerializedName("billingName")
    private String billingName;
    @SerializedName("billingState")
    private String billingState;
    @SerializedName("billingTelephone")
    private String billingTelephone;
    @SerializedName("campaign")
    private String campaign;
    @SerializedName("chequeDescription")
    private String chequeDescription;
    /**
     * Each fee below is its own string and the class holds no total, so a caller adding fees must
     * parse each one and treat null as absent.
     */
    @SerializedName("chequeFee")
    private String chequeFee;
    @SerializedName("codFee")
    private String codFee;
    @SerializedName("convenienceFee")
    private String convenienceFee;
    @SerializedName("country")
    private String country;
    @SerializedName("couponDiscount")
    private String couponDiscount;
    /**
     * Parsed into the payment SDK's Date type, so Gson must be able to build that type from
     * whatever the server sends here.
     */
    @SerializedName("datePurchased")
    private Date datePurchased;
    @SerializedName("depositFee")
    private String depositFee;
    @SerializedName("discount")
    private String discount;
    @SerializedName("endTime")
    private Date endTime;
    @SerializedName("gatewayFee")
    private String gatewayFee;
    /**
     * orderNo, invoiceNo and transactionId are three separate identifiers, each filled only from
     * its own key.
     */
    @SerializedName("invoiceNo")
    private String invoiceNo;
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("offlineMeldatroFee")
    private String offlineMeldatroFee;
    @SerializedName("offlineFee")
    private String offlineFee;
    @SerializedName("orderNo")
    private String orderNo;
    @SerializedName("paidAmount")
    private String paidAmount;
    @SerializedName("payedTo")
    private String payedTo;
    /**
     * The only boolean field, so a missing key leaves it false and an absent status looks the same
     * as a false one.
     */
    @SerializedName("paymentStatus")
    private boolean paymentStatus;
    @SerializedName("paymentType")
    private String paymentType;
    @SerializedName("paypalGatewayFee")
    private String paypalGatewayFee;
    /**
     * Quantity is a string too: Integer.parseInt("2") gives 2, but a null or blank value throws
     * NumberFormatException.
     */
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("refundAmount")
    private String refundAmount;
    @SerializedName("refundDate")
    private String refundDate;
    @SerializedName("region")
    private String region;
    @SerializedName("shippingFee")
    private String shippingFee;
    @SerializedName("source")
    private String source;
    @SerializedName("startTime")
    private Date startTime;
    @SerializedName("status")
    private String status;
    @SerializedName("tax")
    private String tax;
    @SerializedName("ticketCost")
    private String ticketCost;
    /**
     * Held apart from ticketCost, so the two can differ, and no method picks between them.
     */
    @SerializedName("ticketCostPaypal")
    private String ticketCostPaypal;
    @SerializedName("trackNo")
    private String trackNo;
    @SerializedName("tracker")
    private String tracker;
    @SerializedName("transactionFee")
    private String transactionFee;


    public String getOrderSubmit() {
        return orderSubmit;
    }

    /**
     * Like every setter here, this stores the argument as given with no check, so null is
     * accepted.
     */
    public void setOrderSubmit(String orderSubmit) {
        this.orderSubmit = orderSubmit;
    }

    public String getGatewayFee() {
        return gatewayFee;
    }

    public void setGatewayFee(String gatewayFee) {
        this.gatewayFee = gatewayFee;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getValidTill() {
        return validTill;
    }

    public void setValidTill(String validTill) {
        this.validTill = validTill;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this order.
     */
    public List<TicketHolder> getTicketHolder() {
        return ticketHolder;
    }

    /**
     * Keeps the passed list by reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setTicketHolder(List<TicketHolder> ticketHolder) {
        this.ticketHolder = ticketHolder;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    /**
     * Null when the JSON had no refundAmount key, since no default is applied.
     */
    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(boolean paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    /**
     * couponDiscount and discount below are read from different keys, and neither is derived from
     * the other.
     */
    public String getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    /**
     * orderStatus and status come from different JSON keys, so reading one says nothing about the
     * other.
     */
    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    /**
     * Raw string from JSON, not derived here from ticketCost, fees, tax or discounts.
     */
    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getTicketCostPaypal() {
        return ticketCostPaypal;
    }

    public void setTicketCostPaypal(String ticketCostPaypal) {
        this.ticketCostPaypal = ticketCostPaypal;
    }

    public String getBillingZip() {
        return billingZip;
    }

    public void setBillingZip(String billingZip) {
        this.billingZip = billingZip;
    }

    public String getTrackNo() {
        return trackNo;
    }

    public void setTrackNo(String trackNo) {
        this.trackNo = trackNo;
    }

    public String getConvenienceFee() {
        return convenienceFee;
    }

    public void setConvenienceFee(String convenienceFee) {
        this.convenienceFee = convenienceFee;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPaypalGatewayFee() {
        return paypalGatewayFee;
    }

    public void setPaypalGatewayFee(String paypalGatewayFee) {
        this.paypalGatewayFee = paypalGatewayFee;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTicketCost() {
        return ticketCost;
    }

    public void setTicketCost(String ticketCost) {
        this.ticketCost = ticketCost;
    }

    public String getBillingState() {
        return billingState;
    }

    public void setBillingState(String billingState) {
        this.billingState = billingState;
    }

    /**
     * Billing e-mail as sent in the order JSON; this class does not link it to any stored user
     * email.
     */
    public String getBillingEmailId() {
        return billingEmailId;
    }

    public void setBillingEmailId(String billingEmailId) {
        this.billingEmailId = billingEmailId;
    }

    public String getCodFee() {
        return codFee;
    }

    public void setCodFee(String codFee) {
        this.codFee = codFee;
    }

    /**
     * id and orderNo are separate JSON values, and getOrderNo below does not fall back on this
     * one.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRefundDate() {
        return refundDate;
    }

    public void setRefundDate(String refundDate) {
        this.refundDate = refundDate;
    }

    public String getOfflineFee() {
        return offlineFee;
    }

    public void setOfflineFee(String offlineFee) {
        this.offlineFee = offlineFee;
    }

    public String getPayedTo() {
        return payedTo;
    }

    public void setPayedTo(String payedTo) {
        this.payedTo = payedTo;
    }

    public String getBillingCity() {
        return billingCity;
    }

    public void setBillingCity(String billingCity) {
        this.billingCity = billingCity;
    }

    public String getTransactionFee() {
        return transactionFee;
    }

    public void setTransactionFee(String transactionFee) {
        this.transactionFee = transactionFee;
    }

    /**
     * tracker and trackNo come from different JSON keys and are stored apart.
     */
    public String getTracker() {
        return tracker;
    }

    public void setTracker(String tracker) {
        this.tracker = tracker;
    }

    public String getBillingCountry() {
        return billingCountry;
    }

    public void setBillingCountry(String billingCountry) {
        this.billingCountry = billingCountry;
    }

    public String getCampaign() {
        return campaign;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public String getDepositFee() {
        return depositFee;
    }

    public void setDepositFee(String depositFee) {
        this.depositFee = depositFee;
    }

    /**
     * Returns the raw payment type string, and no set of allowed values is enforced here.
     */
    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Returns null when the JSON had no datePurchased key.
     */
    public Date getDatePurchased() {
        return datePurchased;
    }

    public void setDatePurchased(Date datePurchased) {
        this.datePurchased = datePurchased;
    }

    public String getGatewayMessage() {
        return gatewayMessage;
    }

    public void setGatewayMessage(String gatewayMessage) {
        this.gatewayMessage = gatewayMessage;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getBillingTelephone() {
        return billingTelephone;
    }

    public void setBillingTelephone(String billingTelephone) {
        this.billingTelephone = billingTelephone;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getChequeFee() {
        return chequeFee;
    }

    public void setChequeFee(String chequeFee) {
        this.chequeFee = chequeFee;
    }

    /**
     * buyerId and agentId are plain strings from their keys, and no lookup of the records they
     * refer to happens here.
     */
    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    /**
     * Kept apart from offlineFee, and both come straight from their own JSON keys.
     */
    public String getOfflineMeldatroFee() {
        return offlineMeldatroFee;
    }

    public void setOfflineMeldatroFee(String offlineMeldatroFee) {
        this.offlineMeldatroFee = offlineMeldatroFee;
    }

    /**
     * Returns the stored list itself, which is null when the "TicketCart" key was absent.
     */
    public List<TicketCart> getTicketCart() {
        return ticketCart;
    }

    public void setTicketCart(List<TicketCart> ticketCart) {
        this.ticketCart = ticketCart;
    }

    /**
     * Returns the order number exactly as parsed, with no trimming or formatting.
     */
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getBillingAddress() {
        return billingAddress;
    }

    /**
     * billingAddress is a single string, while city, state, zip and country are kept in other
     * fields.
     */
    public void setBillingAddress(String billingAddress) {
        this.billingAddress = billingAddress;
    }

    public String getChequeDescription() {
        return chequeDescription;
    }

    public void setChequeDescription(String chequeDescription) {
        this.chequeDescription = chequeDescription;
    }

    /**
     * Billing fields such as this name are independent strings, and no method joins them into a
     * full address.
     */
    public String getBillingName() {
        return billingName;
    }

    public void setBillingName(String billingName) {
        this.billingName = billingName;
    }

}
