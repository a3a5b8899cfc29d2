/*
 * Stand-in for the bank's back end, which cannot be had here: product origination. The
 * interaction API of the active processes (card, change card limit, loan, overdraft) and the
 * passive processes (savings account, term deposit): start, get, steps, navigate back, submit a
 * step's action, document confirmation and download, calculators, close case. Each interaction is
 * a small state machine over its process's steps (seed.json "origination"): a step's payload is
 * checked against the step's rules, offers are computed from it, and an approved process opens or
 * changes a real product (a loan is disbursed, a deposit is funded, a limit is set).
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static bankserver.BankServer.*;

/**
 * Routes the active and passive origination endpoints onto interaction records kept in the server
 * state's "interactions" list, each holding its process name, stepIndex, the furthest step
 * reached, a status, the confirmed documents and a body that collects every submitted payload. An
 * action validates its payload against the step's rules, merges it into the body, runs compute for
 * offers and documents, and moves stepIndex and reached one step forward. Reaching the process's
 * waitStep only marks the body ready; the next GET of the interaction runs settle, which jumps to
 * approvedStep and calls approve. approve returns at once once the body holds approvedProductId,
 * so a second call changes nothing. Downloading or confirming a listed document adds it to
 * confirmed, which signing needs for every document. Closing the case sets the status to CLOSED,
 * after which navigate and action reply with errors.
 */
final class Origination {

    private Origination() {
    }

    static final String ACTIVE = "/api/active-processes";
    static final String PASSIVE = "/api/passive-process-service";
    static final String IA = "/api/interaction/v1/interactions";
    static final BigDecimal HUNDRED = BigDecimal.valueOf(100);

    static void register(BankServer srv) {
        srv.on("POST", ACTIVE + IA + "/anotherProcess", Origination::anotherProcess);
        srv.on("GET", ACTIVE + IA + "/product-catalog", c -> {
            JsonArray out = new JsonArray();
            c.list("originationProducts").forEach(p -> {
                JsonObject x = pubObj(p);
                x.addProperty("numberOfSteps", process(c.srv, s(p, "process")) == null ? 0 : steps(process(c.srv, s(p, "process"))).size());
                out.add(x);
            });
            return out;
        });
        srv.on("GET", PASSIVE + "/client-api/v1/passive-process/{name}", Origination::passiveStart);
        srv.on("POST", PASSIVE + "/client-api/v1/passive-process/{name}/close-case", Origination::closeCase);
        srv.on("POST", PASSIVE + "/client-api/v1/passive-process/term-deposit/ir-calc", Origination::interestCalc);
        for (String base : new String[]{ACTIVE + IA, PASSIVE + IA}) {
            srv.open("POST", base + "/close-case", Origination::closeCase);
            // the journeys read this reply as their own response body (CardFlowResponse, LoanResponse ...), not as an InteractionResponse
            srv.open("POST", base + "/document-confirmed", c -> journeyBody(confirmDocument(c, s(c.body(), "interactionId"), s(c.body(), "documentName"))));
            srv.open("POST", base + "/loan-calc", Origination::loanCalc);
            srv.open("POST", base + "/overdraft-duration-calc", Origination::durationCalc);
            srv.open("POST", base + "/save", c -> withInteraction(c, s(c.body(), "interactionId"), it -> reply(c.srv, it, null)));
            srv.open("POST", base + "/{name}/files/{doc}/getFile", c -> withInteraction(c, s(c.body(), "interactionId"),
                    it -> document(c.srv, it, s(c.body(), "payload.document") == null ? c.p(2) : s(c.body(), "payload.document"))));
            srv.open("GET", base + "/{id}/documents/{doc}", c -> withInteraction(c, c.p(1), it -> document(c.srv, it, c.p(2))));
            srv.open("GET", base + "/{id}/steps", c -> withInteraction(c, c.p(1), it -> obj("interactionId", c.p(1), "steps", stepMap(c.srv, it))));
            srv.open("POST", base + "/{id}/navigate/{step}", Origination::navigate);
            srv.open("POST", base + "/{id}/custom-navigate/{step}", Origination::navigate);
            srv.open("POST", base + "/{name}/actions/{action}", Origination::action);
            srv.open("GET", base + "/{id}", c -> withInteraction(c, c.p(1), it -> {
                settle(c.srv, it);
                return reply(c.srv, it, null);
            }));
        }
    }

    interface Fn {
        Object apply(JsonObject interaction) throws Exception;
    }

    static Object withInteraction(Ctx c, String id, Fn fn) throws Exception {
        JsonObject it = c.get("interactions", "interactionId", id);
        return it == null ? notFound("Interaction " + id) : fn.apply(it);
    }

    // ------------------------------------------------------------------ model

    static JsonObject process(BankServer srv, String name) {
        JsonElement p = name == null ? null : at(srv.st, "origination." + name);
        return p != null && p.isJsonObject() ? p.getAsJsonObject() : null;
    }

    static JsonObject proc(BankServer srv, JsonObject it) {
        return process(srv, s(it, "process"));
    }

    static List<String> steps(JsonObject proc) {
        List<String> out = new ArrayList<>();
        arr(proc, "steps").forEach(e -> out.add(e.getAsString()));
        return out;
    }

    static int idx(JsonObject it, String key) {
        return decOr0(it, key).intValue();
    }

    static String step(BankServer srv, JsonObject it) {
        List<String> steps = steps(proc(srv, it));
        return steps.get(Math.min(idx(it, "stepIndex"), steps.size() - 1));
    }

    static JsonObject stepMap(BankServer srv, JsonObject it) {
        List<String> names = steps(proc(srv, it));
        JsonObject out = new JsonObject();
        for (int i = 0; i < names.size(); i++) {
            out.add(names.get(i), obj("enabled", i <= idx(it, "reached"), "forward", i + 1 < names.size() ? names.get(i + 1) : null,
                    "back", i > 0 ? names.get(i - 1) : null));
        }
        return out;
    }

