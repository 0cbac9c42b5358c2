/*
 * Wraps a status, a message and an ExhibitorDetails list, and offers size and indexed get that
 * read straight from that list.
 */
package meldatro.emaxio.exhibitors.io.dto

data class ExhibitorResponseDto(
    val status: String,
    val message: String,
    val exhibitorDetails: List<ExhibitorDetails>
){

    val size: Int
        get() = exhibitorDetails.size


    /**
     * Throws IndexOutOfBoundsException when position is outside 0 until size.
     */
    fun get(position: Int): ExhibitorDetails {
        return exhibitorDetails[position]
    }

}
