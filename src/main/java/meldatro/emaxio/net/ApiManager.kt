/*
 * Builds a Retrofit client for ApiService and wraps each endpoint as an Observable that subscribes
 * on the RxJava io scheduler. Each ApiManager instance builds its own OkHttp client, Gson and
 * Retrofit, so baseUrl must be assigned before the first instance is created. Otherwise the
 * lateinit read throws. The wrappers add only subscribeOn; callers pick the observing thread and
 * own the returned Disposable.
 */
package meldatro.emaxio.net

import com.google.gson.GsonBuilder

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
import io.reactivex.schedulers.Schedulers

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ApiManager {
    companion object {
        /** The server's address, a setting (R.string.base_url_live_api) read when the app starts. */
        @JvmStatic lateinit var baseUrl: String
    }
    /**
     * Assigned once in init; it is the proxy that every wrapper below calls.
     */
    var apiService: ApiService
    init {
        val logging = HttpLoggingInterceptor()
        // Bodies carry the access token, so only request lines and status codes are logged
        logging.level = HttpLoggingInterceptor.Level.BASIC
        val httpClient = OkHttpClient.Builder()
        httpClient.addInterceptor(logging)
        // Lenient mode lets Gson accept loosely formed JSON, such as unquoted names or
        // single-quoted strings.
        val gson= GsonBuilder().setLenient().create()
        // Retrofit rejects a baseUrl whose path does not end in "/", so a bad setting fails here
        // with IllegalArgumentException.
        val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient.build())
                .build()
        // Retrofit builds the implementation at runtime from the annotations in ApiService.
        apiService = retrofit.create(ApiService::class.java)
    }
    fun fetchExhibitors(apiRequest:RequestDto): Observable<ExhibitorResponseDto> {
           // Retrofit Observables are cold: the request is sent only on subscribe, and subscribeOn
           // runs it on an io thread.
           val observable= apiService.fetchExhibitors(apiRequest).subscribeOn(Schedulers.io())
        return observable
    }

    fun fetchExhibitorDetailsById(apiRequest: ExhibitorRequestDto):Observable<ExhibitorDetailResponseDto>
    {
        val observable= apiService.fetchExhibitorDetailsById(apiRequest)
                .subscribeOn(Schedulers.io())
        return observable
    }
    fun saveMeetingRequest(apiRequest: SaveMeetingRequestDto):Observable<SaveMeetingRequestResponseDto>
    {
        val observable= apiService.saveMeetingRequest(apiRequest).subscribeOn(Schedulers.io())
        return observable
    }
    fun fetchMeetingRequests(apiRequest: RequestDto):Observable<MeetingRequestResponseDto>
    {
        // Forwards to fetchMeetingRequets, which posts to
        // fetch-meeting-request-list-by-access-token.
        val observable= apiService.fetchMeetingRequets(apiRequest).subscribeOn(Schedulers.io())
        return observable
    }
    fun saveEventFeedRequests(apiRequest:SaveEventFeedRequestDto) :Observable<SaveEventFeedResponseDto>
    {
        // Despite the name fetchSaveEventRequests, this posts to save-event-feed.
        val observable = apiService.fetchSaveEventRequests(apiRequest).subscribeOn(Schedulers.io())

        return observable
    }
    fun fetchEventFeedResponse(apiRequest:FetchEventFeedRequestDto) :Observable<FetchEventFeedResponseDto>
    {
        // Posts to fetch-event-feed; the same subscribeOn rule applies to every wrapper in this
        // class.
        val observable = apiService.fetchEventFeedResponseFromUrl(apiRequest).subscribeOn(Schedulers.io())

        return observable
    }

    fun fetchCommentToFeedResponse(apiRequest:CommentToFeedRequestDto) :Observable<CommentToFeedResponseDto>
    {
        // Posts to comment-feed.
        val observable = apiService.fetchCommentToFeedResponseFromUrl(apiRequest).subscribeOn(Schedulers.io())

        return observable
    }

}
