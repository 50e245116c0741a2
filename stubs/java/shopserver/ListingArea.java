/*
 * Stand-in for the shop's listing service (part of the ShopServer stand-in): the products of the Catalog that match
 * a search query (asked, or a shop search link /search/WORDS), a category (as a filter, a shop link or the rupture the
 * results are narrowed to), a label, vendors (or a /vendors/SLUG link's), a /brands/BRAND link's brand and stock,
 * sorted by price, name or discount as asked, and paged; in the legacy API's envelope (code and data). The
 * search-by-url answer also carries what the listing screen shows around the products: the vendor and stock filters
 * with their values chosen, the sort options with the one chosen, the categories the results fall in, the page and
 * what the listing was asked for; the headphones come as a family whose colour is still to be chosen. It also turns a shop address into the app's link (deeplinks/by-uri): a product
 * page into emag://product/PNK, another page of the shop into itself. The stock and vendor filters also come as the
 * listing's quick filters; a label campaign's listing (a "label" filter or a /label-campaign/LABEL link) tells its
 * label back, and any label but the promotions' is a voucher campaign's, whose progress bar the listing shows. A
 * listing of a category the shop does not have is not found (404, with its error notification). A promotion's listing
 * ("filters[promotion]", a MicrositeArea campaign's id) shows the products sold below their old price; an unknown
 * promotion is not found. A visual search's picture is not looked at (no image recognition here): it matches every
 * product.
 */
package shopserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ListingArea {

    private static final int DEFAULT_COUNT = 24;
    private static final String SHOP_ADDRESS = "https://www.shop.example";

    ListingArea(ShopServer server) {
        server.route("GET", "/sapi/search-by-url", ListingArea::listing);
        server.route("GET", "/mapi/deeplinks/by-uri", call -> {
            String uri = call.query("uri");
            if (uri == null || !uri.startsWith(SHOP_ADDRESS)) throw new ShopServer.Failure(404, "No link for " + uri);
            java.util.regex.Matcher product = java.util.regex.Pattern.compile("^/[^/]+/pd/([^/?#]+)").matcher(uri.substring(SHOP_ADDRESS.length()));
            String deeplink = product.find() ? "emag://product/" + product.group(1).toUpperCase(Locale.ROOT) : uri;
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", 200);
            answer.put("data", Map.of("deeplink", deeplink));
            return answer;
        });
        server.route("GET", "/sapi/search-by-filters-with-redirect", call -> {
            List<Catalog.Product> found = new ArrayList<>();
            for (Catalog.Product p : Catalog.PRODUCTS) if (matches(p, call)) found.add(p);
            Map<String, Object> data = page(found, call);
            String slug = categorySlug(call);
            if (slug != null) data.put("category", category(slug));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", 200);
            answer.put("data", data);
            return answer;
        });
    }

    /** The listing screen's call: one page of the results and the filters, sort and categories around them. */
    private static Map<String, Object> listing(ShopServer.Call call) {
        String asked = listingCategory(call);
        if (asked != null && slugOf(asked).isEmpty()) throw new ShopServer.Failure(404, "This category does not exist");
        String promotion = call.query("filters[promotion]");
        if (promotion != null && !MicrositeArea.CAMPAIGNS.containsKey(promotion.matches("\\d+") ? Integer.parseInt(promotion) : -1)) {
            throw new ShopServer.Failure(404, "This promotion does not exist");
        }
        List<Catalog.Product> inCategory = new ArrayList<>();
        List<Catalog.Product> found = new ArrayList<>();
        for (Catalog.Product p : Catalog.PRODUCTS) {
            if (matchesBesidesRupture(p, call)) inCategory.add(p);
            if (matches(p, call)) found.add(p);
        }
        Map<String, Object> data = page(found, call);
        data.put("pagination", Map.of("items_count", found.size(), "items_per_page", Math.max(1, call.query("count", DEFAULT_COUNT))));
        String query = query(call);
        String slug = categorySlug(call);
        if (slug != null && listingCategory(call) != null) data.put("category", category(slug));
        data.put("short_title", query != null ? query : slug != null ? NavigationArea.categoryName(slug) : "");
        Map<String, Object> conditions = new LinkedHashMap<>();
        conditions.put("page_type", query != null ? "search" : "category");
        if (query != null) conditions.put("query", query);
        String label = label(call);
        if (label != null) conditions.put("label", label);
        if (label != null && !label.equals("promo")) data.put("voucher_campaign_flags", Map.of("display_progress_bar_voucher", true));
        data.put("conditions", Map.of("filters", conditions));
        data.put("display", Map.of("sort", sortOptions(call)));
        data.put("filters", List.of(vendorFilter(inCategory, call), stockFilter(inCategory, call)));
        data.put("quick_filters", Map.of("items", List.of(stockFilter(inCategory, call), vendorFilter(inCategory, call))));
        data.put("menu", Map.of("items", departments(inCategory, call)));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 200);
        answer.put("data", data);
        return answer;
    }

    /** One page of the results, in the asked order: its products, how many there are in all and the page's place. */
    private static Map<String, Object> page(List<Catalog.Product> found, ShopServer.Call call) {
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
        return data;
    }

    /** The vendors of the results, each with how many products it sells and whether it is chosen. */
    private static Map<String, Object> vendorFilter(List<Catalog.Product> products, ShopServer.Call call) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Catalog.Product p : products) counts.merge(p.vendor, 1, Integer::sum);
        List<String> chosen = values(call, "vendor");
        List<Map<String, Object>> values = new ArrayList<>();
        counts.forEach((vendor, n) -> values.add(Map.of("id", vendor, "name", vendor, "count", n, "is_selected", chosen.contains(vendor))));
        return Map.of("id", "vendor", "name", "Vendor", "items", values);
    }

    private static Map<String, Object> stockFilter(List<Catalog.Product> products, ShopServer.Call call) {
        long inStock = products.stream().filter(p -> p.stock > 0).count();
        return Map.of("id", "stock", "name", "Stock", "items",
                List.of(Map.of("id", "1", "name", "In stock", "count", inStock, "is_selected", values(call, "stock").contains("1"))));
    }

    /** price, name and discount, each ascending and descending; the asked one is chosen. */
    private static List<Map<String, Object>> sortOptions(ShopServer.Call call) {
        List<Map<String, Object>> options = new ArrayList<>();
        int id = 1;
        for (String name : Arrays.asList("price", "name", "discount")) {
            for (String direction : Arrays.asList("asc", "desc")) {
                options.add(Map.of("id", id++, "name", name, "direction", direction,
                        "is_selected", direction.equalsIgnoreCase(call.query("sort[" + name + "]") == null ? "" : call.query("sort[" + name + "]"))));
            }
        }
        return options;
    }

    /** The categories the results fall in (before narrowing to one), with their counts; the narrowed one is chosen. */
    private static List<Map<String, Object>> departments(List<Catalog.Product> products, ShopServer.Call call) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Catalog.Product p : products) counts.merge(p.category, 1, Integer::sum);
        String rupture = call.query("rupture[category]");
        List<Map<String, Object>> items = new ArrayList<>();
        counts.forEach((slug, n) -> {
            int id = NavigationArea.categories().indexOf(slug) + 1;
            items.add(Map.of("id", id, "type", "category", "name", NavigationArea.categoryName(slug), "sef_name", slug,
                    "count", n, "is_selected", String.valueOf(id).equals(rupture)));
        });
        return items;
    }

    /** The chosen values of a filter: "filters[id][i]", or the single "filters[id]". */
    private static List<String> values(ShopServer.Call call, String id) {
        List<String> values = new ArrayList<>();
        for (int i = 0; call.query("filters[" + id + "][" + i + "]") != null; i++) values.add(call.query("filters[" + id + "][" + i + "]"));
        if (call.query("filters[" + id + "]") != null) values.add(call.query("filters[" + id + "]"));
        return values;
    }

    private static boolean matches(Catalog.Product p, ShopServer.Call call) {
        String rupture = call.query("rupture[category]");
        return matchesBesidesRupture(p, call) && (rupture == null || p.category.equals(slugOf(rupture)));
    }

    /** A query's every word, the listing's category, stock, promotion (or its label), vendors and a link's brand or vendor. */
    private static boolean matchesBesidesRupture(Catalog.Product p, ShopServer.Call call) {
        String query = query(call);
        if (query != null && !query.isBlank()) {
            for (String word : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) if (!p.matches(word)) return false;
        }
        String category = listingCategory(call);
        if (category != null && !p.category.equals(slugOf(category))) return false;
        if (values(call, "stock").contains("1") && p.stock <= 0) return false;
        if (("promo".equals(label(call)) || call.query("filters[promotion]") != null) && p.oldPrice <= p.price) return false;
        String brand = linked(call, "/brands/"), vendor = linked(call, "/vendors/");
        if (brand != null && !p.brand.equalsIgnoreCase(brand)) return false;
        if (vendor != null && !p.vendorSlug().equals(vendor)) return false;
        List<String> vendors = values(call, "vendor");
        return vendors.isEmpty() || vendors.stream().anyMatch(p.vendor::equalsIgnoreCase);
    }

    /** The asked query ("filters[query]"), else the words of a shop search link ("/search/WORDS"). */
    private static String query(ShopServer.Call call) {
        return call.query("filters[query]") != null ? call.query("filters[query]") : linked(call, "/search/");
    }

    /** What a shop link "PREFIX..." names ("/search/telefon+nova" names "telefon nova"); null for another link. */
    private static String linked(ShopServer.Call call, String prefix) {
        String url = call.query("url");
        if (url == null || !url.startsWith(prefix)) return null;
        return URLDecoder.decode(url.substring(prefix.length()).replaceAll("[/?#].*$", ""), StandardCharsets.UTF_8);
    }

    /** The label of a label campaign's listing: "filters[label]", else the one a "/label-campaign/LABEL" link names. */
    private static String label(ShopServer.Call call) {
        String url = call.query("url");
        if (call.query("filters[label]") != null || url == null || !url.startsWith("/label-campaign/")) return call.query("filters[label]");
        return url.substring("/label-campaign/".length()).replaceAll("/+$", "");
    }

    /** The listing's category: "filters[category]", else the id of the category that a shop link "/slug/c" names. */
    private static String listingCategory(ShopServer.Call call) {
        String url = call.query("url");
        if (call.query("filters[category]") != null || url == null || !url.matches("/[^/]+/c/?")) return call.query("filters[category]");
        return String.valueOf(NavigationArea.categories().indexOf(url.split("/")[1]) + 1);
    }

    /** The category the results are narrowed to (the rupture first), by its id; an unknown id narrows to none. */
    private static String categorySlug(ShopServer.Call call) {
        String id = call.query("rupture[category]");
        if (id == null) id = listingCategory(call);
        return id == null ? null : slugOf(id);
    }

    private static String slugOf(String id) {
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
        item.put("url", Map.of("protocol", "https://www.shop.example", "uri", "/" + p.category + "/pd/" + p.pnk + "/"));
        item.put("brand", Map.of("name", p.brand));
        item.put("category", category(p.category));
        Map<String, Object> offer = new LinkedHashMap<>();
        offer.put("id", p.id);
        offer.put("part_number_key", p.pnk);
        offer.put("price", Map.of("current", p.price, "initial", p.oldPrice, "currency", Map.of("name", Map.of("display", "Lei"))));
        offer.put("vendor", Map.of("name", Map.of("default", p.vendor, "display", p.vendor)));
        if (p.pnk.equals("LAPTOP1")) {
            // its lowest price of the last 30 days, with what the shop says of it behind the price's info icon
            offer.put("price", Map.of("current", p.price, "initial", p.oldPrice, "legal", PageCases.LAPTOP1_LOWEST, "currency", Map.of("name", Map.of("display", "Lei"))));
            offer.put("description", Map.of("offer_label", PageCases.LOWEST_PRICE_INFO));
        }
        offer.put("availability", p.stock > 0 ? Map.of("code", "in_stock", "text", "In stoc")
                : Map.of("code", "out_of_stock", "text", "Stoc epuizat"));
        offer.put("flags", Map.of("may_be_ordered", p.stock > 0));
        item.put("offer", offer);
        item.put("flags", Map.of("allow_favorites", true));
        // the television sold only in a showroom is so on its card too: the card's cart button opens the reservation;
        // the charger only for adults is masked on its card too
        if (p.pnk.equals("TV1") || p.pnk.equals("CHARGER1")) PageCases.mark(p, item, offer);
        if (p.pnk.equals("HEADSET1")) {
            // a family whose colour is still to be chosen: the card's cart and favourites open the family picker
            item.put("family_characteristics", Map.of("characteristics", List.of(Map.of("id", 1, "name", "Culoare"))));
            item.put("family", Map.of("id", 40, "characteristics", List.of(Map.of("id", 1, "name", "Culoare",
                    "products", List.of(Map.of("part_number", p.pnk, "name", "Negru"))))));
        }
        return item;
    }
}
