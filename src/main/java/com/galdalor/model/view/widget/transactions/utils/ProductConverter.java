/*
 * Turns a product's JSON into a typed object in two parallel families: BaseProduct subclasses and
 * product-summary Product subclasses. Each converter reads "productKindName" to pick the Gson
 * target class. If no case matches, it falls back to GeneralAccount when "productKind" equals
 * "GeneralAccount". The two event-payload helpers pull a serialized PubSubEvent out of an intent's
 * extras and pass its data string to the matching converter. Invalid JSON or a missing kind name
 * is logged and gives null. An unknown kind without the fallback also gives null.
 */
package com.galdalor.model.view.widget.transactions.utils;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.galdalor.android.client.products.dto.productsummary.product.BaseProduct;
import com.galdalor.android.client.products.dto.productsummary.product.CreditCard;
import com.galdalor.android.client.products.dto.productsummary.product.CurrentAccount;
import com.galdalor.android.client.products.dto.productsummary.product.DebitCard;
import com.galdalor.android.client.products.dto.productsummary.product.GeneralAccount;
import com.galdalor.android.client.products.dto.productsummary.product.InvestmentAccount;
import com.galdalor.android.client.products.dto.productsummary.product.Loan;
import com.galdalor.android.client.products.dto.productsummary.product.SavingsAccount;
import com.galdalor.android.client.products.dto.productsummary.product.TermDeposit;
import com.galdalor.android.client.productsummary.dto.products.CreditCards;
import com.galdalor.android.client.productsummary.dto.products.CurrentAccounts;
import com.galdalor.android.client.productsummary.dto.products.DebitCards;
import com.galdalor.android.client.productsummary.dto.products.InvestmentAccounts;
import com.galdalor.android.client.productsummary.dto.products.Loans;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.client.productsummary.dto.products.SavingsAccounts;
import com.galdalor.android.client.productsummary.dto.products.TermDeposits;
import com.galdalor.android.core.pubsub.PubSubEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.google.gson.Gson;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several utility methods for converting Json object to the different kind of products.
 */
public final class ProductConverter {

    private static final String TAG = ProductConverter.class.getSimpleName();

    private static final String JSON_KEY_PRODUCT_KIND = "productKind";
    private static final String JSON_KEY_PRODUCT_KIND_NAME = "productKindName";

    private ProductConverter() {
        // Private constructor to prevent creating the instance of this class.
    }

    @Nullable
    public static BaseProduct convertJsonToBaseProduct(String productJson) {
        BaseProduct product;

        try {
            JSONObject jsonObject = new JSONObject(productJson);
            Gson gson = new Gson();
            String productKind = jsonObject.getString(JSON_KEY_PRODUCT_KIND_NAME);

            product = null;
            // Matching is exact and case-sensitive. "Insurance" and "Discretionary Portfolio" have
            // no case here, unlike in convertJsonToProduct, so they come back only through the
            // fallback below, and only when productKind says GeneralAccount.
            switch (productKind) {
                case "Debit Card":
                    product = gson.fromJson(jsonObject.toString(), DebitCard.class);
                    break;
                case "Credit Card":
                    product = gson.fromJson(jsonObject.toString(), CreditCard.class);
                    break;
                case "Current Account":
                    product = gson.fromJson(jsonObject.toString(), CurrentAccount.class);
                    break;
                case "Savings Account":
                    product = gson.fromJson(jsonObject.toString(), SavingsAccount.class);
                    break;
                case "Term Deposit":
                    product = gson.fromJson(jsonObject.toString(), TermDeposit.class);
                    break;
                case "Loan":
                    product = gson.fromJson(jsonObject.toString(), Loan.class);
                    break;
                case "GeneralAccount":
                    product = gson.fromJson(jsonObject.toString(), GeneralAccount.class);
                    break;
                case "Investment Account":
                    product = gson.fromJson(jsonObject.toString(), InvestmentAccount.class);
                    break;
                default:
                    break;
            }
            // Because of the short-circuit, "productKind" is read only when no case matched. If
            // that key is absent, getString throws and the catch returns null, which is the same
            // result as no match.
            if (product == null && "GeneralAccount".equals(jsonObject.getString(JSON_KEY_PRODUCT_KIND))) {
                product = gson.fromJson(jsonObject.toString(), GeneralAccount.class);
            }

        } catch (JSONException e) {
            BBLogger.error(TAG, e, Objects.requireNonNull(e.getLocalizedMessage()));
            return null;
        }
        return product;
    }

    @Nullable
    public static Product convertJsonToProduct(String productJson) {
        Product product;

        try {
            JSONObject jsonObject = new JSONObject(productJson);
            Gson gson = new Gson();
            String productKind = jsonObject.getString(JSON_KEY_PRODUCT_KIND_NAME);

            product = null;
            switch (productKind) {
                case "Debit Card":
                    product = gson.fromJson(jsonObject.toString(), DebitCards.class);
                    break;
                case "Credit Card":
                    product = gson.fromJson(jsonObject.toString(), CreditCards.class);
                    break;
                case "Current Account":
                    product = gson.fromJson(jsonObject.toString(), CurrentAccounts.class);
                    break;
                case "Savings Account":
                    product = gson.fromJson(jsonObject.toString(), SavingsAccounts.class);
                    break;
                case "Term Deposit":
                    product = gson.fromJson(jsonObject.toString(), TermDeposits.class);
                    break;
                case "Loan":
                    product = gson.fromJson(jsonObject.toString(), Loans.class);
                    break;
                case "GeneralAccount":
                case "Insurance":
                case "Discretionary Portfolio":
                    // Written fully qualified because the BaseProduct family's GeneralAccount is
                    // imported under the same simple name.
                    product = gson.fromJson(jsonObject.toString(),
                            com.galdalor.android.client.productsummary.dto.products.GeneralAccount.class);
                    break;
                case "Investment Account":
                    product = gson.fromJson(jsonObject.toString(), InvestmentAccounts.class);
                    break;
                default:
                    break;
            }
            if (product == null && "GeneralAccount".equals(jsonObject.getString(JSON_KEY_PRODUCT_KIND))) {
                product = gson.fromJson(jsonObject.toString(),
                        com.galdalor.android.client.productsummary.dto.products.GeneralAccount.class);
            }

        } catch (JSONException e) {
            BBLogger.error(TAG, e, Objects.requireNonNull(e.getLocalizedMessage()));
            return null;
        }
        return product;
    }

    @Nullable
    public static BaseProduct getBaseProductFromEventPayload(Intent intent) {
        if (intent.getExtras() != null && intent.getExtras().containsKey("EVENT_BUS_PAYLOAD")) {
            PubSubEvent pubSubEvent = (PubSubEvent) intent.getExtras().getSerializable("EVENT_BUS_PAYLOAD");
            if (pubSubEvent != null) {
                return ProductConverter.convertJsonToBaseProduct(pubSubEvent.getData());
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Nullable
    public static Product getProductFromEventPayload(Intent intent) {
        if (intent.getExtras() != null && intent.getExtras().containsKey("EVENT_BUS_PAYLOAD")) {
            PubSubEvent pubSubEvent = (PubSubEvent) intent.getExtras().getSerializable("EVENT_BUS_PAYLOAD");
            if (pubSubEvent != null) {
                return ProductConverter.convertJsonToProduct(pubSubEvent.getData());
            } else {
                return null;
            }
        } else {
            return null;
        }
    }
}
