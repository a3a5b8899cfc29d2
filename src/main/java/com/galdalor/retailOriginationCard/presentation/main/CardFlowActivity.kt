/*
 * Hosts a multi-step card application flow: onCreate inflates the binding, takes the controller
 * from the nav host fragment, subscribes to the view model's navigation states and then starts the
 * flow from the CardInitializationItem in the intent. The view model picks the screens, and the
 * activity only carries out Navigation states with navController.navigate and closes on CloseFlow.
 * Each destination change sets the collapsing toolbar title and decides, by kind of destination,
 * whether the progress bar, close menu and back arrow show. Back presses, the toolbar arrow and
 * the close item either pop info views locally, pass the current destination to the view model, or
 * close through the router, which gets onCloseFlow before finish().
 */
package com.galdalor.retailOriginationCard.presentation.main

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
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
import com.galdalor.retailOriginationCard.R
import com.galdalor.retailOriginationCard.common.widgets.getCardProductTitle
import com.galdalor.retailOriginationCard.core.domain.entities.CardInitializationItem
import com.galdalor.retailOriginationCard.databinding.ActivityCardFlowBinding
import com.galdalor.retailOriginationCard.presentation.navigation.entities.NavigationState
import com.galdalor.retailOriginationCard.presentation.start.CardRouter
import com.galdalor.retailOriginationCard.presentation.utils.isDestinationAnchor
import com.galdalor.retailOriginationCard.presentation.utils.isDestinationSysbon
import com.galdalor.retailOriginationCard.presentation.utils.isExtraView
import com.galdalor.retailOriginationCard.presentation.utils.isInfoView
import com.galdalor.retailOriginationCard.presentation.utils.isIntermediatePickerView
import com.galdalor.retailOriginationCard.presentation.utils.isNoStepBackView
import com.galdalor.retailOriginationCard.presentation.views.error.ErrorDisplayType
import com.galdalor.retailOriginationCard.presentation.views.error.getError
import com.lokalise.sdk.LokaliseContextWrapper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The activity registers itself as the destination listener in setupNavigation, so
 * onDestinationChanged runs for every screen the controller shows.
 */
class CardFlowActivity : AppCompatActivity(), NavController.OnDestinationChangedListener {

    private val cardFlowViewModel: CardFlowViewModel by viewModel()
    /**
     * The router is told about user interactions, closing and errors that end the flow.
     */
    private val cardRouter: CardRouter by inject()

