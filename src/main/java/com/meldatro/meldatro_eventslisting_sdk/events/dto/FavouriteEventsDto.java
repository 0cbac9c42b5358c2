/*
 * Gson target pairing a status string with a list of event entries whose type is borrowed from
 * CollectionEventsDto.
 */
package com.meldatro.meldatro_eventslisting_sdk.events.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavouriteEventsDto {
	
	@SerializedName("status")
	public String status;
	
	@SerializedName("events")
	public List<CollectionEventsDto.Events> events;
	
	

}
