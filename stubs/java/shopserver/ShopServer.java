/*
 * Stand-in for the shop's REST servers (mapi, sapi, push, customer inbox, the web host), which can't be had here.
 * One small HTTP server on this machine (127.0.0.1) that keeps its data in memory and does the real work of each
 * call. Every server of the app is a path prefix here: /mapi/, /sapi/, /push/, /inbox/, /m/. Each area of the shop
 * registers its routes in its own class (see AREAS); a route answers an object that is sent as JSON, or throws
 * Failure for an error status.
 * Run alone: java -cp <app classes and deps> shopserver.ShopServer [port]
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShopServer {

    /** The areas of the shop, each registering its routes on a new server. */
    private static final List<Consumer<ShopServer>> AREAS = List.of(
            CartArea::new,
            DeliveryArea::new,
            FavoritesArea::new,
            GeniusArea::new,
            HomeArea::new,
            InnovationArea::new,
            ListingArea::new,
            NavigationArea::new,
            NotificationArea::new,
            OrderArea::new,
            ProductArea::new,
            PushArea::new,
            SearchArea::new,
            TrackingArea::new,
            ServicesArea::new,
            UserArea::new,
            WalletArea::new,
            RecommendationsArea::new,
            OtherOffersArea::new,
            BuybackArea::new,
            MicrositeArea::new,
            CategoriesArea::new
    );

    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** An error answer: the status and the body the shop sends with it. */
    public static final class Failure extends RuntimeException {
        final int status;
        final Object body;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
            List<Map<String, String>> messages = List.of(Map.of("type", "error", "message", message));
            // "messages" for the new API's readers; "code" and "notifications" as the legacy API sends them
            this.body = Map.of("messages", messages, "code", status, "notifications", Map.of("error", messages));
        }
    }

    /** One request: its method, path groups, query, headers and body. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Matcher groups;
        public final Map<String, List<String>> query;
        public final Map<String, List<String>> headers;
        public final String body;
        final Map<String, String> answerHeaders = new LinkedHashMap<>();

        Call(String method, String path, Matcher groups, Map<String, List<String>> query,
             Map<String, List<String>> headers, String body) {
            this.method = method;
            this.path = path;
            this.groups = groups;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String query(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** A whole-number query parameter, or the fallback when the call doesn't send it. */
        public int query(String name, int fallback) {
            String value = query(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
            }
            return null;
        }

        public <T> T body(Class<T> type) {
            return GSON.fromJson(body, type);
        }

        /** A header that the answer carries, such as the session a login hands out. */
        public void answerHeader(String name, String value) {
            answerHeaders.put(name, value);
        }
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** The favourites area, whose lists the recommendations area reads. */
    FavoritesArea favorites;

    /** The cart area, whose lines the order area's voucher campaign progress reads. */
    CartArea cart;

    /** The user area, whose accounts name the reviews' authors. */
    UserArea users;

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::dispatch);
        for (Consumer<ShopServer> area : AREAS) area.accept(this);
    }

    /** Starts a server on the port (0 picks a free one). */
    public static ShopServer start(int port) throws IOException {
        ShopServer server = new ShopServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL of one of the shop's servers, e.g. url("mapi") = http://127.0.0.1:port/mapi/. */
    public String url(String api) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/" + api + "/";
    }

    /** Registers a route; path is a regular expression over the whole path, e.g. "/mapi/delivery-points/(\\w+)". */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), handler));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        Object answer;
        Call call = null;
        try {
            Route route = null;
            Matcher groups = null;
            for (Route r : routes) {
                Matcher m = r.path.matcher(path);
                if (r.method.equals(method) && m.matches()) {
                    route = r;
                    groups = m;
                    break;
                }
            }
            if (route == null) throw new Failure(404, "Not found: " + method + " " + path);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, List<String>> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if ("application/x-www-form-urlencoded".equals(exchange.getRequestHeaders().getFirst("Content-Type"))) {
                parseQuery(body).forEach((k, v) -> query.computeIfAbsent(k, x -> new ArrayList<>()).addAll(v));
            }
            call = new Call(method, path, groups, query, exchange.getRequestHeaders(), body);
            answer = route.handler.handle(call);
        } catch (Failure f) {
            status = f.status;
            answer = f.body;
        } catch (Exception e) {
            status = 500;
            answer = new Failure(500, String.valueOf(e)).body;
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        if (call != null) call.answerHeaders.forEach(exchange.getResponseHeaders()::set);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return query;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return query;
    }

    /** The new API's session alone (X-Auth-Token), or one shared guest; the areas read either stack's through session. */
    private static String user(Call call) {
        String token = call.header("X-Auth-Token");
        return token == null || token.isEmpty() ? "guest" : token;
    }

    /**
     * The user of a call from either stack: the new API's X-Auth-Token, else the user key in the legacy stack's
     * X-Tokens (base64 JSON, as login hands it; tokens that are no such JSON are the key themselves), else the guest.
     */
    public static String session(Call call) {
        String auth = call.header("X-Auth-Token");
        String tokens = call.header("X-Tokens");
        if ((auth != null && !auth.isEmpty()) || tokens == null || tokens.isEmpty()) return user(call);
        try {
            Map<?, ?> decoded = GSON.fromJson(new String(Base64.getDecoder().decode(tokens), StandardCharsets.UTF_8), Map.class);
            Object key = decoded == null ? null : decoded.get("user_key");
            return key == null ? tokens : key.toString();
        } catch (RuntimeException notEncoded) {
            return tokens;
        }
    }

    /** The answer envelope of the new API: the payload under "data". */
    public static Map<String, Object> data(Object payload) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("data", payload);
        return envelope;
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Shop stand-in server on " + server.url("mapi").replace("mapi/", ""));
    }
}
