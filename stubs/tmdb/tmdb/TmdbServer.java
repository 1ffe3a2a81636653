// Stand-in for the TMDB web API v3: the movie paths the app calls, served on this machine from the
// small invented catalogue in catalogue.json beside this class. JDK only, no Android.
package tmdb;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TmdbServer {

    private static final int PAGE_SIZE = 20;
    private static final int TOTAL_PAGES = 500;
    private static final String[] LIST_FIELDS =
            {"id", "title", "release_date", "poster_path", "backdrop_path", "vote_average", "overview"};

    private final List<Map<String, Object>> popular = new ArrayList<>();
    private final List<Map<String, Object>> topRated;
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

    @SuppressWarnings("unchecked")
    private TmdbServer(Map<String, Object> catalogue) {
        Map<String, Object> genres = (Map<String, Object>) catalogue.get("genres");
        Map<String, Object> countries = (Map<String, Object>) catalogue.get("countries");
        for (Object entry : (List<Object>) catalogue.get("movies")) {
            Map<String, Object> movie = new LinkedHashMap<>((Map<String, Object>) entry);
            Object id = movie.get("id");
            List<Object> videos = (List<Object>) movie.remove("videos");
            List<Object> reviews = (List<Object>) movie.remove("reviews");
            // The catalogue names genres and countries by id and writes original_title only where it differs.
            movie.putIfAbsent("original_title", movie.get("title"));
            movie.put("genres", named((List<Object>) movie.get("genres"), "id", genres));
            movie.put("production_countries", named((List<Object>) movie.get("production_countries"), "iso_3166_1", countries));
            for (Object v : videos) {
                ((Map<String, Object>) v).put("site", "YouTube");
            }
            String path = "/3/movie/" + id;
            bodies.put(path, write(movie));
            bodies.put(path + "/videos", write(object("id", id, "results", videos)));
            Map<String, Object> reviewPage = object("id", id, "page", 1, "results", reviews);
            reviewPage.put("total_pages", 1);
            reviewPage.put("total_results", reviews.size());
            bodies.put(path + "/reviews", write(reviewPage));

            Map<String, Object> result = new LinkedHashMap<>();
            for (String field : LIST_FIELDS) {
                result.put(field, movie.get(field));
            }
            popular.add(result);
        }
        topRated = new ArrayList<>(popular);
        // A stable sort: movies with the same rating keep their catalogue order.
        Collections.sort(topRated, (a, b) ->
                Double.compare(((Number) b.get("vote_average")).doubleValue(), ((Number) a.get("vote_average")).doubleValue()));
    }

    /** [18, 14] -> [{"id":18,"name":"Drama"}, {"id":14,"name":"Fantasy"}], names from the catalogue's table. */
    private static List<Object> named(List<Object> keys, String keyField, Map<String, Object> names) {
        List<Object> list = new ArrayList<>();
        for (Object key : keys) {
            list.add(object(keyField, key, "name", names.get(String.valueOf(key))));
        }
        return list;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            int status = 200;
            String body;
            if (path.equals("/3/movie/popular") || path.equals("/3/movie/top_rated")) {
                int page = page(exchange.getRequestURI().getRawQuery());
                if (page < 1 || page > TOTAL_PAGES) {
                    status = 400;
                    body = write(object("status_code", 22, "status_message", "Invalid page: pages start at 1 and max at 500."));
                } else {
                    body = listPage(path.endsWith("popular") ? popular : topRated, page);
                }
            } else {
                body = bodies.get(path);
                if (body == null) {
                    status = 404;
                    body = write(object("status_code", 34, "status_message", "The resource you requested could not be found."));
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
    private static String listPage(List<Map<String, Object>> list, int page) {
        List<Object> results = new ArrayList<>();
        for (int i = 0; i < PAGE_SIZE; i++) {
            results.add(list.get(((page - 1) * PAGE_SIZE + i) % list.size()));
        }
        Map<String, Object> body = object("page", page, "total_pages", TOTAL_PAGES, "total_results", TOTAL_PAGES * PAGE_SIZE);
        body.put("results", results);
        return write(body);
    }

    private static Map<String, Object> object(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> readCatalogue() throws IOException {
        try (InputStream in = TmdbServer.class.getResourceAsStream("catalogue.json")) {
            if (in == null) {
                throw new IOException("catalogue.json is not on the class path next to tmdb.TmdbServer");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return (Map<String, Object>) new JsonReader(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).value();
        }
    }

    /** Writes maps, lists, strings, numbers, booleans and null as JSON. */
    private static String write(Object value) {
        StringBuilder out = new StringBuilder();
        write(value, out);
        return out.toString();
    }

    private static void write(Object value, StringBuilder out) {
        if (value instanceof String) {
            out.append('"');
            for (char c : ((String) value).toCharArray()) {
                if (c == '"' || c == '\\') out.append('\\').append(c);
                else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                else out.append(c);
            }
            out.append('"');
        } else if (value instanceof Map) {
            String separator = "{";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.append(separator);
                write(e.getKey(), out);
                out.append(':');
                write(e.getValue(), out);
                separator = ",";
            }
            out.append(separator.equals("{") ? "{}" : "}");
        } else if (value instanceof List) {
            String separator = "[";
            for (Object item : (List<?>) value) {
                out.append(separator);
                write(item, out);
                separator = ",";
            }
            out.append(separator.equals("[") ? "[]" : "]");
        } else {
            out.append(value); // null, Boolean, Long, Integer, Double
        }
    }

    /** Reads JSON text into LinkedHashMap, ArrayList, String, Long, Double, Boolean and null. */
    private static final class JsonReader {
        private final String text;
        private int pos;

        JsonReader(String text) {
            this.text = text;
        }

        Object value() {
            skipSpace();
            char c = text.charAt(pos);
            if (c == '{') {
                pos++;
                Map<String, Object> map = new LinkedHashMap<>();
                while (!closes('}')) {
                    skipSpace();
                    String key = string();
                    skipSpace();
                    expect(':');
                    map.put(key, value());
                }
                return map;
            }
            if (c == '[') {
                pos++;
                List<Object> list = new ArrayList<>();
                while (!closes(']')) {
                    list.add(value());
                }
                return list;
            }
            if (c == '"') return string();
            for (String word : new String[] {"true", "false", "null"}) {
                if (text.startsWith(word, pos)) {
                    pos += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = pos;
            while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) pos++;
            String number = text.substring(start, pos);
            if (number.isEmpty()) throw new IllegalArgumentException("bad JSON at " + start);
            return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
        }

        /** True (and past it) at the closing bracket; otherwise steps over a separating comma. */
        private boolean closes(char bracket) {
            skipSpace();
            char c = text.charAt(pos);
            if (c == bracket) {
                pos++;
                return true;
            }
            if (c == ',') pos++;
            return false;
        }

        private String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            for (char c; (c = text.charAt(pos++)) != '"'; ) {
                if (c != '\\') {
                    out.append(c);
                    continue;
                }
                char e = text.charAt(pos++);
                if (e == 'u') {
                    out.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
                    pos += 4;
                } else {
                    out.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
                }
            }
            return out.toString();
        }

        private void expect(char c) {
            if (text.charAt(pos) != c) throw new IllegalArgumentException("expected " + c + " at " + pos);
            pos++;
        }

        private void skipSpace() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
        }
    }
}
