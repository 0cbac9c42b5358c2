/*
 * Exercises posting to the event feed, commenting on a post, attaching a picked picture, and
 * opening a chat from the contact list, each from a signed-in home. Screens are started through
 * the open helper. Results are checked against the server's stored eventFeeds and
 * eventFeedComments lists, its uploaded files, and screen text. In the image test the upload has
 * to finish before the post is saved, because the saved post carries the uploaded file's address.
 */
package meldatro.emaxio.feed.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.widget.ImageView;
import com.beltabex.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.google.gson.JsonObject;
import java.io.File;
import java.nio.file.Files;
import meldatro.emaxio.AppTest;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

public class EventFeedTest extends AppTest {

    /**
     * Starts the screen from the application context rather than from the top activity, then lets
     * 1000 ms pass so the asserts run after the screen has had that long to settle.
     */
    private void open(Class<?> screen) {
        phone.start(new Intent(RuntimeEnvironment.getApplication(), screen));
        phone.pass(1000);
    }

    @Test
    public void postToTheFeedAndCommentOnIt() {
        signedInHome();
        phone.pass(1000);
        open(UserSaveEventFeedActivity.class);
        // Saving with an empty message must raise the input layout's error and store nothing,
        // which the empty eventFeeds list below confirms.
        phone.tap("saveFeedFab").tap("saveEventFeedButton");
        assertEquals("text cannot be empty", String.valueOf(((TextInputLayout) phone.find("postMessageInputLayout")).getError()));
        assertEquals(0, server.store.list("eventFeeds").size());

        phone.type("postMessageEditText", "Great keynote").tap("saveEventFeedButton");
        // Waits up to 5000 ms for no dialog to be open and the post text to appear; the boolean
        // from until is asserted so that a timeout fails the test.
        assertTrue(phone.until(() -> phone.openDialog() == null && phone.screenText().contains("Great keynote"), 5000));
        JsonObject feed = server.store.list("eventFeeds").get(0).getAsJsonObject();
        // The stored post is tied to the signed-in account, 5001.
        assertEquals("5001", feed.get("accountId").getAsString());
        assertEquals("", feed.get("feedImage").getAsString()); // no image picked

        // The comments screen gets the feed's id, posts nothing on opening, and posts on the field's send action.
        phone.tap("commentNowText");
        phone.waitFor(UserCommentsActivity.class, 3000);
        phone.pass(1000);
        assertEquals(0, server.store.list("eventFeedComments").size());
        // Sending from the empty field must post nothing; the later wait for exactly one comment
        // shows that the empty send was dropped.
        phone.send("leaveCommentText"); // empty: nothing sent
        phone.type("leaveCommentText", "Agreed").send("leaveCommentText");
        assertTrue(phone.until(() -> server.store.list("eventFeedComments").size() == 1, 5000));
        JsonObject comment = server.store.list("eventFeedComments").get(0).getAsJsonObject();
        // The comment links back by id to the post that the comment screen was opened from.
        assertEquals(feed.get("id").getAsString(), comment.get("feedId").getAsString());
        assertEquals("Agreed", comment.get("comment").getAsString());
        phone.back(); // the feed shows the new count
        phone.waitFor(UserSaveEventFeedActivity.class, 3000);
        // Back on the feed, the post's comment count must now read 1 Comments.
        assertTrue(phone.until(() -> phone.screenText().contains("1 Comments"), 5000));
    }

    @Test
    public void postWithAPickedImageUploadsItFirst() throws Exception {
        signedInHome();
        phone.pass(1000);
        open(UserSaveEventFeedActivity.class);
        phone.tap("saveFeedFab").tap("uploadImage");
        // The picker (an outside app) hands back a file; the upload runs in the SDK's TransferService.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stage.jpg");
        byte[] bytes = getClass().getResourceAsStream("/placeholder.png").readAllBytes();
        Files.write(photo.toPath(), bytes);
        Intent pick = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        // Delivers the picker result straight to the top activity, as if the document picker
        // returned the file's Uri with RESULT_OK.
        Shadows.shadowOf(phone.top()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(phone.until(() -> server.files.size() == 1, 10000));
        String key = server.files.keySet().iterator().next();
        // The stored key is the file name behind a folder and a digit run, e.g.
        // explaraimage/android_mobile_<digits>_stage.jpg; the key is also the failure message, so
        // a mismatch shows it.
        assertTrue(key, key.matches("explaraimage/android_mobile_\\d+_stage\\.jpg"));
        assertArrayEquals(bytes, server.files.get(key));
        assertTrue(phone.until(() -> phone.screenText().contains("Uploaded successfully"), 5000)); // shown in the post dialog

        phone.type("postMessageEditText", "Stage view").tap("saveEventFeedButton");
        assertTrue(phone.until(() -> server.store.list("eventFeeds").size() == 1, 5000));
        JsonObject feed = server.store.list("eventFeeds").get(0).getAsJsonObject();
        // The saved post's image address ends in the upload key, which shows the upload finished
        // before the post was sent.
        assertEquals("http://localhost:8089/s3/" + key, feed.get("feedImage").getAsString());
        ImageView shown = (ImageView) phone.find("feedImage");
        assertTrue(phone.until(() -> shown.getDrawable() != null, 5000)); // fetched from the stand-in

        // Opens the post dialog again and saves text only; the check below shows that the picked
        // picture does not carry over to the next post.
        phone.tap("saveFeedFab").type("postMessageEditText", "No picture").tap("saveEventFeedButton");
        assertTrue(phone.until(() -> server.store.list("eventFeeds").size() == 2, 5000));
        assertEquals("", server.store.list("eventFeeds").get(1).getAsJsonObject().get("feedImage").getAsString()); // not the last post's
    }

    @Test
    public void attendeesAreChatContactsAndOpenAConversation() {
        signedInHome();
        phone.pass(1000);
        // Tapping a contact in the chat list must open the chat library's ConversationActivity.
        open(ChatListingActivity.class);
        assertTrue(phone.until(() -> phone.screenText().contains("Meera"), 3000));
        phone.tap("Meera Iyer");
        phone.waitFor(ConversationActivity.class, 3000);
    }

}
