/*
 * Stand-in for the shop's navigation service (part of the ShopServer stand-in): the stories shown on the home page.
 * Stories picked for signed-in users are sent only when the app allows profiling; the order is shuffled on request.
 * Each story links to a shop address that the app routes: the promotions' listing, a category's listing, a web page.
 * The home page's categories are those of the Catalog, in the order they first appear, up to the asked page limit;
 * the listing area narrows its results by the same ids, and each link names its id as the category and the navigation id.
 */
package shopserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NavigationArea {

    static final class Story {
        final int id;
        final String title;
        final String link;
        final boolean profiled;

        Story(int id, String title, String link, boolean profiled) {
            this.id = id;
            this.title = title;
            this.link = link;
            this.profiled = profiled;
        }

        Map<String, Object> json() {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("id", id);
            s.put("title", title);
            s.put("image_url", "https://static.shop.example/stories/" + id + ".jpg");
            s.put("url", "https://www.shop.example/" + link);
            return s;
        }
    }

    private final List<Story> stories = List.of(
            new Story(1, "Winter deals", "label-campaign/deals?label=promo", false),
            new Story(2, "New phones", "telefoane-mobile/c", false),
            new Story(3, "Back to school", "laptopuri/c", false),
            new Story(4, "Picked for you", "stories/picked-for-you", true));

    NavigationArea(ShopServer server) {
        server.route("GET", "/mapi/stories/lite", call -> {
            boolean profiling = "1".equals(call.query("allow_profiling")) && !"guest".equals(ShopServer.session(call));
            List<Map<String, Object>> items = new ArrayList<>();
            for (Story s : stories) {
                if (!s.profiled || profiling) items.add(s.json());
            }
            if ("1".equals(call.query("shuffle"))) Collections.shuffle(items);
            return ShopServer.data(Map.of("items", items));
        });
        server.route("GET", "/mapi/categories/home", call -> {
            List<Map<String, Object>> navs = new ArrayList<>();
            for (String slug : categories()) {
                Map<String, Object> nav = new LinkedHashMap<>();
                nav.put("id", String.valueOf(categories().indexOf(slug) + 1));
                nav.put("name", categoryName(slug));
                nav.put("type", "category");
                nav.put("url", "https://www.shop.example/" + slug + "/c");
                nav.put("deeplink", "https://www.shop.example/" + slug + "/c?category_id=" + nav.get("id") + "&nav_id=" + nav.get("id"));
                navs.add(nav);
            }
            List<Map<String, Object>> page = navs.subList(0, Math.min(navs.size(), call.query("page_limit", navs.size())));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("navs", page);
            data.put("limit", 2);
            data.put("count", 1);
            return ShopServer.data(data);
        });
    }

    /** A category's name as the shop shows it: its slug, capitalised, with spaces. */
    static String categoryName(String slug) {
        return Character.toUpperCase(slug.charAt(0)) + slug.substring(1).replace('-', ' ');
    }

    /** The Catalog's categories, each once, in the order they first appear; a category's id is its place here. */
    static List<String> categories() {
        List<String> slugs = new ArrayList<>();
        for (Catalog.Product p : Catalog.PRODUCTS) if (!slugs.contains(p.category)) slugs.add(p.category);
        return slugs;
    }
}
