// Stand-in server, config area: the event app config (ConfigManager.fetchEventAppConfig), the images it names and the
// chart host's QR codes (the check-in image).
package emaxio.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import javax.imageio.ImageIO;

public class ConfigArea {
    private final DataStore store;

    public ConfigArea(DataStore store) {
        this.store = store;
    }

    public void register(EmaxioServer server) {
        server.route("get_app_event_config", this::eventAppConfig);
        server.prefix("images", this::image);
        server.prefix("qr", this::qrChart);
    }

    /** GET /images/<name> (splash, logos, photos of the seed): one plain placeholder image for every name. */
    void image(HttpExchange exchange) throws IOException {
        byte[] png;
        try (InputStream in = ConfigArea.class.getResourceAsStream("/placeholder.png")) {
            png = in.readAllBytes();
        }
        png(exchange, png);
    }

    /** GET /qr/chart?chl=<data>&chs=<w>x<h> (CheckInImageFragment's chart host): a PNG of the QR code of the data. */
    void qrChart(HttpExchange exchange) throws IOException {
        Map<String, String> query = EmaxioServer.params(exchange.getRequestURI().getRawQuery());
        String[] size = query.get("chs").split("x");
        BitMatrix qr;
        try {
            qr = new QRCodeWriter().encode(query.get("chl"), BarcodeFormat.QR_CODE, Integer.parseInt(size[0]), Integer.parseInt(size[1]));
        } catch (WriterException e) {
            throw new IOException(e);
        }
        BufferedImage image = new BufferedImage(qr.getWidth(), qr.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < qr.getWidth(); x++) {
            for (int y = 0; y < qr.getHeight(); y++) {
                image.setRGB(x, y, qr.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        png(exchange, png.toByteArray());
    }

    private static void png(HttpExchange exchange, byte[] png) throws IOException {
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
