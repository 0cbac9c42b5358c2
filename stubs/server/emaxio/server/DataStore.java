// Stand-in server's data: seed.json (from the class path) held as JSON; areas and tests read and edit it in place.
package emaxio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class DataStore {
    private static final SecureRandom RANDOM = new SecureRandom();
    private JsonObject root;

    public DataStore(JsonObject root) {
        this.root = root;
    }

    public static DataStore fromSeed() {
        return new DataStore(loadSeed());
    }

    /** Back to the seed, dropping every change. */
    public synchronized void reset() {
        root = loadSeed();
    }

    /** The named top-level list ("accounts", "sessions", ...), created empty when absent. */
    public synchronized JsonArray list(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    /** Entries of list whose field has the text value. */
    public synchronized List<JsonObject> filter(String list, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(list)) {
            if (value != null && value.equals(text(e.getAsJsonObject(), field))) found.add(e.getAsJsonObject());
        }
        return found;
    }

    /** First entry of list whose field has the text value, or null. */
    public synchronized JsonObject find(String list, String field, String value) {
        List<JsonObject> found = filter(list, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The account of a non-empty access token, or null. */
    public JsonObject accountByToken(String token) {
        return isEmpty(token) ? null : find("accounts", "accessToken", token);
    }

    /** The account of the access token; an unknown or missing token is a 401. */
    public JsonObject signedIn(String token) {
        JsonObject account = accountByToken(token);
        if (account == null) throw new EmaxioServer.ApiError(401, "error", "Unknown access token");
        return account;
    }

    /** The next numeric id of list: one above its highest, and at least first. */
    public synchronized int nextId(String list, int first) {
        return nextId(list(list), "id", first);
    }

    /** The next numeric value of the items' field: one above its highest, and at least first. */
    public static int nextId(JsonArray items, String field, int first) {
        int max = first - 1;
        for (JsonElement e : items) max = Math.max(max, Integer.parseInt(text(e.getAsJsonObject(), field)));
        return max + 1;
    }

    /** The given fields of the object (those it has), copied. */
    public static JsonObject copy(JsonObject from, String... fields) {
        JsonObject to = new JsonObject();
        for (String field : fields) {
            if (from.has(field)) to.add(field, from.get(field).deepCopy());
        }
        return to;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** A new six-digit code, sent to the given address: printed on the log as the mail (or SMS) the server sends. */
    public static String sendCode(String to) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        System.out.println("mail to " + to + ": code " + code);
        return code;
    }

    public synchronized JsonObject add(String list, JsonObject item) {
        list(list).add(item);
        return item;
    }

    /** The served EventAppConfig of the app (live: a test may edit it, e.g. appConfig.authFlow.type), or null. */
    public JsonObject eventAppConfig(int appId) {
        return eventAppConfig(appId, null);
    }

    /** As above, for one event of the app; an empty eventId takes the app's first event. */
    public synchronized JsonObject eventAppConfig(int appId, String eventId) {
        for (JsonObject config : filter("eventAppConfigs", "appId", String.valueOf(appId))) {
            if (eventId == null || eventId.isEmpty() || eventId.equals(text(config, "eventId"))) return config;
        }
        return null;
    }

    /** The field as text (numbers and booleans too), null when absent, null or not a value. */
    public static String text(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static JsonObject loadSeed() {
        try (InputStream in = DataStore.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the class path");
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            return EmaxioServer.GSON.fromJson(reader, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
