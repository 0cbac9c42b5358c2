// Stand-in server, config area: the event app config (ConfigManager.fetchEventAppConfig) and the images it names.
package emaxio.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public class ConfigArea {
    private final DataStore store;

    public ConfigArea(DataStore store) {
        this.store = store;
    }

    public void register(EmaxioServer server) {
        server.route("get_app_event_config", this::eventAppConfig);
        server.prefix("images", this::image);
    }

    /** GET /images/<name> (splash, logos, photos of the seed): one plain placeholder image for every name. */
    void image(HttpExchange exchange) throws IOException {
        byte[] png;
        try (InputStream in = ConfigArea.class.getResourceAsStream("/placeholder.png")) {
            png = in.readAllBytes();
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(png);
        }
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
