/*
 * Carries event data in a form that can go through Java serialization. The JSON object is written
 * by hand as text, and the two maps are written as objects. readObject must read the four values
 * in exactly the order writeObject wrote them.
 */
package com.normelor.common_dto;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CleverTapIntentDataDto implements Serializable {

    private static final long serialVersionUID = -7060210544600464481L;
    @SerializedName("cleverTapEventName")
    public String cleverTapEventName;
    @SerializedName("fbLoginObject")
    public JSONObject fbLoginObject;
    @SerializedName("userDetailsProfileMap")
    public Map<String, Object> userDetailsProfileMap;
    @SerializedName("userDetailsEventMap")
    public Map<String, Object> userDetailsEventMap;

    /**
     * JSONObject is not Serializable, so the fields are written by hand and the login object
     * travels as its JSON text.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cleverTapEventName);
        // A null login object is written as null, and readObject restores it as null rather than
        // trying to parse it.
        out.writeObject(fbLoginObject == null ? null : fbLoginObject.toString());
        // Java serialization writes each map and its entries, so every key and value must be
        // Serializable or NotSerializableException is thrown.
        out.writeObject(userDetailsProfileMap);
        out.writeObject(userDetailsEventMap);
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        cleverTapEventName = (String) in.readObject();
        String fbLoginJson = (String) in.readObject();
        try {
            fbLoginObject = fbLoginJson == null ? null : new JSONObject(fbLoginJson);
        } catch (JSONException e) {
            // Text that is not valid JSON ends deserialization with an IOException that wraps the
            // parse error.
            throw new IOException(e);
        }
        userDetailsProfileMap = (Map<String, Object>) in.readObject();
        userDetailsEventMap = (Map<String, Object>) in.readObject();
    }
}
