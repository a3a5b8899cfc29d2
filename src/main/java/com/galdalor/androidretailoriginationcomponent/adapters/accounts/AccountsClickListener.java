/*
 * Single-method callback that receives the non-null AccountItemView whenever an account click is
 * reported.
 */
package com.galdalor.androidretailoriginationcomponent.adapters.accounts;

import com.galdalor.androidretailoriginationcomponent.entities.AccountItemView;

import org.jetbrains.annotations.NotNull;

public interface AccountsClickListener {
    void onAccountClicked(@NotNull AccountItemView item);
}
