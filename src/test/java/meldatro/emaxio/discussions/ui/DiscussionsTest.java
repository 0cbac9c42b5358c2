/*
 * Drives the discussion board through its screens on the test app, backed by the test server's
 * store: a signed-in user opens the board, posts, comments and replies, and each step is checked
 * both on screen and in the stored "discussions" records. All helpers share the `phone` driver
 * from AppTest, and openBoard must run first. row scrolls the list so a holder exists before tapIn
 * clicks a view inside it, and stored finds records by their exact text. The second test covers
 * empty input and delete rights, including a direct DiscussionsManager delete call that the server
 * answers with an error status.
 */
package meldatro.emaxio.discussions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.android.volley.VolleyError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import meldatro.emaxio.AppTest;
import meldatro.emaxio.discussions.DiscussionsManager;
import meldatro.emaxio.discussions.dto.DeleteResponseDto;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DiscussionsTest extends AppTest {

    /**
     * Later assertions need the list already loaded, so this blocks until the seeded post text
     * shows: up to 3 s for the activity, then 5 s for the text.
     */
    private void openBoard(String token, String accountId) {
        signedInHome(token, accountId);
        phone.start(new Intent(RuntimeEnvironment.getApplication(), DisscussionsActivity.class));
        phone.waitFor(DisscussionsActivity.class, 3000);
        phone.until(() -> phone.screenText().contains("design workshop"), 5000);
    }

    /** The row view at the position of the list shown. */
    private View row(int position) {
        RecyclerView list = (RecyclerView) phone.find("recyclerview_parent");
        list.scrollToPosition(position);
        phone.pass(300);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out yet,
        // which is why the list is scrolled and given 300 ms first; a null holder here ends the
        // test with a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tapIn(View row, String idName) {
        // Resolves the id by its resource name in the app package at run time, so callers can name
        // child views as strings, the same way the phone.tap calls do.
        row.findViewById(phone.top().getResources().getIdentifier(idName, "id", "meldatro.emaxio")).performClick();
        phone.pass(500);
    }

    private JsonObject stored(String text) {
        // This is a linear scan that returns the first record whose text matches exactly, or null;
        // the delete check relies on that null.
        for (JsonElement e : server.store.list("discussions")) {
            if (text.equals(e.getAsJsonObject().get("text").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void postCommentAndReplyThroughTheBoard() {
        openBoard("tok-5001-asha", "5001");
        assertTrue(phone.screenText().contains("Who is going to the design workshop?"));

        phone.type("post_edit_text", "Lunch at noon?").tap("post_image_btn");
        assertTrue(phone.until(() -> phone.screenText().contains("Lunch at noon?"), 5000));
        assertEquals("Posted", phone.toast());
        // The post is stored under the account id that was signed in by openBoard.
        assertEquals("5001", stored("Lunch at noon?").get("accountId").getAsString());

        tapIn(row(0), "comment_button"); // newest first
        phone.waitFor(UserCommentsActivity.class, 3000);
        phone.type("reply_edit", "Count me in").tap("reply_image_btn");
        assertTrue(phone.until(() -> phone.screenText().contains("Count me in"), 5000));
        assertEquals("Commented", phone.toast());
        JsonObject comment = stored("Count me in");
        // The comment links to its post through parentCommentId, which is compared with the stored
        // post's own id.
        assertEquals(stored("Lunch at noon?").get("id").getAsString(), comment.get("parentCommentId").getAsString());

        // row looks in whichever activity is on top, so this row belongs to the comments screen,
        // not to the board.
        tapIn(row(0), "reply_to_comment_text");
        phone.waitFor(UserReplyActivity.class, 3000);
        phone.type("reply_edit", "See you there").tap("reply_image_btn");
        assertTrue(phone.until(() -> phone.screenText().contains("See you there"), 5000));
        assertEquals("Replied", phone.toast());
        // The reply's parent is the comment, not the post, so the records form a chain from post
        // to comment to reply.
        assertEquals(comment.get("id").getAsString(), stored("See you there").get("parentCommentId").getAsString());
    }

    @Test
    public void emptyTextIsRefusedAndOnlyTheAuthorDeletes() {
        openBoard("tok-5003-meera", "5003");
        phone.tap("post_image_btn");
        assertEquals("Post text is empty", phone.toast());

        // Meera's board: Asha's seeded post has no delete button; her own new post has one.
        assertFalse(row(0).findViewById(phone.top().getResources().getIdentifier("delet_post_new", "id", "meldatro.emaxio")).isShown());
        phone.type("post_edit_text", "Slides please").tap("post_image_btn");
        phone.until(() -> phone.screenText().contains("Slides please"), 5000);
        // Delete asks for confirmation first, and YES is then tapped by its shown text.
        tapIn(row(0), "delet_post_new");
        phone.tap("YES");
        // The toast follows the server reply, so it is polled rather than read once.
        assertTrue(phone.until(() -> "Post deleted successfully".equals(phone.toast()), 5000));
        assertFalse(phone.screenText().contains("Slides please"));
        // The record must be gone from the store, not just hidden from the list.
        assertNull(stored("Slides please"));

        // Her own reply under Asha's post goes with a delete; Asha's post stays whatever is asked.
        phone.start(new Intent(RuntimeEnvironment.getApplication(), DisscussionsActivity.class));
        phone.until(() -> phone.screenText().contains("design workshop"), 5000);
        // The one-slot array lets the anonymous listener hand its result back, and until polls the
        // array until the slot is non-null.
        final String[] answer = new String[1];
        DiscussionsManager.getInstance().deletePostORCommentIdFromServer(phone.top(), "1", 9001,
                new DiscussionsManager.DeleteDiscussListener() {
                    @Override
                    public void onDeleteDiscussSuccessListener(DeleteResponseDto r) {
                        answer[0] = r.status + ":" + r.message;
                    }

                    @Override
                    public void onDeleteDiscussFailureListener(VolleyError e) {
                        answer[0] = "failed";
                    }
                }, "test");
        assertTrue(phone.until(() -> answer[0] != null, 5000));
        // The refusal arrives through the success callback with status "error"; a call to the
        // failure callback would have left "failed" instead.
        assertEquals("error:You can delete only your own posts", answer[0]);
        // The seeded post is still stored after the refused delete.
        assertNotNull(stored("Who is going to the design workshop?"));
    }
}
