/*
 * Holds a timestamp as a date string plus a timezone type and timezone name.
 */
package meldatro.emaxio.feed.io.dto

class createdOn(val date: String, val timezone_type:Int,val timezone:String)
