/*
 * Builds the label and value rows shown in each section of a product details screen, using data
 * from an ArrangementItem. The public entry point, extractProductToProductDetailsList, picks one
 * private extractor from the runtime type of the Product; for a GeneralAccount it also uses the
 * product kind name. Each extractor then switches on the section name (fragmentType) and appends
 * ProductOverviewDetailsAdapterItem rows in display order, usually skipping values that are absent
 * or empty. Labels come from the Context's string resources, amounts are formatted with
 * CurrencyConverter in AppConstants.getLocale(), and dates go through DateDisplayFormatUtil or
 * DateUtils. getButtonNameByType separately maps a section name and product to the string resource
 * id of an action button, or -1, and every call builds a fresh list.
 */
package com.galdalor.model.view.widget.productoverviewdetails.util;

import android.content.Context;
import android.text.TextUtils;

import com.galdalor.android.client.accounts.dto.ArrangementItem;
import com.galdalor.android.client.productsummary.dto.products.CreditCards;
import com.galdalor.android.client.productsummary.dto.products.CurrentAccounts;
import com.galdalor.android.client.productsummary.dto.products.GeneralAccount;
import com.galdalor.android.client.productsummary.dto.products.InvestmentAccounts;
import com.galdalor.android.client.productsummary.dto.products.Loans;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.client.productsummary.dto.products.SavingsAccounts;
import com.galdalor.android.client.productsummary.dto.products.TermDeposits;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.AppConstants;
import com.galdalor.model.R;
import com.galdalor.model.client.internalpayment.country.CountryRepository;
import com.galdalor.model.util.AccountNumberFormatterUtil;
import com.galdalor.model.util.CurrencyConverter;
import com.galdalor.model.util.DateDisplayFormatUtil;
import com.galdalor.model.util.LanguageUtil;
import com.galdalor.model.view.widget.productoverview.model.InsuranceAmount;
import com.galdalor.model.view.widget.productoverviewdetails.views.adapter.ProductOverviewDetailsAdapterItem;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.model.view.widget.transactions.utils.DateUtils;
import com.google.android.gms.common.util.CollectionUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds only static members; the final modifier and the private constructor below keep it from
 * being subclassed or instantiated.
 */
public final class ProductExtractDataUtil {

    /**
     * Log tag passed to BBLogger.error for every exception these methods catch and swallow.
     */
    public static final String TAG = "ProductExtractDataUtil";

    /**
     * Private so the class can only be used through its static methods.
     */
    private ProductExtractDataUtil() {
        //not called
    }

    /**
     * Entry point for one details section. Returns the rows for the given product and section
     * name, or an empty list when the product type is not handled. The returned list is always
     * newly created, so callers may change it freely. The arrangementItem must be non-null because
     * every extractor reads from it without a null check.
     */
    public static List<ProductOverviewDetailsAdapterItem> extractProductToProductDetailsList(Context context,
            String fragmentType,
            Product product, ArrangementItem arrangementItem) {
        // The instanceof checks run in this order and the first match wins. A null product matches
        // none of them and falls through to the empty list at the end.
        if (product instanceof CreditCards) {
            return extractCreditCard(context, fragmentType, arrangementItem);
        } else if (product instanceof CurrentAccounts) {
            return extractCurrentAccount(context, fragmentType, arrangementItem);
        } else if (product instanceof InvestmentAccounts) {
            return extractInvestment(context, fragmentType, arrangementItem);
        } else if (product instanceof Loans) {
            return extractLoan(context, fragmentType, arrangementItem);
        } else if (product instanceof SavingsAccounts) {
            return extractSavingAccount(context, fragmentType, arrangementItem);
        } else if (product instanceof TermDeposits) {
            return extractTermDeposit(context, fragmentType, arrangementItem);
        } else if (product instanceof GeneralAccount) {
            // Kind names are compared without regard to case. A GeneralAccount whose
            // getProductKindName() returns null throws a NullPointerException here.
            if (product.getProductKindName().equalsIgnoreCase("Securities account")) {
                return extractSecuritiesAccount(context, fragmentType, product, arrangementItem);
            } else if (product.getProductKindName().equalsIgnoreCase("Insurance")) {
                return extractInsuranceAccount(context, fragmentType, arrangementItem);
            } else if (product.getProductKindName().equalsIgnoreCase("Discretionary Portfolio")) {
                // The portfolio extractor takes no fragmentType, so it returns the same rows for
                // every section name.
                return extractPortfolioAccount(context, arrangementItem);
            } else {
                return extractGeneralAccount(context, fragmentType, arrangementItem);
            }
        }
        // Reached for a null product or for any Product subtype not listed above.
        return new ArrayList<>();
    }

    /**
     * Builds the rows for a discretionary portfolio in a fixed order: owner, ownership, paid
     * assets, portfolio value and valuation date. Each row is added only when its source value is
     * present.
     */
    private static List<ProductOverviewDetailsAdapterItem> extractPortfolioAccount(Context context,
            ArrangementItem arrangementItem) {
        String paidAssets;
        String currentValue;
        List<ProductOverviewDetailsAdapterItem> detailsList = new ArrayList<>();

        // Starts as "" so the TextUtils.isEmpty check below also covers a missing additions map.
        // When the map exists but has no "ownership" key, get returns null, and that is treated as
        // empty too.
        String ownership = "";
        if (arrangementItem.getAdditions() != null) {
            ownership = arrangementItem.getAdditions().get("ownership");
        }

        String valuationDate;

        if (!TextUtils.isEmpty(arrangementItem.getAccountHolderNames())) {
            detailsList.add(new ProductOverviewDetailsAdapterItem(
                    context.getString(R.string.discretionary_portfolio_details_owner),
                    arrangementItem.getAccountHolderNames()));
        }
        // Only three ownership codes, matched without regard to case, produce a row, each with its
        // own localized text. Any other non-empty value adds nothing.
        if (!TextUtils.isEmpty(ownership)) {
            if ("OWNED".equalsIgnoreCase(ownership)) {
                detailsList.add(new ProductOverviewDetailsAdapterItem(
                        context.getString(R.string.discretionary_portfolio_details_ownership),
                        context.getString(R.string.discretionary_portfolio_details_ownership_owned)));
            } else if ("AUTHORISED".equalsIgnoreCase(ownership)) {
                detailsList.add(new ProductOverviewDetailsAdapterItem(
                        context.getString(R.string.discretionary_portfolio_details_ownership),
                        context.getString(R.string.discretionary_portfolio_details_ownership_authorised)));
            } else if ("LEGAL_REPRESENTATIVE".equalsIgnoreCase(ownership)) {
                detailsList.add(new ProductOverviewDetailsAdapterItem(
                        context.getString(R.string.discretionary_portfolio_details_ownership),
                        context.getString(
                                R.string.discretionary_portfolio_details_ownership_legal_representative)));
            }
        }

        // A null principal amount throws inside this try when toString is called. The exception is
        // logged and the paid-assets row is skipped. When the principal exists, the row is added
        // right after formatting.
        try {
            paidAssets = !TextUtils.isEmpty(arrangementItem.getPrincipalAmount().toString()) ? CurrencyConverter.getFormattedCurrencyString(
                    new Amount(BigDecimal.valueOf(arrangementItem.getPrincipalAmount().doubleValue()),
                            arrangementItem.getCurrency()), AppConstants.getLocale()) : "";
            detailsList.add(new ProductOverviewDetailsAdapterItem(
                    context.getString(R.string.discretionary_portfolio_details_paid_assets),
                    paidAssets));
        } catch (Exception ignored) {
            BBLogger.error(TAG, ignored);
        }

        // The portfolio value row needs a non-null total investment value that formats to a
        // non-empty string. The value is rebuilt as a BigDecimal from its string form, and any
        // exception from formatting is logged and skips the row.
        try {
            currentValue =
                    arrangementItem.getTotalInvestmentValue() != null ? CurrencyConverter.getFormattedCurrencyString(
                            new Amount(new BigDecimal(arrangementItem.getTotalInvestmentValue().toString()),
                                    arrangementItem.getCurrency()), AppConstants.getLocale()) : "";
            if (!TextUtils.isEmpty(currentValue)) {
                detailsList.add(new ProductOverviewDetailsAdapterItem(
                        context.getString(R.string.discretionary_portfolio_details_portfolio_value),
                        currentValue));
            }
        } catch (Exception ignored) {
            BBLogger.error(TAG, ignored);
        }

        // The valuation date is the item's parsed last-update date in the short display format. No
        // row is added when that date is null.
        if (arrangementItem.getParsedLastUpdateDate() != null) {
            valuationDate = DateDisplayFormatUtil.toShortDateFormat(arrangementItem.getParsedLastUpdateDate());
            detailsList.add(new ProductOverviewDetailsAdapterItem(
                    context.getString(R.string.discretionary_portfolio_details_valuation_date),
                    valuationDate));
        }

        return detailsList;
    }

