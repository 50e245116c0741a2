/*
 * Stand-in for the shop's delivery service (part of the ShopServer stand-in): pickup points with their localities,
 * regions and coordinates, searched by locality, region, postal code or distance, and each user's favourite point.
 */
package shopserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

final class DeliveryArea {

    static final class Point {
        final String id;
        final String name;
        final String address;
        final int localityId;
        final String locality;
        final int regionId;
        final String region;
        final String postalCode;
        final double latitude;
        final double longitude;
        final String type;
        final boolean active;

        Point(String id, String name, String address, int localityId, String locality, int regionId, String region,
              String postalCode, double latitude, double longitude, String type, boolean active) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.localityId = localityId;
            this.locality = locality;
            this.regionId = regionId;
            this.region = region;
            this.postalCode = postalCode;
            this.latitude = latitude;
            this.longitude = longitude;
            this.type = type;
            this.active = active;
        }

        String commonKey() {
            return type + "-" + id;
        }

        Map<String, Object> json() {
            Map<String, Object> day = Map.of("start", "08:00", "end", "20:00");
            Map<String, Object> schedule = new LinkedHashMap<>();
            for (String d : new String[]{"monday", "tuesday", "wednesday", "thursday", "friday", "saturday"}) {
                schedule.put(d, day);
            }
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", id);
            p.put("name", name);
            p.put("coordinates", Map.of("latitude", latitude, "longitude", longitude));
            p.put("address", address);
            p.put("region", Map.of("id", regionId, "name", region));
            p.put("locality", Map.of("id", localityId, "name", locality, "region_name", region, "zip_code", postalCode));
            p.put("schedule", schedule);
            p.put("type", type);
            p.put("group", type);
            p.put("code", id);
            p.put("common_key", commonKey());
            p.put("is_active", active ? 1 : 0);
            return p;
        }
    }

    private final List<Point> points = List.of(
            new Point("101", "Easybox Unirii", "Bd. Unirii 10", 1, "Bucuresti", 10, "Bucuresti", "030119",
                    44.4268, 26.1025, "locker", true),
            new Point("102", "Easybox Obor", "Sos. Colentina 2", 1, "Bucuresti", 10, "Bucuresti", "021171",
                    44.4500, 26.1270, "locker", true),
            new Point("103", "Showroom Pipera", "Sos. Pipera 1", 2, "Voluntari", 11, "Ilfov", "077190",
                    44.4900, 26.1200, "showroom", true),
            new Point("201", "Easybox Centru", "Str. Memorandumului 5", 3, "Cluj-Napoca", 12, "Cluj", "400114",
                    46.7700, 23.5900, "locker", true),
            new Point("202", "Easybox Marasti", "Str. Aurel Vlaicu 3", 3, "Cluj-Napoca", 12, "Cluj", "400600",
                    46.7800, 23.6200, "locker", false));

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
            data.put("items", json(found));
            data.put("is_dispersed", false);
            data.put("eligible_pickup_point_type", found.stream().map(p -> p.type).distinct().toList());
            return ShopServer.data(ShopServer.data(data));
        });
        server.route("GET", base + "/regions", call -> ShopServer.data(ShopServer.data(json(find(call, p -> true)))));
        server.route("GET", base + "/by-location", call -> {
            Integer locality = integer(call.query("locality"));
            Integer region = integer(call.query("region"));
            return ShopServer.data(ShopServer.data(json(find(call, p -> (locality == null || p.localityId == locality)
                    && (region == null || p.regionId == region)))));
        });
        server.route("GET", base, call -> {
            Integer locality = integer(call.query("localities[0]"));
            String postalCode = call.query("postal_code");
            return ShopServer.data(ShopServer.data(json(find(call, p -> (locality == null || p.localityId == locality)
                    && (postalCode == null || p.postalCode.equals(postalCode))))));
        });
        server.route("GET", base + "/nearest", call -> {
            Integer locality = integer(call.query("locality"));
            Integer region = integer(call.query("region"));
            Double lat = number(call.query("lat"));
            Double lon = number(call.query("long"));
            List<Point> found = find(call, p -> (locality == null || p.localityId == locality)
                    && (region == null || p.regionId == region));
            if (lat != null && lon != null) found.sort(Comparator.comparingDouble(p -> distanceKm(p, lat, lon)));
            if (found.isEmpty()) throw new ShopServer.Failure(404, "No pickup point near this location");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("delivery_point", found.get(0).json());
            return ShopServer.data(ShopServer.data(data));
        });
        server.route("GET", base + "/([^/]+)", call -> {
            String id = call.groups.group(1);
            Point point = points.stream().filter(p -> p.id.equals(id)).findFirst()
                    .orElseThrow(() -> new ShopServer.Failure(404, "Unknown pickup point " + id));
            return ShopServer.data(ShopServer.data(point.json()));
        });
        server.route("GET", "/mapi/account/pickup-points/favorite", call -> {
            String key = favourites.get(ShopServer.user(call));
            Point point = points.stream().filter(p -> p.commonKey().equals(key)).findFirst().orElse(null);
            return ShopServer.data(ShopServer.data(point == null ? null : point.json()));
        });
        server.route("POST", "/mapi/account/pickup-points/favorite", call -> {
            Map<?, ?> body = call.body(Map.class);
            Object key = body == null ? null : body.get("common_key");
            if (points.stream().noneMatch(p -> p.active && p.commonKey().equals(key))) {
                throw new ShopServer.Failure(400, "This pickup point can't be saved as favourite");
            }
            favourites.put(ShopServer.user(call), (String) key);
            return ShopServer.data(null);
        });
    }

    /** Points that match, active ones only unless the call asks for inactive ones too. */
    private List<Point> find(ShopServer.Call call, Predicate<Point> matches) {
        boolean showInactive = "1".equals(call.query("show_inactive"));
        List<Point> found = new ArrayList<>();
        for (Point p : points) {
            if ((p.active || showInactive) && matches.test(p)) found.add(p);
        }
        return found;
    }

    private static List<Map<String, Object>> json(List<Point> found) {
        return found.stream().map(Point::json).toList();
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
