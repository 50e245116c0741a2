/*
 * Stand-in for the shop's listing service (part of the ShopServer stand-in): the products of the Catalog that match
 * a search query, a category (as a filter or as the rupture the results are narrowed to), a label, vendors and
 * stock, sorted by price, name or discount as asked, and paged; in the legacy API's envelope (code and data).
 */
package shopserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ListingArea {

    private static final int DEFAULT_COUNT = 24;

    ListingArea(ShopServer server) {
        server.route("GET", "/sapi/search-by-filters-with-redirect", call -> {
            List<Catalog.Product> found = new ArrayList<>();
            for (Catalog.Product p : Catalog.PRODUCTS) if (matches(p, call)) found.add(p);
            Comparator<Catalog.Product> order = order(call);
            if (order != null) found.sort(order);

            int count = Math.max(1, call.query("count", DEFAULT_COUNT));
            int page = Math.max(1, call.query("page", 1));
            int from = Math.min(found.size(), (page - 1) * count);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Catalog.Product p : found.subList(from, Math.min(found.size(), from + count))) items.add(json(p));

            Map<String, Object> data = new LinkedHashMap<>();
            data.put("items", items);
            data.put("total_items", found.size());
            data.put("current_page", page);
            data.put("total_pages", (found.size() + count - 1) / count);
            String slug = categorySlug(call);
            if (slug != null) data.put("category", category(slug));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", 200);
            answer.put("data", data);
            return answer;
        });
    }

    private static boolean matches(Catalog.Product p, ShopServer.Call call) {
        String query = call.query("filters[query]");
        if (query != null && !query.isBlank()) {
            for (String word : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) if (!p.matches(word)) return false;
        }
        String slug = categorySlug(call);
        if (slug != null && !slug.equals(p.category)) return false;
        if ("1".equals(call.query("filters[stock]")) && p.stock <= 0) return false;
        if ("promo".equals(call.query("filters[label]")) && p.oldPrice <= p.price) return false;
        List<String> vendors = new ArrayList<>();
        for (int i = 0; call.query("filters[vendor][" + i + "]") != null; i++) vendors.add(call.query("filters[vendor][" + i + "]"));
        return vendors.isEmpty() || vendors.stream().anyMatch(p.vendor::equalsIgnoreCase);
    }

    /** The category the results are narrowed to (the rupture first), by its id; an unknown id narrows to none. */
    private static String categorySlug(ShopServer.Call call) {
        String id = call.query("rupture[category]");
        if (id == null) id = call.query("filters[category]");
        if (id == null) return null;
        List<String> slugs = NavigationArea.categories();
        int index = Integer.parseInt(id) - 1;
        return index >= 0 && index < slugs.size() ? slugs.get(index) : "";
    }

    /** The asked sort: price, name or discount, ascending unless "desc"; none keeps the Catalog's order. */
    private static Comparator<Catalog.Product> order(ShopServer.Call call) {
        for (String name : Arrays.asList("price", "name", "discount")) {
            String direction = call.query("sort[" + name + "]");
            if (direction == null) continue;
            Comparator<Catalog.Product> by = name.equals("price") ? Comparator.comparingDouble(p -> p.price)
                    : name.equals("name") ? Comparator.comparing(p -> p.name)
                    : Comparator.comparingDouble(p -> p.price / p.oldPrice);
            return "desc".equalsIgnoreCase(direction) ? by.reversed() : by;
        }
        return null;
    }

    static Map<String, Object> category(String slug) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", NavigationArea.categories().indexOf(slug) + 1);
        c.put("slug", slug);
        c.put("name", NavigationArea.categoryName(slug));
        return c;
    }

    private static Map<String, Object> json(Catalog.Product p) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", p.id);
        item.put("part_number_key", p.pnk);
        item.put("name", p.name);
        item.put("url", "https://www.shop.example/" + p.category + "/pd/" + p.pnk + "/");
        item.put("brand", Map.of("name", p.brand));
        item.put("category", category(p.category));
        Map<String, Object> offer = new LinkedHashMap<>();
        offer.put("price", Map.of("current", p.price, "initial", p.oldPrice, "currency", "RON"));
        offer.put("vendor", Map.of("name", p.vendor));
        offer.put("stock", p.stock);
        item.put("offer", offer);
        return item;
    }
}
