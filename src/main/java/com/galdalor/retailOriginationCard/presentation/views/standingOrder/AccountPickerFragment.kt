/*
 * Shows a list of accounts taken from the fragment's arguments and reports the user's choice to a
 * view model shared with the rest of the flow. Once the view exists, the list is bound to an
 * adapter and filled by mapping the parcelled standing-order data, and the fragment itself
 * receives item clicks. Picking an account stores its id in the shared view model and pops the
 * back stack. Cancelling posts false to the selecting flag and pops instead.
 */
package com.galdalor.retailOriginationCard.presentation.views.standingOrder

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
import com.galdalor.retailOriginationCard.core.domain.entities.StandingOrderData
import com.galdalor.retailOriginationCard.core.domain.mappers.AccountMapper
import com.galdalor.retailOriginationCard.databinding.FragmentCardAccountPickerBinding
import com.galdalor.retailOriginationCard.presentation.views.SharedFlowViewModel
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class AccountPickerFragment : Fragment(), AccountsClickListener {

    private var fragmentBinding: FragmentCardAccountPickerBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so only
     * use it while the view exists.
     */
    private val binding get() = fragmentBinding!!

    /**
     * The adapter gets this fragment as its click listener, which is how taps reach
     * onAccountClicked.
     */
    private val accountsAdapter by lazy {
        AccountsAdapter(this)
    }

    /**
     * Lazy without synchronization, so the first access should happen on the main thread.
     */
    val viewModel: SharedFlowViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<SharedFlowViewModel>()
    }

    private val accountMapper: AccountMapper by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView = FragmentCardAccountPickerBinding.inflate(inflater, container, false)
        .also { fragmentBinding = it }
        .root

    private fun initListeners() {
        binding.accountPickerCancelButton.setOnClickListener {
            viewModel.isAccountSelectingFromList.postValue(false)
            findNavController().popBackStack()
        }
    }

    private fun initUI() {
        binding.accountList.apply {
            adapter = accountsAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // A missing argument gives null here, and null accounts are then handed to the mapper.
        val data: StandingOrderData? = arguments?.getParcelable("account_card_action")
        val accounts = accountMapper.map(data?.accounts)
        accountsAdapter.submitList(accounts)
    }

    override fun onAccountClicked(accountItemView: AccountItemView) {
        // Only the id is kept; no other field of the clicked item is stored.
        viewModel.selectedAccount = accountItemView.id
        findNavController().popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, because the fragment can outlive its view while on the back
        // stack.
        fragmentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        initListeners()
    }
}
