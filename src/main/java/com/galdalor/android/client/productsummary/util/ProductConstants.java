/*
 * Holds the productKind strings that ProductConverter matches against the JSON field to pick a
 * concrete product class.
 */
package com.galdalor.android.client.productsummary.util;

public  class ProductConstants {

    public static final String PRODUCT_KIND_CURRENT_ACCOUNT = "CurrentAccounts";
    public static final String PRODUCT_KIND_SAVING_ACCOUNT = "SavingsAccounts";
    public static final String PRODUCT_KIND_TERM_DEPOSIT = "TermDeposits";
    public static final String PRODUCT_KIND_CREDIT_CARD = "CreditCards";
    public static final String PRODUCT_KIND_DEBIT_CARD = "DebitCards";
    public static final String PRODUCT_KIND_LOAN = "Loans";
    public static final String PRODUCT_KIND_INVESTMENT_ACCOUNT = "InvestmentAccounts";

    /**
     * The private constructor stops this holder of constants from being instantiated.
     */
    private ProductConstants() {
        super();
    }
}
