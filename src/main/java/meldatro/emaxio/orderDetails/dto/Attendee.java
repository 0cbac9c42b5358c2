/*
 * Gson model of an order's attendee, mapped from the name and emailId keys; only the name has a
 * getter.
 */
package meldatro.emaxio.orderDetails.dto;

import com.normelor.common_dto.IDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * An attendee of an order.
 */
public class Attendee extends IDataModel {
    @SerializedName("name")
    private String name;
    @SerializedName("emailId")
    private String emailId;

    public String getName() {
        return name;
    }
}
