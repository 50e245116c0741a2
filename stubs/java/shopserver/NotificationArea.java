/*
 * Stand-in for the shop's customer inbox and notification settings (part of the ShopServer stand-in). Inbox events
 * are kept per user id: the shop adds them and the customer inbox page marks them read, so the app's unread count
 * drops as they are read. Each account has its notification settings, one per type, all on until switched off.
 * In-app notifications are the shop's cards for a page type (homepage, listing, product); a one-time card reaches
 * each user once; a voucher card shows on its product's page only and carries the code it saves.
 */
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class NotificationArea {

    /** The notification types an account can switch, in the order the app lists them. */
    private static final List<String> TYPES = List.of("orders", "promotions", "price_alerts", "back_in_stock");

    private static final class Event {
        final int id;
        final String title;
        boolean read;

        Event(int id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    private final AtomicInteger nextEventId = new AtomicInteger(1);
    /** Inbox events by user id. */
    private final Map<String, List<Event>> inboxes = new ConcurrentHashMap<>();
    /** Settings by account (session token), type to enabled. */
    private final Map<String, Map<String, Boolean>> settings = new ConcurrentHashMap<>();

    private static final class InApp {
        final int id;
        final String pageType;
        final String title;
        final String body;
        final String deeplink;
        final boolean oneTime;
        /** The app's link of the card, where the shop's address is not the one to open. */
        String app;
        /** A voucher card: the product it shows on and the code it saves (a series of the order area). */
        String pnk, voucherCode;

        InApp(int id, String pageType, String title, String body, String deeplink, boolean oneTime) {
            this.id = id;
            this.pageType = pageType;
            this.title = title;
            this.body = body;
            this.deeplink = deeplink;
            this.oneTime = oneTime;
        }

        InApp link(String app) {
            this.app = app;
            return this;
        }

        InApp voucher(String pnk, String voucherCode) {
            this.pnk = pnk;
            this.voucherCode = voucherCode;
            return this;
        }

        Map<String, Object> json() {
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("id", id);
            n.put("name", title);
            n.put("content", Map.of("title", title, "body", body));
            Map<String, Object> link = new LinkedHashMap<>();
            link.put("title", voucherCode == null ? "See details" : "Save voucher");
            link.put("url", "https://www.shop.example/" + deeplink);
            if (app != null) link.put("app", app);
            n.put("link", link);
            if (voucherCode != null) {
                n.put("notification_type", "voucher");
                n.put("voucher_code", voucherCode);
            }
            n.put("is_one_time_notification", oneTime);
            n.put("referrer", "inapp_" + id);
            return n;
        }
    }

    private final List<InApp> inApp = List.of(
            new InApp(1, "homepage", "Welcome", "Your first order gets a gift", "gift", true),
            new InApp(2, "homepage", "Free delivery this week", "On orders over <b>100 lei</b>", "deals/free-delivery", false),
            new InApp(3, "listing", "Trade in your old phone", "Get a voucher for it", "buyback", false),
            new InApp(5, "product", "100 lei off Nova products", "For orders of at least 1000 lei", "user/vouchers", false)
                    .link("emag://user/vouchers").voucher("PHONE3", "NOVA100"),
            new InApp(4, "product", "Pay in installments", "With the shop's card", "installments", false)
                    .link("emag://webview?url=https%3A%2F%2Fwww.shop.example%2Finstallments"));
    /** The one-time cards each user has been shown. */
    private final Map<String, List<Integer>> shown = new ConcurrentHashMap<>();

    NotificationArea(ShopServer server) {
        server.route("GET", "/mapi/notifications/in-app", call -> {
            String pageType = required(call.query("page_type"), "page_type");
            // a listing asks with its own answer's page type
            if (List.of("search", "category", "label").contains(pageType)) pageType = "listing";
            List<Integer> seen = shown.computeIfAbsent(ShopServer.session(call), u -> new ArrayList<>());
            List<Map<String, Object>> items = new ArrayList<>();
            for (InApp n : inApp) {
                if (!n.pageType.equals(pageType) || (n.oneTime && seen.contains(n.id))) continue;
                if (n.pnk != null && !n.pnk.equals(call.query("part_number_key"))) continue;
                if (n.oneTime) seen.add(n.id);
                items.add(n.json());
            }
            Map<String, Object> answer = ShopServer.data(Map.of("items", items));
            answer.put("code", 200);
            return answer;
        });
        server.route("GET", "/mapi/customer-inbox/events/unread", call -> {
            long unread = inbox(required(call.query("user_id"), "user_id")).stream().filter(e -> !e.read).count();
            return ShopServer.data(Map.of("status", unread > 0, "unread_count", unread));
        });
        server.route("POST", "/inbox/events", call -> {
            Map<?, ?> body = call.body(Map.class);
            Event event = new Event(nextEventId.getAndIncrement(), required((String) body.get("title"), "title"));
            inbox(required((String) body.get("user_id"), "user_id")).add(event);
            return Map.of("id", event.id);
        });
        server.route("POST", "/inbox/events/(\\d+)/read", call -> {
            int id = Integer.parseInt(call.groups.group(1));
            Event event = inbox(required(call.query("user_id"), "user_id")).stream().filter(e -> e.id == id).findFirst()
                    .orElseThrow(() -> new ShopServer.Failure(404, "Unknown inbox event " + id));
            event.read = true;
            return Map.of("id", event.id, "read", true);
        });
        server.route("GET", "/mapi/account/notification-settings", call -> ShopServer.data(json(settings(call))));
        server.route("PUT", "/mapi/account/notification-settings", call -> {
            Map<String, Boolean> own = settings(call);
            List<?> changes = call.body(List.class);
            Map<String, Boolean> next = new LinkedHashMap<>(own);
            for (Object change : changes) {
                Map<?, ?> c = (Map<?, ?>) change;
                if (!own.containsKey(c.get("id"))) throw new ShopServer.Failure(400, "Unknown notification type " + c.get("id"));
                if (!(c.get("enabled") instanceof Boolean)) throw new ShopServer.Failure(400, "enabled is required");
                next.put((String) c.get("id"), (Boolean) c.get("enabled"));
            }
            own.putAll(next);
            return ShopServer.data(json(own));
        });
    }

    private List<Event> inbox(String userId) {
        return inboxes.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    /** The calling account's settings; a guest has none. */
    private Map<String, Boolean> settings(ShopServer.Call call) {
        String user = ShopServer.session(call);
        if ("guest".equals(user)) throw new ShopServer.Failure(401, "Log in to see your notification settings");
        return settings.computeIfAbsent(user, u -> {
            Map<String, Boolean> all = new LinkedHashMap<>();
            TYPES.forEach(type -> all.put(type, true));
            return all;
        });
    }

    private static List<Map<String, Object>> json(Map<String, Boolean> settings) {
        List<Map<String, Object>> list = new ArrayList<>();
        settings.forEach((id, enabled) -> list.add(Map.of("id", id, "enabled", enabled)));
        return list;
    }

    private static String required(String value, String name) {
        if (value == null || value.isEmpty()) throw new ShopServer.Failure(400, name + " is required");
        return value;
    }
}
