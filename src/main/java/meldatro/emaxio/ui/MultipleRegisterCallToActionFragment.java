/*
 * Shows the call-to-action entries from the shared event app config as a vertical list. onAttach
 * stores the host activity as the click callback, onCreateView inflates the layout and gives the
 * RecyclerView a linear layout manager, and onActivityCreated builds the adapter from the config
 * list and the stored callback. That order matters: the RecyclerView must exist and the callback
 * must be captured before the adapter is created. A missing or empty config list becomes an empty
 * list instead of null.
 */
package meldatro.emaxio.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;

import java.util.Collections;
import java.util.List;

/**
 * The host activity must implement FragmentCallbacks, or onAttach fails when it casts the context.
 */
public class MultipleRegisterCallToActionFragment extends EcBaseFragment {


    public static final String TAG = MultipleRegisterCallToActionFragment.class.getSimpleName();

    private RecyclerView mRecyclerView;


    private MultipleCallToActionListAdapter mMultipleCallToActionListAdapter;

    private FragmentCallbacks mFragmentCallbacks;

    /**
     * The host activity provides this. The instance captured in onAttach is handed to the list
     * adapter when it is created.
     */
    public interface FragmentCallbacks {
        void onCallToActionTextClick(String text);
    }

    /**
     * The fragment reads no arguments, so the bundle stays empty.
     */
    public static MultipleRegisterCallToActionFragment newInstance() {
        Bundle args = new Bundle();
        MultipleRegisterCallToActionFragment fragment = new MultipleRegisterCallToActionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_register_call_to_action_layout, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        // A vertical layout that is not reversed, so the first config entry appears at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);

        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        List<EventAppConfig.AppConfig.MultipleCallToActionList> multipleCallToActionLists;
        // A null config, null appConfig, null list or empty list all end up here. Each gives the
        // adapter an empty list and never null.
        if (isMultipleCallToActionListIsNotNull()) {
            multipleCallToActionLists = ConfigManager.getInstance().mEventAppConfig.appConfig.multipleCallToActionList;
        } else {
            multipleCallToActionLists = Collections.emptyList();
        }

        // mFragmentCallbacks was set in onAttach, which runs earlier in the lifecycle than
        // onActivityCreated.
        mMultipleCallToActionListAdapter = new MultipleCallToActionListAdapter(multipleCallToActionLists, mFragmentCallbacks);

        mRecyclerView.setAdapter(mMultipleCallToActionListAdapter);

    }

    /**
     * True only if every link in the chain is non-null and the list has at least one entry.
     */
    private boolean isMultipleCallToActionListIsNotNull() {
        return ConfigManager.getInstance().mEventAppConfig != null
                && ConfigManager.getInstance().mEventAppConfig.appConfig != null
                && ConfigManager.getInstance().mEventAppConfig.appConfig.multipleCallToActionList != null
                && !ConfigManager.getInstance().mEventAppConfig.appConfig.multipleCallToActionList.isEmpty();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement FragmentCallbacks causes a ClassCastException here.
        mFragmentCallbacks = ((FragmentCallbacks) context);
    }

    /**
     * Nothing needs reloading; the list is built once in onActivityCreated.
     */
    @Override
    public void refresh() {

    }
}
