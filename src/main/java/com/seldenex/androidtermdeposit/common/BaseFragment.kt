/*
 * Provides the shared behaviour for screens of the term deposit flow. Once the view exists, it
 * calls the subclass's initUi. It then passes any saved TermDepositModel data from the arguments
 * to updateUi. Subclasses pass UiState values to handleUiStates. That method sets the shared view
 * model's progress bar flag for loading and idle, and sends errors to the router and a dialog.
 */
package com.seldenex.androidtermdeposit.common

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.seldenex.androidtermdeposit.R
import com.seldenex.androidtermdeposit.presentation.main.MainOtdViewModel
import com.seldenex.androidtermdeposit.presentation.model.ResponseBody
import com.seldenex.androidtermdeposit.presentation.model.TermDepositModel
import com.seldenex.androidtermdeposit.presentation.start.TermDepositRouter
import com.seldenex.androidtermdeposit.presentation.utils.showInfoDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Base fragment with common logic
 */
abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    /**
     * Resolved lazily by Koin, on the first error.
     */
    private val router: TermDepositRouter by inject()

    /**
     * View model shared between the host activity and its fragments
     */
    val mainOtdViewModel: MainOtdViewModel by sharedViewModel()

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
        // initUi runs before the saved data is applied, so updateUi can fill views that already
        // exist.
        initUi()
        handleResultFromArguments()
    }

    private fun handleResultFromArguments() {
        arguments?.getParcelable<TermDepositModel>(TERM_DEPOSIT_ARGS_DATA)
            ?.let {
                // Nothing happens when the arguments, the parcelable or its data are null.
                it.data?.let { responseBody ->
                    updateUi(responseBody)
                }
            }
    }

    private fun handleError(error: Throwable) {
        passErrorToRouter(error)
        // A null message is shown as the text "null", because toString is called on the nullable
        // value.
        showInfoDialog(R.string.otd_unexpected_error, error.message.toString())
    }

    private fun passErrorToRouter(error: Throwable) {
        router.onErrorFlow(error)
    }

    private fun updateLoadingProgressBar(isLoading: Boolean) {
        mainOtdViewModel.updateProgressBarState(isLoading)
    }

    /**
     * A null state does nothing, and an error leaves the progress bar as it was.
     */
    fun handleUiStates(uiState: UiState?) {
        when {
            uiState is UiState.Error -> {
                handleError(uiState.error)
            }
            uiState == UiState.Loading -> {
                updateLoadingProgressBar(true)
            }
            uiState == UiState.Idle -> {
                updateLoadingProgressBar(false)
            }
        }
    }

    companion object {
        /**
         * Key under which the TermDepositModel read by handleResultFromArguments must be stored.
         */
        const val TERM_DEPOSIT_ARGS_DATA = "data_args"
    }
}
