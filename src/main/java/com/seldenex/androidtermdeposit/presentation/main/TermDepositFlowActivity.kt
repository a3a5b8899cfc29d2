/*
 * Runs a multi-step term deposit flow inside one activity, using a navigation graph that is built
 * at runtime. onCreate reads a parcelled model from the intent. If the model is present, it
 * becomes the graph's default argument and the view model picks the start screen from its current
 * step. If it is missing, the router reports an error and the activity ends. Navigation directions
 * and step positions arrive through the view model's screen LiveData and are applied here. Each
 * destination change updates the toolbar title, back icon and close menu.
 */
package com.seldenex.androidtermdeposit.presentation.main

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
import com.lokalise.sdk.LokaliseContextWrapper
import com.seldenex.androidtermdeposit.R
import com.seldenex.androidtermdeposit.databinding.ActivityTermDepositFlowBinding
import com.seldenex.androidtermdeposit.presentation.model.TermDepositModel
import com.seldenex.androidtermdeposit.presentation.navigation.NavigationDirection
import com.seldenex.androidtermdeposit.presentation.start.TermDepositRouter
import com.seldenex.androidtermdeposit.presentation.utils.TOTAL_NUMBER_OF_STEPS
import com.seldenex.androidtermdeposit.presentation.utils.getStepPosition
import com.seldenex.androidtermdeposit.presentation.utils.isCustomerDataView
import com.seldenex.androidtermdeposit.presentation.utils.isExtraView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class TermDepositFlowActivity : AppCompatActivity(), NavController.OnDestinationChangedListener {

    /**
     * Injected by Koin; it reports the flow's error and close outcomes, and the activity finishes
     * right after each report.
     */
    private val router: TermDepositRouter by inject()

    private val mainOtdViewModel: MainOtdViewModel by viewModel()

    private lateinit var binding: ActivityTermDepositFlowBinding

    private lateinit var navController: NavController

    /**
     * Every forward navigation uses these animations. On a pop, the leaving screen slides out to
     * the right while the revealed screen stays still.
     */
    private val navOptions = NavOptions.Builder().apply {
        setEnterAnim(R.anim.slide_left)
        setExitAnim(R.anim.wait_anim)
        setPopEnterAnim(R.anim.wait_anim)
        setPopExitAnim(android.R.anim.slide_out_right)
    }.build()

    /**
     * String resources are looked up through the Lokalise wrapper; a null base context is passed
     * through unwrapped.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.let { LokaliseContextWrapper.wrap(it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermDepositFlowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The intent must carry this model under "model_data"; if it is absent or not a
        // TermDepositModel, handleInitError runs instead.
        val termDepositInitModel: TermDepositModel? = intent.getParcelableExtra("model_data")
        if (termDepositInitModel != null) {
            // This call must come first, because the toolbar handlers and observers read
            // navController, a lateinit field that throws if accessed before assignment.
            initNavController(termDepositInitModel)
            initToolbarIconsClickListeners()
            subscribeToObservers()
            initProgressBar(termDepositInitModel.currentStepName)
        } else {
            handleInitError()
        }
    }

    /**
     * System back pops an extra view, but on any other screen it always asks for confirmation. The
     * toolbar back in goBack hands those screens to the view model instead.
     */
    override fun onBackPressed() {
        if (isExtraView()) {
            navController.popBackStack()
        } else {
            showCancelDialog()
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        setupBackButton(arguments, destination.id)
        binding.otdCollapsingToolbarLayout.title = destination.label
        // The five main steps get the close menu; every other destination has its toolbar menu
        // cleared.
        when (destination.id) {
            R.id.customerDataOtdFragment,
            R.id.setupDepositOtdFragment,
            R.id.paymentDataOtdFragment,
            R.id.signingInfoOtdFragment,
            R.id.reviewSignOtdFragment,
            -> showToolbarCloseOption()
            else -> hideToolbarCloseOption()
        }
    }

    private fun goBack() {
        if (isExtraView()) {
            navController.popBackStack()
        } else {
            // The view model decides where to go from the current destination id, and its answer
            // comes back through screenInfoLiveData.
            mainOtdViewModel.onBackPressed(navController.currentDestination?.id)
        }
    }

    private fun handleBackButtonVisibility(back: String?) {
        if (back != null) showToolbarBackIcon() else hideToolbarBackIcon()
    }

    private fun handleInitError() {
        with(router) {
            onErrorFlow(Throwable("Not initialized correctly, missing data"))
        }
        finish()
    }

    private fun handleNavigationDirection(direction: NavigationDirection) {
        // Any direction that is neither CloseFlow nor Navigation is ignored.
        when {
            direction is NavigationDirection.CloseFlow -> {
                with(router) { onCloseFlow() }
                finish()
            }

            direction is NavigationDirection.Navigation -> {
                navController.navigate(direction.fragmentDestination, direction.bundle, navOptions)
            }
        }
    }

    private fun hideToolbarBackIcon() {
        binding.otdToolbar.navigationIcon = null
    }

    private fun hideToolbarCloseOption() {
        binding.otdToolbar.menu.clear()
    }

    private fun initNavController(initModel: TermDepositModel) {
        val fragment =
            supportFragmentManager.findFragmentById(R.id.otdNavHostFragment) as NavHostFragment
        navController = fragment.navController
        val navInflater = navController.navInflater
        val graph = navInflater.inflate(R.navigation.otd_main_graph)
        // The argument is nullable and defaults to the initial model, so the start destination
        // receives "data_args" without an explicit bundle. setupBackButton reads it back from
        // there.
        val arg =
            NavArgument.Builder().setIsNullable(true).setDefaultValue(initModel).build()
        graph.addArgument("data_args", arg)
        graph.setStartDestination(
            mainOtdViewModel.getStartingScreen(initModel.currentStepName)
        )
        // Assigning the graph opens the start destination. The listener is added afterwards; the
        // Navigation library calls it at once for the current destination, so the toolbar is set
        // for the first screen.
        navController.graph = graph
        navController.addOnDestinationChangedListener(this)
    }

    /**
     * A null step leaves the bar at its layout defaults. Otherwise the bar spans
     * TOTAL_NUMBER_OF_STEPS and shows the step's position.
     */
    private fun initProgressBar(currentStep: String?) {
        if (currentStep != null) {
            with(binding.otdFlowProgress) {
                max = TOTAL_NUMBER_OF_STEPS
                progress = getStepPosition(currentStep)
            }
        }
    }

    private fun initToolbarIconsClickListeners() {
        binding.otdToolbar.setNavigationOnClickListener {
            goBack()
        }
        // Returning true marks every menu click as handled, including ids that match neither
        // branch.
        binding.otdToolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                android.R.id.home -> goBack()
                R.id.otdCloseProcess -> showCancelDialog()
            }
            true
        }
    }

    private fun isCustomerDataView(): Boolean {
        return isCustomerDataView(navController.currentDestination?.id)
    }

    private fun isExtraView(): Boolean {
        return isExtraView(navController.currentDestination?.id)
    }

    /**
     * Extra views keep whatever back icon the previous step left. Otherwise the icon is shown when
     * the steps entry whose name equals the view model's step name for this destination has a
     * non-null back value. If no entry matches, or there are no arguments, the icon is left
     * unchanged.
     */
    private fun setupBackButton(bundle: Bundle?, destinationId: Int) {
        if (isExtraView()) {
            return
        }
        bundle?.let {
            val data = it.getParcelable<TermDepositModel>("data_args")
            val currentStepName = mainOtdViewModel.getStepNameBasedOnFragment(destinationId)
            data?.steps?.forEach { stepInfo ->
                if (currentStepName == stepInfo.name) {
                    handleBackButtonVisibility(stepInfo.back)
                }
            }
        }
    }

    private fun showCancelDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.otd_cancel_order_title)
            .setMessage(R.string.otd_cancel_order_message)
            .setPositiveButton(
                R.string.otd_cancel_order,
            ) { di, _ ->
                di.dismiss()
                // On the customer data screen, cancelling calls closeProcess; on any other screen
                // it calls closeFlow.
                if (isCustomerDataView()) {
                    mainOtdViewModel.closeProcess()
                } else {
                    mainOtdViewModel.closeFlow()
                }
            }
            .setNegativeButton(
                R.string.otd_back_button_text,
            ) { di, _ ->
                di.dismiss()
            }
        val dialog = builder.create()
        dialog.show()
    }

    private fun showToolbarBackIcon() {
        binding.otdToolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back)
    }

    private fun showToolbarCloseOption() {
        // Inflating only an empty menu keeps the close item from being added twice when moving
        // between two main steps. hideToolbarCloseOption clears the menu, so the next main step
        // inflates it again.
        if (!binding.otdToolbar.menu.hasVisibleItems()) {
            binding.otdToolbar.inflateMenu(R.menu.otd_main_menu)
        }
    }

    private fun subscribeToObservers() {
        // Only a non-null contentIfNotHandled is acted on. The navigation direction is applied
        // first, then the progress position.
        mainOtdViewModel.screenInfoLiveData.observe(this) {
            it.contentIfNotHandled?.let { data ->
                handleNavigationDirection(data.direction)
                updateProgress(data.currentStepPosition)
            }
        }
        mainOtdViewModel.isLoadingLiveData.observe(this) {
            // The loading indicator is removed from layout (GONE) when not loading, rather than
            // just hidden.
            binding.otdProgressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    private fun updateProgress(currentStepPosition: Int) {
        binding.otdFlowProgress.progress = currentStepPosition
    }
}
