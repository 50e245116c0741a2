/*
 * Stand-in for the shop's delivery service (part of the ShopServer stand-in): regions, localities and postal codes,
 * pickup points searched by locality, region, postal code or distance, each user's favourite point, and delivery
 * estimates worked out from the offers (where they ship from, how long they take, their price) and the destination.
 */
package shopserver;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class DeliveryArea {

    static final class Region {
        final int id;
        final String name;

        Region(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static final class Locality {
        final int id;
        final String name;
        final Region region;
        final String zipCode;

        Locality(int id, String name, Region region, String zipCode) {
            this.id = id;
            this.name = name;
            this.region = region;
            this.zipCode = zipCode;
        }
    }

    static final class Point {
        final String id;
        final String name;
        final String address;
        final Locality locality;
        final String postalCode;
        final double latitude;
        final double longitude;
        final String type;
        final boolean active;
        final boolean busy;

        Point(String id, String name, String address, Locality locality, String postalCode, double latitude,
              double longitude, String type, boolean active, boolean busy) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.locality = locality;
            this.postalCode = postalCode;
            this.latitude = latitude;
            this.longitude = longitude;
            this.type = type;
            this.active = active;
            this.busy = busy;
        }

        String commonKey() {
            return type + "-" + id;
        }
    }

    /** An offer as the delivery service sees it: its seller, where it ships from, days to prepare, price. */
    static final class Offer {
        final String id;
        final int vendorId;
        final String vendorName;
        final Locality from;
        final int prepareDays;
        final double price;
        /** Too big for a locker. */
        final boolean bulky;

        Offer(String id, int vendorId, String vendorName, Locality from, int prepareDays, double price, boolean bulky) {
            this.id = id;
            this.vendorId = vendorId;
            this.vendorName = vendorName;
            this.from = from;
            this.prepareDays = prepareDays;
            this.price = price;
            this.bulky = bulky;
        }
    }

    private static final double COURIER_COST = 19.99;
    private static final double PICKUP_COST = 9.99;
    /** Orders from this value on travel free. */
    private static final double FREE_DELIVERY_FROM = 200.0;
    private static final Pattern OFFER_KEY = Pattern.compile("offer_id|offer_ids\\[\\d+]|products\\[(\\d+)]\\[offer_id]");

    private static final Region BUCURESTI = new Region(10, "Bucuresti");
    private static final Region ILFOV = new Region(11, "Ilfov");
    private static final Region CLUJ = new Region(12, "Cluj");
    private static final Region IASI = new Region(13, "Iasi");

    private final List<Locality> localities = List.of(
            new Locality(1, "Bucuresti", BUCURESTI, "010011"),
            new Locality(2, "Voluntari", ILFOV, "077190"),
            new Locality(3, "Cluj-Napoca", CLUJ, "400001"),
            new Locality(4, "Iasi", IASI, "700001"));

    private final List<Point> points = List.of(
            new Point("101", "Easybox Unirii", "Bd. Unirii 10", localities.get(0), "030119", 44.4268, 26.1025,
                    "locker", true, true),
            new Point("102", "Easybox Obor", "Sos. Colentina 2", localities.get(0), "021171", 44.4500, 26.1270,
                    "locker", true, false),
            new Point("103", "Showroom Pipera", "Sos. Pipera 1", localities.get(1), "077190", 44.4900, 26.1200,
                    "showroom", true, false),
            new Point("201", "Easybox Centru", "Str. Memorandumului 5", localities.get(2), "400114", 46.7700, 23.5900,
                    "locker", true, false),
            new Point("202", "Easybox Marasti", "Str. Aurel Vlaicu 3", localities.get(2), "400600", 46.7800, 23.6200,
                    "locker", false, false));

    private final Map<String, Offer> offers = Map.of(
            "1", new Offer("1", 1, "Shop", localities.get(0), 0, 49.99, false),
            "2", new Offer("2", 1, "Shop", localities.get(0), 1, 1899.0, true),
            "3", new Offer("3", 7, "Cluj Electro", localities.get(2), 2, 129.5, false));

    /** Where the addresses of a network are, by prefix; the shop's own network (and this machine) is in Bucuresti. */
    private final Map<String, Locality> networks = Map.of(
            "127.", localities.get(0), "10.", localities.get(0), "86.120.", localities.get(2),
            "79.112.", localities.get(3));

    /** Favourite pickup point (its common key) per user token. */
    private final Map<String, String> favourites = new ConcurrentHashMap<>();

    DeliveryArea(ShopServer server) {
        String base = "/mapi/delivery-points";
        server.route("GET", base + "/by-geolocation", call -> {
            Double lat = number(call.query("lat"));
            Double lon = number(call.query("long"));
            Double radius = number(call.query("radius"));
            List<Point> found = find(call, p -> lat == null || lon == null || radius == null
                    || distanceKm(p, lat, lon) <= radius);
            if (lat != null && lon != null) found.sort(Comparator.comparingDouble(p -> distanceKm(p, lat, lon)));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("items", json(call, found));
            data.put("is_dispersed", false);
            data.put("eligible_pickup_point_type", found.stream().map(p -> p.type).distinct().toList());
            return ShopServer.data(ShopServer.data(data));
        });
        server.route("GET", base + "/regions", call -> ShopServer.data(localities.stream().map(l -> l.region)
                .distinct().filter(r -> count(call, p -> p.locality.region == r) > 0)
                .map(r -> json(call, r)).toList()));
        server.route("GET", base + "/localities", call -> {
            Integer region = integer(call.query("region"));
            return ShopServer.data(localities.stream().filter(l -> region == null || l.region.id == region)
                    .filter(l -> count(call, p -> p.locality == l) > 0).map(l -> json(call, l)).toList());
        });
        server.route("GET", base + "/postal-codes", call -> {
            String prefix = call.query("postal_code");
            return ShopServer.data(postalCodes(call, code -> (prefix == null || code.startsWith(prefix))
                    && count(call, p -> p.postalCode.equals(code)) > 0));
        });
        server.route("GET", base + "/by-location", call -> {
            Integer locality = integer(call.query("locality"));
            Integer region = integer(call.query("region"));
            Predicate<Point> matches = p -> (locality == null || p.locality.id == locality)
                    && (region == null || p.locality.region.id == region);
            return ShopServer.data(ShopServer.data(json(call, find(call, matches))));
        });
        server.route("GET", base, call -> {
            Integer locality = integer(call.query("localities[0]"));
            String postalCode = call.query("postal_code");
            Predicate<Point> matches = p -> (locality == null || p.locality.id == locality)
                    && (postalCode == null || p.postalCode.equals(postalCode));
            return ShopServer.data(ShopServer.data(json(call, find(call, matches))));
        });
        server.route("GET", base + "/nearest", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("delivery_point", json(call, nearest(call, integer(call.query("locality")),
                    integer(call.query("region"))).orElseThrow(() -> new ShopServer.Failure(404,
                    "No pickup point near this location"))));
            return enveloped(data);
        });
        server.route("GET", base + "/nearest-with-estimates", call -> {
            Locality to = locality(integer(call.query("address_id")));
            Point point = to == null ? null : nearest(call, to.id, to.region.id).orElse(null);
            if (point == null) throw new ShopServer.Failure(404, "No pickup point near this address");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("delivery_point", json(call, point));
            if (!offers(call).isEmpty() && offerIds(call).keySet().stream().allMatch(id -> offer(id) != null)) {
                data.put("estimates", Map.of("default", List.of(interval(new ArrayList<>(offers(call).keySet()), to,
                        PICKUP_COST, value(call), genius(call)))));
            }
            return ShopServer.data(ShopServer.data(data));
        });
        server.route("GET", base + "/([^/]+)", call -> {
            String id = call.groups.group(1);
            Point point = points.stream().filter(p -> p.id.equals(id)).findFirst()
                    .orElseThrow(() -> new ShopServer.Failure(404, "Unknown pickup point " + id));
            return ShopServer.data(ShopServer.data(json(call, point)));
        });
        server.route("GET", "/mapi/account/pickup-points/favorite", call -> {
            String key = favourites.get(ShopServer.session(call));
            Point point = points.stream().filter(p -> p.commonKey().equals(key)).findFirst().orElse(null);
            return point == null ? ShopServer.data(ShopServer.data(null)) : enveloped(json(call, point));
        });
        server.route("POST", "/mapi/account/pickup-points/favorite", call -> {
            Map<?, ?> body = call.body(Map.class);
            Object key = body == null ? null : body.get("common_key");
            if (points.stream().noneMatch(p -> p.active && p.commonKey().equals(key))) {
                throw new ShopServer.Failure(400, "This pickup point can't be saved as favourite");
            }
            favourites.put(ShopServer.session(call), (String) key);
            return ShopServer.data(null);
        });

        server.route("GET", "/mapi/locations/regions", call -> ShopServer.data(localities.stream()
                .map(l -> l.region).distinct().map(r -> json(call, r)).toList()));
        server.route("GET", "/mapi/locations/localities", call -> {
            String name = call.query("name");
            return ShopServer.data(localities.stream()
                    .filter(l -> name == null || l.name.toLowerCase().startsWith(name.trim().toLowerCase()))
                    .map(l -> json(call, l)).toList());
        });
        server.route("GET", "/mapi/locations/postal-codes", call -> ShopServer.data(postalCodes(call, code -> true)));
        server.route("GET", "/mapi/locations/localities/by-ip", call -> {
            // Only a proxy in front of this server knows the caller's address; a direct caller is on this machine.
            String forwarded = call.header("X-Forwarded-For");
            String ip = forwarded == null ? "127.0.0.1" : forwarded.split(",")[0].trim();
            return ShopServer.data(json(call, networks.entrySet().stream().filter(e -> ip.startsWith(e.getKey()))
                    .map(Map.Entry::getValue).findFirst()
                    .orElseThrow(() -> new ShopServer.Failure(404, "No locality known for " + ip))));
        });

        server.route("GET", "/delivery-estimate", call -> enveloped(estimate(call)));
        server.route("GET", "/multiple-fast-deliveries", call -> {
            Locality to = locality(integer(call.query("locality_id")));
            Map<String, Object> estimates = new LinkedHashMap<>();
            offerIds(call).forEach((id, quantity) -> {
                Offer offer = offer(id);
                estimates.put(id, offer == null || to == null ? null
                        : interval(List.of(offer), to, COURIER_COST, offer.price * quantity, genius(call)));
            });
            return ShopServer.data(ShopServer.data(Map.of("estimates", estimates)));
        });
        // One product's delivery (the stand-in's offer of that id) to the locality the call names, by name or postal
        // code, with the pickup point nearest to lat/long there.
        server.route("GET", "/product-delivery-estimates", call -> {
            Offer offer = offer(call.query("product_id"));
            Locality to = localities.stream().filter(l -> l.name.equalsIgnoreCase(String.valueOf(call.query("locality")))
                    || l.zipCode.equals(call.query("zip_code"))).findFirst().orElse(null);
            if (offer == null || to == null) {
                throw new ShopServer.Failure(404, "No delivery estimate for this product and locality");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("locality", json(call, to));
            data.put("region", json(call, to.region));
            data.put("estimate", interval(List.of(offer), to, COURIER_COST, offer.price, genius(call)));
            nearest(call, to.id, null).ifPresent(p -> data.put("pickup_point", json(call, p)));
            return ShopServer.data(data);
        });
    }

    /**
     * The estimate of delivering the call's offers to its locality (locality_id, or the locality of pickup_point_id):
     * one courier delivery per seller, and one to a pickup point of the locality where the offers fit one. A call
     * with no destination, no offers or an unknown offer can't be estimated.
     */
    private Map<String, Object> estimate(ShopServer.Call call) {
        Point picked = points.stream().filter(p -> p.id.equals(call.query("pickup_point_id"))).findFirst().orElse(null);
        Locality to = picked != null ? picked.locality : locality(integer(call.query("locality_id")));
        // The picked point counts only where the offers can go to it; else the nearest one that they can.
        Point chosen = picked == null || find(call, p -> p == picked).isEmpty() ? null : picked;
        Map<Offer, Integer> asked = offers(call);
        Map<String, Object> data = new LinkedHashMap<>();
        if (to == null || asked.isEmpty() || !offerIds(call).keySet().stream().allMatch(id -> offer(id) != null)) {
            data.put("is_error", true);
            return data;
        }
        double value = value(call);
        boolean genius = genius(call);
        Point point = chosen != null ? chosen : nearest(call, to.id, null).orElse(null);
        List<Object> courier = new ArrayList<>();
        List<Object> pickup = new ArrayList<>();
        Map<String, Object> fastest = null;
        Map<Integer, List<Offer>> byVendor = new LinkedHashMap<>();
        asked.keySet().forEach(o -> byVendor.computeIfAbsent(o.vendorId, v -> new ArrayList<>()).add(o));
        for (List<Offer> group : byVendor.values()) {
            Map<String, Object> byCourier = interval(group, to, COURIER_COST, value, genius);
            if (fastest == null || byCourier.get("start").toString().compareTo(fastest.get("start").toString()) < 0) {
                fastest = byCourier;
            }
            courier.add(delivery(group, "courier", to, null, byCourier));
            if (point != null) {
                pickup.add(delivery(group, "pickup", to, point, interval(group, to, PICKUP_COST, value, genius)));
            }
        }
        data.put("is_error", false);
        data.put("has_tax", true);
        data.put("has_cost", true);
        data.put("has_easybox", point != null && point.type.equals("locker"));
        data.put("message", "Delivery from " + fastest.get("start"));
        data.put("deliveries_sort", pickup.isEmpty() ? List.of("courier") : List.of("courier", "pickup"));
        data.put("fastest_delivery", fastest);
        if (point != null) data.put("aggregated_cost", Map.of("pickup", cost(PICKUP_COST, value, genius)));
        data.put("estimates", Map.of("courier", courier, "pickup", pickup));
        return data;
    }

    /** One delivery of a seller's offers, read both as a delivery group (offer_ids, deliveries) and as a delivery. */
    private Map<String, Object> delivery(List<Offer> group, String type, Locality to, Point point,
                                         Map<String, Object> interval) {
        Map<String, Object> delivery = new LinkedHashMap<>();
        delivery.put("locality", Map.of("id", to.id, "name", to.name, "zip_code", to.zipCode));
        delivery.put("region", Map.of("id", to.region.id, "name", to.region.name));
        if (point != null) {
            delivery.put("delivery_point", Map.of("id", point.id, "name", point.name, "group", point.type,
                    "coordinates", Map.of("latitude", point.latitude, "longitude", point.longitude)));
        }
        delivery.put("has_weekend", (Boolean) interval.get("is_weekend_delivery") ? 1 : 0);
        delivery.put("preferred_delivery_method", type);
        delivery.put("high_demand", point != null && point.busy);
        delivery.put("estimates", Map.of("default", List.of(interval)));
        Offer first = group.get(0);
        delivery.put("vendor", Map.of("id", first.vendorId, "name", Map.of("default", first.vendorName,
                "display", first.vendorName)));
        Map<String, Object> estimate = new LinkedHashMap<>(delivery);
        estimate.put("offer_ids", group.stream().map(o -> o.id).toList());
        estimate.put("delivery_type", type);
        estimate.put("deliveries", List.of(delivery));
        return estimate;
    }

    /**
     * When the offers arrive: the slowest one is prepared, then travels a day within its region or two across the
     * country; nothing is delivered on Sundays.
     */
    private Map<String, Object> interval(List<Offer> group, Locality to, double baseCost, double value,
                                         boolean genius) {
        int days = group.stream().mapToInt(o -> o.prepareDays + (o.from.region == to.region ? 1 : 2)).max().orElse(0);
        LocalDate start = workday(LocalDate.now().plusDays(days));
        Map<String, Object> cost = cost(baseCost, value, genius);
        Map<String, Object> interval = new LinkedHashMap<>();
        interval.put("start", start.toString());
        interval.put("stop", workday(start.plusDays(1)).toString());
        interval.put("is_weekend_delivery", start.getDayOfWeek() == DayOfWeek.SATURDAY);
        interval.put("tax", cost.get("total"));
        interval.put("cost", cost);
        interval.put("texts", Map.of("title", "Delivery between " + interval.get("start") + " and "
                + interval.get("stop")));
        interval.put("label", "Delivery");
        interval.put("label_text", start.toString());
        return interval;
    }

    /**
     * The offer of that id: one of the delivery service's own, else the catalogue product of that id while it is in
     * stock. Its seller ships from Bucuresti, a day later when few are left; a television is too big for a locker.
     */
    private Offer offer(String id) {
        Offer own = offers.get(id);
        Catalog.Product p = own != null || id == null || !id.matches("\\d+") ? null : Catalog.byId(Integer.parseInt(id));
        if (p == null || p.stock <= 0) return own;
        return new Offer(id, 100 + Math.abs(p.vendor.hashCode() % 100), p.vendor, localities.get(0), p.stock < 5 ? 1 : 0,
                p.price, p.category.equals("televizoare"));
    }

    /** The payload under data, as the legacy stack reads it, and again under data.data, as the data_sdk stack does. */
    private static Map<String, Object> enveloped(Map<String, Object> payload) {
        Map<String, Object> data = new LinkedHashMap<>(payload);
        data.put("data", payload);
        return ShopServer.data(data);
    }

    private static LocalDate workday(LocalDate day) {
        return day.getDayOfWeek() == DayOfWeek.SUNDAY ? day.plusDays(1) : day;
    }

    /** The delivery cost: free for orders from FREE_DELIVERY_FROM on and for Genius members. */
    private static Map<String, Object> cost(double base, double value, boolean genius) {
        boolean free = genius || value >= FREE_DELIVERY_FROM;
        Map<String, Object> cost = new LinkedHashMap<>();
        cost.put("total", free ? 0.0 : base);
        cost.put("total_before_discount", base);
        cost.put("discount", free ? base : 0.0);
        cost.put("shipping_tax_before_discount", base);
        return cost;
    }

    /** The order's value: total_value when the call gives it, else the offers' prices times their quantities. */
    private double value(ShopServer.Call call) {
        Double total = number(call.query("total_value"));
        if (total != null) return total;
        return offers(call).entrySet().stream().mapToDouble(e -> e.getKey().price * e.getValue()).sum();
    }

    private static boolean genius(ShopServer.Call call) {
        return "1".equals(call.query("is_genius_member"));
    }

    /**
     * The offer ids a call asks about (offer_id, offer_ids[n] or products[n][offer_id] with products[n][quantity]),
     * with their quantities.
     */
    private static Map<String, Integer> offerIds(ShopServer.Call call) {
        Map<String, Integer> asked = new LinkedHashMap<>();
        call.query.forEach((key, values) -> {
            Matcher m = OFFER_KEY.matcher(key);
            if (!m.matches()) return;
            Integer quantity = m.group(1) == null ? null : integer(call.query("products[" + m.group(1) + "][quantity]"));
            asked.merge(values.get(0), quantity == null ? 1 : quantity, Integer::sum);
        });
        return asked;
    }

    /** The known offers among the call's offer ids, with their quantities. */
    private Map<Offer, Integer> offers(ShopServer.Call call) {
        Map<Offer, Integer> asked = new LinkedHashMap<>();
        offerIds(call).forEach((id, quantity) -> {
            Offer offer = offer(id);
            if (offer != null) asked.put(offer, quantity);
        });
        return asked;
    }

    /** Points that match, active ones only unless the call asks for inactive ones too, and no locker for bulky offers. */
    private List<Point> find(ShopServer.Call call, Predicate<Point> matches) {
        boolean showInactive = "1".equals(call.query("show_inactive"));
        boolean bulky = offers(call).keySet().stream().anyMatch(o -> o.bulky);
        List<Point> found = new ArrayList<>();
        for (Point p : points) {
            if ((p.active || showInactive) && !(bulky && p.type.equals("locker")) && matches.test(p)) found.add(p);
        }
        return found;
    }

    /** How many active points match (those the offers can be delivered to). */
    private long count(ShopServer.Call call, Predicate<Point> matches) {
        return find(call, p -> p.active && matches.test(p)).size();
    }

    /** The point nearest to lat/long (when given) in the locality, or else in the region. */
    private Optional<Point> nearest(ShopServer.Call call, Integer locality, Integer region) {
        List<Point> found = find(call, p -> p.locality.id == (locality == null ? -1 : locality));
        if (found.isEmpty()) found = find(call, p -> p.locality.region.id == (region == null ? -1 : region));
        Double lat = number(call.query("lat"));
        Double lon = number(call.query("long"));
        if (lat != null && lon != null) found.sort(Comparator.comparingDouble(p -> distanceKm(p, lat, lon)));
        return found.stream().findFirst();
    }

    private Locality locality(Integer id) {
        return localities.stream().filter(l -> id != null && l.id == id).findFirst().orElse(null);
    }

    /** The postal codes of the localities and the points that pass the filter, each with its locality's name. */
    private List<Map<String, Object>> postalCodes(ShopServer.Call call, Predicate<String> filter) {
        Map<String, Locality> codes = new LinkedHashMap<>();
        localities.forEach(l -> codes.put(l.zipCode, l));
        points.forEach(p -> codes.putIfAbsent(p.postalCode, p.locality));
        List<Map<String, Object>> found = new ArrayList<>();
        codes.forEach((code, locality) -> {
            if (!filter.test(code)) return;
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", Integer.parseInt(code));
            json.put("sub_name", locality.name);
            json.put("pickup_points", count(call, p -> p.postalCode.equals(code)));
            json.put("postal_code", code);
            found.add(json);
        });
        return found;
    }

    private Map<String, Object> json(ShopServer.Call call, Region region) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", region.id);
        json.put("name", region.name);
        json.put("pickup_points", count(call, p -> p.locality.region == region));
        return json;
    }

    private Map<String, Object> json(ShopServer.Call call, Locality locality) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", locality.id);
        json.put("name", locality.name);
        json.put("pickup_points", count(call, p -> p.locality == locality));
        json.put("region", json(call, locality.region));
        json.put("region_name", locality.region.name);
        json.put("zip_code", locality.zipCode);
        return json;
    }

    private Map<String, Object> json(ShopServer.Call call, Point point) {
        Map<String, Object> day = Map.of("start", "08:00", "end", "20:00");
        Map<String, Object> schedule = new LinkedHashMap<>();
        for (String d : new String[]{"monday", "tuesday", "wednesday", "thursday", "friday", "saturday"}) {
            schedule.put(d, day);
        }
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", point.id);
        p.put("name", point.name);
        p.put("coordinates", Map.of("latitude", point.latitude, "longitude", point.longitude));
        p.put("address", point.address);
        p.put("region", json(call, point.locality.region));
        p.put("locality", json(call, point.locality));
        p.put("schedule", schedule);
        p.put("type", point.type);
        p.put("group", point.type);
        p.put("code", point.id);
        p.put("common_key", point.commonKey());
        p.put("is_active", point.active ? 1 : 0);
        p.put("high_demand", point.busy);
        return p;
    }

    private List<Map<String, Object>> json(ShopServer.Call call, List<Point> found) {
        return found.stream().map(p -> json(call, p)).toList();
    }

    private static Double number(String value) {
        return value == null || value.isEmpty() ? null : Double.valueOf(value);
    }

    private static Integer integer(String value) {
        return value == null || value.isEmpty() ? null : Integer.valueOf(value);
    }

    private static double distanceKm(Point p, double lat, double lon) {
        double dLat = Math.toRadians(p.latitude - lat);
        double dLon = Math.toRadians(p.longitude - lon);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(p.latitude)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
