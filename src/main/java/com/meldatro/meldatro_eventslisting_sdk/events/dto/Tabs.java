/*
 * Gson maps the name and details keys of a JSON object here.
 */
package com.meldatro.meldatro_eventslisting_sdk.events.dto;

import com.google.gson.annotations.SerializedName;

public class Tabs {
	
	@SerializedName("name")
	public String name;
	
	@SerializedName("details")
	public String details;

}
