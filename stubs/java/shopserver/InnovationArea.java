/*
 * Stand-in for the shop's campaign service (part of the ShopServer stand-in): the wheel-of-fortune campaigns with the
 * time each one runs; logged-in users get the triggers of the campaigns running now.
 */
package shopserver;

import java.util.List;
import java.util.Map;

final class InnovationArea {

    record Campaign(String id, long startsAt, long endsAt) {
        boolean runs(long now) {
            return startsAt <= now && now < endsAt;
        }
    }

    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final List<Campaign> campaigns;

    InnovationArea(ShopServer server) {
        long now = System.currentTimeMillis();
        campaigns = List.of(
                new Campaign("summer-wheel", now - 40 * DAY, now - 10 * DAY),
                new Campaign("winter-wheel", now - DAY, now + 30 * DAY));
        server.route("GET", "/sapi/campaigns/wheel-of-fortune/options", call -> {
            long time = System.currentTimeMillis();
            List<Map<String, Object>> triggers = "guest".equals(ShopServer.session(call)) ? List.of()
                    : campaigns.stream().filter(c -> c.runs(time))
                    .map(c -> Map.<String, Object>of("url", "https://shop.example/wheel-of-fortune/" + c.id()))
                    .toList();
            return ShopServer.data(Map.of("triggers", triggers));
        });
    }
}
