/*
 * Stand-in for the shop's Genius savings answer (part of the ShopServer stand-in): what a Genius subscription would
 * save a signed-in user, with the texts of the product page's savings dialog. A user gets it at most once a day (the
 * app shows the dialog whenever it gets one); a guest gets none.
 */
package shopserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class GeniusSavingsArea {

    static final long INTERVAL_MILLIS = 24 * 60 * 60 * 1000L;

    /** When each user was last given the savings. */
    private final Map<String, Long> lastGiven = new ConcurrentHashMap<>();

    GeniusSavingsArea(ShopServer server) {
        server.route("GET", "/mapi/genius/savings", call -> {
            String user = ShopServer.session(call);
            long now = System.currentTimeMillis();
            Map<String, Object> answer = ShopServer.data(null);
            answer.put("code", 200);
            if ("guest".equals(user)) return answer;
            Long last = lastGiven.get(user);
            if (last != null && now - last < INTERVAL_MILLIS) return answer;
            lastGiven.put(user, now);
            Map<String, Object> texts = new LinkedHashMap<>();
            texts.put("title", "Genius");
            texts.put("headline", "Free delivery, even under " + (int) CartArea.FREE_DELIVERY_FROM + " lei");
            texts.put("body_list", List.of("No delivery fee of " + CartArea.DELIVERY_TAX + " lei on eligible orders",
                    "Genius-only prices"));
            answer.put("data", Map.of("has_savings", false, "display_texts", texts));
            return answer;
        });
    }
}
