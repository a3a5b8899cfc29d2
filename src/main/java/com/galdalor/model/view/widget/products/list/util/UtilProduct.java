/*
 * Static helpers over the product DTOs. Most methods test the runtime kind with an instanceof
 * chain, read that kind's own getter, and fall back to the additions map or to an empty string, so
 * callers get non-null text for name, number, currency and owner. Balances come from two private
 * per-kind lookups: available first, booked second. Other helpers parse JSON held as strings in
 * the additions: the sub-products of a multi-currency account, which also feed the arrangement
 * ids, and an arrangement's insurance amounts and saving products, where bad JSON gives an empty
 * result. The rest filters hidden products, builds the preferences item for updates and picks the
 * kind icon.
 */
package com.galdalor.model.view.widget.products.list.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.accounts.dto.ArrangementItem;
import com.galdalor.android.client.products.dto.UserPreferencesItem;
import com.galdalor.android.client.products.dto.productsummary.product.BaseProduct;
import com.galdalor.android.client.productsummary.domain.ProductKinds;
import com.galdalor.android.client.productsummary.dto.products.CreditCards;
import com.galdalor.android.client.productsummary.dto.products.CurrentAccounts;
import com.galdalor.android.client.productsummary.dto.products.DebitCards;
import com.galdalor.android.client.productsummary.dto.products.GeneralAccount;
import com.galdalor.android.client.productsummary.dto.products.InvestmentAccounts;
import com.galdalor.android.client.productsummary.dto.products.Loans;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.client.productsummary.dto.products.SavingsAccounts;
import com.galdalor.android.client.productsummary.dto.products.TermDeposits;
import com.galdalor.android.client.productsummary.dto.productsKind.ProductKind;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.model.ProductsRepository;
import com.galdalor.model.R;
import com.galdalor.model.view.util.RecipientHelper;
import com.galdalor.model.view.widget.dto.BaseProductExtended;
import com.galdalor.model.view.widget.productoverview.model.InsuranceAmount;
import com.galdalor.model.view.widget.productoverview.model.InvestmentSavingProduct;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads the common facts (name, number, IBAN, currency, balances, owner, kind icon) out of the
 * product DTOs, whose fields differ by kind, and out of the product's additions.
 */
public final class UtilProduct {

    /** Additions keys the product summary carries. */
    public static final String ADDITION_PRODUCT_NAME = "productName";
    public static final String ADDITION_ARRANGEMENT_IBAN = "arrangementIBAN";
    public static final String ADDITION_OWNERSHIP = "ownership";
    public static final String ADDITION_SUB_PRODUCTS = "products";
    public static final String ADDITION_NUMBER_OF_UNITS = "numberOfAvailableUnits";
    public static final String ADDITION_EXTERNAL_PRODUCT_ID = "productExternalId";
    public static final String ADDITION_INSURANCE_AMOUNTS = "insuranceAmounts";
    public static final String ADDITION_SAVING_PRODUCTS = "investmentSavingProducts";
    /**
     * Matched ignoring case against the ownership addition.
     */
    public static final String OWNERSHIP_AUTHORISED = "AUTHORISED";
    /**
     * Matched ignoring case; the joined form "CustomAssets" is accepted only in exactly that case.
     */
    public static final String CUSTOM_ASSETS_KIND = "Custom Assets";

    /**
     * Holds only static helpers and cannot be instantiated.
     */
    private UtilProduct() {
    }

    @Nullable
    private static String addition(@Nullable Product product, String key) {
        // A null product or missing additions reads as an absent key, so each caller handles both
        // the same way.
        if (product == null || product.getAdditions() == null) {
            return null;
        }
        return product.getAdditions().get(key);
    }

    /** Alias the user gave, else the product name from the additions, else the DTO name. */
    @NonNull
    public static String extractProductName(@Nullable Product product) {
        // A null product gives an empty name rather than null.
        if (product == null) {
            return "";
        }
        // Only a non-empty alias wins; e.g. an alias of "" with productName "Salary" gives
        // "Salary".
        if (product.getUserPreferences() != null && !TextUtils.isEmpty(product.getUserPreferences().getAlias())) {
            return product.getUserPreferences().getAlias();
        }
        String name = addition(product, ADDITION_PRODUCT_NAME);
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        // A null DTO name also gives "".
        return product.getName() == null ? "" : product.getName();
    }

