/*
 * Holds a single access token as a one-field request body.
 */
package meldatro.emaxio.net

data class FetchMeetingReuestListDto(val accessToken:String)
