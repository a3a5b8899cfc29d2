/*
 * Static helpers that read display values out of a TransactionItem, mostly from its string
 * additions map through addition(). A null item or a missing key gives an empty string, an empty
 * list or null rather than an exception. Each date goes through getTransactionRawDate and then
 * reformat, which keeps the day part and converts it from the dash format. Tags and category
 * splits are stored in the additions as JSON text; applySplitCategoriesToTransaction reads the
 * split, merges new categories into it and writes a new additions map back to the transaction.
 * getQueryParamsForTransactionRequest builds the request query, leaving out every empty value.
 */
package com.galdalor.model.view.widget.transactions.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.pfm.dto.CategoryItem;
import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.client.transactions.dto.types.CreditDebitIndicator;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.model.AppConstants;
import com.galdalor.model.util.DateDisplayFormatUtil;
import com.galdalor.model.R;
import com.galdalor.model.client.categories.model.CategoryAddition;
import com.galdalor.model.client.transaction.model.Tag;
import com.galdalor.model.util.CurrencyConverter;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.galdalor.model.view.widget.transactions.detail.model.DetailsAdapterItem;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads what the transaction screens show out of a {@link TransactionItem}: dates, amounts, the
 * billing state, tags and split categories (kept in the transaction's additions), and builds the
 * query of a transaction list request from a page, a search text and a filter.
 */
public final class TransactionUtils {

    /** Additions keys of a transaction. */
    public static final String ADDITION_TAGS = "tags";
    /**
     * Holds a JSON array of CategoryAddition, read by getTransactionCategoriesFromTransaction and
     * rewritten by applySplitCategoriesToTransaction.
     */
    public static final String ADDITION_CATEGORIES = "splits";
    /**
     * Compared with CREDIT_CARD_KIND to tell credit card purchases apart.
     */
    public static final String ADDITION_PRODUCT_KIND = "externalProductKindId";
    public static final String ADDITION_CREDIT_CARD_ACCOUNT = "creditCardAccountNumber";
    public static final String ADDITION_INSTALLMENT_REMAINING = "installmentRemainingAmount";
    /**
     * The count of outstanding instalments as text; "0" means none are left.
     */
    public static final String ADDITION_INSTALLMENTS = "numberOfOutstandingPayments";

    /**
     * Both billing values are compared with the item's billing status ignoring case.
     */
    public static final String BILLING_PENDING = "PENDING";
    public static final String BILLING_UNBILLED = "UNBILLED";
    /**
     * The product kind value that marks a credit card; only the instalment menu check uses it.
     */
    private static final String CREDIT_CARD_KIND = "kind4";
    private static final String COLON = ": ";
    /**
     * Despite its name, this is the HTML line break that ends each line of the inquiry text.
     */
    private static final String SEMICOLON = " <br>";

    private TransactionUtils() {
    }

    @Nullable
    private static String addition(@Nullable TransactionItem item, String key) {
        // A null item, null additions and a missing key all give null, so callers handle the three
        // cases alike.
        if (item == null || item.getAdditions() == null) {
            return null;
        }
        return item.getAdditions().get(key);
    }

    /**
     * Gives "" for an empty input or an unparseable date, so a bad date drops its row instead of
     * failing.
     */
    private static String reformat(@Nullable String date, String outputFormat) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // A value with a time part is cut to its first ten characters, the date part, before
        // parsing; shorter strings are parsed whole.
        String day = date.length() > 10 ? date.substring(0, 10) : date;
        try {
            return DateUtils.getDateInSpecificFormat(day, DateDisplayFormatUtil.DATE_FORMAT_SHORT_WITH_DASH, outputFormat);
        } catch (ParseException e) {
            return "";
        }
    }

    /** The booking date as the server sends it (yyyy-MM-dd), else the value date. */
    @Nullable
    public static String getTransactionRawDate(@Nullable TransactionItem item) {
        if (item == null) {
            return null;
        }
        // A null or empty booking date falls back to the value date, which may itself be null.
        return TextUtils.isEmpty(item.getBookingDate()) ? item.getValueDate() : item.getBookingDate();
    }

    /** The booking date shown on a row, dd.MM.yyyy. */
    @NonNull
    public static String getTransactionDate(@Nullable TransactionItem item) {
        return reformat(getTransactionRawDate(item), DateDisplayFormatUtil.DATE_FORMAT_SHORT);
    }

    /** The month key a transaction is grouped under, MM.yyyy. */
    @NonNull
    public static String getTransactionMonthAndYearDate(@Nullable TransactionItem item) {
        // Undated transactions all get "", so they are grouped together under one key.
        return reformat(getTransactionRawDate(item), DateDisplayFormatUtil.DATE_FORMAT_CURRENT_MONTH_YEAR);
    }

    /** Amount with its currency, two decimals; a minus sign for debits when {@code signed}. */
    @NonNull
    public static String formatAmount(@Nullable Amount amount, boolean signed) {
        if (amount == null || amount.getAmount() == null) {
            return "";
        }
        // Always two decimals, in the app's locale.
        String text = CurrencyConverter.getFormattedCurrencyString(amount, 2, AppConstants.getLocale());
        // With signed set and a negative amount, every "-" is removed from the text and a single
        // "- " is put in front. Any other case returns the text unchanged.
        return signed && amount.getAmount().signum() < 0 ? "- " + text.replace("-", "") : text;
    }

    private static boolean isDebit(@NonNull TransactionItem item) {
        // A missing indicator counts as not a debit; any indicator other than CRDT counts as a
        // debit.
        return item.getCreditDebitIndicator() != null && item.getCreditDebitIndicator() != CreditDebitIndicator.CRDT;
    }

    /** The amount row of the details: a debit gets a minus sign. Null without an amount. */
    @Nullable
    public static DetailsAdapterItem getTransactionAmountDataFromTransaction(@Nullable TransactionItem item) {
        if (item == null || item.getTransactionAmountCurrency() == null) {
            return null;
        }
        // Formatted without a sign here; the sign in the row comes from the credit/debit
        // indicator, not from the amount's own sign.
        String amount = formatAmount(item.getTransactionAmountCurrency(), false);
        // A null title means the amount row has no label.
        return new DetailsAdapterItem(null, isDebit(item) ? "- " + amount : amount);
    }

    /** The rows of the transaction details that have a value. */
    @NonNull
    public static List<DetailsAdapterItem> getPreparedDataFromTransaction(@NonNull Context context,
                                                                         @Nullable TransactionItem item) {
        // Rows come in this fixed order; add leaves out each row whose value is empty.
        List<DetailsAdapterItem> rows = new ArrayList<>();
        if (item == null) {
            return rows;
        }
        add(rows, context.getString(R.string.transactions_detail_counterparty), item.getCounterPartyName());
        add(rows, context.getString(R.string.transactions_detail_counterparty_account), item.getCounterPartyAccountNumber());
        add(rows, context.getString(R.string.transactions_detail_description), item.getDescription());
        add(rows, context.getString(R.string.transactions_detail_reference), item.getReference());
        add(rows, context.getString(R.string.transactions_detail_type), item.getType());
        // Because the raw date falls back to the value date, this row shows the value date when
        // the booking date is missing.
        add(rows, context.getString(R.string.transactions_detail_booking_date), getTransactionDate(item));
        // The value date is reformatted directly, so an unparseable value gives "" and the row is
        // dropped.
        add(rows, context.getString(R.string.transactions_detail_value_date),
                reformat(item.getValueDate(), DateDisplayFormatUtil.DATE_FORMAT_SHORT));
        add(rows, context.getString(R.string.transactions_detail_category), item.getCategory());
        add(rows, context.getString(R.string.transactions_detail_notes), item.getNotes());
        return rows;
    }

    private static void add(List<DetailsAdapterItem> rows, String title, @Nullable String value) {
        if (!TextUtils.isEmpty(value)) {
            rows.add(new DetailsAdapterItem(title, value));
        }
    }

    /** The text put in front of an inquiry or complaint about the transaction (HTML line breaks). */
    @NonNull
    public static String getInquiryComplaintInfoFromTransaction(@NonNull Context context, @Nullable TransactionItem item) {
        StringBuilder message = new StringBuilder();
        if (item == null) {
            return "";
        }
        // Each line has the form "label: value <br>". The date, amount and currency lines are
        // always written, even with an empty value.
        message.append(context.getString(R.string.complaint_transaction_date)).append(COLON)
                .append(getTransactionDate(item)).append(SEMICOLON);
        Amount amount = item.getTransactionAmountCurrency();
        // The amount is written unsigned in plain notation, so -12.50 becomes "12.50".
        message.append(context.getString(R.string.complaint_amount)).append(COLON)
                .append(amount == null || amount.getAmount() == null ? "" : amount.getAmount().abs().toPlainString())
                .append(SEMICOLON);
        message.append(context.getString(R.string.complaint_currency)).append(COLON)
                .append(amount == null || amount.getCurrencyCode() == null ? "" : amount.getCurrencyCode()).append(SEMICOLON);
        // The description line is added only when there is a description.
        if (!TextUtils.isEmpty(item.getDescription())) {
            message.append(context.getString(R.string.complaint_description)).append(COLON)
                    .append(item.getDescription()).append(SEMICOLON);
        }
        // Ends with the inquiry label and colon and no line break, so the user's text follows
        // straight on.
        message.append(context.getString(R.string.complaint_inquiry_text)).append(COLON);
        return message.toString();
    }

    public static boolean isBillingStatusPending(@Nullable TransactionItem item) {
        return item != null && BILLING_PENDING.equalsIgnoreCase(item.getBillingStatusStr());
    }

    public static boolean isBillingStatusUnbilled(@Nullable TransactionItem item) {
        return item != null && BILLING_UNBILLED.equalsIgnoreCase(item.getBillingStatusStr());
    }

    /** A card authorisation not yet booked: pending billing. */
    public static boolean isTransactionAuthorized(@Nullable TransactionItem item) {
        // Uses the same test as pending billing; an unbilled transaction does not count as
        // authorised.
        return isBillingStatusPending(item);
    }

    /** Booked account and card transactions can be (re)categorised; pending ones cannot. */
    public static boolean isChangeCategoryAvailable(@Nullable TransactionItem item) {
        // Needs a non-empty id; pending transactions are excluded.
        return item != null && !TextUtils.isEmpty(item.getId()) && !isBillingStatusPending(item);
    }

    /** A credit card purchase paid in instalments that still has instalments left. */
    public static boolean shouldShowRepayInstallmentsInMenu(@Nullable TransactionItem item) {
        String left = addition(item, ADDITION_INSTALLMENTS);
        // Kind "kind4" with "3" left gives true, with " 0 " left gives false, and a missing kind
        // gives false. The empty check runs before trim, so trim never sees null.
        return CREDIT_CARD_KIND.equals(addition(item, ADDITION_PRODUCT_KIND)) && !TextUtils.isEmpty(left)
                && !"0".equals(left.trim());
    }

    @NonNull
    public static String getTransactionCreditCardAccountNumber(@Nullable TransactionItem item) {
        String number = addition(item, ADDITION_CREDIT_CARD_ACCOUNT);
        return number == null ? "" : number;
    }

    @NonNull
    public static String getTransactionInstallmentRemainingAmount(@Nullable TransactionItem item) {
        String remaining = addition(item, ADDITION_INSTALLMENT_REMAINING);
        // Reaching the next step means remaining is non-empty, which is only possible with a
        // non-null item. An empty value or no transaction amount returns the raw text, or "" for
        // null.
        if (TextUtils.isEmpty(remaining) || item.getTransactionAmountCurrency() == null) {
            return remaining == null ? "" : remaining;
        }
        try {
            // "150.5" is formatted with two decimals in the transaction's currency; text that is
            // not a number comes back unchanged.
            return formatAmount(new Amount(new BigDecimal(remaining),
                    item.getTransactionAmountCurrency().getCurrencyCode()), false);
        } catch (NumberFormatException e) {
            return remaining;
        }
    }

    /**
     * The tag names of a transaction: additions "tags", a JSON array of names (a comma list is
     * read too).
     */
    @NonNull
    public static List<String> getTagListString(@Nullable TransactionItem item) {
        List<String> tags = new ArrayList<>();
        String raw = addition(item, ADDITION_TAGS);
        if (TextUtils.isEmpty(raw)) {
            return tags;
        }
        try {
            // Only a JSON array is read as names, each with getAsString; any other JSON, or text
            // that fails to parse, falls through to the comma split.
            JsonElement element = JsonParser.parseString(raw);
            if (element.isJsonArray()) {
                for (JsonElement e : element.getAsJsonArray()) {
                    tags.add(e.getAsString());
                }
                return tags;
            }
        } catch (RuntimeException ignored) {
            // not JSON: a comma list
        }
        // For example, "food, travel,,  " gives [food, travel]: each part is trimmed and empty
        // parts are dropped.
        for (String tag : raw.split(",")) {
            if (!tag.trim().isEmpty()) {
                tags.add(tag.trim());
            }
        }
        return tags;
    }

    @NonNull
    public static List<Tag> getTransactionTagsFromTransaction(@Nullable TransactionItem item) {
        List<Tag> tags = new ArrayList<>();
        // One Tag per name, in the same order as the names.
        for (String name : getTagListString(item)) {
            tags.add(new Tag(name));
        }
        return tags;
    }

    @NonNull
    public static List<String> convertListTagsToListString(@Nullable List<Tag> tags) {
        List<String> names = new ArrayList<>();
        if (tags != null) {
            for (Tag tag : tags) {
                names.add(tag.getName());
            }
        }
        return names;
    }

    /** The split of a transaction over categories: additions "splits", a JSON array of {category, amount}. */
    @NonNull
    public static List<CategoryAddition> getTransactionCategoriesFromTransaction(@Nullable TransactionItem item) {
        String raw = addition(item, ADDITION_CATEGORIES);
        if (TextUtils.isEmpty(raw)) {
            return new ArrayList<>();
        }
        try {
            // Malformed JSON or a JSON null gives an empty list; the result is a new ArrayList
            // that callers may change.
            List<CategoryAddition> list = new Gson().fromJson(raw, new TypeToken<List<CategoryAddition>>() {
            }.getType());
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    /**
     * Adds the chosen categories to the transaction's split (additions "splits"), each new one
     * with amount 0 until the user enters it; categories already in the split keep their amount.
     */
    public static void applySplitCategoriesToTransaction(@Nullable Collection<CategoryItem> categories,
                                                         @NonNull TransactionItem transaction) {
        // Keyed by category name, so the stored split keeps its order and new categories are
        // appended after it. With a duplicate stored name, the later entry wins but keeps the
        // first entry's position.
        Map<String, CategoryAddition> split = new LinkedHashMap<>();
        for (CategoryAddition addition : getTransactionCategoriesFromTransaction(transaction)) {
            split.put(addition.getCategory(), addition);
        }
        if (categories != null) {
            for (CategoryItem category : categories) {
                // For example, a split [food 20] with food and travel chosen becomes [food 20,
                // travel 0].
                if (!split.containsKey(category.getCategoryName())) {
                    split.put(category.getCategoryName(), new CategoryAddition(category.getCategoryName(), 0d));
                }
            }
        }
        // The existing additions are copied into a new map, so their other keys survive when
        // setAdditions replaces the map.
        Map<String, String> additions = transaction.getAdditions() == null
                ? new HashMap<>() : new HashMap<>(transaction.getAdditions());
        additions.put(ADDITION_CATEGORIES, new Gson().toJson(new ArrayList<>(split.values())));
        transaction.setAdditions(additions);
    }

    /**
     * The query of a transactions request: page and size, an optional search text, an optional
     * product (arrangement) the search is kept to, and what the filter sets (amounts, dates,
     * direction of money, categories, tags).
     */
    @NonNull
    public static Map<String, String> getQueryParamsForTransactionRequest(int page, int size,
                                                                          @Nullable String query,
                                                                          @Nullable String arrangementId,
                                                                          @Nullable FilterQueryItem filter) {
        // "from" carries the page value as given, and "size" the page size.
        Map<String, String> params = new HashMap<>();
        params.put("from", String.valueOf(page));
        params.put("size", String.valueOf(size));
        put(params, "query", query);
        put(params, "arrangementId", arrangementId);
        if (filter != null) {
            put(params, "amountGreaterThan", filter.getAmountGreaterThan());
            put(params, "amountLessThan", filter.getAmountLessThan());
            put(params, "bookingDateGreaterThan", filter.getBookingDateGreaterThan());
            put(params, "bookingDateLessThan", filter.getBookingDateLessThan());
            put(params, "creditDebitIndicator", filter.getCreditDebitIndicator());
            // Categories and tags are sent only when the filter's lists are non-empty, using the
            // filter's own string forms.
            if (filter.getFilteredCategories() != null && !filter.getFilteredCategories().isEmpty()) {
                put(params, "categories", filter.getFilteredCategoriesString());
            }
            if (filter.getFilteredTags() != null && !filter.getFilteredTags().isEmpty()) {
                put(params, "tags", filter.getFilteredTagsString());
            }
            // The filter's query is used only when no explicit query was given, so an explicit
            // search text wins.
            if (TextUtils.isEmpty(query)) {
                put(params, "query", filter.getQuery());
            }
        }
        return params;
    }

    private static void put(Map<String, String> params, String key, @Nullable String value) {
        // Null and empty values never enter the map, so no empty parameter is sent.
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
