/*
 * Request for an event feed, with fixed defaults for eventId and appId.
 */
package meldatro.emaxio.feed.io.dto

data class FetchEventFeedRequestDto(
        val accessToken:String,
        val eventId:String="202146",
        val appId:Int=848
)
