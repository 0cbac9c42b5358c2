package meldatro.emaxio.feed.io.dto

/**
 * DTO to hold the response of comment on a feed
 */
data class CommentToFeedResponseDto(
        val status:String,
        val comment:String,
        val id:Int
)
