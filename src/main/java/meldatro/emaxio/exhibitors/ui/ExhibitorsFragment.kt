/*
 * Lists all exhibitors. onViewCreated gives the exhibitorsList RecyclerView a vertical linear
 * layout manager. Then onActivityCreated fetches the exhibitors with the stored access token, but
 * only when a network is available, and sets an ExhibitorsListAdapter over the whole response on
 * the main thread. With no network nothing is requested and the list stays empty. Request errors
 * are only printed.
 */
package meldatro.emaxio.exhibitors.ui

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.normelor.common.BaseFragment

import meldatro.emaxio.R
import meldatro.emaxio.exhibitors.io.dto.ExhibitorResponseDto
import meldatro.emaxio.net.ApiManager
import meldatro.emaxio.net.RequestDto
import meldatro.emaxio.net.util.InternetConnection
import meldatro.emaxio.util.EcPreferencesManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import org.jetbrains.anko.AnkoLogger

class ExhibitorsFragment : BaseFragment(), AnkoLogger {

    private var exhibitorsDisposable: Disposable? = null

    override fun refresh() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_exhibitors, container, false)
        return view
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set here, ahead of the adapter that arrives later from the network
        // callback.
        this.view.findViewById<RecyclerView>(R.id.exhibitorsList).layoutManager = (LinearLayoutManager(context))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val apimanager = ApiManager()
        val accessToken = EcPreferencesManager.getInstance(context).accessToken
        val apiRequest = RequestDto(accessToken)
        val internetConnection = InternetConnection()
        // Skips the request entirely when offline, so nothing is shown or retried.
        if (internetConnection.isNetworkAvailable(context)) {
            // observeOn moves the response to the main thread, which is needed because the
            // callback sets the RecyclerView adapter.
            exhibitorsDisposable = apimanager.fetchExhibitors(apiRequest).observeOn(AndroidSchedulers.mainThread()).doOnError { error -> error.printStackTrace() }.subscribe(object : Consumer<ExhibitorResponseDto> {
                override fun accept(response: ExhibitorResponseDto) {

                    view.findViewById<RecyclerView>(R.id.exhibitorsList).adapter = ExhibitorsListAdapter(response)
                }


            }, Consumer<Throwable> { })
        }
    }

    override fun onDestroyView() {
        exhibitorsDisposable?.dispose()
        exhibitorsDisposable = null
        super.onDestroyView()
    }
}
