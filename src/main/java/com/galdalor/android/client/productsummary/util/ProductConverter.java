/*
 * Converts product data in two directions: a JSON string becomes a typed Product chosen by its
 * productKind field, and lists of ProductKind groups become RecipientModel entries. The second
 * path walks each group's products and asks fillProductInfoForRecipientModel to put the balance,
 * account number and currency code into a shared three-slot array. It then copies those slots onto
 * the model with the name, id, numeric type and a Gson serialization of the product. Both methods
 * are static and keep no state between calls.
 */
package com.galdalor.android.client.productsummary.util;

import static com.galdalor.android.client.productsummary.util.ProductConstants.PRODUCT_KIND_CREDIT_CARD;
import static com.galdalor.android.client.productsummary.util.ProductConstants.PRODUCT_KIND_CURRENT_ACCOUNT;
import static com.galdalor.android.client.productsummary.util.ProductConstants.PRODUCT_KIND_DEBIT_CARD;
import static com.galdalor.android.client.productsummary.util.ProductConstants.PRODUCT_KIND_INVESTMENT_ACCOUNT;
import static com.galdalor.android.client.productsummary.util.ProductConstants.PRODUCT_KIND_LOAN;
import static com.galdalor.android.client.productsummary.util.ProductConstants.PRODUCT_KIND_SAVING_ACCOUNT;
import static com.galdalor.android.client.productsummary.util.ProductConstants.PRODUCT_KIND_TERM_DEPOSIT;

