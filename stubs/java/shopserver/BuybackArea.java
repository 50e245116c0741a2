/*
 * Stand-in for the shop's buyback choice of a cart line's item (part of the ShopServer stand-in): whether the user hands
 * the old product in, kept per user, line and item; the body must say it.
 */
package shopserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class BuybackArea {

    /** The buyback choice of each user (session) by line and item. */
    private final Map<String, Map<String, Boolean>> buybacks = new ConcurrentHashMap<>();

    BuybackArea(ShopServer server) {
        server.route("PUT", "/mapi/cart/lines/(\\d+)/items/([^/]+)/buyback", call -> {
            Map<?, ?> body = call.body(Map.class);
            Object checked = body == null ? null : body.get("checked");
            if (!(checked instanceof Boolean)) throw new ShopServer.Failure(400, "Say whether the buyback is checked");
            buybacks.computeIfAbsent(ShopServer.session(call), u -> new ConcurrentHashMap<>())
                    .put(call.groups.group(1) + "/" + call.groups.group(2), (Boolean) checked);
            return answer(Map.of("success", true));
        });
    }

    private static Map<String, Object> answer(Object payload) {
        Map<String, Object> answer = ShopServer.data(payload);
        answer.put("code", 200);
        return answer;
    }
}
