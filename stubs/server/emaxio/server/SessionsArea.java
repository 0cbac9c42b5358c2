// Stand-in server, sessions area: tracks, the agenda by date, session details, join, my sessions, create, questions, votes.
package emaxio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class SessionsArea {
    /** EcConstants.ResponseCodes.JOINED_SESSION_SUCCESSFULLY. */
    static final String JOINED = "045";
    private static final String[] LIST_FIELDS = {"id", "eventId", "sessionName", "description", "location", "startDate",
            "tags", "owner", "ownerImage"};
    private final DataStore store;

    public SessionsArea(DataStore store) {
        this.store = store;
    }

    public void register(EmaxioServer server) {
        server.route("session_types", this::tracks);
        server.route("sessions_list", this::sessionsList);
        server.route("session_details", this::details);
        server.route("join_session", this::join);
        server.route("my_sessions", this::mySessions);
        server.route("create_session", this::create);
        server.route("save_session_questions", this::saveQuestion);
        server.route("question_vote", this::vote);
    }

    /** {eventId} -> SessionTracksDto{status, tags[{id, tagName, tagColor}]}. */
    JsonElement tracks(JsonObject body, Map<String, String> query) {
        JsonArray tags = new JsonArray();
        for (JsonObject track : store.filter("tracks", "eventId", eventId(body))) {
            tags.add(tag(track));
        }
        JsonObject reply = reply("success", null);
        reply.add("tags", tags);
        return reply;
    }

    /** {eventId} -> SessionsListDto{status, sessions: {"yyyy-MM-dd": [session]}}. */
    JsonElement sessionsList(JsonObject body, Map<String, String> query) {
        JsonObject reply = reply("success", null);
        reply.add("sessions", byDate(store.filter("sessions", "eventId", eventId(body)), null));
        return reply;
    }

    /** {sessionId, accessToken} -> SessionDetailResponseDto: owner and canJoin for the asking user, speakers, questions. */
    JsonElement details(JsonObject body, Map<String, String> query) {
        JsonObject session = session(DataStore.text(body, "sessionId"));
        JsonObject account = account(body);
        String userId = DataStore.text(account, "id");
        JsonObject item = listItem(session);
        boolean owner = userId != null && userId.equals(DataStore.text(session, "createdBy"));
        item.addProperty("owner", owner ? "yes" : "no");
        item.addProperty("canJoin", userId != null && !owner && "yes".equals(DataStore.text(session, "canJoin"))
                && !ids(session, "joined").contains(account.get("id")));
        Map<String, JsonObject> groups = new TreeMap<>();
        for (JsonElement speaker : ids(session, "speakers")) {
            JsonObject person = store.find("participants", "accountId", speaker.getAsString());
            if (person == null) continue;
            JsonObject type = store.find("participantTypes", "name", DataStore.text(person, "participantType"));
            JsonObject group = groups.computeIfAbsent(DataStore.text(person, "participantType"), k -> new JsonObject());
            if (!group.has("list")) {
                group.add("type", type == null ? new JsonObject() : type.deepCopy());
                group.add("list", new JsonArray());
            }
            JsonObject entry = person.deepCopy();
            entry.addProperty("id", DataStore.text(person, "attendeeId"));
            group.getAsJsonArray("list").add(entry);
        }
        JsonArray participants = new JsonArray();
        groups.values().forEach(participants::add);
        item.add("participants", participants);
        JsonArray questions = new JsonArray();
        for (JsonElement e : ids(session, "questions")) {
            JsonObject question = e.getAsJsonObject().deepCopy();
            question.remove("votes");
            question.addProperty("sessionId", DataStore.text(session, "id"));
            JsonObject asker = store.find("accounts", "id", DataStore.text(question, "accountId"));
            question.addProperty("name", DataStore.text(asker, "name"));
            question.addProperty("image", DataStore.text(asker, "image"));
            questions.add(question);
        }
        item.add("questionList", questions);
        item.add("surveyList", new JsonArray());
        JsonObject reply = reply("success", null);
        reply.add("sessions", item);
        return reply;
    }

    /** JoinSessionRequestDto{sessionId, accessToken}: records the attendee, "045"; refused when not joinable. */
    JsonElement join(JsonObject body, Map<String, String> query) {
        JsonObject account = signedIn(body);
        JsonObject session = session(DataStore.text(body, "sessionId"));
        JsonArray joined = ids(session, "joined");
        if (!"yes".equals(DataStore.text(session, "canJoin")) || account.get("id").equals(session.get("createdBy"))) {
            return reply("error", "This session cannot be joined");
        }
        if (joined.contains(account.get("id"))) return reply("error", "You have already joined this session");
        joined.add(account.get("id"));
        session.add("joined", joined);
        return reply(JOINED, "You have joined " + DataStore.text(session, "sessionName"));
    }

    /** MySessionsRequestDto{eventId, accessToken} -> MySessionsDto{status, mySessions}: joined or created by the user. */
    JsonElement mySessions(JsonObject body, Map<String, String> query) {
        JsonObject account = signedIn(body);
        JsonObject reply = reply("success", null);
        reply.add("mySessions", byDate(store.filter("sessions", "eventId", eventId(body)), account.get("id")));
        return reply;
    }

    /** SessionCreationDto (dates "yyyy/MM/dd HH:mm:ss"): stored as an agenda session under the event's track for attendees' sessions. */
    JsonElement create(JsonObject body, Map<String, String> query) {
        JsonObject account = signedIn(body);
        String name = DataStore.text(body, "sessionName");
        Date start = date(DataStore.text(body, "startdate"));
        Date end = date(DataStore.text(body, "enddate"));
        if (DataStore.isEmpty(name) || DataStore.isEmpty(DataStore.text(body, "description")) || DataStore.isEmpty(DataStore.text(body, "location"))) {
            return reply("error", "Session name, description and location are required");
        }
        if (start == null || end == null || !end.after(start)) return reply("error", "The session must end after it starts");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        JsonObject session = new JsonObject();
        session.addProperty("id", String.valueOf(store.nextId("sessions", 101)));
        session.addProperty("eventId", eventId(body));
        session.addProperty("sessionName", name);
        session.add("description", body.get("description"));
        session.add("location", body.get("location"));
        session.addProperty("startDate", day.format(start));
        session.addProperty("startTime", time.format(start));
        session.addProperty("endTime", time.format(end));
        session.addProperty("type", "official");
        JsonArray tags = new JsonArray();
        JsonObject track = store.find("tracks", "userSessions", "true");
        if (track != null) tags.add(tag(track));
        session.add("tags", tags);
        session.add("createdBy", account.get("id"));
        session.add("owner", account.get("name"));
        session.add("ownerImage", account.get("image"));
        session.addProperty("canJoin", "yes");
        session.add("speakers", new JsonArray());
        session.add("joined", new JsonArray());
        session.add("questions", new JsonArray());
        store.add("sessions", session);
        return reply("success", "Session created successfully");
    }

    /** SaveSessionQuestionRequestDto{question, sessionId, accessToken} -> {status, question, id}. */
    JsonElement saveQuestion(JsonObject body, Map<String, String> query) {
        JsonObject account = signedIn(body);
        JsonObject session = session(DataStore.text(body, "sessionId"));
        String text = DataStore.text(body, "question");
        if (DataStore.isEmpty(text) || text.trim().isEmpty()) return reply("error", "Please enter your query");
        JsonObject question = new JsonObject();
        question.addProperty("id", String.valueOf(nextQuestionId()));
        question.add("accountId", account.get("id"));
        question.addProperty("question", text.trim());
        question.addProperty("upVote", "0");
        question.addProperty("downVote", "0");
        JsonArray questions = ids(session, "questions");
        questions.add(question);
        session.add("questions", questions);
        JsonObject reply = reply("success", "Question saved");
        reply.add("question", question.get("question"));
        reply.add("id", question.get("id"));
        return reply;
    }

    /** QuestionsVoteRequestDto{questionId, upVote|downVote "1"}: one vote per user and question; voting the other way moves it. */
    JsonElement vote(JsonObject body, Map<String, String> query) {
        JsonObject account = signedIn(body);
        String way = "1".equals(DataStore.text(body, "upVote")) ? "upVote" : "1".equals(DataStore.text(body, "downVote")) ? "downVote" : null;
        JsonObject question = question(DataStore.text(body, "questionId"));
        if (way == null) return reply("error", "No vote given");
        if (!question.has("votes")) question.add("votes", new JsonObject());
        JsonObject votes = question.getAsJsonObject("votes");
        String before = DataStore.text(votes, DataStore.text(account, "id"));
        if (!way.equals(before)) {
            if (before != null) count(question, before, -1);
            count(question, way, 1);
            votes.addProperty(DataStore.text(account, "id"), way);
        }
        JsonObject reply = reply("success", null);
        reply.addProperty("upvoteCount", DataStore.text(question, "upVote"));
        reply.addProperty("downvoteCount", DataStore.text(question, "downVote"));
        return reply;
    }

    /** The sessions (all, or those the user joined or created) grouped by their day, days in order. */
    private JsonObject byDate(Iterable<JsonObject> sessions, JsonElement userId) {
        Map<String, JsonArray> days = new TreeMap<>();
        for (JsonObject session : sessions) {
            if (userId != null && !userId.equals(session.get("createdBy")) && !ids(session, "joined").contains(userId)) continue;
            days.computeIfAbsent(DataStore.text(session, "startDate"), d -> new JsonArray()).add(listItem(session));
        }
        JsonObject reply = new JsonObject();
        days.forEach(reply::add);
        return reply;
    }

    /** The session as the app reads it: times of day "HH:mm:ss", the creator's name. */
    private JsonObject listItem(JsonObject session) {
        JsonObject item = new JsonObject();
        for (String field : LIST_FIELDS) {
            if (session.has(field)) item.add(field, session.get(field));
        }
        // keynotes, talks and workshops are the event's own ("official"); attendees' proposals are not
        item.addProperty("type", "unofficial".equals(DataStore.text(session, "type")) ? "unofficial" : "official");
        item.addProperty("endDate", DataStore.text(session, "startDate"));
        item.addProperty("startTime", timeOfDay(DataStore.text(session, "startTime")));
        item.addProperty("endTime", timeOfDay(DataStore.text(session, "endTime")));
        JsonObject creator = store.find("accounts", "id", DataStore.text(session, "createdBy"));
        item.addProperty("createdBy", creator != null ? DataStore.text(creator, "name") : DataStore.text(session, "createdBy"));
        return item;
    }

    private static String timeOfDay(String dateTime) {
        return dateTime == null ? null : dateTime.substring(dateTime.lastIndexOf(' ') + 1);
    }

    private static JsonObject tag(JsonObject track) {
        JsonObject tag = new JsonObject();
        tag.add("id", track.get("id"));
        tag.add("tagName", track.get("tagName"));
        tag.add("tagColor", track.get("tagColor"));
        return tag;
    }

    private static void count(JsonObject question, String field, int delta) {
        String now = DataStore.text(question, field);
        question.addProperty(field, String.valueOf(Math.max(0, (DataStore.isEmpty(now) ? 0 : Integer.parseInt(now)) + delta)));
    }

    private JsonObject session(String id) {
        JsonObject session = store.find("sessions", "id", id);
        if (session == null) throw new EmaxioServer.ApiError(404, "error", "No session " + id);
        return session;
    }

    private JsonObject question(String id) {
        for (JsonElement session : store.list("sessions")) {
            for (JsonElement q : ids(session.getAsJsonObject(), "questions")) {
                if (id != null && id.equals(DataStore.text(q.getAsJsonObject(), "id"))) return q.getAsJsonObject();
            }
        }
        throw new EmaxioServer.ApiError(404, "error", "No question " + id);
    }

    private int nextQuestionId() {
        JsonArray all = new JsonArray();
        for (JsonElement session : store.list("sessions")) all.addAll(ids(session.getAsJsonObject(), "questions"));
        return DataStore.nextId(all, "id", 301);
    }

    private static JsonArray ids(JsonObject o, String field) {
        return o.has(field) && o.get(field).isJsonArray() ? o.getAsJsonArray(field) : new JsonArray();
    }

    private JsonObject account(JsonObject body) {
        return store.accountByToken(DataStore.text(body, "accessToken"));
    }

    private JsonObject signedIn(JsonObject body) {
        return store.signedIn(DataStore.text(body, "accessToken"));
    }

    /** The event asked for, else the signed-in user's event. */
    private String eventId(JsonObject body) {
        String eventId = DataStore.text(body, "eventId");
        return DataStore.isEmpty(eventId) ? DataStore.text(account(body), "eventId") : eventId;
    }

    private static Date date(String text) {
        try {
            return text == null ? null : new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static JsonObject reply(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        if (message != null) reply.addProperty("message", message);
        return reply;
    }
}
