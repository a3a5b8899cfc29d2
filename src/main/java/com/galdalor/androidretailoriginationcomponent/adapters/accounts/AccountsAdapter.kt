/*
 * Shows a list of accounts in a RecyclerView, each row being an account card with a title,
 * subtitle and amount. Lists given to this ListAdapter are diffed with AccountDiffUtil. For each
 * bound position, getItem supplies the item. Taps on a card go to the AccountsClickListener passed
 * to the constructor.
 */
package com.galdalor.androidretailoriginationcomponent.adapters.accounts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galdalor.androidretailoriginationcomponent.databinding.LayoutItemAccountBinding
import com.galdalor.androidretailoriginationcomponent.entities.AccountItemView

class AccountsAdapter(
    private val accountsClickListener: AccountsClickListener
) : ListAdapter<AccountItemView, AccountsAdapter.ViewHolder>(AccountDiffUtil()) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val binding: LayoutItemAccountBinding = LayoutItemAccountBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Declared inner so the holder can reach the adapter's accountsClickListener.
     */
    inner class ViewHolder(private val binding: LayoutItemAccountBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(accountItemView: AccountItemView) {
            binding.apply {
                cardAccount.setData(
                    title = accountItemView.title,
                    subtitle = accountItemView.subtitle,
                    amount = accountItemView.amount
                )
                // Set again on every bind, so a recycled holder reports the account it currently
                // shows rather than one it showed before.
                cardAccount.setOnClickListener {
                    accountsClickListener.onAccountClicked(accountItemView)
                }
            }
        }
    }
}
