/*
 * Runs a multi-step savings account flow inside one activity that hosts a navigation graph. On
 * creation it reads a SavingsAccountModel from the intent, attaches it to the graph as a default
 * argument, and starts at a screen chosen by MainViewModel; then it wires the toolbar and the
 * LiveData observers. Forward moves come from the view model: each screenInfoLiveData event either
 * navigates with shared animations or closes the flow through the router, and also moves the
 * progress bar. Every destination change refreshes the toolbar title, back icon and close menu,
 * while back handling depends on whether the current screen is an extra view.
 */
package com.galdalor.androidsavingsaccount.presentation.main

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.galdalor.androidsavingsaccount.R
import com.galdalor.androidsavingsaccount.databinding.ActivitySavingsAccountFlowBinding
import com.galdalor.androidsavingsaccount.presentation.model.SavingsAccountModel
import com.galdalor.androidsavingsaccount.presentation.navigation.NavigationDirection
import com.galdalor.androidsavingsaccount.presentation.start.SavingsAccountRouter
import com.galdalor.androidsavingsaccount.presentation.utils.TOTAL_NUMBER_OF_STEPS
import com.galdalor.androidsavingsaccount.presentation.utils.getStepPosition
import com.galdalor.androidsavingsaccount.presentation.utils.isExtraView
import com.lokalise.sdk.LokaliseContextWrapper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Listens to its own NavController, registered in initNavController, so toolbar state follows
 * every navigation, including pops.
 */
