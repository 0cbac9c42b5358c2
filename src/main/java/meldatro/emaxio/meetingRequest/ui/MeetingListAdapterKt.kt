/*
 * Holds the key used to pass a meeting request between the list, the detail activity and the
 * fragment.
 */
@file:JvmName("MeetingListAdapterKt")

package meldatro.emaxio.meetingRequest.ui

const val MEETING_OBJECT_KEY = "meeting object"