    /** InteractionResponse: {interactionId, actionErrors, body (the journey's response), step {name, status}, steps}. */
    static JsonObject reply(BankServer srv, JsonObject it, JsonArray errors) {
        JsonObject body = it.getAsJsonObject("body");
        merge(body, obj("currentStep", idx(it, "stepIndex") + 1, "totalNumberOfSteps", steps(proc(srv, it)).size(),
                "interactionId", s(it, "interactionId"), "step", step(srv, it),
                // signing opens with the signing step; reading its documents is checked when the customer signs (action)
                "signEnabled", idx(it, "reached") >= steps(proc(srv, it)).indexOf(s(proc(srv, it), "signStep"))));
        String kind = String.valueOf(s(proc(srv, it), "kind"));
        if ("savings".equals(kind) || "term-deposit".equals(kind)) {
            // the passive journeys' body (their ResponseBodyDto): the accounts to pay from and the documents to read
            JsonArray accounts = new JsonArray();
            arr(body, "accounts").forEach(a -> accounts.add(obj("id", s(a, "accountId"), "name", s(a, "name"), "number", s(a, "accountNumber"),
                    "balance", s(a, "availableBalance"), "currency", s(a, "currency"))));
            JsonArray docs = new JsonArray();
            arr(proc(srv, it), "documents").forEach(d -> docs.add(obj("status", arr(it, "confirmed").contains(d) ? "confirmed" : "pending",
                    "title", d.getAsString(), "filename", d.getAsString())));
            merge(body, obj("processData", obj("availableAccounts", accounts),
                    "reviewAndSign", obj("documents", docs, "documentsConfirmed", allConfirmed(srv, it))));
            // the employment statuses again, for the first step when it is reached by going back or resumed
            body.add("employmentStatuses", proc(srv, it).get("employmentStatuses") == null ? new JsonArray() : proc(srv, it).get("employmentStatuses").deepCopy());
            if ("term-deposit".equals(kind)) {
                depositSections(srv, it, body);
            }
        }
        return obj("interactionId", s(it, "interactionId"), "resumeCode", s(it, "interactionId"), "actionErrors", errors == null ? new JsonArray() : errors,
                "body", pub(body), "step", obj("name", step(srv, it), "status", "CLOSED".equals(s(it, "status")) ? "CLOSED" : "ACTIVE"),
                "steps", stepMap(srv, it));
    }

    /**
     * The term deposit journey's body: the rates by currency and least duration, the duration range and where long-term
     * saving begins and the sections the customer has
     * submitted (savings setup, customer data, payment accounts).
     */
    static void depositSections(BankServer srv, JsonObject it, JsonObject body) {
        JsonObject proc = proc(srv, it);
        JsonArray rates = new JsonArray();
        arr(proc, "interestRateTiers").forEach(t -> rates.add(obj("currency", "EUR", "type", "FIX", "value", s(t, "rate"), "minDuration", s(t, "fromMonths"))));
        String setupStep = s(proc, "anchorStep");
        merge(child(body, "processData"), obj("interestRates", rates, "min", decOr0(proc, "rules." + setupStep + ".duration.min").intValue(),
                "max", decOr0(proc, "rules." + setupStep + ".duration.max").intValue(), "longterm", decOr0(proc, "longTermMonths").intValue(),
                "availableCurrencies", el(List.of("EUR")), "standingOrder", new JsonArray()));
        JsonElement setup = at(body, "submitted." + setupStep);
        if (setup != null && setup.isJsonObject()) {
            body.add("savingsSetup", obj("duration", dec(setup, "duration"), "amount", dec(setup, "amount"), "currency", s(setup, "currency"),
                    "interestRateVariable", bool(setup, "interestRateVariable"), "payoutMonthly", bool(setup, "interestPayoutMonthly")));
        }
        JsonElement customer = at(body, "submitted." + steps(proc).get(0));
        if (customer != null && customer.isJsonObject() && customer.getAsJsonObject().has("employmentStatus")) {
            body.add("customerData", customer.deepCopy());
        }
        JsonElement payment = at(body, "submitted." + s(proc, "paymentStep"));
        if (payment != null && payment.isJsonObject()) {
            body.add("paymentData", obj("source", at(payment, "source"), "destination", at(payment, "destination")));
        }
    }

    static JsonArray errors(String key, String message) {
        return el(List.of(obj("key", key, "message", message))).getAsJsonArray();
    }

    // ------------------------------------------------------------------ start

    /** Starts (or resumes) the process of a catalog product; CARD with a card's account number is a limit change. */
    private static Object anotherProcess(Ctx c) {
        JsonObject b = c.body();
        JsonObject product = c.get("originationProducts", "id", s(b, "productId"));
        String account = s(b, "accountNumber") == null || s(b, "accountNumber").isEmpty() ? null : s(b, "accountNumber");
        if (product == null && (account == null || Profile.card(c.srv, account) == null)) {
            return badRequest("Unknown product " + s(b, "productId"));
        }
        // Applications in progress sends an account with every request: only a card's account makes it a limit change
        boolean change = account != null && Profile.card(c.srv, account) != null && (product == null || "CARD".equals(s(product, "processName")));
        String process = change ? "change-card" : s(product, "process");
        for (JsonElement it : c.list("interactions")) {
            // the user's open interaction of this product (and account, where both name one) is resumed where it was left
            String held = s(it, "body.accountNumber");
            if (c.user.equals(s(it, "user")) && process.equals(s(it, "process")) && "ACTIVE".equals(s(it, "status"))
                    && !step(c.srv, it.getAsJsonObject()).equals(s(process(c.srv, process), "approvedStep")) && (account == null || held == null || account.equals(held))) {
                return reply(c.srv, it.getAsJsonObject(), null);
            }
        }
        return start(c, process, s(b, "productId"), account);
    }

