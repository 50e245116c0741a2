/*
 * Stand-in for the shop's product services sign-up (ProtectPlus / EasyCare; part of the ShopServer stand-in): the
 * texts of the sign-up form for an offer of the catalogue, with the deductible worked out from its price, and the
 * personal info that each user saves for it, refused when a name is missing or the personal identity code (CNP) is
 * not a valid one.
 */
package shopserver;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ServicesArea {

    private static final int DEDUCTIBLE_PERCENT = 10;
    private static final String CNP_WEIGHTS = "279146358279";

    /** The personal info saved per user. */
    final Map<String, Map<?, ?>> personalInfo = new ConcurrentHashMap<>();

    ServicesArea(ShopServer server) {
        server.route("GET", "/mapi/services/easycare-info", call -> {
            String offerId = call.query("offer_id");
            if (offerId == null || !offerId.matches("\\d+")) throw new ShopServer.Failure(400, "offer_id is required");
            Catalog.Product product = Catalog.byId(Integer.parseInt(offerId));
            if (product == null) throw new ShopServer.Failure(404, "Unknown offer " + offerId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("form_fields", Map.of("first_name", "Prenume", "last_name", "Nume", "personal_identity_code", "CNP"));
            data.put("deductible_info", String.format(Locale.ROOT, "Franciza: <b>%d%%</b> din valoarea produsului (%.2f Lei)",
                    DEDUCTIBLE_PERCENT, product.price * DEDUCTIBLE_PERCENT / 100));
            data.put("check_info", "Confirm ca datele sunt corecte si ca produsul " + product.name + " imi apartine");
            data.put("personal_identity_code_info", "CNP-ul apare pe polita de asigurare");
            return answer(data);
        });
        server.route("POST", "/mapi/account/services/personal-info", call -> {
            Map<?, ?> body = call.body(Map.class);
            if (blank(body.get("first_name")) || blank(body.get("last_name"))) {
                throw new ShopServer.Failure(400, "First and last name are required");
            }
            if (!validCnp(body.get("personal_identity_code"))) throw new ShopServer.Failure(400, "Invalid personal identity code");
            personalInfo.put(ShopServer.session(call), body);
            return answer(null);
        });
    }

    private static Map<String, Object> answer(Object payload) {
        Map<String, Object> envelope = ShopServer.data(payload);
        envelope.put("code", 200);
        return envelope;
    }

    private static boolean blank(Object value) {
        return value == null || value.toString().isBlank();
    }

    /** 13 digits whose last is the control digit: the weighted sum of the first 12 mod 11, where 10 counts as 1. */
    static boolean validCnp(Object value) {
        if (value == null || !value.toString().matches("\\d{13}")) return false;
        String cnp = value.toString();
        int sum = 0;
        for (int i = 0; i < 12; i++) sum += (cnp.charAt(i) - '0') * (CNP_WEIGHTS.charAt(i) - '0');
        int control = sum % 11 == 10 ? 1 : sum % 11;
        return cnp.charAt(12) - '0' == control;
    }
}
