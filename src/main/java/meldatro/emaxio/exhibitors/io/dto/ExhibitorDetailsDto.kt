/*
 * Holds one exhibitor's full profile for an event: image list, description, social and website
 * links, contact details and its Participants.
 */
package meldatro.emaxio.exhibitors.io.dto

data class ExhibitorDetailsDto(
    val id: String,
    val eventId: String,
    val title: String,
    val image: List<String>,
    val description: String,
    val facebookLink: String,
    val twitterLink: String,
    val linkedinLink: String,
    val websiteLink: String,
    val contactEmail: String,
    val contactNumber: String,
    val participants: List<Participants>,
)
