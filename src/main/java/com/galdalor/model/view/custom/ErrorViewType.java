/*
 * Each constant pairs one screen or list with the texts and images used when its data fails to
 * load or comes back empty. Every constant supplies four resource IDs through its constructor: an
 * error message, an empty-state title, an empty-state message and an empty-state drawable. The
 * getters return those four per constant. The remaining getters return the same fixed resources
 * for every constant: the error title and icon, the no-internet title, message and icon, and the
 * no-search-results title, message and icon. Callers pick a constant and then read whichever
 * resource set matches the state they are showing.
 */
package com.galdalor.model.view.custom;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.galdalor.model.R;

public enum ErrorViewType {

    /**
     * Arguments are positional in the constructor's order: error message, empty title, empty
     * message, empty drawable. All four are plain ints, so swapping two compiles; the resource
     * annotations let lint catch only a string placed where a drawable belongs or the reverse.
     */
    PRODUCT_SUMMARY(R.string.shared_error_warning, R.string.empty_state,
            R.string.product_summary_error_empty_message, R.drawable.ic_empty_state),
    TRANSACTIONS(R.string.shared_error_warning, R.string.empty_state,
            R.string.transactions_error_no_transactions_message, R.drawable.ic_empty_state),
    PREMIUMS(R.string.shared_error_warning, R.string.empty_state, R.string.transactions_error_no_premiums_message,
            R.drawable.ic_empty_state),
    TRANSACTIONS_OVERVIEW(R.string.shared_error_warning, R.string.empty_state,
            R.string.transactions_error_no_transactions_message, R.drawable.ic_empty_state),
    /**
     * Unlike most constants, this one gives a screen-specific empty title instead of the shared
     * empty_state title.
     */
    PAYMENT_RECIPIENTS(R.string.shared_error_warning,
            R.string.payments_form_recipients_selector_error_no_recipients_title,
            R.string.payments_form_recipients_selector_error_no_recipients_message, R.drawable.ic_empty_state),
    CONTACTS(R.string.shared_error_warning, R.string.empty_state, R.string.contacts_error_empty_message,
            R.drawable.ic_empty_state),
    /**
     * The only constant whose empty-state image differs from ic_empty_state.
     */
    NOTIFICATIONS(R.string.shared_error_warning, R.string.empty_state, R.string.notifications_error_empty_message,
            R.drawable.ic_no_messages),
    FILTER(R.string.shared_error_warning, R.string.empty_state, R.string.filter_empty_failed_message,
            R.drawable.ic_empty_state),
    EXCHANGE_RATE(R.string.shared_error_warning, R.string.empty_state, R.string.exchange_error_empty_message,
            R.drawable.ic_empty_state),
    UPCOMING_PAYMENT(R.string.shared_error_warning, R.string.empty_state,
            R.string.upcoming_payment_error_empty_message, R.drawable.ic_empty_state),
    ISSUER(R.string.shared_error_warning, R.string.empty_state, R.string.issuer_empty_state_message, R.drawable.ic_empty_state),
    /**
     * This constant and E_INVOICE replace the shared error warning with their own failure message;
     * the empty-state parts still follow the common pattern.
     */
    PAST_PAYMENT(R.string.past_payment_failed_message, R.string.empty_state,
            R.string.past_payment_error_empty_message, R.drawable.ic_empty_state),
    E_INVOICE(R.string.e_invoices_failed_message, R.string.empty_state,
            R.string.e_invoices_error_empty_message, R.drawable.ic_empty_state),
    PAYMENT_LIST(R.string.shared_error_warning, R.string.empty_state, R.string.payments_detail_error_empty_message,
            R.drawable.ic_empty_state),
    PAYMENT_LIST_DETAILS(R.string.shared_error_warning, R.string.empty_state,
            R.string.payments_detail_error_empty_message, R.drawable.ic_empty_state),
    NETWORTH_CUSTOM_ASSETS_LIST(R.string.shared_error_warning, R.string.empty_state,
            R.string.networth_assets_details_empty_message, R.drawable.ic_empty_state),
    NETWORTH_CUSTOM_LIABILITIES_LIST(R.string.shared_error_warning, R.string.empty_state,
            R.string.networth_liabilities_assets_details_empty_message, R.drawable.ic_empty_state),
    STANDING_ORDER(R.string.shared_error_warning, R.string.empty_state, R.string.standing_order_error_empty_message,
            R.drawable.ic_empty_state),
    STATEMENT(R.string.shared_error_warning, R.string.empty_state, R.string.statement_error_no_statements_message,
            R.drawable.ic_empty_state),
    DOCUMENTS(R.string.shared_error_warning, R.string.empty_state,
            R.string.documents_archive_error_no_documents_message, R.drawable.ic_empty_state),
    APPROVALS(R.string.shared_error_warning, R.string.empty_state,
            R.string.approvals_document_list_waiting_error_no_documents_message,
            R.drawable.ic_empty_state),
    BUNDLES(R.string.shared_error_warning, R.string.empty_state, R.string.nlb_bundle_empty_message,
            R.drawable.ic_empty_state),
    INVESTMENT_SAVING_LIST(R.string.shared_error_warning, R.string.empty_state,
            R.string.nlb_investment_saving_empty_message, R.drawable.ic_empty_state),
    INSURANCE_FUND_LIST(R.string.shared_error_warning, R.string.empty_state,
            R.string.nlb_insurance_fund_empty_message, R.drawable.ic_empty_state),
    BUNDLE_DETAILS(R.string.shared_error_warning, R.string.empty_state, R.string.nlb_bundle_details_empty_message,
            R.drawable.ic_empty_state),
    PAYMENT_LIST_LAST_FIVE(R.string.shared_error_warning, R.string.empty_state,
            R.string.payments_detail_contact_error_empty_message,
            R.drawable.ic_empty_state),
    CONSENT(R.string.shared_error_warning, R.string.empty_state, R.string.consent_error_empty_message,
            R.drawable.ic_empty_state),
    /**
     * CATEGORIES, TAGS and PRODUCTS_SETTINGS pass 0 as the drawable. getEmptyResultsDrawable
     * therefore returns 0 for them. That is not a valid Android resource ID, so callers must check
     * for it before loading an image.
     */
    CATEGORIES(R.string.categories_error_failed_message, R.string.categories_error_empty_title,
            R.string.categories_error_empty_message, 0),
    TAGS(R.string.tags_error_failed_message, R.string.tags_error_empty_title, R.string.tags_error_empty_message, 0),
    INCOMING_ANALYSIS(R.string.incoming_error_message, R.string.empty_state,
            R.string.transactions_error_no_transactions_message, R.drawable.ic_empty_state),
    SPENDING_ANALYSIS(R.string.spending_error_message, R.string.empty_state,
            R.string.transactions_error_no_transactions_message, R.drawable.ic_empty_state),
    SPENDING_ANALYSIS_DETAILS(R.string.spending_error_message, R.string.spending_empty_title,
            R.string.spending_details_empty_message, R.drawable.ic_empty_state),
    BUDGETS(R.string.budgets_overview_error_message, R.string.budgets_overview_empty_title,
            R.string.budgets_overview_empty_message, R.drawable.ic_empty_state),
    NETWORTH_ASSETS(R.string.networth_assets_error_message, R.string.networth_assets_overview_empty_title,
            R.string.networth_assets_details_empty_message, R.drawable.ic_empty_state),
    NETWORTH_LIABILITIES(R.string.budgets_overview_error_message, R.string.networth_liabilities_assets_overview_empty_title,
            R.string.networth_liabilities_assets_details_empty_message, R.drawable.ic_empty_state),
    PRODUCTS_SETTINGS(R.string.tags_error_failed_message, R.string.tags_error_empty_title,
            R.string.tags_error_empty_message, 0),
    SUBSCRIBE_OVERVIEW(R.string.shared_error_warning, R.string.empty_state, R.string.subscribe_error_empty_message,
            R.drawable.ic_empty_state),
    MESSAGES_LIST(R.string.shared_error_warning, R.string.messages_error_empty_title,
            R.string.messages_error_empty_message, R.drawable.ic_empty_state),
    INTEGRATION(R.string.shared_error_warning, R.string.cash_flow_not_enough_data_title,
            R.string.cash_flow_integration_error_description, R.drawable.ic_empty_state),
    OFFERS(R.string.shared_error_warning, R.string.offers_error_empty_title, R.string.offers_error_empty_message,
            R.drawable.ic_empty_state);