    static Object start(Ctx c, String name, String productId, String account) {
        JsonObject proc = process(c.srv, name);
        if (proc == null) {
            return notFound("Process " + name);
        }
        int held = 0;
        for (JsonElement p : c.srv.products()) {
            held += String.valueOf(s(proc, "productKind")).equals(s(p, "productKind")) ? 1 : 0;
        }
        if (dec(proc, "maxOpenProducts") != null && held >= decOr0(proc, "maxOpenProducts").intValue()) {
            return obj("interactionId", null, "body", null, "step", null,
                    "actionErrors", errors("process.not.allowed", "You already hold " + held + " products of this kind"));
        }
        JsonObject add = child(child(c.st, "profile"), "additions");
        JsonObject profile = child(c.st, "profile");
        JsonObject addr = Profile.postalAddress(c.srv);
        JsonArray accounts = new JsonArray();
        c.srv.products().forEach(p -> {
            if ("CurrentAccounts".equals(s(p, "productKind"))) {
                accounts.add(obj("accountId", s(p, "id"), "accountNumber", s(p, "IBAN"), "name", s(p, "name"),
                        "availableBalance", moneyStr(decOr0(p, "availableBalance")), "currency", Accounts.currency(p)));
            }
        });
        String id = c.srv.newId("ia");
        JsonObject body = proc.has("body") ? proc.getAsJsonObject("body").deepCopy() : new JsonObject();
        merge(body, obj("userId", c.user, "productId", productId, "processType", name, "caseId", "CASE-" + id.replaceAll("\\D", ""), "accounts", accounts,
                "personalData", obj("firstName", s(add, "firstName"), "lastName", s(add, "surname"), "surname", s(add, "surname"),
                        "fullName", s(add, "fullName"), "birthDate", s(add, "birthDate"), "taxNumber", s(add, "taxNumber"),
                        "address", addr == null ? null : s(addr, "addressLine1") + ", " + s(addr, "addressLine2"),
                        "email", s(first(arr(profile, "electronicAddresses")), "address"), "phoneNumber", s(first(arr(profile, "phoneAddresses")), "number"),
                        // the same under the names the loan journey reads
                        "dob", s(add, "birthDate"), "mobilePhone", s(first(arr(profile, "phoneAddresses")), "number"),
                        "permanentAddress", addr == null ? null : s(addr, "addressLine1") + ", " + s(addr, "addressLine2"),
                        "notificationAddress", addr == null ? null : s(addr, "addressLine1") + ", " + s(addr, "addressLine2"))));
        body.add("anchorData", obj("userId", c.user, "productId", productId, "accountNumber", account, "productType", s(proc, "productType")));
        if ("loan".equals(s(proc, "kind")) || "card".equals(s(proc, "kind"))) {
            // the accounts a loan's instalments (a card's repayments) may be drawn from and the days of the month offered for them
            JsonArray days = new JsonArray();
            for (int d : new int[]{1, 8, 18, 25}) {
                days.add(d);
            }
            body.add("standingOrderData", obj("loanSoAccount", accounts.deepCopy(), "soAccount", accounts.deepCopy(), "selectedPaymentDays", days));
        }
        if (account != null) {
            JsonObject card = Profile.card(c.srv, account);
            merge(body, obj("accountNumber", account, "currentLimit", card == null ? null : decOr0(card, "creditLimit")));
        }
        JsonObject it = obj("interactionId", id, "process", name, "user", c.user, "stepIndex", 0, "reached", 0, "status", "ACTIVE",
                "confirmed", new JsonArray(), "body", body, "createdAt", nowIso());
        c.list("interactions").add(it);
        return reply(c.srv, it, null);
    }

    /**
     * Start of a passive journey. A first step that asks for the employment status: the reply carries no
     * interaction yet (the first action opens it, see action) and its body is the list of employment statuses. A
     * process without statuses starts its interaction at once.
     */
    private static Object passiveStart(Ctx c) {
        JsonObject proc = process(c.srv, c.p(1));
        if (proc == null || !proc.has("employmentStatuses")) {
            return start(c, c.p(1), null, null);
        }
        int held = 0;
        for (JsonElement p : c.srv.products()) {
            held += String.valueOf(s(proc, "productKind")).equals(s(p, "productKind")) ? 1 : 0;
        }
        if (dec(proc, "maxOpenProducts") != null && held >= decOr0(proc, "maxOpenProducts").intValue()) {
            return obj("interactionId", null, "body", null, "step", null,
                    "actionErrors", errors("LPC_403", "You already hold " + held + " products of this kind"));
        }
        JsonObject fresh = obj("process", c.p(1), "stepIndex", 0, "reached", 0);
        return obj("interactionId", null, "actionErrors", new JsonArray(), "body", proc.get("employmentStatuses").deepCopy(),
                "step", obj("name", steps(proc).get(0), "status", "ACTIVE"), "steps", stepMap(c.srv, fresh));
    }

    private static JsonElement first(JsonArray a) {
        return a.size() == 0 ? null : a.get(0);
    }

    // ------------------------------------------------------------------ steps

    /** Back to a step already reached (the journeys' custom-navigate). */
    private static Object navigate(Ctx c) throws Exception {
        return withInteraction(c, c.p(1), it -> {
            int i = steps(proc(c.srv, it)).indexOf(c.p(2));
            if (i < 0 || i > idx(it, "reached") || "CLOSED".equals(s(it, "status"))) {
                return reply(c.srv, it, errors("step", "Step " + c.p(2) + " cannot be reached from here"));
            }
            it.addProperty("stepIndex", i);
            return reply(c.srv, it, null);
        });
    }

