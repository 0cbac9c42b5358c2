/*
 * Holds the access token, feed text and image sent to save a feed entry; eventId has a default.
 */
package meldatro.emaxio.feed.io.dto

data class SaveEventFeedRequestDto(val accessToken: String, val feed: String, val feedImage: String, val eventId: String = "202146")
