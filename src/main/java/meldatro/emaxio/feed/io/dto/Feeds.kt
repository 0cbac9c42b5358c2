/*
 * Holds one feed post, its author's name and image, like and dislike counts kept as strings, and
 * its comments.
 */
package meldatro.emaxio.feed.io.dto

/**
 * When eventId is left out, it falls back to the fixed default shown.
 */
class Feeds(
        val id:Int,
        val createdOn:createdOn,
        val feed:String,
        val feedImage:String,
        val accountId:String,
        val eventId:String="202146",
        val likes:String,
        val dislike:String,
        val status:String,
        val name:String,
        val image:String,
        val comment:List<comment>
)
