/*
 * Answers from a local data file, with differences from the Blogger API. Every blogId gets the
 * same posts. Pages are cut to the constructor's pageSize, and maxResults is ignored. pageToken is
 * a plain list offset, where Blogger gives opaque tokens.
 */
package bloggerstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Blogger API v3 server, which is out of reach here. A small HTTP server on the
 * loopback address that answers the app's calls from a data file of posts and comments in the
 * Blogger JSON shape ({"posts": [...], "comments": {postId: [...]}}):
 * GET /blogger/v3/blogs/{blogId}/posts/ (labels, fetchImages, pageToken; key is not checked),
 * GET /blogger/v3/blogs/{blogId}/posts/{postId} and GET .../posts/{postId}/comments.
 */
public class BloggerStandIn {
    private final HttpServer server;
    private final List<JsonObject> posts = new ArrayList<>();
    private final JsonObject comments;
    private final int pageSize;

    public BloggerStandIn(int port, Path data, int pageSize) throws IOException {
        this.pageSize = pageSize;
        try (Reader reader = Files.newBufferedReader(data, StandardCharsets.UTF_8)) {
            JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
            for (JsonElement post : root.getAsJsonArray("posts")) {
                posts.add(post.getAsJsonObject());
            }
            comments = root.getAsJsonObject("comments");
        }
        posts.sort(Comparator.comparing((JsonObject post) ->
                OffsetDateTime.parse(post.get("published").getAsString()).toInstant()).reversed());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/blogger/v3/blogs/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    /** The API root to give the app as its blogger.api setting. */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        // "", blogger, v3, blogs, {blogId}, posts[, {postId}[, comments]]
        String[] path = exchange.getRequestURI().getPath().split("/");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonObject body;
        int status = 200;
        if (path.length == 6 && path[5].equals("posts")) {
            body = list(path[4], query);
        } else if (path.length == 7 && path[5].equals("posts") && find(path[6]) != null) {
            body = withReplies(find(path[6]), path[4]);
        } else if (path.length == 8 && path[7].equals("comments") && find(path[6]) != null) {
            body = new JsonObject();
            body.addProperty("kind", "blogger#commentList");
            // Gives all of a post's comments in one list with no nextPageToken, while Blogger
            // pages comment lists.
            if (comments.has(path[6])) body.add("items", comments.get(path[6]));
        } else {
            status = 404;
            body = new JsonObject();
            JsonObject error = new JsonObject();
            error.addProperty("code", 404);
            error.addProperty("message", "Not Found");
            body.add("error", error);
        }
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject list(String blogId, Map<String, String> query) {
        List<JsonObject> matching = new ArrayList<>();
        String labels = query.get("labels");
        for (JsonObject post : posts) {
            if (labels == null || labels.isEmpty() || hasLabel(post, Arrays.asList(labels.split(",")))) {
                matching.add(post);
            }
        }
        int start = query.containsKey("pageToken") ? Integer.parseInt(query.get("pageToken")) : 0;
        int end = Math.min(start + pageSize, matching.size());
        JsonObject body = new JsonObject();
        body.addProperty("kind", "blogger#postList");
        if (end < matching.size()) body.addProperty("nextPageToken", String.valueOf(end));
        JsonArray items = new JsonArray();
        for (JsonObject post : matching.subList(Math.min(start, end), end)) {
            JsonObject item = withReplies(post, blogId);
            if ("true".equals(query.get("fetchImages"))) item.add("images", images(post));
            items.add(item);
        }
        if (items.size() > 0) body.add("items", items);
        return body;
    }

    private static boolean hasLabel(JsonObject post, List<String> wanted) {
        if (!post.has("labels")) return false;
        for (JsonElement label : post.getAsJsonArray("labels")) {
            if (wanted.contains(label.getAsString())) return true;
        }
        return false;
    }

    private static JsonArray images(JsonObject post) {
        JsonArray images = new JsonArray();
        for (Element img : Jsoup.parse(post.get("content").getAsString()).select("img[src]")) {
            JsonObject image = new JsonObject();
            image.addProperty("url", img.attr("src"));
            images.add(image);
        }
        return images;
    }

    private JsonObject withReplies(JsonObject post, String blogId) {
        String id = post.get("id").getAsString();
        JsonObject replies = new JsonObject();
        replies.addProperty("totalItems", String.valueOf(comments.has(id) ? comments.getAsJsonArray(id).size() : 0));
        replies.addProperty("selfLink", url() + "blogger/v3/blogs/" + blogId + "/posts/" + id + "/comments");
        JsonObject copy = post.deepCopy();
        copy.add("replies", replies);
        return copy;
    }

    private JsonObject find(String id) {
        for (JsonObject post : posts) {
            if (post.get("id").getAsString().equals(id)) return post;
        }
        return null;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }
}
