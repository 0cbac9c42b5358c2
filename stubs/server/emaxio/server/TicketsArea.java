// Stand-in server, tickets area: the signed-in user's orders (upcoming/past) and one order's details (myTickets, orderDetails).
package emaxio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;

public class TicketsArea {
    private final DataStore store;
    private EmaxioServer server;

    public TicketsArea(DataStore store) {
        this.store = store;
    }

    public void register(EmaxioServer server) {
        this.server = server;
        server.route("api/resource/my-orders", this::myOrders);
        server.route("api/resource/order-details", this::orderDetails);
    }

    /** ?accessToken: the account's orders, "upcoming" when the order's start date is today or later, else "past". */
    JsonElement myOrders(JsonObject body, Map<String, String> query) {
        JsonObject account = store.signedIn(query.get("accessToken"));
        JsonArray upcoming = new JsonArray(), past = new JsonArray();
        for (JsonObject order : store.filter("orders", "accountId", DataStore.text(account, "id"))) {
            String start = DataStore.text(order, "startDate");
            boolean coming = start != null && !LocalDate.parse(start.substring(0, 10)).isBefore(LocalDate.now());
            (coming ? upcoming : past).add(order);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.add("upcoming", upcoming);
        reply.add("past", past);
        return reply;
    }

    /** ?orderNo: the order with its ticket holders (each with the address of its ticket number's QR), its event and the sessions it books. */
    JsonElement orderDetails(JsonObject body, Map<String, String> query) {
        JsonObject order = store.find("orders", "orderNo", query.get("orderNo"));
        if (order == null) throw new EmaxioServer.ApiError(404, "error", "No order " + query.get("orderNo"));
        JsonObject orders = order.deepCopy();
        JsonArray holders = new JsonArray();
        int n = 0;
        for (JsonElement e : order.getAsJsonArray("TicketHolder")) {
            JsonObject h = e.getAsJsonObject(), holder = new JsonObject(), attendee = new JsonObject(), type = new JsonObject();
            attendee.addProperty("name", DataStore.text(h, "name"));
            attendee.addProperty("emailId", DataStore.text(h, "emailId"));
            type.addProperty("typeName", DataStore.text(h, "ticketName"));
            holder.add("attendeeInfo", attendee);
            holder.add("ticketType", type);
            String number = DataStore.text(order, "orderNo") + "-" + (++n);
            holder.addProperty("ticketNumber", number);
            holder.addProperty("barCode", "http://localhost:" + server.port() + "/qr/chart?cht=qr&chs=200x200&chl="
                    + URLEncoder.encode(number, StandardCharsets.UTF_8));
            holder.addProperty("categoryName", DataStore.text(h, "categoryName"));
            holders.add(holder);
        }
        orders.add("TicketHolder", holders);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.add("orders", orders);
        reply.add("eventDetails", store.find("events", "id", DataStore.text(order, "eventId")));
        reply.addProperty("totalAttendee", holders.size());
        if (order.has("sessionIds")) {
            JsonArray sessions = new JsonArray();
            for (JsonElement id : order.getAsJsonArray("sessionIds")) {
                JsonObject s = store.find("sessions", "id", id.getAsString());
                if (s == null) continue;
                JsonObject detail = new JsonObject();
                detail.addProperty("sessionId", DataStore.text(s, "id"));
                detail.addProperty("sessionName", DataStore.text(s, "sessionName"));
                detail.addProperty("description", DataStore.text(s, "description"));
                detail.addProperty("venue", DataStore.text(s, "location"));
                detail.addProperty("sessionDate", LocalDate.parse(DataStore.text(s, "startDate"))
                        .format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)));
                detail.addProperty("startTime", time(DataStore.text(s, "startTime")));
                detail.addProperty("endTime", time(DataStore.text(s, "endTime")));
                sessions.add(detail);
            }
            reply.add("sessionDetails", sessions);
        }
        return reply;
    }

    /** "2017-11-20 09:30:00" as "09:30 AM". */
    private static String time(String dateTime) {
        return LocalDateTime.parse(dateTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                .format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH));
    }
}
