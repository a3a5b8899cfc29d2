/*
 * Runs the change card journey in one activity: it reads the start item from the intent, hands it
 * to the view model and follows the view model's navigation events on the NavController. Each
 * destination change updates the toolbar title, progress bar, menu and back arrow from the
 * destination id checks. Back, close and cancel actions either act locally or go back to the view
 * model. The router is told about user activity, errors and closing. onCreate builds the binding
 * and navController before observers and the flow start, because both use them.
 */
package com.galdalor.retailOriginationChangeCard.presentation.main

import android.content.Context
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
import com.galdalor.retailOriginationChangeCard.R
import com.galdalor.retailOriginationChangeCard.core.domain.entities.ChangeCardInitializationItem
import com.galdalor.retailOriginationChangeCard.databinding.ActivityChangeCardFlowBinding
import com.galdalor.retailOriginationChangeCard.presentation.navigation.entities.NavigationState
import com.galdalor.retailOriginationChangeCard.presentation.start.ChangeCardRouter
import com.galdalor.retailOriginationChangeCard.presentation.utils.isDestinationAnchor
import com.galdalor.retailOriginationChangeCard.presentation.utils.isDestinationSysbon
import com.galdalor.retailOriginationChangeCard.presentation.utils.isErrorScreen
import com.galdalor.retailOriginationChangeCard.presentation.utils.isInfoView
import com.galdalor.retailOriginationChangeCard.presentation.utils.isIntermediatePickerView
import com.galdalor.retailOriginationChangeCard.presentation.utils.isNoStepBackView
import com.galdalor.retailOriginationChangeCard.presentation.views.error.ErrorDisplayType
import com.galdalor.retailOriginationChangeCard.presentation.views.error.getError
import com.lokalise.sdk.LokaliseContextWrapper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Single activity hosting the navigation graph of the change card journey.
 * Class holds shared actions which need to be handled for each view inside the journey.
 */
