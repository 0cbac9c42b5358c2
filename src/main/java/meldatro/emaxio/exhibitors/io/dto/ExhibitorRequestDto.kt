/*
 * Bundles the access token and the event, app and exhibitor ids for one exhibitor request.
 */
package meldatro.emaxio.exhibitors.io.dto

class ExhibitorRequestDto(
    val accessToken:String,
    val eventId: String,val appId:String, val exhibitorId: String
)
