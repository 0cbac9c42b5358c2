// Stand-in server, surveys area: survey lists, forms and answers, gamification codes and points, enquiries (PollsAndSurveyManager, GamificationManager, AboutEmaxioConnectionManager).
package emaxio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class SurveysArea {
    private final DataStore store;

    public SurveysArea(DataStore store) {
        this.store = store;
    }

    public void register(EmaxioServer server) {
        server.route("get_multiple_surveys", this::multipleSurveys);
        server.route("get_survey_fields", this::surveyFields);
        server.route("save_new_survey", this::saveSurvey);
        server.route("get_gamification_list", this::gamificationList);
        server.route("save_gamification_response", this::saveGamification);
        server.route("save_enquiry_to_pipedrive", this::saveEnquiry);
    }

    /** MultipleSurveyRequestDto{appId} -> {status, surveys[{associationId, surveyId, surveyTitle}]}: the app's surveys, not its enquiry form. */
    JsonElement multipleSurveys(JsonObject body, Map<String, String> query) {
        JsonArray surveys = new JsonArray();
        for (JsonObject survey : store.filter("surveys", "appId", DataStore.text(body, "appId"))) {
            if ("true".equals(DataStore.text(survey, "enquiry"))) continue;
            JsonObject item = new JsonObject();
            for (String field : new String[]{"associationId", "surveyId", "surveyTitle"}) item.add(field, survey.get(field));
            surveys.add(item);
        }
        JsonObject reply = success(surveys.size() + " surveys");
        reply.add("surveys", surveys);
        return reply;
    }

    /** ?surveyId= -> PollsAndSurveyDto{status, totalCount, fields}. */
    JsonElement surveyFields(JsonObject body, Map<String, String> query) {
        JsonObject survey = survey(query.get("surveyId"));
        JsonObject reply = success("");
        reply.addProperty("totalCount", store.filter("surveyResponses", "surveyId", query.get("surveyId")).size());
        reply.add("fields", survey.get("fields"));
        return reply;
    }

    /** PollsSubmitDataDto{platform, data[{id, value}], surveyId, associationId} -> PollsAndSurveyresultDto: the answers' counts per option. */
    JsonElement saveSurvey(JsonObject body, Map<String, String> query) {
        String surveyId = DataStore.text(body, "surveyId");
        JsonObject survey = survey(surveyId);
        JsonObject answers = new JsonObject();
        for (JsonElement e : body.has("data") ? body.getAsJsonArray("data") : new JsonArray()) {
            answers.addProperty(DataStore.text(e.getAsJsonObject(), "id"), DataStore.text(e.getAsJsonObject(), "value"));
        }
        for (JsonElement e : survey.getAsJsonArray("fields")) {
            JsonObject field = e.getAsJsonObject();
            String value = DataStore.text(answers, DataStore.text(field, "id"));
            boolean empty = value == null || value.trim().isEmpty();
            if (empty && "true".equals(DataStore.text(field, "isMandatory"))) {
                return error("Please answer " + DataStore.text(field, "label"));
            }
            if (!empty && field.has("options") && !optionValues(field).containsAll(Arrays.asList(value.split(",")))) {
                return error("Not an option of " + DataStore.text(field, "label") + ": " + value);
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("surveyId", surveyId);
        response.add("associationId", body.get("associationId"));
        response.add("platform", body.get("platform"));
        response.add("answers", answers);
        store.add("surveyResponses", response);
        List<JsonObject> all = store.filter("surveyResponses", "surveyId", surveyId);
        JsonArray results = new JsonArray();
        for (JsonElement e : survey.getAsJsonArray("fields")) {
            JsonObject field = e.getAsJsonObject().deepCopy();
            if (!field.has("options")) continue;
            for (JsonElement o : field.getAsJsonArray("options")) {
                int count = 0;
                for (JsonObject r : all) {
                    String v = DataStore.text(r.getAsJsonObject("answers"), DataStore.text(field, "id"));
                    if (v != null && Arrays.asList(v.split(",")).contains(DataStore.text(o.getAsJsonObject(), "value"))) count++;
                }
                o.getAsJsonObject().addProperty("count", count);
            }
            results.add(field);
        }
        JsonObject reply = success("Thank you for your response");
        reply.add("fields", results);
        reply.addProperty("totalCount", all.size());
        return reply;
    }

    /** GamificationListRequestDto{appId, eventId} -> {status, gamificationList}. */
    JsonElement gamificationList(JsonObject body, Map<String, String> query) {
        JsonArray list = new JsonArray();
        store.filter("gamification", "eventId", DataStore.text(body, "eventId")).forEach(list::add);
        JsonObject reply = success("");
        reply.add("gamificationList", list);
        return reply;
    }

    /** SaveGamificationRequestDto{eventId, id = scanned code, date, accessToken}: each code counts once per person; the reply totals their points. */
    JsonElement saveGamification(JsonObject body, Map<String, String> query) {
        JsonObject account = store.signedIn(DataStore.text(body, "accessToken"));
        String eventId = DataStore.text(body, "eventId");
        String code = DataStore.text(body, "id");
        JsonObject item = null;
        for (JsonObject g : store.filter("gamification", "eventId", eventId)) {
            if ("qrCode".equals(DataStore.text(g, "type")) && code != null && code.equals(DataStore.text(g, "triggerTarget"))) item = g;
        }
        if (item == null) return error("Unknown code", "invalidCode");
        int total = 0;
        for (JsonObject r : store.filter("gamificationResponses", "accountId", DataStore.text(account, "id"))) {
            if (!java.util.Objects.equals(eventId, DataStore.text(r, "eventId"))) continue;
            if (DataStore.text(item, "id").equals(DataStore.text(r, "gamificationId"))) return error("Code already scanned", "duplicate");
            total += r.get("points").getAsInt();
        }
        JsonObject response = new JsonObject();
        response.add("accountId", account.get("id"));
        response.addProperty("eventId", eventId);
        response.add("gamificationId", item.get("id"));
        response.addProperty("points", Integer.parseInt(DataStore.text(item, "points")));
        response.add("date", body.get("date"));
        store.add("gamificationResponses", response);
        total += response.get("points").getAsInt();
        JsonObject reply = success(DataStore.text(item, "points") + " points, " + total + " in all");
        reply.addProperty("totalPoints", total);
        return reply;
    }

    /** {name, emailId, mobileNumber, place, comments} -> {status, message}; a name and an e-mail address are needed. */
    JsonElement saveEnquiry(JsonObject body, Map<String, String> query) {
        String name = DataStore.text(body, "name");
        String email = DataStore.text(body, "emailId");
        if (name == null || name.trim().isEmpty()) return error("Please enter your name");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error("Please enter a valid email");
        store.add("enquiries", body.deepCopy());
        return success("Thank you " + name + ", we will get in touch");
    }

    private JsonObject survey(String surveyId) {
        JsonObject survey = store.find("surveys", "surveyId", surveyId);
        if (survey == null) throw new EmaxioServer.ApiError(404, "error", "No survey " + surveyId);
        return survey;
    }

    private static List<String> optionValues(JsonObject field) {
        List<String> values = new java.util.ArrayList<>();
        for (JsonElement o : field.getAsJsonArray("options")) values.add(DataStore.text(o.getAsJsonObject(), "value"));
        return values;
    }

    private static JsonObject success(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonObject error(String message) {
        return error(message, null);
    }

    private static JsonObject error(String message, String errorType) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "error");
        reply.addProperty("message", message);
        if (errorType != null) reply.addProperty("errorType", errorType);
        return reply;
    }
}
