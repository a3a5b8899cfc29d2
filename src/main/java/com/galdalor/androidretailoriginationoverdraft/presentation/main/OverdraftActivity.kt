/*
 * Runs the overdraft application flow in one activity that owns a navigation host, a collapsing
 * toolbar and a step progress bar. On creation it binds the layout, wires the NavController and
 * back handling, subscribes to navigation events from the flow view model, and then starts the
 * flow from the initialization item passed in the intent extras. Each destination change restyles
 * the toolbar from destination-id checks: the title, the back arrow, the close menu and whether
 * progress is shown. Back, up and close actions either pop the local back stack on info screens or
 * go to the view model, which emits the next navigation or a close event. closeActivity notifies
 * the router before finishing.
 */
package com.galdalor.androidretailoriginationoverdraft.presentation.main

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.galdalor.androidretailoriginationoverdraft.R
import com.galdalor.androidretailoriginationoverdraft.databinding.ActivityOverdraftBinding
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftInitializationItem
import com.galdalor.androidretailoriginationoverdraft.presentation.navigation.entities.NavigationState
import com.galdalor.androidretailoriginationoverdraft.presentation.start.OverdraftRouter
import com.galdalor.androidretailoriginationoverdraft.presentation.utils.canNavigateUp
import com.galdalor.androidretailoriginationoverdraft.presentation.utils.isDestinationAnchor
import com.galdalor.androidretailoriginationoverdraft.presentation.utils.isDestinationSysbon
import com.galdalor.androidretailoriginationoverdraft.presentation.utils.isExtraView
import com.galdalor.androidretailoriginationoverdraft.presentation.utils.isInfoView
import com.galdalor.androidretailoriginationoverdraft.presentation.utils.isIntermediatePickerView
import com.galdalor.androidretailoriginationoverdraft.presentation.utils.isNoStepBackView
import com.galdalor.androidretailoriginationoverdraft.presentation.views.extra.error.ErrorDisplayType
import com.galdalor.androidretailoriginationoverdraft.presentation.views.extra.error.getError
import com.lokalise.sdk.LokaliseContextWrapper
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

