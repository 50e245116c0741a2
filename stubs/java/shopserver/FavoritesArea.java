/*
 * Stand-in for the shop's favourites service (part of the ShopServer stand-in): each user's favourite lists, which
 * can be created, renamed and deleted, with products added to, removed from and moved between them; anyone, a guest
 * too, reads a list by the list's public hash, with the page of its products as the products page gives them.
 */
package shopserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class FavoritesArea {

    static final class FavList {
        final String id;
        final String hash;
        final boolean isDefault;
        String name;
        final Set<String> products = new LinkedHashSet<>();

        FavList(String id, String name, boolean isDefault) {
            this.id = id;
            this.hash = Integer.toHexString(("list-" + id).hashCode()).toUpperCase();
            this.name = name;
            this.isDefault = isDefault;
        }

        Map<String, Object> json(List<String> page) {
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("id", id);
            l.put("name", name);
            l.put("hash", hash);
            l.put("is_default", isDefault);
            l.put("products_count", products.size());
            l.put("products", page);
            return l;
        }
    }

    static final class ProductsBody {
        List<String> products;
        String list_id;
    }

    static final class MoveBody {
        String to_list_id;
        String from_list_id;
        List<String> products;
    }

    private final AtomicInteger ids = new AtomicInteger();
    /** Lists per user token, in creation order; the first is the default list. */
    private final Map<String, Map<String, FavList>> lists = new ConcurrentHashMap<>();

    FavoritesArea(ShopServer server) {
        server.favorites = this;
        String base = "/mapi/favorites";
        server.route("GET", base + "/lists", call ->
                page(lists(call).values().stream().map(l -> (Object) l.json(null)).toList(), lists(call).size()));
        server.route("POST", base + "/lists", call -> {
            FavList list = new FavList(String.valueOf(ids.incrementAndGet()), name(call), false);
            lists(call).put(list.id, list);
            return enveloped(list.json(null));
        });
        server.route("GET", base + "/lists/by-hash/([^/]+)", call -> {
            String hash = call.groups.group(1);
            FavList list = this.lists.values().stream().flatMap(m -> m.values().stream())
                    .filter(l -> l.hash.equals(hash)).findFirst()
                    .orElseThrow(() -> new ShopServer.Failure(404, "Unknown favourite list"));
            List<String> page = slice(new ArrayList<>(list.products), call);
            Map<String, Object> json = list.json(page);
            json.put("items", page.stream().map(p -> product(p, list.id)).toList());
            return enveloped(json);
        });
        server.route("GET", base + "/lists/([^/]+)", call -> enveloped(list(call, call.groups.group(1)).json(null)));
        server.route("PUT", base + "/lists/([^/]+)", call -> {
            FavList list = list(call, call.groups.group(1));
            list.name = name(call);
            return enveloped(list.json(null));
        });
        server.route("DELETE", base + "/lists/([^/]+)", call -> {
            FavList list = list(call, call.groups.group(1));
            if (list.isDefault) throw new ShopServer.Failure(400, "The default list can't be deleted");
            lists(call).remove(list.id);
            return ShopServer.data(null);
        });
        server.route("GET", base + "/lists/([^/]+)/products", call -> {
            String id = call.groups.group(1);
            List<String> all = new ArrayList<>(list(call, id).products);
            return page(slice(all, call).stream().map(p -> product(p, id)).toList(), all.size());
        });
        server.route("POST", base + "/lists/([^/]+)/products", call -> {
            list(call, call.groups.group(1)).products.addAll(products(call.body(ProductsBody.class).products));
            return ShopServer.data(null);
        });
        server.route("DELETE", base + "/lists/([^/]+)/products", call -> {
            list(call, call.groups.group(1)).products.removeAll(products(call.body(ProductsBody.class).products));
            return ShopServer.data(null);
        });
        server.route("POST", base + "/lists/([^/]+)/products/move", call -> {
            MoveBody body = call.body(MoveBody.class);
            body.from_list_id = call.groups.group(1);
            return move(call, body);
        });
        server.route("GET", base + "/products", call -> {
            List<String> all = new ArrayList<>(allProducts(call));
            return page(slice(all, call).stream().map(p -> product(p, null)).toList(), all.size());
        });
        server.route("GET", base + "/products/pnks", call -> {
            Set<String> all = allProducts(call);
            return page(all.stream().map(p -> (Object) Map.of("pnk", p)).toList(), all.size());
        });
        server.route("POST", base + "/products", call -> {
            ProductsBody body = call.body(ProductsBody.class);
            FavList list = body.list_id == null ? defaultList(call) : list(call, body.list_id);
            list.products.addAll(products(body.products));
            return ShopServer.data(null);
        });
        server.route("DELETE", base + "/products", call -> {
            ProductsBody body = call.body(ProductsBody.class);
            List<String> products = products(body.products);
            if (body.list_id != null) list(call, body.list_id).products.removeAll(products);
            else lists(call).values().forEach(l -> l.products.removeAll(products));
            return ShopServer.data(null);
        });
        server.route("POST", base + "/products/move", call -> move(call, call.body(MoveBody.class)));
    }

    /** The part number keys of the products in all the user's lists. */
    Set<String> pnks(ShopServer.Call call) {
        return allProducts(call);
    }

    /** The user's lists; a user starts with one default list. */
    private Map<String, FavList> lists(ShopServer.Call call) {
        return lists.computeIfAbsent(ShopServer.session(call), u -> {
            Map<String, FavList> m = new LinkedHashMap<>();
            FavList list = new FavList(String.valueOf(ids.incrementAndGet()), "Favorite", true);
            m.put(list.id, list);
            return Collections.synchronizedMap(m);
        });
    }

    private FavList defaultList(ShopServer.Call call) {
        return lists(call).values().iterator().next();
    }

    private FavList list(ShopServer.Call call, String id) {
        FavList list = lists(call).get(id);
        if (list == null) throw new ShopServer.Failure(404, "Unknown favourite list " + id);
        return list;
    }

    private Set<String> allProducts(ShopServer.Call call) {
        Set<String> all = new LinkedHashSet<>();
        lists(call).values().forEach(l -> all.addAll(l.products));
        return all;
    }

    /** Moves the products into the target list, out of the source list or, without one, out of every other list. */
    private Object move(ShopServer.Call call, MoveBody body) {
        FavList to = list(call, body.to_list_id);
        List<String> products = products(body.products);
        if (body.from_list_id != null) {
            FavList from = list(call, body.from_list_id);
            if (!from.products.containsAll(products)) {
                throw new ShopServer.Failure(400, "Some products are not in list " + from.id);
            }
            from.products.removeAll(products);
        } else {
            lists(call).values().forEach(l -> l.products.removeAll(products));
        }
        to.products.addAll(products);
        return ShopServer.data(null);
    }

    private static String name(ShopServer.Call call) {
        Map<?, ?> body = call.body(Map.class);
        Object name = body == null ? null : body.get("name");
        if (!(name instanceof String) || ((String) name).isBlank()) {
            throw new ShopServer.Failure(400, "The list needs a name");
        }
        return ((String) name).trim();
    }

    private static List<String> products(List<String> products) {
        if (products == null || products.isEmpty()) throw new ShopServer.Failure(400, "No products given");
        return products;
    }

    /** The page_offset / page_limit window of the items; a limit of 0 means all of them. */
    private static List<String> slice(List<String> all, ShopServer.Call call) {
        int offset = Math.min(call.query("page_offset", 0), all.size());
        int limit = call.query("page_limit", 0);
        return all.subList(offset, limit <= 0 ? all.size() : Math.min(all.size(), offset + limit));
    }

    private static Object page(List<Object> items, int count) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("items", items);
        data.put("count", count);
        return enveloped(data);
    }

    /** The payload under data, as the legacy stack reads it, and again under data.data, as the data_sdk stack does. */
    private static Map<String, Object> enveloped(Map<String, Object> payload) {
        Map<String, Object> data = new LinkedHashMap<>(payload);
        data.put("data", payload);
        return ShopServer.data(data);
    }

    /** A favourite product: its key and, for a catalogue product, its details with the current offer. */
    private static Object product(String pnk, String listId) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("pnk", pnk);
        item.put("list_id", listId);
        Catalog.Product p = Catalog.byPnk(pnk);
        if (p == null) return item;
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("id", p.id);
        details.put("part_number_key", p.pnk);
        details.put("name", p.name);
        details.put("offer", Map.of("id", p.id,
                "price", Map.of("current", p.price, "initial", p.oldPrice, "currency", Map.of("name", Map.of("display", "Lei"))),
                "availability", Map.of("code", p.stock > 0 ? "in_stock" : "out_of_stock"),
                "flags", Map.of("may_be_ordered", p.stock > 0)));
        details.put("flags", Map.of("allow_favorites", true));
        item.put("product_details", details);
        return item;
    }
}