class SavingsAccountFlowActivity :
    AppCompatActivity(),
    NavController.OnDestinationChangedListener {
    private lateinit var binding: ActivitySavingsAccountFlowBinding
    private lateinit var navController: NavController
    /**
     * Injected lazily without synchronization; it reports closing or failure of the flow to
     * whoever started it.
     */
    private val router by inject<SavingsAccountRouter>(mode = LazyThreadSafetyMode.NONE)
    private val mainViewModel by viewModel<MainViewModel>()

    /**
     * Applied to every navigation requested by the view model; pops use the pop animations, ending
     * with the platform slide-out-right.
     */
    private val navOptions: NavOptions = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_left)
        .setExitAnim(R.anim.wait_anim)
        .setPopEnterAnim(R.anim.wait_anim)
        .setPopExitAnim(android.R.anim.slide_out_right)
        .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySavingsAccountFlowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without the "model_data" extra, only the error path runs and the activity finishes, so
        // navController and the observers are never set up.
        when (val initModel = intent.getParcelableExtra<SavingsAccountModel>("model_data")) {
            null -> {
                handleInitError()
            }
            else -> {
                with(initModel) {
                    // The graph must be set before the listener is added, because the listener is
                    // then called at once for the start destination and reads the graph arguments.
                    initNavController(initModel)
                    initToolbarIconsClickListeners()
                    subscribeToObservers()
                    // A null step name leaves the progress bar at its layout defaults.
                    initProgressBar(currentStepName)
                }
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context with Lokalise so string lookups in this activity go through it; a
        // null context is passed on as null.
        super.attachBaseContext(newBase?.let { LokaliseContextWrapper.wrap(it) })
    }

    /**
     * Notifies the router before finishing, so the caller learns the flow ended on purpose.
     */
    fun closeActivity() {
        router.onCloseFlow()
        finish()
    }

    /**
     * System back pops only extra views; on a step screen it asks to cancel instead of stepping
     * back, unlike the toolbar arrow in goBack.
     */
    override fun onBackPressed() {
        val inExtraView = isExtraView()

        if (inExtraView) {
            navController.popBackStack()
        } else {
            showCancelDialog()
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        setupBackButton(arguments, destination.id)
        binding.collapsingToolbarLayout.title = getFragmentTitleById(destination.id)
        // The close menu appears only on these four step screens; every other destination clears
        // the menu.
        when (destination.id) {
            R.id.signingInfoFragment,
            R.id.customerDataFragment,
            R.id.reviewSignFragment,
            R.id.firstPaymentFragment -> {
                showToolbarCloseOption()
            }
            else -> {
                hideToolbarCloseOption()
            }
        }
    }

    /**
     * documentPdfFragment shares the review-sign title and accountSelectionFragment the
     * first-payment title; unknown ids give an empty title.
     */
    private fun getFragmentTitleById(navId: Int) = when (navId) {
        R.id.customerDataFragment -> getString(R.string.osa_customer_data_title)
        R.id.firstPaymentFragment -> getString(R.string.osa_first_payment_title)
        R.id.signingInfoFragment -> getString(R.string.osa_signing_info_title)
        R.id.reviewSignFragment -> getString(R.string.osa_review_sign_title)
        R.id.finalizeFragment -> getString(R.string.osa_finalize_title)
        R.id.documentPdfFragment -> getString(R.string.osa_review_sign_title)
        R.id.accountSelectionFragment -> getString(R.string.osa_first_payment_title)
        else -> ""
    }

    private fun goBack() {
        if (isExtraView()) {
            navController.popBackStack()
        } else {
            // The id may be null; the view model answers through screenInfoLiveData rather than by
            // return value.
            mainViewModel.onBackPressed(navController.currentDestination?.id)
        }
    }

    private fun handleBackButtonVisibility(back: String?) {
        // Any non-null value, even an empty string, shows the arrow; only null hides it.
        back?.also { showToolbarBackIcon() } ?: hideToolbarBackIcon()
    }

    private fun handleInitError() {
        router.onErrorFlow(Throwable("Not initialized correctly, missing data"))
        finish()
    }

    private fun handleNavigationDirection(direction: NavigationDirection) {
        when (direction) {
            is NavigationDirection.CloseFlow -> {
                router.onCloseFlow()
                finish()
            }

            is NavigationDirection.Navigation -> {
                navController.navigate(direction.fragmentDestination, direction.bundle, navOptions)
            }
        }
    }

    private fun hideToolbarBackIcon() {
        binding.toolbar.navigationIcon = null
    }

    private fun hideToolbarCloseOption() {
        binding.toolbar.menu.clear()
    }

    private fun initNavController(initModel: SavingsAccountModel) {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        navController = navHostFragment.navController

        val inflater = navHostFragment.navController.navInflater
        val graph = inflater.inflate(R.navigation.main_graph)
        // Nullable graph-level argument whose default is the start model, so each destination
        // receives it under "data_args" unless a navigation bundle overrides it.
        val navArgument = NavArgument.Builder()
            .setIsNullable(true)
            .setDefaultValue(initModel)
            .build()

        graph.addArgument("data_args", navArgument)
        graph.setStartDestination(mainViewModel.getStartingScreen(initModel.currentStepName))
        navHostFragment.navController.graph = graph
        navController.addOnDestinationChangedListener(this)
    }

    private fun initProgressBar(currentStep: String?) {
        currentStep?.also {
            // The max is the fixed step count and the progress is the step's position from
            // getStepPosition.
            binding.flowProgress.max = TOTAL_NUMBER_OF_STEPS
            binding.flowProgress.progress = it.getStepPosition()
        }
    }

    private fun initToolbarIconsClickListeners() {
        with(binding) {
            toolbar.setNavigationOnClickListener {
                goBack()
            }
            toolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    android.R.id.home -> {
                        goBack()
                    }
                    R.id.close_process -> {
                        showCancelDialog()
                    }
                }
                // Returning true marks every menu click as handled, including ids not matched
                // above.
                true
            }
        }
    }

    /**
     * A null current destination is passed as null to the isExtraView extension.
     */
    private fun isExtraView(): Boolean = navController.currentDestination?.id.isExtraView()

    private fun setupBackButton(arguments: Bundle?, destinationId: Int) {
        if (isExtraView()) {
            return
        }
        arguments?.also {
            val model = it.getParcelable<SavingsAccountModel>("data_args")
            val currentStepName = mainViewModel.getStepNameBasedOnFragment(destinationId)
            // Uses the step whose name matches this destination's step name; with no match the
            // icon keeps its previous state, and with duplicates the last match wins.
            model?.steps?.forEach { step ->
                if (currentStepName == step.name) {
                    handleBackButtonVisibility(step.back)
                }
            }
        }
    }

    private fun showCancelDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.osa_cancel_order_title)
        builder.setMessage(R.string.osa_cancel_order_message)
        builder.setPositiveButton(R.string.osa_cancel_order) { dialog, which ->
            dialog.dismiss()
            // The router is notified and finish is called before the view model is told to close
            // the flow.
            closeActivity()
            mainViewModel.closeFlow()
        }
        builder.setNegativeButton(R.string.osa_back_button_text) { dialog, which ->
            dialog.dismiss()
        }

        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    private fun showToolbarBackIcon() {
        binding.toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back)
    }

    private fun showToolbarCloseOption() {
        // Inflates only when the menu shows nothing, so repeated destination changes do not add
        // duplicate close items.
        if (binding.toolbar.menu.hasVisibleItems().not()) {
            binding.toolbar.inflateMenu(R.menu.main_menu)
        }
    }

    private fun subscribeToObservers() {
        mainViewModel.screenInfoLiveData.observe(this) {
            // Each event is consumed once, so a re-created observer does not replay a navigation
            // already done.
            it.getContentIfNotHandled()?.let { data ->
                handleNavigationDirection(data.direction)
                updateProgress(data.currentStepPosition)
            }
        }
        mainViewModel.isLoadingLiveData.observe(this) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    private fun updateProgress(currentStepPosition: Int) {
        binding.flowProgress.progress = currentStepPosition
    }
}
