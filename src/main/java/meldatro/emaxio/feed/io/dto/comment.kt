/*
 * Holds one comment on a feed with its author name, image, status and createdOn time; eventId has
 * a default.
 */
package meldatro.emaxio.feed.io.dto

class comment ( val id : Int, val createdOn : createdOn, val feedId : String, val comment: String, val accountId: String, val eventId:String = "202146", val status: String, val name : String ,  val image : String )
