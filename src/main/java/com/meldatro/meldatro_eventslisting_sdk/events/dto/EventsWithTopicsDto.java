/*
 * Gson target for a status string plus a nested topics object, whose own topics key maps string
 * keys to lists of topic items, each item holding id, name and image strings.
 */
package com.meldatro.meldatro_eventslisting_sdk.events.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class EventsWithTopicsDto {
	
	@SerializedName("status")
	public String status;
	
	@SerializedName("topics")
	public Topics topics;
	
	public static class Topics {
		@SerializedName("topics")
		public Map<String, List<TopicItemDto>> topics;
		
		
	}
	
	public static class TopicItemDto {
		@SerializedName("topicId")
		public String topicId;
		@SerializedName("topicName")
		public String topicName;
		@SerializedName("topicImg")
		public String topicImg;
		
		
	}

}
