/*
 * Stand-in for the shop's categories pages (part of the ShopServer stand-in). The shop's departments group the
 * Catalog's categories; a department's page (asked for by its slug or by its id, its place in the list) is a banner
 * that leads to the listing of its category with the biggest discount, a widget of cards of its categories (each
 * with the picture of its first product and the link to its listing, naming the category and the card's navigation
 * id, as the listing asks its siblings by), and a ribbon for each other department,
 * leading to that department's page. An unknown department is not found. A listing's category has as siblings the
 * categories of its department, each loaded in place in the listing (its link names its category id); a category in
 * no department has none.
 */
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CategoriesArea {

    private static final String SHOP_ADDRESS = "https://www.shop.example/";

    /** The departments, in the shop's order, each with its categories (slugs of the Catalog's categories). */
    private static final Map<String, List<String>> DEPARTMENTS = new LinkedHashMap<>();

    static {
        DEPARTMENTS.put("telefoane-tablete", List.of("telefoane-mobile", "accesorii-telefoane"));
        DEPARTMENTS.put("laptop-tv-audio", List.of("laptopuri", "televizoare", "casti"));
    }

    CategoriesArea(ShopServer server) {
        server.route("GET", "/mapi/categories/listing/([^/]+)", call -> {
            List<String> slugs = NavigationArea.categories();
            int index = call.groups.group(1).matches("\\d+") ? Integer.parseInt(call.groups.group(1)) - 1 : -1;
            String slug = index >= 0 && index < slugs.size() ? slugs.get(index) : "";
            List<Map<String, Object>> siblings = new ArrayList<>();
            for (List<String> categories : DEPARTMENTS.values()) {
                if (!categories.contains(slug)) continue;
                for (String sibling : categories) {
                    int id = slugs.indexOf(sibling) + 1;
                    siblings.add(entry(id, sibling, "L2", SHOP_ADDRESS + sibling + "/c?category_id=" + id, null));
                }
            }
            return ShopServer.data(Map.of("items", siblings));
        });
        server.route("GET", "/mapi/categories/([^/]+)", call -> {
            String department = department(call.groups.group(1));
            if (department == null) throw new ShopServer.Failure(404, "No category " + call.groups.group(1));
            List<Map<String, Object>> cards = new ArrayList<>();
            String deal = null;
            double bestDiscount = 0;
            for (String slug : DEPARTMENTS.get(department)) {
                Catalog.Product first = null;
                for (Catalog.Product p : Catalog.PRODUCTS) {
                    if (!p.category.equals(slug)) continue;
                    if (first == null) first = p;
                    double discount = (p.oldPrice - p.price) / p.oldPrice;
                    if (discount > bestDiscount) {
                        bestDiscount = discount;
                        deal = slug;
                    }
                }
                String image = first == null ? null
                        : "https://static.shop.example/products/" + first.pnk.toLowerCase(Locale.ROOT) + "/1.jpg";
                int nav = NavigationArea.categories().indexOf(slug) + 1;
                cards.add(entry(nav, slug, "category", SHOP_ADDRESS + slug + "/c?category_id=" + nav + "&nav_id=" + nav, image));
            }
            List<Map<String, Object>> widgets = new ArrayList<>();
            if (deal != null) {
                Map<String, Object> banner = new LinkedHashMap<>();
                banner.put("title", NavigationArea.categoryName(deal));
                banner.put("image", "https://static.shop.example/departments/" + department + ".jpg");
                banner.put("deeplink", SHOP_ADDRESS + deal + "/c");
                widgets.add(Map.of("type", "banner", "banner", banner));
            }
            widgets.add(Map.of("type", "cards", "title", NavigationArea.categoryName(department), "items", cards));
            List<Map<String, Object>> others = new ArrayList<>();
            int id = 0;
            for (String other : DEPARTMENTS.keySet()) {
                id++;
                if (!other.equals(department)) others.add(entry(id, other, "L2", SHOP_ADDRESS + other + "/d", null));
            }
            widgets.add(Map.of("type", "ribbon", "design", "new", "items", others));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", 200);
            answer.put("data", Map.of("widgets", widgets));
            return answer;
        });
    }

    /** The department a page is asked for by: its slug, or its id. */
    private static String department(String slugOrId) {
        if (DEPARTMENTS.containsKey(slugOrId)) return slugOrId;
        int id = 0;
        for (String slug : DEPARTMENTS.keySet()) if (String.valueOf(++id).equals(slugOrId)) return slug;
        return null;
    }

    private static Map<String, Object> entry(int id, String slug, String type, String link, String image) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", String.valueOf(id));
        entry.put("name", NavigationArea.categoryName(slug));
        entry.put("type", type);
        entry.put("url", link);
        entry.put("deeplink", link);
        entry.put("image", image);
        return entry;
    }
}
