package com.normelor.common_dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

public class CleverTapIntentDataDto implements Serializable {

    /**
     * A fixed id keeps serialized forms compatible across builds of this class.
     */
    private static final long serialVersionUID = -7060210544600464481L;
    @SerializedName("cleverTapEventName")
    public String cleverTapEventName;
    @SerializedName("fbLoginObject")
    public JSONObject fbLoginObject;
    @SerializedName("userDetailsProfileMap")
    public Map<String, Object> userDetailsProfileMap;
    @SerializedName("userDetailsEventMap")
    public Map<String, Object> userDetailsEventMap;
}
