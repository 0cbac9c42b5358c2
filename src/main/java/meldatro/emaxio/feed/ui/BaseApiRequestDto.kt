/*
 * Holds the access token sent with API calls; eventId and appId have defaults.
 */
package meldatro.emaxio.feed.ui

data class BaseApiRequestDto(val accessToken: String, val eventId: String = "202146", val appId: Int = 848)
