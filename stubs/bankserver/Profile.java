/*
 * Stand-in for the bank's back end, which cannot be had here: the user and the app around them.
 * Profile and its edits, profile settings, channel access (login/payment block), GDPR consents,
 * card settings, PSD2 consents and payment requests, service agreements, action recipes,
 * one-time tokens, statements and documents to sign, and the portal model and app status the SDK
 * reads before sign-in.
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import static bankserver.BankServer.*;

final class Profile {

    private Profile() {
    }

    static final String ME = "/api/user-profile-presentation-service/client-api/v1/users/me";
    static final String UPP = "/api/user-profile-presentation-service/client-api";
    static final String CONSENT = "/api/consent-presentation-service/client-api";
    static final String CS = "/api/cloud-signing-service/client-api/v1";
    static final String ST = "/api/account-statement/client-api/v2/account/statements";

    static void register(BankServer srv) {
        srv.on("GET", "/api/user-manager/client-api/v2/users/me/profile", c -> {
            JsonObject p = pubObj(child(c.st, "profile"));
            p.add("phoneAddress", arr(p, "phoneAddresses").deepCopy());
            p.add("postalAddress", arr(p, "postalAddresses").deepCopy());
            return p;
        });
        srv.on("GET", ME + "/profile-setting", c -> obj("settings", settings(c)));
        srv.on("GET", ME + "/profile-setting/{id}", c -> {
            String v = s(child(c.st, "settings"), c.p(1));
            return v == null ? notFound("Setting " + c.p(1)) : obj("setting", obj("key", c.p(1), "name", c.p(1), "value", v));
        });
        srv.on("PUT", ME + "/profile-setting", Profile::putSettings);
        for (String kind : new String[]{"electronic-addresses", "phone-addresses", "postal-addresses"}) {
            srv.on("POST", ME + "/profile-data/" + kind + "/{id}", c -> editProfile(c, kind));
        }
        srv.on("POST", "/api/otp-generic-service/client-api/v1/otp/submit", Profile::submitGenericOtp);

        srv.on("GET", UPP + "/v1/users/me/authorization-data", Profile::channels);
        srv.on("GET", UPP + "/v2/users/me/profile-data", Profile::profileData);
        srv.on("GET", UPP + "/v2/users/me/profile-data/banker", c -> pub(child(c.st, "banker")));
        // Skipping the consent prompt: the skip is remembered, the consents stay as they are.
        srv.on("POST", ME + "/gdpr-consents/skip", c -> {
            child(c.st, "gdpr").addProperty("skippedOn", nowIso());
            return null;
        });
        srv.on("POST", UPP + "/v1/users/me/{channel}/{action}", Profile::changeChannel);
        srv.on("POST", ME + "/credit-card-installment-repayment", c -> {
            JsonObject t = c.get("transactions", "id", s(c.body(), "transactionId"));
            JsonObject card = t == null ? null : c.srv.product(s(t, "arrangementId"));
            if (card == null || !"CreditCards".equals(s(card, "productKind")) || bool(t, "additions.installmentRepayment")) {
                return badRequest("Only a credit card transaction not yet split can be repaid in instalments");
            }
            child(t, "additions").addProperty("installmentRepayment", "true");
            return obj("transactionId", s(t, "id"), "status", "ACCEPTED");
        });

        srv.on("GET", ME + "/gdpr-consents", c -> pub(child(c.st, "gdpr")));
        srv.on("POST", ME + "/gdpr-consents", Profile::updateGdpr);
        srv.on("GET", ME + "/credit-card-settings", c -> card(c.srv, c.q("arrangementId")) == null
                ? notFound("Card " + c.q("arrangementId")) : pub(cardSettings(c.srv, c.q("arrangementId"))));
        srv.on("POST", ME + "/credit-card-settings", Profile::updateCardSettings);

        srv.on("GET", CONSENT + "/v2/consents", c -> {
            JsonArray out = new JsonArray();
            c.list("consents").forEach(x -> out.add(consent(c.srv, x.getAsJsonObject())));
            c.header("apiLoginStatus", s(channel(c.st, "api"), "loginStatus"));
            return out;
        });
        srv.on("GET", CONSENT + "/v2/consents/{id}", c -> {
            JsonObject x = c.get("consents", "id", c.p(1));
            return x == null ? notFound("Consent " + c.p(1)) : consent(c.srv, x);
        });
        srv.on("POST", CONSENT + "/v2/consents", Profile::approveConsent);
        srv.on("POST", CONSENT + "/v2/consents/{id}/revoke", c -> {
            JsonObject x = c.get("consents", "id", c.p(1));
            if (x == null || !"ACTIVE".equals(s(consent(c.srv, x), "status"))) {
                return x == null ? notFound("Consent " + c.p(1)) : badRequest("The consent is " + s(x, "status"));
            }
            x.addProperty("status", "REVOKED");
            return consent(c.srv, x);
        });
        srv.on("GET", CONSENT + "/v2/consent-requests/{id}", c -> {
            JsonObject x = c.get("consentRequests", "id", c.p(1));
            return x == null ? notFound("Consent request " + c.p(1)) : consent(c.srv, x);
        });
        srv.on("POST", CONSENT + "/v2/consent-requests/{id}/reject", c -> reject(c, "consentRequests"));
        srv.on("GET", CONSENT + "/v2/payment-requests/{id}", c -> {
            JsonObject x = c.get("paymentRequests", "id", c.p(1));
            return x == null ? notFound("Payment request " + c.p(1)) : paymentRequest(c.srv, x);
        });
        srv.on("POST", CONSENT + "/v2/payment-requests/{id}/reject", c -> reject(c, "paymentRequests"));
        srv.on("POST", CONSENT + "/v1/payment-requests-ext/{id}/validate", c -> paymentRequestOrder(c, false));
        srv.on("POST", CONSENT + "/v1/payment-requests-ext/{id}/confirm-payment", c -> paymentRequestOrder(c, true));

        String ag = "/api/access-control/client-api/v2/accessgroups/usercontext";
        srv.on("GET", ag + "/serviceagreements", c -> page(c, toList(c.list("serviceAgreements")), 99999));
        srv.on("POST", ag, c -> {
            String id = s(c.body(), "serviceAgreementId");
            if (c.get("serviceAgreements", "id", id) == null) {
                return badRequest("Unknown service agreement " + id);
            }
            c.st.addProperty("selectedServiceAgreement", id);
            return null;
        });

        String rc = "/api/action-service/client-api/v2/action-recipes";
        srv.on("GET", rc, c -> {
            List<JsonElement> all = toList(c.list("recipes"));
            JsonArray out = new JsonArray();
            all.subList(0, Math.min(all.size(), c.qi("limit", 100))).forEach(r -> out.add(pub(r)));
            return obj("actionRecipes", out);
        });
        // The balance-alert settings (ProductSummarySetting): each account with the recipes set on it.
        srv.on("GET", "/api/arrangement-manager/client-api/v2/productsummary-ext/settings", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement p : c.srv.products()) {
                if (!String.valueOf(s(p, "productKind")).matches("CurrentAccounts|SavingsAccounts")) {
                    continue;
                }
                JsonArray onIt = new JsonArray();
                c.list("recipes").forEach(r -> {
                    if (String.valueOf(s(p, "id")).equals(s(r, "arrangementId"))) {
                        onIt.add(pub(r));
                    }
                });
                out.add(obj("arrangementId", s(p, "id"), "externalArrangementId", s(p, "externalArrangementId"), "arrangementName", s(p, "name"),
                        "productKindName", s(p, "productKindName"), "iban", s(p, "IBAN"), "type", s(p, "productKind"), "actionRecipes", onIt));
            }
            return out;
        });
        srv.on("POST", rc, c -> saveRecipe(c, null, c.body()));
        // The batch update (RecipesClient.updateAllRecipes): every recipe of the body, each saved as PUT /{id} would.
        srv.on("PUT", rc + "/batch", c -> {
            int n = 0;
            for (JsonElement r : arr(c.body(), "actionRecipes")) {
                Object res = saveRecipe(c, s(r, "id"), r.getAsJsonObject());
                if (!(res instanceof JsonObject) || s((JsonObject) res, "id") == null) {
                    return res;
                }
                n++;
            }
            return obj("updated", n);
        });
        srv.on("PUT", rc + "/{id}", c -> saveRecipe(c, c.p(1), c.body()));
        srv.on("DELETE", rc + "/{id}", c -> remove(c.list("recipes"), "id", c.p(1))
                ? obj("id", c.p(1), "additions", obj("scaRequired", "false", "eigUserId", c.user)) : notFound("Recipe " + c.p(1)));

        srv.on("POST", "/api/onetime-token-service/client-api/v1/generate", c -> {
            String app = s(c.body(), "applicationId");
            if (app == null || app.trim().isEmpty()) {
                return badRequest("applicationId is required");
            }
            String token = String.format("%08d", RANDOM.nextInt(100_000_000));
            c.list("oneTimeTokens").add(obj("token", token, "applicationId", app, "user", c.user, "expires", OffsetDateTime.now().plusMinutes(5).toString()));
            return obj("token", token);
        });

        srv.on("GET", ST, Profile::statements);
        srv.on("GET", ST + "/ext/download/{uid}", Profile::downloadStatement);
        srv.on("GET", CS + "/documents", c -> {
            JsonArray out = new JsonArray();
            c.list("approvalDocuments").forEach(d -> {
                if (decOr0(d, "archivedByUser").intValue() == 0) {
                    out.add(pub(d));
                }
            });
            return obj("statements", out);
        });
        srv.on("GET", CS + "/document/generate/transaction-confirmation/{id}", c -> {
            JsonObject t = c.get("transactions", "id", c.p(1));
            JsonObject p = t == null ? null : c.srv.product(s(t, "arrangementId"));
            return t == null ? notFound("Transaction " + c.p(1)) : pdf("Transaction confirmation " + s(t, "id"),
                    "Account: " + (p == null ? "" : s(p, "IBAN")), "Booking date: " + s(t, "bookingDate"), "Amount: "
                            + ("DBIT".equals(s(t, "creditDebitIndicator")) ? "-" : "") + s(t, "transactionAmountCurrency.amount") + " " + s(t, "transactionAmountCurrency.currencyCode"),
                    "Counterparty: " + s(t, "counterPartyName") + " " + s(t, "counterPartyAccountNumber"), "Description: " + s(t, "description"));
        });
        srv.on("GET", CS + "/document/{id}", c -> {
            JsonObject d = c.get("approvalDocuments", "documentId", c.p(1));
            if (d == null) {
                return notFound("Document " + c.p(1));
            }
            byte[] pdf = Pdf.make(String.valueOf(s(d, "documentType")), "Document " + s(d, "documentId"), "Customer: " + s(d, "customerName") + " "
                    + s(d, "customerSurname"), "Account: " + s(d, "iban"), "Valid until: " + s(d, "documentEndDate"),
                    "Status: " + (s(d, "_status") == null ? "WAITING_FOR_SIGNATURE" : s(d, "_status")));
            return obj("documentId", s(d, "documentId"), "documentName", s(d, "documentType") + "-" + s(d, "documentId") + ".pdf",
                    "documentContentType", "application/pdf", "documentContent", Base64.getEncoder().encodeToString(pdf),
                    "documentEndDate", c.q("documentEndDate") == null ? s(d, "documentEndDate") : c.q("documentEndDate"));
        });
        srv.on("POST", CS + "/document/sign", c -> {
            JsonObject d = c.get("approvalDocuments", "documentId", s(c.body(), "documentId"));
            if (d == null || !bool(c.st, "cloudSigning.certificateExists") || date(s(d, "documentEndDate")) != null && date(s(d, "documentEndDate")).isBefore(today())) {
                return d == null ? notFound("Document " + s(c.body(), "documentId")) : badRequest("No signing certificate, or the document has expired");
            }
            merge(d, obj("_status", "SIGNED", "_signedAt", nowIso()));
            return obj("documentId", s(d, "documentId"), "status", "SIGNED");
        });
        srv.on("POST", CS + "/document/archive", c -> {
            JsonObject d = c.get("approvalDocuments", "documentId", s(c.body(), "documentId"));
            if (d == null) {
                return notFound("Document " + s(c.body(), "documentId"));
            }
            d.addProperty("archivedByUser", 1);
            return obj("documentId", s(d, "documentId"), "action", s(c.body(), "action"));
        });
        srv.on("GET", CS + "/checkCertificateExistance", c -> obj("certificateExistanceFlag", bool(c.st, "cloudSigning.certificateExists")));
    }

    /** Matched last: the portal model and the app status, both read before sign-in. */
    static void registerFallbacks(BankServer srv) {
        srv.open("GET", "/api/{service}/v1/experiences/{exp}/status", c -> {
            String min = s(c.st, "bank.minimumAppVersion");
            boolean old = min != null && c.q("version") != null && compareVersions(c.q("version"), min) < 0;
            return obj("status", old ? "OBSOLETE" : "OK", "experience", c.p(2), "platform", c.q("platform"));
        });
        // Firebase Remote Config's fetch: the bank's minimum app version, as a version code (major, minor and
        // patch as two digits each: 1.2.3 is 10203), and the apps the bank forbids beside its app, each under the
        // key the app reads.
        srv.open("POST", "/v1/projects/{project}/namespaces/firebase:fetch", c -> {
            String min = s(c.st, "bank.minimumAppVersion");
            JsonObject entries = new JsonObject();
            if (at(c.st, "bank.forbiddenApps") != null) {
                entries.addProperty("android_black_list", GSON.toJson(at(c.st, "bank.forbiddenApps")));
            }
            if (min != null) {
                String[] part = (min + ".0.0").split("\\.");
                entries.addProperty("android_version_update", GSON.toJson(obj("minimum_version", num(part[0]) * 10000 + num(part[1]) * 100 + num(part[2]))));
            }
            // The real Remote Config fetch returns the parameters published for the Firebase
            // project named in the path. This stub ignores the project, the namespace and the
            // request body, and builds its entries only from the bank state held here:
            // forbiddenApps and minimumAppVersion. It reports NO_TEMPLATE when neither value is
            // set, and UPDATE otherwise, on every call.
            return obj("entries", entries, "state", entries.size() == 0 ? "NO_TEMPLATE" : "UPDATE");
        });
        srv.open("GET", "/portals/{exp}/mobile/model", c -> model());
        srv.open("GET", "/api/{portal}/{experience}", c -> model());
    }

    static List<JsonElement> toList(JsonArray a) {
        List<JsonElement> out = new ArrayList<>();
        a.forEach(out::add);
        return out;
    }

    // ------------------------------------------------------------------ profile

    /** The user's primary (else first) postal address in the payments' PostalAddress shape. */
    static JsonObject postalAddress(BankServer srv) {
        JsonObject a = null;
        for (JsonElement e : arr(child(srv.st, "profile"), "postalAddresses")) {
            a = a == null || bool(e, "primary") ? e.getAsJsonObject() : a;
        }
        return a == null ? null : obj("addressLine1", s(a, "streetName") + (s(a, "buildingNumber") == null ? "" : " " + s(a, "buildingNumber")),
                "addressLine2", s(a, "postalCode") + " " + s(a, "townName"), "country", s(a, "country"));
    }

    static JsonArray settings(Ctx c) {
        JsonArray out = new JsonArray();
        child(c.st, "settings").entrySet().forEach(e -> out.add(obj("key", e.getKey(), "name", e.getKey(), "value", e.getValue().getAsString())));
        return out;
    }

    private static Object putSettings(Ctx c) {
        JsonArray items = arr(c.body(), "settings");
        List<String[]> kv = new ArrayList<>();
        for (JsonElement e : items) {
            String key = s(e, "key") != null ? s(e, "key") : s(e, "name") != null ? s(e, "name") : s(e, "id");
            JsonObject rule = c.get("settingValues", "key", key);
            if (key == null || s(e, "value") == null || rule != null && !arr(rule, "values").contains(el(s(e, "value")))) {
                return badRequest("Setting " + key + " cannot take the value " + s(e, "value"));
            }
            kv.add(new String[]{key, s(e, "value")});
        }
        if (kv.isEmpty()) {
            return badRequest("settings are required");
        }
        kv.forEach(x -> child(c.st, "settings").addProperty(x[0], x[1]));
        return obj("settings", settings(c));
    }

    /** Validates an address change; applies it now, or after the OTP when bank.scaProfileEdits is set. */
    private static Object editProfile(Ctx c, String kind) {
        JsonObject b = c.body();
        String list = kind.equals("electronic-addresses") ? "electronicAddresses" : kind.equals("phone-addresses") ? "phoneAddresses" : "postalAddresses";
        String email = s(b, "address") != null ? s(b, "address") : s(b, "electronicAddress");
        String number = s(b, "number") != null ? s(b, "number") : s(b, "phoneNumber");
        if (list.startsWith("electronic") && (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}"))) {
            return badRequest("Invalid e-mail address " + email);
        } else if (list.startsWith("phone") && (number == null || !number.replace(" ", "").matches("\\+?\\d{6,15}"))) {
            return badRequest("Invalid phone number " + number);
        } else if (list.startsWith("postal") && (s(b, "streetName") == null && s(b, "addressLine") == null || s(b, "townName") == null || s(b, "postalCode") == null)) {
            return badRequest("streetName, postalCode and townName are required");
        }
        if (list.startsWith("electronic")) {
            b.addProperty("address", email);
        } else if (list.startsWith("phone")) {
            b.addProperty("number", number.replace(" ", ""));
        }
        JsonObject pending = obj("id", c.srv.newId("edit"), "list", list, "key", c.p(1), "change", b, "_left", 3);
        boolean sca = bool(c.st, "bank.scaProfileEdits");
        if (sca) {
            c.list("_pendingEdits").add(pending);
        } else {
            applyEdit(c.srv, pending);
        }
        return obj("id", s(pending, "id"), "additions", obj("scaRequired", String.valueOf(sca), "eigUserId", c.user, "generated", nowIso(),
                "eigChallenge", sca ? Payments.challengeUrl(c, s(pending, "id"), "Profile change", editDetails(pending)) : null));
    }

    /** What the token shows and signs for a profile change. */
    static List<String[]> editDetails(JsonObject pending) {
        return java.util.Collections.singletonList(new String[]{"Change", String.valueOf(s(pending, "list"))});
    }

    static void applyEdit(BankServer srv, JsonObject pending) {
        if ("eInvoiceSubscriptions".equals(s(pending, "list"))) {
            arr(srv.st, "eInvoiceSubscriptions").add(pending.getAsJsonObject("change"));
            return;
        }
        JsonArray items = arr(child(srv.st, "profile"), s(pending, "list"));
        String key = s(pending, "key");
        JsonObject item = find(items, "key", key);
        if (item == null) {
            items.add(item = obj("key", key == null || "new".equals(key) ? srv.newId("addr") : key));
        }
        merge(item, pending.getAsJsonObject("change"));
        for (JsonElement e : items) {
            if (bool(item, "primary") && e != item && String.valueOf(s(e, "type")).equals(s(item, "type"))) {
                e.getAsJsonObject().addProperty("primary", false);
            }
        }
    }

    private static Object submitGenericOtp(Ctx c) {
        JsonObject pending = c.get("_pendingEdits", "id", s(c.body(), "entityTmpId"));
        if (pending == null) {
            return notFound("Pending change " + s(c.body(), "entityTmpId"));
        }
        boolean ok = c.srv.user(c.user) != null
                && TokenTransaction.checkOcra(c.srv.user(c.user), s(pending, "id"), editDetails(pending), s(c.body(), "dynamicOtp"));
        int left = decOr0(pending, "_left").intValue() - (ok ? 0 : 1);
        pending.addProperty("_left", left);
        if (ok || left <= 0) {
            c.list("_pendingEdits").remove(pending);
        }
        if (ok) {
            applyEdit(c.srv, pending);
        }
        return obj("authenticated", ok, "additions", obj("remainingPaymentAttempts", String.valueOf(Math.max(0, left))));
    }

    // ------------------------------------------------------------------ channels, GDPR, cards

    static JsonObject channel(JsonObject st, String name) {
        JsonObject ch = child(child(st, "channels"), name);
        if (!ch.has("loginStatus")) {
            ch.addProperty("loginStatus", "ENABLED");
        }
        return ch;
    }

    private static Object channels(Ctx c) {
        JsonObject out = new JsonObject();
        for (String[] n : new String[][]{{"mobile", "mob"}, {"web", "web"}, {"api", "api"}}) {
            JsonObject ch = channel(c.st, n[0]);
            merge(out, obj(n[1] + "LoginFailedCounter", decOr0(ch, "failedCounter").intValue(), n[1] + "LoginStatus", s(ch, "loginStatus"),
                    n[1] + "ChannelStatus", "BLOCKED".equals(s(ch, "loginStatus")) ? "BLOCKED" : "ACTIVE", n[1] + "PaymentBlocked", bool(ch, "paymentBlocked")));
        }
        if (c.srv.user(c.user) != null) {
            out.addProperty("mobLoginFailedCounter", decOr0(c.srv.user(c.user), "failedLoginAttempts").intValue());
        }
        return out;
    }

    /** login-block/-enable and payment-block/-enable per channel; blocking mobile login blocks this user's sign-in. */
    private static Object changeChannel(Ctx c) {
        String name = c.p(1);
        String action = c.p(2);
        if (!List.of("mobile", "web", "api").contains(name) || !List.of("login-block", "login-enable", "payment-block", "payment-enable").contains(action)) {
            return notFound("Channel action " + name + "/" + action);
        }
        JsonObject ch = channel(c.st, name);
        boolean block = action.endsWith("block");
        if (action.startsWith("login")) {
            merge(ch, obj("loginStatus", block ? "BLOCKED" : "ENABLED", "failedCounter", 0));
            if ("mobile".equals(name) && c.srv.user(c.user) != null) {
                c.srv.user(c.user).addProperty("status", block ? "BLOCKED-BY-USER" : "ENABLED");
            }
        } else {
            ch.addProperty("paymentBlocked", block);
        }
        return obj("channel", name, "loginStatus", s(ch, "loginStatus"), "paymentBlocked", bool(ch, "paymentBlocked"));
    }

    private static Object profileData(Ctx c) {
        JsonObject add = child(child(c.st, "profile"), "additions");
        String given = null;
        for (JsonElement x : arr(child(c.st, "gdpr"), "consents")) {
            given = String.valueOf(s(x, "consentStatus")).matches("(?i)GIVEN|YES") ? s(x, "changeTimestamp") : given;
        }
        String mobile = s(add, "mobilePhone");
        for (JsonElement p : arr(child(c.st, "profile"), "phoneAddresses")) {
            mobile = "MOBILE".equals(s(p, "type")) ? s(p, "number") : mobile;
        }
        return obj("firstName", s(add, "firstName"), "surname", s(add, "surname"), "birthDate", s(add, "birthDate"), "mobilePhone", mobile,
                "workPhone", s(add, "workPhone"), "additions", obj("gdprConsentActive", String.valueOf(given != null), "gdprConsentGivenDate", given,
                        "gdprConsentExpiryDate", given == null ? null : date(given).plusYears(2).toString(),
                        "privacyPolicyRevision", s(c.st, "bank.privacyPolicyRevision")));
    }

    private static Object updateGdpr(Ctx c) {
        JsonObject gdpr = child(c.st, "gdpr");
        String now = nowIso();
        for (String[] k : new String[][]{{"consents", "consentType", "changeTimestamp"}, {"marketingList", "marketingType", "marketingChangeTS"}}) {
            for (JsonElement e : arr(c.body(), k[0])) {
                JsonObject cur = find(arr(gdpr, k[0]), k[1], s(e, k[1]));
                if (cur == null) {
                    arr(gdpr, k[0]).add(cur = obj(k[1], s(e, k[1]), "entryTimestamp", now));
                }
                merge(cur, e.getAsJsonObject());
                cur.addProperty(k[2], now);
            }
        }
        return pub(gdpr);
    }

    /** A card: a credit/debit card product, or a debit card inside an account's debitCards. */
    static JsonObject card(BankServer srv, String id) {
        JsonObject p = srv.product(id);
        if (p != null && String.valueOf(s(p, "productKind")).endsWith("Cards")) {
            return p;
        }
        for (JsonElement e : srv.products()) {
            JsonObject dc = find(arr(e.getAsJsonObject(), "debitCards"), "cardId", id);
            if (dc != null) {
                return dc;
            }
        }
        return null;
    }

    static JsonObject cardSettings(BankServer srv, String id) {
        JsonObject all = child(srv.st, "cardSettings");
        if (!all.has(id)) {
            JsonObject card = card(srv, id);
            all.add(id, obj("arrangementId", id, "arrangementType", card.has("cardId") ? "DEBIT_CARD" : "CREDIT_CARD",
                    "srmValues", obj("atmWithdrawalOn", true, "onlinePaymentsOn", true, "abroadPaymentsOn", false, "temporaryBlock", false),
                    "srmFallBackValue", "EUROPE", "smsOn", false, "gsm", null));
        }
        return all.getAsJsonObject(id);
    }

    private static Object updateCardSettings(Ctx c) {
        JsonObject b = c.body();
        JsonObject card = card(c.srv, s(b, "arrangementId"));
        if (card == null) {
            return notFound("Card " + s(b, "arrangementId"));
        }
        if (bool(b, "smsOn") && (s(b, "gsm") == null || !s(b, "gsm").replace(" ", "").matches("\\+?\\d{6,15}"))) {
            return badRequest("A valid GSM number is needed for SMS alerts");
        }
        JsonObject stored = cardSettings(c.srv, s(b, "arrangementId"));
        for (String k : new String[]{"srmValues", "smsOn", "gsm", "arrangementType"}) {
            if (b.has(k) && !b.get(k).isJsonNull()) {
                merge(stored, obj(k, b.get(k)));
            }
        }
        if (s(b, "blockCard") != null) {
            String status = bool(b, "blockCard") ? "BLOCKED" : "ACTIVE";
            (card.has("cardId") ? card : child(card, "additions")).addProperty(card.has("cardId") ? "cardStatus" : "statusAccount", status);
        }
        return obj("entityTmpId", c.srv.newId("card"), "additions", obj("scaRequired", "false", "eigUserId", c.user, "generated", nowIso(), "eigChallenge", null));
    }

    // ------------------------------------------------------------------ PSD2

    static JsonObject account(BankServer srv, String id) {
        JsonObject p = srv.product(id);
        return p == null ? obj("id", id) : obj("id", s(p, "id"), "name", s(p, "name"), "IBAN", s(p, "IBAN"), "iban", s(p, "IBAN"), "number", s(p, "IBAN"), "type", s(p, "productKindName"),
                "currency", Accounts.currency(p), "balance", moneyStr(decOr0(p, "availableBalance")),
                "availableBalance", moneyStr(decOr0(p, "availableBalance")), "bookedBalance", moneyStr(decOr0(p, "bookedBalance")));
    }

    /** A consent (or consent request) with its accounts; an active one past its expiry date is EXPIRED. */
    static JsonObject consent(BankServer srv, JsonObject x) {
        if ("ACTIVE".equals(s(x, "status")) && date(s(x, "expiryDate")) != null && date(s(x, "expiryDate")).isBefore(today())) {
            x.addProperty("status", "EXPIRED");
        }
        JsonObject out = pubObj(x);
        List<String> ids = new ArrayList<>();
        arr(x, "accountIds").forEach(a -> ids.add(a.getAsString()));
        if (ids.isEmpty()) {
            srv.products().forEach(p -> {
                if (bool(p, "debitAccount")) {
                    ids.add(s(p, "id"));
                }
            });
        }
        JsonArray accounts = new JsonArray();
        ids.forEach(id -> accounts.add(account(srv, id)));
        out.remove("accountIds");
        out.add("accounts", accounts);
        out.addProperty("numberOfAccounts", accounts.size());
        return out;
    }

    private static Object approveConsent(Ctx c) {
        JsonObject req = c.get("consentRequests", "id", s(c.body(), "consentRequestId"));
        JsonArray accounts = arr(c.body(), "accounts");
        if (req == null || !"PENDING".equals(s(req, "status"))) {
            return req == null ? notFound("Consent request " + s(c.body(), "consentRequestId")) : badRequest("The consent request is " + s(req, "status"));
        }
        for (JsonElement a : accounts) {
            if (c.srv.product(a.getAsString()) == null) {
                return badRequest("Unknown account " + a.getAsString());
            }
        }
        if (accounts.size() == 0) {
            return badRequest("At least one account must be selected");
        }
        req.addProperty("status", "APPROVED");
        JsonObject consent = req.deepCopy();
        merge(consent, obj("id", c.srv.newId("consent"), "status", "ACTIVE", "accountIds", accounts,
                "expiryDate", s(req, "expiryDate") == null ? today().plusDays(90).toString() : s(req, "expiryDate"),
                "additions", obj("psd2ConsentStatus", "ACTIVE", "psd2ConfirmationDate", nowIso())));
        c.list("consents").add(consent);
        return consent(c.srv, consent);
    }

    private static Object reject(Ctx c, String collection) {
        JsonObject x = c.get(collection, "id", c.p(1));
        if (x == null || !"PENDING".equals(s(x, "status"))) {
            return x == null ? notFound(c.p(1)) : badRequest("Already " + s(x, "status"));
        }
        x.addProperty("status", "REJECTED");
        return obj("id", c.p(1), "status", "REJECTED");
    }

    static JsonObject paymentRequest(BankServer srv, JsonObject x) {
        JsonObject out = pubObj(x);
        JsonArray accounts = new JsonArray();
        srv.products().forEach(p -> {
            if (bool(p, "debitAccount") && "CurrentAccounts".equals(s(p, "productKind"))) {
                accounts.add(account(srv, s(p, "id")));
            }
        });
        out.add("accounts", accounts);
        out.add("selectedAccount", s(x, "_selectedAccount") == null ? null : account(srv, s(x, "_selectedAccount")));
        out.add("currency", obj("code", s(x, "currency"), "currencyCode", s(x, "currency"), "id", s(x, "currency"), "amount", s(x, "amount")));
        return out;
    }

    /** PSD2 payment request: validate builds the payment order from the chosen account; confirm executes it. */
    private static Object paymentRequestOrder(Ctx c, boolean confirm) {
        JsonObject x = c.get("paymentRequests", "id", c.p(1));
        if (x == null || !"PENDING".equals(s(x, "status"))) {
            return x == null ? notFound("Payment request " + c.p(1)) : badRequest("The payment request is " + s(x, "status"));
        }
        JsonObject b = c.body();
        String acc = confirm ? (s(b, "accountId") == null ? s(x, "_selectedAccount") : s(b, "accountId"))
                : s(b, "debtorAccount.id") != null ? s(b, "debtorAccount.id") : s(b, "debtorAccount.iban");
        JsonObject p = c.srv.product(acc) != null ? c.srv.product(acc) : c.srv.productByAccount(acc);
        JsonObject po = c.get("paymentOrders", "id", s(x, "_paymentOrderId"));
        if (p == null) {
            return badRequest("Unknown debtor account " + acc);
        }
        if (po == null || !"VALIDATED".equals(s(po, "_state")) || !s(p, "id").equals(s(po, "originatorAccount.arrangementId"))) {
            Object built = Payments.buildOrder(c, obj("originatorAccount", obj("arrangementId", s(p, "id")), "requestedExecutionDate", s(x, "additions.executionDate"),
                    "transferTransactionInformation", obj("instructedAmount", obj("amount", s(x, "amount"), "currencyCode", s(x, "currency")),
                            "counterparty", obj("name", s(x, "additions.creditorName")),
                            "counterpartyAccount", obj("identification", obj("identification", s(x, "additions.creditorIban"), "schemeName", "IBAN")),
                            "remittanceInformation", s(x, "additions.purpose")),
                    "additions", obj("purposeCode", s(x, "additions.purposeCode"), "paymentRequestId", s(x, "id"))), false);
            if (built instanceof Reply) {
                return built;
            }
            c.list("paymentOrders").add(po = (JsonObject) built);
        }
        merge(x, obj("_selectedAccount", s(p, "id"), "_paymentOrderId", s(po, "id"), "additions", obj("fee", s(po, "additions.fee"),
                "paymentOrderId", s(po, "id"), "scaRequired", String.valueOf(bool(po, "additions.scaRequired")))));
        if (!confirm) {
            return paymentRequest(c.srv, x);
        }
        if (bool(po, "additions.scaRequired")) {
            Payments.setStatus(po, "AWAITING_SCA", "OTP_GENERATED_OK", "AWAITING_SCA");
            po.addProperty("_otpAttempts", 3);
            child(po, "additions").addProperty("eigChallenge", Payments.challengeUrl(c, po));
        } else {
            Payments.accept(c.srv, po);
        }
        x.addProperty("status", "REJECTED".equals(s(po, "status")) ? "FAILED" : "ACCEPTED");
        return Payments.createResponse(po);
    }

    // ------------------------------------------------------------------ recipes

    private static Object saveRecipe(Ctx c, String id, JsonObject b) {
        JsonObject cur = id == null ? new JsonObject() : c.get("recipes", "id", id);
        if (cur == null) {
            return notFound("Recipe " + id);
        }
        JsonObject merged = cur.deepCopy();
        merge(merged, b);
        BigDecimal amount = dec(merged, "amount");
        if (s(merged, "specificationId") == null || s(merged, "arrangementId") != null && c.srv.product(s(merged, "arrangementId")) == null
                || s(merged, "amount") != null && (amount == null || amount.signum() < 0)) {
            return badRequest("A specificationId, a known arrangementId and a non-negative amount are required");
        }
        if (id == null) {
            merge(merged, obj("id", c.srv.newId("recipe"), "userId", c.user, "createdOn", nowIso(), "active", !merged.has("active") || bool(merged, "active")));
        }
        c.list("recipes").remove(cur);
        c.list("recipes").add(merged);
        return obj("id", s(merged, "id"), "additions", obj("scaRequired", "false"));
    }

    // ------------------------------------------------------------------ statements

    private static Object statements(Ctx c) {
        List<String> cats = c.qs("category");
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : c.list("statements")) {
            if ((c.q("accountId") == null || c.q("accountId").equals(s(e, "accountId"))) && (c.q("cardNumber") == null || c.q("cardNumber").equals(s(e, "cardNumber")))
                    && within(date(s(e, "date")), c.qdate("dateFrom"), c.qdate("dateTo")) && (cats.contains("ALL") || in(cats, s(e, "category")))) {
                out.add(e);
            }
        }
        Comparator<JsonElement> cmp = Comparator.comparing(e -> String.valueOf(s(e, "date")));
        out.sort("ASC".equalsIgnoreCase(c.q("direction")) ? cmp : cmp.reversed());
        return page(c, out, 20);
    }

    /** The statement as a PDF listing the account's transactions of the month before its date. */
    private static Object downloadStatement(Ctx c) {
        JsonObject st = null;
        for (JsonElement e : c.list("statements")) {
            st = c.p(1).equals(s(e, "uid")) || find(arr(e.getAsJsonObject(), "documents"), "uid", c.p(1)) != null ? e.getAsJsonObject() : st;
        }
        if (st == null) {
            return notFound("Statement " + c.p(1));
        }
        JsonObject adds = child(st, "additions");
        merge(adds, obj("downloadCount", String.valueOf(decOr0(adds, "downloadCount").intValue() + 1), "lastDownloadDateTime", nowIso()));
        LocalDate d = date(s(st, "date"));
        JsonObject p = c.srv.product(s(st, "accountId"));
        List<String> lines = new ArrayList<>(List.of("Account: " + (p == null ? s(st, "accountId") : s(p, "name") + " " + s(p, "IBAN")),
                String.valueOf(c.q("description") == null ? s(st, "description") : c.q("description"))));
        if (p != null && d != null) {
            LocalDate end = d.withDayOfMonth(1).minusDays(1);
            for (JsonObject t : Accounts.txOf(c.srv, s(p, "id"))) {
                if (within(date(s(t, "bookingDate")), end.withDayOfMonth(1), end)) {
                    lines.add(s(t, "bookingDate") + "  " + ("DBIT".equals(s(t, "creditDebitIndicator")) ? "-" : "+") + s(t, "transactionAmountCurrency.amount")
                            + " " + s(t, "transactionAmountCurrency.currencyCode") + "  " + s(t, "description"));
                }
            }
            lines.add("Closing balance " + end + ": " + moneyStr(Accounts.balanceAt(c.srv, p, end)) + " " + Accounts.currency(p));
        }
        return pdf("Statement " + s(st, "date"), lines.toArray(new String[0]));
    }

    // ------------------------------------------------------------------ model, status

    /**
     * The portal model: the app's own model file (system property bankserver.model, else
     * src/main/assets/backbase/static/conf/model.json, else the classpath), else a minimal lean model.
     */
    static Object model() throws IOException {
        for (String cnd : new String[]{System.getProperty("bankserver.model", ""), "src/main/assets/backbase/static/conf/model.json",
                "../src/main/assets/backbase/static/conf/model.json"}) {
            Path p = Paths.get(cnd);
            if (!cnd.isEmpty() && Files.isRegularFile(p)) {
                return JsonParser.parseString(Files.readString(p));
            }
        }
        try (InputStream in = BankServer.class.getResourceAsStream("/backbase/static/conf/model.json")) {
            if (in != null) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return obj("version", "3.4", "id", "mobile", "name", "mobile", "preferences", new JsonObject(), "pages", new JsonArray(), "sitemap", new JsonArray());
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int xi = i < x.length ? num(x[i]) : 0;
            int yi = i < y.length ? num(y[i]) : 0;
            if (xi != yi) {
                return Integer.compare(xi, yi);
            }
        }
        return 0;
    }

    private static int num(String v) {
        String d = v.replaceAll("\\D.*", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }
}
