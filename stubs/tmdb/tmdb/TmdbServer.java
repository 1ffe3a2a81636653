// Stand-in for the TMDB web API v3: the movie paths the app calls, served on this machine from the
// small invented catalogue in catalogue.json beside this class. JDK and Gson only, no Android.
package tmdb;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TmdbServer {

    private static final int PAGE_SIZE = 20;
    private static final int TOTAL_PAGES = 500;
    private static final String[] LIST_FIELDS =
            {"id", "title", "release_date", "poster_path", "backdrop_path", "vote_average", "overview"};

    private final List<JsonObject> popular = new ArrayList<>();
    private final List<JsonObject> topRated;
    /** Response bodies of /3/movie/{id}, /3/movie/{id}/videos and /3/movie/{id}/reviews, by path. */
    private final Map<String, String> bodies = new HashMap<>();

    /** Starts the server on 127.0.0.1 at the given port (0: any free port) and returns it. */
    public static HttpServer start(int port) throws IOException {
        TmdbServer tmdb = new TmdbServer(readCatalogue());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", tmdb::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("TMDB stand-in at http://127.0.0.1:" + server.getAddress().getPort() + "/3/");
    }

    private TmdbServer(JsonObject catalogue) {
        JsonObject genres = catalogue.getAsJsonObject("genres");
        JsonObject countries = catalogue.getAsJsonObject("countries");
        for (JsonElement entry : catalogue.getAsJsonArray("movies")) {
            JsonObject movie = entry.getAsJsonObject();
            JsonElement id = movie.get("id");
            JsonArray videos = movie.remove("videos").getAsJsonArray();
            JsonArray reviews = movie.remove("reviews").getAsJsonArray();
            // The catalogue names genres and countries by id and writes original_title only where it differs.
            if (!movie.has("original_title")) {
                movie.add("original_title", movie.get("title"));
            }
            movie.add("genres", named(movie.getAsJsonArray("genres"), "id", genres));
            movie.add("production_countries", named(movie.getAsJsonArray("production_countries"), "iso_3166_1", countries));
            for (JsonElement video : videos) {
                // Every video is marked as hosted on YouTube here, whereas the real API reports
                // each video's own site.
                video.getAsJsonObject().addProperty("site", "YouTube");
            }
            String path = "/3/movie/" + id;
            bodies.put(path, movie.toString());
            JsonObject videoList = new JsonObject();
            videoList.add("id", id);
            videoList.add("results", videos);
            bodies.put(path + "/videos", videoList.toString());
            JsonObject reviewPage = new JsonObject();
            reviewPage.add("id", id);
            reviewPage.addProperty("page", 1);
            reviewPage.add("results", reviews);
            // Reviews always come as one page holding every review, and a page parameter on this
            // path is ignored, unlike the real API, which pages reviews.
            reviewPage.addProperty("total_pages", 1);
            reviewPage.addProperty("total_results", reviews.size());
            bodies.put(path + "/reviews", reviewPage.toString());

            JsonObject result = new JsonObject();
            for (String field : LIST_FIELDS) {
                result.add(field, movie.get(field));
            }
            popular.add(result);
        }
        topRated = new ArrayList<>(popular);
        // A stable sort: movies with the same rating keep their catalogue order.
        topRated.sort((a, b) -> Double.compare(b.get("vote_average").getAsDouble(), a.get("vote_average").getAsDouble()));
    }

    /** [18, 14] -> [{"id":18,"name":"Drama"}, {"id":14,"name":"Fantasy"}], names from the catalogue's table. */
    private static JsonArray named(JsonArray keys, String keyField, JsonObject names) {
        JsonArray list = new JsonArray();
        for (JsonElement key : keys) {
            JsonObject item = new JsonObject();
            item.add(keyField, key);
            item.add("name", names.get(key.getAsString()));
            list.add(item);
        }
        return list;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // Unlike the real API, which answers 401 without a valid api_key, this stub reads
            // nothing from the query except page, so any key or language is accepted and unused.
            String path = exchange.getRequestURI().getPath();
            int status = 200;
            String body;
            if (path.equals("/3/movie/popular") || path.equals("/3/movie/top_rated")) {
                int page = page(exchange.getRequestURI().getRawQuery());
                if (page < 1 || page > TOTAL_PAGES) {
                    status = 400;
                    body = error(22, "Invalid page: pages start at 1 and max at 500.");
                } else {
                    body = listPage(path.endsWith("popular") ? popular : topRated, page);
                }
            } else {
                body = bodies.get(path);
                if (body == null) {
                    status = 404;
                    body = error(34, "The resource you requested could not be found.");
                }
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    /** The page query parameter: 1 when absent, -1 when it is not a number. */
    private static int page(String query) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("page=")) {
                    try {
                        return Integer.parseInt(pair.substring(5));
                    } catch (NumberFormatException e) {
                        return -1;
                    }
                }
            }
        }
        return 1;
    }

    /** Page N holds the list's entries (N-1)*20 … N*20-1, taken round the list as often as needed. */
    private static String listPage(List<JsonObject> list, int page) {
        JsonArray results = new JsonArray();
        for (int i = 0; i < PAGE_SIZE; i++) {
            // The real lists don't repeat movies, but here, with for example 7 catalogue movies,
            // page 2 starts at index 20 % 7 = 6, so titles recur on every page.
            results.add(list.get(((page - 1) * PAGE_SIZE + i) % list.size()));
        }
        JsonObject body = new JsonObject();
        body.addProperty("page", page);
        body.addProperty("total_pages", TOTAL_PAGES);
        // This is a fixed 10000 whatever the catalogue size.
        body.addProperty("total_results", TOTAL_PAGES * PAGE_SIZE);
        body.add("results", results);
        return body.toString();
    }

    private static String error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status_code", code);
        body.addProperty("status_message", message);
        return body.toString();
    }

    private static JsonObject readCatalogue() throws IOException {
        try (InputStream in = TmdbServer.class.getResourceAsStream("catalogue.json")) {
            if (in == null) {
                throw new IOException("catalogue.json is not on the class path next to tmdb.TmdbServer");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
