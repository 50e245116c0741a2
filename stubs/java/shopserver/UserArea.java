/*
 * Stand-in for the shop's account service (part of the ShopServer stand-in): sign-in with email and password or
 * with a social provider's token (linked to an account once the account's password confirms it), registration (with
 * the password rules, also for a guest who sets a password after ordering), the sending of a login confirmation code
 * and of the link that sets a forgotten password, each user's profile (with avatar and GDPR age status),
 * saved addresses and companies, the fields of the address and company forms (which also validate what is saved), saved
 * payment cards, the wallet (with its identity prompt and budget notice), external apps' authorisation and their Genius trial, the customer
 * chat option and the session-started event, social accounts linked and unlinked, sign-out and the account's deletion. Users are keyed by the session token of the call: X-Auth-Token (ShopServer.user), or the legacy X-Tokens.
 * An account with two-factor login answers a right password with code 409 and the ways a code can reach it; the code
 * that it asks for is "sent" to the stand-in's outbox (GET /outbox?to=address), and the login with that code signs in.
 * A phone is verified, or made the second factor, by a code sent to it in the same way. An account whose second factor
 * is its device (push) has each login approved there: the request's link goes to the outbox under "push:" and the
 * email, the device (signed in as the account) approves or refuses it, and the login sent again with the request's
 * verification id then signs in or is refused.
 */
