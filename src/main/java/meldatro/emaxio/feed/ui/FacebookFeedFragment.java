/*
 * Signs the user in to Facebook and shows a page's posts in a list. With a non-empty current
 * access token it loads at once; otherwise the login button is shown, and a successful login
 * starts the same load. Each load makes two chained Graph API calls: the page picture comes first,
 * and its parsed result is handed, along with the feed response, to displayData, which swaps in a
 * new adapter. mFacebookPageId is read from the arguments in onCreateView and must be set before
 * either request is built.
 */
package meldatro.emaxio.feed.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.normelor.utils.Log;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.gson.Gson;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.feed.io.dto.FacebookFeedDto;
import meldatro.emaxio.feed.io.dto.FacebookFeedPageDto;

public class FacebookFeedFragment extends EcBaseFragment{
    private LoginButton mFbLoginButton;
    private CallbackManager mCallbackManager;
    private static final String TAG = FacebookFeedFragment.class.getSimpleName();
    private TextView mErrorText;
    private SwipeRefreshLayout mPullDownToRefreshLayout;
    private ProgressBar mProgressBar;
    private RecyclerView mFbFeedRecyclerView;
    private String mFacebookPageId;
    private FacebookFeedRecyclerViewAdapter mFacebookFeedRecyclerViewAdapter;
    /**
     * Copies the facebook_page_id extra into the fragment arguments, which Android keeps when it
     * recreates the fragment; a missing extra is stored as null.
     */
    public static FacebookFeedFragment getInstance(Intent intent) {
        String fbPageId = intent.getStringExtra("facebook_page_id");
        Bundle args = new Bundle();
        args.putString("facebook_page_id",fbPageId);
        FacebookFeedFragment fragment = new FacebookFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters here. The page id and the views must exist before setupFacebookLogin
        // registers callbacks that use them, and onActivityCreated later reads the views that
        // initViews sets up.
        View view = inflater.inflate(R.layout.facebook_feed_layout,container,false);
        extractArguments();
        initViews(view);
        setupFacebookLogin();
        return view;
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle !=null)
        {
           mFacebookPageId = bundle.getString("facebook_page_id");
        }
    }

    private void initViews(View view) {

        mFbLoginButton = (LoginButton) view.findViewById(R.id.facebook_login_button);
        mErrorText = (TextView) view.findViewById(R.id.error_text);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        mFbFeedRecyclerView = (RecyclerView) view.findViewById(R.id.participants_detail_recyclerview);
        mPullDownToRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.pull_down_to_refresh);
        // A vertical, non-reversed list; without a layout manager the RecyclerView shows no rows.
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        mFbFeedRecyclerView.setLayoutManager(linearLayoutManager);
        // Pull to refresh reruns the whole two-request load. The spinner is turned off either by
        // displayData or by the no-token branch of fetchFacebookFeed.
        mPullDownToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh()
            {
                fetchFacebookFeed();

            }
        });

    }


    public void setupFacebookLogin()
    {

        mFbLoginButton.setReadPermissions("email", "public_profile","user_friends");
        // setFragment makes the login flow return its result to this fragment's onActivityResult,
        // where it is passed on to mCallbackManager.
        mFbLoginButton.setFragment(this);

        // If you are using in a fragment, call loginButton.setFragment(this);

        mCallbackManager = CallbackManager.Factory.create();

        // Only onSuccess loads data. Cancel does nothing, and an error shows a toast while leaving
        // the login button visible.
        mFbLoginButton.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {

                mFbLoginButton.setVisibility(View.GONE);
                Bundle params = new Bundle();
                // redirect=false makes the picture endpoint return JSON describing the image
                // instead of the image bytes, so the response can be parsed into
                // FacebookFeedPageDto.
                params.putBoolean("redirect", false);
                // Uses the token from this login result rather than the current token. The feed
                // request is only built once the picture call completes, so the page data is ready
                // before any row is bound.
                GraphRequest graphRequest =  new GraphRequest(
                        loginResult.getAccessToken(),
                        "/" + mFacebookPageId + "/picture",
                        params,
                        HttpMethod.GET,
                        new GraphRequest.Callback() {
                            public void onCompleted(GraphResponse response) {

                                Log.d("Facebook Feed",response.toString());
                                Gson gson = new Gson();
                                // A null or empty raw response makes Gson return null here, and
                                // the adapter treats a null page object as having no logo.
                                final FacebookFeedPageDto facebookFeedPageDto = gson.fromJson(response.getRawResponse(), FacebookFeedPageDto.class);
                                Bundle bundle = new Bundle();
                                // Only these fields come back for each post; the adapter reads
                                // picture, message, updated_time and from.name from them.
                                bundle.putString("fields","id,name,picture,message,updated_time,from");
                                new GraphRequest(
                                        loginResult.getAccessToken(),
                                        "/" + mFacebookPageId + "/feed",
                                        bundle,
                                        HttpMethod.GET,
                                        new GraphRequest.Callback() {
                                            public void onCompleted(GraphResponse response)
                                            {
                                                Log.d("Facebook Feed",response.toString());
                                                displayData(response, facebookFeedPageDto);
                                            }
                                        }
                                ).executeAsync();
                            }
                        }
                );
                graphRequest.executeAsync();




            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {

                Toast.makeText(getActivity(), "Login error Occurred, Please Try Again !", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Facebook login reports its result through this callback; forwarding it to mCallbackManager
     * is what makes the onSuccess, onCancel or onError handler run.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the views already exist. A saved token skips login and
        // starts the load with the progress bar shown.
        if (AccessToken.getCurrentAccessToken() != null &&
                !TextUtils.isEmpty(AccessToken.getCurrentAccessToken().getToken()))
        {
            mFbLoginButton.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            fetchFacebookFeed();
        } else {
            mFbLoginButton.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Used by the first load, pull to refresh and refresh(); without a valid token it fetches
     * nothing and only stops a running pull-to-refresh spinner.
     */
    private void fetchFacebookFeed()
    {
        // Same two-step load as after login, but the current token is read again at each step.
        if (AccessToken.getCurrentAccessToken() != null &&
                !TextUtils.isEmpty(AccessToken.getCurrentAccessToken().getToken())) {


            Bundle params = new Bundle();
            params.putBoolean("redirect", false);
            new GraphRequest(
                    AccessToken.getCurrentAccessToken(),
                    "/" + mFacebookPageId + "/picture",
                    params,
                    HttpMethod.GET,
                    new GraphRequest.Callback() {
                        public void onCompleted(GraphResponse response) {

                            Log.d("Facebook Feed",response.toString());
                            Gson gson = new Gson();
                            final FacebookFeedPageDto facebookFeedPageDto = gson.fromJson(response.getRawResponse(), FacebookFeedPageDto.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("fields","id,name,picture,message,updated_time,from");
                            new GraphRequest(
                                    AccessToken.getCurrentAccessToken(),
                                    "/" + mFacebookPageId + "/feed",
                                    bundle,
                                    HttpMethod.GET,
                                    new GraphRequest.Callback() {
                                        public void onCompleted(GraphResponse response)
                                        {
                                            Log.d("Facebook Feed",response.toString());
                                            displayData(response,facebookFeedPageDto);
                                        }
                                    }
                            ).executeAsync();
                        }
                    }
            ).executeAsync();


        } else {
            mPullDownToRefreshLayout.setRefreshing(false);
        }


    }

    private void displayData(GraphResponse graphResponse, FacebookFeedPageDto facebookFeedPageDto)
    {
        // Both branches stop both spinners, so a load ends the same way whether it came from the
        // first load, a login or pull to refresh.
        if (graphResponse != null) {
            mProgressBar.setVisibility(View.GONE);
            mPullDownToRefreshLayout.setRefreshing(false);
            mErrorText.setVisibility(View.GONE);
            mFbFeedRecyclerView.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            // The raw JSON is parsed into FacebookFeedDto, and its data list becomes the rows.
            // Each load builds a new adapter to replace the old one rather than updating it.
            FacebookFeedDto facebookFeedDto = gson.fromJson(graphResponse.getRawResponse(), FacebookFeedDto.class);
            mFacebookFeedRecyclerViewAdapter = new FacebookFeedRecyclerViewAdapter(facebookFeedDto.data,facebookFeedPageDto);
            mFbFeedRecyclerView.setAdapter(mFacebookFeedRecyclerViewAdapter);

        } else {
            mProgressBar.setVisibility(View.GONE);
            mPullDownToRefreshLayout.setRefreshing(false);
            mFbFeedRecyclerView.setVisibility(View.GONE);
            mErrorText.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void refresh() {

        // Overrides EcBaseFragment's refresh and runs the same load as pull to refresh.
        fetchFacebookFeed();
    }

    @Override
    public void onDetach()
    {
        mFacebookFeedRecyclerViewAdapter =null;
        mFbFeedRecyclerView = null;
        super.onDetach();
    }
}
