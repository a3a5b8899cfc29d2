/*
 * Runs a multi-step loan flow inside a navigation host and keeps the collapsing toolbar, progress
 * bar, up arrow and close menu in line with the destination on screen. At startup it reads a
 * LoanInitializationItem from the intent and passes it, with a navigation bundle, to
 * LoanFlowViewModel. After that, navigation arrives as one-shot events from the view model: each
 * one either navigates or ends the activity. Back, up and close actions go to a plain back-stack
 * pop on info views, to the view model, or to LoanRouter followed by finish(). Most methods read
 * the navController field, which initNavigation sets during onCreate.
 */
package com.galdalor.androidretailoriginationloan.presentation.main

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.galdalor.androidretailoriginationloan.R
import com.galdalor.androidretailoriginationloan.common.entities.Event
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanInitializationItem
import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.ErrorMapper
import com.galdalor.androidretailoriginationloan.databinding.ActivityLoanFlowBinding
import com.galdalor.androidretailoriginationloan.presentation.navigation.entities.NavigationState
import com.galdalor.androidretailoriginationloan.presentation.start.LoanRouter
import com.galdalor.androidretailoriginationloan.presentation.utils.canNavigateUp
import com.galdalor.androidretailoriginationloan.presentation.utils.isDestinationAnchor
import com.galdalor.androidretailoriginationloan.presentation.utils.isDestinationSysbon
import com.galdalor.androidretailoriginationloan.presentation.utils.isExtraView
import com.galdalor.androidretailoriginationloan.presentation.utils.isInfoView
import com.galdalor.androidretailoriginationloan.presentation.utils.isIntermediatePickerView
import com.galdalor.androidretailoriginationloan.presentation.utils.isNoStepBackView
import com.galdalor.androidretailoriginationloan.presentation.views.extra.error.ErrorDisplayType
import com.galdalor.androidretailoriginationloan.presentation.views.extra.error.ErrorsMessageEnum
import com.galdalor.androidretailoriginationloan.presentation.views.extra.error.getError
import com.lokalise.sdk.LokaliseContextWrapper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Main activity for the loan flow, which contains a nav host fragment inside
 * and has a Toolbar.
 */
class LoanActivity : AppCompatActivity(), NavController.OnDestinationChangedListener {

    /**
     * Bound in onCreate; every toolbar, title and progress change below goes through it.
     */
    private lateinit var binding: ActivityLoanFlowBinding
    private lateinit var navController: NavController
    private val loanFlowViewModel: LoanFlowViewModel by viewModel()
    /**
     * Resolved lazily on first access, without locking.
     */
    private val loanRouter: LoanRouter by inject(mode = LazyThreadSafetyMode.NONE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoanFlowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Order matters: navController must exist before the observer can navigate and before
        // initLoanFlow starts the view model, which may emit a navigation event.
        initNavigation()
        initObservers()
        initLoanFlow()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        // Only reports whether the current destination allows up navigation and pops nothing; the
        // toolbar arrow's real handling goes through goBack.
        return canNavigateUp(navController.currentDestination?.id)
    }

    override fun onUserInteraction() {
        // Every touch or key interaction is reported to the router before the default handling
        // runs.
        loanRouter.onUserInteracted()
        super.onUserInteraction()
    }