package shopserver;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
        /** Saved cards, the default one first. */
        final List<Map<String, Object>> cards = new ArrayList<>();
        String nickname;
        String gender;
        String avatar;
        int gdprAgeStatus;
        int sessions;
        long lastSessionAt;
        boolean mfa;
        /** The device that approves the account's logins (the push method), or null. */
        String device;
        boolean phoneVerified;
        /** A Genius member, and whether the account has had its Genius trial. */
        boolean genius;
        boolean hadTrial;
        /** The shop's labels of the customer, such as the one that gives the React Native shopping assistant. */
        List<String> labels = List.of();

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
            u.put("nickname", nickname);
            u.put("gender", gender);
            u.put("avatar", avatar);
            u.put("gdpr_age_status", gdprAgeStatus);
            u.put("is_genius_member", genius);
            u.put("labels", labels);
            u.put("is_logged_in", true);
            return u;
        }
    }

    private static final String PHONE = "07\\d{8}";
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[a-z]{2,}";

    /** A password rule: its name as the registration screen shows it, and the pattern that a valid password contains. */
    record Rule(String name, String pattern) {
    }

    private static final List<Rule> PASSWORD_RULES = List.of(
            new Rule("At least 8 characters", ".{8,}"),
            new Rule("A lowercase letter", ".*[a-z].*"),
            new Rule("An uppercase letter", ".*[A-Z].*"),
            new Rule("A digit", ".*\\d.*"));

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
    /** The sessions signed out, until their account signs in again. */
    private final Set<String> signedOut = ConcurrentHashMap.newKeySet();
    private final AtomicInteger nextId = new AtomicInteger(100);
    /** The login code last sent to each customer (by id), and the last message sent to each email or phone. */
    private final Map<Integer, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> outbox = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** A phone waiting for its code, to be verified or to become the second factor. */
    record PhoneCheck(String phone, String code, boolean mfa) {
    }

    private final Map<Integer, PhoneCheck> phoneChecks = new ConcurrentHashMap<>();
    /** A login waiting for the device's answer: its customer, and the answer (null until the device gives it). */
    static final class Approval {
        final int customer;
        Boolean approved;

        Approval(int customer) {
            this.customer = customer;
        }
    }

    /** The logins waiting for a device, by verification id. */
    private final Map<String, Approval> approvals = new ConcurrentHashMap<>();
    private final AtomicInteger nextApproval = new AtomicInteger(1);
    /** The day each account was last given the Genius savings modal. */
    private final Map<Integer, LocalDate> savingsShown = new ConcurrentHashMap<>();

    UserArea(ShopServer server) {
        server.users = this;
        Account ana = new Account(1, "ana.popescu@example.ro", "Parola123", "Ana Popescu", "0722000111");
        ana.addresses.add(item(nextId.incrementAndGet(), Map.of("name", "Ana Popescu", "phone", "0722000111",
                "locality", "Bucuresti", "street", "Str. Lipscani 10", "postal_code", "030031")));
        accounts.put("token-ana", ana);
        Account mihai = new Account(2, "mihai.ionescu@example.ro", "Secret456", "Mihai Ionescu", "0733000222");
        mihai.labels = List.of("tgt_shopping_agent_react_native");
        accounts.put("token-mihai", mihai);
        Account ioana = new Account(3, "ioana.marin@example.ro", "Cheie789", "Ioana Marin", "0744000333");
        ioana.mfa = true;
        accounts.put("token-ioana", ioana);
        Account radu = new Account(4, "radu.stan@example.ro", "Aprob321", "Radu Stan", "0755000444");
        radu.mfa = true;
        radu.device = "Pixel 8";
        accounts.put("token-radu", radu);

        server.route("POST", "/mapi/account/login", call -> {
            Map<?, ?> body = body(call);
            Account account = signIn(text(body, "email"), text(body, "password"));
            Map<String, Object> waiting = secondFactor(account, text(body, "mfa_code"));
            if (waiting != null) return waiting;
            giveSession(call, account);
            return legacy(Map.of("success", true));
        });
        server.route("POST", "/mapi/account/login/(\\w+)", call -> {
            Map<?, ?> body = body(call);
            String link = call.groups.group(1) + ":" + text(body, "oauth_token");
            String email = text(body, "confirm_email");
            Account account = email.isEmpty() ? socialLinks.get(link) : signIn(email, text(body, "password"));
            if (account == null) throw new ShopServer.Failure(422, "Tell us the email of your account");
            Map<String, Object> waiting = secondFactor(account, text(body, "mfa_code"));
            if (waiting != null) return waiting;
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
        // The link to set a new password goes to the account's email, in the stand-in's outbox.
        server.route("POST", "/mapi/account/password/forgot", call -> {
            Account account = byEmail(text(body(call), "email"));
            if (account == null) throw new ShopServer.Failure(404, "No account uses this email");
            outbox.put(account.email, "Follow the link in this email to set a new password");
            return legacy(Map.of("success", true));
        });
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

        // A guest who sets a password after an order gets an account (the app sends no email, so it has none); its
        // session is handed to the app.
        server.route("POST", "/mapi/account/guest/password", call -> {
            Map<?, ?> body = body(call);
            String password = text(body, "password");
            if (!PASSWORD_RULES.stream().allMatch(r -> password.matches(r.pattern))) {
                return contextual("password", "The password does not follow the rules");
            }
            if (!password.equals(text(body, "password_confirmation"))) {
                return contextual("password_confirmation", "The passwords are not the same");
            }
            if (accounts.containsKey(ShopServer.session(call))) throw new ShopServer.Failure(409, "You already have an account");
            Account account = new Account(nextId.incrementAndGet(), "", password, "", "");
            accounts.put("token-" + account.id, account);
            giveSession(call, account);
            return legacy(Map.of("success", true));
        });
        server.route("GET", "/mapi/account/mfa", call -> status(account(call).mfa, account(call).phone));
        server.route("GET", "/mapi/account/phone", call -> status(account(call).phoneVerified, account(call).phone));
        for (boolean mfa : new boolean[]{false, true}) {
            String path = mfa ? "/mapi/account/mfa/phone" : "/mapi/account/phone";
            server.route("POST", path, call -> {
                Account account = account(call);
                String phone = text(body(call), "phone").trim();
                if (!phone.matches(PHONE)) throw new ShopServer.Failure(422, "Phone is not valid");
                String code = String.format("%06d", random.nextInt(1_000_000));
                phoneChecks.put(account.id, new PhoneCheck(phone, code, mfa));
                outbox.put(phone, "Your confirmation code is " + code);
                return legacy(Map.of("phone", phone));
            });
            server.route("POST", path + "/validate", call -> {
                Account account = account(call);
                PhoneCheck check = phoneChecks.get(account.id);
                if (check == null || check.mfa != mfa || !check.code.equals(text(body(call), "code"))) {
                    throw new ShopServer.Failure(422, "The code is not right");
                }
                phoneChecks.remove(account.id);
                account.phone = check.phone;
                if (mfa) account.mfa = true;
                else account.phoneVerified = true;
                return legacy(Map.of("success", true));
            });
        }
        // the account's device answers a login waiting for it
        server.route("POST", "/mapi/account/mfa/push/(\\d+)", call -> {
            Approval approval = approvals.get(call.groups.group(1));
            if (approval == null || approval.customer != account(call).id) throw new ShopServer.Failure(404, "No sign-in waits for this device");
            approval.approved = Boolean.TRUE.equals(body(call).get("approve"));
            return legacy(Map.of("success", true));
        });
        server.route("DELETE", "/mapi/account/mfa/phone", call -> {
            account(call).mfa = false;
            return legacy(Map.of("success", true));
        });
        server.route("GET", "/outbox", call -> ShopServer.data(outbox.get(String.valueOf(call.query("to")))));
        server.route("GET", "/mapi/account/user", call -> {
            // The page of the user's orders, on the web host.
            Account account = account(call);
            Map<String, Object> user = account.json();
            user.put("order_history", Map.of("orders_list", server.url("m") + "history/shopping"));
            user.put("linked_accounts", socialLinks.entrySet().stream().filter(e -> e.getValue() == account)
                    .map(e -> e.getKey().split(":")[0]).distinct().toList());
            return legacy(user);
        });
        // A social account signs in to the caller's account once linked (with the provider's token), and no more once unlinked.
        server.route("POST", "/mapi/account/social/(\\w+)", call -> {
            String token = text(body(call), "oauth_token");
            if (token.isEmpty()) throw new ShopServer.Failure(422, "Sign in with the social account first");
            socialLinks.put(call.groups.group(1) + ":" + token, account(call));
            return legacy(Map.of("success", true));
        });
        server.route("DELETE", "/mapi/account/social/(\\w+)", call -> {
            Account account = account(call);
            socialLinks.entrySet().removeIf(e -> e.getValue() == account && e.getKey().startsWith(call.groups.group(1) + ":"));
            return legacy(Map.of("success", true));
        });
        // Sign-out ends the session (its token speaks for the account no more until it signs in again); deleting the
        // account also forgets it. Either hands the app a guest's tokens.
        server.route("POST", "/mapi/account/logout", call -> {
            account(call);
            return signOut(call);
        });
        server.route("DELETE", "/mapi/account/user", call -> {
            Account account = account(call);
            accounts.values().remove(account);
            socialLinks.values().removeIf(a -> a == account);
            return signOut(call);
        });
        server.route("PUT", "/mapi/account/user", call -> {
            Account account = account(call);
            Map<?, ?> body = body(call);
            // Only the fields that the call sends change; an age status alone is the GDPR answer.
            if (body.containsKey("name") && text(body, "name").isBlank()) throw new ShopServer.Failure(422, "Name is required");
            if (body.containsKey("phone") && !text(body, "phone").matches(PHONE)) throw new ShopServer.Failure(422, "Phone is not valid");
            if (body.containsKey("name")) account.name = text(body, "name").trim();
            if (body.containsKey("phone")) account.phone = text(body, "phone");
            if (body.containsKey("nickname")) account.nickname = text(body, "nickname");
            if (body.containsKey("gender")) account.gender = text(body, "gender");
            // Status 0 tells nothing (the profile form sends it when it has no answer).
            int ageStatus = body.containsKey("gdpr_age_status") ? (int) Double.parseDouble(text(body, "gdpr_age_status")) : 0;
            if (ageStatus != 0) account.gdprAgeStatus = ageStatus;
            return ShopServer.data(account.json());
        });
        server.route("PUT", "/mapi/account/user/avatar", call -> {
            Account account = account(call);
            Map<?, ?> body = body(call);
            String name = text(body, "avatar_name");
            if (!name.matches("[\\w.-]+\\.(png|jpe?g)") || text(body, "avatar_content").isEmpty()) {
                throw new ShopServer.Failure(422, "The picture is not valid");
            }
            account.avatar = "https://shop.example/avatars/" + account.id + "/" + name;
            return ShopServer.data(account.json());
        });
        authorize(server);
        server.route("GET", "/mapi/account/emag-pay", call -> legacy(wallet(account(call))));
        cards(server);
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
        server.route("GET", base + "/all", call -> {
            List<Map<String, Object>> list = items.of(account(call));
            synchronized (list) {
                return ShopServer.data(new ArrayList<>(list));
            }
        });
        server.route("DELETE", base + "/(\\d+)", call -> {
            List<Map<String, Object>> list = items.of(account(call));
            int id = Integer.parseInt(call.groups.group(1));
            synchronized (list) {
                if (!list.removeIf(item -> item.get("id").equals(id))) throw new ShopServer.Failure(404, "No saved " + form + " " + id);
            }
            return ShopServer.data(null);
        });
    }

    /**
     * The saved cards: the card that paid an order is saved on request, once; the first saved card is the default
     * until another is made so; a card pays in installments when the cart is worth at least 500.
     */
    private void cards(ShopServer server) {
        String base = "/mapi/account/cards";
        server.route("GET", base, call -> {
            List<Map<String, Object>> cards = account(call).cards;
            synchronized (cards) {
                return ShopServer.data(new ArrayList<>(cards));
            }
        });
        // Cards that pay once are made by a checkout that does not save its card; none is kept here.
        server.route("GET", base + "/one-time-token", call -> ShopServer.data(List.of()));
        server.route("POST", base, call -> {
            List<Map<String, Object>> cards = account(call).cards;
            String order = text(body(call), "order_id").trim();
            if (!order.matches("\\d+")) throw new ShopServer.Failure(422, "The order is not valid");
            synchronized (cards) {
                for (Map<String, Object> card : cards) {
                    if (order.equals(card.get("order_id"))) return savedCard(card.get("id").toString());
                }
                int id = nextId.incrementAndGet();
                Map<String, Object> card = new LinkedHashMap<>();
                card.put("id", id);
                card.put("order_id", order);
                card.put("card_name", "Card " + (cards.size() + 1));
                card.put("card_type", "visa");
                // the shop sends a card's last digits and its expiry (here the end of the month a year on)
                card.put("card_number_mask", String.format("%04d", Integer.parseInt(order.substring(Math.max(0, order.length() - 4)))));
                LocalDate expiry = LocalDate.now().plusYears(1);
                card.put("token_expire_date", expiry.withDayOfMonth(expiry.lengthOfMonth()).toString());
                card.put("is_default", cards.isEmpty());
                cards.add(card);
                return savedCard(String.valueOf(id));
            }
        });
        server.route("PUT", base + "/(\\d+)", call -> {
            List<Map<String, Object>> cards = account(call).cards;
            boolean makeDefault = Boolean.parseBoolean(text(body(call), "is_default"));
            synchronized (cards) {
                Map<String, Object> card = card(cards, call.groups.group(1));
                if (makeDefault) {
                    cards.forEach(c -> c.put("is_default", c == card));
                    cards.remove(card);
                    cards.add(0, card);
                }
            }
            return ShopServer.data(Map.of("success", true));
        });
        server.route("DELETE", base + "/(\\d+)", call -> {
            List<Map<String, Object>> cards = account(call).cards;
            synchronized (cards) {
                Map<String, Object> card = card(cards, call.groups.group(1));
                cards.remove(card);
                if (Boolean.TRUE.equals(card.get("is_default")) && !cards.isEmpty()) cards.get(0).put("is_default", true);
            }
            return ShopServer.data(Map.of("success", true));
        });
        server.route("GET", base + "/(\\d+)/installments", call -> {
            List<Map<String, Object>> cards = account(call).cards;
            synchronized (cards) {
                card(cards, call.groups.group(1));
            }
            double total = Double.parseDouble(String.valueOf(call.query("cart_value")));
            List<Map<String, Object>> installments = new ArrayList<>();
            if (total >= CartArea.INSTALLMENTS_FROM) {
                for (int count : new int[]{3, 6, 12}) {
                    installments.add(Map.of("count", count, "value", Math.round(total / count * 100) / 100.0));
                }
            }
            return ShopServer.data(Map.of("has_installments", !installments.isEmpty(), "installments", installments));
        });
    }

    /**
     * The apps that may ask for access to an account, with the scopes each may ask for; the scopes in CONSENT are
     * given only on the path where the user consents explicitly.
     */
    private static final Map<String, List<String>> APPS = Map.of(
            "partner-app", List.of("profile", "email", "orders"),
            "quiz-app", List.of("profile"));
    private static final List<String> CONSENT = List.of("orders");

    /** The authorisation of an external app, and the Genius trial that it may offer. */
    private void authorize(ShopServer server) {
        server.route("GET", "/mapi/(authorize|authorize-consent)", call -> {
            Account account = account(call);
            List<String> allowed = app(call);
            boolean consent = "authorize-consent".equals(call.groups.group(1));
            List<String> granted = new ArrayList<>();
            for (String kind : new String[]{"scopes", "optional_scopes"}) {
                for (int i = 0; call.query(kind + "[" + i + "]") != null; i++) {
                    String scope = call.query(kind + "[" + i + "]");
                    boolean may = allowed.contains(scope) && (consent || !CONSENT.contains(scope));
                    if (may) granted.add(scope);
                    else if ("scopes".equals(kind)) throw new ShopServer.Failure(403, "The app may not ask for " + scope);
                }
            }
            if (granted.isEmpty()) throw new ShopServer.Failure(422, "No scope is asked for");
            String code = Long.toHexString(random.nextLong());
            return legacy(Map.of("authorization_code", code, "customer_id", account.id, "scopes", granted));
        });
        server.route("GET", "/mapi/authorize/genius-trial", call -> {
            Account account = account(call);
            app(call);
            return legacy(Map.of("is_eligible", !account.genius && !account.hadTrial, "trial_days", 30));
        });
        server.route("POST", "/mapi/authorize/genius-trial", call -> {
            Account account = account(call);
            app(call);
            if (Boolean.parseBoolean(text(body(call), "try_genius"))) {
                synchronized (account) {
                    if (account.genius || account.hadTrial) throw new ShopServer.Failure(409, "The Genius trial was already taken");
                    account.genius = true;
                    account.hadTrial = true;
                }
            }
            return legacy(Map.of("success", true));
        });
        // the Genius trial offered after an order, to be paid later by one of the account's saved cards
        server.route("POST", "/mapi/genius/trial", call -> {
            Account account = account(call);
            synchronized (account.cards) {
                card(account.cards, text(body(call), "token_id"));
            }
            synchronized (account) {
                if (account.genius || account.hadTrial) throw new ShopServer.Failure(409, "The Genius trial was already taken");
                account.genius = true;
                account.hadTrial = true;
            }
            return legacy(Map.of("trial_days", 30));
        });
        // the Genius savings modal: what Genius would give an account that is no member, at most once a day
        server.route("GET", "/mapi/genius/savings", call -> {
            Account account = account(call);
            if (account.genius || LocalDate.now().equals(savingsShown.put(account.id, LocalDate.now()))) return legacy(null);
            return legacy(Map.of("has_savings", false, "display_texts", Map.of("title", "Genius",
                    "headline", account.name + ", with Genius you would pay less",
                    "body_list", List.of("Free delivery on Genius products", "Exclusive prices", "Faster delivery"))));
        });
    }

    private static List<String> app(ShopServer.Call call) {
        List<String> scopes = APPS.get(String.valueOf(call.query("app_id")));
        if (scopes == null) throw new ShopServer.Failure(404, "Unknown app " + call.query("app_id"));
        return scopes;
    }

    private static Map<String, Object> card(List<Map<String, Object>> cards, String id) {
        return cards.stream().filter(c -> c.get("id").toString().equals(id)).findFirst()
                .orElseThrow(() -> new ShopServer.Failure(404, "No saved card " + id));
    }

    /**
     * The wallet: buy now, pay later and the slices are offered to an account with a saved card; until the account's
     * phone is verified, the wallet asks the user to confirm who they are.
     */
    private static Map<String, Object> wallet(Account account) {
        boolean card;
        synchronized (account.cards) {
            card = !account.cards.isEmpty();
        }
        Map<String, Object> wallet = new LinkedHashMap<>();
        wallet.put("id", (long) account.id);
        wallet.put("name", account.name);
        wallet.put("show", true);
        wallet.put("has_saved_card", card);
        wallet.put("is_bnpl2_eligible", card);
        wallet.put("is_slice_eligible", card);
        wallet.put("budget_layout", Map.of("budget_description", "Pay later for your orders from the wallet",
                "button_text", "See the wallet", "url", "https://www.shop.example/wallet"));
        if (!account.phoneVerified) {
            wallet.put("wallet_kyc_widget", Map.of(
                    "kyc_widget", Map.of("title", "Confirm your identity", "description", "Verify your phone to pay from the wallet",
                            "button_text", "Verify", "is_bold_theme", true),
                    "kyc_dialog", Map.of("title", "Why we ask", "button_text", "Verify now",
                            "benefit", List.of(Map.of("text", "Pay later"), Map.of("text", "Pay in slices")))));
        }
        return wallet;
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

    /** A refusal that names the form field it is about, as the legacy API's contextual notifications do. */
    private static Map<String, Object> contextual(String field, String message) {
        Map<String, Object> answer = legacy(null);
        answer.put("code", 422);
        answer.put("notifications", Map.of("error", List.of(Map.of("type", "contextual", "key", field, "message", message))));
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

    /**
     * For an account with two-factor login: the answer with code 409 and the ways a code can reach it while no code
     * comes, a refusal of a code other than the one last sent; null once the code is right or the account has none. An
     * account with a device has its logins approved there instead (approval).
     */
    private Map<String, Object> secondFactor(Account account, String code) {
        if (!account.mfa) return null;
        if (account.device != null) return approval(account, code);
        if (code.isEmpty()) {
            Map<String, Object> answer = legacy(Map.of("success", false, "mfa", Map.of("customer_id", account.id,
                    "methods", List.of(Map.of("type", "email", "display", masked(account.email)),
                            Map.of("type", "sms", "display", masked(account.phone))))));
            answer.put("code", 409);
            return answer;
        }
        if (!code.equals(codes.get(account.id))) throw new ShopServer.Failure(422, "The code is not right");
        codes.remove(account.id);
        return null;
    }

    /**
     * For an account whose device approves its logins: with no verification id, a new request to the device and the
     * answer with code 409 that names it; with one, the same answer while the device has not answered, a refusal
     * once it refused, null once it approved.
     */
    private Map<String, Object> approval(Account account, String id) {
        if (id.isEmpty()) {
            id = String.valueOf(nextApproval.getAndIncrement());
            approvals.put(id, new Approval(account.id));
            outbox.put("push:" + account.email, "Approve the sign-in: https://www.shop.example/mfa-push/id/" + id);
        }
        Approval approval = approvals.get(id);
        if (approval == null || approval.customer != account.id) throw new ShopServer.Failure(422, "The sign-in request has expired");
        if (approval.approved == null) {
            Map<String, Object> waiting = legacy(Map.of("success", false, "mfa", Map.of("customer_id", account.id,
                    "methods", List.of(Map.of("type", "push", "display", account.device, "verification_code_id", Integer.parseInt(id))))));
            waiting.put("code", 409);
            return waiting;
        }
        approvals.remove(id);
        if (!approval.approved) throw new ShopServer.Failure(422, "The sign-in was refused on your device");
        return null;
    }

    private static Map<String, Object> status(boolean active, String phone) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("is_active", active);
        status.put("phone", phone);
        return legacy(status);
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
        signedOut.remove(key);
        call.answerHeader("X-Auth-Token", key);
        call.answerHeader("X-Tokens", Base64.getEncoder().encodeToString(tokens.getBytes(StandardCharsets.UTF_8)));
    }

    /** The saved card's token, with the "code" that the legacy API's answers carry. */
    private static Map<String, Object> savedCard(String token) {
        Map<String, Object> answer = ShopServer.data(Map.of("token_id", token));
        answer.put("code", 200);
        return answer;
    }

    /** The name a session's account goes by, or the session itself for no account. */
    /**
     * What the answer to an order tells of the account that placed it: its phone once a code has verified it, and the
     * Genius offer to an account that is no member, the trial (paid later by the saved card that paid) to one that never
     * had it, otherwise the plain upsell. Nothing for a guest.
     */
    Map<String, Object> afterOrder(String session, Object cardId) {
        Map<String, Object> extras = new LinkedHashMap<>();
        Account account = accounts.get(session);
        if (account == null) return extras;
        if (account.phoneVerified || account.mfa) extras.put("verified_phone", account.phone);
        if (!account.genius) {
            boolean saved;
            synchronized (account.cards) {
                saved = account.cards.stream().anyMatch(c -> c.get("id").toString().equals(String.valueOf(cardId)));
            }
            extras.put("genius_thank_you_upsell", saved && !account.hadTrial
                    ? Map.of("type", "free_trial", "card_details", Map.of("id", Integer.parseInt(cardId.toString())))
                    : Map.of("type", "default"));
        }
        return extras;
    }

    String name(String session) {
        Account account = accounts.get(session);
        return account == null ? session : account.name;
    }

    private Map<String, Object> signOut(ShopServer.Call call) {
        signedOut.add(ShopServer.session(call));
        call.answerHeader("X-Auth-Token", "");
        call.answerHeader("X-Tokens", Base64.getEncoder().encodeToString("{\"user_id\":0}".getBytes(StandardCharsets.UTF_8)));
        return legacy(Map.of("success", true));
    }

    private Account account(ShopServer.Call call) {
        String session = ShopServer.session(call);
        Account account = signedOut.contains(session) ? null : accounts.get(session);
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