class ChangeCardFlowActivity : AppCompatActivity(),
    NavController.OnDestinationChangedListener {
    /**
     * Resolved lazily through Koin on first use, so the instance that initObservers observes is
     * the one that start and closeFlow later reach.
     */
    private val cardFlowViewModel by viewModel<ChangeCardFlowViewModel>()
    private val cardRouter by inject<ChangeCardRouter>()
    /**
     * Assigned in setupNavigation during onCreate; using it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController
    private lateinit var binding: ActivityChangeCardFlowBinding

    override fun attachBaseContext(newBase: Context?) {
        // A null base is passed through as null instead of being wrapped.
        super.attachBaseContext(newBase?.let { LokaliseContextWrapper.wrap(it) })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    /**
     * Home and close are handled here, but the result still comes from super, so the item is not
     * reported as consumed by this method.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> goBack()
            R.id.close_process -> showCancelDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeCardFlowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Order matters: navController must exist before the observer can navigate, and
        // initCardFlow runs last so anything start emits finds the observer already registered.
        setupNavigation()
        initObservers()
        initCardFlow()
    }

    /**
     * Info views pop one back-stack entry; on every other destination back ends the whole flow
     * through closeActivity and does not step back a screen.
     */
    override fun onBackPressed() {
        if (isInfoView()) {
            navController.popBackStack()
        } else {
            closeActivity()
        }
    }

    override fun onUserInteraction() {
        // The router is notified before super on every touch or key event the activity receives.
        cardRouter.onUserInteracted()
        super.onUserInteraction()
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Destinations missing from getFragmentTitleById get an empty string, which clears any
        // title set earlier by setHeaderTitle.
        binding.collapsingToolbarLayout.title = getFragmentTitleById(destination.id)

        // Branches are checked in order and the first match wins, so an id that is both an info
        // view and a sysbon destination gets the info styling.
        when {
            isInfoView(destination.id) -> {
                binding.flowProgress.visibility = View.GONE
                binding.toolbar.menu.clear()
                binding.toolbar.navigationIcon = null
            }

            isIntermediatePickerView(destination.id) -> {
                binding.toolbar.menu.clear()
                binding.toolbar.navigationIcon = null
            }

            isNoStepBackView(destination.id) -> {
                binding.flowProgress.visibility = View.VISIBLE
                // The menu is inflated only when it has no visible items, so moving between such
                // destinations does not add a second copy of the close item.
                if (!binding.toolbar.menu.hasVisibleItems()) {
                    setupActionBar()
                }
                binding.toolbar.navigationIcon = null
            }

            isDestinationSysbon(destination.id) -> {
                binding.toolbar.navigationIcon = null
                binding.toolbar.menu.clear()
            }

            isErrorScreen(destination.id) -> {
                binding.flowProgress.visibility = View.VISIBLE
                binding.toolbar.menu.clear()
                binding.toolbar.navigationIcon = ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_arrow_back
                )
            }

            else -> {
                binding.flowProgress.visibility = View.VISIBLE
                if (!binding.toolbar.menu.hasVisibleItems()) {
                    setupActionBar()
                }
                // Anchor destinations get no back arrow.
                binding.toolbar.navigationIcon = if (isDestinationAnchor(destination.id).not()) {
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_arrow_back
                    )
                } else null
            }
        }
        // Runs after every branch, so the navigation and menu listeners are replaced on each
        // destination change.
        setNavigationClickListeners()
    }

    fun setHeaderTitle(title: String) {
        binding.collapsingToolbarLayout.title = title
    }

    fun updateProgress(currentStepPosition: Int, totalNumberOfSteps: Int) {
        // max is set before progress because ProgressBar clamps progress to the current max; with
        // an old max of 1, step 2 of 4 set in the other order would show 1.
        binding.flowProgress.max = totalNumberOfSteps
        binding.flowProgress.progress = currentStepPosition
    }

    private fun closeClickListener() {
        // Returns true for every item, so each menu click counts as consumed even when its id
        // matches neither branch.
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                android.R.id.home -> {
                    goBack()
                }

                R.id.close_process -> {
                    val destination = navController.currentDestination
                    // Anchor destinations close at once with no confirmation; every other
                    // destination asks through the cancel dialog.
                    if (isDestinationAnchor(destination?.id)) {
                        closeActivity()
                    } else {
                        showCancelDialog()
                    }
                }
            }
            true
        }
    }

    private fun getFragmentTitleById(id: Int) =
        when (id) {
            R.id.changePersonalDataFragment -> getString(R.string.ccl_personal_data_fragment_title)
            R.id.changeFinalOfferFragment -> getString(R.string.ccl_final_ofer_fragment_title)
            R.id.changeCardOfferFragment -> getString(R.string.ccl_ofer_fragment_title)
            R.id.changeSigningProcedureFragment -> getString(
                R.string.ccl_change_card_signing_procedure_title
            )

            R.id.changeReviewSignFragment -> getString(R.string.ccl_chnage_review_sign_fragment_title)
            R.id.changeErrorFragment -> getString(R.string.ccl_error_screen_title)
            else -> ""
        }

    private fun initObservers() {
        // Only non-null contentIfNotHandled values are acted on: CloseFlow ends the activity and
        // Navigation moves to the given destination with its bundle.
        cardFlowViewModel.getNavigationState.observe(this) { event ->
            event.contentIfNotHandled?.let { state ->
                when (state) {
                    is NavigationState.CloseFlow -> closeActivity()
                    is NavigationState.Navigation -> {
                        navController.navigate(state.fragmentDestination, state.bundle)
                    }
                }
            }
        }
    }

    private fun initCardFlow() {
        val extras = intent.extras
        // The start item must arrive under this extra key; the cast throws ClassCastException if
        // the value has another type.
        if (extras != null && extras.containsKey("card_init_item")) {
            val change_card_item =
                extras.get("card_init_item") as ChangeCardInitializationItem
            // A flow response takes priority; the error path runs only when changeCardFlowResponse
            // is null.
            val data: Bundle = if (change_card_item.changeCardFlowResponse != null) {
                bundleOf("change_card_response_arg" to change_card_item.changeCardFlowResponse)
            } else {
                change_card_item.actionErrors?.let {
                    // Only the first error's key decides the display type, and first() throws
                    // NoSuchElementException on an empty errors list.
                    val error = getError(it.errors.first().key)
                    if (error.displayType == ErrorDisplayType.POPUP) {
                        cardRouter.onErrorFlow(Throwable(getString(error.message)))
                        // The POPUP path reports the error and calls finish directly, so
                        // onCloseFlow is not sent and the view model is never started.
                        finish()
                        return
                    }
                }
                // Non-popup errors go under the same argument key as a response, and the
                // is_error_bundle flag marks them; actionErrors may be null here.
                bundleOf(
                    "change_card_response_arg" to change_card_item.actionErrors,
                    "is_error_bundle" to true
                )
            }

            cardFlowViewModel.start(
                change_card_item,
                data
            )

            // Missing step values fall back to 1 of 1, which shows a full bar.
            updateProgress(
                change_card_item.currentStepPosition ?: 1,
                change_card_item.totalNumberOfSteps ?: 1
            )
        } else {
            // The router gets both onErrorFlow here and then onCloseFlow through closeActivity.
            cardRouter.onErrorFlow(Throwable("Not initialized correctly, missing data"))
            closeActivity()
        }
    }

    private fun setupActionBar() {
        binding.toolbar.inflateMenu(R.menu.main_menu)
    }

    /**
     * Helper method to check is current view Info view.
     */
    private fun isInfoView(): Boolean = isInfoView(navController.currentDestination?.id)

    private fun setupNavigation() {
        val navHostFragment =
            getNavFragment() as NavHostFragment
        navController = navHostFragment.navController
        // Registering the listener makes the toolbar follow every destination change, including
        // the first one shown.
        navController.addOnDestinationChangedListener(this@ChangeCardFlowActivity)
        setupBackNavigation()
    }

    private fun showCancelDialog() {
        val dialog = AlertDialog.Builder(this)
        dialog.setTitle(R.string.ccl_cancel_order_message_title)
        dialog.setMessage(R.string.ccl_cancel_order_message)
        dialog.setPositiveButton(R.string.ccl_cancel_order) { di, _ ->
            di.dismiss()
            val destination = navController.currentDestination
            // Like the close menu item, an anchor destination closes directly; elsewhere the view
            // model's closeFlow is used, and the observer's CloseFlow branch is what calls
            // closeActivity.
            if (isDestinationAnchor(destination?.id)) {
                closeActivity()
            } else {
                cardFlowViewModel.closeFlow()
            }
        }
        dialog.setNegativeButton(R.string.ccl_continue_order) { di, _ ->
            di.dismiss()
        }
        dialog.create().show()
    }

    private fun goBack() {
        // Info views are popped locally; all other destinations, even when the id is null, leave
        // the back decision to the view model.
        if (isInfoView()) {
            navController.popBackStack()
        } else {
            cardFlowViewModel.onBackPressed(navController.currentDestination?.id)
        }
    }

    private fun getNavFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
    }

    /**
     * Registers a back pressed callback that closes the activity on sysbon screens.
     */
    private fun setupBackNavigation() {
        val onBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (isSysbonView()) {
                        closeActivity()
                    }
                }
            }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * Public entry for hosted screens; both status values default to null and are passed unchanged
     * to the view model.
     */
    fun closeFlow(
        status: Int? = null,
        subStatus: Int? = null,
    ) {
        cardFlowViewModel.closeFlow(status, subStatus)
    }

    /**
     * Helper method to dispatch close event on view from system UI or from programmatically close.
     */
    fun closeActivity() {
        // The router is notified before finish so it learns of the close while the activity is
        // still alive.
        cardRouter.onCloseFlow()
        finish()
    }

    private fun setNavigationClickListeners() {
        // Both the toolbar arrow and the menu's home item lead to goBack.
        binding.toolbar.setNavigationOnClickListener {
            goBack()
        }
        closeClickListener()
    }

    /**
     * Helper method to check is current view sysbon view.
     */
    internal fun isSysbonView(): Boolean = isDestinationSysbon(navController.currentDestination?.id)
}
