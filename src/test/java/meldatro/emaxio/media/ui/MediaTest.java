/*
 * Robolectric tests that drive the media screens from the signed-in home: the image grid with its
 * full-screen preview and share action, the images list and other categories, the video list and
 * the grouped expandable list. Each test reaches a screen through a drawer entry or by starting an
 * Intent with "Media_TYpe" and "categoryId" extras. It then checks what the screen shows or which
 * Intent it starts. Grid row counts are polled through rowsOrZero, which reads an unset adapter as
 * zero rows, so polling can begin as soon as the RecyclerView exists.
 */
package meldatro.emaxio.media.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import meldatro.emaxio.AppTest;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.polls.ui.MultipleSurveyListActivity;
import meldatro.emaxio.multi_list_data.ui.ExpandableImageListActivity;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;

public class MediaTest extends AppTest {

    /**
     * Casts the view to a RecyclerView and returns its adapter's item count; unlike rowsOrZero it
     * fails on a null adapter, so it is only called after a wait has confirmed the adapter is set.
     */
    private int rows(String id) {
        return ((RecyclerView) phone.find(id)).getAdapter().getItemCount();
    }

    @Test
    public void galleryThenPreviewSharesTheImage() {
        signedInHome();
        tapDrawer("images", null);
        MediaActivity media = phone.waitFor(MediaActivity.class, 500);
        // The drawer's "images" entry opens category "1", the same category the list test starts
        // directly.
        assertEquals("1", media.getIntent().getStringExtra("categoryId"));
        assertTrue(phone.until(() -> rowsOrZero() == 2, 3000)); // the grid is shown before its rows come
        RecyclerView grid = (RecyclerView) phone.find("images_recycler_view");
        // Position 1 is the second image; the title "Keynote" and the shared day1-2.png below both
        // belong to it, so a change in the seeded order changes both asserts.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        ImagesPreviewActivity preview = phone.pass(200).waitFor(ImagesPreviewActivity.class, 500);
        assertEquals("Keynote", preview.getSupportActionBar().getTitle().toString());
        // Share is triggered by calling onOptionsItemSelected with a fake menu item, so no menu
        // needs inflating; the resulting ACTION_SEND Intent is taken from the shadow instead of
        // being launched.
        preview.onOptionsItemSelected(new RoboMenuItem(R.id.ic_share));
        Intent share = Shadows.shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Hey check this image http://localhost:8089/images/day1-2.png", share.getStringExtra(Intent.EXTRA_TEXT));
        ((ViewPager) phone.find("container")).setCurrentItem(0); // swiped back: shares that page
        preview.onOptionsItemSelected(new RoboMenuItem(R.id.ic_share));
        // With page 0 current, the share text names day1-1.png, so the URL follows the pager
        // position rather than the image first opened.
        assertEquals("Hey check this image http://localhost:8089/images/day1-1.png",
                Shadows.shadowOf(preview).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void imagesListAndOtherCategories() {
        signedInHome();
        // Starts ImagesListActivity directly with category "1", the one the drawer uses, so the
        // same two rows are expected as in the gallery.
        Intent intent = new Intent(phone.top(), ImagesListActivity.class).putExtra("Media_TYpe", "images").putExtra("categoryId", "1");
        phone.start(intent);
        ImagesListActivity list = phone.waitFor(ImagesListActivity.class, 500);
        assertEquals("Photos", list.getSupportActionBar().getTitle().toString());
        assertTrue(phone.until(() -> rowsOrZero() == 2, 3000));
        // Each back is followed by a wait for FeedActivity, so the next drawer tap starts from the
        // home screen.
        phone.back();
        phone.waitFor(FeedActivity.class, 500);
        tapDrawer("photos", null); // the same images again, each once
        phone.waitFor(MediaActivity.class, 500);
        assertTrue(phone.until(() -> rowsOrZero() == 2, 3000));
        phone.back();
        phone.waitFor(FeedActivity.class, 500);
        // a category without images shows an empty grid
        phone.start(new Intent(phone.top(), MediaActivity.class).putExtra("Media_TYpe", "images").putExtra("categoryId", "9"));
        // The wait checks both the view and its adapter, because rows() fails on a null adapter
        // and an item count of zero alone cannot tell an empty grid from one that has not loaded.
        assertTrue(phone.until(() -> phone.find("images_recycler_view") != null
                && ((RecyclerView) phone.find("images_recycler_view")).getAdapter() != null, 3000));
        assertEquals(0, rows("images_recycler_view"));
    }

    /**
     * Returns 0 while the grid has no adapter, so the polls keep waiting for 2 instead of failing;
     * the view itself must already exist, as the cast result is used unchecked.
     */
    private int rowsOrZero() {
        RecyclerView grid = (RecyclerView) phone.find("images_recycler_view");
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
    }

    @Test
    public void videoListPlaysThePickedVideo() {
        signedInHome();
        tapDrawer("videos", null);
        phone.waitFor(YouTubeVideosListActivity.class, 500);
        // Tapping the row text opens the player; the asserted id is the "youtube_id" extra the
        // player is started with.
        phone.tap("Opening keynote");
        YouTubePlayerActivity player = phone.pass(100).waitFor(YouTubePlayerActivity.class, 500);
        assertEquals("M7lc1UVf-VE", player.getIntent().getStringExtra("youtube_id"));
    }

    @Test
    public void groupedMediaListsAlbumsAndOpensSurveys() {
        signedInHome();
        tapDrawer("groupListData", null);
        ExpandableImageListActivity grouped = phone.waitFor(ExpandableImageListActivity.class, 500);
        assertEquals("Directory", grouped.getSupportActionBar().getTitle().toString());
        assertTrue(phone.until(() -> phone.screenText().contains("Keynotes"), 3000));
        assertTrue(phone.screenText().contains("Opening keynote"));
        // Group 0 is expected to be expanded without any tap, which is why its child "Opening
        // keynote" is already on screen.
        assertTrue(((ExpandableListView) phone.find("expandable_list_view")).isGroupExpanded(0));
        // On this screen the action_settings item opens the survey list, which must receive
        // "from_exhibitor_survey" as its source.
        grouped.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        MultipleSurveyListActivity surveys = phone.pass(100).waitFor(MultipleSurveyListActivity.class, 500);
        assertEquals("from_exhibitor_survey", surveys.getIntent().getStringExtra("source"));
    }

    @Test
    public void groupedVideosPlayTheTappedVideo() {
        signedInHome();
        tapDrawer("groupListData", null);
        assertTrue(phone.until(() -> phone.screenText().contains("Opening keynote"), 3000));
        // The same video and id as in the flat list test, reached here through a child row of the
        // expandable list.
        phone.tap("Opening keynote");
        YouTubePlayerActivity player = phone.pass(100).waitFor(YouTubePlayerActivity.class, 500);
        assertEquals("M7lc1UVf-VE", player.getIntent().getStringExtra("youtube_id"));
    }
}
