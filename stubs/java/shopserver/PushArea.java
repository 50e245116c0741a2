/*
 * Stand-in for the shop's push server (part of the ShopServer stand-in), a Parse-style REST API: each application's
 * installations (a device's push settings), created with an objectId and then updated field by field.
 * The app's paths are absolute (/1/...), so they reach the server's root even when its base URL is url("push").
 * Also the push token kept on a signed-in user's account (legacy API), which a guest can't set.
 */
package shopserver;

import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class PushArea {

    /** Installations by application id, then by objectId. */
    private final Map<String, Map<String, Map<String, Object>>> installations = new ConcurrentHashMap<>();

    /** The push token of each signed-in user. */
    private final Map<String, String> accountTokens = new ConcurrentHashMap<>();

    PushArea(ShopServer server) {
        server.route("PUT", "/mapi/account/push-token", call -> {
            String user = ShopServer.session(call);
            if ("guest".equals(user)) throw new ShopServer.Failure(401, "You are not signed in");
            Map<?, ?> body = call.body(Map.class);
            Object token = body == null ? null : body.get("push_token");
            if (token == null || token.toString().isEmpty()) throw new ShopServer.Failure(400, "push_token is required");
            accountTokens.put(user, token.toString());
            Map<String, Object> answer = ShopServer.data(Map.of("push_token", token));
            answer.put("code", 200);
            return answer;
        });
        String base = "(?:/push)?/1/classes/_Installation";
        server.route("POST", base, call -> {
            Map<String, Map<String, Object>> app = app(call);
            Map<String, Object> fields = fields(call);
            // Parse keeps one installation per installationId: posting a known one updates it.
            Map<String, Object> installation = app.values().stream()
                    .filter(i -> fields.get("installationId") != null
                            && fields.get("installationId").equals(i.get("installationId")))
                    .findFirst().orElse(null);
            String now = Instant.now().toString();
            if (installation == null) {
                installation = new LinkedHashMap<>();
                installation.put("objectId", UUID.randomUUID().toString().replace("-", "").substring(0, 10));
                installation.put("createdAt", now);
                app.put((String) installation.get("objectId"), installation);
            }
            installation.putAll(fields);
            installation.put("updatedAt", now);
            return Map.of("objectId", installation.get("objectId"), "createdAt", installation.get("createdAt"));
        });
        server.route("PUT", base + "/([^/]+)", call -> {
            Map<String, Object> installation = app(call).get(call.groups.group(1));
            if (installation == null) throw new ShopServer.Failure(404, "Object not found.");
            installation.putAll(fields(call));
            installation.put("updatedAt", Instant.now().toString());
            return Map.of("updatedAt", installation.get("updatedAt"));
        });
    }

    /** The installations of the calling application (X-Parse-Application-Id). */
    private Map<String, Map<String, Object>> app(ShopServer.Call call) {
        String appId = call.header("X-Parse-Application-Id");
        if (appId == null || appId.isEmpty()) throw new ShopServer.Failure(403, "unauthorized");
        return installations.computeIfAbsent(appId, id -> new ConcurrentHashMap<>());
    }

    /** The body's fields; the installationId comes from the X-Parse-Installation-Id header when the body lacks it. */
    private static Map<String, Object> fields(ShopServer.Call call) {
        Map<String, Object> fields = new LinkedHashMap<>();
        String installationId = call.header("X-Parse-Installation-Id");
        if (installationId != null) fields.put("installationId", installationId);
        Map<?, ?> body = call.body(Map.class);
        if (body != null) body.forEach((k, v) -> fields.put(String.valueOf(k), v));
        fields.remove("objectId");
        return fields;
    }
}
