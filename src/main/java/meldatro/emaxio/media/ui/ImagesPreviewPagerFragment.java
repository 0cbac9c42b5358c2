/*
 * Shows a swipeable pager of images drawn from one of two lists, the configured walkthrough pages
 * or the media items, chosen by the source string in the arguments. A factory stores either a
 * start position or a source, and onCreateView reads it and wires the page listener and skip text.
 * onActivityCreated then attaches the adapter and jumps to the stored position, so the view must
 * already exist. Each page selection sends the page URL to the host through FragmentCallback, logs
 * analytics when the URL is non-empty and, in tutorial mode, updates the skip text. onAttach casts
 * the context, so the host must implement FragmentCallback.
 */
package meldatro.emaxio.media.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normelor.utils.AnalyticsHelper;
import com.normelor.utils.FirebaseAnalyticsTracker;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.media.MediaManager;

public class ImagesPreviewPagerFragment extends EcBaseFragment {
    public static final String TAG = ImagesPreviewPagerFragment.class.getSimpleName();
    private static final String POSITION = "position";
    private static final String SOURCE = "source";
    private int mImagePosition;
    private ImagesPreviewPagerAdapter mPreviewPagerAdapter;
    private ViewPager mViewPager;
    private String mSourcePage;
    private FragmentCallback mFragmentCallback;


    /**
     * No source is stored here, so mSourcePage stays null and page selection looks URLs up in the
     * media list, not the walkthrough list.
     */
    public static ImagesPreviewPagerFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        ImagesPreviewPagerFragment fragment = new ImagesPreviewPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No position is stored, and getInt returns 0 for a missing key, so the pager opens on the
     * first page.
     */
    public static ImagesPreviewPagerFragment newInstance(String sourcePage) {
        Bundle args = new Bundle();
        args.putString(SOURCE, sourcePage);
        ImagesPreviewPagerFragment fragment = new ImagesPreviewPagerFragment();
        fragment.setArguments(args);
        return fragment;

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_images_preview, container, false);


        // The arguments must be read before initViews, because the listener and the skip-text
        // setup both branch on mSourcePage.
        extractArguments();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        final TextView skipText = (TextView) view.findViewById(R.id.skip_text);
        FirebaseAnalyticsTracker.geFirebaseAnalytics(getContext()).logEvent("tutorial_begin", null);

        mViewPager = (ViewPager) view.findViewById(R.id.container);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page's URL comes from the list the adapter pages over: walkthrough or media.
                String imageUrl = "from_tutorial_screen".equals(mSourcePage) ? ConfigManager.getInstance().mEventAppConfig.appConfig.walkthroughList.get(position).url
                        : MediaManager.newInstance().mMediaItemList.get(position).url;
                // The URL goes to the host even when it is empty; an empty URL only skips the two
                // analytics calls below.
                mFragmentCallback.onPageScrolled(imageUrl);
                if (!TextUtils.isEmpty(imageUrl)) {
                    AnalyticsHelper.sendAnEvent(
                            "image_screen",
                            "image_viewed " + imageUrl,
                            getContext());
                    sendToFirebaseAnalytics(imageUrl);
                }

                // Outside the tutorial, or with a null or empty walkthrough list, the skip text
                // keeps the state initViews gave it.
                if (!"from_tutorial_screen".equals(mSourcePage) || ConfigManager.getInstance().mEventAppConfig.appConfig.walkthroughList == null || ConfigManager.getInstance().mEventAppConfig.appConfig.walkthroughList.isEmpty())
                    return;

                // On the last page of the tutorial the skip text is shown as "Continue".
                if (position == ConfigManager.getInstance().mEventAppConfig.appConfig.walkthroughList.size() - 1) {
                    skipText.setVisibility(View.VISIBLE);
                    skipText.setText("Continue");

                } else {
                    // Example: with 3 walkthrough pages, positions 0 and 1 land here. When
                    // loginMandatory is "no" the text is hidden; otherwise it reads "Skip".
                    if ("no".equals(ConfigManager.getInstance().mEventAppConfig.appConfig.authFlow.loginMandatory)) {
                        skipText.setVisibility(View.GONE);
                    } else {
                        skipText.setText("Skip");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Only the tutorial source gets a click listener; on other sources the view stays hidden.
        if ("from_tutorial_screen".equals(mSourcePage)) {
            skipText.setVisibility(View.VISIBLE);
            skipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mFragmentCallback.onSkipTextClick();
                }
            });

        } else {
            skipText.setVisibility(View.GONE);
        }
    }

    /**
     * With no arguments bundle the fields keep their defaults, 0 and null.
     */
    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mImagePosition = bundle.getInt(POSITION);
            mSourcePage = bundle.getString(SOURCE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is built here, after onCreateView has set mViewPager and mSourcePage.
        // setCurrentItem then moves to the stored position, which is 0 unless the position factory
        // was used.
        mPreviewPagerAdapter = new ImagesPreviewPagerAdapter(getChildFragmentManager(), mSourcePage);
        mViewPager.setAdapter(mPreviewPagerAdapter);
        mViewPager.setCurrentItem(mImagePosition);
    }

    @Override
    public void refresh() { }

    //this fragment will fire callback to the activity with two different use case
    public interface FragmentCallback {
        void onSkipTextClick();
        void onPageScrolled(String imageUrl);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that does not implement FragmentCallback makes this cast throw
        // ClassCastException.
        mFragmentCallback = (FragmentCallback) context;
    }


    /**
     * Logs an "image_screen" Firebase event with the URL under "image_viewed", alongside the
     * AnalyticsHelper event sent just before.
     */
    private void sendToFirebaseAnalytics(String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("image_viewed", imageUrl);
        FirebaseAnalyticsTracker
                .geFirebaseAnalytics(getContext())
                .logEvent("image_screen", bundle);

    }
}
