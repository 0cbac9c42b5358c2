package meldatro.emaxio.feed.io.dto

/**
 * DTO to post comment on a feed
 */
data class CommentToFeedRequestDto(
        val accessToken:String,
        val feedId:String,
        val comment:String,
        val eventId:String?="202146"
)
