/*
 * Holds the save result: status, the stored feed text and image, and its numeric feedId.
 */
package meldatro.emaxio.feed.io.dto

data class SaveEventFeedResponseDto(val status: String, val feed: String, val feedImage: String,val feedId:Int)
