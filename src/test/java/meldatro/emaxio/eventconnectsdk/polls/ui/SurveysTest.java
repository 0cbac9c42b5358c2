/*
 * Drives the survey screens end to end against the fake server. A helper changes the auth flow,
 * opens the survey list from the drawer and enters the event-feedback form. The tests then fill
 * each input through the label shown above it. Each test checks what reaches the server's
 * surveyResponses list and what the screen shows after a send, including the per-option result
 * counts that replace the form.
 */
package meldatro.emaxio.eventconnectsdk.polls.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import com.google.gson.JsonObject;
import meldatro.emaxio.AppTest;
import meldatro.emaxio.ui.SplashScreenActivity;
import org.junit.Test;

public class SurveysTest extends AppTest {

    /**
     * Changes the app config's authFlow type to "1" before the drawer is opened. It returns only
     * once the form's name label is on screen, so callers can tap options and type at once.
     */
    private PollsAndSurveyActivity eventFeedback() {
        appConfig().getAsJsonObject("authFlow").addProperty("type", "1");
        openFromDrawer("survey");
        phone.waitFor(MultipleSurveyListActivity.class, 1000);
        assertTrue(phone.until(() -> phone.find("Session feedback") != null, 3000));
        assertTrue(phone.find("Enquiry") == null); // the about page's enquiry form is no survey of the list
        phone.tap("Event feedback");
        PollsAndSurveyActivity survey = phone.waitFor(PollsAndSurveyActivity.class, 1000);
        assertTrue(phone.until(() -> phone.find("Your name") != null, 3000));
        return survey;
    }

    /** The input under the shown label (a field's hint may equal its label). */
    private EditText field(String label) {
        // Relies on the layout placing each input directly after its label in the same parent. The
        // next sibling is cast to EditText, so a label followed by any other view throws
        // ClassCastException.
        View shown = phone.find(label);
        ViewGroup form = (ViewGroup) shown.getParent();
        return (EditText) form.getChildAt(form.indexOfChild(shown) + 1);
    }

    /**
     * Returns this so several fields can be filled in one chained statement.
     */
    private SurveysTest type(String label, String text) {
        field(label).setText(text);
        return this;
    }

    @Test
    public void everyFieldTypeIsAnsweredStoredAndCounted() {
        eventFeedback();
        assertTrue(phone.screenText().contains("Event feedback"));
        phone.tap("Great").tap("Day 2").tap("Cloud").tap("AI");
        // Uses the label text exactly as shown, asterisk included, because field looks the view up
        // by its exact text.
        type("Your name *", "Asha").type("Email", "asha@example.org").type("Phone", "9800000001")
                .type("Sessions attended", "3").type("Comments", "Well run").type("Date of visit", "2026-12-18");
        phone.tap("submit_button");
        // Polls the store for up to three seconds, since the send finishes asynchronously.
        assertTrue(phone.until(() -> server.store.list("surveyResponses").size() == 1, 3000));
        JsonObject stored = server.store.list("surveyResponses").get(0).getAsJsonObject();
        assertEquals("202146", stored.get("associationId").getAsString());
        assertEquals("emaxio", stored.get("platform").getAsString());
        JsonObject answers = stored.getAsJsonObject("answers");
        // Pairs each answer key in the stored answers object with its expected text. The
        // multi-select answer is the two tapped options joined by a comma with no space.
        String[][] expected = {{"11", "Great"}, {"12", "Day 2"}, {"13", "Cloud,AI"}, {"14", "Asha"}, {"15", "asha@example.org"},
                {"16", "9800000001"}, {"17", "3"}, {"18", "Well run"}, {"19", "2026-12-18"}};
        for (String[] answer : expected) {
            assertEquals(answer[1], answers.get(answer[0]).getAsString());
        }
        // One response choosing Great out of one in total gives "1 (100%)", while an option nobody
        // chose reads "0 (0%)".
        assertTrue(phone.until(() -> phone.screenText().contains("Great: 1 (100%)"), 2000)); // the results replace the form
        assertTrue(phone.screenText().contains("Mobile: 0 (0%)"));
        assertEquals("Thank you for your response", phone.toast());
        // After a successful send the submit button is relabelled Done, and tapping it leaves for
        // the splash screen.
        assertEquals("Done", ((Button) phone.find("submit_button")).getText().toString());
        phone.tap("submit_button");
        phone.waitFor(SplashScreenActivity.class, 1000);
    }

    @Test
    public void requiredFieldIsCheckedBeforeSending() {
        eventFeedback();
        phone.type("Your name", "Asha").tap("submit_button"); // the required choice is left out
        assertEquals("Please fill How was the event?", phone.toast());
        // Lets half a second pass so that any stray asynchronous send would have reached the store
        // before the count is checked.
        phone.pass(500);
        assertEquals(0, server.store.list("surveyResponses").size());
        assertEquals("Submit", ((Button) phone.find("submit_button")).getText().toString());
        phone.tap("Great").tap("submit_button"); // the form can still be sent once the choice is made
        assertTrue(phone.until(() -> server.store.list("surveyResponses").size() == 1, 3000));
    }

    @Test
    public void badEmailIsRefusedAndCountsGrowWithEachResponse() {
        eventFeedback();
        phone.tap("Poor");
        type("Your name *", "Asha").type("Email", "asha-at-example");
        phone.tap("submit_button");
        // The email check puts an error on the input itself rather than showing a toast, and
        // nothing is stored.
        assertEquals("Please enter a valid email", field("Email").getError().toString());
        assertEquals(0, server.store.list("surveyResponses").size());

        // Seeds an earlier response choosing Good straight into the store, so the counts shown
        // after the next send include it.
        JsonObject earlier = new JsonObject();
        earlier.addProperty("surveyId", "1");
        JsonObject answers = new JsonObject();
        answers.addProperty("11", "Good");
        earlier.add("answers", answers);
        server.store.add("surveyResponses", earlier);
        // Leaves the form and reopens it from the list, so the next send starts from an empty
        // form.
        phone.back().pass(300);
        phone.tap("Event feedback");
        phone.waitFor(PollsAndSurveyActivity.class, 1000);
        assertTrue(phone.until(() -> phone.find("Your name") != null, 3000));
        phone.tap("Good").type("Your name", "Ravi").tap("submit_button");
        // The seeded Good and the new Good make 2 of 2 responses, which is 100%. The refused Poor
        // answer never reached the store, so no other option is counted.
        assertTrue(phone.until(() -> phone.screenText().contains("Good: 2 (100%)"), 3000));
        assertFalse(phone.screenText().contains("Great: 1"));
    }
}
