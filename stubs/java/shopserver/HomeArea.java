/*
 * Stand-in for the shop's home-page service (part of the ShopServer stand-in): the buttons row (legacy API,
 * "code" beside "data") and the quick links of a page, picked by its referer ("home", ...). A page without
 * quick links answers an empty list; the buttons that need an account are sent only to signed-in users.
 */
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeArea {

    static final class Button {
        final String title;
        final String deeplink;
        final boolean needsAccount;

        Button(String title, String deeplink, boolean needsAccount) {
            this.title = title;
            this.deeplink = deeplink;
            this.needsAccount = needsAccount;
        }

        Map<String, Object> json(int index) {
            Map<String, Object> goTo = new LinkedHashMap<>();
            goTo.put("title", title);
            goTo.put("url", "https://www.shop.example/" + deeplink);
            goTo.put("app", "app://" + deeplink);
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("title", title);
            b.put("image", "https://static.shop.example/home/buttons/" + index + ".png");
            b.put("go_to", goTo);
            return b;
        }
    }

    private final List<Button> buttons = List.of(
            new Button("Deals", "deals", false),
            new Button("Genius", "genius", true),
            new Button("Gift cards", "gift-cards", false));

    private final Map<String, List<String[]>> quickLinks = Map.of(
            "home", List.of(
                    new String[]{"Phones", "app://listing/phones"},
                    new String[]{"Laptops", "app://listing/laptops"},
                    new String[]{"TVs", "app://listing/tvs"}));

    HomeArea(ShopServer server) {
        server.route("GET", "/mapi/home/buttons", call -> {
            boolean signedIn = !"guest".equals(ShopServer.user(call));
            List<Map<String, Object>> items = new ArrayList<>();
            for (int i = 0; i < buttons.size(); i++) {
                Button b = buttons.get(i);
                if (!b.needsAccount || signedIn) items.add(b.json(i));
            }
            Map<String, Object> answer = ShopServer.data(items);
            answer.put("code", 200);
            return answer;
        });
        server.route("GET", "/mapi/home/quick-links", call -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (String[] link : quickLinks.getOrDefault(String.valueOf(call.query("ref")), List.of())) {
                items.add(Map.of("link", Map.of("name", link[0], "deeplink", link[1])));
            }
            return ShopServer.data(Map.of("items", items));
        });
    }
}
