/*
 * Base class for the card-flow screens: it connects each subclass to a view model shared with the
 * hosting activity, and turns that view model's state and navigation events into calls on abstract
 * hooks. When the view is created, it first runs initUI, then replays any response carried in the
 * arguments, then observes both streams for the view's lifetime. Result states go to the success,
 * error and loading hooks, and success also updates the activity's progress. Navigation events
 * either move the nav controller or close the activity, and cleanup runs when the view's lifecycle
 * is destroyed.
 */
package com.galdalor.retailOriginationCard.common

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.galdalor.retailOriginationCard.R
import com.galdalor.retailOriginationCard.common.entities.Event
import com.galdalor.retailOriginationCard.common.entities.Result
import com.galdalor.retailOriginationCard.core.domain.entities.CardFlowResponse
import com.galdalor.retailOriginationCard.presentation.main.CardFlowActivity
import com.galdalor.retailOriginationCard.presentation.navigation.entities.NavigationState
import com.galdalor.retailOriginationCard.presentation.start.CardRouter
import com.galdalor.retailOriginationCard.presentation.views.SharedFlowViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class AbstractFragment : Fragment() {

    /**
     * Obtained through sharedViewModel, so fragments hosted by the same activity share one
     * instance and its state.
     */
    val viewModel: SharedFlowViewModel by sharedViewModel()
    private val router: CardRouter by inject()

    val interestedInInsurance = MutableLiveData<Boolean>()
    val offerAndTCAccepted = MutableLiveData<Boolean>()

    /**
     * Subclasses call this after input changes, so the next button's enabled state is recomputed
     * from isCurrentFragmentValid each time.
     */
    fun onViewChanged() {
        changeNextButtonState(isCurrentFragmentValid())
    }

    abstract fun initUI()
    abstract fun handleSuccessResult(data: CardFlowResponse)
    abstract fun handleLoadingState()
    abstract fun handleErrorResult(error: Throwable)
    abstract fun changeNextButtonState(isEnabled: Boolean)
    abstract fun isCurrentFragmentValid(): Boolean
    abstract fun cleanup()

    fun showInfoDialog(@StringRes title: Int, @StringRes message: Int) {
        AlertDialog.Builder(requireActivity()).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(R.string.ok) { dialogInterface, _ -> dialogInterface.dismiss() }
        }.create().show()
    }

    fun showNoTitleDialog(@StringRes message: Int) {
        AlertDialog.Builder(requireActivity()).apply {
            setMessage(message)
            setPositiveButton(R.string.ok) { dialogInterface, _ -> dialogInterface.dismiss() }
        }.create().show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUI()
        handleResultFromArguments()

        // Observing with viewLifecycleOwner ties the observers to the view, so they detach when it
        // is destroyed and are registered again if it is recreated.
        viewModel.getState.observe(viewLifecycleOwner, ::populateUIWithData)
        viewModel.getNavigationState.observe(viewLifecycleOwner, ::handleNavigation)

        viewLifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    cleanup()
                }
            }
        )
    }

    // Delivers a response passed in the arguments, unless they describe an error
    private fun handleResultFromArguments() {
        // If arguments is null, the comparison gives null == false, which is false, so nothing is
        // delivered. A missing flag defaults to false and lets the response through.
        if (arguments?.getBoolean("is_error_bundle", false) == false) {
            arguments?.getParcelable<CardFlowResponse>("card_response_arg")?.let { response ->
                handleSuccessResult(response)
            }
        }
    }

    internal fun populateUIWithData(result: Result?) {
        when (result) {
            is Result.Success -> {
                // The cast assumes a Success always carries a CardFlowResponse; any other payload
                // throws ClassCastException.
                updateUI(result.data as CardFlowResponse)
            }
            is Result.Error -> {
                handleErrorResult(result.error)
                // The subclass hook sees the error before the router's error flow is started.
                router.onErrorFlow(result.error)
            }
            is Result.Loading -> {
                handleLoadingState()
            }
            else -> Unit
        }
    }

    internal fun handleNavigation(event: Event?) {
        (event?.contentIfNotHandled as? NavigationState)?.run {
            when (this) {
                is NavigationState.Navigation -> {
                    findNavController().navigate(this.fragmentDestination, this.bundle)
                }
                is NavigationState.CloseFlow -> (requireActivity() as CardFlowActivity).closeActivity()
                else -> Unit
            }
        }
    }

    /**
     * Only the activity's progress is updated here. The host must be a CardFlowActivity, or the
     * cast throws.
     */
    private fun updateUI(response: CardFlowResponse) {
        val currentStep = response.currentStep
        val totalNumberOfSteps = response.totalNumberOfSteps
        (requireActivity() as CardFlowActivity).updateProgress(currentStep, totalNumberOfSteps)
    }
}
