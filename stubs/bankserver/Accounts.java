/*
 * Stand-in for the bank's back end, which cannot be had here: products and transactions.
 * Product summary and arrangements (arrangement-manager), user preferences, net worth, transactions with search and filters, tags, turnovers and category totals
 * (transaction-manager), PFM categories, budgets and saving goals, product catalog and insurance.
 * Every figure is computed from the products and transactions held in memory.
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static bankserver.BankServer.*;

final class Accounts {

    private Accounts() {
    }

    /** productKind (the DTO class name) -> {product summary key, display name}. */
    static final Map<String, String[]> KINDS = new LinkedHashMap<>();

    static {
        KINDS.put("CurrentAccounts", new String[]{"currentAccounts", "Current Accounts"});
        KINDS.put("SavingsAccounts", new String[]{"savingsAccounts", "Savings Accounts"});
        KINDS.put("TermDeposits", new String[]{"termDeposits", "Term Deposits"});
        KINDS.put("Loans", new String[]{"loans", "Loans"});
        KINDS.put("CreditCards", new String[]{"creditCards", "Credit Cards"});
        KINDS.put("DebitCards", new String[]{"debitCards", "Debit Cards"});
        KINDS.put("InvestmentAccounts", new String[]{"investmentAccounts", "Investment Accounts"});
    }

    static final String AM = "/api/arrangement-manager/client-api/v2";
    static final String TM = "/api/transaction-manager/client-api/v2";

    static void register(BankServer srv) {
        srv.on("GET", AM + "/productsummary", Accounts::summary);
        srv.on("GET", AM + "/arrangements/user-preferences", c -> {
            JsonObject p = c.srv.product(c.q("arrangementId"));
            return p == null ? notFound("Arrangement") : summaryProduct(p).get("userPreferences");
        });
        srv.on("PUT", AM + "/arrangements/user-preferences", Accounts::putPreferences);
        srv.on("GET", AM + "/arrangements/{id}", c -> {
            JsonObject p = c.srv.product(c.p(1));
            return p == null ? notFound("Arrangement " + c.p(1)) : arrangement(c.srv, p);
        });
        srv.on("GET", AM + "/networth", Accounts::networth);
        srv.on("POST", AM + "/networth", c -> {
            JsonObject a = flatBalance(c.body().deepCopy());
            if (s(a, "name") == null || dec(a, "balance") == null) {
                return badRequest("name and balance are required");
            }
            a.addProperty("id", c.srv.newId("asset"));
            a.addProperty("kind", "CustomAssets");
            a.addProperty("currency", s(a, "currency") == null ? "EUR" : s(a, "currency"));
            c.list("customAssets").add(a);
            JsonObject out = pub(a).getAsJsonObject(); // the app reads the asset back as a net worth product: balance {value, currency}
            out.add("balance", obj("value", s(a, "balance"), "currency", s(a, "currency")));
            return out;
        });
        srv.on("PATCH", AM + "/networth", c -> {
            JsonObject a = c.get("customAssets", "id", s(c.body(), "id"));
            if (a == null) {
                return notFound("Asset " + s(c.body(), "id"));
            }
            merge(a, flatBalance(c.body().deepCopy()));
            return null;
        });
        srv.on("POST", AM + "/networth/delete", c -> remove(c.list("customAssets"), "id", s(c.body(), "id")) ? null : notFound("Asset"));

        srv.on("GET", TM + "/transactions", Accounts::transactions);
        srv.on("PATCH", TM + "/transactions", Accounts::patchTransactions);
        srv.on("GET", TM + "/turnovers", c -> turnovers(c, false));
        srv.on("GET", "/api/transaction-manager/v2/turnovers", c -> turnovers(c, true));
        srv.on("GET", TM + "/categorytotals", Accounts::categoryTotals);
        srv.on("GET", TM + "/tags", c -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            c.list("tags").forEach(t -> counts.put(t.getAsString(), 0));
            c.list("transactions").forEach(t -> tagsOf(t.getAsJsonObject()).forEach(tag -> counts.merge(tag, 1, Integer::sum)));
            JsonArray out = new JsonArray();
            counts.forEach((k, v) -> out.add(obj("id", k, "name", k, "count", v)));
            return out;
        });

        String cat = "/api/transaction-category-collector/client-api/v2/categories";
        srv.on("GET", cat, c -> {
            // excludeBudgetCategories=true: only the categories no budget is set for (a new budget's choice).
            JsonArray out = new JsonArray();
            c.list("categories").forEach(k -> {
                boolean budgeted = false;
                for (JsonElement b : c.list("budgets")) {
                    budgeted |= String.valueOf(s(b, "categoryName")).equalsIgnoreCase(s(k, "categoryName"));
                }
                if (!budgeted || !"true".equals(c.q("excludeBudgetCategories"))) {
                    out.add(k);
                }
            });
            return pub(out);
        });
        srv.on("GET", cat + "/{id}", c -> {
            JsonObject x = findCategory(c.list("categories"), c.p(1));
            return x == null ? notFound("Category " + c.p(1)) : pub(x);
        });
        String budgets = "/api/budget-planner/client-api/v2/budgets";
        srv.on("GET", budgets, c -> {
            JsonArray out = new JsonArray();
            c.list("budgets").forEach(b -> out.add(budget(c.srv, b.getAsJsonObject())));
            return out;
        });
        srv.on("GET", budgets + "/{id}", c -> {
            JsonObject b = c.get("budgets", "id", c.p(1));
            return b == null ? notFound("Budget") : budget(c.srv, b);
        });
        srv.on("POST", budgets, c -> saveBudget(c, null));
        srv.on("PUT", budgets + "/{id}", c -> saveBudget(c, c.p(1)));
        srv.on("DELETE", budgets + "/{id}", c -> remove(c.list("budgets"), "id", c.p(1)) ? null : notFound("Budget"));
        String goals = "/api/saving-goal-planner/client-api/v2/savinggoals";
        srv.on("GET", goals, c -> {
            JsonArray out = new JsonArray();
            c.list("savingGoals").forEach(g -> {
                if (c.q("arrangementId") == null || c.q("arrangementId").equals(s(g, "arrangementId"))) {
                    out.add(goal(c.srv, g.getAsJsonObject()));
                }
            });
            return out;
        });
        srv.on("GET", goals + "/{id}", c -> {
            JsonObject g = c.get("savingGoals", "id", c.p(1));
            return g == null ? notFound("Saving goal") : goal(c.srv, g);
        });
        srv.on("POST", goals, c -> saveGoal(c, null));
        srv.on("PUT", goals + "/{id}", c -> saveGoal(c, c.p(1)));
        srv.on("DELETE", goals + "/{id}", c -> remove(c.list("savingGoals"), "id", c.p(1)) ? null : notFound("Saving goal"));

        srv.on("GET", "/api/product-catalog-service/client-api/v1/product-catalog/{id}/bundle-details", c -> {
            JsonObject p = c.srv.product(c.p(1));
            String current = p == null ? c.p(1) : s(p, "externalProductId");
            JsonArray out = new JsonArray();
            c.list("productCatalog").forEach(b -> {
                JsonObject x = pubObj(b);
                x.addProperty("isCurrentBundle", String.valueOf(current).equals(s(b, "externalProductId")));
                out.add(x);
            });
            return out;
        });
        for (String list : new String[]{"funds", "premiums"}) {
            srv.on("GET", "/api/insurance-service/client-api/v1/insurances/" + list + "/{id}", c -> insurance(c, list));
        }
    }

    // ------------------------------------------------------------------ products

    static String kindId(JsonObject p) {
        return s(p, "additions.externalProductKindId");
    }

    static String currency(JsonElement p) {
        return s(p, "currency") == null ? "EUR" : s(p, "currency");
    }

    /** Product summary, filtered by creditAccount/debitAccount, externalProductKindIds and esbProducts. */
    private static Object summary(Ctx c) {
        List<String> kindIds = c.qs("externalProductKindIds");
        boolean esbCards = c.qs("esbProducts").contains("CREDIT_CARD");
        Map<String, JsonArray> byKind = new LinkedHashMap<>();
        KINDS.keySet().forEach(k -> byKind.put(k, new JsonArray()));
        Map<String, JsonArray> custom = new LinkedHashMap<>();
        for (JsonElement e : c.srv.products()) {
            JsonObject p = e.getAsJsonObject();
            String kind = s(p, "productKind");
            if ("true".equals(c.q("creditAccount")) && !bool(p, "creditAccount") || "true".equals(c.q("debitAccount")) && !bool(p, "debitAccount")
                    || !in(kindIds, kindId(p)) && !(esbCards && "CreditCards".equals(kind))) {
                continue;
            }
            (KINDS.containsKey(kind) ? byKind.get(kind) : custom.computeIfAbsent(String.valueOf(s(p, "productKindName")), x -> new JsonArray()))
                    .add(summaryProduct(p));
        }
        JsonObject res = new JsonObject();
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<String, JsonArray> e : byKind.entrySet()) {
            BigDecimal sum = sumEur(c.srv, e.getValue());
            total = e.getKey().matches("CurrentAccounts|SavingsAccounts|TermDeposits|InvestmentAccounts") ? total.add(sum) : total;
            String[] k = KINDS.get(e.getKey());
            res.add(k[0], obj("name", k[1], "products", e.getValue(), "aggregatedBalance", obj("currency", "EUR", "value", moneyStr(sum))));
        }
        JsonArray customKinds = new JsonArray();
        custom.forEach((name, products) -> customKinds.add(obj("name", name, "products", products,
                "aggregatedBalance", obj("currency", "EUR", "value", moneyStr(sumEur(c.srv, products))))));
        res.add("customProductKinds", customKinds);
        res.add("aggregatedBalance", obj("currency", "EUR", "value", moneyStr(total)));
        res.add("additions", obj("balanceRefreshed", nowIso()));
        return res;
    }

    private static BigDecimal sumEur(BankServer srv, JsonArray products) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement p : products) {
            sum = sum.add(srv.convert(decOr0(p, "bookedBalance"), currency(p), "EUR"));
        }
        return sum;
    }

    /** Product as the product summary DTOs read it (debit cards as debitCardsItems). */
    static JsonObject summaryProduct(JsonObject p) {
        JsonObject out = pubObj(p);
        JsonElement cards = out.remove("debitCards");
        if (cards != null) {
            out.add("debitCardsItems", cards);
        }
        if (!out.has("userPreferences")) {
            out.add("userPreferences", obj("arrangementId", s(p, "id"), "alias", null, "visible", true, "favorite", false));
        }
        return out;
    }

    /** Arrangement as AccountsClient/ProductsClient read it: product fields plus product, state and legal entities. */
    static JsonObject arrangement(BankServer srv, JsonObject p) {
        JsonObject out = summaryProduct(p);
        out.remove("debitCardsItems");
        out.add("debitCards", p.has("debitCards") ? p.get("debitCards").deepCopy() : new JsonArray());
        String ext = s(p, "externalProductId") == null ? s(p, "id") + "-product" : s(p, "externalProductId");
        String le = s(srv.st, "bank.legalEntityId");
        for (Object[] kv : new Object[][]{{"externalProductId", ext}, {"productId", ext}, {"currency", currency(p)}, {"legalEntityId", le},
                {"externalArrangementId", s(p, "externalArrangementId") == null ? s(p, "id") : s(p, "externalArrangementId")}}) {
            out.addProperty((String) kv[0], (String) kv[1]);
        }
        out.add("legalEntityIds", el(List.of(le == null ? "le-1" : le)));
        out.add("product", obj("externalTypeId", s(p, "productTypeName"), "externalId", ext, "typeName", s(p, "productTypeName"),
                "productKind", obj("externalKindId", kindId(p), "kindName", s(p, "productKindName"),
                        "kindUri", KINDS.containsKey(s(p, "productKind")) ? KINDS.get(s(p, "productKind"))[0] : null)));
        // Every arrangement comes back with the same fixed ACTIVE state, whatever its stored data
        // holds. A live arrangement service reports the state recorded for each arrangement
        // instead.
        out.add("state", obj("externalStateId", "ACTIVE", "state", "Active"));
        for (String k : new String[]{"accountOpeningDate", "creditLimitExpiryDate", "startDate", "maturityDate", "minimumPaymentDueDate", "lastUpdateDate", "validThru"}) {
            LocalDate d = date(s(p, k));
            if (d != null) { // the app reads these as yyyy-MM-dd'T'HH:mm:ss (DBSDateTimeFormats)
                out.addProperty(k, d + "T00:00:00");
            }
        }
        LocalDate start = date(s(p, "startDate"));
        if (p.has("principalAmount") && start != null) { // simple interest from the start to today
            out.addProperty("accruedInterest", money(decOr0(p, "principalAmount").multiply(decOr0(p, "accountInterestRate"))
                    .multiply(BigDecimal.valueOf(ChronoUnit.DAYS.between(start, today()))).divide(BigDecimal.valueOf(36500), 2, RoundingMode.HALF_UP)));
        }
        return out;
    }

    private static Object putPreferences(Ctx c) {
        JsonObject b = c.body();
        JsonObject p = c.srv.product(s(b, "arrangementId"));
        if (p == null) {
            return notFound("Arrangement");
        }
        JsonObject prefs = child(p, "userPreferences");
        prefs.addProperty("arrangementId", s(p, "id"));
        for (String k : new String[]{"alias", "visible", "favorite"}) {
            if (b.has(k)) {
                prefs.add(k, b.get(k));
            }
        }
        if (b.has("visible")) {
            p.add("visible", b.get("visible"));
        }
        return null;
    }

    // ------------------------------------------------------------------ balances

    static BigDecimal signed(JsonElement t) {
        BigDecimal a = decOr0(t, "transactionAmountCurrency.amount");
        return "DBIT".equals(s(t, "creditDebitIndicator")) ? a.negate() : a;
    }

    static boolean booked(JsonElement t) {
        return !"PENDING".equals(s(t, "billingStatus"));
    }

    /** Transactions of one arrangement, newest first (booking date, then the last added first). */
    static List<JsonObject> txOf(BankServer srv, String arrangementId) {
        List<JsonObject> out = new ArrayList<>();
        arr(srv.st, "transactions").forEach(t -> {
            if (arrangementId.equals(s(t, "arrangementId"))) {
                out.add(0, t.getAsJsonObject());
            }
        });
        out.sort(Comparator.comparing((JsonObject t) -> String.valueOf(s(t, "bookingDate"))).reversed());
        return out;
    }

    /** Balance at the end of a day, walking back from the booked balance. */
    static BigDecimal balanceAt(BankServer srv, JsonObject p, LocalDate day) {
        BigDecimal b = decOr0(p, "bookedBalance");
        for (JsonObject t : txOf(srv, s(p, "id"))) {
            LocalDate d = date(s(t, "bookingDate"));
            b = d != null && d.isAfter(day) && booked(t) ? b.subtract(signed(t)) : b;
        }
        return b;
    }

    /** The app sends an asset's balance as {value, currency} (NetworthAmount); it is kept as balance + currency. */
    static JsonObject flatBalance(JsonObject a) {
        JsonElement b = a.get("balance");
        if (b != null && b.isJsonObject()) {
            a.addProperty("balance", s(b, "value"));
            if (s(b, "currency") != null) {
                a.addProperty("currency", s(b, "currency"));
            }
        }
        return a;
    }

    private static Object networth(Ctx c) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        c.srv.products().forEach(p -> groups.computeIfAbsent(s(p, "productKind"), k -> new ArrayList<>()).add(p.getAsJsonObject()));
        groups.put("CUSTOM_ASSETS", new ArrayList<>()); // the app's custom assets group (NetworthItemUtil.CUSTOM_ASSETS), shown even when empty
        c.list("customAssets").forEach(a -> groups.get("CUSTOM_ASSETS").add(a.getAsJsonObject()));
        JsonArray[] items = {new JsonArray(), new JsonArray()};
        BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO};
        for (Map.Entry<String, List<JsonObject>> g : groups.entrySet()) {
            int liability = g.getKey().equals("Loans") || g.getKey().equals("CreditCards") ? 1 : 0;
            boolean customs = g.getKey().equals("CUSTOM_ASSETS");
            JsonArray products = new JsonArray();
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject p : g.getValue()) {
                BigDecimal v = c.srv.convert(decOr0(p, customs ? "balance" : "bookedBalance").abs(), currency(p), "EUR");
                sum = sum.add(v);
                products.add(obj("id", s(p, "id"), "name", s(p, "name"), "kind", customs ? "Custom Assets" : g.getKey(), "description", customs ? s(p, "description") : s(p, "IBAN"),
                        "balance", obj("value", moneyStr(v), "currency", "EUR"), "isLiability", liability == 1, "isCustom", customs));
            }
            items[liability].add(obj("isLiability", liability == 1, "kind", g.getKey(),
                    "name", KINDS.containsKey(g.getKey()) ? KINDS.get(g.getKey())[1] : "Other assets", "description", g.getValue().size() + " products",
                    "aggregatedBalance", obj("value", moneyStr(sum), "currency", "EUR"), "products", products));
            sums[liability] = sums[liability].add(sum);
        }
        return obj("aggregatedBalance", obj("value", moneyStr(sums[0].subtract(sums[1])), "currency", "EUR"),
                "assets", obj("items", items[0], "aggregatedBalance", obj("value", moneyStr(sums[0]), "currency", "EUR")),
                "liabilities", obj("items", items[1], "aggregatedBalance", obj("value", moneyStr(sums[1]), "currency", "EUR")));
    }

    // ------------------------------------------------------------------ transactions

    /** A transaction's tags: additions.tags holds a JSON array (as the tags widget writes it) or a comma list. */
    static List<String> tagsOf(JsonObject t) {
        List<String> out = new ArrayList<>();
        String raw = s(t, "additions.tags");
        try {
            JsonParser.parseString(raw).getAsJsonArray().forEach(x -> out.add(x.getAsString()));
        } catch (RuntimeException e) {
            for (String x : raw == null ? new String[0] : raw.split(",")) {
                if (!x.trim().isEmpty()) {
                    out.add(x.trim());
                }
            }
        }
        return out;
    }

    /** Running balance (after the transaction) per transaction id. */
    static Map<String, BigDecimal> runningBalances(BankServer srv) {
        Map<String, BigDecimal> out = new HashMap<>();
        for (JsonElement p : srv.products()) {
            BigDecimal b = decOr0(p, "bookedBalance");
            for (JsonObject t : txOf(srv, s(p, "id"))) {
                out.put(s(t, "id"), b);
                b = booked(t) ? b.subtract(signed(t)) : b;
            }
        }
        return out;
    }

    private static Object transactions(Ctx c) {
        Set<String> accounts = new LinkedHashSet<>(c.qs("arrangementId"));
        accounts.addAll(c.qs("arrangementsIds"));
        accounts.addAll(c.qs("productId"));
        List<String> categories = new ArrayList<>(c.qs("category"));
        categories.addAll(c.qs("categories"));
        List<String> types = new ArrayList<>(c.qs("type"));
        types.addAll(c.qs("types"));
        List<String> tags = c.qs("tags");
        String q = c.q("query");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.list("transactions")) {
            JsonObject t = e.getAsJsonObject();
            if ((accounts.isEmpty() || accounts.contains(s(t, "arrangementId")))
                    && within(date(s(t, "bookingDate")), c.qdate("bookingDateGreaterThan"), c.qdate("bookingDateLessThan"))
                    && within(decOr0(t, "transactionAmountCurrency.amount"), c.qd("amountGreaterThan"), c.qd("amountLessThan"))
                    && (c.q("creditDebitIndicator") == null || c.q("creditDebitIndicator").equalsIgnoreCase(s(t, "creditDebitIndicator")))
                    && in(c.qs("id"), s(t, "id")) && in(categories, s(t, "category")) && in(types, s(t, "type")) && in(c.qs("typeGroups"), s(t, "typeGroup"))
                    && in(c.qs("billingStatus"), s(t, "billingStatus")) && (tags.isEmpty() || tagsOf(t).stream().anyMatch(tags::contains))
                    && any(c.q("description"), s(t, "description")) && any(c.q("counterPartyName"), s(t, "counterPartyName"))
                    && any(q, s(t, "description"), s(t, "counterPartyName"), s(t, "reference"), s(t, "category"), s(t, "notes"),
                    s(t, "counterPartyAccountNumber"))) {
                out.add(0, t);
            }
        }
        String orderBy = c.q("orderBy") == null ? "bookingDate" : c.q("orderBy");
        Comparator<JsonObject> cmp = orderBy.toLowerCase().contains("amount") ? Comparator.comparing(t -> decOr0(t, "transactionAmountCurrency.amount"))
                : orderBy.matches("description|counterPartyName|category") ? Comparator.comparing(t -> String.valueOf(s(t, orderBy)).toLowerCase())
                : Comparator.comparing(t -> String.valueOf(s(t, "valueDate".equals(orderBy) ? "valueDate" : "bookingDate")));
        out.sort("ASC".equalsIgnoreCase(c.q("direction")) ? cmp : cmp.reversed());
        Map<String, BigDecimal> running = runningBalances(c.srv);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject t : out) {
            JsonObject x = t.deepCopy();
            if (running.containsKey(s(x, "id"))) {
                x.addProperty("runningBalance", money(running.get(s(x, "id"))));
            }
            shown.add(x);
        }
        return page(c, shown, 10);
    }

    private static Object patchTransactions(Ctx c) {
        JsonElement body = c.json();
        JsonArray items = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
        if (body.isJsonObject()) {
            items.add(body);
        }
        if (items.size() == 0) {
            return badRequest("A list of transaction patch items is required");
        }
        for (JsonElement item : items) {
            if (c.get("transactions", "id", s(item, "id")) == null) {
                return notFound("Transaction " + s(item, "id"));
            }
        }
        for (JsonElement item : items) {
            JsonObject t = c.get("transactions", "id", s(item, "id"));
            for (String k : new String[]{"category", "notes", "billingStatus", "description"}) {
                if (s(item, k) != null) {
                    t.addProperty(k, s(item, k));
                }
            }
            if (at(item, "additions") != null && at(item, "additions").isJsonObject()) {
                merge(child(t, "additions"), at(item, "additions").getAsJsonObject());
                // a saved split books the transaction under the app's split category (TransactionCategory.SPLIT_CATEGORY)
                if (s(at(item, "additions"), "splits") != null && !s(at(item, "additions"), "splits").matches("\\s*(\\[\\s*])?\\s*")) {
                    t.addProperty("category", "Split");
                }
            }
        }
        return null;
    }

    private static LocalDate next(LocalDate d, String duration) {
        return "DAY".equals(duration) ? d.plusDays(1) : "WEEK".equals(duration) ? d.plusWeeks(1) : "YEAR".equals(duration) ? d.plusYears(1) : d.plusMonths(1);
    }

    /** Credit and debit sums per interval and the balance at its end (by arrangements, or by tags). */
    private static Object turnovers(Ctx c, boolean byTags) {
        LocalDate start = c.qdate("periodStartDate");
        LocalDate end = c.qdate("periodEndDate");
        List<String> ids = c.qs("arrangementIds");
        if (start == null || end == null || start.isAfter(end) || !byTags && ids.isEmpty()) {
            return badRequest("arrangementIds, periodStartDate and periodEndDate are required, start before end");
        }
        String duration = c.q("intervalDuration") == null ? "MONTH" : c.q("intervalDuration").toUpperCase();
        List<String> tags = c.qs("tags");
        String currency = ids.isEmpty() || c.srv.product(ids.get(0)) == null ? "EUR" : currency(c.srv.product(ids.get(0)));
        JsonArray turnovers = new JsonArray();
        BigDecimal credits = BigDecimal.ZERO;
        BigDecimal debits = BigDecimal.ZERO;
        int n = 0;
        for (LocalDate from = start; !from.isAfter(end); from = next(from, duration), n++) {
            LocalDate to = next(from, duration).minusDays(1);
            BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO};
            for (JsonElement t : c.list("transactions")) {
                if (within(date(s(t, "bookingDate")), from, to) && in(ids, s(t, "arrangementId")) && in(c.qs("billingStatuses"), s(t, "billingStatus"))
                        && (!byTags || tags.isEmpty() || tagsOf(t.getAsJsonObject()).stream().anyMatch(tags::contains))) {
                    int i = "DBIT".equals(s(t, "creditDebitIndicator")) ? 1 : 0;
                    sums[i] = sums[i].add(c.srv.convert(decOr0(t, "transactionAmountCurrency.amount"), s(t, "transactionAmountCurrency.currencyCode"), currency));
                }
            }
            // By tags: the interval's net flow of the tagged transactions (the app sums it as the tag's amount).
            BigDecimal balance = byTags ? sums[0].subtract(sums[1]) : BigDecimal.ZERO;
            for (String id : byTags ? List.<String>of() : ids) {
                JsonObject p = c.srv.product(id);
                balance = p == null ? balance : balance.add(c.srv.convert(balanceAt(c.srv, p, to.isAfter(today()) ? today() : to), currency(p), currency));
            }
            credits = credits.add(sums[0]);
            debits = debits.add(sums[1]);
            turnovers.add(obj("intervalStartDate", from.toString(), "creditAmount", amount(sums[0], currency),
                    "debitAmount", amount(sums[1], currency), "balance", amount(balance, currency)));
        }
        BigDecimal count = BigDecimal.valueOf(Math.max(1, n));
        // The forecast list is always empty in this stub. Only the past intervals and their
        // averages are computed from the transactions held in memory.
        return obj("arrangementIds", el(ids), "intervalDuration", duration, "turnovers", turnovers, "forecast", new JsonArray(),
                "avgCreditAmount", amount(credits.divide(count, 2, RoundingMode.HALF_UP), currency),
                "avgDebitAmount", amount(debits.divide(count, 2, RoundingMode.HALF_UP), currency));
    }

    private static Map<String, BigDecimal> totalsByCategory(Ctx c, LocalDate from, LocalDate to) {
        Map<String, BigDecimal> out = new LinkedHashMap<>();
        String cdi = c.q("creditDebitIndicator");
        for (JsonElement t : c.list("transactions")) {
            if (within(date(s(t, "bookingDate")), from, to) && in(c.qs("arrangementIds"), s(t, "arrangementId"))
                    && (cdi == null || cdi.equalsIgnoreCase(s(t, "creditDebitIndicator")))) {
                out.merge(s(t, "category") == null ? "Uncategorised" : s(t, "category"),
                        c.srv.convert(decOr0(t, "transactionAmountCurrency.amount"), s(t, "transactionAmountCurrency.currencyCode"), "EUR"), BigDecimal::add);
            }
        }
        return out;
    }

    /** Totals per category with portion of the total and trend against the period before. */
    private static Object categoryTotals(Ctx c) {
        LocalDate from = c.qdate("periodStartDate");
        LocalDate to = c.qdate("periodEndDate");
        if (from == null || to == null || from.isAfter(to)) {
            return badRequest("periodStartDate and periodEndDate are required, start before end");
        }
        Map<String, BigDecimal> now = totalsByCategory(c, from, to);
        long days = ChronoUnit.DAYS.between(from, to) + 1;
        Map<String, BigDecimal> before = totalsByCategory(c, from.minusDays(days), from.minusDays(1));
        JsonObject parent = c.q("parentCategory") == null ? null : findCategory(c.list("categories"), c.q("parentCategory"));
        if (parent != null) {
            Set<String> names = new LinkedHashSet<>(List.of(s(parent, "categoryName")));
            arr(parent, "subCategories").forEach(x -> names.add(s(x, "categoryName")));
            now.keySet().retainAll(names);
        }
        BigDecimal total = now.values().stream().reduce(BigDecimal.ZERO, BigDecimal::add);
        JsonArray items = new JsonArray();
        now.entrySet().stream().sorted(Map.Entry.<String, BigDecimal>comparingByValue().reversed()).forEach(e -> {
            BigDecimal prev = before.get(e.getKey());
            items.add(obj("category", e.getKey(), "totalAmount", amount(e.getValue(), "EUR"), "portion", pct(e.getValue(), total),
                    "trend", prev == null ? BigDecimal.ZERO : pct(e.getValue().subtract(prev), prev)));
        });
        return obj("total", amount(total, "EUR"), "items", items);
    }

    // ------------------------------------------------------------------ PFM

    static JsonObject findCategory(JsonArray cats, String idOrName) {
        for (JsonElement e : cats) {
            if (idOrName.equals(s(e, "categoryId")) || idOrName.equalsIgnoreCase(s(e, "categoryName"))) {
                return e.getAsJsonObject();
            }
            JsonObject sub = findCategory(arr(e.getAsJsonObject(), "subCategories"), idOrName);
            if (sub != null) {
                return sub;
            }
        }
        return null;
    }

    /** A budget with what was spent in its category this period, the percentage and what is left. */
    private static JsonObject budget(BankServer srv, JsonObject b) {
        JsonObject out = pubObj(b);
        LocalDate start = date(s(b, "period.startDate"));
        LocalDate end = date(s(b, "period.endDate"));
        if (!"ONCE".equals(s(b, "frequency")) || start == null) {
            start = today().withDayOfMonth(1);
            end = start.plusMonths(1).minusDays(1);
            out.add("period", obj("startDate", start.toString(), "endDate", end.toString()));
        }
        String cur = s(b, "spendingLimit.currencyCode") == null ? "EUR" : s(b, "spendingLimit.currencyCode");
        BigDecimal spent = BigDecimal.ZERO;
        for (JsonElement t : arr(srv.st, "transactions")) {
            if (within(date(s(t, "bookingDate")), start, end) && "DBIT".equals(s(t, "creditDebitIndicator"))
                    && String.valueOf(s(b, "categoryName")).equalsIgnoreCase(s(t, "category"))) {
                spent = spent.add(srv.convert(decOr0(t, "transactionAmountCurrency.amount"), s(t, "transactionAmountCurrency.currencyCode"), cur));
            }
        }
        BigDecimal limit = decOr0(b, "spendingLimit.amount");
        out.add("spent", amount(spent, cur));
        out.add("available", amount(limit.subtract(spent).max(BigDecimal.ZERO), cur));
        out.addProperty("spentPercentage", pct(spent, limit));
        return out;
    }

    private static Object saveBudget(Ctx c, String id) {
        JsonObject b = id == null ? new JsonObject() : c.get("budgets", "id", id);
        if (b == null) {
            return notFound("Budget " + id);
        }
        JsonObject body = c.body();
        JsonElement limit = body.remove("spendingLimit");
        JsonObject merged = b.deepCopy();
        merge(merged, body);
        if (limit != null) {
            BigDecimal v = limit.isJsonObject() ? dec(limit, "amount") : dec(obj("v", limit), "v");
            String cur = limit.isJsonObject() && s(limit, "currencyCode") != null ? s(limit, "currencyCode") : s(b, "spendingLimit.currencyCode");
            merged.add("spendingLimit", obj("amount", v == null ? null : moneyStr(v), "currencyCode", cur == null ? "EUR" : cur));
        }
        if (s(merged, "budgetName") == null || findCategory(c.list("categories"), String.valueOf(s(merged, "categoryName"))) == null) {
            return badRequest("budgetName and a known categoryName are required");
        }
        if (dec(merged, "spendingLimit.amount") == null || dec(merged, "spendingLimit.amount").signum() <= 0) {
            return badRequest("spendingLimit.amount must be positive");
        }
        merged.addProperty("id", id == null ? c.srv.newId("budget") : id);
        merged.addProperty("frequency", s(merged, "frequency") == null ? "MONTHLY" : s(merged, "frequency"));
        c.list("budgets").remove(b);
        c.list("budgets").add(merged);
        return obj("id", s(merged, "id"));
    }

    /** A saving goal with its progress taken from the linked account's balance. */
    private static JsonObject goal(BankServer srv, JsonObject g) {
        JsonObject out = pubObj(g);
        JsonObject p = srv.product(s(g, "arrangementId"));
        String cur = s(g, "goalAmount.currencyCode") == null ? "EUR" : s(g, "goalAmount.currencyCode");
        BigDecimal target = decOr0(g, "goalAmount.amount");
        BigDecimal progress = p == null ? BigDecimal.ZERO : srv.convert(decOr0(p, "bookedBalance"), currency(p), cur).max(BigDecimal.ZERO).min(target);
        out.add("amountProgress", amount(progress, cur));
        out.add("amountRemaining", amount(target.subtract(progress), cur));
        out.add("initialAmount", amount(decOr0(g, "initialAmount.amount"), cur));
        out.addProperty("progressPercentage", pct(progress, target));
        return out;
    }

    private static Object saveGoal(Ctx c, String id) {
        JsonObject g = id == null ? new JsonObject() : c.get("savingGoals", "id", id);
        if (g == null) {
            return notFound("Saving goal");
        }
        JsonObject merged = g.deepCopy();
        merge(merged, c.body());
        JsonObject p = c.srv.product(s(merged, "arrangementId"));
        if (s(merged, "goalName") == null || dec(merged, "goalAmount.amount") == null || dec(merged, "goalAmount.amount").signum() <= 0 || p == null) {
            return badRequest("goalName, a positive goalAmount and a known arrangementId are required");
        }
        if (date(s(merged, "endDate")) != null && date(s(merged, "endDate")).isBefore(today())) {
            return badRequest("endDate is in the past");
        }
        if (id == null) {
            merged.addProperty("id", c.srv.newId("goal"));
            merged.addProperty("startDate", today().toString());
            merged.add("initialAmount", amount(decOr0(p, "bookedBalance"), currency(p)));
        }
        c.list("savingGoals").remove(g);
        c.list("savingGoals").add(merged);
        return obj("id", s(merged, "id"));
    }

    private static Object insurance(Ctx c, String list) {
        String key = "funds".equals(list) ? "listOfFunds" : "listOfPremiums";
        JsonElement ins = at(c.st, "insurances." + c.p(1));
        if (ins == null || !ins.isJsonObject()) {
            return notFound("Insurance " + c.p(1));
        }
        JsonArray items = new JsonArray();
        for (JsonElement f : arr(ins.getAsJsonObject(), key)) {
            JsonObject x = f.getAsJsonObject().deepCopy();
            if (dec(x, "numberOfPoints") != null && dec(x, "fundPointValue") != null) {
                x.addProperty("policyValue", money(decOr0(x, "numberOfPoints").multiply(decOr0(x, "fundPointValue"))));
            }
            items.add(x);
        }
        return obj(key, items);
    }
}
