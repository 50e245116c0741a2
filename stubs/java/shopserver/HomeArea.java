/*
 * Stand-in for the shop's home-page service (part of the ShopServer stand-in): the buttons row (legacy API,
 * "code" beside "data") and the quick links of a page, picked by its referer ("homepage", ...). A page without
 * quick links answers an empty list; the buttons that need an account are sent only to signed-in users. Also the
 * recommendation rows of the home zone (row N shows the in-stock products of the catalogue's N-th category; a row
 * past the last category is empty) and the flash deals (the discounted products in stock, until the end of the day).
 * The navigation history: each session's viewed products, the latest first, each once (legacy API). Every link is
 * a shop address that the app routes: the promotions' listing, a category's listing, the Genius page, a web page.
 */
package shopserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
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
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("title", title);
            b.put("image", "https://static.shop.example/home/buttons/" + index + ".png");
            b.put("go_to", goTo);
            return b;
        }
    }

    private final List<Button> buttons = List.of(
            new Button("Deals", "label-campaign/deals?label=promo", false),
            new Button("Genius", "cmp-genius", true),
            new Button("Gift cards", "gift-cards", false));

    private final Map<String, List<String[]>> quickLinks = Map.of(
            "homepage", List.of(
                    new String[]{"Phones", "https://www.shop.example/telefoane-mobile/c"},
                    new String[]{"Laptops", "https://www.shop.example/laptopuri/c"},
                    new String[]{"TVs", "https://www.shop.example/televizoare/c"}));

    private final Map<String, List<Catalog.Product>> history = new java.util.concurrent.ConcurrentHashMap<>();

    HomeArea(ShopServer server) {
        server.route("POST", "/mapi/account/history", call -> {
            Map<?, ?> body = call.body(Map.class);
            Catalog.Product product = body == null || body.get("pnk") == null ? null : Catalog.byPnk(body.get("pnk").toString());
            if (product == null) throw new ShopServer.Failure(404, "Product not found");
            List<Catalog.Product> viewed = history.computeIfAbsent(ShopServer.session(call), k -> new ArrayList<>());
            synchronized (viewed) {
                viewed.remove(product);
                viewed.add(0, product);
            }
            return Map.of("code", 200);
        });
        server.route("GET", "/mapi/account/history", call -> {
            List<Map<String, Object>> products = new ArrayList<>();
            List<Catalog.Product> viewed = history.getOrDefault(ShopServer.session(call), List.of());
            synchronized (viewed) {
                for (Catalog.Product p : viewed) products.add(product(p));
            }
            Map<String, Object> answer = ShopServer.data(Map.of("products", products));
            answer.put("code", 200);
            return answer;
        });
        server.route("GET", "/mapi/home/buttons", call -> {
            boolean signedIn = !"guest".equals(ShopServer.session(call));
            List<Map<String, Object>> items = new ArrayList<>();
            for (int i = 0; i < buttons.size(); i++) {
                Button b = buttons.get(i);
                if (!b.needsAccount || signedIn) items.add(b.json(i));
            }
            Map<String, Object> answer = ShopServer.data(items);
            answer.put("code", 200);
            return answer;
        });
        server.route("GET", "/recommendations/by-zone-position", call -> {
            List<String> categories = new ArrayList<>(new LinkedHashSet<>(Catalog.PRODUCTS.stream().map(p -> p.category).toList()));
            int position = call.query("position", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            if (position >= 1 && position <= categories.size()) {
                String category = categories.get(position - 1);
                List<Map<String, Object>> products = new ArrayList<>();
                for (Catalog.Product p : Catalog.PRODUCTS) if (p.category.equals(category) && p.stock > 0) products.add(product(p));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", call.query("zone") + "-" + position);
                row.put("title", NavigationArea.categoryName(category));
                row.put("position", 1);
                row.put("scenario_name", "category_" + category);
                row.put("tracking_alias", "home_rec_" + position);
                row.put("products", products);
                if (!products.isEmpty()) rows.add(row);
            }
            Map<String, Object> answer = ShopServer.data(rows);
            answer.put("code", 200);
            return answer;
        });
        server.route("GET", "/mapi/home/flash-deals", call -> {
            List<Map<String, Object>> products = new ArrayList<>();
            for (Catalog.Product p : Catalog.PRODUCTS) if (p.stock > 0 && p.oldPrice > p.price) products.add(product(p));
            Calendar end = Calendar.getInstance();
            end.set(Calendar.HOUR_OF_DAY, 23);
            end.set(Calendar.MINUTE, 59);
            end.set(Calendar.SECOND, 59);
            Map<String, Object> campaign = new LinkedHashMap<>();
            campaign.put("campaign_name", "Flash deals");
            campaign.put("stop_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(end.getTime()));
            campaign.put("deep_link", "https://www.shop.example/label-campaign/flash-deals?label=promo");
            campaign.put("show_counter", true);
            campaign.put("tracking_alias", "home_flash_deals");
            campaign.put("product_collection", products);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", "flash-deals");
            row.put("scenario_name", "flash_deals");
            row.put("has_image_card", false);
            row.put("campaign", campaign);
            return ShopServer.data(products.isEmpty() ? null : row);
        });
        server.route("GET", "/mapi/home/quick-links", call -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (String[] link : quickLinks.getOrDefault(String.valueOf(call.query("ref")), List.of())) {
                items.add(Map.of("link", Map.of("name", link[0], "deeplink", link[1])));
            }
            return ShopServer.data(Map.of("items", items));
        });
    }

    private static Map<String, Object> product(Catalog.Product p) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", p.id);
        item.put("part_number_key", p.pnk);
        item.put("name", p.name);
        item.put("offer", Map.of("price", Map.of("current", p.price, "initial", p.oldPrice), "flags", Map.of("may_be_ordered", p.stock > 0)));
        return item;
    }
}