    /** IBAN of an account; the account number of a card. Never null. */
    @NonNull
    public static String extractIBANFromProduct(@Nullable Product product) {
        String iban = null;
        // Loans, investment and general accounts expose getIban, the other accounts getIBAN; a
        // credit card gives its card account number.
        if (product instanceof CurrentAccounts) {
            iban = ((CurrentAccounts) product).getIBAN();
        } else if (product instanceof SavingsAccounts) {
            iban = ((SavingsAccounts) product).getIBAN();
        } else if (product instanceof Loans) {
            iban = ((Loans) product).getIban();
        } else if (product instanceof TermDeposits) {
            iban = ((TermDeposits) product).getIBAN();
        } else if (product instanceof InvestmentAccounts) {
            iban = ((InvestmentAccounts) product).getIban();
        } else if (product instanceof GeneralAccount) {
            iban = ((GeneralAccount) product).getIban();
        } else if (product instanceof CreditCards) {
            iban = ((CreditCards) product).getCreditCardAccountNumber();
        } else if (product instanceof DebitCards) {
            // A debit card has no IBAN getter here, so only the additions value is read.
            iban = addition(product, ADDITION_ARRANGEMENT_IBAN);
        }
        // Any kind whose own value is empty, and any kind outside the chain, falls back to the
        // arrangementIBAN addition; a null product stays null here.
        if (TextUtils.isEmpty(iban)) {
            iban = addition(product, ADDITION_ARRANGEMENT_IBAN);
        }
        // Null becomes "", so callers never get null.
        return iban == null ? "" : iban;
    }

    /** The number shown under the name: the masked card number of a card, else the IBAN. */
    @NonNull
    public static String extractProductNumber(@Nullable Product product) {
        // The card number is used only when non-empty; e.g. a credit card with an empty number
        // shows its card account number instead.
        if (product instanceof CreditCards && !TextUtils.isEmpty(((CreditCards) product).getNumber())) {
            return ((CreditCards) product).getNumber();
        }
        if (product instanceof DebitCards && !TextUtils.isEmpty(((DebitCards) product).getNumber())) {
            return ((DebitCards) product).getNumber();
        }
        return extractIBANFromProduct(product);
    }

    @NonNull
    public static String getCurrencyFromProduct(@Nullable Product product) {
        // Debit cards and unknown kinds are not in the chain, so their currency is "".
        String currency = null;
        if (product instanceof CurrentAccounts) {
            currency = ((CurrentAccounts) product).getCurrency();
        } else if (product instanceof SavingsAccounts) {
            currency = ((SavingsAccounts) product).getCurrency();
        } else if (product instanceof Loans) {
            currency = ((Loans) product).getCurrency();
        } else if (product instanceof TermDeposits) {
            currency = ((TermDeposits) product).getCurrency();
        } else if (product instanceof InvestmentAccounts) {
            currency = ((InvestmentAccounts) product).getCurrency();
        } else if (product instanceof GeneralAccount) {
            currency = ((GeneralAccount) product).getCurrency();
        } else if (product instanceof CreditCards) {
            currency = ((CreditCards) product).getCurrency();
        }
        return currency == null ? "" : currency;
    }

    @Nullable
    private static BigDecimal bookedBalance(@Nullable Product product) {
        if (product instanceof CurrentAccounts) {
            return ((CurrentAccounts) product).getBookedBalance();
        } else if (product instanceof SavingsAccounts) {
            return ((SavingsAccounts) product).getBookedBalance();
        } else if (product instanceof Loans) {
            return ((Loans) product).getBookedBalance();
        } else if (product instanceof TermDeposits) {
            return ((TermDeposits) product).getBookedBalance();
        } else if (product instanceof InvestmentAccounts) {
            return ((InvestmentAccounts) product).getCurrentInvestmentValue();
        } else if (product instanceof GeneralAccount) {
            return ((GeneralAccount) product).getBookedBalance();
        } else if (product instanceof CreditCards) {
            return ((CreditCards) product).getBookedBalance();
        }
        return null;
    }

    @Nullable
    private static BigDecimal availableBalance(@Nullable Product product) {
        if (product instanceof CurrentAccounts) {
            return ((CurrentAccounts) product).getAvailableBalance();
        } else if (product instanceof SavingsAccounts) {
            return ((SavingsAccounts) product).getAvailableBalance();
        } else if (product instanceof GeneralAccount) {
            return ((GeneralAccount) product).getAvailableBalance();
        } else if (product instanceof CreditCards) {
            return ((CreditCards) product).getAvailableBalance();
        }
        return null;
    }

