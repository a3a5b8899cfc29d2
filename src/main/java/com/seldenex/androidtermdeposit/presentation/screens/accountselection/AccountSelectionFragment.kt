/*
 * Lists the accounts passed in as navigation arguments and returns the user's choice to the screen
 * that opened this one. Once the view exists, the arguments go through AccountMapper into the
 * adapter. Tapping an account or Cancel publishes a fragment result under args.selectionType and
 * then pops this screen. A pick carries the account id under ACCOUNT_ID_KEY, while a cancel
 * carries an empty string under ACCOUNT_ID_CANCEL_KEY, so listeners can tell the two apart by
 * which key is present.
 */
package com.seldenex.androidtermdeposit.presentation.screens.accountselection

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
import com.seldenex.androidtermdeposit.R
import com.seldenex.androidtermdeposit.common.viewBinding
import com.seldenex.androidtermdeposit.databinding.OtdAccountSelectionFragmentBinding
import com.seldenex.androidtermdeposit.domain.AccountMapper
import kotlin.collections.toList
import org.koin.android.ext.android.inject

class AccountSelectionFragment : Fragment(R.layout.otd_account_selection_fragment),
    AccountsClickListener {

    private val binding: OtdAccountSelectionFragmentBinding by viewBinding(
        OtdAccountSelectionFragmentBinding::bind
    )

    private val args: AccountSelectionFragmentArgs by navArgs()

    /**
     * Lazy, so one adapter is built per fragment instance, with this fragment as its click
     * listener.
     */
    private val accountsAdapter: AccountsAdapter by lazy { AccountsAdapter(this) }

    private val accountMapper: AccountMapper by inject()

    companion object {
        const val ACCOUNT_SELECTION = "select_account"
        // Result bundle key for the id of the account the user picked.
        const val ACCOUNT_ID_KEY = "account_id"
        const val ACCOUNT_ID_CANCEL_KEY = "account_id_cancel"
    }

    private fun initUi() {
        with(binding) {
            with(otdAccountRecView) {
                adapter = accountsAdapter
                layoutManager = LinearLayoutManager(requireContext())
            }
            // The args array is converted to a list before mapping, because the mapper takes a
            // list.
            accountsAdapter.submitList(accountMapper.map(args.accounts.toList()))
            otdCancel.setOnClickListener {
                // Cancel reports under args.selectionType with an empty id, the same key a pick
                // uses, so the caller's listener sees the cancel.
                setFragmentResult(args.selectionType, bundleOf(ACCOUNT_ID_CANCEL_KEY to ""))
                findNavController().popBackStack()
            }
        }
    }

    override fun onAccountClicked(accountItemView: AccountItemView) {
        // The result is set before popping, so the listener registered under selectionType
        // receives it once its screen is active again.
        setFragmentResult(args.selectionType, bundleOf(ACCOUNT_ID_KEY to accountItemView.id))
        findNavController().popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs here because the binding needs the view that was inflated from the layout
        // given to the Fragment constructor.
        initUi()
    }
}
