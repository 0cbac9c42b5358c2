/*
 * Lists events in a vertical RecyclerView and chooses the data source from a "multi_ticketing"
 * string argument. When that argument is exactly "true", it shows the config's hard-coded
 * multiple-events list with MultipleEventsListAdapter. Otherwise it downloads the list through
 * EventsManager and shows it with EventsListAdapter. The host must implement both onEventSelected
 * and FragmentCallbacks, because onAttach casts to both, and row taps reach the host through them.
 * Calls run in order: newInstance sets the arguments, onAttach stores the listeners, onCreateView
 * reads the arguments and finds the views, and onActivityCreated picks the adapter.
 */
package meldatro.emaxio.events.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.events.EventsManager;
import meldatro.emaxio.events.io.EventsListDto;

public class EventsListFragment extends BaseFragment {

    /**
     * Reports a tap on a downloaded event row, with the event and its adapter position.
     */
    public interface onEventSelected{
        void onEventListSelected(EventsListDto.Events events, int position);
    }

    /**
     * Reports a tap on one of the config's hard-coded ticket entries.
     */
    public interface FragmentCallbacks{
        void onEventSelected(EventAppConfig.AppConfig.MultiEventTickets multiEventTicketsList);
    }

    public static final String TAG = EventsListFragment.class.getSimpleName();

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public onEventSelected onEventSelectedListener;
    public FragmentCallbacks mFragmentCallbacks;


    private Button mBuyTicketButton;

    private String mMultiEventTicketingStatus;

    /**
     * Creating the fragment without this factory leaves no arguments, so the status stays null and
     * the download path is taken.
     */
    public static EventsListFragment newInstance(final String multiEventTicketingStatus) {
        Bundle args = new Bundle();
        args.putString("multi_ticketing", multiEventTicketingStatus);
        EventsListFragment fragment = new EventsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refresh() {

    }

    private void extractArguments() {
        final Bundle args = getArguments();
        if (args != null) {
            mMultiEventTicketingStatus = args.getString("multi_ticketing");
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_events_list_layout, container, false);
        // Must run before onActivityCreated, which reads the status; onCreateView comes first in
        // the lifecycle, so the value is set in time.
        extractArguments();
        initViews(view);
        return view;
    }

    private void initViews(final View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.events_list_recycler_view);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The null-safe comparison sends any other value, including null or "TRUE", to the
        // download branch.
        if("true".equals(mMultiEventTicketingStatus)){
            // If the config, its appConfig, or the list is null, or the list is empty, no adapter
            // is set and nothing in this branch hides the progress bar.
            if(getActivity() != null && ConfigManager.getInstance().mEventAppConfig !=null && ConfigManager.getInstance().mEventAppConfig.appConfig != null && ConfigManager.getInstance().mEventAppConfig.appConfig.hardCodedMultipleEventsList != null && !ConfigManager.getInstance().mEventAppConfig.appConfig.hardCodedMultipleEventsList.isEmpty()){
                MultipleEventsListAdapter multipleEventsListAdapter = new MultipleEventsListAdapter(ConfigManager.getInstance().mEventAppConfig.appConfig.hardCodedMultipleEventsList, mFragmentCallbacks);
                recyclerView.setAdapter(multipleEventsListAdapter);
                progressBar.setVisibility(View.GONE);
            }
        }else{
            // The callback can arrive after the fragment has left its activity; the getActivity()
            // checks below skip all view work in that case.
            EventsManager.getInstance().downloadMultipleEvents(getContext(), new Callback<EventsListDto>() {
                @Override
                public void onSuccess(EventsListDto eventsListDto) {
                    if(getActivity() != null){
                        Log.d(TAG, "status==" + eventsListDto.status);
                        Log.d(TAG, "status==" + eventsListDto.message);
                        // The progress bar is hidden here and also on error, where the error
                        // is logged and the user is asked to check the connection.
                        progressBar.setVisibility(View.GONE);
                        // The adapter captures the listener held at this moment, which onDetach
                        // sets back to null.
                        recyclerView.setAdapter(new EventsListAdapter(eventsListDto.events,onEventSelectedListener,mMultiEventTicketingStatus));
                    }

                }

                @Override
                public void onError(MeldatroError error) {
                    if(getActivity() != null){
                        Log.d(TAG, ""+error);
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), R.string.internet_check_msg, Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement onEventSelected; the
        // next line does the same for FragmentCallbacks.
        onEventSelectedListener = (onEventSelected) getActivity();
        mFragmentCallbacks = (FragmentCallbacks) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only the download-list listener is cleared here; mFragmentCallbacks keeps its reference.
        onEventSelectedListener = null;
    }
}
