// Stand-in server, config area: the event app config (ConfigManager.fetchEventAppConfig).
package emaxio.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class ConfigArea {
    private final DataStore store;

    public ConfigArea(DataStore store) {
        this.store = store;
    }

    public void register(EmaxioServer server) {
        server.route("get_app_event_config", this::eventAppConfig);
    }

    /** ConfigRequestDto{appId, eventId} -> EventAppConfig; an unknown app or event is a 404 (the app's error path). */
    JsonElement eventAppConfig(JsonObject body, Map<String, String> query) {
        String appId = DataStore.text(body, "appId");
        String eventId = DataStore.text(body, "eventId");
        JsonObject config = null;
        try {
            config = store.eventAppConfig(Integer.parseInt(appId), eventId);
        } catch (NumberFormatException ignored) {
            // not a number: no such app
        }
        if (config == null) {
            throw new EmaxioServer.ApiError(404, "error", "No event config for app " + appId + ", event " + eventId);
        }
        return config;
    }
}