    /**
     * The main amount of the product: the available balance where the kind has one, else the
     * booked balance. Null when the product has neither.
     */
    @Nullable
    public static Amount extractAmountFromProduct(@Nullable Product product) {
        // E.g. a loan with booked 1200 in EUR has no available balance, so it falls through to
        // 1200 and gives Amount(1200, "EUR"); a debit card gives null.
        BigDecimal amount = availableBalance(product);
        if (amount == null) {
            amount = bookedBalance(product);
        }
        return amount == null ? null : new Amount(amount, getCurrencyFromProduct(product));
    }

    @Nullable
    public static Amount extractBookedBalanceFromProduct(@Nullable Product product) {
        // Same per-kind lookup as above, without the available-balance step.
        BigDecimal amount = bookedBalance(product);
        return amount == null ? null : new Amount(amount, getCurrencyFromProduct(product));
    }

    /** The label of the booked balance; empty when the kind has none. */
    @NonNull
    public static String extractBookedBalanceLabelFromProduct(@NonNull Context context, @Nullable Product product) {
        // Empty whenever the booked value is null, also for a kind that has the getter but
        // returned no value.
        if (bookedBalance(product) == null) {
            return "";
        }
        // Loans and credit cards show the booked value as an outstanding balance.
        if (product instanceof Loans || product instanceof CreditCards) {
            return context.getString(R.string.products_outstanding_balance_label);
        }
        return context.getString(R.string.products_booked_balance_label);
    }

    /** Units held in an investment account, from the additions; null when unknown. */
    @Nullable
    public static String extractNumOfAssetUnitsFromProduct(@Nullable Product product) {
        String units = addition(product, ADDITION_NUMBER_OF_UNITS);
        // An empty addition becomes null, so callers need only a null check.
        return TextUtils.isEmpty(units) ? null : units;
    }

    @NonNull
    public static String extractOwnerNameFromProduct(@Nullable Product product) {
        String names = null;
        // Investment accounts are not in this chain, so their owner name is "".
        if (product instanceof CurrentAccounts) {
            names = ((CurrentAccounts) product).getAccountHolderNames();
        } else if (product instanceof SavingsAccounts) {
            names = ((SavingsAccounts) product).getAccountHolderNames();
        } else if (product instanceof Loans) {
            names = ((Loans) product).getAccountHolderNames();
        } else if (product instanceof TermDeposits) {
            names = ((TermDeposits) product).getAccountHolderNames();
        } else if (product instanceof GeneralAccount) {
            names = ((GeneralAccount) product).getAccountHolderNames();
        } else if (product instanceof CreditCards) {
            names = ((CreditCards) product).getAccountHolderNames();
        } else if (product instanceof DebitCards) {
            names = ((DebitCards) product).getAccountHolderNames();
        }
        return names == null ? "" : names;
    }

    /** The external product id, from the additions where the summary puts it, else the DTO. */
    @NonNull
    public static String extractExternalProductId(@Nullable Product product) {
        // The two additions keys are tried in this order; when neither is set the result is "".
        String id = addition(product, ADDITION_EXTERNAL_PRODUCT_ID);
        if (TextUtils.isEmpty(id)) {
            id = addition(product, "externalProductId");
        }
        return id == null ? "" : id;
    }

    /**
     * True when the user holds the product as an authorised person of its owner (additions
     * "ownership" = AUTHORISED); such products are listed after the user's own ones.
     */
    public static boolean isProductAuthorized(@Nullable Product product) {
        // Called on the constant, so a missing ownership addition gives false without a null
        // check.
        return OWNERSHIP_AUTHORISED.equalsIgnoreCase(addition(product, ADDITION_OWNERSHIP));
    }

    public static boolean isCustomAssetProduct(@Nullable Product product) {
        // A null product is never a custom asset.
        return product != null && (CUSTOM_ASSETS_KIND.equalsIgnoreCase(product.getProductKindName())
                || "CustomAssets".equals(product.getProductKindName()));
    }

