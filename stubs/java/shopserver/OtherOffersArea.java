/*
 * Stand-in for the shop's other-offers service (part of the ShopServer stand-in): the offers that other sellers make
 * for a catalogue product, cheapest first. Each seller asks its own share of the shop's price and sells only while the
 * product is in stock; the shop's own offer comes first in the list only when asked for (include_main=1). With a
 * locality, each offer says when the courier brings it and what shipping costs: nothing for a Genius member or from
 * FREE_SHIPPING_FROM, else SHIPPING. The second seller sells to Genius members only.
 */
package shopserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OtherOffersArea {

    /** The other sellers, the share of the shop's price each asks and the days each takes to deliver. */
    static final String[] SELLERS = {"Alfa Distribution", "Beta Retail"};
    private static final double[] SHARES = {0.97, 1.04};
    private static final int[] DAYS = {3, 1};
    private static final boolean[] GENIUS_ONLY = {false, true};
    static final double SHIPPING = 15.99;
    static final double FREE_SHIPPING_FROM = 250;

    OtherOffersArea(ShopServer server) {
        server.route("GET", "/mapi/products/([^/]+)/offers", call -> {
            String pnk = call.groups.group(1);
            Catalog.Product p = Catalog.byPnk(pnk);
            if (p == null) throw new ShopServer.Failure(404, "Unknown product " + pnk);
            boolean genius = call.query("is_genius_member", 0) == 1;
            String locality = call.query("locality");
            List<Map<String, Object>> offers = new ArrayList<>();
            if (call.query("include_main", 0) == 1) offers.add(offer(p, p.id, p.vendor, p.price, 2, false, locality, genius));
            offers.addAll(sellers(p, locality, genius));
            offers.sort(Comparator.comparingDouble(o -> (Double) ((Map<?, ?>) o.get("price")).get("current")));
            Map<String, Object> envelope = ShopServer.data(Map.of("items", offers));
            envelope.put("code", 200);
            return envelope;
        });
    }

    /** The other sellers' offers of a product; with a locality, when each brings it and what shipping costs. */
    static List<Map<String, Object>> sellers(Catalog.Product p, String locality, boolean genius) {
        List<Map<String, Object>> offers = new ArrayList<>();
        for (int i = 0; i < SELLERS.length; i++) {
            double price = Math.round(p.price * SHARES[i] * 100) / 100.0;
            offers.add(offer(p, p.id * 1000 + i + 1, SELLERS[i], price, DAYS[i], GENIUS_ONLY[i], locality, genius));
        }
        return offers;
    }

    private static Map<String, Object> offer(Catalog.Product p, int id, String seller, double price, int days,
                                             boolean geniusOnly, String locality, boolean genius) {
        Map<String, Object> offer = new LinkedHashMap<>();
        offer.put("id", id);
        offer.put("part_number_key", p.pnk);
        offer.put("price", Map.of("current", price, "initial", p.oldPrice));
        offer.put("availability", p.stock > 0 ? Map.of("id", 3, "code", "in_stock", "text", "In stoc")
                : Map.of("id", 2, "code", "out_of_stock", "text", "Stoc epuizat"));
        offer.put("vendor", Map.of("name", Map.of("default", seller, "display", seller)));
        if (p.pnk.equals("TV1")) PageCases.mark(p, new LinkedHashMap<>(), offer); // the television every seller sells only in a showroom
        offer.put("flags", Map.of("may_be_ordered", p.stock > 0, "is_genius_exclusive", geniusOnly));
        if (geniusOnly) {
            offer.put("genius_exclusive", Map.of("title", "Only for Genius members",
                    "description", seller + " sells this offer to Genius members only.",
                    "button_text", "Join Genius", "button_url", "https://www.shop.example/cmp-genius"));
        }
        if (locality != null) {
            double shipping = genius || price >= FREE_SHIPPING_FROM ? 0 : SHIPPING;
            offer.put("delivery_estimate", Map.of("courier",
                    Map.of("start", LocalDate.now().plusDays(days).toString(), "shippingCost", shipping)));
        }
        return offer;
    }
}
