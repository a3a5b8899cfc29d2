/*
 * Base fragment for the change-card flow. Once the view exists, it builds the UI, passes any
 * successful response from the arguments to the subclass, and then follows the shared view model's
 * state and navigation streams for the life of the view. State results go to one of three places:
 * a progress update, the subclass error hook plus the router, or the loading hook. Navigation
 * either moves the nav controller or closes the flow and finishes the activity.
 */
package com.galdalor.retailOriginationChangeCard.common

import android.os.Bundle
import android.view.View

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController

import com.galdalor.retailOriginationChangeCard.R
import com.galdalor.retailOriginationChangeCard.common.entities.Event
import com.galdalor.retailOriginationChangeCard.common.entities.Result
import com.galdalor.retailOriginationChangeCard.core.domain.entities.ChangeCardFlowResponse
import com.galdalor.retailOriginationChangeCard.presentation.main.ChangeCardFlowActivity
import com.galdalor.retailOriginationChangeCard.presentation.navigation.entities.NavigationState
import com.galdalor.retailOriginationChangeCard.presentation.start.ChangeCardRouter
import com.galdalor.retailOriginationChangeCard.presentation.views.SharedFlowViewModel

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class AbstractFragment : Fragment() {

    private val router: ChangeCardRouter by inject()

    /**
     * Koin's sharedViewModel scopes this to the hosting activity, so every fragment of the flow
     * reads the same state and navigation streams.
     */
    val viewModel: SharedFlowViewModel by sharedViewModel()

    val interestedInInsurance = MutableLiveData<Boolean>()

    val offerAndTCAccepted = MutableLiveData<Boolean>()

    /**
     * It should be overriden with logic needed for concrete fragment and this method will be
     * called after view is created
     */
    abstract fun initUI()
    abstract fun cleanup()
    abstract fun handleLoadingState()
    abstract fun handleSuccessResult(data: ChangeCardFlowResponse)
    abstract fun handleErrorResult(error: Throwable)
    abstract fun isCurrentFragmentValid(): Boolean
    abstract fun changeNextButtonState(isEnabled: Boolean)

    /**
     * Enables or disables the next button from the subclass's own validity check each time it is
     * called.
     */
    fun onViewChanged() {
        changeNextButtonState(isCurrentFragmentValid())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        // Runs before the observers are attached, so a response passed in the arguments is handled
        // ahead of any state from the view model.
        handleResultFromArguments()
        viewModel.getState.observe(viewLifecycleOwner) {
            populateUIWithData(it)
        }
        viewModel.getNavigationState.observe(viewLifecycleOwner) {
            handleNavigation(it)
        }
        // Bound to the view lifecycle, not the fragment, so cleanup runs each time the view is
        // torn down.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                cleanup()
            }
        })
    }

    private fun handleResultFromArguments() {
        arguments?.let {
            // A missing flag reads as false, so a bundle holding only a response counts as
            // success; a missing response does nothing.
            if (!it.getBoolean("is_error_bundle", false)) {
                val response: ChangeCardFlowResponse? =
                    it.getParcelable("change_card_response_arg")
                response?.let { flowResponse ->
                    handleSuccessResult(flowResponse)
                }
            }
        }
    }

    private fun populateUIWithData(result: Result<*>?) {
        when (result) {
            is Result.Success<*> -> {
                // Success data that is not a ChangeCardFlowResponse throws ClassCastException
                // here.
                val response = result.data as ChangeCardFlowResponse
                updateUI(response)
            }
            is Result.Error -> {
                val error = result.error
                handleErrorResult(error)
                // The fragment handles the error first, then the router is told.
                router.onErrorFlow(error)
            }
            is Result.Loading -> {
                handleLoadingState()
            }
            else -> Unit
        }
    }

    private fun updateUI(response: ChangeCardFlowResponse) {
        val currentStep = response.currentStep
        val totalNumberOfSteps = response.totalNumberOfSteps
        val activity = requireActivity() as ChangeCardFlowActivity
        // Null counts fall back to 0, e.g. currentStep 2 with a null total gives updateProgress(2,
        // 0). The cast throws if the host is another activity.
        activity.updateProgress(currentStep ?: 0, totalNumberOfSteps ?: 0)
    }

    private fun handleNavigation(event: Event<NavigationState>?) {
        // A null event, or a null content from it, leaves navigation unchanged.
        when (val navigationState = event?.contentIfNotHandled) {
            is NavigationState.Navigation -> {
                val navController = findNavController()
                navController.navigate(
                    navigationState.fragmentDestination,
                    navigationState.bundle
                )
            }
            is NavigationState.CloseFlow -> {
                // The router is notified before the activity finishes.
                router.onCloseFlow()
                requireActivity().finish()
            }
            null -> Unit
        }
    }

    /**
     * Both dialogs only offer an OK button that dismisses them; requireActivity throws if the
     * fragment is detached.
     */
    fun showInfoDialog(@StringRes title: Int, @StringRes message: Int) {
        AlertDialog.Builder(requireActivity()).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(R.string.ccl_ok_button_text) { dialog, _ ->
                dialog.dismiss()
            }
        }.create().show()
    }

    fun showNoTitleDialog(@StringRes message: Int) {
        AlertDialog.Builder(requireActivity()).apply {
            setMessage(message)
            setPositiveButton(R.string.ccl_ok_button_text) { dialog, _ ->
                dialog.dismiss()
            }
        }.create().show()
    }
}