    /**
     * Set once in the constructor and never changed, so each constant's resources are fixed for
     * the life of the process.
     */
    @StringRes private final int errorMessage;
    @StringRes private final int emptyResultsTitle;
    @StringRes private final int emptyResultsMessage;
    @DrawableRes private final int emptyResultsDrawable;

    /**
     * Enum constructors run once per constant when the class loads; the values are stored as
     * given, without any checks.
     */
    ErrorViewType(@StringRes int errorMessage, @StringRes int emptyResultsTitle, @StringRes int emptyResultsMessage,
            @DrawableRes int emptyResultsDrawable) {
        this.errorMessage = errorMessage;
        this.emptyResultsTitle = emptyResultsTitle;
        this.emptyResultsMessage = emptyResultsMessage;
        this.emptyResultsDrawable = emptyResultsDrawable;
    }

    /**
     * May be 0 for the three constants noted above; every other constant returns a real drawable
     * ID.
     */
    @DrawableRes
    public int getEmptyResultsDrawable() {
        return emptyResultsDrawable;
    }

    @StringRes
    public int getEmptyResultsMessage() {
        return emptyResultsMessage;
    }

    @StringRes
    public int getEmptyResultsTitle() {
        return emptyResultsTitle;
    }

    /**
     * Ignores the constant: every value shows the same warning icon on load failure, and only the
     * message from getErrorMessage varies.
     */
    @DrawableRes
    public int getErrorDrawable() {
        return R.drawable.ic_error_warning;
    }

    @StringRes
    public int getErrorMessage() {
        return errorMessage;
    }

    /**
     * Shared failure title for all constants; pair it with getErrorMessage for the per-screen
     * text.
     */
    @StringRes
    public int getErrorTitle() {
        return R.string.shared_error_failed_title;
    }

    /**
     * The no-internet getters, this one and the two below, are independent of the constant, so
     * every screen shows an identical offline state.
     */
    @DrawableRes
    public int getNoInternetDrawable() {
        return R.drawable.ic_error_offline;
    }

    @StringRes
    public int getNoInternetMessage() {
        return R.string.shared_error_no_internet_message;
    }

    @StringRes
    public int getNoInternetTitle() {
        return R.string.shared_error_no_internet_title;
    }

    /**
     * Search-empty resources are shared too; unlike the empty-results set, they do not vary per
     * constant.
     */
    @DrawableRes
    public int getNoSearchResultsDrawable() {
        return R.drawable.ic_empty_state;
    }

    @StringRes
    public int getNoSearchResultsMessage() {
        return R.string.shared_search_error_no_results_message;
    }

    @StringRes
    public int getNoSearchResultsTitle() {
        return R.string.empty_state;
    }

}