    /**
     * Override to handle the system back button requirements and workflow changes.
     */
    override fun onBackPressed() {
        // Info views are popped off the back stack; from any other destination the whole flow is
        // closed.
        when (isInfoView()) {
            true -> navController.popBackStack()
            false -> closeActivity()
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // The title is set first, so the branches below only handle the toolbar controls and the
        // progress bar.
        binding.collapsingToolbarLayout.title = getFragmentTitleById(destination.id)
        val destinationId = destination.id
        // Branch order sets precedence: a destination that matches several checks takes the first
        // one, so a sysbon destination never reaches the extra or info check.
        when {
            // display no extra actions, do not allow to navigate up
            isDestinationSysbon(destinationId) -> {
                binding.toolbar.navigationIcon = null
                binding.toolbar.menu.clear()
            }
            // display no progress, no actions and no up navigation
            isExtraView(destinationId) || isInfoView(destinationId) -> {
                binding.flowProgress.visibility = View.GONE
                binding.toolbar.menu.clear()
                binding.toolbar.navigationIcon = null
            }
            // display no actions and no up navigation
            isIntermediatePickerView(destinationId) -> {
                binding.toolbar.menu.clear()
                binding.toolbar.navigationIcon = null
            }
            // display the progress and the close button, do not allow to navigate up
            isNoStepBackView(destinationId) -> {
                binding.flowProgress.visibility = View.VISIBLE
                // Inflating only when no item is visible stops the close item from being added
                // twice; after a branch that cleared the menu, it is inflated again.
                if (binding.toolbar.menu.hasVisibleItems().not()) {
                    setupActionBar()
                }
                binding.toolbar.navigationIcon = null
            }
            // display the progress and the close button, allow to navigate up unless it is an anchor destination
            else -> {
                binding.flowProgress.visibility = View.VISIBLE
                if (binding.toolbar.menu.hasVisibleItems().not()) {
                    setupActionBar()
                }
                // Anchor destinations keep the progress bar and close item but get no back arrow.
                binding.toolbar.navigationIcon = if (!isDestinationAnchor(destinationId))
                    ContextCompat.getDrawable(this, R.drawable.ic_arrow_back) else null
            }
        }
        // Runs after every branch, replacing the previous listeners on each destination change.
        setNavigationClickListeners()
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context with Lokalise so resources read through this activity go through
        // it; a null context is passed on as null.
        super.attachBaseContext(newBase?.let { LokaliseContextWrapper.wrap(it) })
    }

    /**
     * A function that can close the flow from an activity level.
     */
    fun closeFlow(status: Int? = null, subStatus: Int? = null) {
        // Hands the close over to the view model; unlike closeActivity, nothing here finishes the
        // activity directly.
        loanFlowViewModel.closeFlow(status, subStatus)
    }

    fun setHeaderTitle(title: String) {
        binding.collapsingToolbarLayout.title = title
    }

    fun updateProgress(currentStepPosition: Int, totalNumberOfSteps: Int) {
        // Max is set before progress, so the position is measured against the new total; for
        // example, step 3 of 5 fills the bar to 60%.
        binding.flowProgress.max = totalNumberOfSteps
        binding.flowProgress.progress = currentStepPosition
    }

    private fun getNavFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
    }

    private fun initNavigation() {
        // The cast fails with an exception if the host fragment is absent or is not a
        // NavHostFragment.
        navController = (getNavFragment() as NavHostFragment).navController
        navController.addOnDestinationChangedListener(this@LoanActivity)
        setupBackNavigation()
    }

    private fun initObservers() {
        // The Event wrapper makes each navigation state act only once, so an observer attached
        // again does not replay an event it has already consumed.
        loanFlowViewModel.getNavigationState.observe(this) { event: Event<NavigationState> ->
            event.getContentIfNotHandled()?.let { navigationState: NavigationState ->
                when (navigationState) {
                    is NavigationState.Navigation -> {
                        navController.navigate(navigationState.fragmentDestination, navigationState.bundle)
                    }
                    is NavigationState.CloseFlow -> {
                        closeActivity()
                    }
                }
            }
        }
    }

    private fun initLoanFlow() {
        val extras = intent.extras
        // Without extras or without the init item, the router gets an error and the activity
        // closes.
        if (extras != null && extras.containsKey("loan_init_item")) {
            val loanItem: LoanInitializationItem =
                extras["loan_init_item"] as LoanInitializationItem
            // A present response goes to the first screen as its initial argument.
            val navBundle = if (loanItem.loanResponse != null) {
                bundleOf("initial_response_arg" to loanItem.loanResponse)
            } else {
                // Only the first error's key decides between ending with a popup and showing the
                // errors in the flow.
                loanItem.actionErrors?.let { actionErrors: ErrorMapper ->
                    // errors shown as a popup end the flow right away
                    getError(actionErrors.errors.first().key)
                        .let { error: ErrorsMessageEnum ->
                            if (error.displayType == ErrorDisplayType.POPUP) {
                                loanRouter.onErrorFlow(Throwable(getString(error.message)))
                                finish()
                                // Returns before the view model is started and before progress is
                                // set.
                                return
                            }
                        }
                }
                // Non-popup errors, or a null actionErrors, are passed as the initial argument
                // with an error flag set.
                bundleOf(
                    "initial_response_arg" to loanItem.actionErrors,
                    "is_error_bundle" to true
                )
            }
            loanFlowViewModel.start(loanItem, navBundle)
            // Missing counts default to 1, which shows step 1 of 1, a full bar.
            val currentStepPosition = loanItem.currentStepPosition ?: 1
            val totalNumberOfSteps = loanItem.totalNumberOfSteps ?: 1
            updateProgress(currentStepPosition, totalNumberOfSteps)
        } else {
            loanRouter.onErrorFlow(Throwable("Not initialized correctly, missing data"))
            closeActivity()
        }
    }

