/*
 * Holds one consent row: the source ConsentItem plus its expiry date, TPP name and account count,
 * copied out when the adapter builds the item.
 */
package com.galdalor.model.view.widget.profilemenu.accesstoaccounts.view.adapter;

import androidx.annotation.NonNull;

import com.galdalor.model.client.consentclient.model.ConsentItem;

public final class AccessToAccountsAdapterItem {

    @NonNull
    private String expiryDate;

    @NonNull
    private String title;

    @NonNull
    private ConsentItem consentItem;

    @NonNull
    private int numberOfAccounts;


    /**
     * The three copied values do not follow later changes to consentItem, and the setters change
     * only the copies. The view holder reads the date and name from consentItem itself, not from
     * these fields.
     */
    public AccessToAccountsAdapterItem(ConsentItem consentItem, @NonNull String expiryDate, @NonNull String title,
                                       @NonNull int numberOfAccounts) {
        this.consentItem = consentItem;
        this.expiryDate = expiryDate;
        this.title = title;
        this.numberOfAccounts = numberOfAccounts;
    }

    @NonNull
    public ConsentItem getConsentItem() {
        return consentItem;
    }

    public void setConsentItem(@NonNull ConsentItem consentItem) {
        this.consentItem = consentItem;
    }

    @NonNull
    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(@NonNull String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public int getNumberOfAccounts() {
        return numberOfAccounts;
    }

    public void setNumberOfAccounts(int numberOfAccounts) {
        this.numberOfAccounts = numberOfAccounts;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }
}
