/*
 * Base class for overdraft flow screens that links each subclass to the activity-scoped
 * SharedFlowViewModel. It routes state results, navigation events and view teardown into abstract
 * hooks. On view creation, initUI runs first, then a response passed in the arguments goes to
 * handleSuccessResult, then the view model's state and navigation are observed for the view's
 * lifetime. A Success state only updates the activity's progress, while an Error goes to both the
 * subclass hook and the router. Subclasses call onViewChanged to recompute the next button from
 * isCurrentFragmentValid.
 */
package com.galdalor.androidretailoriginationoverdraft.common

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import com.galdalor.androidretailoriginationoverdraft.R
import com.galdalor.androidretailoriginationoverdraft.common.entities.Event
import com.galdalor.androidretailoriginationoverdraft.common.entities.Result
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftResponse
import com.galdalor.androidretailoriginationoverdraft.presentation.main.OverdraftActivity
import com.galdalor.androidretailoriginationoverdraft.presentation.navigation.entities.NavigationState
import com.galdalor.androidretailoriginationoverdraft.presentation.start.OverdraftRouter
import com.galdalor.androidretailoriginationoverdraft.presentation.views.SharedFlowViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class AbstractFragment : Fragment() {

    internal val viewModel: SharedFlowViewModel by sharedViewModel()
    private val router: OverdraftRouter by inject()

    /**
     * Read only by onViewChanged, which passes the result to changeNextButtonState.
     */
    abstract fun isCurrentFragmentValid(): Boolean
    abstract fun initUI()
    abstract fun handleSuccessResult(data: OverdraftResponse)
    abstract fun handleErrorResult(error: Throwable)
    abstract fun handleLoadingState()
    abstract fun cleanup()
    abstract fun changeNextButtonState(isEnabled: Boolean)


    /**
     * Acts only on a non-null value from contentIfNotHandled. A null event, or a null value from
     * that property, does nothing.
     */
    private fun handleNavigation(event: Event<NavigationState>?) {
        (event?.contentIfNotHandled)?.let { state ->
            if (state is NavigationState.Navigation) {
                // Navigates to the destination named in the state, with its bundle as arguments.
                this.findNavController()
                    .navigate(state.fragmentDestination, state.bundle)
            }
            // The cast throws if the fragment is hosted by any activity other than
            // OverdraftActivity.
            if (state is NavigationState.CloseFlow) {
                (requireActivity() as OverdraftActivity).closeActivity()
            }
        }
    }

    private fun handleResultFromArguments() {
        val arguments = this.arguments
        // A missing "is_error_bundle" key counts as false, so the response is handled. An error
        // bundle skips handleSuccessResult entirely.
        if (arguments != null && !arguments.getBoolean("is_error_bundle", false)) {
            arguments.getParcelable<OverdraftResponse>("overdraft_response_arg")?.let { response ->
                handleSuccessResult(response)
            }
        }
    }

    private fun populateUIWithData(result: Result<OverdraftResponse>?) {
        // The null branch covers the LiveData holding no value yet.
        when (result) {
            is Result.Success -> updateUI(result.data)
            is Result.Error -> {
                handleErrorResult(result.error)
                // The subclass reacts first, then the router receives the same error for
                // flow-level handling.
                router.onErrorFlow(result.error)
            }
            is Result.Loading -> handleLoadingState()
            null -> Unit
        }
    }

    private fun updateUI(data: OverdraftResponse) {
        // Passes the step counters straight to the activity. For example, currentStep 2 with
        // totalNumberOfSteps 5 calls updateProgress(2, 5). handleSuccessResult is not called on
        // this path.
        data.currentStep.let { currentStep ->
            data.totalNumberOfSteps.let { totalNumberOfSteps ->
                (requireActivity() as OverdraftActivity).updateProgress(currentStep, totalNumberOfSteps)
            }
        }
    }


    /**
     * Both dialog helpers take string resource ids and show a single OK button that only dismisses
     * the dialog.
     */
    fun showInfoDialog(@StringRes title: Int, @StringRes message: Int) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.overdraft_ok_button_text) { dialog, _ -> dialog.dismiss() }
        builder.create().show()
    }

    fun showNoTitleDialog(@StringRes message: Int) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(message)
        builder.setPositiveButton(R.string.overdraft_ok_button_text) { dialog, _ -> dialog.dismiss() }
        builder.create().show()
    }

    //VALIDATION
    fun onViewChanged() {
        // Subclasses call this after input changes so the next button reflects the current
        // validity.
        changeNextButtonState(isCurrentFragmentValid())
    }

    //LIFECYCLE
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        // Runs after initUI so the subclass views exist before the passed-in response is applied.
        handleResultFromArguments()
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are added again for a new view.
        viewModel.getState.observe(viewLifecycleOwner) { populateUIWithData(it) } // observe state
        viewModel.getNavigationState.observe(viewLifecycleOwner) { handleNavigation(it) } // observe navigation state
        // Tied to the view lifecycle, so cleanup runs each time the view is torn down, not only
        // when the fragment itself is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                cleanup()
            }
        })
    }
}
