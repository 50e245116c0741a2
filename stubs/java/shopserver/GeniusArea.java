/*
 * Stand-in for the shop's Genius (subscription) service (part of the ShopServer stand-in): it keeps when each user
 * was last shown each Genius modal, so that a modal is shown at most once per interval across the user's devices.
 */
package shopserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class GeniusArea {

    /** Time of the last display per user and modal ("token/type"). */
    private final Map<String, Long> lastDisplays = new ConcurrentHashMap<>();

    GeniusArea(ShopServer server) {
        server.route("POST", "/mapi/genius/modals/(family|offer)/displays", call -> {
            String user = ShopServer.session(call);
            String interval = call.query("interval_ms");
            if (interval == null || !interval.matches("\\d+")) throw new ShopServer.Failure(400, "interval_ms is required");
            long now = System.currentTimeMillis();
            long intervalMs = Long.parseLong(interval);
            boolean[] canDisplay = {false};
            if (!"guest".equals(user)) {
                lastDisplays.compute(user + "/" + call.groups.group(1), (k, last) -> {
                    canDisplay[0] = last == null || now - last >= intervalMs;
                    return canDisplay[0] ? now : last;
                });
            }
            return ShopServer.data(Map.of("can_display", canDisplay[0]));
        });
    }
}
