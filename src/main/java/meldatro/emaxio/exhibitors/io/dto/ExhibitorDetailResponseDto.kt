/*
 * Holds a response's status and message together with one exhibitor's details as a single
 * immutable value.
 */
package meldatro.emaxio.exhibitors.io.dto

data class ExhibitorDetailResponseDto(
    val status: String, val message:String, val exhibitorDetails: ExhibitorDetailsDto
)
