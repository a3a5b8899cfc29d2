/*
 * Maps archive document filter ids to their display string resources. Each constant pairs a wire
 * id with a string resource. getDocumentType resolves an id back to a constant, and getStatus
 * turns a constant into text through a Context.
 */
package com.galdalor.model.view.widget.filter.views.model;

import android.content.Context;

import com.galdalor.model.R;

public enum FilterArchiveDocumentType {

    ALL("ALL", R.string.filter_archive_type_all),
    DEPOSITS("DEPOSIT_DOC", R.string.filter_archive_type_deposits),
    SAVINGS("SAVINGS_DOC", R.string.filter_archive_type_savings),
    CARDS("CARD_DOC", R.string.filter_archive_type_cards),
    CHANNELS("CHANNEL_DOC", R.string.filter_archive_type_channels),
    CURRENT_ACCOUNT("CURRENT_ACC_DOC", R.string.filter_archive_type_current_account),
    LOANS("LOAN_DOC", R.string.filter_archive_type_loans),
    SAVING_ACCOUNTS("SAVINGS_ACC_DOC", R.string.filter_archive_type_saving_accounts),
    FINANCIAL_TRANSACTIONS("FIN_TRANS", R.string.filter_archive_type_financial_transactions),
    OTHER_DOCUMENTS("OTHER_DOCS", R.string.filter_archive_type_other_documents),
    PRIVATE_BANKING_REPORTS("PRIVATE_DOC", R.string.filter_archive_type_private_banking_reports);

    /**
     * Id compared against incoming filter ids; it differs from the constant name, for example
     * LOANS uses LOAN_DOC.
     */
    private final String id;
    /**
     * String resource id for the label, not the text itself.
     */
    private final int name;

    FilterArchiveDocumentType(String id, int name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Checks constants in declaration order with equalsIgnoreCase on their ids, so "loan_doc"
     * gives LOANS; a null filterId matches nothing and ends at ALL.
     */
    public static FilterArchiveDocumentType getDocumentType(String filterId) {
        if (ALL.getId().equalsIgnoreCase(filterId)) {
            return ALL;
        } else if (DEPOSITS.getId().equalsIgnoreCase(filterId)) {
            return DEPOSITS;
        } else if (SAVINGS.getId().equalsIgnoreCase(filterId)) {
            return SAVINGS;
        } else if (CARDS.getId().equalsIgnoreCase(filterId)) {
            return CARDS;
        } else if (CHANNELS.getId().equalsIgnoreCase(filterId)) {
            return CHANNELS;
        } else if (CURRENT_ACCOUNT.getId().equalsIgnoreCase(filterId)) {
            return CURRENT_ACCOUNT;
        } else if (LOANS.getId().equalsIgnoreCase(filterId)) {
            return LOANS;
        } else if (SAVING_ACCOUNTS.getId().equalsIgnoreCase(filterId)) {
            return SAVING_ACCOUNTS;
        } else if (FINANCIAL_TRANSACTIONS.getId().equalsIgnoreCase(filterId)) {
            return FINANCIAL_TRANSACTIONS;
        } else if (OTHER_DOCUMENTS.getId().equalsIgnoreCase(filterId)) {

            return OTHER_DOCUMENTS;
        } else if (PRIVATE_BANKING_REPORTS.getId().equalsIgnoreCase(filterId)) {

            return PRIVATE_BANKING_REPORTS;
        } else {
            // Unknown ids also map to ALL, so a caller cannot tell an unmatched id from an
            // explicit ALL.
            return ALL;
        }
    }

    /**
     * Resolves the constant's resource with Context.getString, so the label follows the app's
     * current locale.
     */
    public static String getStatus(Context context, FilterArchiveDocumentType documentType) {
        return context.getString(documentType.getName());
    }

    public String getId() {
        return id;
    }

    public int getName() {
        return name;
    }
}