internal class OverdraftActivity : AppCompatActivity(), NavController.OnDestinationChangedListener {
    /**
     * Resolved from Koin on first use; the unsynchronized lazy mode relies on access from the UI
     * thread only.
     */
    private val overdraftRouter: OverdraftRouter by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<OverdraftRouter>() }

    /**
     * Obtained through Koin's activity-scoped getViewModel on first access, so the first touch
     * happens in initObservers during onCreate.
     */
    private val overdraftFlowViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<OverdraftFlowViewModel>() }
    private lateinit var binding: ActivityOverdraftBinding
    /**
     * Assigned in initNavigation; onBackPressed, onDestinationChanged and the click listeners all
     * read it and would throw if they ran before onCreate.
     */
    private lateinit var navController: NavController

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context with Lokalise so that string lookups through this activity go
        // through the wrapper; a null base stays null.
        super.attachBaseContext(newBase?.let { LokaliseContextWrapper.wrap(it) })
    }

    /**
     * Only reports the result of canNavigateUp for the current destination id, which is null when
     * there is none; it does not pop anything itself.
     */
    override fun onSupportNavigateUp(): Boolean =
        navController.currentDestination?.id.canNavigateUp()

    override fun onBackPressed() {
        // Info screens pop one entry locally, and every other screen closes the whole activity
        // without asking the view model.
        if (isInfoView()) {
            navController.popBackStack()
        } else {
            closeActivity()
        }
    }

    override fun onUserInteraction() {
        // Every touch or key event is reported to the router before the default handling runs.
        overdraftRouter.onUserInteracted()
        super.onUserInteraction()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before initNavigation, because registering the destination
        // listener can call onDestinationChanged at once, and that method uses the binding.
        binding = ActivityOverdraftBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Navigation is set up before observers and flow start, since both can call
        // navController.navigate.
        initNavigation()
        initObservers()
        initOverdraftFlow()
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val toolbar = binding.toolbar
        // The title is set for every destination before the branches run. In the when below, the
        // first matching check wins, so an id that passes several checks is styled by the earliest
        // branch.
        binding.collapsingToolbarLayout.title = getFragmentTitleById(destination.id)
        val destinationId = destination.id
        when {
            destinationId.isDestinationSysbon() -> {
                // This branch leaves progress visibility as it was on the previous screen.
                toolbar.navigationIcon = null
                toolbar.menu.clear()
            }

            destinationId.isExtraView() || destinationId.isInfoView() -> {
                binding.flowProgress.visibility = View.GONE
                toolbar.menu.clear()
                toolbar.navigationIcon = null
            }

            destinationId.isIntermediatePickerView() -> {
                toolbar.menu.clear()
                toolbar.navigationIcon = null
            }

            destinationId.isNoStepBackView() -> {
                binding.flowProgress.visibility = View.VISIBLE
                // The close menu is inflated only when no items are visible, so repeated changes
                // do not add duplicates, and a menu cleared by an earlier branch comes back on the
                // next normal step.
                if (!toolbar.menu.hasVisibleItems()) setupActionBar()
                toolbar.navigationIcon = null
            }

            else -> {
                binding.flowProgress.visibility = View.VISIBLE
                if (!toolbar.menu.hasVisibleItems()) setupActionBar()
                // Anchor destinations get no back arrow.
                toolbar.navigationIcon = if (!destinationId.isDestinationAnchor()) {
                    ContextCompat.getDrawable(this, R.drawable.ic_arrow_back)
                } else null
            }
        }

        // Listeners are set again after every change, so they always act on the destination that
        // is current at click time.
        setNavigationClickListeners()
    }

    /**
     * Maps destination ids to toolbar titles. Both details screens share one title, the PDF viewer
     * gets the literal text {documentName}, and the sysbon screen and unknown ids get an empty
     * title.
     */
    private fun getFragmentTitleById(itemId: Int): CharSequence {
        return when (itemId) {
            R.id.orderFragment -> getString(R.string.overdraft_order_title)
            R.id.overdraftStandardDetailsFragment -> getString(R.string.overdraft_details_title)
            R.id.overdraftNonStandardDetailsFragment -> getString(R.string.overdraft_details_title)
            R.id.overdraftApprovedFragment -> getString(R.string.overdraft_approved_title)
            R.id.overdraftInsuranceFragment -> getString(R.string.overdraft_insurance_title)
            R.id.overdraftLimitCalculationFragment -> getString(R.string.overdraft_limit_calculation_title)
            R.id.overdraftPdfViewerFragment -> "{documentName}"
            R.id.overdraftPersonalDataFragment -> getString(R.string.overdraft_personal_data_title)
            R.id.overdraftReviewSignFragment -> getString(R.string.overdraft_review_sign_title)
            R.id.overdraftSigningProcedureFragment -> getString(R.string.overdraft_signing_procedure_title)
            R.id.overdraftErrorFragment -> getString(R.string.overdraft_error_screen_title)
            R.id.sysbonFragment -> ""
            R.id.overdraftStandingOrderFragment -> getString(R.string.overdraft_standing_order_title)
            R.id.overdraftDocumentPdfViewerFragment -> getString(R.string.overdraft_review_sign_title)
            else -> ""
        }
    }

    private fun setupActionBar() {
        binding.toolbar.inflateMenu(R.menu.main_menu)
    }

    private fun initOverdraftFlow() {
        val navigationState: OverdraftInitializationItem? = intent.extras?.let { bundle ->
            if (bundle.containsKey("overdraft_init_item")) {
                // The cast throws if the extra under this key is not an
                // OverdraftInitializationItem.
                bundle.get("overdraft_init_item") as OverdraftInitializationItem
            } else null
        }
        navigationState?.let { item ->
            val overdraftResponse = item.overdraftResponse
            val actionErrors = item.actionErrors
            // A response takes precedence over errors; with neither present, the bundle carries a
            // null value under the response key and the error flag set to true.
            val bundle = if (overdraftResponse != null) {
                bundleOf("overdraft_response_arg" to overdraftResponse)
            } else {
                if (actionErrors != null) {
                    // Only the first error's key decides the display type, and first() throws if
                    // the error list is empty.
                    val errorType = getError(actionErrors.errors.first().key)
                    if (errorType.displayType == ErrorDisplayType.POPUP) {
                        overdraftRouter.onErrorFlow(Throwable(getString(errorType.message)))
                        finish()
                        // This return leaves initOverdraftFlow entirely, so a popup error finishes
                        // the activity without starting the view model or notifying onCloseFlow.
                        return
                    }
                }
                bundleOf("overdraft_response_arg" to actionErrors, "is_error_bundle" to true)
            }
            overdraftFlowViewModel.start(item, bundle)
            // Missing step data defaults to 1, so a null current step with 5 total steps shows
            // progress 1 of 5.
            val currentStep: Int = item.currentStepPosition ?: 1
            val numberOfSteps: Int = item.totalNumberOfSteps ?: 1
            updateProgress(currentStep, numberOfSteps)
        } ?: run {
            overdraftRouter.onErrorFlow(Throwable("Not initialized correctly, missing data"))
            closeActivity()
        }
    }

    private fun initObservers() {
        // Bound to this activity's lifecycle; it acts only on what getContentIfNotHandled returns
        // and ignores a null result.
        overdraftFlowViewModel.getNavigationState.observe(this) { navigationState ->
            navigationState.getContentIfNotHandled()?.let { content ->
                when (content) {
                    is NavigationState.Navigation -> {
                        navController.navigate(content.fragmentDestination, content.bundle)
                    }
                    is NavigationState.CloseFlow -> {
                        closeActivity()
                    }
                }
            }
        }
    }

    private fun initNavigation() {
        // Throws if the nav_host_fragment container is absent or does not hold a NavHostFragment.
        navController = (getNavFragment() as NavHostFragment).navController
        navController.addOnDestinationChangedListener(this)
        setupBackNavigation()
    }

    private fun setNavigationClickListeners() {
        binding.toolbar.setNavigationOnClickListener {
            goBack()
        }

        closeClickListener()
    }

    private fun closeClickListener() {
        val toolbar = binding.toolbar
        // Every item click returns true, so it is reported as handled even when its id matches
        // neither branch.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                android.R.id.home -> {
                    goBack()
                }
                R.id.close_process -> {
                    when {
                        // Anchor destinations close immediately without a confirmation dialog;
                        // every other destination asks first.
                        navController.currentDestination?.id.isDestinationAnchor() -> {
                            closeActivity()
                            overdraftRouter.onCloseFlow()
                        }
                        else -> {
                            showCancelDialog()
                        }
                    }
                }
            }
            true
        }
    }

    private fun goBack() {
        // Info screens pop locally; everywhere else the view model receives the current
        // destination id, possibly null, and decides where to go.
        isInfoView().let { isInfoView ->
            when (isInfoView) {
                true -> navController.popBackStack()
                else -> {
                    overdraftFlowViewModel.onBackPressed(navController.currentDestination?.id)
                }
            }
        }
    }

    private fun setupBackNavigation() {
        // While enabled, this callback consumes every back event the dispatcher routes to it, but
        // it closes the activity only on the sysbon destination.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isSysbonView()) {
                    closeActivity()
                }
            }
        }
        // Passing the activity as the owner removes the callback automatically when its lifecycle
        // is destroyed.
        onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun isInfoView(): Boolean {
        // The current destination id, or null.
        val destinationId = navController.currentDestination?.id
        return destinationId.isInfoView()
    }

    /**
     * Lets hosted screens end the flow through the view model, optionally with status codes that
     * default to null.
     */
    fun closeFlow(status: Int? = null, subStatus: Int? = null) {
        overdraftFlowViewModel.closeFlow(status, subStatus)
    }

    private fun isSysbonView(): Boolean = navController.currentDestination?.id.isDestinationSysbon()

    fun closeActivity() {
        // The router is told about the close before finish, so it is notified even though the
        // activity is going away.
        overdraftRouter.onCloseFlow()
        finish()
    }

    private fun getNavFragment(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)

    private fun showCancelDialog() {
        val builder = AlertDialog.Builder(this)
        builder.apply {
            setTitle(R.string.overdraft_cancel_order_title)
            setMessage(R.string.overdraft_cancel_order_message)
            // The confirm button only dismisses the dialog and asks the view model to close the
            // flow; the activity itself is not finished here.
            setPositiveButton(R.string.overdraft_cancel_order) { dialog, _ ->
                dialog.dismiss()
                overdraftFlowViewModel.closeFlow()
            }
            setNegativeButton(R.string.overdraft_continue_order) { dialog, _ ->
                dialog.dismiss()
            }
        }

        builder.create().show()
    }

    fun updateProgress(currentStepPosition: Int, totalNumberOfSteps: Int) {
        // The maximum is set before the progress because ProgressBar clamps progress to the
        // current max; with an old max of 1, setting progress 3 first would store 1.
        binding.flowProgress.max = totalNumberOfSteps
        binding.flowProgress.progress = currentStepPosition
    }

    fun setHeaderTitle(title: String) {
        // Overrides the title from getFragmentTitleById until the next destination change sets it
        // again.
        binding.collapsingToolbarLayout.title = title
    }
}
