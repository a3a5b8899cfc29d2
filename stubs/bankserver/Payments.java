/*
 * Stand-in for the bank's back end, which cannot be had here: payments. Payment orders (validate,
 * confirm, cancel, lists of past and upcoming orders, direct debits), payment types, standing
 * orders with their scheduled executions, exchange rates and conversions, registers (currencies,
 * countries, purpose codes), e-invoices and issuers, and contacts. An executed order debits the
 * originator, credits the counterparty when it is one of our accounts, and books transactions.
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static bankserver.BankServer.*;

final class Payments {

    private Payments() {
    }

    static final String PO = "/api/payment-order-service/client-api/v2/payment-orders";
    static final String PP = "/api/payment-presentation-ext-service/client-api/v1";
    static final String SO = "/api/standing-order-presentation-service/client-api/v1/standing-orders";
    static final String REG = "/api/registers-presentation-service/client-api/v1/registers";
    static final String EI = "/api/e-invoice-presentation-service/client-api/v1";
    static final String CM = "/api/contact-manager/client-api/v2";
    static final String TTI = "transferTransactionInformation.";

    static void register(BankServer srv) {
        srv.on("POST", PO + "/validate", Payments::validate);
        srv.on("PUT", PO + "/ext/{id}", Payments::confirm);
        srv.on("POST", PO + "/{id}/cancel", Payments::cancel);
        srv.on("GET", PO + "/currencies", c -> currencies(c.srv, false));
        srv.on("GET", PO, c -> list(c, 1000, false));
        srv.on("POST", PO, Payments::createDirect);
        srv.on("DELETE", PO + "/{id}", c -> {
            JsonObject o = c.get("paymentOrders", "id", c.p(1));
            if (o == null) {
                return notFound("Payment order " + c.p(1));
            } else if (c.q("version") != null && s(o, "version") != null && !c.q("version").equals(s(o, "version"))) {
                return error(409, "Payment order " + c.p(1) + " has changed (version " + s(o, "version") + ")");
            }
            return remove(c.list("paymentOrders"), "id", c.p(1)) ? null : notFound("Payment order " + c.p(1));
        });
        // Account-to-account: the user's accounts at other banks, from the seed's externalAccounts (none by default).
        srv.on("GET", "/api/payment-order-a2a/client-api/v1/external-accounts", c -> obj("accounts", pub(c.list("externalAccounts"))));
        srv.on("POST", PP + "/otp/submit", c -> {
            JsonObject o = c.get("paymentOrders", "id", s(c.body(), "paymentOrderId"));
            return o == null ? notFound("Payment order " + s(c.body(), "paymentOrderId")) : challenge(c, o, s(c.body(), "dynamicOtp"), false);
        });
        // The presentation service's list also holds the announced (not yet collected) direct debits.
        srv.on("GET", PP + "/payment/payment-orders", c -> list(c, 300, true));
        srv.on("GET", PP + "/payment/payment-orders-sepa-dd", c -> {
            List<JsonElement> out = new ArrayList<>();
            c.list("directDebits").forEach(d -> {
                if (in(c.qs("status"), s(d, "status")) && any(c.q("query"), s(d, TTI + "counterparty.name"))
                        && (c.q("arrangementId") == null || c.q("arrangementId").equals(s(d, "originatorAccount.arrangementId")))) {
                    out.add(d);
                }
            });
            out.sort(Comparator.comparing((JsonElement o) -> String.valueOf(s(o, "requestedExecutionDate"))).reversed());
            return page(c, out, 300);
        });
        srv.on("POST", PP + "/payment/payment-orders-sepa-dd/send-refusal-refund-request", Payments::refuseDirectDebit);
        srv.on("GET", PP + "/payment/payment-orders-upcoming-details", c -> {
            JsonObject o = c.get("paymentOrders", "id", c.q("referenceId"));
            o = o == null ? c.get("standingOrders", "id", c.q("referenceId")) : o;
            o = o == null ? c.get("directDebits", "id", c.q("referenceId")) : o;
            return o == null ? notFound("Payment " + c.q("referenceId")) : pub(o);
        });
        srv.on("GET", PP + "/payment/types", Payments::paymentType);
        srv.on("GET", PP + "/registers/exchange-rates/convert", Payments::convert);

        srv.on("GET", SO, Payments::standingOrders);
        srv.on("POST", SO, Payments::createStandingOrder);
        srv.on("POST", SO + "/cancel", c -> {
            JsonObject b = c.body();
            String id = s(b, "id") != null ? s(b, "id") : s(b, "additions.standingOrderTmpId") != null ? s(b, "additions.standingOrderTmpId") : s(b, "additions.paymentOrderId");
            JsonObject so = c.get("standingOrders", "id", id);
            if (so == null) {
                return notFound("Standing order " + id);
            }
            boolean was = !"CANCELLED".equals(s(so, "status"));
            setStatus(so, "CANCELLED", "CANCELLED", "CANCELLED");
            return obj("eventDataToPRMCanceled", was, "standingOrderTmpId", id);
        });
        srv.on("POST", SO + "/auth/submit", c -> {
            JsonObject so = c.get("standingOrders", "id", s(c.body(), "standingOrderTmpId"));
            return so == null ? notFound("Standing order") : challenge(c, so, s(c.body(), "dynamicOtp"), true);
        });
        srv.on("DELETE", SO + "/{id}", c -> {
            // StandingOrderClient.cancelStandingOrder: DELETE of the order; the reply is the cancelled order in a list.
            JsonObject so = c.get("standingOrders", "id", c.p(1));
            if (so == null) {
                return notFound("Standing order " + c.p(1));
            }
            setStatus(so, "CANCELLED", "CANCELLED", "CANCELLED");
            JsonArray out = new JsonArray();
            out.add(pub(so));
            return out;
        });
        srv.on("GET", SO + "/{id}", c -> {
            JsonObject o = c.get("standingOrders", "id", c.p(1));
            return o == null ? notFound("Standing order " + c.p(1)) : pub(o);
        });
        srv.on("GET", REG + "/exchange-rates", c -> {
            JsonArray out = new JsonArray();
            c.list("exchangeRates").forEach(r -> {
                if (!"true".equals(c.q("isInRetailCore")) || !"false".equals(s(r, "_retailCore"))) {
                    out.add(pub(r));
                }
            });
            return out;
        });
        srv.on("GET", REG + "/exchange-rates/convert", Payments::convert);
        srv.on("GET", REG + "/currencies", c -> currencies(c.srv, "true".equals(c.q("isOnRetailExchangeList"))));
        srv.on("GET", REG + "/countries", c -> pub(c.list("countries")));
        srv.on("GET", REG + "/purpose-codes", c -> pub(c.list("purposeCodes")));

        srv.on("GET", EI + "/e-invoices", Payments::eInvoices);
        srv.on("GET", EI + "/e-invoice", c -> {
            JsonObject inv = c.get("eInvoices", "id", c.q("id"));
            return inv == null ? notFound("E-invoice " + c.q("id")) : invoice(c.srv, inv);
        });
        srv.on("POST", EI + "/e-invoice/update-status", Payments::updateInvoiceStatus);
        srv.on("GET", EI + "/e-invoice/attachment/download", c -> {
            JsonObject inv = c.get("eInvoices", "id", c.q("id") == null ? c.q("documentId") : c.q("id"));
            return inv == null ? notFound("E-invoice") : pdf(s(inv, "documentType") + " " + s(inv, "id"), "Issuer: " + s(inv, "creditorName"),
                    "Amount: " + s(inv, "amount") + " " + s(inv, "currency"), "Reference: " + s(inv, "creditorReference"),
                    "Due date: " + s(inv, "dueDate"), "Status: " + s(inv, "status"));
        });
        srv.on("GET", EI + "/e-invoice-issuers", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : c.list("eInvoiceIssuers")) {
                if (any(c.q("issuerName"), s(e, "issuerName")) && any(c.q("issuerTaxID"), s(e, "issuerTaxID"))) {
                    out.add(pub(e));
                }
            }
            return out;
        });
        srv.on("POST", EI + "/e-invoice-issuer/subscribe", Payments::subscribe);

        srv.on("GET", CM + "/contacts", c -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : c.list("contacts")) {
                boolean hit = any(c.q("query"), s(e, "name"), s(e, "alias"));
                for (JsonElement a : arr(e.getAsJsonObject(), "accounts")) {
                    hit |= any(c.q("query"), s(a, "IBAN"), s(a, "name"));
                }
                if (hit) {
                    out.add(e);
                }
            }
            out.sort(Comparator.comparing(e -> String.valueOf(s(e, "name")).toLowerCase()));
            return page(c, out, 1000);
        });
        srv.on("POST", CM + "/contacts", c -> saveContact(c, null));
        srv.on("GET", CM + "/contacts/{id}", c -> {
            JsonObject ct = c.get("contacts", "id", c.p(1));
            return ct == null ? notFound("Contact " + c.p(1)) : pub(ct);
        });
        srv.on("PUT", CM + "/contacts/{id}", c -> saveContact(c, c.p(1)));
        srv.on("DELETE", CM + "/contacts/{id}", c -> remove(c.list("contacts"), "id", c.p(1)) ? null : notFound("Contact " + c.p(1)));
        srv.on("GET", CM + "/contact", c -> {
            JsonObject ct = contactByIban(c.srv, c.q("iban"));
            return ct == null ? notFound("Contact with IBAN " + c.q("iban")) : pub(ct);
        });
    }

    // ------------------------------------------------------------------ helpers

    static String clean(String iban) {
        return iban == null ? "" : iban.replace(" ", "").toUpperCase();
    }

    /** ISO 13616: mod 97 of the rearranged IBAN must be 1. Account numbers that are not IBANs pass. */
    static boolean validIban(String raw) {
        String iban = clean(raw);
        // Only the general pattern (two letters, two check digits, then 8 to 30 letters or digits)
        // and the mod-97 checksum are checked here; ISO 13616 also fixes an exact IBAN length for
        // each country, and this stub does not check that length.
        if (!iban.matches("[A-Z]{2}\\d{2}[A-Z0-9]{8,30}")) {
            return !iban.isEmpty() && !iban.matches("[A-Z]{2}\\d{2}.*");
        }
        StringBuilder digits = new StringBuilder();
        for (char ch : (iban.substring(4) + iban.substring(0, 4)).toCharArray()) {
            digits.append(Character.getNumericValue(ch));
        }
        return new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue() == 1;
    }

    static String userName(BankServer srv, String serial) {
        String n = s(srv.st, "profile.additions.fullName");
        return n != null ? n : srv.user(serial) == null ? "Customer" : s(srv.user(serial), "name");
    }

    /** Payment type from the creditor account and currency. */
    static String typeFor(BankServer srv, String creditorIban, String currency, JsonObject debit) {
        String iban = clean(creditorIban);
        JsonObject own = srv.productByAccount(iban);
        if (own != null && debit != null && !Accounts.currency(own).equals(Accounts.currency(debit))) {
            return "CURRENCY_EXCHANGE";
        }
        if (currency != null && !"EUR".equalsIgnoreCase(currency)) {
            return "FOREIGN_PAYMENT";
        }
        if (own != null || iban.startsWith(String.valueOf(s(srv.st, "bank.ibanPrefix")))) {
            return "INTERNAL_PAYMENT";
        }
        return iban.length() > 2 && arr(srv.st, "sepaCountries").contains(el(iban.substring(0, 2))) ? "SEPA_CREDIT_TRANSFER" : "FOREIGN_PAYMENT";
    }

    static JsonObject debitProduct(BankServer srv, JsonObject order) {
        JsonObject p = srv.product(s(order, "originatorAccount.arrangementId"));
        p = p != null ? p : srv.productByAccount(s(order, "originatorAccount.externalArrangementId"));
        return p != null ? p : srv.productByAccount(s(order, "originatorAccount.identification.identification"));
    }

    static String remittance(JsonElement o) {
        JsonElement r = at(o, TTI + "remittanceInformation");
        return r == null || r.isJsonNull() ? null : r.isJsonObject() ? s(r, "content") : r.getAsString();
    }

    static String creditorIban(JsonElement o) {
        return s(o, TTI + "counterpartyAccount.identification.identification") != null
                ? s(o, TTI + "counterpartyAccount.identification.identification") : s(o, TTI + "counterpartyAccount.identification");
    }

    static void setStatus(JsonObject o, String state, String status, String bankStatus) {
        o.addProperty("_state", state);
        o.addProperty("status", status);
        o.addProperty("bankStatus", bankStatus);
    }

    /** The token's launch link carrying the order to sign (TokenTransaction), for the signed-in user's token. */
    static String challengeUrl(Ctx c, JsonObject o) {
        return challengeUrl(c, s(o, "id"), "Payment", signedDetails(o));
    }

    static String challengeUrl(Ctx c, String id, String summary, List<String[]> details) {
        JsonObject u = c.srv.user(c.user);
        return u == null ? null : TokenTransaction.challengeUrl(s(u, "serial"), s(u, "activationCode"), id, summary, details);
    }

    /** What the token shows and signs for an order: the amount and the payee. */
    static List<String[]> signedDetails(JsonObject o) {
        String amount = decOr0(o, TTI + "instructedAmount.amount").setScale(2, RoundingMode.HALF_UP).toPlainString();
        List<String[]> details = new ArrayList<>();
        details.add(new String[]{"Amount", amount + " " + s(o, TTI + "instructedAmount.currencyCode")});
        details.add(new String[]{"To", String.valueOf(s(o, TTI + "counterparty.name"))});
        return details;
    }

    /**
     * Checks an InitiatePaymentRequest and turns it into a stored order in PaymentItem shape with
     * computed amounts and fee; returns a Reply on a validation error.
     */
    static Object buildOrder(Ctx c, JsonObject req, boolean standing) {
        if (bool(c.st, "channels.mobile.paymentBlocked")) {
            return error(403, "payments.api.paymentOrder.channelBlocked: payments from the mobile channel are blocked");
        }
        JsonObject debit = debitProduct(c.srv, req);
        if (debit == null) {
            return badRequest("payments.api.accountWithSelectedCurrencyNotFound: unknown originator account");
        }
        if (!bool(debit, "debitAccount")) {
            return badRequest("Payments are not allowed from account " + s(debit, "name"));
        }
        BigDecimal amount = dec(req, TTI + "instructedAmount.amount");
        String currency = s(req, TTI + "instructedAmount.currencyCode") == null ? Accounts.currency(debit) : s(req, TTI + "instructedAmount.currencyCode");
        if (amount == null || amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) {
            return badRequest("Instructed amount must be a positive amount with at most two decimals");
        }
        JsonObject credit = c.srv.product(s(req, TTI + "counterpartyAccount.arrangementId"));
        String iban = creditorIban(req) == null && credit != null ? s(credit, "IBAN") : creditorIban(req);
        if (iban == null || !validIban(iban)) {
            return badRequest(standing ? "payments.api.standingOrderCreditorAccountNotValid" : "Invalid creditor account " + iban);
        }
        credit = credit != null ? credit : c.srv.productByAccount(iban);
        if (credit != null && (s(credit, "id").equals(s(debit, "id")) || !bool(credit, "creditAccount"))) {
            return badRequest("Account " + s(credit, "name") + " cannot receive this payment");
        }
        String name = s(req, TTI + "counterparty.name");
        if ((name == null || name.trim().isEmpty()) && credit == null) {
            return badRequest("Counterparty name is required");
        }
        LocalDate exec = date(s(req, "requestedExecutionDate")) == null ? today() : date(s(req, "requestedExecutionDate"));
        if (exec.isBefore(today())) {
            return badRequest("Requested execution date is in the past");
        }
        BigDecimal debitAmount;
        BigDecimal credited;
        try {
            debitAmount = money(c.srv.convert(amount, currency, Accounts.currency(debit)));
            credited = credit == null ? amount : money(c.srv.convert(amount, currency, Accounts.currency(credit)));
        } catch (IllegalArgumentException e) {
            return badRequest(e.getMessage());
        }
        String type = typeFor(c.srv, iban, currency, debit);
        BigDecimal fee = decOr0(c.st, "fees." + type).add("HIGH".equalsIgnoreCase(s(req, "instructionPriority")) ? decOr0(c.st, "fees.URGENT") : BigDecimal.ZERO);
        BigDecimal total = debitAmount.add(fee);
        if (!standing && !exec.isAfter(today()) && total.compareTo(decOr0(debit, "availableBalance")) > 0) {
            return badRequest("Insufficient funds on " + s(debit, "name"));
        }
        String dc = Accounts.currency(debit);
        JsonObject o = req.deepCopy();
        String id = c.srv.newId(standing ? "SO" : "PO");
        merge(o, obj("id", id, "version", 1, "createdBy", c.user, "createdAt", nowIso(), "requestedExecutionDate", exec.toString(),
                "paymentType", s(req, "paymentType") == null ? type : s(req, "paymentType"),
                "paymentMode", s(req, "paymentMode") == null ? standing ? "RECURRING" : "SINGLE" : s(req, "paymentMode"),
                "instructionPriority", s(req, "instructionPriority") == null ? "NORM" : s(req, "instructionPriority"),
                "originator", obj("name", userName(c.srv, c.user), "role", "DEBTOR", "postalAddress", Profile.postalAddress(c.srv)),
                "originatorAccount", obj("arrangementId", s(debit, "id"), "externalArrangementId", s(debit, "externalArrangementId"),
                        "identification", obj("identification", s(debit, "IBAN"), "schemeName", "IBAN")),
                "totalAmount", amount(total, dc)));
        JsonObject t = child(o, "transferTransactionInformation");
        String rem = remittance(req);
        merge(t, obj("instructedAmount", amount(amount, currency),
                "counterparty", obj("name", name == null ? userName(c.srv, c.user) : name, "role", "CREDITOR"),
                "counterpartyAccount", obj("identification", obj("identification", clean(iban), "schemeName", "IBAN"),
                        "arrangementId", credit == null ? null : s(credit, "id")),
                "remittanceInformation", obj("type", "UNSTRUCTURED", "content", rem == null ? "" : rem)));
        merge(child(o, "additions"), obj("paymentOrderId", id, "fee", moneyStr(fee), "totalAmount", moneyStr(total), "totalCurrency", dc,
                "debitAmount", moneyStr(debitAmount), "currencyCode", dc, "fromAmount", moneyStr(debitAmount), "fromAmountCurrency", dc,
                "toAmount", moneyStr(credited), "toAmountCurrency", credit == null ? currency : Accounts.currency(credit),
                "scaRequired", dec(c.st, "bank.scaThreshold") != null && total.compareTo(dec(c.st, "bank.scaThreshold")) >= 0,
                "eigUserId", c.user, "executionDateFlag", exec.isAfter(today()) ? "FUTURE" : "TODAY",
                "orderType", standing ? "STANDING_ORDER" : "PAYMENT_ORDER"));
        setStatus(o, "VALIDATED", "READY", "VALIDATED");
        return o;
    }

    // ------------------------------------------------------------------ payment orders

    private static Object validate(Ctx c) {
        Object o = buildOrder(c, c.body(), false);
        if (o instanceof Reply) {
            return o;
        }
        c.list("paymentOrders").add((JsonObject) o);
        JsonObject out = pubObj((JsonObject) o);
        List.of("id", "status", "bankStatus", "version", "createdBy", "createdAt").forEach(out::remove);
        return out;
    }

    static JsonObject createResponse(JsonObject o) {
        JsonObject out = obj("id", s(o, "id"), "status", s(o, "status"), "bankStatus", s(o, "bankStatus"), "reasonCode", s(o, "reasonCode"),
                "reasonText", s(o, "reasonText"), "errorDescription", s(o, "errorDescription"), "bankReferenceId", s(o, "additions.bankReferenceId"),
                "reasonDescription", s(o, "reasonText"));
        out.add("additions", obj("scaRequired", String.valueOf(bool(o, "additions.scaRequired")).toUpperCase(), "eigUserId", s(o, "additions.eigUserId"),
                "eigChallenge", s(o, "additions.eigChallenge"), "standingOrderTmpId", s(o, "additions.standingOrderTmpId"),
                "contactSaved", s(o, "additions.contactSaved"), "invoiceSaved", s(o, "additions.invoiceSaved")));
        return out;
    }

    /** Confirms a validated order: asks for SCA when required, else executes it or keeps it for its date. */
    private static Object confirm(Ctx c) {
        JsonObject o = c.get("paymentOrders", "id", c.p(1));
        if (o == null) {
            return notFound("Payment order " + c.p(1));
        }
        if ("VALIDATED".equals(s(o, "_state"))) {
            if (bool(o, "additions.scaRequired")) {
                setStatus(o, "AWAITING_SCA", "OTP_GENERATED_OK", "AWAITING_SCA");
                o.addProperty("_otpAttempts", 3);
                child(o, "additions").addProperty("eigChallenge", challengeUrl(c, o));
            } else {
                accept(c.srv, o);
            }
        }
        return createResponse(o);
    }

    static void accept(BankServer srv, JsonObject o) {
        saveContactFromOrder(srv, o);
        if (date(s(o, "requestedExecutionDate")) != null && date(s(o, "requestedExecutionDate")).isAfter(today())) {
            setStatus(o, "SCHEDULED", "ACCEPTED", "SCHEDULED");
        } else {
            execute(srv, o);
        }
    }

    /** Moves the money: debit and fee, credit to our own account when it is one; books the transactions. */
    static void execute(BankServer srv, JsonObject o) {
        JsonObject debit = debitProduct(srv, o);
        BigDecimal debitAmount = decOr0(o, "additions.debitAmount");
        BigDecimal fee = decOr0(o, "additions.fee");
        if (debit == null || debitAmount.add(fee).compareTo(decOr0(debit, "availableBalance")) > 0) {
            setStatus(o, "FAILED", "REJECTED", "CONFIRM_FAILED");
            o.addProperty("errorDescription", "Insufficient funds");
            o.addProperty("reasonText", "Insufficient funds");
            return;
        }
        String name = s(o, TTI + "counterparty.name");
        String iban = creditorIban(o);
        String rem = remittance(o);
        String label = typeLabel(s(o, "paymentType"));
        String purpose = s(srv.st, "purposeCategories." + s(o, "additions.purposeCode"));
        JsonObject credit = srv.product(s(o, TTI + "counterpartyAccount.arrangementId"));
        credit = credit != null ? credit : srv.productByAccount(iban);
        book(srv, debit, "DBIT", debitAmount, rem == null || rem.isEmpty() ? name : rem, name, iban, label, s(o, "id"),
                purpose != null ? purpose : credit != null ? "Transfers" : "Other");
        if (fee.signum() > 0) {
            book(srv, debit, "DBIT", fee, "Fee " + label, s(srv.st, "bank.name"), null, "Fee", s(o, "id"), "Finances & Insurance");
        }
        if (credit != null) {
            BigDecimal credited = money(srv.convert(decOr0(o, TTI + "instructedAmount.amount"), s(o, TTI + "instructedAmount.currencyCode"), Accounts.currency(credit)));
            book(srv, credit, "CRDT", credited, rem == null || rem.isEmpty() ? s(debit, "name") : rem, userName(srv, null), s(debit, "IBAN"),
                    label, s(o, "id"), "Transfers");
        }
        setStatus(o, "EXECUTED", "PROCESSED", "PROCESSED");
        o.addProperty("requestedExecutionDate", today().toString());
        child(o, "additions").addProperty("bankReferenceId", "BR" + s(o, "id").replaceAll("\\D", ""));
        markInvoicePaid(srv, o);
    }

    static String typeLabel(String type) {
        return "INTERNAL_PAYMENT".equals(type) ? "Internal transfer" : "SEPA_CREDIT_TRANSFER".equals(type) ? "SEPA credit transfer"
                : "CURRENCY_EXCHANGE".equals(type) ? "Currency exchange" : "Foreign payment";
    }

    static void move(JsonObject p, BigDecimal delta) {
        p.addProperty("bookedBalance", money(decOr0(p, "bookedBalance").add(delta)));
        if (p.has("availableBalance")) {
            p.addProperty("availableBalance", money(decOr0(p, "availableBalance").add(delta)));
        }
    }

    /** Changes the product's balance and books the matching transaction on it. */
    static void book(BankServer srv, JsonObject p, String cdi, BigDecimal amount, String description, String counterParty,
                     String counterAccount, String type, String reference, String category) {
        move(p, "DBIT".equals(cdi) ? amount.negate() : amount);
        arr(srv.st, "transactions").add(obj("id", srv.newId("tx"), "arrangementId", s(p, "id"), "productId", s(p, "externalProductId"),
                "reference", reference, "description", description, "typeGroup", "Payment", "type", type, "category", category,
                "bookingDate", today().toString(), "valueDate", today().toString(), "transactionAmountCurrency", amount(amount, Accounts.currency(p)),
                "creditDebitIndicator", cdi, "counterPartyName", counterParty, "counterPartyAccountNumber", counterAccount, "billingStatus", "BILLED",
                "additions", obj("externalProductKindId", Accounts.kindId(p), "paymentOrderId", reference)));
    }

    /** Executes scheduled orders and standing-order instalments that have fallen due. */
    static void runDueOrders(BankServer srv) {
        for (JsonElement o : arr(srv.st, "paymentOrders")) {
            LocalDate d = date(s(o, "requestedExecutionDate"));
            if ("SCHEDULED".equals(s(o, "_state")) && d != null && !d.isAfter(today())) {
                execute(srv, o.getAsJsonObject());
            }
        }
        for (JsonElement e : arr(srv.st, "standingOrders")) {
            JsonObject so = e.getAsJsonObject();
            for (int guard = 0; guard < 400 && "ACTIVE".equals(s(so, "bankStatus")); guard++) {
                LocalDate next = date(s(so, "schedule.nextExecutionDate"));
                LocalDate end = date(s(so, "schedule.endDate"));
                if (next == null || next.isAfter(today())) {
                    break;
                }
                if (end != null && next.isAfter(end)) {
                    setStatus(so, "FINISHED", "PROCESSED", "PROCESSED");
                    break;
                }
                JsonObject inst = so.deepCopy();
                inst.remove("schedule");
                merge(inst, obj("id", srv.newId("PO"), "paymentMode", "SINGLE", "requestedExecutionDate", next.toString(),
                        "additions", obj("originId", s(so, "id"), "originType", "STANDING_ORDER")));
                execute(srv, inst);
                arr(srv.st, "paymentOrders").add(inst);
                child(so, "schedule").addProperty("nextExecutionDate", nextDate(so, next).toString());
            }
        }
    }

    static LocalDate nextDate(JsonObject so, LocalDate d) {
        int every = Math.max(1, decOr0(so, "schedule.every").intValue());
        switch (String.valueOf(s(so, "schedule.transferFrequency")).toUpperCase()) {
            case "DAILY":
                return d.plusDays(every);
            case "WEEKLY":
                return d.plusWeeks(every);
            case "QUARTERLY":
                return d.plusMonths(3L * every);
            case "YEARLY":
                return d.plusYears(every);
            default:
                return d.plusMonths(every);
        }
    }

    /** Cancels an order that has not been executed yet (version must match when given). */
    private static Object cancel(Ctx c) {
        JsonObject o = c.get("paymentOrders", "id", c.p(1));
        if (o == null) {
            return notFound("Payment order " + c.p(1));
        }
        String version = s(c.body(), "version") == null ? c.q("version") : s(c.body(), "version");
        boolean ok = List.of("VALIDATED", "AWAITING_SCA", "SCHEDULED").contains(s(o, "_state")) && (version == null || version.equals(s(o, "version")));
        if (ok) {
            setStatus(o, "CANCELLED", "CANCELLED", "CANCELLED");
            o.addProperty("version", decOr0(o, "version").intValue() + 1);
        }
        return obj("accepted", ok);
    }

    /** Created orders (not mere validations), filtered as the payment lists ask. */
    private static Object list(Ctx c, int dfltSize, boolean announcedDebits) {
        List<JsonObject> out = new ArrayList<>();
        String acc = c.q("arrangementId");
        List<JsonElement> all = new ArrayList<>();
        c.list("paymentOrders").forEach(all::add);
        c.list("directDebits").forEach(d -> all.addAll(announcedDebits && "ACCEPTED".equals(s(d, "status")) ? List.of(d) : List.of()));
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            if (!"VALIDATED".equals(s(o, "_state")) && in(c.qs("status"), s(o, "status"))
                    && within(date(s(o, "requestedExecutionDate")), c.qdate("executionDateFrom"), c.qdate("executionDateTo"))
                    && within(decOr0(o, TTI + "instructedAmount.amount"), c.qd("amountFrom"), c.qd("amountTo"))
                    && (c.q("currency") == null || c.q("currency").equals(s(o, TTI + "instructedAmount.currencyCode")))
                    && (acc == null || acc.equals(s(o, "originatorAccount.arrangementId")) || acc.equals(s(o, "originatorAccount.externalArrangementId")))
                    && any(c.q("query"), s(o, TTI + "counterparty.name"), creditorIban(o), remittance(o), s(o, "id"),
                    s(o, "originatorAccount.externalArrangementId"), s(o, "originatorAccount.identification.identification"))) {
                out.add(0, o);
            }
        }
        Comparator<JsonObject> cmp = String.valueOf(c.q("orderBy")).toLowerCase().contains("amount")
                ? Comparator.comparing(o -> decOr0(o, TTI + "instructedAmount.amount")) : Comparator.comparing(o -> String.valueOf(s(o, "requestedExecutionDate")));
        out.sort("ASC".equalsIgnoreCase(c.q("direction")) ? cmp : cmp.reversed());
        return page(c, out, dfltSize);
    }

    /** PaymentOrderClient: creates and confirms in one step. */
    private static Object createDirect(Ctx c) {
        Object o = buildOrder(c, c.body(), false);
        if (o instanceof Reply) {
            return o;
        }
        JsonObject order = (JsonObject) o;
        c.list("paymentOrders").add(order);
        accept(c.srv, order);
        JsonObject out = createResponse(order);
        out.addProperty("nextExecutionDate", s(order, "requestedExecutionDate"));
        return out;
    }

    /** Signs an order waiting for SCA with the token's confirmation code (OCRA) for it; three wrong codes reject it. */
    static Object challenge(Ctx c, JsonObject o, String otp, boolean standing) {
        if (!"AWAITING_SCA".equals(s(o, "_state"))) {
            return badRequest(s(o, "id") + " is not waiting for a confirmation code");
        }
        boolean ok = c.srv.user(c.user) != null && TokenTransaction.checkOcra(c.srv.user(c.user), s(o, "id"), signedDetails(o), otp);
        int left = decOr0(o, "_otpAttempts").intValue() - (ok ? 0 : 1);
        o.addProperty("_otpAttempts", left);
        if (ok && standing) {
            setStatus(o, "ACTIVE", "ACCEPTED", "ACTIVE");
            saveContactFromOrder(c.srv, o);
        } else if (ok) {
            accept(c.srv, o);
        } else if (left <= 0) {
            setStatus(o, "FAILED", "REJECTED", "CONFIRM_FAILED");
        }
        return obj("authenticated", ok, "additions", obj("remainingPaymentAttempts", String.valueOf(Math.max(0, left)),
                "contactSaved", s(o, "additions.contactSaved"), "invoiceSaved", s(o, "additions.invoiceSaved")));
    }

    /** Refuses an announced direct debit, or refunds an executed one within 8 weeks. */
    private static Object refuseDirectDebit(Ctx c) {
        JsonObject dd = c.get("directDebits", "id", s(c.body(), "id"));
        if (dd == null) {
            return notFound("Direct debit " + s(c.body(), "id"));
        }
        String st = String.valueOf(s(dd, "status"));
        if (st.equals("PROCESSED")) {
            LocalDate d = date(s(dd, "requestedExecutionDate"));
            if (d != null && d.isBefore(today().minusWeeks(8))) {
                return badRequest("The refund period of 8 weeks has passed");
            }
            JsonObject p = c.srv.product(s(dd, "originatorAccount.arrangementId"));
            if (p != null) {
                book(c.srv, p, "CRDT", decOr0(dd, TTI + "instructedAmount.amount"), "Refund " + s(dd, TTI + "counterparty.name"),
                        s(dd, TTI + "counterparty.name"), creditorIban(dd), "SEPA direct debit refund", s(dd, "id"), "Transfers");
            }
            dd.addProperty("status", "REFUNDED");
        } else if (st.equals("ACCEPTED") || st.equals("READY")) {
            dd.addProperty("status", "REFUSED");
        } else {
            return badRequest("A direct debit in status " + st + " cannot be refused or refunded");
        }
        return obj("id", s(dd, "id"), "status", s(dd, "status"));
    }

    private static Object paymentType(Ctx c) {
        String creditor = c.q("creditorAccount");
        if (creditor == null || !validIban(creditor)) {
            return badRequest("Invalid creditor account " + creditor);
        }
        JsonObject contact = contactByIban(c.srv, creditor);
        String bic = null;
        for (JsonElement b : c.list("banks")) {
            bic = clean(creditor).startsWith(String.valueOf(s(b, "ibanPrefix"))) ? s(b, "bic") : bic;
        }
        return obj("creditorName", c.srv.productByAccount(creditor) != null ? userName(c.srv, c.user) : contact == null ? null : s(contact, "name"),
                "creditorAddress", contact == null ? null : s(contact, "addressLine1"), "creditorCity", contact == null ? null : s(contact, "town"),
                "creditorCountry", clean(creditor).substring(0, 2), "creditorBankBic", bic,
                "paymentType", typeFor(c.srv, creditor, c.q("currency") == null ? "EUR" : c.q("currency"), null), "paymentSubType", "NORMAL",
                "minPaymentDate", ("true".equals(c.q("isStandingOrder")) ? today().plusDays(1) : today()).toString(), "isEgp", false);
    }

    /** sourceAmount=true: amount is in "from", result in "to"; false: amount is what "to" must receive, result is the "from" needed. */
    private static Object convert(Ctx c) {
        String from = c.q("from");
        String to = c.q("to");
        BigDecimal amount = c.qd("amount");
        if (from == null || to == null || amount == null || amount.signum() < 0) {
            return badRequest("from, to and a non-negative amount are required");
        }
        BigDecimal unit;
        try {
            unit = c.srv.convert(BigDecimal.ONE, from, to);
        } catch (IllegalArgumentException e) {
            return badRequest(e.getMessage());
        }
        boolean source = !"false".equals(c.q("sourceAmount"));
        BigDecimal result = source ? amount.multiply(unit) : amount.divide(unit, 10, RoundingMode.HALF_UP);
        String rate = unit.setScale(6, RoundingMode.HALF_UP).toPlainString();
        return obj("result", moneyStr(result), "from", from, "to", to, "amount", moneyStr(amount), "sourceAmount", source,
                "exchangeRate", rate, "bidExchangeRate", rate, "askExchangeRate", rate, "foreignPayment", "true".equals(c.q("foreignPayment")));
    }

    static JsonArray currencies(BankServer srv, boolean retailOnly) {
        JsonArray out = new JsonArray();
        out.add(obj("id", "EUR", "code", "EUR", "currencyCode", "EUR", "name", "Euro", "description", "Euro"));
        arr(srv.st, "exchangeRates").forEach(r -> {
            if (!retailOnly || !"false".equals(s(r, "_retailCore"))) {
                out.add(obj("id", s(r, "code"), "code", s(r, "code"), "currencyCode", s(r, "code"), "name", s(r, "_name"), "description", s(r, "_name")));
            }
        });
        return out;
    }

    // ------------------------------------------------------------------ standing orders

    private static Object standingOrders(Ctx c) {
        List<JsonObject> out = new ArrayList<>();
        String acc = c.q("arrangementId");
        for (JsonElement e : c.list("standingOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (!"VALIDATED".equals(s(o, "_state")) && (c.qs("status").isEmpty() ? !"CANCELLED".equals(s(o, "status")) : c.qs("status").contains(s(o, "status")))
                    && (acc == null || acc.equals(s(o, "originatorAccount.arrangementId")) || acc.equals(s(o, "originatorAccount.externalArrangementId")))
                    && within(decOr0(o, TTI + "instructedAmount.amount"), c.qd("amountFrom"), c.qd("amountTo"))
                    && any(c.q("query"), s(o, TTI + "counterparty.name"), remittance(o))) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparing(o -> String.valueOf(s(o, "schedule.nextExecutionDate"))));
        if ("DESC".equalsIgnoreCase(c.q("direction"))) {
            Collections.reverse(out);
        }
        return page(c, out, 1000);
    }

    private static Object createStandingOrder(Ctx c) {
        JsonObject req = c.body();
        String freq = String.valueOf(s(req, "schedule.transferFrequency")).toUpperCase();
        if (!List.of("DAILY", "WEEKLY", "MONTHLY", "QUARTERLY", "YEARLY").contains(freq)) {
            return badRequest("A schedule with transferFrequency DAILY, WEEKLY, MONTHLY, QUARTERLY or YEARLY is required");
        }
        LocalDate start = date(s(req, "schedule.startDate")) == null ? date(s(req, "requestedExecutionDate")) : date(s(req, "schedule.startDate"));
        LocalDate end = date(s(req, "schedule.endDate"));
        if (start == null || start.isBefore(today()) || end != null && end.isBefore(start)) {
            return badRequest("startDate must be today or later and endDate after it");
        }
        req.addProperty("requestedExecutionDate", start.toString());
        Object o = buildOrder(c, req, true);
        if (o instanceof Reply) {
            return o;
        }
        JsonObject so = (JsonObject) o;
        boolean sca = bool(so, "additions.scaRequired");
        merge(so, obj("paymentMode", "RECURRING", "_otpAttempts", 3, "schedule", obj("transferFrequency", freq, "startDate", start.toString(),
                "nextExecutionDate", start.toString(), "every", Math.max(1, decOr0(so, "schedule.every").intValue())),
                "additions", obj("standingOrderTmpId", s(so, "id"), "eigChallenge", sca ? challengeUrl(c, so) : null)));
        if (sca) {
            setStatus(so, "AWAITING_SCA", "OTP_GENERATED_OK", "AWAITING_SCA");
        } else {
            setStatus(so, "ACTIVE", "ACCEPTED", "ACTIVE");
            saveContactFromOrder(c.srv, so);
        }
        c.list("standingOrders").add(so);
        return createResponse(so);
    }

    // ------------------------------------------------------------------ e-invoices

    /** An e-invoice; one waiting for payment carries the payment order that pays it. */
    static JsonObject invoice(BankServer srv, JsonObject inv) {
        JsonObject out = pubObj(inv);
        if ("WAITING".equals(s(inv, "status"))) {
            JsonObject p = srv.productByAccount(s(inv, "recipientIBAN"));
            out.add("paymentOrder", obj("originatorAccount", obj("arrangementId", p == null ? null : s(p, "id"),
                            "identification", obj("identification", s(inv, "recipientIBAN"), "schemeName", "IBAN")),
                    "requestedExecutionDate", s(inv, "dueDate"), "paymentType", typeFor(srv, s(inv, "creditorIBAN"), s(inv, "currency"), p),
                    "transferTransactionInformation", obj("instructedAmount", amount(decOr0(inv, "amount"), s(inv, "currency")),
                            "counterparty", obj("name", s(inv, "creditorName"), "role", "CREDITOR", "postalAddress",
                                    obj("addressLine1", s(inv, "creditorAddress"), "addressLine2", s(inv, "creditorCity"), "country", s(inv, "creditorCountry"))),
                            "counterpartyAccount", obj("identification", obj("identification", s(inv, "creditorIBAN"), "schemeName", "IBAN")),
                            "counterpartyBank", obj("bic", s(inv, "creditorBIC")), "remittanceInformation", s(inv, "purpose")),
                    "additions", obj("creditorReference", s(inv, "creditorReference"), "purposeCode", s(inv, "purposeCode"), "eInvoiceId", s(inv, "id"))));
        }
        return out;
    }

    private static Object eInvoices(Ctx c) {
        JsonObject p = c.srv.product(c.q("arrangementId"));
        List<String> statuses = c.qs("status");
        List<String> types = c.qs("documentType");
        JsonArray out = new JsonArray();
        for (JsonElement e : c.list("eInvoices")) {
            if ((p == null || clean(s(p, "IBAN")).equals(clean(s(e, "recipientIBAN")))) && (statuses.contains("ALL") || in(statuses, s(e, "status")))
                    && (types.contains("ALL") || in(types, s(e, "documentType"))) && within(decOr0(e, "amount"), c.qd("amountFrom"), c.qd("amountTo"))
                    && any(c.q("search"), s(e, "creditorName"), s(e, "creditorReference"), s(e, "purpose"), s(e, "issuerName"))) {
                out.add(invoice(c.srv, e.getAsJsonObject()));
            }
        }
        return out;
    }

    private static Object updateInvoiceStatus(Ctx c) {
        JsonObject b = c.body();
        String id = s(b, "referenceDocId") != null ? s(b, "referenceDocId") : s(b, "documentId");
        JsonObject inv = c.get("eInvoices", "id", id);
        String action = String.valueOf(s(b, "userAction")).toUpperCase();
        if (inv == null) {
            return notFound("E-invoice " + id);
        }
        if (!"WAITING".equals(s(inv, "status"))) {
            return badRequest("E-invoice " + id + " is already " + s(inv, "status"));
        }
        if (action.startsWith("REJECT")) {
            inv.addProperty("status", "REJECTED");
            inv.addProperty("statusDesc", s(b, "userComment") == null ? "Rejected by the recipient" : s(b, "userComment"));
        } else if (action.startsWith("PA") || action.startsWith("ACCEPT")) {
            inv.addProperty("status", "EXECUTED");
            inv.addProperty("statusDesc", "E_INVOICE_MARKED_AS_PAID");
        } else {
            return badRequest("Unknown userAction " + s(b, "userAction"));
        }
        inv.addProperty("bankStatus", s(inv, "status"));
        return obj("documentId", id, "documentType", s(inv, "documentType"), "status", s(inv, "status"), "statusDesc", s(inv, "statusDesc"), "userAction", action);
    }

    /** An executed order that names an e-invoice (or matches its reference and IBAN) pays it. */
    static void markInvoicePaid(BankServer srv, JsonObject o) {
        for (JsonElement e : arr(srv.st, "eInvoices")) {
            JsonObject inv = e.getAsJsonObject();
            boolean match = s(o, "additions.eInvoiceId") != null ? s(o, "additions.eInvoiceId").equals(s(inv, "id"))
                    : s(o, "additions.creditorReference") != null && clean(s(o, "additions.creditorReferenceType") + s(o, "additions.creditorReferenceModel")
                    + s(o, "additions.creditorReference")).equals(clean(s(inv, "creditorReference")))
                    && clean(creditorIban(o)).equals(clean(s(inv, "creditorIBAN")));
            if (match && "WAITING".equals(s(inv, "status"))) {
                merge(inv, obj("status", "EXECUTED", "statusDesc", "E_INVOICE_PAYMENT_SENT", "bankStatus", "EXECUTED", "paymentId", s(o, "id")));
                child(o, "additions").addProperty("invoiceSaved", "true");
            }
        }
    }

    private static Object subscribe(Ctx c) {
        JsonObject b = c.body();
        JsonObject issuer = c.get("eInvoiceIssuers", "eInvoiceBankID", s(b, "eInvoiceBankID"));
        if (issuer == null || c.srv.productByAccount(s(b, "recipientIBAN")) == null) {
            return badRequest("Unknown issuer or recipient account");
        }
        if (bool(issuer, "referenceRequired") && (s(b, "userReference") == null || s(b, "userReference").trim().isEmpty())) {
            return badRequest(s(issuer, "referenceName") + " is required");
        }
        JsonObject sub = b.deepCopy();
        merge(sub, obj("subscriptionId", c.srv.newId("SUB"), "eInvoiceBankStatus", "SUBSCRIBED"));
        // Like a profile change, a subscription waits for the token's confirmation when the bank asks for SCA (Profile's generic OTP).
        boolean sca = bool(c.st, "bank.scaProfileEdits");
        JsonObject pending = obj("id", s(sub, "subscriptionId"), "list", "eInvoiceSubscriptions", "change", sub, "_left", 3);
        c.list(sca ? "_pendingEdits" : "eInvoiceSubscriptions").add(sca ? pending : sub);
        return obj("subscriptionId", s(sub, "subscriptionId"), "eInvoiceBankStatus", "SUBSCRIBED", "additions", obj("scaRequired", sca ? "TRUE" : "FALSE",
                "eigUserId", c.user, "entityTmpId", s(sub, "subscriptionId"), "generated", nowIso(),
                "eigChallenge", sca ? challengeUrl(c, s(sub, "subscriptionId"), "E-invoice subscription", Profile.editDetails(pending)) : null));
    }

    // ------------------------------------------------------------------ contacts

    static JsonObject contactByIban(BankServer srv, String iban) {
        for (JsonElement e : arr(srv.st, "contacts")) {
            for (JsonElement a : arr(e.getAsJsonObject(), "accounts")) {
                if (!clean(iban).isEmpty() && (clean(iban).equals(clean(s(a, "IBAN"))) || clean(iban).equals(clean(s(a, "accountNumber"))))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static Object saveContact(Ctx c, String id) {
        JsonObject b = c.body();
        JsonObject existing = id == null ? null : c.get("contacts", "id", id);
        if (id != null && existing == null) {
            return notFound("Contact " + id);
        }
        if (s(b, "name") == null || s(b, "name").trim().isEmpty() || arr(b, "accounts").size() == 0) {
            return badRequest("A contact needs a name and at least one account");
        }
        for (JsonElement a : arr(b, "accounts")) {
            String iban = s(a, "IBAN") != null ? s(a, "IBAN") : s(a, "accountNumber");
            JsonObject other = contactByIban(c.srv, iban);
            if (iban == null || !validIban(iban)) {
                return badRequest("Invalid account " + iban);
            }
            if (other != null && !s(other, "id").equals(id)) {
                return error(409, "Account " + iban + " already belongs to contact " + s(other, "name"));
            }
        }
        JsonObject ct = b.deepCopy();
        merge(ct, obj("id", id == null ? c.srv.newId("contact") : id, "activeStatus", s(b, "activeStatus") == null ? "ACTIVE" : s(b, "activeStatus")));
        c.list("contacts").remove(existing);
        c.list("contacts").add(ct);
        return id == null ? obj("id", s(ct, "id")) : pub(ct);
    }

    /** "Save as contact" on a payment: adds the counterparty unless the IBAN is ours or known already. */
    static void saveContactFromOrder(BankServer srv, JsonObject o) {
        String iban = clean(creditorIban(o));
        String name = s(o, TTI + "counterparty.name");
        if (!bool(o, "additions.saveContact") && !bool(o, "additions.updateContact") || iban.isEmpty() || name == null || srv.productByAccount(iban) != null) {
            return;
        }
        JsonObject existing = contactByIban(srv, iban);
        if (existing == null) {
            arr(srv.st, "contacts").add(obj("id", srv.newId("contact"), "name", name, "activeStatus", "ACTIVE",
                    "addressLine1", s(o, TTI + "counterparty.postalAddress.addressLine1"), "accounts",
                    el(List.of(obj("name", name, "IBAN", iban, "accountNumber", iban, "BIC", s(o, TTI + "counterpartyBank.bic"))))));
        } else {
            existing.addProperty("name", name);
        }
        child(o, "additions").addProperty("contactSaved", "true");
    }
}
