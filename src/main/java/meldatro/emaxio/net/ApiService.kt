/*
 * Declares the seven POST endpoints that Retrofit implements for ApiManager. Each path is relative
 * to ApiManager.baseUrl. Each argument is serialized to a JSON body by the Gson converter, and the
 * response arrives as an Observable of the parsed DTO. Every method sends the same fixed
 * Authorization header, and method names do not always match their paths.
 */
package meldatro.emaxio.net

import meldatro.emaxio.exhibitors.io.dto.ExhibitorDetailResponseDto
import meldatro.emaxio.exhibitors.io.dto.ExhibitorRequestDto
import meldatro.emaxio.exhibitors.io.dto.ExhibitorResponseDto
import meldatro.emaxio.feed.io.dto.CommentToFeedRequestDto
import meldatro.emaxio.feed.io.dto.CommentToFeedResponseDto
import meldatro.emaxio.feed.io.dto.FetchEventFeedRequestDto
import meldatro.emaxio.feed.io.dto.FetchEventFeedResponseDto
import meldatro.emaxio.feed.io.dto.SaveEventFeedRequestDto
import meldatro.emaxio.feed.io.dto.SaveEventFeedResponseDto
import meldatro.emaxio.meetingRequest.SaveMeetingRequestResponseDto
import meldatro.emaxio.meetingRequest.dto.MeetingRequestResponseDto

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiService {
    /**
     * The header value is fixed per method at compile time; changing it means editing all seven
     * annotations.
     */
    @Headers("Authorization: API_AUTH_PLACEHOLDER")
    @POST("api/api/fetch-exhibitors-by-event-id")
    fun fetchExhibitors(@Body requestBody: RequestDto):Observable<ExhibitorResponseDto>

    @Headers("Authorization: API_AUTH_PLACEHOLDER")
    @POST("api/api/fetch-exhibitors-by-exhibitor-id")
    fun fetchExhibitorDetailsById(@Body requestBody:ExhibitorRequestDto) :Observable<ExhibitorDetailResponseDto>

    @Headers("Authorization: API_AUTH_PLACEHOLDER")
    @POST("api/api/save-meeting-request ")
    fun saveMeetingRequest(@Body requestDto:SaveMeetingRequestDto):Observable<SaveMeetingRequestResponseDto>

    /**
     * The body is RequestDto, so its eventId and appId defaults are sent along with the token.
     */
    @Headers("Authorization: API_AUTH_PLACEHOLDER")
    @POST("api/api/fetch-meeting-request-list-by-access-token")
    fun fetchMeetingRequets(@Body requestDto: RequestDto):Observable<MeetingRequestResponseDto>

    @Headers("Authorization: API_AUTH_PLACEHOLDER")
    @POST("api/api/save-event-feed")
    fun fetchSaveEventRequests(@Body requestDto:SaveEventFeedRequestDto):Observable<SaveEventFeedResponseDto>

    @Headers("Authorization: API_AUTH_PLACEHOLDER")
    @POST("api/api/fetch-event-feed")
    fun fetchEventFeedResponseFromUrl(@Body apiRequest:FetchEventFeedRequestDto):Observable<FetchEventFeedResponseDto>

    /**
     * Sends a CommentToFeedRequestDto and parses the reply as CommentToFeedResponseDto.
     */
    @Headers("Authorization: API_AUTH_PLACEHOLDER")
    @POST("api/api/comment-feed")
    fun fetchCommentToFeedResponseFromUrl(@Body apiRequest:CommentToFeedRequestDto):Observable<CommentToFeedResponseDto>
}
