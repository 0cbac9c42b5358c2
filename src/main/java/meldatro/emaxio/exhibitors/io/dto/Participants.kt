/*
 * Describes one participant of an exhibitor by id, name and a single image string.
 */
package meldatro.emaxio.exhibitors.io.dto

data class Participants(
    val id: String,
    val name: String,
    val image: String
)
