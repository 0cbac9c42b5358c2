/*
 * Request body carrying an access token; eventId and appId take fixed defaults when omitted.
 */
package meldatro.emaxio.net

data class RequestDto(val accessToken:String,val eventId:String="202146",val appId:String="YOUR_APP_ID")
