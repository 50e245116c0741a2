/*
 * Stand-in for the shop's resealed offers (returned goods sold again at a lower price), part of the stand-in shop
 * server: the product details answer lists them as the product's used offers.
 */
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ResealedOffers {

    /** The state of a returned item and the share of the new price it sells for. */
    private static final String[] STATES = {"Resealed: opened box, never used", "Resealed: light marks on the case"};
    private static final double[] SHARES = {0.9, 0.8};

    /**
     * The resealed offers of a product in stock that costs at least 500: one offer per state, each cheaper than the
     * new one by its share, orderable, of the same product key. Other products have none.
     */
    static List<Map<String, Object>> forProduct(Catalog.Product p) {
        List<Map<String, Object>> offers = new ArrayList<>();
        if (p.stock <= 0 || p.price < 500) return offers;
        for (int i = 0; i < STATES.length; i++) {
            double current = Math.round(p.price * SHARES[i] * 100) / 100.0;
            Map<String, Object> price = new LinkedHashMap<>();
            price.put("current", current);
            price.put("initial", p.price);
            price.put("discount", Map.of("absolute", Math.round((p.price - current) * 100) / 100.0,
                    "percent", Math.round((1 - SHARES[i]) * 100), "visible", true));
            Map<String, Object> offer = new LinkedHashMap<>();
            offer.put("id", p.id * 100 + i + 1);
            offer.put("part_number_key", p.pnk);
            offer.put("price", price);
            offer.put("flags", Map.of("is_used", true, "may_be_ordered", true));
            offer.put("description", Map.of("offer_label", STATES[i]));
            offer.put("vendor", Map.of("name", Map.of("default", p.vendor, "display", p.vendor)));
            offers.add(offer);
        }
        return offers;
    }

    /** The product whose resealed offer has this id, or null. */
    static Catalog.Product productOf(int offerId) {
        Catalog.Product p = Catalog.byId((offerId - 1) / 100);
        return p != null && offerId - p.id * 100 - 1 < STATES.length && !forProduct(p).isEmpty() ? p : null;
    }

    private ResealedOffers() {
    }
}
