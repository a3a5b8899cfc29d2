/*
 * Fluent builder for three product summary flags: each setter stores its value through the
 * inherited put and returns this for chaining, and toMap reads the values back from build() and
 * fills any flag left unset with "false".
 */
package com.galdalor.android.client.productsummary.request;

import com.galdalor.android.common.utils.dbs.ParamsBuilder;

import java.util.HashMap;
import java.util.Map;

public class ProductSummaryParamsBuilder extends ParamsBuilder {

    public static final String KEY_DEBIT_ACCOUNT = "debitAccount";
    public static final String KEY_CREDIT_ACCOUNT = "creditAccount";
    public static final String KEY_MASK_INDICATOR = "maskIndicator";

    public ProductSummaryParamsBuilder debitAccount(Boolean debitAccount) {
        put(KEY_DEBIT_ACCOUNT, debitAccount);
        return this;
    }

    public ProductSummaryParamsBuilder creditAccount(Boolean creditAccount) {
        put(KEY_CREDIT_ACCOUNT, creditAccount);
        return this;
    }


    public ProductSummaryParamsBuilder maskIndicator(Boolean maskIndicator) {
        put(KEY_MASK_INDICATOR, maskIndicator);
        return this;
    }

    /**
     * All three keys are always present in the result; e.g. calling only debitAccount(true) gives
     * creditAccount and maskIndicator as "false" and debitAccount as whatever string build() holds
     * for it.
     */
    public Map<String, String> toMap() {
        Map<String, String> defaultParams = new HashMap<>();
        String debitAccount = build().get(KEY_DEBIT_ACCOUNT);
        String creditAccount = build().get(KEY_CREDIT_ACCOUNT);
        String maskIndicator = build().get(KEY_MASK_INDICATOR);

        defaultParams.put(KEY_DEBIT_ACCOUNT, debitAccount == null ? "false" : debitAccount);
        defaultParams.put(KEY_CREDIT_ACCOUNT, creditAccount == null ? "false" : creditAccount);
        defaultParams.put(KEY_MASK_INDICATOR, maskIndicator == null ? "false" : maskIndicator);
        return defaultParams;
    }
}
