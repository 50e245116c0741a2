/*
 * Stand-in for the shop's cart service (part of the ShopServer stand-in): one cart per user, kept in memory. Adding
 * products (the shop's offer, or the resealed or other seller's offer that the app names, with the extra warranty when
 * the product page chose it), changing a line's quantity and removing a line change the totals by the catalogue's prices and stock;
 * each vendor's part pays its delivery unless it reaches the free-delivery value (and says how far it is); placing the order turns the cart
 * into an order and empties it (the vouchers applied to it, whose values the totals take off while the products reach
 * each one's minimum order, are spent, each line showing its share of them; from a set value a card order may pay in instalments, or a bank's financing offer
 * may pay it, with its rules; Google Pay is offered, and places an order only with its token).
 */
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class CartArea {

    static final double DELIVERY_TAX = 15.99;
    static final double FREE_DELIVERY_FROM = 250;
    /** The order value from which a card pays in instalments (the saved cards offer them from there too). */
    static final double INSTALLMENTS_FROM = 500;
    static final List<Integer> DONATION_VALUES = List.of(5, 10, 20);
    static final List<String> PAYMENT_METHODS = List.of("numerar", "card", "google_pay");
    /** Paying through Google Pay, which only places the order with the token Google Pay hands the app. */
    static final String GOOGLE_PAY_METHOD = "google_pay";
    /** Paying in instalments through a bank, offered from INSTALLMENTS_FROM. */
    static final String INSTALLMENTS_METHOD = "rate";
    static final List<String> BANKS = List.of("First Bank credit", "Second Bank credit");
    static final Map<String, Object> CURRENCY = Map.of("id", 1, "name", Map.of("default", "Lei", "display", "Lei"));

    /** An offer of a catalogue product: its id (the product's own for the shop's offer), its seller and its price. */
    record Offer(int id, String vendor, double price) {
    }

    /** One line of a cart: an offer of a catalogue product and how many of it, each with the extra warranty when it was chosen. */
    static final class Line {
        final int id;
        final Catalog.Product product;
        final Offer offer;
        int quantity;
        String pack;
        boolean warranty;

        Line(int id, Catalog.Product product, Offer offer) {
            this.id = id;
            this.product = product;
            this.offer = offer;
        }

        double total() {
            return round((offer.price() + (warranty ? product.warrantyPrice() : 0)) * quantity);
        }
    }

    private final Map<String, List<Line>> carts = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> orders = new ConcurrentHashMap<>();
    private final Map<String, Integer> donations = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(500);
    /** The order area, which keeps each user's vouchers (set when it registers). */
    OrderArea vouchers;

    CartArea(ShopServer server) {
        server.cart = this;
        server.route("GET", "/mapi/cart", call -> {
            List<Line> cart = cart(call);
            synchronized (cart) {
                return answer(json(cart, donation(call), vouchers.saved(call)));
            }
        });
        server.route("PUT", "/mapi/cart/donation", call -> {
            Map<?, ?> body = call.body(Map.class);
            Object value = body == null ? null : body.get("value");
            if (!(value instanceof Number) || ((Number) value).intValue() < 0) {
                throw new ShopServer.Failure(400, "Choose a sum to donate");
            }
            if (cart(call).isEmpty()) throw new ShopServer.Failure(400, "Your cart is empty");
            donations.put(ShopServer.session(call), ((Number) value).intValue());
            return answer(Map.of("success", true));
        });
        server.route("POST", "/mapi/cart/products", call -> {
            Map<?, ?> body = call.body(Map.class);
            Object products = body == null ? null : body.get("products");
            if (!(products instanceof List) || ((List<?>) products).isEmpty()) {
                throw new ShopServer.Failure(400, "Choose the products to add");
            }
            List<Line> cart = cart(call);
            synchronized (cart) {
                Line added = null;
                for (Object p : (List<?>) products) {
                    Object pnk = p instanceof Map ? ((Map<?, ?>) p).get("part_number_key") : null;
                    Catalog.Product product = pnk == null ? null : Catalog.byPnk(pnk.toString());
                    if (product == null) throw new ShopServer.Failure(404, "Product " + pnk + " not found");
                    Object pack = ((Map<?, ?>) p).get("package_id");
                    boolean warranty = warranty(product, ((Map<?, ?>) p).get("service_ids"));
                    added = add(cart, product, offer(product, ((Map<?, ?>) p).get("offer_id")), pack == null ? null : pack.toString());
                    added.warranty |= warranty;
                }
                // the line the (last) product went to, for the product page
                return answer(Map.of("count", count(cart), "line_id", String.valueOf(added.id)));
            }
        });
        // a product to be paid from the wallet: it goes to the cart like any other, and the answer tells how the
        // wallet pays it
        server.route("POST", "/mapi/cart/wallet", call -> {
            Map<?, ?> body = call.body(Map.class);
            Object id = body == null ? null : body.get("product_id");
            Catalog.Product product = id instanceof Number ? Catalog.byId(((Number) id).intValue()) : null;
            if (product == null) throw new ShopServer.Failure(404, "Product " + id + " not found");
            List<Line> cart = cart(call);
            synchronized (cart) {
                Object pack = body.get("promo_pack_id");
                add(cart, product, offer(product, null), pack == null ? null : pack.toString());
            }
            return answer(Map.of("layout", Map.of("title", "Plateste din portofel",
                "description", "Alege in cate rate platesti " + String.format(java.util.Locale.ROOT, "%.2f", product.price) + " Lei")));
        });
        ShopServer.Handler quantity = call -> {
            Map<?, ?> body = call.body(Map.class);
            Object value = body == null ? null : body.get("quantity");
            if (!(value instanceof Number) || ((Number) value).intValue() < 1) {
                throw new ShopServer.Failure(400, "The quantity must be at least 1");
            }
            List<Line> cart = cart(call);
            synchronized (cart) {
                Line line = line(cart, call.groups.group(1));
                checkStock(line.product, ((Number) value).intValue());
                line.quantity = ((Number) value).intValue();
                return answer(Map.of("success", true));
            }
        };
        server.route("PUT", "/mapi/cart/lines/(\\d+)", quantity);
        server.route("PUT", "/mapi/cart/lines/(\\d+)/items/[^/]+", quantity);
        ShopServer.Handler remove = call -> {
            List<Line> cart = cart(call);
            synchronized (cart) {
                cart.remove(line(cart, call.groups.group(1)));
                return answer(Map.of("success", true));
            }
        };
        server.route("DELETE", "/mapi/cart/lines/(\\d+)", remove);
        server.route("DELETE", "/mapi/cart/lines/(\\d+)/items/[^/]+", remove);
        server.route("POST", "/mapi/cart/process", call -> {
            Map<?, ?> body = call.body(Map.class);
            Object method = body == null ? null : body.get("payment_method");
            if (!PAYMENT_METHODS.contains(method) && !INSTALLMENTS_METHOD.equals(method)) {
                throw new ShopServer.Failure(400, "Choose how to pay");
            }
            if (GOOGLE_PAY_METHOD.equals(method) && body.get("google_pay_token") == null) {
                throw new ShopServer.Failure(400, "Google Pay did not authorise the payment");
            }
            List<Line> cart = cart(call);
            synchronized (cart) {
                if (cart.isEmpty()) throw new ShopServer.Failure(400, "Your cart is empty");
                for (Line line : cart) checkStock(line.product, line.quantity);
                Object total = json(cart, donation(call), vouchers.saved(call)).get("total");
                int installments = body.get("installments") == null ? 1 : Integer.parseInt(body.get("installments").toString());
                if (installments > 1 && ((Number) total).doubleValue() < INSTALLMENTS_FROM) {
                    throw new ShopServer.Failure(400, "This order can't be paid in instalments");
                }
                if (INSTALLMENTS_METHOD.equals(method)) checkFinancing(body, ((Number) total).doubleValue());
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("id", ids.incrementAndGet());
                order.put("total", total);
                if (body.get("card_id") != null) order.put("card_id", body.get("card_id"));
                order.put("installments", installments);
                order.put("total_products", count(cart));
                order.put("payment_method", method);
                orders.computeIfAbsent(ShopServer.session(call), u -> new ArrayList<>()).add(order);
                cart.clear();
                donations.remove(ShopServer.session(call));
                vouchers.spend(call);
                Map<String, Object> processed = new LinkedHashMap<>();
                processed.put("success", true);
                processed.put("payment_success", true);
                processed.put("order", order);
                processed.putAll(server.users.afterOrder(ShopServer.session(call), body.get("card_id")));
                return answer(processed);
            }
        });
    }

    /** A copy of the user's cart lines. */
    List<Line> lines(ShopServer.Call call) {
        List<Line> cart = cart(call);
        synchronized (cart) {
            return new ArrayList<>(cart);
        }
    }

    private List<Line> cart(ShopServer.Call call) {
        return carts.computeIfAbsent(ShopServer.session(call), u -> new ArrayList<>());
    }

    private int donation(ShopServer.Call call) {
        return donations.getOrDefault(ShopServer.session(call), 0);
    }

    private static Line line(List<Line> cart, String id) {
        return cart.stream().filter(l -> String.valueOf(l.id).equals(id)).findFirst()
                .orElseThrow(() -> new ShopServer.Failure(404, "This product is no longer in your cart"));
    }

    private static void checkStock(Catalog.Product product, int quantity) {
        if (quantity > product.stock) {
            throw new ShopServer.Failure(400, product.stock == 0 ? product.name + " is out of stock"
                    : "Only " + product.stock + " of " + product.name + " are in stock");
        }
    }

    private static int count(List<Line> cart) {
        return cart.stream().mapToInt(l -> l.quantity).sum();
    }

    /** The cart in the shape of the app's CartData: lines grouped by vendor, each vendor's sums and the totals. */
    private static Map<String, Object> json(List<Line> cart, int donated, List<OrderArea.Voucher> account) {
        int donation = cart.isEmpty() ? 0 : donated;
        Map<String, List<Line>> byVendor = new LinkedHashMap<>();
        for (Line line : cart) byVendor.computeIfAbsent(line.offer.vendor(), v -> new ArrayList<>()).add(line);
        List<Map<String, Object>> vendorCarts = new ArrayList<>();
        double subtotal = 0;
        double delivery = 0;
        int vendorId = 0;
        // each voucher that counts takes its value off the lines in proportion to their totals
        double all = round(cart.stream().mapToDouble(Line::total).sum());
        List<OrderArea.Voucher> counted = account.stream()
                .filter(v -> v.applied && !v.series.expired() && all >= v.series.minimumOrder).toList();
        for (Map.Entry<String, List<Line>> e : byVendor.entrySet()) {
            double vendorTotal = round(e.getValue().stream().mapToDouble(Line::total).sum());
            double vendorDelivery = vendorTotal >= FREE_DELIVERY_FROM ? 0 : DELIVERY_TAX;
            List<Map<String, Object>> lines = new ArrayList<>();
            vendorId++;
            for (Line line : e.getValue()) {
                Map<String, Object> product = new LinkedHashMap<>();
                product.put("item_id", String.valueOf(line.product.id));
                product.put("product_id", String.valueOf(line.product.id));
                product.put("part_number_key", line.product.pnk);
                product.put("name", line.product.name);
                product.put("price", String.valueOf(line.offer.price()));
                product.put("unit_price", String.valueOf(line.offer.price()));
                product.put("quantity", line.quantity);
                if (line.warranty) {
                    String plan = String.valueOf(line.product.warrantyPlan());
                    product.put("warranties", List.of(Map.of("item_id", plan, "product_id", plan, "name", Catalog.WARRANTY,
                            "quantity", line.quantity, "price", line.product.warrantyPrice())));
                }
                Map<String, Object> l = new LinkedHashMap<>();
                l.put("id", String.valueOf(line.id));
                l.put("quantity", line.quantity);
                l.put("total", line.total());
                l.put("part_number_key", line.product.pnk);
                l.put("name", line.product.name);
                l.put("price", line.offer.price());
                l.put("products", List.of(product));
                l.put("vendor", Map.of("id", vendorId, "name", Map.of("default", e.getKey(), "display", e.getKey())));
                l.put("pricing_info", Map.of("current", line.offer.price(), "currency", CURRENCY));
                l.put("quantity_restriction", Map.of("min", 1, "max", line.product.stock));
                l.put("line_vouchers", counted.stream().map(v -> Map.of("hash", v.hash, "name", v.series.code,
                        "value", round(Math.min(v.series.value, all) * line.total() / all))).toList());
                if (line.pack != null) l.put("bundle_info", Map.of("has_bundle", true, "package_id", line.pack));
                if (line.product.pnk.equals("CHARGER1")) l.put("is_adult_only", true); // the charger only for adults (PageCases)
                lines.add(l);
            }
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("vendor_id", vendorId);
            v.put("vendor_name", e.getKey());
            v.put("vendor_total_items", e.getValue().stream().mapToInt(l -> l.quantity).sum());
            v.put("vendor_total", vendorTotal);
            v.put("vendor_delivery_tax", vendorDelivery);
            v.put("vendor_lines", lines);
            v.put("shipping_tax_order_value", freeDelivery(vendorTotal));
            vendorCarts.add(v);
            subtotal += vendorTotal;
            delivery += vendorDelivery;
        }
        double products = round(subtotal);
        List<OrderArea.Voucher> usable = account.stream().filter(v -> !v.series.expired()).toList();
        double discount = round(Math.min(products, usable.stream()
                .filter(v -> v.applied && products >= v.series.minimumOrder).mapToDouble(v -> v.series.value).sum()));
        double total = round(subtotal + delivery + donation - discount);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", total);
        data.put("discounts", discount);
        data.put("discounts_vouchers", discount);
        data.put("applicable_vouchers", usable.stream().map(OrderArea.Voucher::json).toList());
        data.put("subtotal", round(subtotal));
        data.put("shipping_tax_delivery", round(delivery));
        data.put("currency", CURRENCY);
        data.put("vendor_cart", vendorCarts);
        data.put("total_products", count(cart));
        data.put("empty", cart.isEmpty());
        boolean financed = total >= INSTALLMENTS_FROM;
        List<String> methods = new ArrayList<>(PAYMENT_METHODS);
        if (financed) {
            methods.add(INSTALLMENTS_METHOD);
            data.put("installments_options", financing(total));
        }
        data.put("payment_information", Map.of("payment_methods", methods, "installments", Map.of("extras", List.of(Map.of(
                "input", "cnp", "type", "text", "required", true, "label", "Personal numeric code",
                "notification", "Enter your personal numeric code")))));
        data.put("display_add_donation", !cart.isEmpty());
        data.put("donation_values", Map.of("title", "Give to the children's hospital with your order",
                "info_message", "The whole sum goes to the hospital; it is added to your order's total.",
                "values", DONATION_VALUES, "selected_value", donation));
        return data;
    }

    /** The banks' financing offers for an order of this total: their instalment counts and monthly values. */
    private static List<Map<String, Object>> financing(double total) {
        List<Map<String, Object>> options = new ArrayList<>();
        for (int i = 0; i < BANKS.size(); i++) {
            List<Map<String, Object>> counts = new ArrayList<>();
            for (int count : i == 0 ? new int[]{6, 12} : new int[]{12, 24}) {
                counts.add(Map.of("count", count, "value", round(total * (1 + 0.01 * count * (i + 1)) / count)));
            }
            Map<String, Object> option = new LinkedHashMap<>();
            option.put("id", i + 1);
            option.put("name", BANKS.get(i));
            option.put("installments", counts);
            if (i == 0) option.put("terms_html", "I agree to the <b>financing terms</b>");
            else option.put("hidden_fields", List.of("cnp"));
            options.add(option);
        }
        return options;
    }

    /** An instalment order names an offer, one of its counts, and the personal code unless the offer hides it. */
    private static void checkFinancing(Map<?, ?> body, double total) {
        Map<?, ?> option = financing(total).stream().filter(o -> String.valueOf(o.get("id")).equals(String.valueOf(body.get("ecredit_product"))))
                .findFirst().orElseThrow(() -> new ShopServer.Failure(400, "Choose the financing offer"));
        boolean counted = ((List<?>) option.get("installments")).stream()
                .anyMatch(c -> String.valueOf(((Map<?, ?>) c).get("count")).equals(String.valueOf(body.get("installments"))));
        if (!counted) throw new ShopServer.Failure(400, "The offer has no such number of instalments");
        Object cnp = body.get("cnp");
        if (option.get("hidden_fields") == null && (cnp == null || !cnp.toString().matches("\\d{13}"))) {
            throw new ShopServer.Failure(400, "Enter your personal numeric code");
        }
    }

    /** How far a vendor's part of the cart is from free delivery. */
    private static Map<String, Object> freeDelivery(double vendorTotal) {
        double remaining = Math.max(0, round(FREE_DELIVERY_FROM - vendorTotal));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("free_delivery_threshold", FREE_DELIVERY_FROM);
        info.put("order_value", vendorTotal);
        info.put("remaining_value", remaining);
        info.put("message", remaining == 0 ? "Your order from this seller has free delivery"
                : String.format(java.util.Locale.US, "Add %.2f Lei more for free delivery", remaining));
        return info;
    }

    /** Whether the services chosen with a product ask for its extra warranty, the one service the shop sells with it. */
    private static boolean warranty(Catalog.Product product, Object serviceIds) {
        if (!(serviceIds instanceof List) || ((List<?>) serviceIds).isEmpty()) return false;
        for (Object id : (List<?>) serviceIds) {
            if (product.warrantyPlan() == 0 || ((Number) id).intValue() != product.warrantyPlan()) {
                throw new ShopServer.Failure(400, "This service is not sold with " + product.name);
            }
        }
        return true;
    }

    /**
     * The offer of a product that an add names: the shop's own when it names none (or the product's id), else one of
     * the product's resealed offers or another seller's; any other is refused.
     */
    private static Offer offer(Catalog.Product product, Object offerId) {
        int id = offerId instanceof Number ? ((Number) offerId).intValue() : 0;
        if (id == 0 || id == product.id) return new Offer(product.id, product.vendor, product.price);
        List<Map<String, Object>> offers = new ArrayList<>(ResealedOffers.forProduct(product));
        offers.addAll(OtherOffersArea.sellers(product, null, false));
        Map<?, ?> offer = offers.stream().filter(o -> o.get("id").equals(id)).findFirst()
                .orElseThrow(() -> new ShopServer.Failure(404, "This offer of " + product.name + " is no longer on sale"));
        Map<?, ?> seller = (Map<?, ?>) ((Map<?, ?>) offer.get("vendor")).get("name");
        return new Offer(id, (String) seller.get("display"), ((Number) ((Map<?, ?>) offer.get("price")).get("current")).doubleValue());
    }

    /** One more of the product's offer in the pack (or alone) to the cart, within its stock; the line it went to. */
    private Line add(List<Line> cart, Catalog.Product product, Offer offer, String packId) {
        Line line = cart.stream().filter(l -> l.product == product && l.offer.equals(offer) && Objects.equals(l.pack, packId))
            .findFirst().orElse(null);
        int quantity = (line == null ? 0 : line.quantity) + 1;
        checkStock(product, quantity);
        if (line == null) {
            line = new Line(ids.incrementAndGet(), product, offer);
            line.pack = packId;
            cart.add(line);
        }
        line.quantity = quantity;
        return line;
    }

    /** The payload under "data", with the "code" that the legacy API's answers carry. */
    private static Map<String, Object> answer(Object payload) {
        Map<String, Object> answer = ShopServer.data(payload);
        answer.put("code", 200);
        return answer;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
