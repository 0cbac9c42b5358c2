/*
 * Wraps the list of Feeds posts for an event feed response.
 */
package meldatro.emaxio.feed.io.dto

data class FetchEventFeedResponseDto(
        val feeds:List<Feeds>
)