    /** Submits a step: validates the payload, computes offers, moves to the next step (or approves). */
    private static Object action(Ctx c) throws Exception {
        JsonObject b = c.body();
        JsonObject payload = at(b, "payload") != null && at(b, "payload").isJsonObject() ? b.getAsJsonObject("payload") : new JsonObject();
        if ((s(b, "interactionId") == null || s(b, "interactionId").isEmpty()) && process(c.srv, c.p(1)) != null) {
            // a passive journey started without an interaction: its first action opens it
            Object started = start(c, c.p(1), null, null);
            if (!(started instanceof JsonObject) || s((JsonObject) started, "interactionId") == null) {
                return started;
            }
            b.addProperty("interactionId", s((JsonObject) started, "interactionId"));
        }
        return withInteraction(c, s(b, "interactionId"), it -> {
            if (c.p(2).startsWith("document-")) {
                return "confirm".equals(s(payload, "action")) ? confirmDocument(c, s(it, "interactionId"), s(payload, "document"))
                        : document(c.srv, it, s(payload, "document"));
            }
            JsonObject proc = proc(c.srv, it);
            List<String> names = steps(proc);
            int i = names.contains(c.p(2)) ? names.indexOf(c.p(2)) : idx(it, "stepIndex");
            if ("CLOSED".equals(s(it, "status")) || i > idx(it, "reached")) {
                return reply(c.srv, it, errors("step", "Step " + c.p(2) + " is not open"));
            }
            String step = names.get(i);
            JsonArray errs = validate(at(proc, "rules." + step), payload);
            if (errs.size() == 0) {
                JsonObject body = it.getAsJsonObject("body");
                merge(body, payload);
                child(body, "submitted").add(step, payload.deepCopy());
                errs = compute(c.srv, it, proc, step, payload);
            }
            if (errs.size() == 0 && step.equals(s(proc, "signStep")) && !allConfirmed(c.srv, it)) {
                errs = errors("documents", "All documents must be read before signing");
            }
            if (errs.size() > 0) {
                return reply(c.srv, it, errs);
            }
            int next = Math.min(i + 1, names.size() - 1);
            merge(it, obj("stepIndex", next, "reached", Math.max(next, idx(it, "reached"))));
            if (names.get(next).equals(s(proc, "waitStep"))) {
                // the credit registry check passed: the journeys' wait screen then offers to go on (READY_TO_PROCEED)
                merge(it.getAsJsonObject("body"), obj("sysBonStatus", "READY_TO_PROCEED", "sysBonMessage", "READY_TO_PROCEED"));
            } else if (names.get(next).equals(s(proc, "approvedStep"))) {
                approve(c.srv, it, proc);
            }
            return reply(c.srv, it, null);
        });
    }

    /** Checks a payload against {field: {required, min, max, pattern, values}} rules. */
    static JsonArray validate(JsonElement rules, JsonObject payload) {
        JsonArray errs = new JsonArray();
        for (Map.Entry<String, JsonElement> r : rules != null && rules.isJsonObject() ? rules.getAsJsonObject().entrySet() : new JsonObject().entrySet()) {
            String f = r.getKey();
            JsonObject rule = r.getValue().getAsJsonObject();
            String v = s(payload, f);
            BigDecimal n = dec(payload, f);
            String problem = v == null || v.trim().isEmpty() ? bool(rule, "required") ? "is required" : null
                    : (rule.has("min") || rule.has("max")) && n == null ? "must be a number"
                    : rule.has("min") && n.compareTo(decOr0(rule, "min")) < 0 ? "must be at least " + s(rule, "min")
                    : rule.has("max") && n.compareTo(decOr0(rule, "max")) > 0 ? "must be at most " + s(rule, "max")
                    : rule.has("pattern") && !v.matches(s(rule, "pattern")) ? "has an invalid format"
                    : rule.has("values") && !arr(rule, "values").contains(el(v)) ? "must be one of " + rule.get("values") : null;
            if (problem != null) {
                errs.add(obj("key", f, "message", f + " " + problem));
            }
        }
        return errs;
    }

