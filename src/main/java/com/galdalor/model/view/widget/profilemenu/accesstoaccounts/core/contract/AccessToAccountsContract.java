/*
 * Callbacks the access-to-accounts view makes into its widget: a consent entry was picked, or
 * unblocking access was requested.
 */
package com.galdalor.model.view.widget.profilemenu.accesstoaccounts.core.contract;

import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.view.widget.profilemenu.accesstoaccounts.view.adapter.AccessToAccountsAdapterItem;

public interface AccessToAccountsContract extends NativeContract {

    void onAccessToAccountSelected(AccessToAccountsAdapterItem item);

    void onUnblockAccessToAccountsClicked();
}