    /**
     * The products of a multi-currency account (additions "products", a JSON array of the ids of the
     * products on its IBAN, as the product list writes it, or of products); the product itself when it
     * has none.
     */
    @NonNull
    public static List<Product> extractProductsFromAdditionData(@Nullable Product product) {
        List<Product> products = new ArrayList<>();
        String json = addition(product, ADDITION_SUB_PRODUCTS);
        if (!TextUtils.isEmpty(json)) {
            try {
                // Parsed with Gson; a valid value that is not an array adds nothing, so the
                // fallback below applies.
                JsonElement element = JsonParser.parseString(json);
                if (element.isJsonArray()) {
                    for (JsonElement item : element.getAsJsonArray()) {
                        // A plain value is taken as a product id and looked up in
                        // ProductsRepository; an object is converted from its JSON text. Null
                        // results, such as unknown ids, are skipped.
                        Product sub = item.isJsonPrimitive() ? ProductsRepository.getProductById(item.getAsString())
                                : ProductConverter.convertJsonToProduct(item.toString());
                        if (sub != null) {
                            products.add(sub);
                        }
                    }
                }
            } catch (RuntimeException ignored) {
                // Any runtime failure while parsing or converting drops the partial results, so
                // only the product itself is returned.
                products.clear();
            }
        }
        // The product is included only when no sub-product resolved; e.g. ["a","b"] where only "a"
        // is in the repository gives [a]. A null product with no subs gives an empty list.
        if (products.isEmpty() && product != null) {
            products.add(product);
        }
        return products;
    }

    /** The same for a screen's selected product (a wrapper of the product), or none. */
    @NonNull
    public static List<Product> extractProductsFromAdditionData(@Nullable BaseProduct product) {
        // A BaseProduct that is not a BaseProductExtended is treated as null, giving an empty
        // list.
        return extractProductsFromAdditionData(product instanceof BaseProductExtended ? ((BaseProductExtended) product).getProduct() : null);
    }

    @NonNull
    public static List<String> extractArrangementIds(@Nullable BaseProduct product) {
        // Unwrapped the same way; a plain BaseProduct gives no ids.
        return extractArrangementIds(product instanceof BaseProductExtended ? ((BaseProductExtended) product).getProduct() : null);
    }

    /** Arrangement ids of the product and of its sub-products (multi-currency account). */
    @NonNull
    public static List<String> extractArrangementIds(@Nullable Product product) {
        // Order is kept, null ids are skipped and duplicates dropped; e.g. subs with ids a, a, b
        // give [a, b], and no subs give the product's own id.
        List<String> ids = new ArrayList<>();
        for (Product item : extractProductsFromAdditionData(product)) {
            if (item.getId() != null && !ids.contains(item.getId())) {
                ids.add(item.getId());
            }
        }
        return ids;
    }

    /** The user's own current accounts and credit cards among the recipients. */
    @NonNull
    public static List<RecipientModel> extractOwnCurrentAccountAndCreditCardsRecipientModel(
            @Nullable List<RecipientModel> recipients) {
        List<RecipientModel> result = new ArrayList<>();
        if (recipients == null) {
            return result;
        }
        for (RecipientModel recipient : recipients) {
            // Recipients that are not products are skipped before any conversion.
            if (!RecipientHelper.isProduct(recipient)) {
                continue;
            }
            // Each product recipient's raw JSON is converted to test its kind; the recipient
            // itself, not the product, is returned.
            Product product = ProductConverter.convertJsonToProduct(recipient.getRawString());
            // Authorised products count as not the user's own and are left out.
            if ((product instanceof CurrentAccounts || product instanceof CreditCards)
                    && !isProductAuthorized(product)) {
                result.add(recipient);
            }
        }
        return result;
    }

    /** Drops from each kind the products the user has hidden (user preference visible = false). */
    @SuppressWarnings("unchecked")
    public static void filterProductKindByUserVisibility(@Nullable ProductKinds productKinds) {
        // Null kinds or a null kind list leave nothing to filter.
        if (productKinds == null || productKinds.getProductKindList() == null) {
            return;
        }
        for (ProductKind productKind : productKinds.getProductKindList()) {
            if (productKind == null || productKind.getProducts() == null) {
                continue;
            }
            // The products are copied into a new list before removal, and the copy then replaces
            // the kind's list through setProducts.
            List<Product> products = new ArrayList<>((List<Product>) productKind.getProducts());
            Iterator<Product> iterator = products.iterator();
            while (iterator.hasNext()) {
                Product product = iterator.next();
                // Only an explicit false hides a product; missing preferences or a null visible
                // flag keep it.
                if (product.getUserPreferences() != null
                        && Boolean.FALSE.equals(product.getUserPreferences().isVisible())) {
                    iterator.remove();
                }
            }
            productKind.setProducts(products);
        }
    }

    /** The user preferences of the product in the form the products client updates. */
    @NonNull
    public static UserPreferencesItem getUserPreferenceItemFromProduct(@NonNull Product product) {
        // Starts with only the id set; the other fields are filled below from the preferences.
        UserPreferencesItem item = new UserPreferencesItem(product.getId(), null, null, null, null);
        if (product.getUserPreferences() != null) {
            item.setAlias(product.getUserPreferences().getAlias());
            item.setVisible(product.getUserPreferences().isVisible());
            item.setFavorite(product.getUserPreferences().isFavorite());
        } else {
            // Without preferences only the visible flag is taken, from the product itself; alias
            // and favorite stay null.
            item.setVisible(product.isVisible());
        }
        return item;
    }

