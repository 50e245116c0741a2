/*
 * Part of the stand-in shop server: the products whose details page answers the add to cart with a dialog or another
 * screen: a Genius-only offer, an offer only in a showroom (with the showrooms it waits in), an offer only for adults
 * and a family whose colour is still to be chosen (each of its products with its colour, which a pick names to the
 * family's call); a phone whose offer takes an old phone back (buy-back); and a laptop whose offer is in two campaigns
 * (its campaign banners), with its lowest price of the last 30 days and the text behind the price's info icon.
 */
package shopserver;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class PageCases {

    /** LAPTOP1's lowest price of the last 30 days, and what the shop says of it behind the price's info icon. */
    static final double LAPTOP1_LOWEST = 3949.0;
    static final String LOWEST_PRICE_INFO = "The lowest price of the last 30 days before the discount";

    /** The headphones' family (40): the colour (its characteristic 1, Culoare) of each of its products. */
    private static final Map<String, String> HEADSET_COLOURS = Map.of("HEADSET1", "Negru");

    private PageCases() {
    }

    /** The product of a family whose colour the call chose (characteristics[1]), answered with that colour chosen. */
    static Map<String, Object> familyMember(String family, String colour, Function<String, Map<String, Object>> details) {
        String pnk = "40".equals(family) ? HEADSET_COLOURS.entrySet().stream().filter(e -> e.getValue().equals(colour))
                .map(Map.Entry::getKey).findFirst().orElse(null) : null;
        if (pnk == null) throw new ShopServer.Failure(404, "Family " + family + " has no product in " + colour);
        Map<String, Object> product = details.apply(pnk);
        product.put("family_characteristics", Map.of("characteristics", List.of(Map.of("id", 1, "name", "Culoare",
                "value", Map.of("value", colour)))));
        return product;
    }

    /** Marks the details answer of a product that is one of these cases; other products stay as they are. */
    @SuppressWarnings("unchecked")
    static void mark(Catalog.Product p, Map<String, Object> product, Map<String, Object> offer) {
        switch (p.pnk) {
            case "LAPTOP2" -> {
                offer.put("flags", Map.of("may_be_ordered", p.stock > 0, "is_genius_exclusive", true));
                offer.put("genius_exclusive", Map.of("title", "Only for Genius members",
                        "description", p.vendor + " sells this product to Genius members only.",
                        "button_text", "Join Genius", "button_url", "https://www.shop.example/cmp-genius"));
            }
            case "TV1" -> offer.put("availability", Map.of("id", 10, "code", "showroom_only",
                    "text", "In stock only in showroom", "showrooms", List.of(Map.of("id", "103",
                            "name", "Showroom Pipera", "common_key", "showroom-103", "group", "showroom",
                            "locality", Map.of("id", 2, "name", "Voluntari")))));
            case "CHARGER1" -> offer.put("unified_badges", List.of(Map.of("id", 18, "type", "adult", "title", "18+")));
            case "HEADSET1" -> {
                product.put("family_characteristics", Map.of("characteristics", List.of(Map.of("id", 1, "name", "Culoare"))));
                // each product with its colour, and the family with that colour chosen as what a pick opens
                List<Map<String, Object>> members = HEADSET_COLOURS.entrySet().stream().map(e -> Map.<String, Object>of(
                        "part_number", e.getKey(), "name", e.getValue(), "label", e.getValue(), "resource",
                        Map.of("type", "family", "id", "40", "characteristics", Map.of(e.getValue(), "1")))).toList();
                product.put("family", Map.of("id", 40, "characteristics", List.of(Map.of("id", 1, "name", "Culoare",
                        "products", members))));
            }
            case "PHONE2" -> offer.put("buyback", Map.of("title", "Trade in your old phone",
                    "message", "Get up to 300 Lei back for it", "checkbox_text", "I hand in an old phone",
                    "url", "https://www.shop.example/buyback"));
            case "LAPTOP1" -> {
                offer.put("campaign_banners", List.of(
                        Map.of("type", "text", "text", "Back to school: 10% off laptops", "date", "1-30 September"),
                        Map.of("type", "text", "text", "Free bag with every laptop", "deep_link", "https://www.shop.example/laptop-bag")));
                ((Map<String, Object>) offer.get("price")).put("legal", LAPTOP1_LOWEST);
                offer.put("description", Map.of("offer_label", LOWEST_PRICE_INFO));
            }
            default -> {
            }
        }
    }
}
