/*
 * Stand-in for the shop's product reviews service (part of the ShopServer stand-in): the reviews of each product,
 * filtered, sorted and paged as the app asks, and each user's helpful votes, which change a review's vote count.
 * The answers carry "code" too, which the legacy API's readers check; the legacy calls also read one review by id
 * and the reviews of one author, by the author's hash, or the signed-in user's own; they name their user in X-Tokens. A user adds a review to a product, and only its author edits it; anyone comments on a review.
 * The product details call answers each catalogue product by its part number key; the active-viewers call counts the
 * sessions that opened a product's details in the last five minutes. The details carry the product's questions (how
 * many, and the first with its answers); a user votes an answer helpful once, and may take the vote back. A product's
 * fastest and cheapest other offers are its resealed ones, cheapest first.
 */
package shopserver;

import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class ProductArea {

    static final class Review {
        final int id;
        final String pnk;
        int rating;
        final boolean bought;
        String title;
        String content;
        final String author;
        /** The name the author goes by: their account's, for a review written through the app. */
        String name;
        final String created;
        final int pictures;
        final List<Integer> tags;
        final Set<String> voters = ConcurrentHashMap.newKeySet();
        final List<Map<String, Object>> comments = new CopyOnWriteArrayList<>();

        Review(int id, String pnk, int rating, boolean bought, String title, String content, String author,
               String created, int pictures, List<Integer> tags) {
            this.id = id;
            this.pnk = pnk;
            this.rating = rating;
            this.bought = bought;
            this.title = title;
            this.content = content;
            this.author = author;
            this.name = author;
            this.created = created;
            this.pictures = pictures;
            this.tags = tags;
        }

        static String hash(String author) {
            return Integer.toHexString(author.hashCode());
        }

        static Map<String, Object> user(String author, String name) {
            return Map.of("id", Math.abs(author.hashCode() % 10000), "hash", hash(author), "name", name);
        }

        Map<String, Object> json(String user, String imageSize) {
            List<Map<String, Object>> gallery = new ArrayList<>();
            for (int i = 1; i <= pictures; i++) {
                String original = "https://static.shop.example/reviews/" + id + "/" + i + ".jpg";
                gallery.add(Map.of("original", original,
                        "resized_images", List.of(Map.of("dimensions", imageSize, "url", original + "?size=" + imageSize))));
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", id);
            r.put("rating", rating);
            r.put("is_bought", bought);
            r.put("votes", voters.size());
            r.put("voted", voters.contains(user));
            r.put("title", title);
            r.put("content", content);
            r.put("user", user(author, name));
            r.put("is_active", true);
            r.put("created", created);
            r.put("pictures", gallery);
            r.put("moderation_status", "approved");
            r.put("comments", comments);
            // every review here is approved, so each is open to votes and comments
            r.put("allow_comments_likes", "approved".equals(r.get("moderation_status")));
            return r;
        }
    }

    static final class Answer {
        final int id;
        final String content;
        final String author;
        final Set<String> voters = ConcurrentHashMap.newKeySet();

        Answer(int id, String content, String author) {
            this.id = id;
            this.content = content;
            this.author = author;
        }

        Map<String, Object> json(String user) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", id);
            a.put("content", content);
            a.put("content_no_tags", content);
            a.put("votes", voters.size());
            a.put("voted", voters.contains(user));
            a.put("user", Map.of("hash", Review.hash(author), "name", author));
            return a;
        }
    }

    /** Each product's questions (part number key, id, text, answers), first asked first. */
    private final List<Object[]> questions = List.<Object[]>of(
            new Object[]{"PHONE1", 31, "Does it take two SIM cards?",
                    List.of(new Answer(41, "Yes, two nano SIMs", "Dan Ionescu"), new Answer(42, "Yes, or one SIM and a memory card", "Ana Pop"))},
            new Object[]{"PHONE1", 32, "Is the charger in the box?", List.of(new Answer(43, "No, only the cable", "Ion Marin"))});

    private static final Map<Integer, String> TAGS = Map.of(1, "Battery", 2, "Screen", 3, "Price");

    private final List<Review> reviews = new CopyOnWriteArrayList<>(List.of(
            new Review(11, "PHONE1", 5, true, "Great phone", "The battery lasts two days", "Ana Pop", "2024-01-10T10:00:00+02:00", 2, List.of(1)),
            new Review(12, "PHONE1", 4, true, "Good screen", "Bright screen, average camera", "Dan Ionescu", "2024-02-01T09:30:00+02:00", 0, List.of(2)),
            new Review(13, "PHONE1", 2, false, "Too expensive", "Nice, but the price is high", "Maria Stan", "2024-02-15T18:00:00+02:00", 1, List.of(3)),
            new Review(14, "PHONE1", 5, false, "Love it", "Screen and battery both excellent", "Ion Marin", "2024-03-03T12:00:00+02:00", 0, List.of(1, 2)),
            new Review(15, "PHONE1", 1, true, "Broke in a week", "The screen cracked", "Elena Vasile", "2024-03-20T08:15:00+02:00", 1, List.of(2)),
            new Review(21, "LAPTOP1", 4, true, "Fast", "Compiles quickly, runs warm", "Radu Tudor", "2024-01-05T14:00:00+02:00", 0, List.of())));
    private final AtomicInteger nextId = new AtomicInteger(100);
    private final ShopServer server;
    /** Who opened each product's details (by session) and when: a viewer stays active for five minutes. */
    private final Map<String, Map<String, Long>> viewers = new ConcurrentHashMap<>();
    private static final long VIEWING_MILLIS = 5 * 60 * 1000;
    /** How the shop checks its reviews, behind the reviews' info icon. */
    private static final Map<String, Object> INFO_POINT = Map.of("title", "How reviews are checked", "description",
            "Only customers who bought the product mark a review as bought", "more_info_link", "https://www.shop.example/reviews-policy");

    ProductArea(ShopServer server) {
        this.server = server;
        server.route("GET", "/sapi/product/([^/]+)", call -> {
            Map<String, Object> product = details(call.groups.group(1), call.query("image_sizes"));
            List<Review> ofProduct = reviews.stream().filter(r -> r.pnk.equals(call.groups.group(1))).toList();
            product.put("feedback", Map.of("questions", questions(call.groups.group(1), ShopServer.session(call)),
                    "rating", ofProduct.stream().mapToInt(r -> r.rating).average().orElse(0),
                    "reviews", summary(ofProduct, Map.of("count", ofProduct.size(), "info_point", INFO_POINT))));
            viewers.computeIfAbsent(call.groups.group(1), pnk -> new ConcurrentHashMap<>()).put(String.valueOf(ShopServer.session(call)), System.currentTimeMillis());
            return answer(product);
        });
        // the catalogue keeps no line of models: a known product has no newer model and no predecessors
        server.route("GET", "/mapi/products/([^/]+)/manufacturer-models", call -> {
            if (Catalog.byPnk(call.groups.group(1)) == null) throw new ShopServer.Failure(404, "Unknown product " + call.groups.group(1));
            return answer(Map.of());
        });
        server.route("GET", "/mapi/products/([^/]+)/active-viewers", call -> {
            long since = System.currentTimeMillis() - VIEWING_MILLIS;
            long count = viewers.getOrDefault(call.groups.group(1), Map.of()).values().stream().filter(t -> t >= since).count();
            return answer(Map.of("user_count", count));
        });
        server.route("GET", "/sapi/product/([^/]+)/reviews", call -> {
            String user = ShopServer.session(call);
            String pnk = call.groups.group(1);
            List<Review> ofProduct = reviews.stream().filter(r -> r.pnk.equals(pnk)).toList();
            List<Review> found = new ArrayList<>(ofProduct.stream().filter(r -> matches(r, call)).toList());
            String[] sort = sort(call);
            Comparator<Review> order = switch (sort[0]) {
                case "rating" -> Comparator.comparingInt(r -> r.rating);
                case "votes" -> Comparator.comparingInt(r -> r.voters.size());
                default -> Comparator.comparing(r -> r.created);
            };
            found.sort("asc".equals(sort[1]) ? order : order.reversed());
            int offset = Math.min(call.query("page_offset", 0), found.size());
            int limit = call.query("page_limit", found.size());
            String imageSize = String.valueOf(call.query("image_sizes"));

            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", found.size());
            // a page with no review carries no list: the app shows its empty state for a missing one
            List<Map<String, Object>> page = found.subList(offset, Math.min(found.size(), offset + limit)).stream()
                    .map(r -> r.json(user, imageSize)).toList();
            if (!page.isEmpty()) data.put("items", page);
            data = summary(ofProduct, data);
            data.put("info_point", INFO_POINT);
            data.put("sort_options", sortOptions(sort));
            List<Map<String, Object>> tags = new ArrayList<>();
            TAGS.forEach((id, name) -> {
                long count = ofProduct.stream().filter(r -> r.tags.contains(id)).count();
                if (count > 0) tags.add(Map.of("id", id, "name", name, "count", count));
            });
            data.put("tags", tags);
            return answer(data);
        });
        server.route("POST", "/sapi/reviews/(\\d+)/vote", call -> {
            Review review = review(call);
            if (!review.voters.add(ShopServer.session(call))) throw new ShopServer.Failure(400, "You already voted this review");
            return answer(review.json(ShopServer.session(call), call.query("image_sizes")));
        });
        server.route("DELETE", "/sapi/reviews/(\\d+)/vote", call -> {
            Review review = review(call);
            if (!review.voters.remove(ShopServer.session(call))) throw new ShopServer.Failure(400, "You have not voted this review");
            return answer(review.json(ShopServer.session(call), call.query("image_sizes")));
        });
        server.route("POST", "/sapi/answers/(\\d+)/vote", call -> {
            Answer answer = answerOf(call);
            if (!answer.voters.add(ShopServer.session(call))) throw new ShopServer.Failure(400, "You already voted this answer");
            return answer(answer.json(ShopServer.session(call)));
        });
        server.route("DELETE", "/sapi/answers/(\\d+)/vote", call -> {
            Answer answer = answerOf(call);
            if (!answer.voters.remove(ShopServer.session(call))) throw new ShopServer.Failure(400, "You have not voted this answer");
            return answer(answer.json(ShopServer.session(call)));
        });
        server.route("GET", "/sapi/product/([^/]+)/questions", call -> {
            List<Object[]> of = questions.stream().filter(q -> q[0].equals(call.groups.group(1))).toList();
            int offset = call.query("page_offset", 0);
            List<Map<String, Object>> items = of.stream().skip(offset).limit(call.query("page_limit", 10))
                    .map(q -> question(q, ShopServer.session(call))).toList();
            return answer(Map.of("items", items, "count", of.size()));
        });
        server.route("GET", "/sapi/reviews/(\\d+)", call ->
                answer(review(call).json(ShopServer.session(call), call.query("image_sizes"))));
        server.route("POST", "/sapi/product/([^/]+)/reviews", call -> {
            Map<?, ?> body = call.body(Map.class);
            List<?> files = (List<?>) body.get("files");
            Review review = new Review(nextId.getAndIncrement(), call.groups.group(1), rating(body), false,
                    (String) body.get("title"), (String) body.get("content"), ShopServer.session(call),
                    OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString(), files == null ? 0 : files.size(), List.of());
            review.name = server.users.name(review.author);
            reviews.add(review);
            return answer(review.json(review.author, call.query("image_sizes")));
        });
        server.route("POST", "/sapi/reviews/(\\d+)/comments", call -> {
            Review review = review(call);
            Object content = call.body(Map.class).get("content");
            if (!(content instanceof String text) || text.isBlank()) throw new ShopServer.Failure(400, "Write a comment first");
            String author = ShopServer.session(call);
            review.comments.add(Map.of("id", review.comments.size() + 1, "content", text, "content_no_tags", text,
                    "user", Review.user(author, server.users.name(author)), "created", OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString()));
            return answer(Map.of());
        });
        server.route("PUT", "/sapi/reviews/(\\d+)", call -> {
            Review review = review(call);
            if (!review.author.equals(ShopServer.session(call))) throw new ShopServer.Failure(403, "You can only edit your own review");
            Map<?, ?> body = call.body(Map.class);
            review.rating = rating(body);
            review.title = (String) body.get("title");
            review.content = (String) body.get("content");
            return answer(review.json(review.author, call.query("image_sizes")));
        });
        server.route("GET", "/sapi/reviews/shared/([^/]+)", call -> {
            String hash = call.groups.group(1);
            return answer(authorsPage(call, reviews.stream().filter(r -> Review.hash(r.author).equals(hash)).findFirst()
                    .map(r -> r.author).orElse(null)));
        });
        server.route("GET", "/sapi/account/reviews", call -> {
            String user = ShopServer.session(call);
            if ("guest".equals(user)) throw new ShopServer.Failure(401, "Log in to see your reviews");
            return answer(authorsPage(call, user));
        });
        // a family with its colour chosen: the family's product of that colour
        server.route("GET", "/sapi/product/family/(\\d+)", call -> answer(PageCases.familyMember(call.groups.group(1),
                call.query("characteristics[1]"), pnk -> details(pnk, call.query("image_sizes")))));
        // the product's other offers (its resealed ones), each as the product with that offer, cheapest first
        server.route("GET", "/mapi/products/([^/]+)/fastest-cheapest-offers", call -> {
            String pnk = call.groups.group(1);
            Catalog.Product p = Catalog.byPnk(pnk);
            if (p == null) throw new ShopServer.Failure(404, "Unknown product " + pnk);
            List<Map<String, Object>> offers = new ArrayList<>();
            for (Map<String, Object> offer : ResealedOffers.forProduct(p)) {
                Map<String, Object> product = details(pnk, call.query("image_sizes"));
                product.put("offer", offer);
                offers.add(product);
            }
            offers.sort(Comparator.comparingDouble(o -> (Double) ((Map<?, ?>) ((Map<?, ?>) o.get("offer")).get("price")).get("current")));
            return answer(offers);
        });
    }

    /** One page of an author's reviews, newest first, with the author and how many they wrote (none for no author). */
    private Map<String, Object> authorsPage(ShopServer.Call call, String author) {
        List<Review> found = reviews.stream().filter(r -> r.author.equals(author))
                .sorted(Comparator.comparing((Review r) -> r.created).reversed()).toList();
        int offset = Math.min(call.query("page_offset", 0), found.size());
        int limit = call.query("page_limit", found.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", found.size());
        data.put("items", found.subList(offset, Math.min(found.size(), offset + limit)).stream()
                .map(r -> r.json(ShopServer.session(call), String.valueOf(call.query("image_sizes")))).toList());
        if (author != null) data.put("user", Review.user(author, server.users.name(author)));
        return data;
    }

    private static Map<String, Object> answer(Object payload) {
        Map<String, Object> envelope = ShopServer.data(payload);
        envelope.put("code", 200);
        return envelope;
    }

    /**
     * A catalogue product in the shape of the product details answer: name, brand, category, offer and stock, its
     * pictures (each resized to the sizes asked for) and the favourites and reviews it allows.
     */
    private static Map<String, Object> details(String pnk, String imageSizes) {
        Catalog.Product p = Catalog.byPnk(pnk);
        if (p == null) throw new ShopServer.Failure(404, "Unknown product " + pnk);
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("current", p.price);
        price.put("initial", p.oldPrice);
        Map<String, Object> offer = new LinkedHashMap<>();
        offer.put("id", p.id);
        offer.put("part_number_key", p.pnk);
        offer.put("price", price);
        offer.put("availability", p.stock > 0 ? Map.of("id", 3, "code", "in_stock", "text", "In stoc")
                : Map.of("id", 2, "code", "out_of_stock", "text", "Stoc epuizat"));
        // the seller's page on the shop's site, which the page's seller name opens
        offer.put("vendor", Map.of("name", Map.of("default", p.vendor, "display", p.vendor), "url", Map.of("formatted_url",
                "https://www.shop.example/vendors/" + p.vendorSlug())));
        offer.put("flags", Map.of("may_be_ordered", p.stock > 0, "has_ecredit", p.price >= 500));
        offer.put("ecredit", CreditOffers.credit(p.price));
        offer.put("card_installments", CreditOffers.card(p.price));
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("id", p.id);
        product.put("part_number_key", p.pnk);
        product.put("name", p.name);
        product.put("url", Map.of("protocol", "https://www.shop.example", "uri", "/" + p.category + "/pd/" + p.pnk + "/"));
        product.put("brand", Map.of("name", p.brand));
        product.put("brand_name", p.brand);
        product.put("category", Map.of("id", NavigationArea.categories().indexOf(p.category) + 1, "slug", p.category)); // its id as the category pages number it
        product.put("offer", offer);
        PageCases.mark(p, product, offer);
        product.put("offers_count", 1 + OtherOffersArea.SELLERS.length); // the shop's offer and the other sellers'
        product.put("used_offers", ResealedOffers.forProduct(p));
        List<Map<String, Object>> gallery = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            String original = "https://static.shop.example/products/" + p.pnk.toLowerCase(Locale.ROOT) + "/" + i + ".jpg";
            List<Map<String, Object>> resized = new ArrayList<>();
            if (imageSizes != null) {
                for (String size : imageSizes.split(",")) resized.add(Map.of("dimensions", size, "url", original + "?size=" + size));
            }
            gallery.add(Map.of("original", original, "resized_images", resized));
        }
        product.put("image", gallery.get(0));
        product.put("images", gallery);
        product.put("flags", Map.of("allow_favorites", true, "allow_feedback", true));
        // the seller's warranty, and an extra warranty on sale for products from 500 on (one plan, by the product's id)
        offer.put("warranties", Map.of("individual", Map.of("text", "24 months warranty")));
        if (p.warrantyPlan() != 0) {
            product.put("services", List.of(Map.of("title", Catalog.WARRANTY, "type", "extra_warranty",
                    "items", List.of(Map.of("id", p.warrantyPlan())))));
        }
        // the Nova phones are one family by their storage: each value opens its phone, the one shown is selected
        if (p.brand.equals("Nova") && p.category.equals("telefoane-mobile")) {
            List<Map<String, Object>> values = new ArrayList<>();
            for (Catalog.Product f : Catalog.PRODUCTS) {
                if (!f.brand.equals(p.brand) || !f.category.equals(p.category)) continue;
                java.util.regex.Matcher storage = java.util.regex.Pattern.compile("\\d+GB").matcher(f.name);
                values.add(Map.of("id", f.id, "part_number", f.pnk, "name", f.name,
                        "label", storage.find() ? storage.group() : f.name, "is_selected", f == p));
            }
            product.put("family", Map.of("id", 10, "characteristics",
                    List.of(Map.of("id", 2, "name", "Memorie", "products", values))));
        }
        return product;
    }

    /** [data] with the ratings of a product's reviews: how many have each number of stars, the share of 4 and 5, how many were bought. */
    private static Map<String, Object> summary(List<Review> ofProduct, Map<String, Object> data) {
        Map<String, Object> summary = new LinkedHashMap<>(data);
        Map<String, Integer> distribution = new LinkedHashMap<>();
        for (int stars = 1; stars <= 5; stars++) {
            int s = stars;
            distribution.put(String.valueOf(stars), (int) ofProduct.stream().filter(r -> r.rating == s).count());
        }
        summary.put("rating_distribution", distribution);
        summary.put("positive_rating_percentage", ofProduct.isEmpty() ? 0
                : 100 * (int) ofProduct.stream().filter(r -> r.rating >= 4).count() / ofProduct.size());
        summary.put("bought_count", (int) ofProduct.stream().filter(r -> r.bought).count());
        return summary;
    }

    /** How many questions the product has, and the first of them with its answers. */
    private Map<String, Object> questions(String pnk, String user) {
        List<Object[]> of = questions.stream().filter(q -> q[0].equals(pnk)).toList();
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("count", of.size());
        if (!of.isEmpty()) {
            Object[] q = of.get(0);
            summary.put("first_question", question(q, user));
        }
        return summary;
    }

    private static Map<String, Object> question(Object[] q, String user) {
        return Map.of("id", q[1], "content", q[2], "content_no_tags", q[2],
                "answers", ((List<?>) q[3]).stream().map(a -> ((Answer) a).json(user)).toList());
    }

    private Answer answerOf(ShopServer.Call call) {
        int id = Integer.parseInt(call.groups.group(1));
        return questions.stream().flatMap(q -> ((List<?>) q[3]).stream()).map(a -> (Answer) a)
                .filter(a -> a.id == id).findFirst()
                .orElseThrow(() -> new ShopServer.Failure(404, "Unknown answer " + id));
    }

    /** A review's stars, from one to five. */
    private static int rating(Map<?, ?> body) {
        int rating = body.get("rating") instanceof Number n ? n.intValue() : 0;
        if (rating < 1 || rating > 5) throw new ShopServer.Failure(400, "Rate the product from one to five stars");
        return rating;
    }

    private Review review(ShopServer.Call call) {
        int id = Integer.parseInt(call.groups.group(1));
        return reviews.stream().filter(r -> r.id == id).findFirst()
                .orElseThrow(() -> new ShopServer.Failure(404, "Unknown review " + id));
    }

    /** The filters[...] parameters: bought only, stars, a text in title or content, a tag, with pictures. */
    private static boolean matches(Review r, ShopServer.Call call) {
        String rating = call.query("filters[rating]");
        String search = call.query("filters[search][all_fields]");
        String tag = call.query("filters[tag_id]");
        String text = (r.title + " " + r.content).toLowerCase(Locale.ROOT);
        return (!"1".equals(call.query("filters[is_bought]")) || r.bought)
                && (rating == null || String.valueOf(r.rating).equals(rating))
                && (search == null || text.contains(search.toLowerCase(Locale.ROOT)))
                && (tag == null || r.tags.contains(Integer.valueOf(tag)))
                && (!"1".equals(call.query("filters[has_picture]")) || r.pictures > 0);
    }

    /** The one sort[field]=direction parameter, or the newest first. */
    private static String[] sort(ShopServer.Call call) {
        for (Map.Entry<String, List<String>> e : call.query.entrySet()) {
            String key = e.getKey();
            if (key.startsWith("sort[") && key.endsWith("]")) {
                return new String[]{key.substring(5, key.length() - 1), e.getValue().get(0)};
            }
        }
        return new String[]{"created", "desc"};
    }

    private static List<Map<String, Object>> sortOptions(String[] active) {
        String[][] options = {{"1", "created", "desc", "Newest"}, {"2", "votes", "desc", "Most helpful"},
                {"3", "rating", "desc", "Highest rating"}, {"4", "rating", "asc", "Lowest rating"}};
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] o : options) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", o[0]);
            m.put("name", o[1]);
            m.put("direction", o[2]);
            m.put("placeholder", o[3]);
            m.put("is_default", o[0].equals("1"));
            m.put("is_selected", o[1].equals(active[0]) && o[2].equals(active[1]));
            list.add(m);
        }
        return list;
    }
}
