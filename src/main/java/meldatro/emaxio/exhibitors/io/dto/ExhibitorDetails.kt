/*
 * Carries one exhibitor's record as an immutable value: its own id, the id of its event, display
 * text, several images, web and social links, and contact details.
 */
package meldatro.emaxio.exhibitors.io.dto

/**
 * No property is nullable or defaulted, so callers must pass every value.
 */
data class ExhibitorDetails(
                                  val id: String,
                                  val eventId: String,
                                  val title: String,
                                  val image: List<String>,
                                  val description:String,
                                  val facebookLink: String,
                                  val twitterLink: String,
                                  val linkedinLink: String,
                                  val websiteLink: String,
                                  val contactEmail: String,
                                  val contactNumber: String)
