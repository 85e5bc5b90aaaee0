// Replacement for the video-feed server and the users server (neither reachable here), read off
// the app's VideoRepositoryImpl and UserRepositoryImpl. Videos come from a local file, a JSON
// array of the VideoData objects the app reads; likes are kept per user while it runs.
//   GET  /get_videos, /get_hot_videos ?user_id=U          the first page
//   GET  /get_videos, /get_hot_videos ?user_id=U&id=I     the page that starts with video I
//   GET  /get_top_videos, /get_top_hot_videos ?user_id=U&count=N   the N most liked
//   POST /like_video {"user_id":U,"video_id":I}           likes the video, or takes the like back
//   GET  /get_user_id?device_id=D                         a user id, the same for each device
// Point the app at it with the system properties video.server.url and user.server.url, both
// http://127.0.0.1:<port>.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VideoServer extends LocalServer {

    private final Path videoFile;
    private final int pageSize;
    private final Set<String> likes = new HashSet<>();
    private final Map<String, Integer> userIds = new HashMap<>();
    private final List<String> requests = new ArrayList<>();

    /**
     * Serves the videos in {@code videoFile}, {@code pageSize} a page, on this machine; port 0
     * takes a free one.
     */
    public VideoServer(Path videoFile, int pageSize, int port) throws IOException {
        super(port);
        this.videoFile = videoFile;
        this.pageSize = pageSize;
        for (String path : new String[] {"/get_videos", "/get_hot_videos"}) {
            serve(path, exchange -> {
                Map<String, String> query = query(exchange);
                List<JsonObject> videos = videos(query.get("user_id"));
                int start = 0;
                if (query.containsKey("id")) {
                    while (start < videos.size() && !videos.get(start).get("id").getAsString().equals(query.get("id"))) {
                        start++;
                    }
                }
                answer(exchange, toArray(videos.subList(start, Math.min(videos.size(), start + pageSize))));
            });
        }
        for (String path : new String[] {"/get_top_videos", "/get_top_hot_videos"}) {
            serve(path, exchange -> {
                Map<String, String> query = query(exchange);
                List<JsonObject> videos = videos(query.get("user_id"));
                videos.sort(Comparator.comparingLong((JsonObject v) -> v.get("likes").getAsLong()).reversed());
                int count = Integer.parseInt(query.getOrDefault("count", String.valueOf(pageSize)));
                answer(exchange, toArray(videos.subList(0, Math.min(videos.size(), count))));
            });
        }
        serve("/like_video", exchange -> {
            query(exchange);
            JsonObject like = JsonParser.parseReader(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            String key = like.get("user_id").getAsString() + "/" + like.get("video_id").getAsString();
            synchronized (this) {
                if (!likes.remove(key)) likes.add(key);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("success", 1);
            answer(exchange, reply);
        });
        serve("/get_user_id", exchange -> {
            String device = query(exchange).getOrDefault("device_id", "");
            JsonObject data = new JsonObject();
            synchronized (this) {
                data.addProperty("user_id", userIds.computeIfAbsent(device, d -> userIds.size() + 1));
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("success", device.isEmpty() ? 0 : 1);
            reply.add("data", data);
            answer(exchange, reply);
        });
        start();
    }

    /**
     * The file's videos as user {@code userId} sees them: its likes counted in.
     */
    private synchronized List<JsonObject> videos(String userId) throws IOException {
        List<JsonObject> videos = new ArrayList<>();
        for (JsonElement element : JsonParser.parseString(Files.readString(videoFile)).getAsJsonArray()) {
            JsonObject video = element.getAsJsonObject();
            long likeCount = likes.stream().filter(k -> k.endsWith("/" + video.get("id").getAsString())).count();
            video.addProperty("likes", video.get("likes").getAsLong() + likeCount);
            video.addProperty("user_liked", likes.contains(userId + "/" + video.get("id").getAsString()) ? 1 : 0);
            videos.add(video);
        }
        return videos;
    }

    /**
     * Notes the request and reads its query.
     */
    private Map<String, String> query(HttpExchange exchange) {
        synchronized (this) {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        }
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void answer(HttpExchange exchange, JsonElement json) throws IOException {
        answer(exchange, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    /**
     * The requests answered so far, as "METHOD /path?query", oldest first.
     */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public static void main(String[] args) throws IOException {
        VideoServer server = new VideoServer(Path.of(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
        System.out.println("Videos and users at " + server.url());
    }
}