    /**
     * Builds the insurance rows for one section. "InsuranceDetails" gives the policy data,
     * "InsuranceUnpaidPremiumDetails" the unpaid premium data, and "FinancialDetails" the
     * frequency, insured amounts and premium dates. "BundleAmountDetails" and "AccountDetails"
     * give an empty list.
     */
    private static List<ProductOverviewDetailsAdapterItem> extractInsuranceAccount(Context context,
            String fragmentType,
            ArrangementItem arrangementItem) {

        // These defaults stay "" when a lookup or parse fails, and the isEmpty checks that follow
        // then leave the matching row out.
        String outstandingPremiums = "";
        String accountOpen = "";
        String maturityDate = "";
        String openingDate = "";
        String startingDate = "";
        String status = "";

        Map<String, String> additionalFields = arrangementItem.getAdditions();
        List<ProductOverviewDetailsAdapterItem> detailsList = new ArrayList<>();

        // Switching on a String throws a NullPointerException when fragmentType is null. A section
        // name with no matching case returns the empty list.
        switch (fragmentType) {
            case "BundleAmountDetails":
                break;
            case "InsuranceDetails":
                if (!TextUtils.isEmpty(arrangementItem.getAccountHolderNames())) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_policy_holder),
                            arrangementItem.getAccountHolderNames()));
                }
                // The product number is shown through its toString form and is skipped only when
                // it is null.
                if (arrangementItem.getProductNumber() != null) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_insurance_number),
                            arrangementItem.getProductNumber().toString()));
                }

                // An exception while formatting the opening date is logged and leaves out only
                // this row. The rows that follow are still built.
                try {
                    if (arrangementItem.getParsedAccountOpeningDate() != null) {
                        openingDate = DateDisplayFormatUtil.toShortDateFormat(
                                arrangementItem.getParsedAccountOpeningDate());
                        if (!TextUtils.isEmpty(openingDate)) {
                            detailsList.add(new ProductOverviewDetailsAdapterItem(
                                    context.getString(R.string.product_overview_details_insurance_opening_date),
                                    openingDate));
                        }
                    }
                } catch (Exception ignored) {
                    BBLogger.error(TAG, ignored);
                }

                // The start date must arrive as yyyy-MM-dd and is shown as dd.MM.yyyy. When
                // parsing fails, startingDate stays "" and the row is skipped.
                if (additionalFields != null && additionalFields.containsKey("insuranceStartDate")) {
                    if (!TextUtils.isEmpty(additionalFields.get("insuranceStartDate"))) {
                        try {
                            startingDate = DateUtils.getDateInSpecificFormat(
                                    additionalFields.get("insuranceStartDate"),
                                    "yyyy-MM-dd", "dd.MM.yyyy");
                        } catch (ParseException ignored) {
                            BBLogger.error(TAG, ignored);
                        }
                        if (!TextUtils.isEmpty(startingDate)) {
                            detailsList.add(new ProductOverviewDetailsAdapterItem(
                                    context.getString(R.string.product_overview_details_starting_date),
                                    startingDate));
                        }
                    }
                }

                try {
                    // A maturity date that formats to an empty string adds no row. A missing
                    // maturity date instead adds a closing-date row with the localized "no closing
                    // date" text, so this row is present in most cases.
                    if (arrangementItem.getParsedMaturityDate() != null) {
                        maturityDate = DateDisplayFormatUtil.toShortDateFormat(
                                arrangementItem.getParsedMaturityDate());
                        if (!TextUtils.isEmpty(maturityDate)) {
                            detailsList.add(new ProductOverviewDetailsAdapterItem(
                                    context.getString(R.string.product_overview_details_closing_date),
                                    maturityDate));
                        }
                    } else {
                        maturityDate = context.getString(R.string.product_overview_details_no_closing_date);
                        detailsList.add(new ProductOverviewDetailsAdapterItem(
                                context.getString(R.string.product_overview_details_closing_date),
                                maturityDate));
                    }
                } catch (Exception ignored) {
                    BBLogger.error(TAG, ignored);
                }

                // Only "OPEN", matched without regard to case, maps to the active text. Every
                // other non-empty status is shown as closed.
                if (additionalFields != null && additionalFields.containsKey("statusAccount")) {
                    if (!TextUtils.isEmpty(additionalFields.get("statusAccount"))) {
                        status = additionalFields.get("statusAccount");
                        accountOpen =
                                status.equalsIgnoreCase("OPEN") ? context.getString(
                                        R.string.product_overview_details_card_status_active)
                                        : context.getString(
                                                R.string.product_overview_details_card_status_closed);
                        detailsList.add(new ProductOverviewDetailsAdapterItem(
                                context.getString(R.string.product_overview_details_policy_status),
                                accountOpen));
                    }
                }
                // The row is added whenever the key exists. It shows the yes text only for "true"
                // without regard to case, so a null, empty or other value shows the no text.
                if (additionalFields != null && additionalFields.containsKey("insuranceBinding")) {
                    String flag =
                            "true".equalsIgnoreCase(additionalFields.get("insuranceBinding")) ? context.getString(
                                    R.string.product_overview_details_policy_flag_yes)
                                    : context.getString(R.string.product_overview_details_policy_flag_no);
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_policy_flag),
                            flag));
                }
                break;
            // Both rows in this section depend on a non-null outstanding payment. The count row
            // also needs a non-empty "numberOfOutstandingPayments" entry, and that entry is shown
            // as given.
            case "InsuranceUnpaidPremiumDetails":
                if (arrangementItem.getOutstandingPayment() != null) {
                    if (arrangementItem.getAdditions() != null && arrangementItem.getAdditions().containsKey(
                            "numberOfOutstandingPayments") && !TextUtils.isEmpty(
                            arrangementItem.getAdditions().get("numberOfOutstandingPayments"))) {
                        detailsList.add(new ProductOverviewDetailsAdapterItem(
                                context.getString(R.string.product_overview_details_number_of_unpaid_premiums),
                                arrangementItem.getAdditions().get("numberOfOutstandingPayments")));
                    }
                    if (arrangementItem.getOutstandingPayment() != null) {
                        try {
                            // The amount is rebuilt as a BigDecimal from its string form. A value
                            // that does not parse, or a formatting failure, is logged and drops
                            // only the amount row.
                            outstandingPremiums = CurrencyConverter.getFormattedCurrencyString(new Amount(
                                            new BigDecimal(arrangementItem.getOutstandingPayment().toString()),
                                            arrangementItem.getCurrency()),
                                    AppConstants.getLocale());
                            detailsList.add(new ProductOverviewDetailsAdapterItem(
                                    context.getString(R.string.product_overview_details_amount_of_unpaid_premiums),
                                    outstandingPremiums));
                        } catch (Exception ignored) {
                            BBLogger.error(TAG, ignored);
                        }
                    }
                }
                break;
            // The frequency row needs a non-empty "paymentFrequency" entry in the additions.
            case "FinancialDetails":
                if (additionalFields != null && additionalFields.containsKey("paymentFrequency") && !TextUtils.isEmpty(
                        additionalFields.get("paymentFrequency"))) {
                    String paymentFrequency = additionalFields.get("paymentFrequency");
                    // This switch compares case-sensitively, unlike the other code checks in this
                    // class. Only the exact "ONCE" and "MONTHLY" are localized; any other value is
                    // shown as received.
                    switch (paymentFrequency) {
                        case "ONCE":
                            paymentFrequency = context.getString(
                                    R.string.product_overview_details_once);
                            break;
                        case "MONTHLY":
                            paymentFrequency = context.getString(
                                    R.string.product_overview_details_monthly);
                            break;
                    }
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_payment_frequency),
                            paymentFrequency));
                }

                // Each insured amount adds one row, labelled with the amount's own name and not a
                // string resource. Amounts that are null or format to an empty string are skipped,
                // and the order follows the list returned by UtilProduct.
                List<InsuranceAmount> insuranceAmountList =
                        UtilProduct.getInsuranceAmountsFromArrangementItem(arrangementItem);
                if (!CollectionUtils.isEmpty(insuranceAmountList)) {
                    for (InsuranceAmount insuranceAmount : insuranceAmountList) {
                        String amountText = "";
                        if (insuranceAmount.getAmount() != null) {
                            amountText = CurrencyConverter.getFormattedCurrencyString(
                                    new Amount(new BigDecimal(insuranceAmount.getAmount().toString()),
                                            arrangementItem.getCurrency()), AppConstants.getLocale());
                        }
                        if (!TextUtils.isEmpty(amountText)) {
                            detailsList.add(
                                    new ProductOverviewDetailsAdapterItem(insuranceAmount.getName(),
                                            amountText));
                        }
                    }
                }
                // The last included premium date and the risk calculation date below both convert
                // yyyy-MM-dd to dd.MM.yyyy. Each row is skipped when its value is missing, empty
                // or does not parse.
                if (additionalFields != null && additionalFields.containsKey("premiumDate") && !TextUtils.isEmpty(
                        additionalFields.get("premiumDate"))) {
                    String premiumDate = "";
                    try {
                        premiumDate = DateUtils.getDateInSpecificFormat(additionalFields.get("premiumDate"),
                                "yyyy-MM-dd", "dd.MM.yyyy");
                    } catch (ParseException ignored) {
                        BBLogger.error(TAG, ignored);
                    }
                    if (!TextUtils.isEmpty(premiumDate)) {
                        detailsList.add(new ProductOverviewDetailsAdapterItem(
                                context.getString(R.string.product_overview_details_date_of_last_included_premium),
                                premiumDate));
                    }
                }
                if (additionalFields != null && additionalFields.containsKey("riskDate") && !TextUtils.isEmpty(
                        additionalFields.get("riskDate"))) {
                    String riskDate = "";
                    try {
                        riskDate =
                                DateUtils.getDateInSpecificFormat(additionalFields.get("riskDate"), "yyyy-MM-dd",
                                        "dd.MM.yyyy");
                    } catch (ParseException ignored) {
                        BBLogger.error(TAG, ignored);
                    }
                    if (!TextUtils.isEmpty(riskDate)) {
                        detailsList.add(new ProductOverviewDetailsAdapterItem(
                                context.getString(R.string.product_overview_details_premium_risk_calculation_date),
                                riskDate));
                    }
                }
                break;
            // This section has a case label but adds no rows.
            case "AccountDetails":

                break;
        }

        return detailsList;
    }

    /**
     * Builds the rows for a GeneralAccount whose kind name matched none of the special cases in
     * the dispatcher. Only "FinancialDetails" and "AccountDetails" add rows; the other listed
     * sections return an empty list.
     */
    private static List<ProductOverviewDetailsAdapterItem> extractGeneralAccount(Context context,
            String fragmentType,
            ArrangementItem arrangementItem) {
        String interest = "";
        String accruedInterest = "";
        String contractAmount = "";
        String openingDate = "";
        List<ProductOverviewDetailsAdapterItem> detailsList = new ArrayList<>();
        String maturityDate = "";
        switch (fragmentType) {
            case "BundleAmountDetails":
                break;
            case "FinancialDetails":
                // The interest rate is formatted with an empty currency code and 4 as the extra
                // int argument, and "%" is appended when the row is added. A null rate gives ""
                // and no row.
                interest = arrangementItem.getAccountInterestRate() != null
                        ? CurrencyConverter.getFormattedCurrencyString(
                        new Amount(new BigDecimal(arrangementItem.getAccountInterestRate().toString()),
                                ""),
                        AppConstants.getLocale(), 4) : "";
                accruedInterest = arrangementItem.getAccruedInterest() != null
                        ? CurrencyConverter.getFormattedCurrencyString(new Amount(
                                new BigDecimal(arrangementItem.getAccruedInterest().toString()),
                                arrangementItem.getCurrency()),
                        AppConstants.getLocale()) : "";
                // The contract amount row is built from the minimum required balance in the
                // account currency.
                contractAmount = arrangementItem.getMinimumRequiredBalance() != null
                        ? CurrencyConverter.getFormattedCurrencyString(new Amount(
                                new BigDecimal(arrangementItem.getMinimumRequiredBalance().toString()),
                                arrangementItem.getCurrency()),
                        AppConstants.getLocale()) : "";

                if (!TextUtils.isEmpty(interest)) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_interest_rate),
                            interest + "%"));
                }
                if (!TextUtils.isEmpty(accruedInterest)) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_accrued_interest),
                            accruedInterest));
                }
                if (!TextUtils.isEmpty(contractAmount)) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_contract_amount),
                            contractAmount));
                }
                break;
            case "AccountDetails":
                // The localized kind name is preferred as soon as its key exists, even when the
                // stored value is null or empty. The raw kind name is used only when the key is
                // absent.
                if (arrangementItem.getAdditions() != null && arrangementItem.getAdditions()
                        .containsKey("productKindNameLocalized")) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_account_name),
                            arrangementItem.getAdditions().get("productKindNameLocalized")));
                } else if (!TextUtils.isEmpty(arrangementItem.getProductKindName())) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_account_name),
                            arrangementItem.getProductKindName()));
                }
                if (!TextUtils.isEmpty(arrangementItem.getAccountHolderNames())) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_account_owner),
                            arrangementItem.getAccountHolderNames()));
                }
                // The IBAN is passed through AccountNumberFormatterUtil.formatIBAN for display. It
                // is left out only when empty.
                if (!TextUtils.isEmpty(arrangementItem.getIBAN())) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_iban),
                            AccountNumberFormatterUtil.formatIBAN(arrangementItem.getIBAN())));
                }
                // The purpose row shows the arrangement's name.
                if (!TextUtils.isEmpty(arrangementItem.getName())) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_purpose),
                            arrangementItem.getName()));
                }
                if (arrangementItem.getParsedAccountOpeningDate() != null) {
                    openingDate = DateDisplayFormatUtil.toShortDateFormat(
                            arrangementItem.getParsedAccountOpeningDate());
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_opening_date),
                            openingDate));
                }
                // The expiry row comes from the parsed maturity date and is left out when that
                // date is null or formats to an empty string.
                if (arrangementItem.getParsedMaturityDate() != null) {
                    maturityDate =
                            DateDisplayFormatUtil.toShortDateFormat(arrangementItem.getParsedMaturityDate());
                    if (!TextUtils.isEmpty(maturityDate)) {
                        detailsList.add(new ProductOverviewDetailsAdapterItem(
                                context.getString(R.string.product_overview_details_expiry_date),
                                maturityDate));
                    }
                }
                break;
            case "DebitCardsDetails":
                break;
            case "CreditCardsDetails":
                break;
        }

        return detailsList;
    }

    /**
     * Builds the rows for a securities account. The financial, bundle and account sections share
     * one set of rows, and "ContactDataDetails" gives the holder's contact data. Any other section
     * returns an empty list.
     */
    private static List<ProductOverviewDetailsAdapterItem> extractSecuritiesAccount(Context context,
            String fragmentType,
            Product product, ArrangementItem arrangementItem) {

        List<ProductOverviewDetailsAdapterItem> detailsList = new ArrayList<>();

        switch (fragmentType) {
            // These three labels fall through to the same code on purpose, so they produce
            // identical rows.
            case "FinancialDetails":
            case "BundleAmountDetails":
            case "AccountDetails":
                if (!TextUtils.isEmpty(arrangementItem.getAccountHolderNames())) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.securities_fin_det_accountholder_name),
                            arrangementItem.getAccountHolderNames()));
                }
                // The cast holds because the dispatcher calls this method only from its
                // GeneralAccount branch. The account number comes from the Product here, not from
                // the arrangement item.
                if (((GeneralAccount) product).getProductNumber() != null) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.securities_fin_det_account_number),
                            ((GeneralAccount) product).getProductNumber()));
                }
                // An exception while formatting the opening date is logged and drops only this
                // row.
                try {
                    if (arrangementItem.getParsedAccountOpeningDate() != null) {
                        String openingDate = DateDisplayFormatUtil.toShortDateFormat(
                                arrangementItem.getParsedAccountOpeningDate());

                        if (!TextUtils.isEmpty(openingDate)) {
                            detailsList.add(new ProductOverviewDetailsAdapterItem(
                                    context.getString(R.string.securities_fin_det_account_open_date),
                                    openingDate));
                        }
                    }
                } catch (Exception ignored) {
                    BBLogger.error(TAG, ignored);
                }

                break;
            case "ContactDataDetails":
                if (!TextUtils.isEmpty(arrangementItem.getAccountHolderNames())) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.securities_contact_det_user_name),
                            arrangementItem.getAccountHolderNames()));
                }

                if (!TextUtils.isEmpty(arrangementItem.getAccountHolderAddressLine1())) {
                    String address = arrangementItem.getAccountHolderAddressLine1();
                    if (!TextUtils.isEmpty(arrangementItem.getAccountHolderAddressLine2())) {
                        address = address + ", " + arrangementItem.getAccountHolderAddressLine2();
                    }

                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.securities_contact_det_address),
                            address));
                }

                if (!TextUtils.isEmpty(arrangementItem.getAccountHolderCountry())) {
                    // A new CountryRepository is created on every call, and it turns the holder's
                    // country code into the displayed country value.
                    CountryRepository countryRepository = new CountryRepository();
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.securities_contact_det_country),
                            countryRepository.getCountryByCountryCode(
                                    arrangementItem.getAccountHolderCountry())));
                }

                // The email row needs the key to be present and its value to be non-empty.
                if (arrangementItem.getAdditions() != null && arrangementItem.getAdditions()
                        .containsKey("contactEmail")) {
                    if (!TextUtils.isEmpty(arrangementItem.getAdditions().get("contactEmail"))) {
                        detailsList.add(new ProductOverviewDetailsAdapterItem(
                                context.getString(R.string.securities_contact_det_email),
                                arrangementItem.getAdditions().get("contactEmail")));
                    }
                }
                break;
        }

        return detailsList;
    }

    /**
     * Builds the rows for a savings account: bundle counters, interest figures, or account
     * identity, depending on the section name.
     */
    private static List<ProductOverviewDetailsAdapterItem> extractSavingAccount(Context context,
            String fragmentType,
            ArrangementItem arrangementItem) {
        String interest = "";
        String accruedInterest = "";

        List<ProductOverviewDetailsAdapterItem> detailsList = new ArrayList<>();

        switch (fragmentType) {
            // Each bundle counter is shown as the raw string from the additions whenever its key
            // exists. There is no empty check, so a key mapped to null still adds a row. The rows
            // keep a fixed order: direct debit, payment order, e-UPN, then ATM.
            case "BundleAmountDetails":
                Map<String, String> additionalFields = arrangementItem.getAdditions();
                if (additionalFields != null) {
                    if (additionalFields.containsKey("bundleCounterSDD")) {
                        detailsList.add(new ProductOverviewDetailsAdapterItem(
                                context.getString(R.string.product_overview_details_direct_debit),
                                additionalFields.get("bundleCounterSDD")));
                    }
                    if (additionalFields.containsKey("bundleCounterUPN")) {
                        detailsList.add(new ProductOverviewDetailsAdapterItem(
                                context.getString(R.string.product_overview_details_payment_order_upn),
                                additionalFields.get("bundleCounterUPN")));
                    }
                    if (additionalFields.containsKey("bundleCounterEUpn")) {
                        detailsList.add(new ProductOverviewDetailsAdapterItem(
                                context.getString(R.string.product_overview_details_e_upn),
                                additionalFields.get("bundleCounterEUpn")));
                    }
                    if (additionalFields.containsKey("bundleCounterATM")) {
                        detailsList.add(new ProductOverviewDetailsAdapterItem(
                                context.getString(R.string.product_overview_details_atm),
                                additionalFields.get("bundleCounterATM")));
                    }
                }
                break;
            // The interest rate uses 4 as the extra formatting argument and gets "%" appended.
            // Accrued interest is formatted in the account currency. Each row is skipped when its
            // source is null.
            case "FinancialDetails":
                interest = arrangementItem.getAccountInterestRate() != null
                        ? CurrencyConverter.getFormattedCurrencyString(
                        new Amount(new BigDecimal(arrangementItem.getAccountInterestRate().toString()),
                                ""),
                        AppConstants.getLocale(), 4) : "";
                accruedInterest = arrangementItem.getAccruedInterest() != null
                        ? CurrencyConverter.getFormattedCurrencyString(new Amount(
                                new BigDecimal(arrangementItem.getAccruedInterest().toString()),
                                arrangementItem.getCurrency()),
                        AppConstants.getLocale()) : "";
                if (!TextUtils.isEmpty(interest)) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_interest_rate),
                            interest + "%"));
                }
                if (!TextUtils.isEmpty(accruedInterest)) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_accrued_interest),
                            accruedInterest));
                }
                break;
            // Shows the same name, owner, IBAN and purpose rows as the other account types, plus
            // the opening date under its own resource label.
            case "AccountDetails":
                if (arrangementItem.getAdditions() != null && arrangementItem.getAdditions()
                        .containsKey("productKindNameLocalized")) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_account_name),
                            arrangementItem.getAdditions().get("productKindNameLocalized")));
                } else if (!TextUtils.isEmpty(arrangementItem.getProductKindName())) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_account_name),
                            arrangementItem.getProductKindName()));
                }
                if (!TextUtils.isEmpty(arrangementItem.getAccountHolderNames())) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_account_owner),
                            arrangementItem.getAccountHolderNames()));
                }
                if (!TextUtils.isEmpty(arrangementItem.getIBAN())) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_iban),
                            AccountNumberFormatterUtil.formatIBAN(arrangementItem.getIBAN())));
                }
                if (!TextUtils.isEmpty(arrangementItem.getName())) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_purpose),
                            arrangementItem.getName()));
                }

                // A failure while formatting the opening date is logged and drops only that row.
                try {
                    if (arrangementItem.getParsedAccountOpeningDate() != null) {
                        String openingDate = DateDisplayFormatUtil.toShortDateFormat(
                                arrangementItem.getParsedAccountOpeningDate());

                        if (!TextUtils.isEmpty(openingDate)) {
                            detailsList.add(new ProductOverviewDetailsAdapterItem(
                                    context.getString(R.string.prod_details_opening_date), openingDate));
                        }
                    }
                } catch (Exception ignored) {
                    BBLogger.error(TAG, ignored);
                }

                break;
            case "DebitCardsDetails":
                break;
            case "CreditCardsDetails":
                break;
        }

        return detailsList;
    }

    /**
     * Builds the credit card rows. "FinancialDetails" gives the limits, spending, rates and limit
     * expiry, and "CreditCardsDetails" gives the holder, billing and settlement days, validity and
     * status. Other sections return an empty list.
     */
    private static List<ProductOverviewDetailsAdapterItem> extractCreditCard(Context context,
            String fragmentType,
            ArrangementItem arrangementItem) {
        List<ProductOverviewDetailsAdapterItem> detailsList = new ArrayList<>();
        String nextStatingDate = "";
        String nexDeadLinePaymentDate = "";
        String validUntilDate = "";
        String limit = "";
        String spentThisMonth = "";
        String lastStatementAmount = "";
        String totalSpent = "";
        String atmMonthlyLimit = "";
        String interest = "";
        String monthlyPay = "";
        // No value is assigned here. It is set only when the additions carry
        // "creditLimitExpiryDate", and is read only on that branch.
        String growthIndicator;
        String status = "";
        switch (fragmentType) {
            case "FinancialDetails":
                // Each amount formats to "" when its source is null, which suppresses its row
                // later on. The limit, spent-this-month and total-spent amounts use the account
                // currency.
                limit = arrangementItem.getCreditLimit() != null ? CurrencyConverter.getFormattedCurrencyString(
                        new Amount(new BigDecimal(arrangementItem.getCreditLimit().toString()),
                                arrangementItem.getCurrency()), AppConstants.getLocale()) : "";

                spentThisMonth =
                        arrangementItem.getOutstandingPayment() != null ? CurrencyConverter.getFormattedCurrencyString(
                                new Amount(new BigDecimal(arrangementItem.getOutstandingPayment().toString()),
                                        arrangementItem.getCurrency()), AppConstants.getLocale()) : "";

                totalSpent =
                        arrangementItem.getCreditLimitUsage() != null ? CurrencyConverter.getFormattedCurrencyString(
                                new Amount(new BigDecimal(arrangementItem.getCreditLimitUsage().toString()),
                                        arrangementItem.getCurrency()), AppConstants.getLocale()) : "";

                // Unlike the account extractors, the interest and monthly payment here use the
                // formatting overload without the int argument, and both use an empty currency
                // code.
                interest = arrangementItem.getAccountInterestRate() != null
                        ? CurrencyConverter.getFormattedCurrencyString(
                        new Amount(new BigDecimal(arrangementItem.getAccountInterestRate().toString())
                                , ""), AppConstants.getLocale()) : "";

                monthlyPay =
                        arrangementItem.getMinimumPayment() != null ? CurrencyConverter.getFormattedCurrencyString(
                                new Amount(new BigDecimal(arrangementItem.getMinimumPayment().toString()),
                                        ""), AppConstants.getLocale()) : "";

                // Holds the additions map, which may be null. Every lookup below checks for null
                // before using it.
                Map<String, String> allAdditionalFields = arrangementItem.getAdditions();

                if (!TextUtils.isEmpty(limit)) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_approved_limit), limit));
                }
                if (!TextUtils.isEmpty(spentThisMonth)) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_spent_this_month),
                            spentThisMonth));
                }
                // The value must be non-empty, and it is parsed as a decimal string.
                if (allAdditionalFields != null && allAdditionalFields.containsKey("pastPayment")
                        && !TextUtils.isEmpty(allAdditionalFields.get("pastPayment"))) {
                    // This parse is not inside a try, so a non-numeric "pastPayment" value throws
                    // a NumberFormatException out of the whole method.
                    lastStatementAmount = CurrencyConverter.getFormattedCurrencyString(new Amount(
                            new BigDecimal(allAdditionalFields.get("pastPayment")),
                            arrangementItem.getCurrency()), AppConstants.getLocale());

                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_last_statement_amount),
                            lastStatementAmount));
                }
                if (!TextUtils.isEmpty(totalSpent)) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_total_spent), totalSpent));
                }
                // The ATM monthly limit is read from the "cashWithdrawLimit" entry and formatted
                // in the account currency. Like "pastPayment", it is parsed without a try, so a
                // non-numeric value throws out of the method.
                if (allAdditionalFields != null && allAdditionalFields.containsKey(
                        "cashWithdrawLimit") && !TextUtils.isEmpty(allAdditionalFields.get("cashWithdrawLimit"))) {

                    atmMonthlyLimit = CurrencyConverter.getFormattedCurrencyString(new Amount(
                            new BigDecimal(allAdditionalFields.get("cashWithdrawLimit")),
                            arrangementItem.getCurrency()), AppConstants.getLocale());

                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_atm_monthly_limit),
                            atmMonthlyLimit));
                }
                // The rate rows here append " %" with a space, while the account extractors append
                // "%" with none.
                if (!TextUtils.isEmpty(interest)) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_interest_rate),
                            interest + " %"));
                }
                if (!TextUtils.isEmpty(monthlyPay)) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_monthly_pay_percentage),
                            monthlyPay + " %"));
                }

                // The limit expiry row has three sources, tried in order: the
                // "creditLimitExpiryDate" entry in the additions, then the parsed credit limit
                // expiry date, then the fixed "until changed" text added after this block.
                if (allAdditionalFields != null && allAdditionalFields.containsKey(
                        "creditLimitExpiryDate")) {
                    growthIndicator = allAdditionalFields.get("creditLimitExpiryDate");
                    // Only values that isValidDateFromBackend accepts are converted from
                    // yyyy-MM-dd to dd.MM.yyyy. Any other text, or a value whose parse fails, is
                    // kept as received.
                    if (DateDisplayFormatUtil.isValidDateFromBackend(growthIndicator)) {
                        try {
                            growthIndicator = DateUtils.getDateInSpecificFormat(
                                    allAdditionalFields.get("creditLimitExpiryDate"), "yyyy-MM-dd",
                                    "dd.MM.yyyy");
                        } catch (ParseException ignored) {
                            BBLogger.error(TAG, ignored);
                        }
                    }
                    if (!TextUtils.isEmpty(growthIndicator)) {
                        // This one fixed backend text, matched without regard to case, is swapped
                        // for a localized string resource. Any other non-date text is shown as it
                        // came.
                        if ("Do preklica".equalsIgnoreCase(growthIndicator)) {
                            growthIndicator = context.getString(
                                    R.string.nlb_financial_details_value_overdraft_expiration);
                        }
                        detailsList.add(new ProductOverviewDetailsAdapterItem(
                                context.getString(R.string.product_overview_details_limit_expiration),
                                growthIndicator));
                        // Returning here skips the fallback row below. Any row placed after this
                        // block in this case would also be skipped whenever an expiry is shown.
                        return detailsList;
                    }
                } else if (arrangementItem.getParsedCreditLimitExpiryDate() != null) {
                    try {
                        validUntilDate = DateUtils.getDateInSpecificFormat(
                                arrangementItem.getParsedCreditLimitExpiryDate(), "dd.MM.yyyy");
                    } catch (ParseException ignored) {
                        BBLogger.error(TAG, ignored);
                    }
                    if (!TextUtils.isEmpty(validUntilDate)) {
                        detailsList.add(new ProductOverviewDetailsAdapterItem(
                                context.getString(R.string.product_overview_details_limit_expiration),
                                validUntilDate));
                        // Same early return as above. When the formatted date is empty or its
                        // parse failed, control falls through to the fallback row.
                        return detailsList;
                    }
                }
                // Added whenever neither branch above has added a limit-expiration row.
                detailsList.add(new ProductOverviewDetailsAdapterItem(
                        context.getString(R.string.product_overview_details_limit_expiration),
                        context.getString(R.string.product_overview_details_until_changed)));
                break;
            // The card details section adds its rows in this order: holder name, billing day,
            // settlement day, valid-until date and status.
            case "CreditCardsDetails":
                if (!TextUtils.isEmpty(arrangementItem.getAccountHolderNames())) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_card_holder_name),
                            arrangementItem.getAccountHolderNames()));
                }

                if (arrangementItem.getAdditions() != null && arrangementItem.getAdditions()
                        .containsKey("billingDate")) {
                    nextStatingDate = arrangementItem.getAdditions().get("billingDate");

                    // The billing day is shown as a day-of-month string with a suffix. For example
                    // "03" becomes "3rd" in English and "3." otherwise, followed by the localized
                    // "of month" text.
                    nextStatingDate = getDayInCorrectFormat(nextStatingDate) + " " + context.getString(
                            R.string.product_overview_details_card_of_month);

                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_card_billing_day),
                            nextStatingDate));
                }
                try {
                    // The due date is first formatted with toShortDateFormatWithDash, then re-read
                    // as yyyy-MM-dd so that only its dd part is kept. If the second step throws a
                    // ParseException, the variable keeps whatever the first call returned.
                    nexDeadLinePaymentDate =
                            DateDisplayFormatUtil.toShortDateFormatWithDash(
                                    arrangementItem.getParsedMinimumPaymentDueDate());
                    nexDeadLinePaymentDate = DateUtils.getDateInSpecificFormat(nexDeadLinePaymentDate,
                            "yyyy-MM-dd", "dd");
                } catch (ParseException exception) {
                    BBLogger.error(TAG, exception);
                }
                // The settlement row is added in every case. When the day string is empty,
                // getDayInCorrectFormat returns "", and the row shows only a space and the "of
                // month" text.
                nexDeadLinePaymentDate = getDayInCorrectFormat(nexDeadLinePaymentDate) + " " + context.getString(
                        R.string.product_overview_details_card_of_month);
                detailsList.add(new ProductOverviewDetailsAdapterItem(
                        context.getString(R.string.product_overview_details_settlement_date),
                        nexDeadLinePaymentDate));

                // Any exception from formatting the valid-thru date is logged, and the valid-until
                // row is left out because the value stays "".
                try {
                    validUntilDate =
                            DateDisplayFormatUtil.toShortDateFormat(arrangementItem.getParsedValidThru());
                } catch (Exception ex) {
                    BBLogger.error(TAG, ex);
                }
                if (!TextUtils.isEmpty(validUntilDate)) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_valid_until),
                            validUntilDate));
                }

                if (arrangementItem.getAdditions() != null && arrangementItem.getAdditions()
                        .containsKey("statusAccount")) {
                    status = arrangementItem.getAdditions().get("statusAccount");
                    if (status != null) {
                        // These status codes are matched case-sensitively and exactly. Each known
                        // code adds one status row with its own localized label, and an unknown
                        // code adds nothing.
                        switch (status) {
                            case "TEMPORARY-BLOCK":
                                detailsList.add(new ProductOverviewDetailsAdapterItem(
                                        context.getString(R.string.product_overview_details_limit_status),
                                        context.getString(R.string.card_status_temporary_blocked)));
                                break;
                            case "INACTIVE":
                                detailsList.add(new ProductOverviewDetailsAdapterItem(
                                        context.getString(R.string.product_overview_details_limit_status),
                                        context.getString(R.string.card_status_temporary_inactive)));
                                break;
                            case "ACTIVE":
                                detailsList.add(new ProductOverviewDetailsAdapterItem(
                                        context.getString(R.string.product_overview_details_limit_status),
                                        context.getString(R.string.card_status_active)));
                                break;
                            case "CLOSED":
                                detailsList.add(new ProductOverviewDetailsAdapterItem(
                                        context.getString(R.string.product_overview_details_limit_status),
                                        context.getString(R.string.card_status_inactive)));
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            case "BundleAmountDetails":
                break;
            case "AccountDetails":
                break;
            case "DebitCardsDetails":
                break;
        }
        return detailsList;
    }

    /**
     * Builds the rows for a current account: bundle counters, limit and interest data, or account
     * identity with BIC. Any other section returns an empty list.
     */
    private static List<ProductOverviewDetailsAdapterItem> extractCurrentAccount(Context context,
            String fragmentType,
            ArrangementItem arrangementItem) {
        String interest = "";

        List<ProductOverviewDetailsAdapterItem> detailsList = new ArrayList<>();
        // Read once for the whole method and may be null, so each use below checks it first.
        Map<String, String> additionalFields = arrangementItem.getAdditions();
        String statusDate;
        switch (fragmentType) {
            // As for savings accounts, each counter key that exists adds a row with its raw value,
            // in the same fixed order.
            case "BundleAmountDetails":
                if (additionalFields != null) {
                    if (additionalFields.containsKey("bundleCounterSDD")) {
                        detailsList.add(new ProductOverviewDetailsAdapterItem(
                                context.getString(R.string.product_overview_details_direct_debit),
                                additionalFields.get("bundleCounterSDD")));
                    }
                    if (additionalFields.containsKey("bundleCounterUPN")) {
                        detailsList.add(new ProductOverviewDetailsAdapterItem(
                                context.getString(R.string.product_overview_details_payment_order_upn),
                                additionalFields.get("bundleCounterUPN")));
                    }
                    if (additionalFields.containsKey("bundleCounterEUpn")) {
                        detailsList.add(new ProductOverviewDetailsAdapterItem(
                                context.getString(R.string.product_overview_details_e_upn),
                                additionalFields.get("bundleCounterEUpn")));
                    }
                    if (additionalFields.containsKey("bundleCounterATM")) {
                        detailsList.add(new ProductOverviewDetailsAdapterItem(
                                context.getString(R.string.product_overview_details_atm),
                                additionalFields.get("bundleCounterATM")));
                    }
                }

                break;
            case "FinancialDetails":

                String technicalOverdraft = "";
                String overdraft = "";

                String creditLimit = "";

                // Each figure in this section is computed in its own try. A null source throws a
                // NullPointerException on toString, which is logged and leaves that figure as "",
                // so its row is skipped.
                try {
                    creditLimit = CurrencyConverter.getFormattedCurrencyString(new Amount(
                                    new BigDecimal(arrangementItem.getCreditLimit().toString()),
                                    arrangementItem.getCurrency()),
                            AppConstants.getLocale());
                } catch (Exception ignored) {
                    BBLogger.error(TAG, ignored);
                }

                try {
                    interest = CurrencyConverter.getFormattedCurrencyString(
                            new Amount(new BigDecimal(arrangementItem.getAccountInterestRate().toString()),
                                    ""), AppConstants.getLocale(), 4);
                } catch (Exception ignored) {
                    BBLogger.error(TAG, ignored);
                }

                // The technical overdraft rate comes from the credit limit interest rate,
                // formatted like the main interest rate.
                try {
                    technicalOverdraft = CurrencyConverter.getFormattedCurrencyString(new Amount(new BigDecimal(
                                arrangementItem.getCreditLimitInterestRate().toString()), ""), AppConstants.getLocale(), 4);
                } catch (Exception ignored) {
                    BBLogger.error(TAG, ignored);
                }

                // This value is parsed without a try, so a non-numeric "exceedLimitInterestRate"
                // throws a NumberFormatException out of the method. It uses the overload that
                // takes the int before the locale.
                if (additionalFields != null &&
                        additionalFields.containsKey("exceedLimitInterestRate")
                        && !TextUtils.isEmpty(additionalFields.get("exceedLimitInterestRate"))) {
                    overdraft =
                            CurrencyConverter.getFormattedCurrencyString(
                                    new Amount(new BigDecimal(
                                            additionalFields.get("exceedLimitInterestRate")), ""), 4, AppConstants.getLocale());
                }

                if (!TextUtils.isEmpty(creditLimit)) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_limit), creditLimit));
                }
                // The overdraft expiry follows the same rules as the credit card limit expiry.
                // Backend dates are reformatted, the one fixed text is localized and other text is
                // kept. Unlike the card case, nothing is added when the key is missing, and the
                // code does not return early.
                if (additionalFields != null && additionalFields.containsKey("creditLimitExpiryDate")) {
                    statusDate = additionalFields.get("creditLimitExpiryDate");
                    if (DateDisplayFormatUtil.isValidDateFromBackend(statusDate)) {
                        try {
                            statusDate = DateUtils.getDateInSpecificFormat(
                                    additionalFields.get("creditLimitExpiryDate"), "yyyy-MM-dd",
                                    "dd.MM.yyyy");
                        } catch (ParseException ignored) {
                            BBLogger.error(TAG, ignored);
                        }
                    }
                    if (!TextUtils.isEmpty(statusDate)) {
                        if ("Do preklica".equalsIgnoreCase(statusDate)) {
                            statusDate = context.getString(
                                    R.string.nlb_financial_details_value_overdraft_expiration);
                        }
                        detailsList.add(new ProductOverviewDetailsAdapterItem(
                                context.getString(
                                        R.string.product_overview_details_overdraft_expiration_date),
                                statusDate));
                    }
                }

                // The rows appear in this order: limit, expiry, interest rate, overdraft rate and
                // unauthorised overdraft rate. Each rate gets "%" appended.
                if (!TextUtils.isEmpty(interest)) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_interest_rate),
                            interest + "%"));
                }
                if (!TextUtils.isEmpty(technicalOverdraft)) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(
                                    R.string.product_overview_details_overdraft_interest_rate),
                            technicalOverdraft + "%"));
                }
                if (!TextUtils.isEmpty(overdraft)) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(context.getString(
                            R.string.product_overview_details_unauthorised_overdraft_interest_rate),
                            overdraft + "%"));
                }
                break;
            // Shows the name, owner and IBAN rows as the other accounts do, and adds a BIC row
            // when that value is non-empty, but no purpose or date rows.
            case "AccountDetails":
                if (arrangementItem.getAdditions() != null && arrangementItem.getAdditions()
                        .containsKey("productKindNameLocalized")) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_account_name),
                            arrangementItem.getAdditions().get("productKindNameLocalized")));
                } else if (!TextUtils.isEmpty(arrangementItem.getProductKindName())) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_account_name),
                            arrangementItem.getProductKindName()));
                }
                if (!TextUtils.isEmpty(arrangementItem.getAccountHolderNames())) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_account_owner),
                            arrangementItem.getAccountHolderNames()));
                }
                if (!TextUtils.isEmpty(arrangementItem.getIBAN())) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_iban),
                            AccountNumberFormatterUtil.formatIBAN(arrangementItem.getIBAN())));
                }
                if (!TextUtils.isEmpty(arrangementItem.getBIC())) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_bic),
                            arrangementItem.getBIC()));
                }
                break;
            case "DebitCardsDetails":
                break;
            case "CreditCardsDetails":
                break;
        }
        return detailsList;
    }

    /**
     * Builds the rows for a term deposit: amounts, rates and maturity account in
     * "FinancialDetails", and name, owner, IBAN and dates in "AccountDetails".
     */
    private static List<ProductOverviewDetailsAdapterItem> extractTermDeposit(Context context,
            String fragmentType,
            ArrangementItem arrangementItem) {
        String interest;
        String accruedInterest;
        String maturityAccount = "";

        String depositedAmount = "";
        String maturityDate = "";
        String openingDate = "";

        List<ProductOverviewDetailsAdapterItem> detailsList = new ArrayList<>();

        switch (fragmentType) {
            case "FinancialDetails":

                try {
                    // The deposited amount row is added inside the try once formatting succeeds. A
                    // null principal throws before the add, is logged, and the row is left out.
                    depositedAmount = !TextUtils.isEmpty(arrangementItem.getPrincipalAmount().toString())
                            ? CurrencyConverter.getFormattedCurrencyString(new Amount(BigDecimal.valueOf(
                                    arrangementItem.getPrincipalAmount().doubleValue()),
                                    arrangementItem.getCurrency()), AppConstants.getLocale()) : "";
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_deposited_amount),
                            depositedAmount));
                } catch (Exception ignored) {
                    BBLogger.error(TAG, ignored);
                }

                interest = arrangementItem.getAccountInterestRate() != null
                        ? CurrencyConverter.getFormattedCurrencyString(
                        new Amount(new BigDecimal(arrangementItem.getAccountInterestRate().toString()),
                                ""), AppConstants.getLocale(), 4) : "";
                accruedInterest = arrangementItem.getAccruedInterest() != null
                        ? CurrencyConverter.getFormattedCurrencyString(new Amount(
                        new BigDecimal(arrangementItem.getAccruedInterest().toString()),
                        arrangementItem.getCurrency()),
                        AppConstants.getLocale()) : "";

                // When the additions map exists but lacks the key, get returns null, and the
                // isEmpty check below treats that like "".
                if (arrangementItem.getAdditions() != null) {
                    maturityAccount = arrangementItem.getAdditions().get("maturityAccount");
                }

                if (!TextUtils.isEmpty(interest)) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_interest_rate),
                            interest + "%"));
                }

                if (!TextUtils.isEmpty(accruedInterest)) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_accrued_interest),
                            accruedInterest));
                }

                // The maturity account is shown through formatIBAN, like the IBAN rows.
                if (!TextUtils.isEmpty(maturityAccount)) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_maturity_account),
                            AccountNumberFormatterUtil.formatIBAN(maturityAccount)));
                }

                break;
            // Rows appear in this order: name, owner, IBAN, opening date and expiry date.
            case "AccountDetails":
                if (arrangementItem.getAdditions() != null && arrangementItem.getAdditions()
                        .containsKey("productKindNameLocalized")) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_account_name),
                            arrangementItem.getAdditions().get("productKindNameLocalized")));
                } else if (!TextUtils.isEmpty(arrangementItem.getProductKindName())) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_account_name),
                            arrangementItem.getProductKindName()));
                }
                if (!TextUtils.isEmpty(arrangementItem.getAccountHolderNames())) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_account_owner),
                            arrangementItem.getAccountHolderNames()));
                }
                if (!TextUtils.isEmpty(arrangementItem.getIBAN())) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_iban),
                            AccountNumberFormatterUtil.formatIBAN(arrangementItem.getIBAN())));
                }
                // Each date is formatted in its own try, so a failure on the opening date does not
                // stop the maturity date row.
                try {
                    if (arrangementItem.getParsedAccountOpeningDate() != null) {
                        openingDate = DateDisplayFormatUtil.toShortDateFormat(
                                arrangementItem.getParsedAccountOpeningDate());

                        if (!TextUtils.isEmpty(openingDate)) {
                            detailsList.add(new ProductOverviewDetailsAdapterItem(
                                    context.getString(R.string.product_overview_details_opening_date),
                                    openingDate));
                        }
                    }
                } catch (Exception ignored) {
                    BBLogger.error(TAG, ignored);
                }

                try {
                    if (arrangementItem.getParsedMaturityDate() != null) {
                        maturityDate = DateDisplayFormatUtil.toShortDateFormat(
                                arrangementItem.getParsedMaturityDate());

                        if (!TextUtils.isEmpty(maturityDate)) {
                            detailsList.add(new ProductOverviewDetailsAdapterItem(
                                    context.getString(R.string.product_overview_details_expiry_date),
                                    maturityDate));
                        }
                    }
                } catch (Exception ignored) {
                    BBLogger.error(TAG, ignored);
                }

                break;
            case "DebitCardsDetails":
                break;
            case "CreditCardsDetails":
                break;
        }

        return detailsList;
    }

    /**
     * Builds the loan rows: amounts and interest in "FinancialDetails", and the owner, start date
     * and periods in "AccountDetails".
     */
    private static List<ProductOverviewDetailsAdapterItem> extractLoan(Context context,
            String fragmentType,
            ArrangementItem arrangementItem) {
        String expDate;
        List<ProductOverviewDetailsAdapterItem> detailsList = new ArrayList<>();
        String loanAmount;
        String instalmentAmount;
        String interest = "";

        switch (fragmentType) {
            case "FinancialDetails":
                try {
                    // A null principal throws inside the try and drops only this row. Otherwise
                    // the opening loan amount row is added.
                    loanAmount = !TextUtils.isEmpty(arrangementItem.getPrincipalAmount().toString())
                            ? CurrencyConverter.getFormattedCurrencyString(new Amount(BigDecimal.valueOf(
                                    arrangementItem.getPrincipalAmount().doubleValue()),
                                    arrangementItem.getCurrency()), AppConstants.getLocale()) : "";
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_opening_loan_amount),
                            loanAmount));
                } catch (Exception ignored) {
                    BBLogger.error(TAG, ignored);
                }
                // The instalment is converted through its double value and formatted in the
                // account currency. The row appears whenever the instalment is non-null.
                if (arrangementItem.getMonthlyInstalmentAmount() != null) {
                    instalmentAmount = CurrencyConverter.getFormattedCurrencyString(new Amount(
                                    BigDecimal.valueOf(arrangementItem.getMonthlyInstalmentAmount().doubleValue()),
                                    arrangementItem.getCurrency()),
                            AppConstants.getLocale());
                    detailsList.add(
                            new ProductOverviewDetailsAdapterItem(context.getString(R.string.annuity),
                                    instalmentAmount));
                }

                try {
                    // The interest rate here uses the two-argument overload, without the int
                    // argument the account extractors pass. A null rate is caught and logged, and
                    // leaves interest as "", so the row is skipped.
                    interest = CurrencyConverter.getFormattedCurrencyString(new Amount(new BigDecimal(
                            arrangementItem.getAccountInterestRate().toString()),
                            ""), AppConstants.getLocale());
                } catch (Exception ignored) {
                    BBLogger.error(TAG, ignored);
                }
                if (!TextUtils.isEmpty(interest)) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_interest_rate),
                            interest + "%"));
                }

                break;
            case "AccountDetails":
                if (!TextUtils.isEmpty(arrangementItem.getAccountHolderNames())) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_account_owner),
                            arrangementItem.getAccountHolderNames()));
                }
                // Declared inside the case, so it is scoped only to this section's code.
                String openingDate = "";
                try {
                    if (arrangementItem.getParsedAccountOpeningDate() != null) {
                        openingDate = DateDisplayFormatUtil.toShortDateFormat(
                                arrangementItem.getParsedAccountOpeningDate());

                        if (!TextUtils.isEmpty(openingDate)) {
                            detailsList.add(new ProductOverviewDetailsAdapterItem(
                                    context.getString(R.string.product_overview_details_start_date),
                                    openingDate));
                        }
                    }
                } catch (Exception ignored) {
                    BBLogger.error(TAG, ignored);
                }

                // The period picks the singular template only when the integer value is exactly 1.
                // For example 1 gives month_formatted and 12 gives months_formatted, with the
                // number filled in as a string.
                if (arrangementItem.getTermNumber() != null) {
                    if (arrangementItem.getTermNumber().intValue() == 1) {
                        expDate = String.format(context.getString(R.string.month_formatted),
                                Integer.toString(arrangementItem.getTermNumber().intValue()));
                    } else {
                        expDate = String.format(context.getString(R.string.months_formatted),
                                Integer.toString(arrangementItem.getTermNumber().intValue()));
                    }

                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_repayment_period),
                            expDate));
                }

                // The remaining period follows the same singular and plural rule and reuses
                // expDate, which was already used for the repayment row.
                if (arrangementItem.getRemainingCredit() != null) {
                    if (arrangementItem.getRemainingCredit().intValue() == 1) {
                        expDate = String.format(context.getString(R.string.month_formatted),
                                Integer.toString(arrangementItem.getRemainingCredit().intValue()));
                    } else {
                        expDate = String.format(context.getString(R.string.months_formatted),
                                Integer.toString(arrangementItem.getRemainingCredit().intValue()));
                    }

                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_remaining_period),
                            expDate));
                }
                break;
            case "DebitCardsDetails":
                break;
            case "CreditCardsDetails":
                break;
        }

        return detailsList;
    }

    /**
     * Builds the investment rows: holder and fund identity in "SubFundDetails", and unit value,
     * total value and unit count in "FinancialDetails". All other listed sections return an empty
     * list.
     */
    private static List<ProductOverviewDetailsAdapterItem> extractInvestment(Context context,
            String fragmentType,
            ArrangementItem arrangementItem) {
        String assetUnitValue;
        String totalInvestmentValue;
        String numberOfAssets;

        List<ProductOverviewDetailsAdapterItem> detailsList = new ArrayList<>();

        switch (fragmentType) {
            case "SubFundDetails":
                if (!TextUtils.isEmpty(arrangementItem.getAccountHolderNames())) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_investment_account_owner),
                            arrangementItem.getAccountHolderNames()));
                }
                // Unlike the portfolio extractor, the ownership value is shown raw here, without
                // mapping it to a localized text.
                if (arrangementItem.getAdditions() != null && arrangementItem.getAdditions()
                        .containsKey("ownership")) {
                    String ownership = arrangementItem.getAdditions().get("ownership");
                    if (!TextUtils.isEmpty(ownership)) {
                        detailsList.add(new ProductOverviewDetailsAdapterItem(
                                context.getString(R.string.product_overview_details_ownership),
                                ownership));
                    }
                }
                // The application form id is the product number through toString.
                if (arrangementItem.getProductNumber() != null) {
                    detailsList.add(new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_application_form_id),
                            arrangementItem.getProductNumber().toString()));
                }
                if (arrangementItem.getAdditions() != null && arrangementItem.getAdditions()
                        .containsKey("productName")) {
                    String investmentProductName =
                            arrangementItem.getAdditions().get("productName");
                    if (!TextUtils.isEmpty(investmentProductName)) {
                        detailsList.add(new ProductOverviewDetailsAdapterItem(context.getString(
                                R.string.product_overview_details_investment_sub_fund_name),
                                investmentProductName));
                    }
                }
                if (arrangementItem.getAdditions() != null && arrangementItem.getAdditions()
                        .containsKey("additionalPaymentAccount")) {
                    String additionalPaymentAccount =
                            arrangementItem.getAdditions().get("additionalPaymentAccount");
                    if (!TextUtils.isEmpty(additionalPaymentAccount)) {
                        detailsList.add(new ProductOverviewDetailsAdapterItem(context.getString(
                                R.string.product_overview_details_investment_sub_fund_account_number),
                                additionalPaymentAccount));
                    }
                }

                break;
            case "FinancialDetails":

                // The unit value is parsed outside any try, so a non-numeric entry throws a
                // NumberFormatException out of the method. It is formatted in the account currency
                // with 4 as the extra argument.
                if (arrangementItem.getAdditions() != null && arrangementItem.getAdditions()
                        .containsKey("assetUnitValue")) {
                    assetUnitValue = arrangementItem.getAdditions().get("assetUnitValue");
                    if (!TextUtils.isEmpty(assetUnitValue)) {
                        BigDecimal assetValue = new BigDecimal(assetUnitValue);
                        String value = CurrencyConverter.getFormattedCurrencyString(
                                new Amount(assetValue, arrangementItem.getCurrency()),
                                AppConstants.getLocale(), 4);
                        detailsList.add(new ProductOverviewDetailsAdapterItem(
                                context.getString(R.string.product_overview_details_asset_unit_value),
                                value));
                    }
                }

                try {
                    // The total investment value is formatted in the account currency. A missing
                    // value gives "" and no row, and any exception is logged.
                    totalInvestmentValue = arrangementItem.getTotalInvestmentValue() != null
                            ? CurrencyConverter.getFormattedCurrencyString(new Amount(
                                    new BigDecimal(arrangementItem.getTotalInvestmentValue().toString()),
                                    arrangementItem.getCurrency()), AppConstants.getLocale()) : "";
                    if (!TextUtils.isEmpty(totalInvestmentValue)) {
                        detailsList.add(new ProductOverviewDetailsAdapterItem(context.getString(
                                R.string.product_overview_details_total_investment_value),
                                totalInvestmentValue));
                    }
                } catch (Exception ignored) {
                    BBLogger.error(TAG, ignored);
                }

                // The unit count is parsed without a try and formatted with an empty currency code
                // and 6 as the extra argument. A non-numeric entry throws out of the method.
                if (arrangementItem.getAdditions() != null && arrangementItem.getAdditions()
                        .containsKey("numberOfAvailableUnits")) {
                    numberOfAssets = arrangementItem.getAdditions().get("numberOfAvailableUnits");
                    if (!TextUtils.isEmpty(numberOfAssets)) {
                        BigDecimal assets = new BigDecimal(numberOfAssets);
                        String value = CurrencyConverter.getFormattedCurrencyString(
                                new Amount(assets, ""), AppConstants.getLocale(), 6);
                        detailsList.add(new ProductOverviewDetailsAdapterItem(context.getString(
                                R.string.product_overview_details_number_of_all_asset_units),
                                value));
                    }
                }
                break;
            // These section labels are listed but add no rows.
            case "ContactDataDetails":
                break;
            case "InvestmentSavingProductDetails":
                break;
            case "BundleAmountDetails":
                break;

            case "AccountDetails":
                break;
            case "DebitCardsDetails":
                break;
            case "CreditCardsDetails":
                break;
        }

        return detailsList;
    }

    /**
     * Returns the string resource id for a section's action button, or -1 when the section gets no
     * button. Both detailsType and arrangementItem must be non-null, because the switch and
     * getAdditions() dereference them.
     */
    public static int getButtonNameByType(String detailsType, Product product,
            ArrangementItem arrangementItem) {
        // -1 is the "no button" result, kept by every path that sets nothing.
        int buttonName = -1;
        String manageOverdraft = "";
        String premium = "";
        Map<String, String> additionalFields = arrangementItem.getAdditions();

        switch (detailsType) {
            case "FinancialDetails":
                // In the financial section, credit cards always get the repay button. Current
                // accounts and insurance get a button only when their additions flag is "true",
                // matched without regard to case.
                if (product instanceof CreditCards) {
                    buttonName = R.string.product_overview_details_button_repay_card_limit;
                } else if (product instanceof CurrentAccounts) {
                    if (additionalFields != null && additionalFields.containsKey("manageOverdraft")) {
                        manageOverdraft = additionalFields.get("manageOverdraft");
                    }
                    if (!TextUtils.isEmpty(manageOverdraft)) {
                        if ("true".equalsIgnoreCase(manageOverdraft)) {
                            buttonName = R.string.product_overview_details_button_change_overdraft;
                        }
                    }
                } else if ("Insurance".equalsIgnoreCase(arrangementItem.getProductKindName())) {
                    if (additionalFields != null && additionalFields.containsKey(
                            "additionalPaymentAllowed")) {
                        premium = additionalFields.get("additionalPaymentAllowed");
                    }
                    if (!TextUtils.isEmpty(premium)) {
                        if ("true".equalsIgnoreCase(premium)) {
                            buttonName =
                                    R.string.product_overview_details_button_pay_aditional_premium;
                        }
                    }
                }
                break;
            case "BundleAmountDetails":
                buttonName = R.string.product_overview_details_button_change_bundle;
                break;

            case "DebitCardsDetails":
                buttonName = R.string.product_overview_details_debit_cards_change_settings;
                break;
            case "CreditCardsDetails":
                buttonName = R.string.product_overview_details_button_browse_document;
                break;
            case "AccountDetails":
                // A securities account gets no button in the account section. Every other product
                // gets the browse-document button. A GeneralAccount with a null kind name throws a
                // NullPointerException here.
                if (product instanceof GeneralAccount) {
                    if (product.getProductKindName().equalsIgnoreCase("Securities account")) {
                        buttonName = -1;
                    } else {
                        buttonName = R.string.product_overview_details_button_browse_document;
                    }
                } else {
                    buttonName = R.string.product_overview_details_button_browse_document;
                }
                break;
            case "InvestmentSavingProductDetails":
                buttonName = R.string.product_overview_details_button_pay_in;
                break;
            case "ContactDataDetails":
                break;
            case "SubFundDetails":
                break;
            case "InsuranceUnpaidPremiumDetails":
                // The pay button appears only for a GeneralAccount with a positive outstanding
                // payment. compareTo ignores scale, so "0.00" counts as zero and gives no button,
                // while "12.50" shows it. A non-numeric string throws a NumberFormatException.
                if (product instanceof GeneralAccount && arrangementItem.getOutstandingPayment() != null) {
                    BigDecimal declaredPayment = new BigDecimal(arrangementItem.getOutstandingPayment().toString());
                    if (declaredPayment.compareTo(BigDecimal.ZERO) > 0) {
                        buttonName = R.string.product_overview_details_button_pay_unpaid_premiums;
                    }
                }
                break;
        }

        return buttonName;
    }

    /**
     * Turns a day-of-month string into its display form. Null or empty input gives "".
     */
    private static String getDayInCorrectFormat(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // Only a two-character value with a leading zero loses that zero. For example "07" becomes
        // "7", while "7" and "007" are left unchanged.
        if (date.startsWith("0") && date.length() == 2) {
            date = date.substring(1);
        }
        // In English an ordinal suffix is added. Otherwise the day just gets a trailing period, so
        // "5" becomes "5.".
        if (LanguageUtil.getLanguage().equalsIgnoreCase("en")) {
            // The teens are checked before the last-digit rules, so "11" gives "11th", not "11st",
            // while "21" gives "21st", "22" "22nd" and "23" "23rd".
            if (date.equalsIgnoreCase("11")
                    || date.equalsIgnoreCase("12")
                    || date.equalsIgnoreCase("13")) {
                return date + "th";
            } else if (date.endsWith("1")) {
                return date + "st";
            } else if (date.endsWith("2")) {
                return date + "nd";
            } else if (date.endsWith("3")) {
                return date + "rd";
            } else {
                return date + "th";
            }
        }
        return date + ".";
    }
}