    private fun setupActionBar() {
        binding.toolbar.inflateMenu(R.menu.main_menu)
    }

    private fun closeClickListener() {
        // Every click is reported as handled, including items other than home and close.
        binding.toolbar.setOnMenuItemClickListener { menuItem: MenuItem ->
            when (menuItem.itemId) {
                android.R.id.home -> goBack()
                R.id.close_process -> {
                    when {
                        // Anchor destinations close at once; all others ask for confirmation
                        // first.
                        isDestinationAnchor(navController.currentDestination?.id) -> closeActivity()
                        else -> showCancelDialog()
                    }
                }
            }
            return@setOnMenuItemClickListener true
        }
    }

    private fun showCancelDialog() {
        val closeDialogBuilder = AlertDialog.Builder(this)
        closeDialogBuilder.setTitle(R.string.loan_cancel_order_message)
        // Confirming closes through the view model, not through closeActivity, so the activity
        // ends only if the view model emits a close event.
        closeDialogBuilder.setPositiveButton(R.string.loan_cancel_order) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            loanFlowViewModel.closeFlow()
        }
        // Continuing only dismisses the dialog and leaves the flow where it is.
        closeDialogBuilder.setNegativeButton(R.string.loan_continue_order) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
        }
        val dialog = closeDialogBuilder.create()
        dialog.show()
    }

    /**
     * Sets the toolbar navigation click listener and the menu click listener.
     */
    private fun setNavigationClickListeners() {
        binding.toolbar.setNavigationOnClickListener {
            goBack()
        }
        closeClickListener()
    }

    private fun goBack() {
        // Info views pop locally; for other destinations the view model gets the current
        // destination id and chooses the previous step.
        when (isInfoView()) {
            true -> navController.popBackStack()
            false -> loanFlowViewModel.onBackPressed(navController.currentDestination?.id)
        }
    }

    fun closeActivity() {
        // The router is told about the close before the activity finishes.
        loanRouter.onCloseFlow()
        finish()
    }

    private fun setupBackNavigation() {
        // Enabled from the start and tied to this activity's lifecycle; it acts only on a sysbon
        // destination and otherwise does nothing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isSysbonView()) {
                    closeActivity()
                }
            }
        })
    }

    private fun isInfoView(): Boolean {
        return isInfoView(navController.currentDestination?.id)
    }

    internal fun isSysbonView(): Boolean {
        return isDestinationSysbon(navController.currentDestination?.id)
    }

    /**
     * Maps a destination id to its toolbar title: the account picker shares the standing-order
     * title, interest info shares the details title, and sysbon or unknown ids get an empty title.
     */
    private fun getFragmentTitleById(@IdRes fragmentIdRes: Int): CharSequence {
        return when (fragmentIdRes) {
            R.id.expressLoanFragment -> getString(R.string.loan_express_loan_title)
            R.id.detailsFragment -> getString(R.string.loan_details_title)
            R.id.calculationFragment -> getString(R.string.loan_calculation_title)
            R.id.lifeInsuranceFragment -> getString(R.string.loan_life_insurance_title)
            R.id.standingOrderFragment -> getString(R.string.loan_standing_order_title)
            R.id.accountPickerFragment -> getString(R.string.loan_standing_order_title)
            R.id.personalDataFragment -> getString(R.string.loan_personal_data_title)
            R.id.reviewSignFragment -> getString(R.string.loan_review_sign_title)
            R.id.signingProcedureFragment -> getString(R.string.loan_signing_procedure_title)
            R.id.pdfFragment -> getString(R.string.loan_pdf_title)
            R.id.sysbonFragment -> ""
            R.id.errorFragment -> getString(R.string.loan_error_screen_title)
            R.id.detailsInterestInfoFragment -> getString(R.string.loan_details_title)
            R.id.loanApprovedFragment -> getString(R.string.loan_approved_title)
            else -> ""
        }
    }
}
