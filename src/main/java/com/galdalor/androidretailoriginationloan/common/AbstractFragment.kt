/*
 * Base class for the loan-flow fragments that ties each one to a view model shared across the
 * activity, a router and the hosting LoanActivity. On view creation it runs initUI, then replays
 * any success response passed in the arguments, then observes the shared state and navigation
 * streams and registers cleanup for when the view is destroyed. Success states update the
 * activity's progress indicator, errors go to the subclass hook and then to the router, and
 * loading states go to the subclass hook. Navigation events either move to a destination through
 * the NavController or close the activity.
 */
package com.galdalor.androidretailoriginationloan.common

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import com.galdalor.androidretailoriginationloan.R
import com.galdalor.androidretailoriginationloan.common.entities.Event
import com.galdalor.androidretailoriginationloan.common.entities.Result
import com.galdalor.androidretailoriginationloan.core.domain.entities.AnchorData
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanResponse
import com.galdalor.androidretailoriginationloan.presentation.main.LoanActivity
import com.galdalor.androidretailoriginationloan.presentation.navigation.entities.NavigationState
import com.galdalor.androidretailoriginationloan.presentation.start.LoanRouter
import com.galdalor.androidretailoriginationloan.presentation.views.SharedFlowViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 *   Abstract fragment used to handle changing progress indicator state
 *
 *   Contains functionality for operations which are managed by the parent Activity or ViewModel:
 *   - Calling the next fragment by observing the latest state from the SharedViewModel
 *   - Population of some UI element in the current fragment by observing the latest state from the SharedViewModel
 *   - Calling inquiry using LoanRouter
 *   - Calling cleanup when the view of the current Fragment is destroyed
 */
abstract class AbstractFragment : Fragment() {

    /**
     * Scoped to the activity by sharedViewModel, so every fragment in the flow reads and writes
     * the same instance.
     */
    val viewModel: SharedFlowViewModel by sharedViewModel()
    private val router: LoanRouter by inject()

    abstract fun handleSuccessResult(data: LoanResponse)

    abstract fun handleErrorResult(error: Throwable)

    abstract fun handleLoadingState()

    abstract fun cleanup()

    abstract fun changeNextButtonState(isEnabled: Boolean)

    abstract fun initUI()

    abstract fun isCurrentFragmentValid(): Boolean

    /**
     * Acts only when arguments exist, the error flag is false and the response parcelable is
     * present; otherwise nothing happens.
     */
    private fun handleResultFromArguments() {
        arguments?.let { bundle ->
            if (!bundle.getBoolean("is_error_bundle", false)) {
                val response = bundle.getParcelable<LoanResponse>("initial_response_arg")
                response?.let { nonNullResponse ->
                    handleSuccessResult(nonNullResponse)
                }
            }
        }
    }

    /**
     * requireActivity throws if the fragment is not attached, so these dialogs must be shown while
     * attached.
     */
    fun showNoTitleDialog(@StringRes message: Int) {
        AlertDialog.Builder(requireActivity()).apply {
            setMessage(message)
            setPositiveButton(R.string.loan_ok_button_text) { dialog, _ -> dialog.dismiss() }
        }.create().show()
    }

    fun showNoTitleDialog(@StringRes message: Int, onClickListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(requireActivity()).apply {
            setMessage(message)
            setPositiveButton(R.string.loan_ok_button_text, onClickListener)
        }.create().show()
    }

    fun showInfoDialog(@StringRes title: Int, @StringRes message: Int) {
        AlertDialog.Builder(requireActivity()).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(R.string.loan_ok_button_text) { dialog, _ -> dialog.dismiss() }
        }.create().show()
    }

    /**
     * Enables the next button exactly when the subclass reports its inputs as valid.
     */
    fun onViewChanged() {
        changeNextButtonState(isCurrentFragmentValid())
    }

    fun onInquirySubmitted(anchorData: AnchorData) {
        router.onInquiryInvoked(anchorData)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        // Runs after initUI so that views are set up before handleSuccessResult fills them.
        handleResultFromArguments()

        with(viewModel) {
            // Both observers are bound to viewLifecycleOwner, so they detach when the view is
            // destroyed and are added again when it is recreated.
            getState.observe(viewLifecycleOwner, ::populateUIWithData)
            getNavigationState.observe(viewLifecycleOwner, ::handleNavigation)
        }

        // Fires on the view's destruction rather than the fragment's, so cleanup also runs when
        // the fragment stays on the back stack.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                cleanup()
            }
        })
    }

    private fun populateUIWithData(state: Result<LoanResponse>?) {
        when (state) {
            is Result.Success -> {
                updateUI(state.data)
            }
            is Result.Error -> {
                handleErrorResult(state.error)
                // The fragment reacts to the error first, and then the router starts its error
                // flow.
                router.onErrorFlow(state.error)
            }
            is Result.Loading -> {
                handleLoadingState()
            }
            // A null state is ignored.
            null -> Unit
        }
    }

    private fun updateUI(response: LoanResponse) {
        // For example, a currentStep of 2 and a totalNumberOfSteps of 5 are passed unchanged to
        // updateProgress; the cast fails if the host is not a LoanActivity.
        val currentStep = response.currentStep
        val totalNumberOfSteps = response.totalNumberOfSteps
        (requireActivity() as LoanActivity).updateProgress(currentStep, totalNumberOfSteps)
    }

    /*
    When we fire navigation event, NavigationState delivers the destination and the arguments bundle for it.
     */
    private fun handleNavigation(event: Event<NavigationState>?) {
        // A null event or null content does nothing.
        event?.contentIfNotHandled?.let { navState ->
            when (navState) {
                is NavigationState.Navigation -> {
                    val navController = findNavController()
                    // The bundle becomes the next fragment's arguments, where
                    // handleResultFromArguments reads it.
                    navController.navigate(
                        navState.fragmentDestination,
                        navState.bundle
                    )
                }
                is NavigationState.CloseFlow -> {
                    (requireActivity() as LoanActivity).closeActivity()
                }
                else -> Unit
            }
        }
    }
}
