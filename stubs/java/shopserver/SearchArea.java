/*
 * Stand-in for the shop's search service (part of the ShopServer stand-in): suggestions for what the user is typing,
 * taken from the names of the shop's catalogue (Catalog), so that each leads to its product, in the legacy API's envelope
 * (code and data).
 */
package shopserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class SearchArea {

    private static final int MAX_SUGGESTIONS = 10;

    SearchArea(ShopServer server) {
        server.route("GET", "/sapi/search/suggestions", call -> {
            String query = call.query("query");
            if (query == null || query.isBlank()) throw new ShopServer.Failure(400, "query is required");
            List<String> words = Arrays.asList(query.toLowerCase(Locale.ROOT).trim().split("\\s+"));
            List<Map<String, Object>> suggestions = Catalog.PRODUCTS.stream().map(p -> p.name)
                    .filter(name -> words.stream().allMatch(name.toLowerCase(Locale.ROOT)::contains))
                    .limit(MAX_SUGGESTIONS)
                    .map(name -> {
                        Map<String, Object> s = new LinkedHashMap<>();
                        s.put("value", name);
                        s.put("deeplink", "emag://search?q=" + URLEncoder.encode(name, StandardCharsets.UTF_8));
                        return s;
                    })
                    .toList();
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", 200);
            answer.put("data", suggestions);
            return answer;
        });
    }
}