import androidx.annotation.Nullable;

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
import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.core.utils.BBLogger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductConverter {

    private static final String TAG = "ProductConverter";

    private ProductConverter() {
        super();
    }

    /**
     * Returns null when the JSON is malformed or lacks productKind (logged), or when productKind
     * matches none of the seven kinds.
     */
    @Nullable
    public static Product convertJsonToProduct(String serializedProduct) {
        try {
            Class<? extends Product> productClass = null;
            Product product = null;
            JSONObject jsonProduct = new JSONObject(serializedProduct);
            Gson gson = new Gson();
            String productType = jsonProduct.getString("productKind");

            // Each kind is accepted either as the short constant, e.g. "Loans", or as the fully
            // qualified class name from getName(), so both spellings map to the same class.
            if (PRODUCT_KIND_CURRENT_ACCOUNT.equals(productType) || CurrentAccounts.class.getName().equals(productType)) {
                productClass = CurrentAccounts.class;
            } else if (PRODUCT_KIND_SAVING_ACCOUNT.equals(productType) || SavingsAccounts.class.getName().equals(productType)) {
                productClass = SavingsAccounts.class;
            } else if (PRODUCT_KIND_TERM_DEPOSIT.equals(productType) || TermDeposits.class.getName().equals(productType)) {
                productClass = TermDeposits.class;
            } else if (PRODUCT_KIND_CREDIT_CARD.equals(productType) || CreditCards.class.getName().equals(productType)) {
                productClass = CreditCards.class;
            } else if (PRODUCT_KIND_DEBIT_CARD.equals(productType) || DebitCards.class.getName().equals(productType)) {
                productClass = DebitCards.class;
            } else if (PRODUCT_KIND_LOAN.equals(productType) || Loans.class.getName().equals(productType)) {
                productClass = Loans.class;
            } else if (PRODUCT_KIND_INVESTMENT_ACCOUNT.equals(productType) || InvestmentAccounts.class.getName().equals(productType)) {
                productClass = InvestmentAccounts.class;
            }

            if (productClass != null) {
                // Gson maps the re-serialized JSON onto the chosen class; an unmatched kind leaves
                // productClass null and the method returns null without parsing.
                product = gson.fromJson(jsonProduct.toString(), productClass);
            }
            return product;
        } catch (JSONException e) {
            BBLogger.error(TAG, e);
        }
        return null;
    }

    /**
     * type must parse as an int because Integer.parseInt runs for every product, so a non-numeric
     * value throws NumberFormatException at the first product; an empty products list returns an
     * empty list and never parses it.
     */
    public static List<RecipientModel> convertProductsToRecipientModelList(List<? extends ProductKind> products,
                                                                           String type) {
        List<RecipientModel> recipients = new ArrayList<>();
        Gson gson = new Gson();
        // Reused for every product: slot 0 is the balance text, slot 1 the account number and slot
        // 2 the currency code.
        String[] arr = new String[3];
        for (ProductKind productKind : products) {
            for (Object item : productKind.getProducts()) {
                // Every item in getProducts() must be a Product, or this cast throws
                // ClassCastException.
                Product product = (Product) item;
                RecipientModel model = new RecipientModel();
                model.setAccountName(product.getName());
                model.setId(product.getId());
                fillProductInfoForRecipientModel(arr, product);
                model.setBalance(arr[0]);
                model.setAccountNumber(arr[1]);
                String currency = arr[2];
                // A null code, as set for DebitCards, leaves the model currency unset; a non-null
                // code that is not an ISO 4217 code makes Currency.getInstance throw
                // IllegalArgumentException.
                if (currency != null) {
                    model.setCurrency(Currency.getInstance(currency));
                }

                model.setTypeIdentifier(Integer.parseInt(type));
                model.setObjectType("Product");

                // The model carries the whole product as Gson JSON, not only the extracted fields.
                model.setRawString(gson.toJson(product));

                recipients.add(model);
            }
        }
        return recipients;
    }

    /**
     * Only the first matching instanceof branch writes the array, so a class that passes several
     * checks is handled by the earliest one; a null product matches no branch and writes nothing.
     */
    private static void fillProductInfoForRecipientModel(String[] arr, @Nullable Product productObject) {
        if (productObject instanceof CreditCards) {
            CreditCards productData = (CreditCards) productObject;
            // Credit cards use the card number as the account number, while current and savings
            // accounts use the IBAN.
            arr[0] = productData.getBookedBalance().toPlainString();
            arr[1] = productData.getNumber();
            arr[2] = productData.getCurrency();
        } else if (productObject instanceof CurrentAccounts) {
            CurrentAccounts productData = (CurrentAccounts) productObject;
            arr[0] = productData.getBookedBalance().toPlainString();
            arr[1] = productData.getIBAN();
            arr[2] = productData.getCurrency();
        } else if (productObject instanceof InvestmentAccounts) {
            InvestmentAccounts productData = (InvestmentAccounts) productObject;
            // Investment accounts report their current investment value as the balance.
            arr[0] = productData.getCurrentInvestmentValue().toPlainString();
            arr[1] = productData.getProductNumber();
            arr[2] = productData.getCurrency();
        } else if (productObject instanceof Loans) {
            Loans productData = (Loans) productObject;
            arr[0] = productData.getBookedBalance().toPlainString();
            arr[1] = productData.getProductNumber();
            arr[2] = productData.getCurrency();
        } else if (productObject instanceof SavingsAccounts) {
            SavingsAccounts productData = (SavingsAccounts) productObject;
            arr[0] = productData.getBookedBalance().toPlainString();
            arr[1] = productData.getIBAN();
            arr[2] = productData.getCurrency();
        } else if (productObject instanceof TermDeposits) {
            TermDeposits productData = (TermDeposits) productObject;
            // Term deposits report the principal amount rather than a booked balance.
            arr[0] = productData.getPrincipalAmount().toString();
            arr[1] = productData.getIBAN();
            arr[2] = productData.getCurrency();
        } else if (productObject instanceof DebitCards) {
            DebitCards productData = (DebitCards) productObject;
            // Debit cards carry no balance or currency here: the balance is always "0.0" and the
            // currency slot is null.
            arr[0] = String.valueOf(0.0);
            arr[1] = productData.getNumber();
            arr[2] = null;
        } else if (productObject instanceof GeneralAccount) {
            GeneralAccount productData = (GeneralAccount) productObject;
            arr[0] = productData.getAvailableBalance().toString();
            arr[1] = productData.getIban();
            arr[2] = productData.getCurrency();
        }
    }
}
