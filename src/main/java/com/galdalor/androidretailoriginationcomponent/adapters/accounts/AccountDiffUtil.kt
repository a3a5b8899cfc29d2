/*
 * Tells a RecyclerView list diff which account rows are the same entry and whether a kept row
 * needs rebinding.
 */
package com.galdalor.androidretailoriginationcomponent.adapters.accounts

import androidx.recyclerview.widget.DiffUtil
import com.galdalor.androidretailoriginationcomponent.entities.AccountItemView

/** Accounts are the same row when their ids match. */
class AccountDiffUtil : DiffUtil.ItemCallback<AccountItemView>() {
    override fun areItemsTheSame(oldItem: AccountItemView, newItem: AccountItemView) = oldItem.id == newItem.id
    /**
     * Compares with equals, so a row matched by id is rebound whenever equals reports a
     * difference.
     */
    override fun areContentsTheSame(oldItem: AccountItemView, newItem: AccountItemView) = oldItem == newItem
}