    private lateinit var binding: ActivityCardFlowBinding
    /**
     * Assigned only in setupNavigation, so any helper that reads it before that call in onCreate
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController

    // region lifecycle

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context with Lokalise so resource string lookups go through it; a null
        // base is passed on as null.
        super.attachBaseContext(newBase?.let { LokaliseContextWrapper.wrap(it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCardFlowBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // Order matters: the controller must exist before the observer can navigate, and
        // initCardFlow runs last so both are in place when the view model is started.
        setupNavigation()
        initObservers()
        initCardFlow()
    }

    override fun onUserInteraction() {
        // Every touch or key interaction is reported to the router before default handling.
        cardRouter.onUserInteracted()
        super.onUserInteraction()
    }

    // endregion

    // region user actions

    override fun onBackPressed() {
        // Only info views step back one entry; on every other destination the hardware back closes
        // the whole activity.
        if (isInfoView()) {
            navController.popBackStack()
        } else {
            closeActivity()
        }
    }

    // endregion

    // region navigation listener

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Unknown destination ids get an empty title.
        binding.collapsingToolbarLayout.title = getFragmentTitleById(destination.id)
        // The first matching branch wins, so a sysbon destination gets only its own treatment;
        // that branch leaves the progress bar as the previous screen set it.
        when {
            isDestinationSysbon(destination.id) -> {
                binding.toolbar.apply {
                    navigationIcon = null
                    menu.clear()
                }
            }
            isExtraView(destination.id) || isInfoView(destination.id) -> {
                binding.flowProgress.visibility = View.GONE
                binding.toolbar.apply {
                    menu.clear()
                    navigationIcon = null
                }
            }
            // Clears the menu and arrow but, unlike the info branch, leaves progress visibility
            // unchanged.
            isIntermediatePickerView(destination.id) -> {
                binding.toolbar.apply {
                    menu.clear()
                    navigationIcon = null
                }
            }
            isNoStepBackView(destination.id) -> {
                binding.flowProgress.visibility = View.VISIBLE
                // The menu is inflated only when it has no visible items, so moving between step
                // screens does not inflate main_menu a second time.
                if (!binding.toolbar.menu.hasVisibleItems()) {
                    setupActionBar()
                }

                binding.toolbar.navigationIcon = null
            }
            else -> {
                binding.flowProgress.visibility = View.VISIBLE

                if (!binding.toolbar.menu.hasVisibleItems()) {
                    setupActionBar()
                }

                // Anchor destinations get no back arrow; all others show ic_arrow_back.
                binding.toolbar.navigationIcon = if (!isDestinationAnchor(destination.id)) {
                    ContextCompat.getDrawable(this, R.drawable.ic_arrow_back)
                } else null
            }
        }
        // Set again on each change; setNavigationOnClickListener replaces the earlier listener
        // rather than adding one.
        setNavigationClickListeners()
    }

    // endregion

    // region actions handler

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main_menu, menu)
        // This menu belongs to the options-menu path; the toolbar's own menu is inflated
        // separately in setupActionBar.
        return true
    }

    /**
     * On this path close always shows the cancel dialog, and the dialog itself checks for an
     * anchor destination.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> goBack()
            R.id.close_process -> showCancelDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun closeClickListener() {
        // Close on an anchor destination exits without confirmation; elsewhere the user must
        // confirm. Returning true marks every toolbar item click as handled.
        binding.toolbar.setOnMenuItemClickListener { menuItem: MenuItem ->
            when (menuItem.itemId) {
                android.R.id.home -> goBack()
                R.id.close_process -> {
                    if (isDestinationAnchor(navController.currentDestination?.id)) {
                        closeActivity()
                    } else {
                        showCancelDialog()
                    }
                }
            }
            true
        }
    }

    // endregion

    // region public helpers

    fun closeActivity() {
        // The router is notified before the activity finishes.
        cardRouter.onCloseFlow()
        finish()
    }

    fun closeFlow(status: Int? = null, subStatus: Int? = null) {
        // The activity closes only when a CloseFlow navigation state reaches the observer in
        // initObservers.
        cardFlowViewModel.closeFlow(status, subStatus)
    }

    fun setHeaderTitle(title: String) {
        // Lets fragments replace the title; the next destination change overwrites it with
        // getFragmentTitleById.
        binding.collapsingToolbarLayout.title = title
    }

    fun updateProgress(currentStepPosition: Int, totalNumberOfSteps: Int) {
        binding.flowProgress.apply {
            // max is set first because ProgressBar clamps progress to the current max: moving to
            // step 3 of 5 from a max of 1 would otherwise clamp progress to 1.
            max = totalNumberOfSteps
            progress = currentStepPosition
        }
    }

    /**
     * A null current destination is passed on to isInfoView as null.
     */
    private fun isInfoView() = isInfoView(navController.currentDestination?.id)

    internal fun isSysbonView() = isDestinationSysbon(navController.currentDestination?.id)

    // endregion

    // region private helpers

    private fun getFragmentTitleById(navId: Int): CharSequence {
        // accountPickerFragment reuses the standing order title and cardPdfViewerFragment the
        // review title; pdfViewerFragment gets literal text rather than a string resource.
        return when (navId) {
            R.id.cardLimitCalculation -> {
                getString(R.string.cards_limit_calculations_fragment_title)
            }
            R.id.SMSAlarmFragment -> {
                getString(R.string.cards_sms_alarm_fragment_title)
            }
            R.id.insuranceFragment -> {
                getString(R.string.cards_insurance_title)
            }
            R.id.insuranceHealthFragment -> {
                getString(R.string.cards_health_inurance_title)
            }
            R.id.insuranceDetailsFragment -> {
                getString(R.string.cards_insurance_fragment_title)
            }
            R.id.standingOrderFragment -> {
                getString(R.string.cards_standing_order_fragment_title)
            }
            R.id.personalDataFragment -> {
                getString(R.string.cards_personal_data_fragment_title)
            }
            R.id.signingProcedureFragment -> {
                getString(R.string.cards_signing_procedure_fragment_title)
            }
            R.id.reviewSignFragment -> {
                getString(R.string.cards_review_sign_fragment_title)
            }
            R.id.cardApprovedFragment -> {
                getString(R.string.cards_approved_fragment_title)
            }
            R.id.accountPickerFragment -> {
                getString(R.string.cards_standing_order_fragment_title)
            }
            R.id.pdfViewerFragment -> {
                "{documentName}"
            }
            R.id.cardPdfViewerFragment -> {
                getString(R.string.cards_review_sign_fragment_title)
            }
            R.id.insuranceCoverageFragment -> {
                getString(R.string.cards_insurance_fragment_details_title)
            }
            R.id.cardErrorFragment -> {
                getString(R.string.cards_error_screen_title)
            }
            else -> {
                ""
            }
        }
    }

