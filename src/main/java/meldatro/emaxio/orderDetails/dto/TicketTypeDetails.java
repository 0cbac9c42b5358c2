/*
 * Describes one ticket type as Gson reads it from JSON, with each field bound to the key in its
 * @SerializedName. Most values, including prices, quantities, flag-like values and dates, are
 * plain strings; only availableFrom and availableTo are nested objects parsed by their own types.
 * The accessors store and return references without checks, so limits such as minimum and maximum
 * quantity are carried here but not enforced by this class.
 */
package meldatro.emaxio.orderDetails.dto;

import com.meldatro.meldatro_payment_sdk.payment.dto.AvailableFrom;
import com.meldatro.meldatro_payment_sdk.payment.dto.AvailableTo;
import com.normelor.common_dto.IDataModel;
import com.google.gson.annotations.SerializedName;

public class TicketTypeDetails extends IDataModel {

    /**
     * Used by Java serialization when the class is serializable through its superclass; changing
     * it makes previously serialized instances fail to load.
     */
    private static final long serialVersionUID = -4135379964653961766L;
    /**
     * One of only two non-String instance fields; Gson builds it from the nested JSON object under
     * availableTo, and it stays null when that key is missing.
     */
    @SerializedName("availableTo")
    private AvailableTo availableTo;
    /**
     * The key keeps the spelling cummalativeDiscount; renaming the field leaves parsing unchanged
     * because the annotation holds the key, but editing the annotation text breaks the mapping.
     */
    @SerializedName("cummalativeDiscount")
    private String cummalativeDiscount;
    @SerializedName("bibCount")
    private String bibCount;
    @SerializedName("currency")
    private String currency;
    @SerializedName("id")
    private String id;
    @SerializedName("ticketId")
    private String ticketId;
    @SerializedName("refundAmount")
    private String refundAmount;
    @SerializedName("eventId")
    private String eventId;
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("shippingType")
    private String shippingType;
    /**
     * Kept as text with no date parsing, so comparing it with a current date needs the caller to
     * know and parse its format.
     */
    @SerializedName("refundEndDate")
    private String refundEndDate;
    @SerializedName("nonNasscomMember")
    private String nonNasscomMember;
    /**
     * includeFee, isDiscountAvailable and allowCancel hold flag-like values as strings; Gson's
     * string handling turns a JSON true into "true", so callers compare text and treat null as
     * absent.
     */
    @SerializedName("includeFee")
    private String includeFee;
    @SerializedName("status")
    private String status;
    @SerializedName("isDiscountAvailable")
    private String isDiscountAvailable;
    @SerializedName("typeDesc")
    private String typeDesc;
    @SerializedName("nasscomMember")
    private String nasscomMember;
    /**
     * maxQuantity and minQuantity are strings, and nothing here checks that the minimum does not
     * exceed the maximum.
     */
    @SerializedName("maxQuantity")
    private String maxQuantity;
    @SerializedName("allowCancel")
    private String allowCancel;
    @SerializedName("ticketOrder")
    private String ticketOrder;
    @SerializedName("bibNo")
    private String bibNo;
    @SerializedName("shippingCharge")
    private String shippingCharge;
    @SerializedName("typeName")
    private String typeName;
    /**
     * soldQuantity, initialQuantity and offlineQuantity are separate strings; a figure such as 100
     * initial minus 40 sold, giving 60, must be parsed and computed by the caller.
     */
    @SerializedName("soldQuantity")
    private String soldQuantity;
    @SerializedName("price")
    private String price;
    @SerializedName("initialQuantity")
    private String initialQuantity;
    /**
     * A nested object like availableTo; Gson leaves it null when the key is absent, so callers
     * check before reading its contents.
     */
    @SerializedName("availableFrom")
    private AvailableFrom availableFrom;
    @SerializedName("offlineQuantity")
    private String offlineQuantity;
    @SerializedName("minQuantity")
    private String minQuantity;
    @SerializedName("eventSessionId")
    private String eventSessionId;

    public AvailableTo getAvailableTo() {
        return availableTo;
    }

    public void setAvailableTo(AvailableTo availableTo) {
        this.availableTo = availableTo;
    }

    public String getCummalativeDiscount() {
        return cummalativeDiscount;
    }

    public void setCummalativeDiscount(String cummalativeDiscount) {
        this.cummalativeDiscount = cummalativeDiscount;
    }

    public String getBibCount() {
        return bibCount;
    }

    public void setBibCount(String bibCount) {
        this.bibCount = bibCount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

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

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getShippingType() {
        return shippingType;
    }

    public void setShippingType(String shippingType) {
        this.shippingType = shippingType;
    }

    public String getRefundEndDate() {
        return refundEndDate;
    }

    public void setRefundEndDate(String refundEndDate) {
        this.refundEndDate = refundEndDate;
    }

    public String getNonNasscomMember() {
        return nonNasscomMember;
    }

    public void setNonNasscomMember(String nonNasscomMember) {
        this.nonNasscomMember = nonNasscomMember;
    }

    public String getIncludeFee() {
        return includeFee;
    }

    public void setIncludeFee(String includeFee) {
        this.includeFee = includeFee;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Named getIsDiscountAvailable, so JavaBeans introspection exposes a String property
     * isDiscountAvailable, not a boolean is-getter.
     */
    public String getIsDiscountAvailable() {
        return isDiscountAvailable;
    }

    public void setIsDiscountAvailable(String isDiscountAvailable) {
        this.isDiscountAvailable = isDiscountAvailable;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public String getNasscomMember() {
        return nasscomMember;
    }

    public void setNasscomMember(String nasscomMember) {
        this.nasscomMember = nasscomMember;
    }

    public String getMaxQuantity() {
        return maxQuantity;
    }

    public void setMaxQuantity(String maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public String getAllowCancel() {
        return allowCancel;
    }

    public void setAllowCancel(String allowCancel) {
        this.allowCancel = allowCancel;
    }

    public String getTicketOrder() {
        return ticketOrder;
    }

    public void setTicketOrder(String ticketOrder) {
        this.ticketOrder = ticketOrder;
    }

    public String getBibNo() {
        return bibNo;
    }

    public void setBibNo(String bibNo) {
        this.bibNo = bibNo;
    }

    public String getShippingCharge() {
        return shippingCharge;
    }

    public void setShippingCharge(String shippingCharge) {
        this.shippingCharge = shippingCharge;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getSoldQuantity() {
        return soldQuantity;
    }

    public void setSoldQuantity(String soldQuantity) {
        this.soldQuantity = soldQuantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getInitialQuantity() {
        return initialQuantity;
    }

    public void setInitialQuantity(String initialQuantity) {
        this.initialQuantity = initialQuantity;
    }

    public AvailableFrom getAvailableFrom() {
        return availableFrom;
    }

    public void setAvailableFrom(AvailableFrom availableFrom) {
        this.availableFrom = availableFrom;
    }

    public String getOfflineQuantity() {
        return offlineQuantity;
    }

    public void setOfflineQuantity(String offlineQuantity) {
        this.offlineQuantity = offlineQuantity;
    }

    public String getMinQuantity() {
        return minQuantity;
    }

    public void setMinQuantity(String minQuantity) {
        this.minQuantity = minQuantity;
    }

    /**
     * Returns the stored string as is; this class does not look it up or check it against
     * anything.
     */
    public String getEventSessionId() {
        return eventSessionId;
    }

    /**
     * Like the other setters, stores the argument unchanged, including null.
     */
    public void setEventSessionId(String eventSessionId) {
        this.eventSessionId = eventSessionId;
    }
}
