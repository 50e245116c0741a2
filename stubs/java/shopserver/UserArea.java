/*
 * Stand-in for the shop's account service (part of the ShopServer stand-in): sign-in with email and password or
 * with a social provider's token (linked to an account once the account's password confirms it), registration (with
 * the password rules), the sending of a login confirmation code, each user's profile, saved addresses and companies, the fields of the
 * address and company forms (which also validate what is saved), the customer chat option and the session-started
 * event. Users are keyed by the session token of the call: X-Auth-Token (ShopServer.user), or the legacy X-Tokens.
 * An account with two-factor login answers a right password with code 409 and the ways a code can reach it; the code
 * that it asks for is "sent" to the stand-in's outbox (GET /outbox?to=address), and the login with that code signs in.
 */
package shopserver;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class UserArea {

    /** One field of a form: its key in the body, label, whether it must be filled in and the pattern of a value. */
    record Field(String name, String label, boolean required, String pattern) {
        Map<String, Object> json() {
            return Map.of("name", name, "label", label, "required", required, "pattern", pattern);
        }
    }

    static final class Account {
        final int id;
        final String email;
        final String password;
        String name;
        String phone;
        final List<Map<String, Object>> addresses = new ArrayList<>();
        final List<Map<String, Object>> companies = new ArrayList<>();
        int sessions;
        long lastSessionAt;
        boolean mfa;

        Account(int id, String email, String password, String name, String phone) {
            this.id = id;
            this.email = email;
            this.password = password;
            this.name = name;
            this.phone = phone;
        }

        Map<String, Object> json() {
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("id", id);
            u.put("email", email);
            u.put("name", name);
            u.put("phone", phone);
            u.put("is_logged_in", true);
            return u;
        }
    }

    private static final String PHONE = "07\\d{8}";
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[a-z]{2,}";

    /** A password rule: its name and the pattern that a valid password contains. */
    record Rule(String name, String pattern) {
    }

    private static final List<Rule> PASSWORD_RULES = List.of(
            new Rule("min_length", ".{8,}"),
            new Rule("lowercase", ".*[a-z].*"),
            new Rule("uppercase", ".*[A-Z].*"),
            new Rule("digit", ".*\\d.*"));

    private final Map<String, List<Field>> forms = Map.of(
            "address", List.of(
                    new Field("name", "Contact name", true, ".{3,}"),
                    new Field("phone", "Phone", true, PHONE),
                    new Field("locality", "Locality", true, ""),
                    new Field("street", "Street and number", true, ""),
                    new Field("postal_code", "Postal code", true, "\\d{6}")),
            "company", List.of(
                    new Field("name", "Company name", true, ".{2,}"),
                    new Field("fiscal_code", "Fiscal code", true, "(RO)?\\d{2,10}"),
                    new Field("registration_number", "Trade register number", false, "[JFC]\\d{2}/\\d+/\\d{4}"),
                    new Field("bank", "Bank", false, ""),
                    new Field("iban", "IBAN", false, "RO\\d{2}[A-Z]{4}[0-9A-Z]{16}")));

    /** Accounts per session token. */
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Accounts per social sign-in ("provider:token"). */
    private final Map<String, Account> socialLinks = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(100);
    /** The login code last sent to each customer (by id), and the last message sent to each email or phone. */
    private final Map<Integer, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> outbox = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    UserArea(ShopServer server) {
        Account ana = new Account(1, "ana.popescu@example.ro", "Parola123", "Ana Popescu", "0722000111");
        ana.addresses.add(item(nextId.incrementAndGet(), Map.of("name", "Ana Popescu", "phone", "0722000111",
                "locality", "Bucuresti", "street", "Str. Lipscani 10", "postal_code", "030031")));
        accounts.put("token-ana", ana);
        accounts.put("token-mihai", new Account(2, "mihai.ionescu@example.ro", "Secret456", "Mihai Ionescu", "0733000222"));
        Account ioana = new Account(3, "ioana.marin@example.ro", "Cheie789", "Ioana Marin", "0744000333");
        ioana.mfa = true;
        accounts.put("token-ioana", ioana);

        server.route("POST", "/mapi/account/login", call -> {
            Map<?, ?> body = body(call);
            Account account = signIn(text(body, "email"), text(body, "password"));
            if (account.mfa) {
                String code = text(body, "mfa_code");
                if (code.isEmpty()) {
                    Map<String, Object> answer = legacy(Map.of("success", false, "mfa", Map.of("customer_id", account.id,
                            "methods", List.of(Map.of("type", "email", "display", masked(account.email)),
                                    Map.of("type", "sms", "display", masked(account.phone))))));
                    answer.put("code", 409);
                    return answer;
                }
                if (!code.equals(codes.get(account.id))) throw new ShopServer.Failure(422, "The code is not right");
                codes.remove(account.id);
            }
            giveSession(call, account);
            return legacy(Map.of("success", true));
        });
        server.route("POST", "/mapi/account/login/(\\w+)", call -> {
            Map<?, ?> body = body(call);
            String link = call.groups.group(1) + ":" + text(body, "oauth_token");
            String email = text(body, "confirm_email");
            Account account = email.isEmpty() ? socialLinks.get(link) : signIn(email, text(body, "password"));
            if (account == null) throw new ShopServer.Failure(422, "Tell us the email of your account");
            socialLinks.put(link, account);
            giveSession(call, account);
            return legacy(Map.of("success", true, "email", account.email));
        });
        server.route("POST", "/mapi/account/register/(\\w+)", call -> {
            Map<?, ?> body = body(call);
            Account account = register("", text(body, "confirm_email"), text(body, "password"));
            socialLinks.put(call.groups.group(1) + ":" + text(body, "oauth_token"), account);
            giveSession(call, account);
            return legacy(Map.of("success", true, "email", account.email));
        });
        server.route("POST", "/mapi/account/mfa/code", call -> {
            Map<?, ?> body = body(call);
            int customer = (int) Double.parseDouble(text(body, "customer_id"));
            Account account = accounts.values().stream().filter(a -> a.id == customer).findFirst()
                    .orElseThrow(() -> new ShopServer.Failure(412, "The login to confirm has expired"));
            String code = String.format("%06d", random.nextInt(1_000_000));
            codes.put(customer, code);
            outbox.put("sms".equals(text(body, "type")) ? account.phone : account.email, "Your login code is " + code);
            return legacy(Map.of("success", true, "mfa", Map.of("customer_id", customer, "cooldown", 60)));
        });
        server.route("POST", "/mapi/account/register", call -> {
            Map<?, ?> body = body(call);
            String name = text(body, "name").trim();
            if (name.isEmpty()) throw new ShopServer.Failure(422, "Name is required");
            Account account = register(name, text(body, "email"), text(body, "password"));
            giveSession(call, account);
            return legacy(account.json());
        });
        server.route("GET", "/mapi/account/email/unique", call ->
                legacy(Map.of("is_unique_email", byEmail(String.valueOf(call.query("email"))) == null)));
        server.route("POST", "/mapi/account/password/validate", call -> {
            String password = text(body(call), "password");
            List<Map<String, Object>> validations = new ArrayList<>();
            int score = 0;
            for (Rule rule : PASSWORD_RULES) {
                boolean valid = password.matches(rule.pattern);
                if (valid) score++;
                validations.add(Map.of("name", rule.name, "valid", valid));
            }
            String text = score == PASSWORD_RULES.size() ? "strong" : score >= 2 ? "medium" : "weak";
            return legacy(Map.of("score", score, "score_text", text, "validations", validations));
        });

        server.route("GET", "/outbox", call -> ShopServer.data(outbox.get(String.valueOf(call.query("to")))));
        server.route("GET", "/mapi/account/user", call -> legacy(account(call).json()));
        server.route("PUT", "/mapi/account/user", call -> {
            Account account = account(call);
            Map<?, ?> body = body(call);
            String name = text(body, "name");
            String phone = text(body, "phone");
            if (name.isBlank()) throw new ShopServer.Failure(422, "Name is required");
            if (!phone.matches(PHONE)) throw new ShopServer.Failure(422, "Phone is not valid");
            account.name = name.trim();
            account.phone = phone;
            return ShopServer.data(account.json());
        });
        list(server, "addresses", "address", a -> a.addresses);
        list(server, "companies", "company", a -> a.companies);
        server.route("GET", "/mapi/account/form-fields", call -> {
            List<Field> fields = forms.get(String.valueOf(call.query("type")));
            if (fields == null) throw new ShopServer.Failure(404, "Unknown form " + call.query("type"));
            return ShopServer.data(fields.stream().map(Field::json).toList());
        });
        server.route("GET", "/mapi/chat/option", call -> {
            Account account = accounts.get(ShopServer.session(call));
            Map<String, Object> option = new LinkedHashMap<>();
            option.put("is_enabled", account != null);
            option.put("url", account == null ? "" : "https://shop.example/chat?customer=" + account.id);
            return ShopServer.data(option);
        });
        server.route("GET", "/v2.0/event/session-started", call -> {
            Account account = account(call);
            synchronized (account) {
                account.sessions++;
                account.lastSessionAt = System.currentTimeMillis();
            }
            return ShopServer.data(null);
        });
    }

    interface Items {
        List<Map<String, Object>> of(Account account);
    }

    /** The saved list of a form (addresses or companies): read, add, edit and validate. */
    private void list(ShopServer server, String path, String form, Items items) {
        String base = "/mapi/account/" + path;
        server.route("GET", base, call -> {
            List<Map<String, Object>> list = items.of(account(call));
            synchronized (list) {
                return ShopServer.data(new ArrayList<>(list));
            }
        });
        server.route("POST", base + "/validate", call -> {
            validate(form, body(call));
            return ShopServer.data(Map.of("valid", true));
        });
        server.route("POST", base, call -> {
            List<Map<String, Object>> list = items.of(account(call));
            Map<?, ?> body = body(call);
            validate(form, body);
            int id = nextId.incrementAndGet();
            synchronized (list) {
                list.add(item(id, body));
            }
            return ShopServer.data(Map.of("id", id));
        });
        server.route("PUT", base + "/(\\d+)", call -> {
            List<Map<String, Object>> list = items.of(account(call));
            int id = Integer.parseInt(call.groups.group(1));
            Map<?, ?> body = body(call);
            validate(form, body);
            synchronized (list) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).get("id").equals(id)) {
                        list.set(i, item(id, body));
                        return ShopServer.data(Map.of("id", id));
                    }
                }
            }
            throw new ShopServer.Failure(404, "No saved " + form + " " + id);
        });
    }

    /** Checks every field of the form; all the faults are told in one answer. */
    private void validate(String form, Map<?, ?> body) {
        List<String> faults = new ArrayList<>();
        for (Field field : forms.get(form)) {
            String value = text(body, field.name).trim();
            if (value.isEmpty()) {
                if (field.required) faults.add(field.label + " is required");
            } else if (!field.pattern.isEmpty() && !value.matches(field.pattern)) {
                faults.add(field.label + " is not valid");
            }
        }
        if (!faults.isEmpty()) throw new ShopServer.Failure(422, String.join("; ", faults));
    }

    private Map<String, Object> item(int id, Map<?, ?> body) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        body.forEach((k, v) -> {
            if (!"id".equals(k)) item.put(String.valueOf(k), v);
        });
        return item;
    }

    /** The answer envelope of the legacy API: the payload under "data", and "code" as on its error answers. */
    private static Map<String, Object> legacy(Object payload) {
        Map<String, Object> answer = ShopServer.data(payload);
        answer.put("code", 200);
        return answer;
    }

    private Account signIn(String email, String password) {
        Account account = byEmail(email);
        if (account == null || !account.password.equals(password)) {
            throw new ShopServer.Failure(401, "The email or the password is not right");
        }
        return account;
    }

    /** A new account, if the email is valid and free and the password follows the rules. */
    private Account register(String name, String email, String password) {
        String address = email.trim();
        if (!address.matches(EMAIL)) throw new ShopServer.Failure(422, "Email is not valid");
        if (!PASSWORD_RULES.stream().allMatch(r -> password.matches(r.pattern))) {
            throw new ShopServer.Failure(422, "The password does not follow the rules");
        }
        synchronized (accounts) {
            if (byEmail(address) != null) throw new ShopServer.Failure(409, "An account with this email exists");
            Account account = new Account(nextId.incrementAndGet(), address, password, name, "");
            accounts.put("token-" + account.id, account);
            return account;
        }
    }

    /** An email or phone as the login shows it: the first two and the last two characters before the domain. */
    private static String masked(String contact) {
        int end = contact.contains("@") ? contact.indexOf('@') : contact.length();
        return end <= 4 ? contact : contact.substring(0, 2) + "*".repeat(end - 4) + contact.substring(end - 2);
    }

    private Account byEmail(String email) {
        return accounts.values().stream().filter(a -> a.email.equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    /**
     * Hands the account's session to the app: the new API's X-Auth-Token, and the legacy X-Tokens, which the app
     * reads as base64 JSON with the user's id and key.
     */
    private void giveSession(ShopServer.Call call, Account account) {
        String key = accounts.entrySet().stream().filter(e -> e.getValue() == account)
                .map(Map.Entry::getKey).findFirst().orElseThrow();
        String tokens = ShopServer.GSON.toJson(Map.of("user_id", account.id, "user_key", key));
        call.answerHeader("X-Auth-Token", key);
        call.answerHeader("X-Tokens", Base64.getEncoder().encodeToString(tokens.getBytes(StandardCharsets.UTF_8)));
    }

    private Account account(ShopServer.Call call) {
        Account account = accounts.get(ShopServer.session(call));
        if (account == null) throw new ShopServer.Failure(401, "You are not logged in");
        return account;
    }

    private static Map<?, ?> body(ShopServer.Call call) {
        Map<?, ?> body = call.body(Map.class);
        return body == null ? Map.of() : body;
    }

    private static String text(Map<?, ?> body, String key) {
        Object value = body.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
