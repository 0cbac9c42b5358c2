// Stand-in server, meetings area: exhibitors and their members, meeting requests between accounts (ApiManager),
// and the CleverTap id of an account (ClevertapManager).
package emaxio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class MeetingsArea {
    private static final String[] EXHIBITOR_FIELDS = {"id", "eventId", "title", "image", "description", "facebookLink",
            "twitterLink", "linkedinLink", "websiteLink", "contactEmail", "contactNumber"};
    private static final String STORED = "yyyy-MM-dd HH:mm:ss";
    private final DataStore store;

    public MeetingsArea(DataStore store) {
        this.store = store;
    }

    public void register(EmaxioServer server) {
        server.route("api/api/fetch-exhibitors-by-event-id", this::exhibitors);
        server.route("api/api/fetch-exhibitors-by-exhibitor-id", this::exhibitor);
        server.route("api/api/fetch-meeting-request-list-by-access-token", this::meetingRequests);
        server.route("api/api/save-meeting-request", this::saveMeetingRequest); // the app sends it with a trailing space
        server.route("send_clevertap_id", this::cleverTapId);
    }

    /** RequestDto{accessToken, eventId, appId} -> {status, message, exhibitorDetails[]} of the event. */
    JsonElement exhibitors(JsonObject body, Map<String, String> query) {
        JsonArray list = new JsonArray();
        for (JsonObject exhibitor : store.filter("exhibitors", "eventId", DataStore.text(body, "eventId"))) {
            list.add(DataStore.copy(exhibitor, EXHIBITOR_FIELDS));
        }
        JsonObject reply = reply("success", list.size() + " exhibitors");
        reply.add("exhibitorDetails", list);
        return reply;
    }

    /** ExhibitorRequestDto{..., exhibitorId} -> {status, message, exhibitorDetails{..., participants[id, name, image]}}. */
    JsonElement exhibitor(JsonObject body, Map<String, String> query) {
        String id = DataStore.text(body, "exhibitorId");
        JsonObject exhibitor = store.find("exhibitors", "id", id);
        if (exhibitor == null) throw new EmaxioServer.ApiError(404, "error", "No exhibitor " + id);
        JsonObject details = DataStore.copy(exhibitor, EXHIBITOR_FIELDS);
        JsonArray members = new JsonArray();
        for (JsonElement accountId : exhibitor.getAsJsonArray("participants")) {
            JsonObject account = store.find("accounts", "id", accountId.getAsString());
            if (account != null) members.add(DataStore.copy(account, "id", "name", "image"));
        }
        details.add("participants", members);
        JsonObject reply = reply("success", "");
        reply.add("exhibitorDetails", details);
        return reply;
    }

    /** RequestDto{accessToken} -> {status, sent[], recieved[], confirmed[]}, each naming the other account. */
    JsonElement meetingRequests(JsonObject body, Map<String, String> query) {
        String me = DataStore.text(account(body), "id");
        JsonArray sent = new JsonArray();
        JsonArray received = new JsonArray();
        JsonArray confirmed = new JsonArray();
        for (JsonElement e : store.list("meetingRequests")) {
            JsonObject request = e.getAsJsonObject();
            boolean sender = me.equals(DataStore.text(request, "fromAccountId"));
            if (!sender && !me.equals(DataStore.text(request, "accountId"))) continue;
            JsonObject other = store.find("accounts", "id", DataStore.text(request, sender ? "accountId" : "fromAccountId"));
            JsonObject item = DataStore.copy(request, "id", "eventId", "startDate", "endDate", "location", "status", "message");
            item.add("accountId", other.get("id"));
            item.add("name", other.get("name"));
            item.add("image", other.get("image"));
            item.addProperty("type", sender ? "sender" : "receiver");
            ("approved".equals(DataStore.text(request, "status")) ? confirmed : sender ? sent : received).add(item);
        }
        JsonObject reply = reply("success", "");
        reply.add("sent", sent);
        reply.add("recieved", received);
        reply.add("confirmed", confirmed);
        return reply;
    }

    /**
     * SaveMeetingRequestDto: without id a new request to accountId ("dd MMM yy kk:mm" dates within the event's days),
     * with id a new status ("approved" by the receiver, "cancelled" by either side).
     */
    JsonElement saveMeetingRequest(JsonObject body, Map<String, String> query) {
        String me = DataStore.text(account(body), "id");
        String id = DataStore.text(body, "id");
        if (id != null && !id.isEmpty()) {
            JsonObject request = store.find("meetingRequests", "id", id);
            boolean receiver = request != null && me.equals(DataStore.text(request, "accountId"));
            if (request == null || !receiver && !me.equals(DataStore.text(request, "fromAccountId"))) {
                throw new EmaxioServer.ApiError(404, "error", "No meeting request " + id);
            }
            String status = DataStore.text(body, "status");
            if (!"cancelled".equals(status) && !("approved".equals(status) && receiver)) {
                return reply("error", "Invalid Status");
            }
            request.addProperty("status", status);
            return reply("success", "Meeting request " + status);
        }
        JsonObject to = store.find("accounts", "id", DataStore.text(body, "accountId"));
        if (to == null || me.equals(DataStore.text(to, "id")) || !"true".equals(DataStore.text(to, "meetingRequest"))) {
            return reply("error", "Meeting requests are not accepted by this participant");
        }
        JsonObject event = store.find("events", "id", DataStore.text(body, "eventId"));
        if (event == null) throw new EmaxioServer.ApiError(404, "error", "No event " + DataStore.text(body, "eventId"));
        Date first = parse(DataStore.text(event, "startDate") + " 00:00", "yyyy-MM-dd HH:mm");
        Date last = parse(DataStore.text(event, "endDate") + " 23:59", "yyyy-MM-dd HH:mm");
        Date start = parse(DataStore.text(body, "startDate"), "dd MMM yy kk:mm");
        Date end = parse(DataStore.text(body, "endDate"), "dd MMM yy kk:mm");
        if (start == null || start.before(first) || start.after(last)) return reply("error", "Invalid Start Date");
        if (end == null || !end.after(start) || end.after(last)) return reply("error", "Invalid End Date");
        JsonObject request = new JsonObject();
        request.addProperty("id", String.valueOf(store.nextId("meetingRequests", 601)));
        request.add("eventId", event.get("id"));
        request.addProperty("fromAccountId", me);
        request.add("accountId", to.get("id"));
        SimpleDateFormat stored = new SimpleDateFormat(STORED, Locale.US);
        request.addProperty("startDate", stored.format(start));
        request.addProperty("endDate", stored.format(end));
        request.add("location", body.get("location"));
        request.add("message", body.get("message"));
        request.addProperty("status", "pending");
        store.add("meetingRequests", request);
        return reply("success", "Meeting request sent to " + DataStore.text(to, "name"));
    }

    /** ClevertapResgisterDto{accessToken, cleverTapId} -> {status, message}; the id is kept on the account. */
    JsonElement cleverTapId(JsonObject body, Map<String, String> query) {
        String cleverTapId = DataStore.text(body, "cleverTapId");
        if (cleverTapId == null || cleverTapId.isEmpty()) return reply("error", "CleverTap id is required");
        account(body).addProperty("cleverTapId", cleverTapId);
        return reply("success", "CleverTap id saved");
    }

    private JsonObject account(JsonObject body) {
        return store.signedIn(DataStore.text(body, "accessToken"));
    }

    private static Date parse(String text, String pattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            return text == null ? null : format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static JsonObject reply(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }
}
