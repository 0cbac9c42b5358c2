/*
 * Gson target for one topic; the JSON key topicImage goes into eventDetailTopicImage, kept apart
 * from topicImg.
 */
package com.meldatro.meldatro_eventslisting_sdk.events.dto;

import com.google.gson.annotations.SerializedName;

public class Topics {
	
	@SerializedName("topicId")
	public String topicId;
	@SerializedName("topicName")
	public String topicName;
	@SerializedName("topicImg")
	public String topicImg;
	@SerializedName("topicImage")
	public String eventDetailTopicImage;

}
