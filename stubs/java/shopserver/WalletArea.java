/*
 * Stand-in for the shop's wallet service (part of the ShopServer stand-in): for an offer it works out the payment
 * methods the shop recommends from the offer's price (two instalments, card instalments) and tells a logged-in user
 * whose wallet budget does not cover the price.
 */
package shopserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WalletArea {

    /** Offer prices, in lei. */
    private final Map<Integer, Double> prices = Map.of(1001, 19.99, 1002, 89.99, 1003, 449.0, 1004, 2499.0);

    /** Wallet budget per user token. */
    private final Map<String, Double> budgets = Map.of("token-ana", 1000.0, "token-mihai", 150.0);

    WalletArea(ShopServer server) {
        server.route("GET", "/sapi/wallet/offers/(\\d+)", call -> {
            int offer = Integer.parseInt(call.groups.group(1));
            Double price = prices.get(offer);
            // the offer of a catalogue product (its id) at the catalogue's price
            if (price == null && Catalog.byId(offer) != null) price = Catalog.byId(offer).price;
            if (price == null) throw new ShopServer.Failure(404, "Unknown offer " + offer);
            List<Map<String, Object>> methods = new ArrayList<>();
            if (price >= 50) methods.add(method("slice", "Plata in 2 rate", "wallet", price, 2, 30, null));
            if (price >= 300) {
                int count = price >= 1000 ? 12 : 6;
                Map<String, Object> promo = count == 12 ? Map.of("label", "0% dobanda", "text", "12 rate fara dobanda") : null;
                methods.add(method("slice" + count, "Rate fara dobanda", "bank", price, count, 30, promo));
            }
            Map<String, Object> wallet = new LinkedHashMap<>();
            wallet.put("layout", methods.isEmpty() ? null : layout(ShopServer.session(call), price, methods.size() > 1));
            wallet.put("recommended_payment_methods", methods);
            return ShopServer.data(wallet);
        });
    }

    private Map<String, Object> layout(String user, double price, boolean group) {
        Map<String, Object> revolving = new LinkedHashMap<>();
        revolving.put("group_payment_methods", group);
        Double budget = budgets.get(user);
        revolving.put("budget_notification", budget == null || budget >= price ? null
                : Map.of("label", "Buget insuficient", "description", "Mai ai " + lei(budget) + " lei in portofel"));
        Map<String, Object> layout = new LinkedHashMap<>();
        layout.put("title", "Plateste cum vrei");
        layout.put("description", "Alege plata in rate");
        layout.put("revolving", revolving);
        return layout;
    }

    /**
     * A method paid in count instalments, days apart; the last instalment takes what rounding left over. Its name is
     * the checkout's name of that way of paying, its title what the pages show.
     */
    private static Map<String, Object> method(String name, String title, String provider, double price, int count, int days,
                                              Map<String, Object> promo) {
        double each = Math.round(price / count * 100) / 100.0;
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            double amount = i < count ? each : Math.round((price - each * (count - 1)) * 100) / 100.0;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", "Rata " + i);
            item.put("subtitle", i == 1 ? "azi" : "peste " + (i - 1) * days + " de zile");
            item.put("date", LocalDate.now().plusDays((long) (i - 1) * days).toString());
            item.put("description", "");
            item.put("amount", amount);
            items.add(item);
        }
        Map<String, Object> layout = new LinkedHashMap<>();
        layout.put("title", title);
        layout.put("description", count + " rate lunare");
        layout.put("label_text", count + " rate");
        layout.put("widget_text", count + " x " + lei(each) + " lei");
        layout.put("amount", each);
        Map<String, Object> method = new LinkedHashMap<>();
        method.put("name", name);
        method.put("installment_layout", items);
        method.put("layout", layout);
        method.put("promo", promo);
        method.put("provider", provider);
        return method;
    }

    private static String lei(double amount) {
        return String.format(java.util.Locale.ROOT, "%.2f", amount);
    }
}
