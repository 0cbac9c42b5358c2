/*
 * Gson maps just the status key of a JSON reply onto this class.
 */
package com.meldatro.meldatro_eventslisting_sdk.events.dto;

import com.google.gson.annotations.SerializedName;

public class SaveTopicsResponse {
	
	@SerializedName("status")
	public String status;

}