    /** Number under the first of the keys found in the object (top level, or one level down). */
    static BigDecimal number(JsonObject o, String... keys) {
        for (String k : keys) {
            if (dec(o, k) != null) {
                return dec(o, k);
            }
        }
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            for (String k : keys) {
                if (e.getValue().isJsonObject() && !"submitted".equals(e.getKey()) && dec(e.getValue(), k) != null) {
                    return dec(e.getValue(), k);
                }
            }
        }
        return null;
    }

    static int months(JsonObject o, JsonObject proc, String... keys) {
        BigDecimal m = number(o, keys);
        return m == null ? decOr0(proc, "defaultDuration").intValue() : m.intValue();
    }

    /** The current account named in the body (accountId, accountNumber, IBAN ...), else the first current account. */
    static JsonObject chosenAccount(BankServer srv, JsonObject body) {
        for (String k : new String[]{"source.id", "accountId", "debitAccountId", "selectedAccountId", "chosenStandingOrder.accountId", "chosenStandingOrder.accountNumber",
                "standingOrder.accountNumber", "paymentAccount", "accountNumber", "iban", "IBAN"}) {
            JsonObject p = srv.productByAccount(s(body, k));
            if (p != null && "CurrentAccounts".equals(s(p, "productKind"))) {
                return p;
            }
        }
        for (JsonElement p : srv.products()) {
            if ("CurrentAccounts".equals(s(p, "productKind"))) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    /** Rate in percent: the base value, or the tier for the number of months. */
    static BigDecimal rate(JsonObject proc, String key, int months) {
        BigDecimal r = decOr0(proc, key);
        for (JsonElement tier : arr(proc, key + "Tiers")) {
            r = months >= decOr0(tier, "fromMonths").intValue() ? decOr0(tier, "rate") : r;
        }
        return r;
    }

    /** Annuity instalment for principal p, yearly rate r (percent), n months. */
    static BigDecimal annuity(BigDecimal p, BigDecimal r, int n) {
        if (n <= 0 || r.signum() == 0) {
            return money(p.divide(BigDecimal.valueOf(Math.max(1, n)), 2, RoundingMode.HALF_UP));
        }
        BigDecimal i = r.divide(BigDecimal.valueOf(1200), 12, RoundingMode.HALF_UP);
        BigDecimal f = BigDecimal.ONE.add(i).pow(n, MathContext.DECIMAL64);
        return money(p.multiply(i).multiply(f).divide(f.subtract(BigDecimal.ONE), 12, RoundingMode.HALF_UP));
    }

    /** One offer per interest type: instalment, fee, total amount and costs. */
    static JsonArray loanOffers(JsonObject proc, BigDecimal amount, int months) {
        JsonArray out = new JsonArray();
        for (JsonElement t : arr(proc, "interestTypes")) {
            BigDecimal r = decOr0(t, "rate").add(rate(proc, "rateAddOn", months));
            BigDecimal inst = annuity(amount, r, months);
            BigDecimal fee = money(amount.multiply(decOr0(proc, "originationFeePct")).divide(HUNDRED, 2, RoundingMode.HALF_UP));
            BigDecimal total = money(inst.multiply(BigDecimal.valueOf(months)));
            out.add(obj("featureId", s(t, "featureId"), "interestType", s(t, "type"), "loanOfferInterestType", s(t, "type"), "amount", money(amount),
                    "duration", months, "installment", inst, "monthlyAnnuity", inst, "interestRate", r, "irValue", r,
                    "effectiveInterestRate", r.add(new BigDecimal("0.35")), "originationFee", fee, "totalAmount", total,
                    "totalCosts", money(total.subtract(amount).add(fee)), "ccy", "EUR"));
            // the ranges the offer screen's sliders and instalment check use (loan config of the process)
            BigDecimal minAmount = decOr0(proc, "body.loanConfig.minAmount");
            BigDecimal maxAmount = dec(proc, "maxAmount") == null ? amount : dec(proc, "maxAmount");
            int minMonths = decOr0(proc, "body.loanConfig.minDuration").intValue();
            int maxMonths = dec(proc, "body.loanConfig.maxDuration") == null ? months : dec(proc, "body.loanConfig.maxDuration").intValue();
            // the highest instalment: the one of the largest amount over the fewest months, at most the process's maxInstallment
            BigDecimal maxInstallment = annuity(maxAmount, r, Math.max(1, minMonths));
            maxInstallment = dec(proc, "maxInstallment") == null ? maxInstallment : maxInstallment.min(dec(proc, "maxInstallment"));
            merge(out.get(out.size() - 1).getAsJsonObject(), obj("typeOfIr", s(t, "featureId"), "valueOfInterestRate", r, "monthlyInstallment", inst,
                    "amountMin", minAmount, "amountMax", maxAmount, "durationMin", minMonths, "durationMax", maxMonths,
                    "installmentMin", annuity(minAmount, r, maxMonths), "installmentMax", maxInstallment));
        }
        return out;
    }

    static BigDecimal interest(BigDecimal amount, BigDecimal rate, int months) {
        return money(amount.multiply(rate).multiply(BigDecimal.valueOf(months)).divide(BigDecimal.valueOf(1200), 2, RoundingMode.HALF_UP));
    }

    /** Per step: offers from the anchor data, the final offer from the chosen one, funds on the payment step, documents. */
    static JsonArray compute(BankServer srv, JsonObject it, JsonObject proc, String step, JsonObject payload) {
        JsonObject body = it.getAsJsonObject("body");
        String kind = String.valueOf(s(proc, "kind"));
        if (step.equals(s(proc, "anchorStep"))) {
            BigDecimal amount = number(payload, "amount", "loan", "limit", "requestedLimit", "newLimit");
            amount = amount == null ? dec(proc, "defaultAmount") : amount;
            if (amount == null) {
                return errors("amount", "amount is required");
            }
            int months = months(payload, proc, "duration", "termNumber");
            BigDecimal approved = dec(proc, "maxAmount") == null ? amount : amount.min(dec(proc, "maxAmount"));
            BigDecimal income = number(payload, "monthlyIncome", "income");
            if ("loan".equals(kind) && income != null) {
                // at most a third of the free monthly income may go to the instalment
                BigDecimal free = income.subtract(decOr0(payload, "monthlyExpense")).divide(BigDecimal.valueOf(3), 2, RoundingMode.HALF_UP);
                while (approved.signum() > 0 && annuity(approved, rate(proc, "rateAddOn", months), months).compareTo(free) > 0) {
                    approved = approved.subtract(HUNDRED).max(BigDecimal.ZERO);
                }
                if (approved.signum() == 0) {
                    return errors("amount", "The instalment would exceed your repayment capacity");
                }
            }
            BigDecimal r = decOr0(proc, "interestRate");
            if ("loan".equals(kind)) {
                merge(body, obj("loanOfferApproved", obj("approvedLoan", approved, "approvedDuration", months), "approvedLoan", approved,
                        "approvedDuration", months, "loanOffers", loanOffers(proc, approved, months)));
            } else if ("overdraft".equals(kind)) {
                body.add("simplifiedOffer", obj("amount", approved, "approvedAmount", approved, "interestRate", r, "currency", "EUR",
                        "monthlyFee", money(approved.multiply(r).divide(BigDecimal.valueOf(1200), 2, RoundingMode.HALF_UP)),
                        "amountMin", decOr0(proc, "minAmount"), "amountMax", approved, "valueOfInterestRate", r, "casualOD", BigDecimal.ZERO,
                        "durationMin", 1, "durationMax", months));
            } else if (kind.endsWith("card")) {
                body.add("cardOfferApproved", obj("approvedLimit", approved, "limit", approved, "currency", "EUR", "interestRate", r,
                        "annualFee", decOr0(proc, "annualFee"), "creditLimitMin", dec(at(proc, "rules." + step), "limit.min"),
                        "creditLimitMax", approved, "name", Payments.userName(srv, null), "type", s(proc, "productName"), "durationMin", 1, "durationMax", 36));
            } else if ("term-deposit".equals(kind)) {
                if (dec(proc, "minAmount") != null && amount.compareTo(dec(proc, "minAmount")) < 0) {
                    return errors("amount", "The minimum deposit is " + s(proc, "minAmount"));
                }
                BigDecimal dr = rate(proc, "interestRate", months);
                body.add("depositOffer", obj("amount", amount, "duration", months, "interestRate", dr, "interest", interest(amount, dr, months),
                        "maturityDate", today().plusMonths(months).toString()));
            }
        }
        if (step.equals(s(proc, "offerStep"))) {
            BigDecimal approved = number(body, "approvedLoan", "approvedLimit", "approvedAmount", "amount", "limit");
            BigDecimal chosen = number(payload, "amount", "loan", "limit");
            if (chosen != null && approved != null && chosen.compareTo(approved) > 0) {
                return errors("amount", "The amount is above the approved " + approved);
            }
            BigDecimal amount = chosen == null ? approved : chosen;
            // the duration the customer chose on the offer, else the approved one
            int months = number(payload, "duration") != null ? number(payload, "duration").intValue() : months(body, proc, "approvedDuration", "duration");
            if ("loan".equals(kind)) {
                JsonObject offer = null;
                // the journey sends its choice as {"loanRequest": {featureId, duration, amount}}
                String featureId = s(payload, "featureId") != null ? s(payload, "featureId") : s(payload, "loanRequest.featureId");
                for (JsonElement o : loanOffers(proc, amount, months)) {
                    offer = offer == null || String.valueOf(featureId).equals(s(o, "featureId")) ? o.getAsJsonObject() : offer;
                }
                int day = Math.min(28, Math.max(1, number(body, "selectedPaymentDay") == null ? 18 : number(body, "selectedPaymentDay").intValue()));
                merge(offer, obj("instalmentDt", today().plusMonths(1).withDayOfMonth(day).toString(), "disbursementDt", today().toString()));
                body.add("finalLoanOffer", offer);
                // the credit life insurance offered with the loan: cover of the amount, a monthly premium, its information documents
                body.add("insuranceOfferVita", obj("insuranceType", "VITA", "cover", money(amount), "beneficiary", "BANK", "startDate", today().toString(),
                        "premium", money(amount.multiply(decOr0(proc, "insurancePremiumPct")).divide(HUNDRED, 2, RoundingMode.HALF_UP))));
                JsonArray info = new JsonArray();
                for (JsonElement d : arr(proc, "infoDocuments")) {
                    info.add(obj("name", d, "documentType", "application/pdf", "type", "INFO", "neededToSign", false, "mandatory", false,
                            "relativePath", IA + "/" + s(it, "interactionId") + "/documents/" + d.getAsString()));
                }
                body.add("insuranceInfoDocs", info);
            } else {
                body.add("overdraft".equals(kind) ? "finalOverdraftOffer" : "finalCardOffer", obj("amount", amount, "limit", amount, "duration", months,
                        "currency", "EUR", "interestRate", decOr0(proc, "interestRate"), "annualFee", decOr0(proc, "annualFee")));
                if ("card".equals(kind)) {
                    // the new card's request as the journey reads it back on its approved screen
                    body.add("cardRequest", obj("amount", amount));
                }
                if ("overdraft".equals(kind)) {
                    merge(body.getAsJsonObject("finalOverdraftOffer"), obj("interestRates", obj("value", decOr0(proc, "interestRate")),
                            "disbursementDt", today().toString(), "totalCosts", interest(amount, decOr0(proc, "interestRate"), months)));
                }
            }
        }
        if ("overdraft".equals(kind) && payload.has("additionalService")) {
            // the overdraft's own duration and service: the journey reads them back in its request (one with a duration
            // of its own is non-standard), and the costs follow the duration
            int months = number(payload, "duration").intValue();
            merge(child(body, "overdraftRequest"), obj("type", "NONSTANDARD", "additionalServiceType", s(payload, "additionalService"),
                    "monthlyReduction", dec(payload, "monthlyReduction"), "overdraftDuration", today().plusMonths(months).format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy"))));
            JsonObject offer = child(body, "finalOverdraftOffer");
            merge(offer, obj("duration", months, "totalCosts", interest(decOr0(offer, "amount"), decOr0(offer, "interestRate"), months)));
        }
        if (step.equals(s(proc, "paymentStep"))) {
            JsonObject acc = chosenAccount(srv, body);
            BigDecimal amount = number(body, "amount", "firstPayment");
            if (acc == null || amount != null && amount.compareTo(decOr0(acc, "availableBalance")) > 0) {
                return errors("amount", acc == null ? "Choose an account" : "Insufficient funds on " + s(acc, "name"));
            }
        }
        JsonArray docs = new JsonArray();
        for (JsonElement d : arr(proc, "documents")) {
            docs.add(obj("documentName", d, "name", d, "documentType", "application/pdf", "type", "CONTRACT", "mandatory", true, "neededToSign", true, "documentReviewed", arr(it, "confirmed").contains(d),
                    "relativePath", IA + "/" + s(it, "interactionId") + "/documents/" + d.getAsString(), "confirmed", arr(it, "confirmed").contains(d)));
        }
        merge(body, obj("contractDocs", docs, "documents", docs));
        return new JsonArray();
    }

    static boolean allConfirmed(BankServer srv, JsonObject it) {
        for (JsonElement d : arr(proc(srv, it), "documents")) {
            if (!arr(it, "confirmed").contains(d)) {
                return false;
            }
        }
        return true;
    }

    /** On the wait step the bank's decision comes with the next look at the interaction. */
    static void settle(BankServer srv, JsonObject it) {
        JsonObject proc = proc(srv, it);
        if (step(srv, it).equals(s(proc, "waitStep")) && "ACTIVE".equals(s(it, "status"))) {
            int i = steps(proc).indexOf(s(proc, "approvedStep"));
            merge(it, obj("stepIndex", i, "reached", i));
            approve(srv, it, proc);
        }
    }

    /** Opens or changes the product the process was for. */
    static void approve(BankServer srv, JsonObject it, JsonObject proc) {
        JsonObject body = it.getAsJsonObject("body");
        if (body.has("approvedProductId")) {
            return;
        }
        String kind = String.valueOf(s(proc, "kind"));
        JsonObject acc = chosenAccount(srv, body);
        BigDecimal amount = body.has("finalLoanOffer") ? dec(body, "finalLoanOffer.amount") : body.has("finalOverdraftOffer")
                ? dec(body, "finalOverdraftOffer.amount") : body.has("finalCardOffer") ? dec(body, "finalCardOffer.limit")
                : number(body, "approvedLoan", "approvedLimit", "approvedAmount", "amount", "limit");
        amount = amount == null ? BigDecimal.ZERO : money(amount);
        int months = months(body, proc, "finalLoanOffer.duration", "approvedDuration", "duration", "termNumber");
        String id = srv.newId(kind);
        String iban = newIban(srv, id);
        String ref = s(it, "interactionId");
        JsonObject created = obj("id", id, "productKind", s(proc, "productKind"), "name", s(proc, "productName"), "productTypeName", s(proc, "productName"),
                "currency", "EUR", "externalArrangementId", id, "externalProductId", s(proc, "externalProductId"), "accountOpeningDate", today().toString(),
                "accountHolderNames", Payments.userName(srv, null), "visible", true, "bookedBalance", BigDecimal.ZERO.setScale(2),
                "additions", obj("productName", s(proc, "productName"), "statusAccount", "ACTIVE"));
        switch (kind) {
            case "loan":
                merge(created, obj("productKindName", "Loans", "IBAN", iban, "BBAN", iban.substring(4), "bookedBalance", amount, "principalAmount", amount,
                        "outstandingPrincipalAmount", amount, "monthlyInstalmentAmount", dec(body, "finalLoanOffer.installment"), "termNumber", months,
                        "termUnit", "M", "accountInterestRate", dec(body, "finalLoanOffer.irValue"), "maturityDate", today().plusMonths(months).toString(),
                        "interestSettlementAccount", acc == null ? null : s(acc, "IBAN"), "creditAccount", false, "debitAccount", false,
                        "additions", obj("externalProductKindId", "kind5")));
                if (acc != null) {
                    Payments.book(srv, acc, "CRDT", amount, "Loan disbursement " + id, s(srv.st, "bank.name"), iban, "Loan disbursement", ref, "Other Income");
                    merge(body, obj("disbursementStatus", "OK", "loanAccount", obj("accountNumber", iban, "accountOwner", Payments.userName(srv, null))));
                }
                break;
            case "card":
                String digits = id.replaceAll("\\D", "");
                merge(created, obj("productKindName", "Credit Cards", "number", "5412 **** **** " + digits.substring(Math.max(0, digits.length() - 4)),
                        "availableBalance", amount, "creditLimit", amount, "validThru", today().plusYears(4).withDayOfMonth(1).toString(),
                        "creditAccount", true, "debitAccount", false, "additions", obj("externalProductKindId", "kind4")));
                break;
            case "overdraft":
            case "change-card":
                JsonObject target = "overdraft".equals(kind) ? acc : Profile.card(srv, s(body, "accountNumber")) != null
                        ? Profile.card(srv, s(body, "accountNumber")) : srv.productByAccount(s(body, "accountNumber"));
                if (target != null) {
                    target.addProperty("availableBalance", money(decOr0(target, "availableBalance").add(amount).subtract(decOr0(target, "creditLimit"))));
                    target.addProperty("creditLimit", amount);
                    id = s(target, "id") == null ? s(target, "cardId") : s(target, "id");
                }
                created = null;
                break;
            default: // savings account, term deposit: a new account funded from the chosen current account
                boolean deposit = "term-deposit".equals(kind);
                BigDecimal first = number(body, "amount", "firstPayment");
                merge(created, obj("productKindName", deposit ? "Term Deposits" : "Savings Accounts", "IBAN", iban, "BBAN", iban.substring(4),
                        "availableBalance", BigDecimal.ZERO.setScale(2), "startDate", today().toString(), "creditAccount", !deposit, "debitAccount", !deposit,
                        "accountInterestRate", deposit ? rate(proc, "interestRate", months) : decOr0(proc, "interestRate"),
                        "additions", obj("externalProductKindId", deposit ? "kind3" : "kind2")));
                if (deposit) {
                    merge(created, obj("termNumber", months, "termUnit", "M", "maturityDate", today().plusMonths(months).toString(),
                            "principalAmount", first, "autoRenewalIndicator", bool(body, "autoRenewal")));
                }
                srv.products().add(created);
                if (acc != null && first != null && first.signum() > 0 && first.compareTo(decOr0(acc, "availableBalance")) <= 0) {
                    Payments.book(srv, acc, "DBIT", first, "First payment " + s(proc, "productName"), Payments.userName(srv, null), iban,
                            "Internal transfer", ref, "Savings & Investments");
                    Payments.book(srv, created, "CRDT", first, "First payment", Payments.userName(srv, null), s(acc, "IBAN"), "Internal transfer", ref,
                            "Savings & Investments");
                }
                created = null;
        }
        if (created != null) {
            srv.products().add(created);
        }
        merge(body, obj("approvedProductId", id, "sysBonStatus", "APPROVED", "sysBonMessage", "Approved", "callCloseCaseAPI", true));
    }

    /** A new IBAN of this bank with valid check digits. */
    static String newIban(BankServer srv, String id) {
        String bban = String.format("%s%011d", s(srv.st, "bank.bankCode") == null ? "0100" : s(srv.st, "bank.bankCode"), Long.parseLong(id.replaceAll("\\D", "")));
        int check = 98 - new BigInteger(bban + "281800").mod(BigInteger.valueOf(97)).intValue();
        return "SI" + String.format("%02d", check) + bban;
    }

    // ------------------------------------------------------------------ documents, calculators, close

    static Object document(BankServer srv, JsonObject it, String name) {
        if (name == null || !arr(proc(srv, it), "documents").contains(el(name)) && !arr(proc(srv, it), "infoDocuments").contains(el(name))) {
            return notFound("Document " + name);
        }
        if (arr(proc(srv, it), "documents").contains(el(name)) && !arr(it, "confirmed").contains(el(name))) {
            // a signing document counts as read once the app has downloaded it (the journeys confirm only insurance documents)
            arr(it, "confirmed").add(name);
        }
        JsonObject body = it.getAsJsonObject("body");
        return pdf(name, "Process: " + s(it, "process") + "  case " + s(body, "caseId"), "Customer: " + s(body, "personalData.fullName"),
                "Amount: " + number(body, "approvedLoan", "approvedLimit", "approvedAmount", "amount", "limit"),
                "Duration (months): " + number(body, "finalLoanOffer.duration", "approvedDuration", "duration"), "Date: " + today());
    }

    /** The body of a successful InteractionResponse; errors (and anything else) as they are. */
    static Object journeyBody(Object reply) {
        if (reply instanceof JsonObject && ((JsonObject) reply).has("body") && ((JsonObject) reply).get("body").isJsonObject()) {
            JsonElement errs = ((JsonObject) reply).get("actionErrors");
            if (errs == null || !errs.isJsonArray() || errs.getAsJsonArray().size() == 0) {
                return ((JsonObject) reply).get("body");
            }
        }
        return reply;
    }

    private static Object confirmDocument(Ctx c, String id, String name) throws Exception {
        return withInteraction(c, id, it -> {
            if (name == null || !arr(proc(c.srv, it), "documents").contains(el(name))) {
                return reply(c.srv, it, errors("documentName", "Unknown document " + name));
            }
            if (!arr(it, "confirmed").contains(el(name))) {
                arr(it, "confirmed").add(name);
            }
            compute(c.srv, it, proc(c.srv, it), "", new JsonObject());
            return reply(c.srv, it, null);
        });
    }

    /** Loan calculator: the offers for an amount and duration (the journey reads the raw list). */
    private static Object loanCalc(Ctx c) {
        JsonObject b = c.body();
        JsonObject it = c.get("interactions", "interactionId", s(b, "interactionId"));
        JsonObject proc = process(c.srv, it == null ? "loan" : s(it, "process"));
        BigDecimal amount = dec(b, "amount");
        int months = decOr0(b, "duration").intValue();
        if (proc == null || amount == null || amount.signum() <= 0 || months <= 0 || dec(proc, "maxAmount") != null && amount.compareTo(dec(proc, "maxAmount")) > 0) {
            return badRequest("amount and duration must be positive and the amount at most " + s(proc, "maxAmount"));
        }
        JsonArray offers = loanOffers(proc, amount, months);
        if (it != null) {
            it.getAsJsonObject("body").add("loanOffers", offers.deepCopy());
        }
        return offers;
    }

    /** Months needed to bring an overdraft down to the casual overdraft in equal monthly steps. */
    private static Object durationCalc(Ctx c) {
        JsonObject b = c.body();
        BigDecimal amount = dec(b, "amount");
        BigDecimal casual = decOr0(b, "casualOd");
        BigDecimal step = dec(b, "gradualLowValue");
        if (amount == null || amount.signum() <= 0) {
            return badRequest("amount must be positive");
        }
        int months = step == null || step.signum() <= 0 ? 0 : amount.subtract(casual).max(BigDecimal.ZERO).divide(step, 0, RoundingMode.CEILING).intValue();
        return obj("duration", months, "amount", money(amount), "casualOd", money(casual), "gradualLowValue", step == null ? null : money(step),
                "endDate", today().plusMonths(months).toString());
    }

    /** Term deposit rates: the fixed (nominal) rate by duration tier (less for monthly payout), effective with monthly compounding. */
    private static Object interestCalc(Ctx c) {
        JsonObject b = c.body();
        JsonObject proc = process(c.srv, "term-deposit");
        BigDecimal amount = dec(b, "amount");
        int months = decOr0(b, "duration").intValue();
        if (proc == null || amount == null || amount.signum() <= 0 || months <= 0) {
            return badRequest("amount and duration must be positive");
        }
        BigDecimal nominal = rate(proc, "interestRate", months).subtract(bool(b, "payoutMonthly") ? decOr0(proc, "monthlyPayoutDiscount") : BigDecimal.ZERO)
                .max(BigDecimal.ZERO);
        BigDecimal effective = BigDecimal.ONE.add(nominal.divide(BigDecimal.valueOf(1200), 12, RoundingMode.HALF_UP)).pow(12, MathContext.DECIMAL64)
                .subtract(BigDecimal.ONE).multiply(HUNDRED).setScale(2, RoundingMode.HALF_UP);
        BigDecimal interest = interest(amount, nominal, months);
        return obj("interestRates", el(List.of(obj("typeOfIr", "FIX", "valueOfInterestRate", nominal), obj("typeOfIr", "EFFECTIVE", "valueOfInterestRate", effective))),
                "interest", interest, "maturityAmount", money(amount.add(interest)), "currency", s(b, "currency"));
    }

    private static Object closeCase(Ctx c) throws Exception {
        JsonObject b = c.body();
        return withInteraction(c, s(b, "interactionId"), it -> {
            it.addProperty("status", "CLOSED");
            merge(it.getAsJsonObject("body"), obj("caseStatus", s(b, "status") == null ? "CLOSED" : s(b, "status"), "caseSubStatus", s(b, "subStatus")));
            return reply(c.srv, it, null);
        });
    }
}
