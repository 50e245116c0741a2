/*
 * Stand-in for the shop's product-page recommendations (part of the ShopServer stand-in): the rows of the slots a
 * product page asks for ("positions[i]" = slot), by slot, from the catalogue's products in stock other than the page's
 * own. Slot 1 holds the same category's products, slot 2 the same brand's in other categories, slot 3 the cheaper
 * products of other categories (cheapest first, the accessories row); other slots and empty rows are left out. The
 * answer also carries the part number keys of the user's favourite products. The accessories zones of a product
 * (matc, after an add to cart, and mvm) answer the slot-3 row, by zone. The listing's ads zone answers no ad.
 */
package shopserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class RecommendationsArea {

    private static final String[] TITLES = {"Similar products", "From the same brand", "Frequently bought together"};

    RecommendationsArea(ShopServer server) {
        server.route("GET", "/mapi/recommendations/([^/]+)/slots", call -> {
            Catalog.Product product = Catalog.byId(Integer.parseInt(call.groups.group(1)));
            if (product == null) throw new ShopServer.Failure(404, "Product not found");
            Map<String, Object> rows = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> q : call.query.entrySet()) {
                if (!q.getKey().startsWith("positions[")) continue;
                int slot = Integer.parseInt(q.getValue().get(0));
                List<Map<String, Object>> products = products(product, slot);
                if (!products.isEmpty()) rows.put(String.valueOf(slot), row(product, slot, products));
            }
            Map<String, Object> answer = ShopServer.data(rows);
            answer.put("fav_product_pnks", server.favorites == null ? List.of() : new ArrayList<>(server.favorites.pnks(call)));
            return answer;
        });
        server.route("GET", "/mapi/recommendations/([^/]+)", RecommendationsArea::zones);
        // the listing's ads zone: the ad service is not rebuilt, so it answers "no ad", an empty row
        server.route("GET", "/mapi/recommendations/[^/]+/zones/([^/]+)",
                call -> ShopServer.data(Map.of(call.groups.group(1), Map.of("products", List.of()))));
    }

    private static Object zones(ShopServer.Call call) {
        Catalog.Product product = Catalog.byId(Integer.parseInt(call.groups.group(1)));
        if (product == null) throw new ShopServer.Failure(404, "Product not found");
        Map<String, Object> rows = new LinkedHashMap<>();
        for (String zone : String.valueOf(call.query("zones")).split(",")) {
            List<Map<String, Object>> products = zone.equals("matc") || zone.equals("mvm") ? products(product, 3) : List.of();
            if (!products.isEmpty()) rows.put(zone, row(product, 3, products));
        }
        return ShopServer.data(rows);
    }

    private static List<Map<String, Object>> products(Catalog.Product of, int slot) {
        Predicate<Catalog.Product> rule;
        if (slot == 1) rule = p -> p.category.equals(of.category);
        else if (slot == 2) rule = p -> p.brand.equals(of.brand) && !p.category.equals(of.category);
        else if (slot == 3) rule = p -> !p.category.equals(of.category) && p.price < of.price;
        else return List.of();
        Comparator<Catalog.Product> order = slot == 3 ? Comparator.comparingDouble(p -> p.price) : (a, b) -> 0;
        List<Map<String, Object>> products = new ArrayList<>();
        Catalog.PRODUCTS.stream()
                .filter(p -> p != of && p.stock > 0 && rule.test(p))
                .sorted(order)
                .forEach(p -> products.add(product(p)));
        return products;
    }

    private static Map<String, Object> row(Catalog.Product of, int slot, List<Map<String, Object>> products) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", "pd-" + of.id + "-" + slot);
        row.put("title", TITLES[slot - 1]);
        row.put("position", slot);
        row.put("scenario_name", TITLES[slot - 1]);
        row.put("scenario_id", slot);
        row.put("tracking_alias", "pd_rec_" + slot);
        row.put("provider", "shop");
        row.put("products", products);
        return row;
    }

    private static Map<String, Object> product(Catalog.Product p) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", p.id);
        item.put("part_number_key", p.pnk);
        item.put("name", p.name);
        // the page's cart button adds the offer by the product key that the offer names
        item.put("offer", Map.of("id", p.id, "part_number_key", p.pnk, "price", Map.of("current", p.price, "initial", p.oldPrice)));
        return item;
    }
}
