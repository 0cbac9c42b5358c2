// Stand-in server, events area: an app's events (switch event), an organizer's events, an event's updates.
package emaxio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class EventsArea {
    private final DataStore store;

    public EventsArea(DataStore store) {
        this.store = store;
    }

    public void register(EmaxioServer server) {
        server.route("get_apps_events_list", this::appsEvents);
        server.route("get_organizer_events", this::organizerEvents);
        server.route("get_event_updates", this::eventUpdates);
    }

    /** ConfigRequestDto{appId} -> EventsListDto{status, events[{id, name, description, listingImage, images, ...}]}. */
    JsonElement appsEvents(JsonObject body, Map<String, String> query) {
        JsonArray events = new JsonArray();
        for (JsonObject event : store.filter("events", "appId", DataStore.text(body, "appId"))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", DataStore.text(event, "id"));
            item.addProperty("name", DataStore.text(event, "title"));
            item.addProperty("description", DataStore.text(event, "shortDescription"));
            item.addProperty("listingImage", DataStore.text(event, "largeImage"));
            item.add("images", event.get("images"));
            for (String field : new String[]{"eventSessionType", "isAttendeeFormEnabled", "currency"}) {
                item.addProperty(field, DataStore.text(event, field));
            }
            events.add(item);
        }
        return reply(events.size() + " events", "events", events);
    }

    /** GET ?organizerId= -> OrganizerEventsDto{status, allEvents[{listType, events[{id, title, startDate, city, largeImage}]}]}. */
    JsonElement organizerEvents(JsonObject body, Map<String, String> query) {
        JsonArray events = new JsonArray();
        for (JsonObject event : store.filter("events", "organizerId", query.get("organizerId"))) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"id", "title", "startDate", "largeImage"}) {
                item.addProperty(field, DataStore.text(event, field));
            }
            JsonArray location = event.getAsJsonArray("Location");
            item.addProperty("city", location == null || location.size() == 0 ? null : DataStore.text(location.get(0).getAsJsonObject(), "city"));
            events.add(item);
        }
        JsonObject all = new JsonObject();
        all.addProperty("listType", "all");
        all.add("events", events);
        JsonArray allEvents = new JsonArray();
        allEvents.add(all);
        return reply(events.size() + " events", "allEvents", allEvents);
    }

    /** EventUpdateRequestDto{eventId} -> EventUpdateResponseDto{status, updates[{description, imageUrl, updateUrl}]}. */
    JsonElement eventUpdates(JsonObject body, Map<String, String> query) {
        JsonArray updates = new JsonArray();
        for (JsonObject update : store.filter("eventUpdates", "eventId", DataStore.text(body, "eventId"))) {
            updates.add(update);
        }
        return reply(updates.size() + " updates", "updates", updates);
    }

    private static JsonObject reply(String message, String field, JsonArray items) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.addProperty("message", message);
        reply.add(field, items);
        return reply;
    }
}
