// Stand-in server, talk area: discussion posts, comments and replies per group (DiscussionsManager) and the
// user event feed with its comments (ApiManager's api/api/*-feed), keyed by the caller's access token.
package emaxio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class TalkArea {
    private final DataStore store;

    public TalkArea(DataStore store) {
        this.store = store;
    }

    public void register(EmaxioServer server) {
        server.route("cm/api/discussion/posts", (body, query) -> posts(body));
        server.route("cm/api/discussion/comments", (body, query) -> comments(body));
        server.route("cm/api/discussion/save", (body, query) -> save(body));
        server.route("cm/api/discussion/delete", (body, query) -> delete(body));
        server.route("api/api/fetch-event-feed", (body, query) -> fetchFeed(body));
        server.route("api/api/save-event-feed", (body, query) -> saveFeed(body));
        server.route("api/api/comment-feed", (body, query) -> commentFeed(body));
        server.prefix("s3", exchange -> putFile(server, exchange));
    }

    /**
     * S3 PUT /s3/<bucket>/<key> (path-style, the feed images): keeps the bytes, answers with their MD5 as ETag;
     * a GET of a kept object (R.string.cdn_endpoint, the post's image address) answers its bytes.
     */
    void putFile(EmaxioServer server, HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().replaceFirst("^/+s3/+", "");
        byte[] kept = server.files.get(key);
        if ("GET".equals(exchange.getRequestMethod()) && kept != null) {
            exchange.sendResponseHeaders(200, kept.length);
            try (java.io.OutputStream out = exchange.getResponseBody()) {
                out.write(kept);
            }
            return;
        }
        // A GET of a key that is not kept ends here with 405, and so does any HEAD, DELETE or
        // other method. S3 answers a missing key with an error such as 404 NoSuchKey and supports
        // those other methods on objects.
        if (!"PUT".equals(exchange.getRequestMethod()) || !key.contains("/")) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        // Neither the request signature nor the chunk-signature of each chunk is checked in this
        // stub. S3 rejects a request whose signature does not match with 403.
        String sha = exchange.getRequestHeaders().getFirst("x-amz-content-sha256");
        if (sha != null && sha.startsWith("STREAMING-")) bytes = unchunk(bytes);
        server.files.put(key, bytes);
        try {
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
            exchange.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }

    /** aws-chunked body ("<hex size>;chunk-signature=...\\r\\n<data>\\r\\n" ... size 0): the data alone. */
    static byte[] unchunk(byte[] in) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int i = 0;
        while (i < in.length) {
            int eol = i;
            while (eol + 1 < in.length && !(in[eol] == '\r' && in[eol + 1] == '\n')) eol++;
            int size = Integer.parseInt(new String(in, i, eol - i, java.nio.charset.StandardCharsets.US_ASCII).split(";")[0].trim(), 16);
            if (size == 0) break;
            out.write(in, eol + 2, size);
            i = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    /** {groupId, accessToken}: the group's posts (entries without a parent), newest first. */
    JsonElement posts(JsonObject body) {
        JsonObject me = account(body);
        JsonArray posts = new JsonArray();
        for (JsonObject post : newestFirst(children(DataStore.text(body, "groupId"), ""))) {
            JsonObject item = entry(post, me);
            item.addProperty("commentCount", String.valueOf(children(DataStore.text(post, "groupId"), DataStore.text(post, "id")).size()));
            posts.add(item);
        }
        JsonObject reply = status("success");
        reply.add("posts", posts);
        return reply;
    }

    /** {groupId, commentId (the post), accessToken}: the post's comments, each with its replies. */
    JsonElement comments(JsonObject body) {
        JsonObject me = account(body);
        String groupId = DataStore.text(body, "groupId");
        JsonArray comments = new JsonArray();
        for (JsonObject comment : children(groupId, DataStore.text(body, "commentId"))) {
            JsonObject item = entry(comment, me);
            JsonArray replies = new JsonArray();
            for (JsonObject r : children(groupId, DataStore.text(comment, "id"))) replies.add(entry(r, me));
            item.addProperty("repliesCount", String.valueOf(replies.size()));
            item.add("replies", replies);
            if (replies.size() > 0) { // the latest reply, shown under the comment
                JsonArray latest = new JsonArray();
                latest.add(replies.get(replies.size() - 1));
                item.add("latestReplies", latest);
            }
            comments.add(item);
        }
        JsonObject reply = status("success");
        reply.add("comments", comments);
        return reply;
    }

    /** SaveDiscussDataDto{accessToken, groupId, postText, parentCommentId}: a post, or a comment/reply under its parent. */
    JsonElement save(JsonObject body) {
        JsonObject me = account(body);
        String groupId = DataStore.text(body, "groupId");
        String text = DataStore.text(body, "postText");
        String parent = DataStore.text(body, "parentCommentId");
        if (text == null || text.trim().isEmpty()) return message("error", "Text is empty");
        if (parent != null && !parent.isEmpty() && store.find("discussions", "id", parent) == null) {
            return message("error", "No post or comment " + parent);
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(store.nextId("discussions", 9001)));
        item.addProperty("groupId", groupId);
        item.addProperty("parentCommentId", parent == null ? "" : parent);
        item.addProperty("accountId", DataStore.text(me, "id"));
        item.addProperty("text", text);
        item.addProperty("createdTime", now());
        store.add("discussions", item);
        JsonObject reply = message("success", "Saved");
        reply.addProperty("commentId", Integer.parseInt(DataStore.text(item, "id")));
        return reply;
    }

    /** {groupId, commentId, accessToken}: deletes the author's own post/comment/reply with everything under it. */
    JsonElement delete(JsonObject body) {
        JsonObject me = account(body);
        JsonObject item = store.find("discussions", "id", DataStore.text(body, "commentId"));
        if (item == null || !item.get("groupId").getAsString().equals(DataStore.text(body, "groupId"))) {
            return message("error", "Not found");
        }
        if (!DataStore.text(item, "accountId").equals(DataStore.text(me, "id"))) {
            return message("error", "You can delete only your own posts");
        }
        remove(item);
        return message("success", "Deleted");
    }

    /** FetchEventFeedRequestDto{accessToken, eventId, appId}: the event's feed, newest first, with comments. */
    JsonElement fetchFeed(JsonObject body) {
        account(body);
        JsonArray feeds = new JsonArray();
        for (JsonObject feed : newestFirst(store.filter("eventFeeds", "eventId", DataStore.text(body, "eventId")))) {
            JsonObject item = feed.deepCopy();
            item.addProperty("id", Integer.parseInt(DataStore.text(feed, "id")));
            addAuthor(item);
            JsonArray comments = new JsonArray();
            for (JsonObject c : store.filter("eventFeedComments", "feedId", DataStore.text(feed, "id"))) {
                JsonObject comment = c.deepCopy();
                comment.addProperty("id", Integer.parseInt(DataStore.text(c, "id")));
                addAuthor(comment);
                comments.add(comment);
            }
            item.add("comment", comments);
            feeds.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("feeds", feeds);
        return reply;
    }

    /** SaveEventFeedRequestDto{accessToken, feed, feedImage, eventId}: status "sucess" (as the app spells it). */
    JsonElement saveFeed(JsonObject body) {
        JsonObject me = account(body);
        String text = DataStore.text(body, "feed");
        if (text == null || text.trim().isEmpty()) throw new EmaxioServer.ApiError(400, "error", "Feed text is empty");
        JsonObject feed = new JsonObject();
        feed.addProperty("id", String.valueOf(store.nextId("eventFeeds", 1)));
        feed.addProperty("eventId", DataStore.text(body, "eventId"));
        feed.addProperty("accountId", DataStore.text(me, "id"));
        feed.addProperty("feed", text);
        String image = DataStore.text(body, "feedImage");
        feed.addProperty("feedImage", image == null ? "" : image);
        feed.add("createdOn", createdOn());
        feed.addProperty("likes", "0");
        feed.addProperty("dislike", "0");
        feed.addProperty("status", "active");
        store.add("eventFeeds", feed);
        JsonObject reply = status("sucess");
        reply.addProperty("feed", text);
        reply.addProperty("feedImage", DataStore.text(feed, "feedImage"));
        reply.addProperty("feedId", Integer.parseInt(DataStore.text(feed, "id")));
        return reply;
    }

    /** CommentToFeedRequestDto{accessToken, feedId, comment, eventId}: status, comment, id. */
    JsonElement commentFeed(JsonObject body) {
        JsonObject me = account(body);
        String text = DataStore.text(body, "comment");
        String feedId = DataStore.text(body, "feedId");
        if (store.find("eventFeeds", "id", feedId) == null) throw new EmaxioServer.ApiError(404, "error", "No feed " + feedId);
        if (text == null || text.trim().isEmpty()) throw new EmaxioServer.ApiError(400, "error", "Comment is empty");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", String.valueOf(store.nextId("eventFeedComments", 1)));
        comment.addProperty("feedId", feedId);
        comment.addProperty("eventId", DataStore.text(body, "eventId"));
        comment.addProperty("accountId", DataStore.text(me, "id"));
        comment.addProperty("comment", text);
        comment.add("createdOn", createdOn());
        comment.addProperty("status", "active");
        store.add("eventFeedComments", comment);
        JsonObject reply = status("success");
        reply.addProperty("comment", text);
        reply.addProperty("id", Integer.parseInt(DataStore.text(comment, "id")));
        return reply;
    }

    private JsonObject account(JsonObject body) {
        return store.signedIn(DataStore.text(body, "accessToken"));
    }

    private List<JsonObject> children(String groupId, String parentId) {
        List<JsonObject> found = store.filter("discussions", "groupId", groupId);
        found.removeIf(d -> !String.valueOf(parentId).equals(String.valueOf(DataStore.text(d, "parentCommentId"))));
        return found;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> items) {
        Collections.reverse(items);
        return items;
    }

    private void remove(JsonObject item) {
        for (JsonObject child : children(DataStore.text(item, "groupId"), DataStore.text(item, "id"))) remove(child);
        store.list("discussions").remove(item);
    }

    /** A post, comment or reply as the app reads it. */
    private JsonObject entry(JsonObject d, JsonObject me) {
        JsonObject account = store.find("accounts", "id", DataStore.text(d, "accountId"));
        JsonObject item = new JsonObject();
        item.addProperty("id", Integer.parseInt(DataStore.text(d, "id")));
        item.addProperty("text", DataStore.text(d, "text"));
        item.addProperty("createdTime", DataStore.text(d, "createdTime"));
        item.addProperty("userId", DataStore.text(d, "accountId"));
        item.addProperty("isOwner", DataStore.text(d, "accountId").equals(DataStore.text(me, "id")));
        item.addProperty("name", DataStore.text(account, "name"));
        item.addProperty("profileImage", DataStore.text(account, "image"));
        item.addProperty("userEmailId", DataStore.text(account, "emailId"));
        return item;
    }

    private void addAuthor(JsonObject item) {
        JsonObject account = store.find("accounts", "id", DataStore.text(item, "accountId"));
        item.addProperty("name", account == null ? "" : DataStore.text(account, "name"));
        item.addProperty("image", account == null ? "" : DataStore.text(account, "image"));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject createdOn() {
        JsonObject on = new JsonObject();
        on.addProperty("date", now());
        on.addProperty("timezone_type", 3);
        on.addProperty("timezone", "UTC");
        return on;
    }

    private static JsonObject status(String status) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        return reply;
    }

    private static JsonObject message(String status, String message) {
        JsonObject reply = status(status);
        reply.addProperty("message", message);
        return reply;
    }
}
