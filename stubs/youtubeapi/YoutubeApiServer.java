// Stand-in for the YouTube Data API v3, which can't be reached here: a small HTTP server on
// 127.0.0.1 that answers "playlists" (by channelId, up to maxResults) and "playlistItems" (by
// playlistId, maxResults items from pageToken on, with nextPageToken while more remain) from its
// own data file, data.json beside it, and serves thumb.png beside it as every thumbnail.
package youtubeapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class YoutubeApiServer {
    private static final Path FOLDER = Paths.get("stubs", "youtubeapi");

    /** API requests answered so far. */
    public final AtomicInteger apiRequests = new AtomicInteger();

    private final JSONObject data;
    private final HttpServer server;

    public YoutubeApiServer() throws IOException, JSONException {
        this.data = new JSONObject(new String(Files.readAllBytes(FOLDER.resolve("data.json")), StandardCharsets.UTF_8));
        byte[] thumbnail = Files.readAllBytes(FOLDER.resolve("thumb.png"));

        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.server.createContext("/youtube/v3/", this::answer);
        this.server.createContext("/thumb.png", exchange -> send(exchange, "image/png", thumbnail));
        this.server.start();
    }

    public String address() {
        return "http://127.0.0.1:" + this.server.getAddress().getPort() + "/";
    }

    /** The base of the API's request URLs. */
    public String baseUrl() {
        return address() + "youtube/v3/";
    }

    public void stop() {
        this.server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        // No key or part parameter is checked here, whereas the real API refuses a request that
        // lacks them.
        this.apiRequests.incrementAndGet();
        Map<String, String> query = new HashMap<String, String>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        int maxResults = query.containsKey("maxResults") ? Integer.parseInt(query.get("maxResults")) : 5;

        try {
            JSONObject body = exchange.getRequestURI().getPath().endsWith("/playlists")
                    ? playlists(query.get("channelId"), maxResults)
                    : playlistItems(query.get("playlistId"), query.getOrDefault("pageToken", ""), maxResults);
            send(exchange, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private JSONObject playlists(String channelId, int maxResults) throws JSONException {
        JSONArray items = new JSONArray();
        JSONObject channel = this.data.getJSONObject("channels").optJSONObject(channelId);
        JSONArray ids = channel == null ? new JSONArray() : channel.getJSONArray("playlists");

        for (int i = 0; i < Math.min(ids.length(), maxResults); i++) {
            JSONObject playlist = this.data.getJSONObject("playlists").getJSONObject(ids.getString(i));
            JSONObject snippet = snippet(playlist, playlist.getString("title")).put("channelTitle", channel.getString("title"));
            items.put(new JSONObject().put("id", ids.getString(i)).put("snippet", snippet));
        }
        return new JSONObject().put("items", items);
    }

    // The page token is the index of the page's first video.
    private JSONObject playlistItems(String playlistId, String pageToken, int maxResults) throws JSONException {
        JSONArray items = new JSONArray();
        JSONObject playlist = this.data.getJSONObject("playlists").optJSONObject(playlistId);
        JSONArray videos = playlist == null ? new JSONArray() : playlist.getJSONArray("videos");
        int from = pageToken.isEmpty() ? 0 : Integer.parseInt(pageToken);
        // maxResults has no upper bound here; the real API accepts only 0 to 50.
        int to = Math.min(videos.length(), from + maxResults);

        for (int i = from; i < to; i++) {
            String[] video = videos.getString(i).split("\\|", 2);
            items.put(new JSONObject().put("snippet", snippet(playlist, video[1])
                    .put("resourceId", new JSONObject().put("videoId", video[0]))));
        }
        JSONObject body = new JSONObject().put("items", items);
        if (to < videos.length()) {
            body.put("nextPageToken", Integer.toString(to));
        }
        return body;
    }

    // A playlist marked "thumbnails": false has no thumbnails, nor have its videos.
    private JSONObject snippet(JSONObject playlist, String title) throws JSONException {
        JSONObject snippet = new JSONObject().put("title", title);
        if (playlist.optBoolean("thumbnails", true)) {
            // The real API gives several thumbnail sizes and more snippet fields; here there is
            // only a medium thumbnail, the same image for every item.
            JSONObject medium = new JSONObject().put("url", address() + "thumb.png");
            snippet.put("thumbnails", new JSONObject().put("medium", medium));
        }
        return snippet;
    }

    private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
