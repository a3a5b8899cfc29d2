/*
 * Operations the widget can call on the access-to-accounts view, such as reloading the list or
 * showing the unblocked toast.
 */
package com.galdalor.model.view.widget.profilemenu.accesstoaccounts.core.contract;

import com.galdalor.android.rendering.android.NativeView;

public interface AccessToAccountsView<T extends AccessToAccountsContract> extends NativeView<T> {

    void blockAccessToAccounts();

    void getAccessToAccountsList();

    void showAccessUnblockedToastMessage();

    void unblockAccessToAccounts();
}
