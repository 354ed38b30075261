package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's web server, which can't be had: answers every address the app calls
 * under data/ on 127.0.0.1, from the store in stubs/standin/store.json, and keeps what the add
 * calls send for as long as it runs. Addresses in the store are relative to its data/ root.
 */
public class StandInServer implements HttpHandler {
    private static final File HOME = new File("stubs/standin");

    private final HttpServer http;
    private final JsonObject store;
    private final String data;

    /** Starts on 127.0.0.1 at the given port, 0 for any free one. */
    public StandInServer(int port) throws IOException {
        try (FileReader reader = new FileReader(new File(HOME, "store.json"))) {
            store = new JsonParser().parse(reader).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.start();
        data = url() + "data/";
    }

    /** The server's address, ending in '/'. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        JsonElement body = null;
        if (path.startsWith("/data/img/")) {
            File file = new File(HOME, "img/" + new File(path).getName());
            if (file.isFile()) {
                reply(exchange, "image/png", Files.readAllBytes(file.toPath()));
                return;
            }
        } else if (path.startsWith("/data/php/category/")) {
            String genre = path.substring("/data/php/category/".length());
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject movie : rows("movies")) {
                if (Arrays.asList(movie.get("gener").getAsString().split(",\\s*")).contains(genre)) {
                    found.add(movie);
                }
            }
            body = out(found);
        } else {
            body = answer(path, q);
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        reply(exchange, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement answer(String path, Map<String, String> q) {
        switch (path) {
            case "/data/ich/ich.json":
                return wrap("ich", store.get("ich"));
            case "/data/php/box.php":
                return out(sorted(rows("movies"), countOf("views")));
            case "/data/php/latest.php":
                return out(sorted(rows("movies"), field("date")));
            case "/data/php/user.php":
                return out(sorted(rows("movies"), countOf("likes")));
            case "/data/php/star.php":
                return out(sorted(rows("movies"), rank()));
            case "/data/php/today.php":
                return out(where("movies", "today", "true"));
            case "/data/php/ser.php":
                return out(sorted(rows("series"), field("date")));
            case "/data/php/series.php":
                return out(rows("series"));
            case "/data/php/chat_rooms.php":
                return out(rows("rooms"));
            case "/data/php/show/show_mvu.php":
                return wrap("mvu", out(where("views", "movie_id", q.get("movie_id"))));
            case "/data/php/show/show_mlikes.php":
                return wrap("mlikes", out(where("likes", "movie_id", q.get("movie_id"))));
            case "/data/php/show/show_mdlikes.php":
                return wrap("mlikes", out(where("dlikes", "movie_id", q.get("movie_id"))));
            case "/data/php/show/show_comments.php":
                return wrap("comments", out(where("comments", "movie_id", q.get("movie_id"))));
            case "/data/php/show/show_episodes.php":
                return wrap("episodes", out(where("episodes", "serie_id", q.get("serie_id"))));
            case "/data/php/show/show_messages.php":
                return wrap("messages", out(where("messages", "room_id", q.get("room_id"))));
            case "/data/add/vu_movies.php":
                return success(addToMovie("views", q, "movie_id", "name"));
            case "/data/add/like_movies.php":
                return success(addToMovie("likes", q, "movie_id", "name"));
            case "/data/add/dlike_movies.php":
                return success(addToMovie("dlikes", q, "movie_id", "name"));
            case "/data/add/comment_movies.php":
                return success(addToMovie("comments", q, "movie_id", "name", "comment_text"));
            case "/data/add/send_message.php":
                return success(!where("rooms", "id", q.get("room_id")).isEmpty()
                        && add("messages", q, "room_id", "name", "text"));
            default:
                return null;
        }
    }

    private boolean addToMovie(String table, Map<String, String> q, String... keys) {
        return !where("movies", "id", q.get("movie_id")).isEmpty() && add(table, q, keys);
    }

    /** Adds a row of the given query values; every one must be there and not blank. */
    private boolean add(String table, Map<String, String> q, String... keys) {
        JsonArray rows = store.getAsJsonArray(table);
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(rows.size() + 1));
        for (String key : keys) {
            String value = q.get(key);
            if (value == null || value.trim().isEmpty()) {
                return false;
            }
            row.addProperty(key.equals("comment_text") ? "text" : key, value);
        }
        row.addProperty("date_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        rows.add(row);
        return true;
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : store.getAsJsonArray(table)) {
            rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    private List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (row.has(key) && row.get(key).getAsString().equals(value)) {
                found.add(row);
            }
        }
        return found;
    }

    /** The rows, highest key first. */
    private <T extends Comparable<T>> List<JsonObject> sorted(List<JsonObject> rows, final Key<T> key) {
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return key.of(b).compareTo(key.of(a));
            }
        });
        return rows;
    }

    private interface Key<T> {
        T of(JsonObject row);
    }

    private Key<String> field(final String name) {
        return new Key<String>() {
            @Override
            public String of(JsonObject row) {
                return row.get(name).getAsString();
            }
        };
    }

    private Key<Float> rank() {
        return new Key<Float>() {
            @Override
            public Float of(JsonObject row) {
                return Float.parseFloat(row.get("rank").getAsString());
            }
        };
    }

    private Key<Integer> countOf(final String table) {
        return new Key<Integer>() {
            @Override
            public Integer of(JsonObject row) {
                return where(table, "movie_id", row.get("id").getAsString()).size();
            }
        };
    }

    /** Copies of the rows with their addresses made absolute on this server. */
    private JsonArray out(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject copy = row.deepCopy();
            for (String key : new String[]{"poster", "cover", "image", "link"}) {
                if (copy.has(key) && !copy.get(key).getAsString().isEmpty()) {
                    StringBuilder addresses = new StringBuilder();
                    for (String address : copy.get(key).getAsString().split(";")) {
                        addresses.append(addresses.length() == 0 ? "" : ";").append(data).append(address);
                    }
                    copy.addProperty(key, addresses.toString());
                }
            }
            out.add(copy);
        }
        return out;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static JsonObject success(boolean success) {
        JsonObject object = new JsonObject();
        object.addProperty("success", success);
        return object;
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return q;
    }

    private static void reply(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
