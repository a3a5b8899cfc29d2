/*
 * Shows a list of accounts taken from the fragment arguments and reports the user's pick back
 * through a view model shared with the host activity. When the view is created, the list is filled
 * from the parcelable under "account_card_action" via AccountMapper, then the cancel button is
 * wired. Tapping a row stores its id in selectedAccount and pops back. Cancel posts false to
 * isAccountSelectingFromList and pops back. The view binding is valid only between onCreateView
 * and onDestroyView.
 */
package com.galdalor.androidretailoriginationloan.presentation.views.standingOrder.accountPicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.galdalor.androidretailoriginationcomponent.adapters.accounts.AccountsAdapter
import com.galdalor.androidretailoriginationcomponent.adapters.accounts.AccountsClickListener
import com.galdalor.androidretailoriginationcomponent.entities.AccountItemView
import com.galdalor.androidretailoriginationloan.core.domain.entities.StandingOrderData
import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.AccountMapper
import com.galdalor.androidretailoriginationloan.databinding.FragmentAccountPickerBinding
import com.galdalor.androidretailoriginationloan.presentation.views.SharedFlowViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AccountPickerFragment : Fragment(), AccountsClickListener {

    private var fragmentBinding: FragmentAccountPickerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * outside that window.
     */
    private val binding: FragmentAccountPickerBinding get() = fragmentBinding!!

    val viewModel: SharedFlowViewModel by sharedViewModel()
    private val accountMapper: AccountMapper by inject()

    /**
     * Built on first access in initUI and kept by the fragment instance, so a recreated view
     * reuses the same adapter.
     */
    private val accountsAdapter: AccountsAdapter by lazy {
        AccountsAdapter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        fragmentBinding = FragmentAccountPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun initListeners() {
        binding.accountPickerCancelButton.setOnClickListener {
            // Unlike a row click, cancel leaves selectedAccount untouched and only clears the
            // selecting flag.
            viewModel.isAccountSelectingFromList.postValue(false)
            findNavController().popBackStack()
        }
    }

    private fun initUI() {
        binding.accountList.apply {
            adapter = accountsAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        // If the argument is absent, standingOrderData is null and the mapper receives null
        // instead of an account list.
        val standingOrderData = arguments?.getParcelable<StandingOrderData>("account_card_action")
        val accounts = accountMapper.map(standingOrderData?.loanSoAccounts)
        accountsAdapter.submitList(accounts)
    }

    override fun onAccountClicked(accountItemView: AccountItemView) {
        // Only the id is handed over; the selecting flag is not changed here, unlike on cancel.
        viewModel.selectedAccount = accountItemView.id
        findNavController().popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment, which can outlive its view on the back stack, does not hold the
        // destroyed view hierarchy.
        fragmentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding is set for both calls.
        initUI()
        initListeners()
    }
}