    private fun setNavigationClickListeners() {
        binding.toolbar.setNavigationOnClickListener { goBack() }
        closeClickListener()
    }

    private fun initObservers() {
        // States that are null or of other types fall into the empty else branch and are ignored.
        cardFlowViewModel.getNavigationState.observe(this) { event ->
            when (val state = event.contentIfNotHandled) {
                is NavigationState.CloseFlow -> closeActivity()
                is NavigationState.Navigation -> navController.navigate(
                    state.fragmentDestination,
                    state.bundle
                )
                else -> {
                }
            }
        }
    }

    private fun initCardFlow() {
        val extras = intent.extras
        // Without extras or the init item key, the error is reported and the activity closes
        // without starting the flow.
        if (extras != null && extras.containsKey("card_init_item")) {
            // The cast throws ClassCastException if the extra holds another type.
            val initItem = extras["card_init_item"] as CardInitializationItem
            val initBundle = when {
                // A present flow response takes priority; only without it are the action errors
                // examined.
                initItem.cardFlowResponse != null -> bundleOf(
                    "card_response_arg" to initItem.cardFlowResponse,
                )
                else -> {
                    // Only the first error's key chooses the display type, so the errors list is
                    // expected to be non-empty; first() throws on an empty one.
                    initItem.actionErrors?.let { actionErrors ->
                        val error = getError(actionErrors.errors.first().key)
                        val productName = getCardProductTitle(initItem.productId)
                        // Popup errors are reported through the router and the activity is
                        // finished without starting the flow.
                        if (error.displayType == ErrorDisplayType.POPUP) {
                            cardRouter.onErrorFlow(Throwable(getString(error.message, productName)))
                            finish()
                            return
                        }
                    }

                    // Non-popup errors, or a null actionErrors, still start the flow, with the
                    // errors and the is_error_bundle flag as arguments.
                    bundleOf(
                        "card_response_arg" to initItem.actionErrors,
                        "is_error_bundle" to true
                    )
                }
            }
            cardFlowViewModel.start(initItem, initBundle)
            // Missing step values default to 1, so the bar starts with max 1 and progress 1 and
            // shows as full.
            updateProgress(
                initItem.currentStepPosition ?: 1,
                initItem.totalNumberOfSteps ?: 1
            )
        } else {
            cardRouter.onErrorFlow(Throwable("Not initialized correctly, missing data"))
            closeActivity()
        }
    }

    private fun setupBackNavigation() {
        // The callback is always enabled but acts only on sysbon views, closing the activity; on
        // any other view it does nothing.
        val onBackPressCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isSysbonView()) {
                    closeActivity()
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, onBackPressCallback)
    }

    private fun setupNavigation() {
        // Throws if nav_host_fragment is missing or is not a NavHostFragment, since a null or
        // wrong type fails the cast.
        navController = (getNavFragment() as NavHostFragment).navController
        navController.addOnDestinationChangedListener(this)
        setupBackNavigation()
    }

    private fun goBack() {
        when {
            // Info views pop locally; everywhere else the view model decides the back step from
            // the current id, which may be null.
            isInfoView() -> navController.popBackStack()
            else -> {
                val currentDestination = navController.currentDestination
                cardFlowViewModel.onBackPressed(currentDestination?.id)
            }
        }
    }

    private fun setupActionBar() {
        // Adds main_menu to the toolbar's own menu, which closeClickListener handles.
        binding.toolbar.inflateMenu(R.menu.main_menu)
    }

    private fun getNavFragment(): Fragment? = supportFragmentManager.findFragmentById(
        R.id.nav_host_fragment
    )

    private fun showCancelDialog() {
        val dialog = AlertDialog.Builder(this)

        dialog.run {
            setTitle(R.string.cards_cancel_order_message)
            // Confirming on an anchor destination closes at once; elsewhere the view model closes
            // the flow with no status or sub-status.
            setPositiveButton(R.string.cards_cancel_order) { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
                val currentDestination = navController.currentDestination
                if (isDestinationAnchor(currentDestination?.id)) {
                    closeActivity()
                } else {
                    cardFlowViewModel.closeFlow()
                }
            }
            // Declining only dismisses the dialog and keeps the current screen.
            setNegativeButton(R.string.cards_continue_order) { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
            }
            create().show()
        }
    }

    // endregion
}
