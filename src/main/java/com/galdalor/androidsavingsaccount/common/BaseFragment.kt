package com.galdalor.androidsavingsaccount.common

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.galdalor.androidsavingsaccount.R
import com.galdalor.androidsavingsaccount.presentation.main.MainViewModel
import com.galdalor.androidsavingsaccount.presentation.model.ResponseBody
import com.galdalor.androidsavingsaccount.presentation.model.SavingsAccountModel
import com.galdalor.androidsavingsaccount.presentation.start.SavingsAccountRouter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Base fragment of the savings account screens (the term deposit journey's BaseFragment, for
 * this journey's view model, router and model): sets up the screen, shows the step data the
 * activity passed under "data_args", and turns UI states into the progress bar or an error.
 */
abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    private val router: SavingsAccountRouter by inject()

    /**
     * View model shared between the host activity and its fragments
     */
    val mainViewModel: MainViewModel by sharedViewModel()

    /**
     * Init UI
     */
    abstract fun initUi()

    /**
     * Update UI with saved [data]
     */
    abstract fun updateUi(data: ResponseBody)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        // Runs after initUi so updateUi writes into views that are already set up.
        arguments?.getParcelable<SavingsAccountModel>(SAVINGS_ACCOUNT_ARGS_DATA)?.data?.let { updateUi(it) }
    }

    private fun handleError(error: Throwable) {
        router.onErrorFlow(error)
        AlertDialog.Builder(requireContext()).setTitle(R.string.osa_unexpected_error)
            .setMessage(error.message.toString()).setPositiveButton(android.R.string.ok, null).show()
    }

    /**
     * A null state matches no branch and is ignored. An error leaves the progress bar as it was.
     */
    fun handleUiStates(uiState: UiState?) {
        when {
            uiState is UiState.Error -> handleError(uiState.error)
            uiState == UiState.Loading -> mainViewModel.updateProgressBarState(true)
            uiState == UiState.Idle -> mainViewModel.updateProgressBarState(false)
        }
    }

    companion object {
        /**
         * Key under which the arguments bundle carries a SavingsAccountModel.
         */
        const val SAVINGS_ACCOUNT_ARGS_DATA = "data_args"
    }
}
