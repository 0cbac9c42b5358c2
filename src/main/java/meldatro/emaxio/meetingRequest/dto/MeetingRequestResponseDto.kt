/*
 * Groups meeting requests into sent, received and confirmed lists, alongside the response status.
 */
package meldatro.emaxio.meetingRequest.dto

data class MeetingRequestResponseDto(val status: String,
                                     val sent: List<MeetingRequestDto>,
                                     val recieved : List<MeetingRequestDto>,
                                     val confirmed : List<MeetingRequestDto>)