    /** Insurance amounts of an insurance arrangement: additions "insuranceAmounts", a JSON array of {name, amount}. */
    @NonNull
    public static List<InsuranceAmount> getInsuranceAmountsFromArrangementItem(@Nullable ArrangementItem item) {
        List<InsuranceAmount> result = new ArrayList<>();
        for (JsonObject object : jsonArrayAddition(item, ADDITION_INSURANCE_AMOUNTS)) {
            // A missing or JSON-null name or amount becomes null; the amount is read as a
            // BigDecimal.
            String name = object.has("name") && !object.get("name").isJsonNull() ? object.get("name").getAsString() : null;
            Number amount = object.has("amount") && !object.get("amount").isJsonNull()
                    ? object.get("amount").getAsBigDecimal() : null;
            result.add(new InsuranceAmount(name, amount));
        }
        return result;
    }

    /** Investment saving products of an arrangement: additions "investmentSavingProducts", a JSON array. */
    @NonNull
    public static List<InvestmentSavingProduct> getSavingsProductFromArrangementItem(@Nullable ArrangementItem item) {
        List<InvestmentSavingProduct> result = new ArrayList<>();
        // One Gson instance serves every element; each object is mapped by field name onto
        // InvestmentSavingProduct.
        Gson gson = new Gson();
        for (JsonObject object : jsonArrayAddition(item, ADDITION_SAVING_PRODUCTS)) {
            result.add(gson.fromJson(object, InvestmentSavingProduct.class));
        }
        return result;
    }

    private static List<JsonObject> jsonArrayAddition(@Nullable ArrangementItem item, String key) {
        if (item == null || item.getAdditions() == null) {
            // The returned empty list is immutable; the callers above only iterate it.
            return Collections.emptyList();
        }
        Map<String, String> additions = item.getAdditions();
        String json = additions.get(key);
        if (TextUtils.isEmpty(json)) {
            return Collections.emptyList();
        }
        List<JsonObject> objects = new ArrayList<>();
        try {
            JsonElement element = JsonParser.parseString(json);
            if (element.isJsonArray()) {
                JsonArray array = element.getAsJsonArray();
                for (JsonElement e : array) {
                    // Elements that are not objects are skipped rather than failing the whole
                    // array.
                    if (e.isJsonObject()) {
                        objects.add(e.getAsJsonObject());
                    }
                }
            }
        } catch (RuntimeException ignored) {
            // Any parse failure gives an empty list, not a partial one.
            return Collections.emptyList();
        }
        return objects;
    }

    public static void setImageByProductKind(@NonNull ImageView imageView, @Nullable Product product) {
        imageView.setImageResource(getImageByProductKind(product));
    }

    public static void setImageByProductKindName(@NonNull ImageView imageView, @Nullable String productKindName) {
        imageView.setImageResource(getImageByProductKindName(productKindName));
    }

    private static int getImageByProductKind(@Nullable Product product) {
        // Chosen by runtime type; null and any other kind get the account icon.
        if (product instanceof CreditCards || product instanceof DebitCards) {
            return R.drawable.ic_nlb_credit_cards;
        } else if (product instanceof SavingsAccounts || product instanceof TermDeposits
                || product instanceof InvestmentAccounts) {
            return R.drawable.ic_nlb_savings;
        } else if (product instanceof Loans) {
            return R.drawable.ic_nlb_consumer_loan;
        }
        return R.drawable.ic_nlb_account;
    }

    /** Icon by kind name, e.g. "CreditCards"/"Credit Card", "SavingsAccounts", "Loans"; accounts otherwise. */
    private static int getImageByProductKindName(@Nullable String kindName) {
        // Lowercased substring match where order decides: "Credit Card" gives "credit card", which
        // contains "card", so the cards icon; "TermDeposits" contains "deposit", so the savings
        // icon; null becomes "" and gets the account icon.
        String name = kindName == null ? "" : kindName.toLowerCase();
        if (name.contains("card")) {
            return R.drawable.ic_nlb_credit_cards;
        } else if (name.contains("saving") || name.contains("deposit") || name.contains("investment")) {
            return R.drawable.ic_nlb_savings;
        } else if (name.contains("loan")) {
            return R.drawable.ic_nlb_consumer_loan;
        }
        return R.drawable.ic_nlb_account;
    }
}
