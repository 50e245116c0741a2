/*
 * Stand-in for the shop's statistics and logger endpoints (part of the ShopServer stand-in): it keeps, per server,
 * each push-statistics event (a push shown or opened, the app opened or first launched from a link), A/B-test report
 * and logger entry it is sent, in order; a call that carries nothing to record is refused.
 */
package shopserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class TrackingArea {

    private static final Map<ShopServer, List<String>> RECEIVED = Collections.synchronizedMap(new WeakHashMap<>());

    TrackingArea(ShopServer server) {
        List<String> received = Collections.synchronizedList(new ArrayList<>());
        RECEIVED.put(server, received);
        server.route("POST", "/mapi/stats/(push-notifications|push-opened|app-opened-from-url|app-launched-from-url)", call -> {
            Map<?, ?> body = call.body(Map.class);
            String ref = call.query("ref");
            if ((ref == null || ref.isEmpty()) && (body == null || body.get("referrer") == null)) {
                throw new ShopServer.Failure(400, "A push statistic needs its ref or referrer");
            }
            String kind = call.groups.group(1);
            received.add((kind.equals("push-notifications") ? "push-stats" : kind) + " ref=" + ref + " referrer=" + (body == null ? null : body.get("referrer")));
            return Map.of();
        });
        server.route("POST", "/mapi/stats/ab-tests", call -> {
            Map<?, ?> body = call.body(Map.class);
            if (body == null || body.isEmpty()) throw new ShopServer.Failure(400, "No A/B tests to log");
            received.add("ab-tests " + new java.util.TreeMap<>(body));
            return Map.of();
        });
        server.route("POST", "/mapi/logger", call -> {
            if (call.query.isEmpty()) throw new ShopServer.Failure(400, "An empty logger entry");
            received.add("logger " + call.query + " referer=" + call.header("Referer"));
            return Map.of();
        });
    }

    /** What the server was sent, oldest first. */
    public static List<String> received(ShopServer server) {
        List<String> received = RECEIVED.get(server);
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }
}
