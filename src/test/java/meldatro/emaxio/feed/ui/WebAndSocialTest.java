/*
 * Checks the screens that show web content or social feeds from the drawer: the terms, FAQ,
 * brochure and floor plan pages, an FAQ opened in an outside browser, and an empty-state screen.
 * It also checks the Facebook and Twitter screens with no login. The helpers find the screen's
 * WebView, read what Robolectric's shadow recorded it loading, and read the action bar title. Each
 * drawer entry is tapped from the signed-in home, and the test goes back to the feed before
 * tapping the next.
 */
package meldatro.emaxio.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.normelor.common.BaseFragment;
import meldatro.emaxio.AppTest;
import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.ui.BrochureActivity;
import meldatro.emaxio.ui.EmbeddedTimelineActivity;
import meldatro.emaxio.ui.EmptyOrErrorActivity;
import meldatro.emaxio.ui.WebscreenActivity;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

public class WebAndSocialTest extends AppTest {

    /**
     * Searches the view tree depth first and returns the first WebView found, or null when there
     * is none.
     */
    private WebView web(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView found = web(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private ShadowWebView page() {
        // Starts the search from the top activity's decor view, so a WebView inside a fragment is
        // found too.
        return Shadows.shadowOf(web(phone.top().getWindow().getDecorView()));
    }

    private String title() {
        // Casts the top activity to the app's base activity to read its support action bar title;
        // this fails if the top activity is not of that type or has no action bar.
        return ((EmaxioBaseActivityNew) phone.top()).getSupportActionBar().getTitle().toString();
    }

    @Test
    public void webPagesBrochureAndImageViewer() {
        signedInHome();
        tapDrawer("tnc", "tnc");
        phone.waitFor(TermsAndConditionsActivity.class, 500);
        assertEquals("Terms & Conditions", title());
        // The terms and FAQ pages both open TermsAndConditionsActivity, so only the title and the
        // loaded address tell them apart.
        assertEquals("http://localhost:8089/pages/terms.html", page().getLastLoadedUrl());
        phone.back().waitFor(FeedActivity.class, 500);
        tapDrawer("webViews", "faq");
        phone.waitFor(TermsAndConditionsActivity.class, 500);
        assertEquals("FAQ", title());
        assertEquals("http://localhost:8089/pages/faq.html", page().getLastLoadedUrl());
        phone.back().waitFor(FeedActivity.class, 500);
        tapDrawer("brochures", "brochures");
        phone.waitFor(BrochureActivity.class, 500);
        assertEquals("Brochure", title());
        // The brochure's PDF address is loaded straight into the WebView.
        assertEquals("http://localhost:8089/pages/brochure.pdf", page().getLastLoadedUrl());
        phone.back().waitFor(FeedActivity.class, 500);
        tapDrawer("floorPlan", "floorPlan");
        phone.waitFor(WebscreenActivity.class, 500);
        assertEquals("Floor Plan", title());
        // The floor plan is not loaded by address: its image sits in HTML passed as data, so the
        // check reads the last loaded data instead of the last URL.
        assertTrue(page().getLastLoadData().data.contains("src = \"http://localhost:8089/images/floor-plan.png\""));
        phone.pass(100); // the page finishes: its progress bar goes
        assertEquals(View.GONE, phone.top().findViewById(R.id.progressbar).getVisibility());
    }

    @Test
    public void externalWebViewsAndEmptyScreen() {
        // With the FAQ source set to external, the entry goes to an outside browser instead of a
        // WebView screen; the agenda text is the message for the empty screen checked at the end.
        server.store.eventAppConfig(848).getAsJsonObject("eventConfig").getAsJsonObject("faq").addProperty("webviewSource", "external");
        server.store.eventAppConfig(848).getAsJsonObject("eventConfig").getAsJsonObject("agenda").addProperty("agendaComingSoonText", "Agenda coming soon");
        signedInHome();
        // Keeps the feed activity from before the tap, to use later as the context for starting
        // the empty screen.
        FeedActivity feed = (FeedActivity) phone.top();
        tapDrawer("webViews", "faq");
        Intent browser = phone.outsideRequest();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://localhost:8089/pages/faq.html", browser.getDataString());
        phone.start(new Intent(feed, EmptyOrErrorActivity.class));
        phone.waitFor(EmptyOrErrorActivity.class, 500);
        assertTrue(phone.screenText().contains("Agenda coming soon"));
    }

    @Test
    public void facebookFeedAsksForLoginWithoutToken() {
        signedInHome();
        tapDrawer("facebook-feed", "facebook-feed");
        FacebookFeedActivity facebook = phone.waitFor(FacebookFeedActivity.class, 500);
        assertEquals("exampleconf", facebook.getIntent().getStringExtra("facebook_page_id"));
        assertEquals("Facebook Feed", title());
        // Without a Facebook token, the screen shows its login button and no progress bar.
        assertNotNull(phone.find("facebook_login_button"));
        assertNull(phone.find("progress_bar"));
        phone.back().waitFor(FeedActivity.class, 500);
    }

    @Test
    public void twitterScreensWithoutSession() throws Exception {
        signedInHome();
        tapDrawer("twitterSearchFeed", "twitterSearchFeed");
        TwitterFeedWebViewActivity search = phone.waitFor(TwitterFeedWebViewActivity.class, 500);
        assertEquals("#ExampleConf", title());
        assertNotNull(phone.find("login_button"));
        assertNull(phone.find("tweetWebview"));
        phone.tap("tweet_button").pass(100); // no session: no composer
        assertTrue(phone.top() == search);
        ((BaseFragment) search.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).refresh();
        assertEquals(1, Shadows.shadowOf((WebView) search.findViewById(R.id.tweetWebview)).getReloadInvocations());
        phone.back();
        phone.waitFor(FeedActivity.class, 500);
        tapDrawer("twitterTimeline", "twitterTimeline");
        phone.waitFor(EmbeddedTimelineActivity.class, 500);
        phone.back();
        phone.start(new Intent(phone.top(), EmptyOrErrorActivity.class));
        EmptyOrErrorActivity host = phone.waitFor(EmptyOrErrorActivity.class, 500);
        // The Twitter fragment is placed in a plain host activity with commitNow, so its views
        // exist at once for the checks that follow.
        host.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, TwitterFeedFragment.newInstance("#ExampleConf")).commitNow();
        assertNotNull(phone.find("login_button"));
        assertEquals(View.GONE, host.findViewById(android.R.id.list).getVisibility());
        SwipeRefreshLayout pull = (SwipeRefreshLayout) phone.find("swipe_refresh_layout");
        // Pulling before login must not leave the refresh spinner running.
        phone.refresh(); // pulled before login
        assertFalse(pull.isRefreshing());
    }
}
