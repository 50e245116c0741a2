/*
 * Stand-in for the shop's order services (part of the ShopServer stand-in): voucher codes that each user saves to
 * the account and applies to the order under their rules (expiry, minimum order value), the personalised benefit
 * that points the user at a voucher, product reservations in a showroom, and the orders that wait in an easybox to
 * be picked up with their QR code.
 */
package shopserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class OrderArea {

    /** A voucher series the shop hands out: what it is worth and when it may be used. */
    static final class Series {
        final String code;
        final String title;
        final String type;
        final double value;
        final double minimumOrder;
        final LocalDate validUntil;

        Series(String code, String title, String type, double value, double minimumOrder, LocalDate validUntil) {
            this.code = code;
            this.title = title;
            this.type = type;
            this.value = value;
            this.minimumOrder = minimumOrder;
            this.validUntil = validUntil;
        }

        boolean expired() {
            return LocalDate.now().isAfter(validUntil);
        }
    }

    /** One voucher in a user's account. */
    static final class Voucher {
        final int id;
        final String hash;
        final Series series;
        boolean applied;

        Voucher(int id, Series series) {
            this.id = id;
            this.hash = "v" + id + "-" + Integer.toHexString(series.code.hashCode());
            this.series = series;
        }

        Map<String, Object> json() {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("id", id);
            v.put("hash", hash);
            v.put("series", series.code);
            v.put("name", series.code);
            v.put("title", series.title);
            v.put("info", series.minimumOrder > 0 ? "For orders of at least " + lei(series.minimumOrder) : "For any order");
            v.put("value", series.value);
            v.put("type", series.type);
            v.put("status", series.expired() ? "expired" : applied ? "applied" : "active");
            v.put("expired", series.expired());
            v.put("usable", !series.expired());
            v.put("canceled", false);
            v.put("applied", applied);
            // the end of the last valid day, in the form the app parses (yyyy-MM-dd'T'HH:mm:ssZ)
            v.put("valid_until", Map.of("date", series.validUntil + "T23:59:59+0000", "visible", true));
            v.put("discount_info", "-" + lei(series.value));
            v.put("currency", Map.of("id", 1, "name", Map.of("default", "Lei", "display", "Lei")));
            // a campaign's voucher links to the campaign's products
            campaigns.stream().filter(c -> c.series().equals(series.code)).findFirst().ifPresent(c -> v.put("campaign_link", c.link("deeplink")));
            if ("coins".equals(series.type)) {
                v.put("notification_campaign", Map.of("icon_url", "https://img.shop.example/coins.png",
                        "info", series.title, "title", "Your coins voucher", "deeplink", "emag://user/vouchers",
                        "button_title", "See vouchers"));
            }
            return v;
        }
    }

    /** A voucher campaign: the series the shop offers on the products of one brand. */
    record Campaign(String id, String brand, String series) {

        /** The link to the campaign's products (the search of its brand), its app address under the given key. */
        Map<String, Object> link(String key) {
            return Map.of("name", "See the " + brand + " products", key, "emag://search?q=" + brand.toLowerCase());
        }
    }

    /** An order delivered to an easybox, waiting there until the user picks it up with its code. */
    record Order(String id, String easybox, String address, String password, List<String> pnks, LocalDate pickUntil) {

        Map<String, Object> json() {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("order_id", id);
            o.put("title", "Order " + id + " is waiting for you");
            o.put("easybox_name", easybox);
            o.put("easybox_address", address);
            o.put("password", password);
            o.put("qr_code", qrCode(password));
            o.put("products", pnks.stream().map(pnk -> Map.of("pnk", pnk,
                    "image", "https://img.shop.example/" + pnk.toLowerCase() + ".jpg")).toList());
            o.put("total", lei(Math.round(pnks.stream().mapToDouble(pnk -> Catalog.byPnk(pnk).price).sum() * 100) / 100.0));
            o.put("pick_until", "Pick it up by " + pickUntil);
            return o;
        }
    }

    private final Map<String, Series> catalogue = new LinkedHashMap<>();
    private static final List<Campaign> campaigns = List.of(new Campaign("vcr-nova", "Nova", "NOVA100"));
    /** The vouchers of each user (token), in the order they were saved. */
    private final Map<String, List<Voucher>> accounts = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> reservations = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(100);
    /** The orders of each user (token) that wait in an easybox. */
    private final Map<String, List<Order>> waiting = new ConcurrentHashMap<>();
    private final CartArea cart;

    OrderArea(ShopServer server) {
        cart = server.cart;
        cart.vouchers = this;
        for (Series s : List.of(
                new Series("WELCOME10", "10 lei off your order", "voucher", 10, 100, LocalDate.of(2099, 12, 31)),
                new Series("SPRING50", "50 lei off in spring", "voucher", 50, 300, LocalDate.of(2024, 3, 31)),
                new Series("COINS25", "25 lei from your coins", "coins", 25, 0, LocalDate.of(2099, 12, 31)),
                new Series("NOVA100", "100 lei off Nova products", "voucher", 100, 1000, LocalDate.of(2099, 12, 31)),
                new Series("WEEKEND15", "15 lei off this weekend", "voucher", 15, 150, LocalDate.now().plusDays(3)))) {
            catalogue.put(s.code, s);
        }

        waiting.put("token-ana", new ArrayList<>(List.of(new Order("4001", "easybox Lipscani", "Str. Lipscani 10, Bucuresti",
                "K7Q2M9", List.of("PHONE1", "CHARGER1"), LocalDate.now().plusDays(3)))));

        server.route("GET", "/mapi/orders/qr", call ->
                ShopServer.data(waiting.getOrDefault(ShopServer.session(call), List.of()).stream().map(Order::json).toList()));

        server.route("GET", "/mapi/orders/home-widget", call -> {
            List<Order> orders = waiting.getOrDefault(ShopServer.session(call), List.of());
            if (orders.isEmpty()) return ShopServer.data(null);
            Map<String, Object> widget = new LinkedHashMap<>();
            widget.put("order_ids", orders.stream().map(Order::id).toList());
            widget.put("title", orders.size() == 1 ? "Your order is waiting for you"
                    : orders.size() + " orders are waiting for you");
            widget.put("body", orders.size() == 1 ? "Pick it up from " + orders.get(0).easybox()
                    : "Pick them up from their easyboxes");
            widget.put("action_text", "Show the QR code");
            return ShopServer.data(widget);
        });
        server.route("POST", "/mapi/vouchers/campaigns/listing", call -> {
            Map<?, ?> body = call.body(Map.class);
            List<?> offers = body == null || body.get("offers") == null ? List.of() : (List<?>) body.get("offers");
            return campaign(call, offers.stream().map(o -> ((Number) o).intValue()).toList());
        });
        server.route("GET", "/mapi/vouchers/campaigns/product", call -> {
            String offers = call.query("offers");
            Map<String, Object> answer = campaign(call, offers == null || offers.isEmpty() ? List.of()
                    : java.util.Arrays.stream(offers.split(",")).map(Integer::parseInt).toList());
            // the product page's answer carries the user's personalised benefit too (its sticky voucher)
            ((Map<String, Object>) answer.get("data")).put("pers_notification", benefit(account(call)));
            return answer;
        });
        server.route("GET", "/mapi/vouchers/campaigns/([^/]+)/progress", call -> progress(server, call, call.groups.group(1)));
        server.route("GET", "/mapi/account/vouchers", call -> {
            List<Voucher> vouchers = account(call);
            synchronized (vouchers) {
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("disclaimer", "Vouchers can't be exchanged for money.");
                page.put("total_items", vouchers.size());
                page.put("items_per_page", vouchers.size());
                page.put("current_page", 1);
                page.put("items", vouchers.stream().map(Voucher::json).toList());
                return answer(page);
            }
        });
        server.route("GET", "/mapi/account/vouchers/(\\d+)", call -> {
            int id = Integer.parseInt(call.groups.group(1));
            List<Voucher> vouchers = account(call);
            synchronized (vouchers) {
                return answer(vouchers.stream().filter(v -> v.id == id).findFirst()
                        .orElseThrow(() -> new ShopServer.Failure(404, "Voucher not found")).json());
            }
        });
        server.route("POST", "/mapi/account/vouchers", call -> {
            Series series = usableSeries(string(call, "voucher_code"));
            List<Voucher> vouchers = account(call);
            synchronized (vouchers) {
                if (vouchers.stream().anyMatch(v -> v.series == series)) {
                    throw new ShopServer.Failure(400, "The voucher " + series.code + " is already in your account");
                }
                Voucher voucher = new Voucher(ids.incrementAndGet(), series);
                vouchers.add(voucher);
                return answer(voucher.json());
            }
        });
        server.route("POST", "/mapi/cart/vouchers", call -> {
            String hash = string(call, "hash");
            List<Voucher> vouchers = account(call);
            synchronized (vouchers) {
                Voucher voucher = vouchers.stream().filter(v -> v.hash.equals(hash)).findFirst()
                        .orElseThrow(() -> new ShopServer.Failure(404, "Voucher not found"));
                usableSeries(voucher.series.code);
                return apply(voucher, call);
            }
        });
        server.route("POST", "/mapi/cart/vouchers/series", call -> {
            Series series = usableSeries(string(call, "series"));
            List<Voucher> vouchers = account(call);
            synchronized (vouchers) {
                Voucher voucher = vouchers.stream().filter(v -> v.series == series).findFirst().orElse(null);
                if (voucher == null) {
                    checkMinimum(series, call);
                    voucher = new Voucher(ids.incrementAndGet(), series);
                    vouchers.add(voucher);
                }
                return apply(voucher, call);
            }
        });
        server.route("DELETE", "/mapi/cart/vouchers/([^/]+)", call -> {
            String hash = call.groups.group(1);
            List<Voucher> vouchers = account(call);
            synchronized (vouchers) {
                Voucher voucher = vouchers.stream().filter(v -> v.applied && v.hash.equals(hash)).findFirst()
                        .orElseThrow(() -> new ShopServer.Failure(404, "This voucher is not applied to your order"));
                voucher.applied = false;
                return ShopServer.data(voucher.json());
            }
        });
        server.route("GET", "/sapi/personalization/notifications", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("personalization", benefit(account(call)));
            return ShopServer.data(data);
        });
        server.route("POST", "/mapi/showroom-reservations", call -> {
            Map<?, ?> body = call.body(Map.class);
            Object offer = body == null ? null : body.get("offer_id");
            Object showroom = body == null ? null : body.get("common_key");
            if (offer == null || showroom == null || showroom.toString().isEmpty()) {
                throw new ShopServer.Failure(400, "Choose a product and a showroom");
            }
            String orderId = "R" + ids.incrementAndGet();
            Map<String, Object> reservation = new LinkedHashMap<>();
            reservation.put("user", ShopServer.session(call));
            reservation.put("offer_id", ((Number) offer).intValue());
            reservation.put("common_key", showroom);
            reservations.put(orderId, reservation);
            return ShopServer.data(Map.of("order_id", orderId));
        });
    }

    /**
     * The campaign of the first offer whose brand has one, with the notification that offers its voucher (saved or not
     * yet saved by the user) and the campaign's offers among those asked (each with its voucher badge); an empty
     * campaign when no offer takes part.
     */
    private Map<String, Object> campaign(ShopServer.Call call, List<Integer> offerIds) {
        Map<String, Object> data = new LinkedHashMap<>();
        List<Map<String, Object>> offers = new ArrayList<>();
        for (Integer id : offerIds) {
            // a resealed offer is in its product's campaign
            Catalog.Product product = Catalog.byId(id) != null ? Catalog.byId(id) : ResealedOffers.productOf(id);
            Campaign campaign = product == null ? null
                    : campaigns.stream().filter(c -> c.brand().equals(product.brand)).findFirst().orElse(null);
            if (campaign == null || data.containsKey("vcr_campaign_id") && !campaign.id().equals(data.get("vcr_campaign_id"))) continue;
            Series series = catalogue.get(campaign.series());
            List<Voucher> vouchers = account(call);
            boolean saved;
            synchronized (vouchers) {
                saved = vouchers.stream().anyMatch(v -> v.series == series);
            }
            Map<String, Object> offer = new LinkedHashMap<>();
            offer.put("id", id);
            offer.put("vcr_campaign_id", campaign.id());
            offer.put("unified_badges", List.of(Map.of("type", "voucher", "label", series.title)));
            offer.put("voucher_code", series.code);
            offer.put("expiration", series.validUntil.toString());
            offer.put("is_saved", saved);
            offer.put("saved_text", "Voucher saved");
            offer.put("link", Map.of("name", "Save voucher", "deeplink", "emag://vouchers"));
            offer.put("label_sef_name", series.code);
            offers.add(offer);
            if (data.containsKey("vcr_campaign_id")) continue;
            data.put("vcr_campaign_id", campaign.id());
            data.put("label_sef_name", series.code);
            Map<String, Object> notification = new LinkedHashMap<>();
            notification.put("campaign_id", campaign.id());
            notification.put("name", series.title);
            notification.put("voucher_code", series.code);
            notification.put("is_saved", saved);
            notification.put("link", Map.of("name", "Save voucher"));
            notification.put("campaign_link", campaign.link("app"));
            data.put("notification", notification);
        }
        if (!offers.isEmpty()) data.put("offers", offers);
        return ShopServer.data(data);
    }

    /**
     * How far the user's cart is from the campaign's voucher (by the label, the series' code): the threshold is the
     * series' minimum order, completed the value of the cart's products of the campaign's brand.
     */
    private Map<String, Object> progress(ShopServer server, ShopServer.Call call, String label) {
        Campaign campaign = campaigns.stream().filter(c -> c.series().equalsIgnoreCase(label)).findFirst()
                .orElseThrow(() -> new ShopServer.Failure(404, "There is no voucher campaign " + label));
        Series series = catalogue.get(campaign.series());
        List<CartArea.Line> lines = server.cart.lines(call).stream()
                .filter(l -> campaign.brand().equals(l.product.brand)).toList();
        double completed = Math.min(series.minimumOrder,
                Math.round(lines.stream().mapToDouble(CartArea.Line::total).sum() * 100) / 100.0);
        List<Voucher> vouchers = account(call);
        boolean saved;
        synchronized (vouchers) {
            saved = vouchers.stream().anyMatch(v -> v.series == series);
        }
        Map<String, Object> notification = new LinkedHashMap<>();
        notification.put("campaign_id", campaign.id());
        notification.put("name", series.title);
        notification.put("voucher_code", series.code);
        notification.put("is_saved", saved);
        // the save button's text: the link's name, or once saved the content's saved text
        notification.put("link", Map.of("name", "Save the " + lei(series.value) + " voucher"));
        notification.put("content", Map.of("saved_text", "Voucher " + series.code + " saved"));
        Map<String, Object> bar = new LinkedHashMap<>();
        bar.put("state", Map.of("threshold", series.minimumOrder, "completed", completed,
                "remaining", Math.round((series.minimumOrder - completed) * 100) / 100.0));
        bar.put("slots", Map.of("all", lines.size()));
        bar.put("currency", CartArea.CURRENCY);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("notification", notification);
        data.put("progress_bar", bar);
        return ShopServer.data(data);
    }

    private List<Voucher> account(ShopServer.Call call) {
        return accounts.computeIfAbsent(ShopServer.session(call), u -> new ArrayList<>());
    }

    /** A copy of the user's vouchers (the cart takes the applied ones off its totals). */
    List<Voucher> saved(ShopServer.Call call) {
        List<Voucher> vouchers = account(call);
        synchronized (vouchers) {
            return new ArrayList<>(vouchers);
        }
    }

    /** The vouchers applied to an order that has been placed are used up. */
    void spend(ShopServer.Call call) {
        List<Voucher> vouchers = account(call);
        synchronized (vouchers) {
            vouchers.removeIf(v -> v.applied);
        }
    }

    /** The payload under "data", with the "code" that the legacy API's answers carry. */
    private static Map<String, Object> answer(Object payload) {
        Map<String, Object> answer = ShopServer.data(payload);
        answer.put("code", 200);
        return answer;
    }

    /** The series with this code, refused when there is none or it has expired. */
    private Series usableSeries(String code) {
        Series series = code == null ? null : catalogue.get(code.trim().toUpperCase());
        if (series == null) throw new ShopServer.Failure(404, "The voucher code " + code + " does not exist");
        if (series.expired()) {
            throw new ShopServer.Failure(400, "The voucher " + series.code + " expired on " + series.validUntil);
        }
        return series;
    }

    private Map<String, Object> apply(Voucher voucher, ShopServer.Call call) {
        if (voucher.applied) throw new ShopServer.Failure(400, "The voucher " + voucher.series.code + " is already applied");
        double orderValue = checkMinimum(voucher.series, call);
        voucher.applied = true;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("voucher", voucher.json());
        answer.put("discount", Math.min(voucher.series.value, orderValue));
        return answer(answer);
    }

    /** The order's value (as the call gives it, else the user's cart's products) must reach the series' minimum. */
    private double checkMinimum(Series series, ShopServer.Call call) {
        Map<?, ?> body = call.body(Map.class);
        Object value = body == null ? null : body.get("order_value");
        double orderValue = value instanceof Number ? ((Number) value).doubleValue()
                : Math.round(cart.lines(call).stream().mapToDouble(CartArea.Line::total).sum() * 100) / 100.0;
        if (orderValue < series.minimumOrder) {
            throw new ShopServer.Failure(400, "The voucher " + series.code + " applies to orders of at least "
                    + lei(series.minimumOrder));
        }
        return orderValue;
    }

    /**
     * The benefit shown to the user: the most valuable voucher saved and not yet applied, or else the welcome voucher
     * while the user has not saved it; null when there is nothing to offer.
     */
    private Map<String, Object> benefit(List<Voucher> vouchers) {
        Series series;
        String title;
        synchronized (vouchers) {
            Voucher best = vouchers.stream().filter(v -> !v.applied && !v.series.expired())
                    .max((a, b) -> Double.compare(a.series.value, b.series.value)).orElse(null);
            Series welcome = catalogue.get("WELCOME10");
            if (best != null) {
                series = best.series;
                title = "You have " + lei(series.value) + " off waiting";
            } else if (vouchers.stream().noneMatch(v -> v.series == welcome)) {
                series = welcome;
                title = "Save " + welcome.code + " for " + lei(welcome.value) + " off";
            } else {
                return null;
            }
        }
        Map<String, Object> link = Map.of("url", Map.of("deeplink", "https://www.shop.example/user/vouchers"),
                "label", "See voucher");
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("title", Map.of("text", title, "color", Map.of("alpha", 255, "red", 20, "green", 20, "blue", 20)));
        content.put("pers_label", Map.of("text", series.code,
                "color", Map.of("alpha", 255, "red", 255, "green", 255, "blue", 255),
                "background_color", Map.of("alpha", 255, "red", 0, "green", 120, "blue", 215)));
        content.put("info", series.title);
        Map<String, Object> benefit = new LinkedHashMap<>();
        benefit.put("type", "voucher");
        benefit.put("icon", Map.of("app", "https://img.shop.example/voucher.png"));
        benefit.put("content", content);
        benefit.put("link", Map.of("app", link));
        benefit.put("banner", Map.of("background_image", Map.of("app", "https://img.shop.example/banner-" + series.code + ".png"),
                "link", Map.of("app", link)));
        return benefit;
    }

    private static String string(ShopServer.Call call, String name) {
        Map<?, ?> body = call.body(Map.class);
        Object value = body == null ? null : body.get(name);
        return value == null ? null : value.toString();
    }

    /** The QR code of the locker's password, as a PNG data URI. */
    static String qrCode(String password) {
        try {
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(password, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(matrix.getWidth(), matrix.getHeight(),
                    java.awt.image.BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String lei(double value) {
        return (value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value)) + " lei";
    }
}
