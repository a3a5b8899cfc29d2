/*
 * Shows the accounts passed in through navigation arguments and sends the user's choice back to
 * the previous screen as a fragment result under the "select_account" request key. onViewCreated
 * calls initUi, which fills the adapter from the mapped arguments. Tapping an account or cancel
 * sets the result and then pops the back stack.
 */
package com.galdalor.androidsavingsaccount.presentation.screens.accountselection

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.galdalor.androidretailoriginationcomponent.adapters.accounts.AccountsAdapter
import com.galdalor.androidretailoriginationcomponent.adapters.accounts.AccountsClickListener
import com.galdalor.androidretailoriginationcomponent.entities.AccountItemView
import com.galdalor.androidsavingsaccount.R
import com.galdalor.androidsavingsaccount.common.viewBinding
import com.galdalor.androidsavingsaccount.databinding.AccountSelectionFragmentBinding
import com.galdalor.androidsavingsaccount.domain.model.mappers.AccountMapper
import org.koin.android.ext.android.inject

class AccountSelectionFragment : Fragment(R.layout.account_selection_fragment), AccountsClickListener {

    companion object {
        /**
         * Carries the chosen account id; cancel instead sends ACCOUNT_ID_CANCEL_KEY with an empty
         * string, so a receiver can tell the two cases apart by which key is present.
         */
        const val ACCOUNT_ID_KEY = "account_id"
        const val ACCOUNT_ID_CANCEL_KEY = "account_id_cancel"
    }

    private val binding by viewBinding(AccountSelectionFragmentBinding::bind)

    private val args: AccountSelectionFragmentArgs by navArgs()

    private val accountsAdapter by lazy {
        AccountsAdapter(this)
    }
    private val accountMapper by inject<AccountMapper>()

    private fun initUi() {
        binding.accountRecView.adapter = accountsAdapter
        binding.accountRecView.layoutManager = LinearLayoutManager(requireContext())
        // The accounts argument is converted to a List before being mapped to the items the
        // adapter displays.
        accountsAdapter.submitList(accountMapper.map(args.accounts.toList()))
        binding.cancel.setOnClickListener {
            setFragmentResult("select_account", bundleOf(ACCOUNT_ID_CANCEL_KEY to ""))
            findNavController().popBackStack()
        }
    }

    override fun onAccountClicked(accountItemView: AccountItemView) {
        setFragmentResult("select_account", bundleOf(ACCOUNT_ID_KEY to accountItemView.id))
        findNavController().popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

}
