// Stand-in server, people area: a participant's profile, saving one's own profile, the activity feed (UserManager, ActivityFeedManager).
package emaxio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

public class PeopleArea {
    private static final String[] PROFILE_FIELDS = {"id", "name", "emailId", "image", "summary", "tags", "website",
            "mobileNumber", "participantType", "company", "jobTitle", "status", "profileStatus", "facebookId",
            "linkedinId", "linkedInProfileUrl", "twitterId"};
    private static final String[] SESSION_FIELDS = {"id", "sessionName", "description", "owner", "ownerImage",
            "location", "type", "createdBy", "startDate"};
    private final DataStore store;

    public PeopleArea(DataStore store) {
        this.store = store;
    }

    public void register(EmaxioServer server) {
        server.route("participant_profile", this::participantProfile);
        server.route("update_profile", this::updateProfile);
        server.route("activity_home_feed", this::activityHomeFeed);
    }

    /** ViewProfileDto{accountId, appId, eventId, accessToken} -> {status, profile{..., workExperience, tags, speakerSessions}}. */
    JsonElement participantProfile(JsonObject body, Map<String, String> query) {
        String accountId = DataStore.text(body, "accountId");
        JsonObject account = store.find("accounts", "id", accountId);
        if (account == null) throw new EmaxioServer.ApiError(404, "error", "No profile " + accountId);
        String eventId = DataStore.text(body, "eventId");
        if (eventId == null || eventId.isEmpty()) eventId = DataStore.text(account, "eventId");
        JsonObject profile = new JsonObject();
        for (String field : PROFILE_FIELDS) {
            if (account.has(field)) profile.add(field, account.get(field));
        }
        if (account.has("website")) profile.add("websiteUrl", account.get("website"));
        profile.addProperty("showContactNo", "true".equals(DataStore.text(account, "showContactNo")));
        profile.addProperty("meetingRequest", "true".equals(DataStore.text(account, "meetingRequest")));
        JsonArray work = new JsonArray();
        if (account.has("workExperience")) {
            work = account.getAsJsonArray("workExperience");
        } else if (account.has("jobTitle")) { // no saved list yet: the account's current job
            JsonObject job = new JsonObject();
            job.add("designation", account.get("jobTitle"));
            job.add("company", account.get("company"));
            job.addProperty("isCurrent", true);
            work.add(job);
        }
        profile.add("workExperience", work);
        JsonArray organiserTags = new JsonArray();
        JsonArray selectedTags = new JsonArray();
        JsonArray chosen = account.has("eventTags") ? account.getAsJsonArray("eventTags") : new JsonArray();
        for (JsonObject track : store.filter("tracks", "eventId", eventId)) {
            JsonObject tag = new JsonObject();
            tag.addProperty("id", DataStore.text(track, "id"));
            tag.addProperty("tagName", DataStore.text(track, "tagName"));
            organiserTags.add(tag);
            if (chosen.contains(track.get("id"))) selectedTags.add(tag);
        }
        profile.add("organiserEventTags", organiserTags);
        profile.add("selectedEventTags", selectedTags);
        Map<String, JsonArray> byDate = new TreeMap<>();
        for (JsonObject session : store.filter("sessions", "eventId", eventId)) {
            if (!session.has("speakers") || !session.getAsJsonArray("speakers").contains(account.get("id"))) continue;
            JsonObject item = new JsonObject();
            for (String field : SESSION_FIELDS) {
                if (session.has(field)) item.add(field, session.get(field));
            }
            item.addProperty("endDate", DataStore.text(session, "endTime"));
            byDate.computeIfAbsent(DataStore.text(session, "startDate"), d -> new JsonArray()).add(item);
        }
        JsonObject speakerSessions = new JsonObject();
        byDate.forEach(speakerSessions::add);
        profile.add("speakerSessions", speakerSessions);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.add("profile", profile);
        return reply;
    }

    /** CreateProfileRequestDto of the token's account: keeps what it sends; later profile and list reads return it. */
    JsonElement updateProfile(JsonObject body, Map<String, String> query) {
        JsonObject account = store.signedIn(DataStore.text(body, "accessToken"));
        for (String field : new String[]{"name", "image", "mobileNumber", "tags", "website", "summary", "profileStatus",
                "facebookId", "twitterId", "linkedinId", "linkedInProfileUrl"}) {
            String value = DataStore.text(body, field);
            if (value != null && !(value.isEmpty() && ("image".equals(field) || "mobileNumber".equals(field)))) {
                account.addProperty(field, value);
            }
        }
        account.addProperty("showContactNo", String.valueOf("true".equals(DataStore.text(body, "showContactNo"))));
        account.addProperty("meetingRequest", String.valueOf("true".equals(DataStore.text(body, "meetingRequest"))));
        if (body.has("workExperience")) account.add("workExperience", body.get("workExperience"));
        if (body.has("eventTags")) account.add("eventTags", body.get("eventTags"));
        account.addProperty("profileStatus", "1");
        for (JsonObject participant : store.filter("participants", "accountId", DataStore.text(account, "id"))) {
            participant.addProperty("name", DataStore.text(account, "name"));
            participant.addProperty("summary", DataStore.text(account, "summary"));
            if (account.has("image")) participant.add("image", account.get("image"));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.addProperty("message", "Profile updated successfully");
        return reply;
    }

    /** ActivityFeedRequestDto{eventId, accessToken} -> {status, attendee[the event's signed-up people], session[the event's sessions]}. */
    JsonElement activityHomeFeed(JsonObject body, Map<String, String> query) {
        String eventId = DataStore.text(body, "eventId");
        JsonArray attendees = new JsonArray();
        for (JsonObject account : store.filter("accounts", "eventId", eventId)) {
            if (!"active".equals(DataStore.text(account, "status"))) continue;
            JsonObject attendee = new JsonObject();
            attendee.addProperty("profileId", DataStore.text(account, "id"));
            attendee.addProperty("attendeeName", DataStore.text(account, "name"));
            attendee.addProperty("name", DataStore.text(account, "name"));
            for (String field : new String[]{"image", "summary", "company", "jobTitle"}) {
                if (account.has(field)) attendee.add(field, account.get(field));
            }
            attendees.add(attendee);
        }
        JsonArray sessions = new JsonArray();
        for (JsonObject session : store.filter("sessions", "eventId", eventId)) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"id", "sessionName", "type", "description", "location", "createdBy", "startDate"}) {
                if (session.has(field)) item.add(field, session.get(field));
            }
            item.addProperty("endDate", DataStore.text(session, "endTime"));
            sessions.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.add("attendee", attendees);
        reply.add("session", sessions);
        return reply;
    }
}
