/*
 * Mutable wrapper around one consent-client Account, read by the account list adapter through
 * getAccount.
 */
package com.galdalor.model.view.widget.profilemenu.consentdetails.views.adapter;

import com.galdalor.model.client.consentclient.model.Account;

public final class AccountAdapterItem {

    private Account product;

    public AccountAdapterItem(Account product) {
        this.product = product;
    }

    public Account getAccount() {
        return product;
    }

    public void setAccount(Account product) {
        this.product = product;
    }

}
