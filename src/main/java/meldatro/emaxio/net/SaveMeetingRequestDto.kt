/*
 * Holds the values sent to save a meeting; id and status default to empty strings when omitted.
 */
package meldatro.emaxio.net

data class SaveMeetingRequestDto(val accessToken: String,val eventId: String,val appId: String,
                                 val accountId: String,val startDate: String,val endDate: String,
                                 val message :String,val location: String,val id: String = "",val status: String ="" )
