/*
 * Turns a ProductKinds response into flat, ordered lists for the product list screens, and each
 * public list method first orders the kinds with ProductKindListHandler. The adapter-item paths
 * pass each kind through getProductSummaryAdapterItemsFromProductKind. That method keeps only EUR
 * products for account-like kinds and groups all of the kind's products by IBAN. It then writes
 * into each listed product's additions map a JSON array of the ids sharing its IBAN plus an
 * isMultyCurrency flag, changing the Product objects passed in. flatMapProductKinds also saves the
 * ordered kinds to ProductsRepository.
 */
package com.galdalor.model.view.widget.products.list.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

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
import com.galdalor.model.ProductsRepository;
import com.galdalor.model.client.util.AdapterItemsCategorizer;
import com.galdalor.model.view.widget.products.list.adapter.ProductSummaryAdapterItem;
import com.galdalor.model.view.widget.products.util.ProductKindListHandler;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProductKindExtractor {

    /**
     * The constants returned by getProductKindName are the keys ProductKindUiUtil matches. The
     * plural-style names, the securities account name and PRODUCT_KIND_INSURANCE are compared with
     * ProductKind names in getOnlyEuroAccounts.
     */
    public static final String PRODUCT_KIND_CREDIT_CARD = "Credit Card";
    public static final String PRODUCT_KIND_CURRENT_ACCOUNT = "Current Account";
    public static final String PRODUCT_KIND_SECURITIES_ACCOUNT_NAME = "Securities account";
    public static final String PRODUCT_KIND_INVESTMENT_ACCOUNT = "Investment Account";
    public static final String PRODUCT_KIND_LOAN = "Loan";
    public static final String PRODUCT_KIND_SAVINGS = "Savings";
    public static final String PRODUCT_KIND_TERM_DEPOSIT = "Term Deposit";
    public static final String PRODUCT_KIND_SAVING_ACCOUNT = "Savings Account";
    public static final String PRODUCT_KIND_DEBIT_CARD = "Debit Card";
    public static final String PRODUCT_KIND_DISCRETIONARY_PORTFOLIO = "Discretionary Portfolio";
    public static final String PRODUCT_KIND_GENERAL_ACCOUNT = "GeneralAccount";
    public static final String PRODUCT_KIND_CURRENT_ACCOUNT_NAME = "Current Accounts";
    public static final String PRODUCT_KIND_SAVING_ACCOUNT_NAME = "Savings Accounts";
    public static final String PRODUCT_KIND_OVERDRAFT_ON_ACCOUNTS = "Overdraft on accounts";
    public static final String PRODUCT_KIND_INSURANCE = "Insurance";

    private ProductKindExtractor() {
    }

    @NonNull
    public static List<ProductSummaryAdapterItem> flatMapProductKinds(@NonNull ProductKinds productKinds) {
        List<ProductSummaryAdapterItem> adapterItems = new ArrayList<>();
        List<ProductKind> productKindList = ProductKindListHandler.orderProductKindList(productKinds.getProductKindList());

        // Store the ordered product kinds in the repository
        ProductsRepository.setProducts(productKindList);

        for (ProductKind productKind : productKindList) {
            adapterItems.addAll(getProductSummaryAdapterItemsFromProductKind(productKind));
        }

        // Callers get the list as categorized and sorted by AdapterItemsCategorizer, not in the
        // per-kind order built above.
        return AdapterItemsCategorizer.categorizeSorted(adapterItems);
    }

    /**
     * Kinds named Current Accounts, Savings Accounts, Securities account or Insurance keep only
     * products whose currency is exactly "EUR"; every other kind is copied whole. For example, a
     * Current Accounts kind with EUR, USD and CHF accounts yields only the EUR one. The kind name
     * is the receiver of equals, so a null name throws NullPointerException.
     */
    @NonNull
    private static List<Product> getOnlyEuroAccounts(@NonNull ProductKind productKind) {
        List<Product> finalList = new ArrayList<>();
        List<Product> list = productKind.getProducts();
        if (productKind.getName().equals(PRODUCT_KIND_CURRENT_ACCOUNT_NAME)
                || productKind.getName().equals(PRODUCT_KIND_SAVING_ACCOUNT_NAME)
                || productKind.getName().equals(PRODUCT_KIND_SECURITIES_ACCOUNT_NAME)
                || productKind.getName().equals(PRODUCT_KIND_INSURANCE)) {
            for (int x = 0; x < list.size(); x++) {
                // With the literal first, a product with no currency is dropped instead of
                // throwing.
                if ("EUR".equals(UtilProduct.getCurrencyFromProduct(list.get(x)))) {
                    finalList.add(list.get(x));
                }
            }
        } else {
            finalList.addAll(productKind.getProducts());
        }
        return finalList;
    }

    /**
     * Runs the same pipeline as flatMapProductKinds, including the additions tagging, but does not
     * store anything in ProductsRepository. The categorized items are unwrapped back to their
     * products.
     */
    @NonNull
    public static  List<Product> getProductKindListFromProductKinds(@NonNull ProductKinds productKinds) {
        List<ProductSummaryAdapterItem> adapterItems = new ArrayList<>();
        List<ProductKind> productKindList = ProductKindListHandler.orderProductKindList(productKinds.getProductKindList());

        for (ProductKind productKind : productKindList) {
            adapterItems.addAll(getProductSummaryAdapterItemsFromProductKind(productKind));
        }

        List<ProductSummaryAdapterItem> productSummaryAdapterItems = AdapterItemsCategorizer.categorizeSorted(adapterItems);
        List<Product> products = new ArrayList<>();
        for(ProductSummaryAdapterItem item: productSummaryAdapterItems){
            products.add(item.getProduct());
        }

        return products;
    }

    /**
     * Runs the tagging pipeline but skips categorization, so products keep kind order, and leaves
     * out every CreditCards product.
     */
    @NonNull
    public static  List<Product> getProductKindListFromProductKindsForProductSettings(@NonNull ProductKinds productKinds) {
        List<ProductSummaryAdapterItem> adapterItems = new ArrayList<>();
        List<ProductKind> productKindList = ProductKindListHandler.orderProductKindList(productKinds.getProductKindList());

        for (ProductKind productKind : productKindList) {
            adapterItems.addAll(getProductSummaryAdapterItemsFromProductKind(productKind));
        }

        List<Product> products = new ArrayList<>();
        for(ProductSummaryAdapterItem item: adapterItems){
            if(!(item.getProduct() instanceof CreditCards)) {
                products.add(item.getProduct());
            }
        }

        return products;
    }

    /**
     * Copies the products of the ordered kinds as they are, with no EUR filter, no IBAN grouping
     * and no additions written.
     */
    public static List<Product> getProductKindListFromProductKindsRaw(@NonNull ProductKinds productKinds) {
        List<Product> products = new ArrayList<>();
        List<ProductKind> productKindList = ProductKindListHandler.orderProductKindList(productKinds.getProductKindList());

        for (ProductKind productKind : productKindList) {
            for (Product product : (List<Product>) productKind.getProducts()) {
                products.add(product);
            }
        }
        return products;
    }

    /**
     * Maps a product's runtime class to its kind constant. Unmatched types and null get "" and so
     * receive the defaults in ProductKindUiUtil, as does GeneralAccount, which has no entry there.
     */
    public static String getProductKindName(Product product) {
        if (product instanceof CreditCards) {
            return PRODUCT_KIND_CREDIT_CARD;
        } else if (product instanceof CurrentAccounts) {
            return PRODUCT_KIND_CURRENT_ACCOUNT;
        } else if (product instanceof InvestmentAccounts) {
            return PRODUCT_KIND_INVESTMENT_ACCOUNT;
        } else if (product instanceof Loans) {
            return PRODUCT_KIND_LOAN;
        } else if (product instanceof SavingsAccounts) {
            return PRODUCT_KIND_SAVING_ACCOUNT;
        } else if (product instanceof TermDeposits) {
            return PRODUCT_KIND_TERM_DEPOSIT;
        } else if (product instanceof DebitCards) {
            return PRODUCT_KIND_DEBIT_CARD;
        } else if (product instanceof GeneralAccount) {
            return PRODUCT_KIND_GENERAL_ACCOUNT;
        } else {
            return "";
        }
    }

    /**
     * Builds one adapter item per product left by getOnlyEuroAccounts, in the original order.
     * Grouping uses the kind's full product list while the loop uses the filtered one, so an item
     * can list ids of siblings that are not shown. For example, if EUR account 11 and USD account
     * 12 share one IBAN, only 11 becomes an item. Both still get products = ["11","12"] and
     * isMultyCurrency = "true".
     */
    @NonNull
    public static List<ProductSummaryAdapterItem> getProductSummaryAdapterItemsFromProductKind(@NonNull ProductKind productKind) {
        Gson gson = new Gson();
        List<ProductSummaryAdapterItem> adapterItems = new ArrayList<>();
        Map<String, List<Product>> sortedAccountsByCurrencyMap = groupProductsByIban(productKind);
        List<Product> list = getOnlyEuroAccounts(productKind);
        List<String> availableIBANs = getUniqueIBANs(sortedAccountsByCurrencyMap);

        for (int x = 0; x < list.size(); x++) {

            String currentIBAN = UtilProduct.extractIBANFromProduct(list.get(x));
            // Products with a null or empty IBAN skip the tagging but are still added as plain
            // items below.
            if (!TextUtils.isEmpty(currentIBAN) && availableIBANs.contains(currentIBAN)) {
                ArrayList<Product> associatedProducts = new ArrayList<>();
                // Groups are keyed by IBAN, so this picks the group whose first product carries
                // the current IBAN.
                for (Map.Entry<String, List<Product>> entry : sortedAccountsByCurrencyMap.entrySet()) {
                    List<Product> accountList = entry.getValue();
                    if (accountList.isEmpty()) continue;
                    String iban = UtilProduct.extractIBANFromProduct(accountList.get(0));
                    if (!currentIBAN.equals(iban)) continue;
                    associatedProducts.addAll(accountList);
                }
                ArrayList<String> productIds = new ArrayList<>();
                for (Product product : associatedProducts) {
                    productIds.add(product.getId());
                }

                // Gson serializes the ids as a JSON array string, which is the form stored under
                // the "products" key.
                String productIdsString = gson.toJson(productIds);
                for (Product product : associatedProducts) {
                    // A missing additions map is created first so the put calls do not hit null.
                    if (product.getAdditions() == null) {
                        product.setAdditions(new HashMap<>());
                    }
                    product.getAdditions().put("products", productIdsString);
                    product.getAdditions().put("isMultyCurrency","true");
                }
                if(!productIdsString.isEmpty()){
                    if (list.get(x).getAdditions() == null) {
                        list.get(x).setAdditions(new HashMap<>());
                    }
                    list.get(x).getAdditions().put("products", productIdsString);
                    list.get(x).getAdditions().put("isMultyCurrency","true");

                }

            }



            ProductSummaryAdapterItem adapterItem = new ProductSummaryAdapterItem(list.get(x));
            adapterItems.add(adapterItem);
        }
        return adapterItems;
    }

    /**
     * Collects the IBAN of each non-empty group's first product and skips repeats. The order
     * follows HashMap iteration, and the caller only uses the list for contains checks.
     */
    public static List<String> getUniqueIBANs(Map<String, List<Product>> sortedAccountsByCurrencyMap) {
        List<String> availableIBANs = new ArrayList<>();
        for (Map.Entry<String, List<Product>> entry : sortedAccountsByCurrencyMap.entrySet()) {
            List<Product> list = entry.getValue();
            if (list.isEmpty()) continue;
            String iban = UtilProduct.extractIBANFromProduct(list.get(0));
            if (availableIBANs.contains(iban)) continue;
            availableIBANs.add(iban);
        }
        return availableIBANs;
    }

    /**
     * Buckets a kind's products by the IBAN that UtilProduct extracts, keeping input order within
     * each bucket. HashMap allows a null key, so products without an IBAN share one bucket.
     */
    @NonNull
    private static Map<String, List<Product>> groupProductsByIban(@NonNull ProductKind productKind) {
        Map<String, List<Product>> sortedListPerCurrency = new HashMap<>();
        Map<String, List<Product>> cleanedMap = new HashMap<>();
        List<Product> list = productKind.getProducts();
        for (int x = 0; x < list.size(); x++) {
            String currency = UtilProduct.extractIBANFromProduct(list.get(x));
            List<Product> temp = sortedListPerCurrency.get(currency);
            if (temp == null) {
                temp = new ArrayList<>();
            }
            temp.add(list.get(x));
            sortedListPerCurrency.put(currency, temp);
        }

        // Only non-empty buckets are copied into the returned map.
        for (Map.Entry<String, List<Product>> entry : sortedListPerCurrency.entrySet()) {
            List<Product> oneList = entry.getValue();
            if (oneList.isEmpty()) continue;

            cleanedMap.put(entry.getKey(), oneList);
        }

        return cleanedMap;
    }
}
