/*
 * Holds the status and message returned after saving a meeting request.
 */
package meldatro.emaxio.meetingRequest

data class SaveMeetingRequestResponseDto(val status: String, val message : String)
