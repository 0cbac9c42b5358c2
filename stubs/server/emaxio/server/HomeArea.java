// Stand-in server, home area: the home feed (event, updates, participant types), participants by type,
// the people list (chat contacts) and the media of a category (HomeFeedManager, AttendeeManager, MediaManager).
package emaxio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

public class HomeArea {
    private static final String[] ACCOUNT_FIELDS = {"jobTitle", "company", "profileStatus", "twitterId", "facebookId",
            "linkedinId", "website", "lastLoggedIn"};
    private final DataStore store;

    public HomeArea(DataStore store) {
        this.store = store;
    }

    public void register(EmaxioServer server) {
        server.route("emaxio_home_feed", this::homeFeed);
        server.route("participant_type_list", this::participantTypes);
        server.route("participant_list_by_type", this::participantsByType);
        server.route("peopel_list", this::peopleList);
        server.route("get_media_by_category_id", (body, query) -> media(body, "images"));
        server.route("get_video_by_category_id", (body, query) -> media(body, "videos"));
    }

    /** HomeFeedRequestDto{appId, accessToken, eventId}: the event's details, its updates and its participant types. */
    JsonElement homeFeed(JsonObject body, Map<String, String> query) {
        String eventId = eventId(body);
        JsonObject event = store.find("events", "id", eventId);
        if (event == null) throw new EmaxioServer.ApiError(404, "error", "No event " + eventId);
        JsonArray types = new JsonArray();
        for (JsonObject type : store.filter("participantTypes", "eventId", eventId)) {
            JsonObject item = DataStore.copy(type, "participantTypeId", "name", "representationName");
            item.addProperty("counter", String.valueOf(participants(eventId, DataStore.text(type, "name")).size()));
            types.add(item);
        }
        JsonArray updates = new JsonArray();
        for (JsonObject update : store.filter("eventUpdates", "eventId", eventId)) {
            updates.add(DataStore.copy(update, "imageUrl", "description", "updateUrl"));
        }
        JsonObject reply = reply();
        reply.add("eventDetails", event.deepCopy());
        reply.add("participantTypes", types);
        reply.add("eventUpdates", updates);
        return reply;
    }

    /** ParticipantsByTypeRequest{appId, eventId, accessToken}: the event's types. */
    JsonElement participantTypes(JsonObject body, Map<String, String> query) {
        JsonArray types = new JsonArray();
        for (JsonObject type : store.filter("participantTypes", "eventId", eventId(body))) {
            types.add(DataStore.copy(type, "id", "name", "representationName"));
        }
        JsonObject reply = reply();
        reply.add("participantTypes", types);
        return reply;
    }

    /** ParticipantsDetailsRequestDto{..., participantType}: the people of that type. */
    JsonElement participantsByType(JsonObject body, Map<String, String> query) {
        JsonArray people = new JsonArray();
        for (JsonObject p : participants(eventId(body), DataStore.text(body, "participantType"))) {
            people.add(attendee(p));
        }
        JsonObject reply = reply();
        reply.add("attendee", people);
        return reply;
    }

    /** ParticipantRequestDto{accessToken, eventId}: every participant of the event, with their account's profile. */
    JsonElement peopleList(JsonObject body, Map<String, String> query) {
        JsonArray people = new JsonArray();
        for (JsonObject p : store.filter("participants", "eventId", eventId(body))) {
            JsonObject item = attendee(p);
            item.addProperty("attendeeId", Integer.parseInt(DataStore.text(p, "attendeeId")));
            JsonObject account = store.find("accounts", "id", DataStore.text(p, "accountId"));
            for (String field : ACCOUNT_FIELDS) {
                if (account != null && account.has(field)) item.add(field, account.get(field));
            }
            people.add(item);
        }
        JsonObject reply = reply();
        reply.add("attendee", people);
        return reply;
    }

    /** MediaRequestDto{appId, eventId, categoryId}: "Media" = one {album: items} per album of the type. */
    JsonElement media(JsonObject body, String type) {
        String categoryId = DataStore.text(body, "categoryId");
        JsonArray albums = new JsonArray();
        for (JsonObject m : store.filter("media", "eventId", eventId(body))) {
            if (type.equals(DataStore.text(m, "type"))
                    && (categoryId == null || categoryId.isEmpty() || categoryId.equals(DataStore.text(m, "categoryId")))) {
                JsonObject album = new JsonObject();
                album.add(DataStore.text(m, "album"), m.get("items").deepCopy());
                albums.add(album);
            }
        }
        JsonObject reply = reply();
        reply.add("Media", albums);
        return reply;
    }

    /** The request's event, else that of the app's config; a token given must be known. */
    private String eventId(JsonObject body) {
        String token = DataStore.text(body, "accessToken");
        if (!DataStore.isEmpty(token)) store.signedIn(token);
        String eventId = DataStore.text(body, "eventId");
        if (eventId != null && !eventId.isEmpty()) return eventId;
        String appId = DataStore.text(body, "appId");
        JsonObject config = store.eventAppConfig(appId == null ? 848 : Integer.parseInt(appId));
        return config == null ? null : DataStore.text(config, "eventId");
    }

    private List<JsonObject> participants(String eventId, String type) {
        List<JsonObject> found = store.filter("participants", "eventId", eventId);
        found.removeIf(p -> type == null || !type.equals(DataStore.text(p, "participantType")));
        return found;
    }

    private static JsonObject attendee(JsonObject p) {
        JsonObject item = DataStore.copy(p, "name", "image", "summary", "websiteUrl");
        item.add("attendeeName", p.get("name"));
        item.add("profileId", p.get("accountId"));
        return item;
    }

    private static JsonObject reply() {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.addProperty("message", "OK");
        return reply;
    }
}
