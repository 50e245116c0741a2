/*
 * Stand-in for the shop's microsite service (part of the ShopServer stand-in): a campaign's sections. A campaign
 * shows the Catalog's products sold below their old price: one section per category of them, in the Catalog's
 * order, with the pictures of up to four of its products, a badge with the category's biggest discount and the link
 * to the category's listing; then the campaign's banner and the link to its terms. An unknown campaign is not found.
 */
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MicrositeArea {

    /** The campaigns, by id: their names. */
    static final Map<Integer, String> CAMPAIGNS = Map.of(7, "black-friday");

    MicrositeArea(ShopServer server) {
        server.route("GET", "/mapi/microsites/(\\d+)/sections", call -> {
            int id = Integer.parseInt(call.groups.group(1));
            String campaign = CAMPAIGNS.get(id);
            if (campaign == null) throw new ShopServer.Failure(404, "No campaign " + id);
            Map<String, List<Catalog.Product>> byCategory = new LinkedHashMap<>();
            for (Catalog.Product p : Catalog.PRODUCTS) {
                if (p.price < p.oldPrice) byCategory.computeIfAbsent(p.category, c -> new ArrayList<>()).add(p);
            }
            List<Map<String, Object>> sections = new ArrayList<>();
            byCategory.forEach((slug, products) -> {
                List<String> images = new ArrayList<>();
                long discount = 0;
                for (Catalog.Product p : products) {
                    if (images.size() < 4) images.add("https://static.shop.example/products/" + p.pnk.toLowerCase(Locale.ROOT) + "/1.jpg");
                    discount = Math.max(discount, Math.round(100 * (p.oldPrice - p.price) / p.oldPrice));
                }
                Map<String, Object> section = new LinkedHashMap<>();
                section.put("title", NavigationArea.categoryName(slug));
                section.put("images", images);
                section.put("badge", "-" + discount + "%");
                section.put("url", "https://www.shop.example/" + slug + "/c?ref=cmp_" + id);
                sections.add(section);
            });
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("sections", sections);
            data.put("banner", "https://static.shop.example/campaigns/" + campaign + ".jpg");
            data.put("terms_label", null);
            data.put("terms_url", "https://www.shop.example/" + campaign + "/terms");
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", 200);
            answer.put("data", data);
            return answer;
        });
    }
}
