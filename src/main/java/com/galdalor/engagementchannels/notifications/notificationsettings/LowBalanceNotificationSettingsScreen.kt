/*
 * Runs the settings page for low-balance notifications. It loads a recipe through the view model
 * and shows exactly one of four panels: shimmer, content, generic error or no internet. It also
 * passes the user's toggles and amount changes back to the view model. The settings LiveData
 * redraws the page. The new amount comes back from the set-amount screen through the saved state
 * of the current back stack entry. View references are bound in onViewCreated, and the change
 * listeners are attached later in onViewStateRestored. The dependencies are read lazily from a
 * Koin scope shared with the nearest enclosing journey.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import com.galdalor.android.core.errorhandling.ErrorCodes
import com.galdalor.engagementchannels.core.util.Result
import com.galdalor.engagementchannels.core.util.showSnackbar
import com.galdalor.engagementchannels.notifications.NotificationsConfiguration
import com.galdalor.engagementchannels.notifications.NotificationsJourney
import com.galdalor.engagementchannels.notifications.NotificationsJourneyScopeImpl
import com.galdalor.engagementchannels.notifications.R
import com.galdalor.engagementchannels.notifications.notificationsettings.view.AllowNotificationsView
import com.galdalor.engagementchannels.notifications.notificationsettings.view.ChannelsView
import com.galdalor.engagementchannels.core.util.getViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * Passes the layout to the Fragment constructor, so the view is inflated without overriding
 * onCreateView.
 */
internal class LowBalanceNotificationSettingsScreen :
    Fragment(R.layout.low_balance_notification_settings_screen) {

    private lateinit var allowNotificationsView: AllowNotificationsView
    private lateinit var channelsView: ChannelsView
    private lateinit var balanceView: CardView
    private lateinit var amountTextView: TextView

    /**
     * Four panels that take turns. setDefaultState hides all of them before each load result shows
     * one.
     */
    private lateinit var content: View
    private lateinit var shimmers: View
    private lateinit var errorView: View
    private lateinit var noInternetView: View

    /**
     * Uses LazyThreadSafetyMode.NONE, so it must only be read from the main thread, as all of this
     * fragment's callbacks are.
     */
    internal val configuration: NotificationsConfiguration by lazy(LazyThreadSafetyMode.NONE) {
        journeyScope().get<NotificationsConfiguration>()
    }

    private val config: LowBalanceNotificationSettingsConfiguration by lazy {
        configuration.lowBalanceNotificationSettingsConfiguration
    }

    /**
     * Throws if the fragment has no arguments, or if no args parcelable is stored under EXTRA_KEY.
     * The screen must therefore be created with a bundle from getArgs.
     */
    internal val lowBalanceNotificationSettingsScreenArgs by lazy {
        checkNotNull(requireArguments().getParcelable<LowBalanceNotificationSettingsScreenArgs>(EXTRA_KEY))
    }

    /**
     * Resolved under the optional-dependency qualifier with the current NavController as its
     * parameter. It is first read on back press or toolbar navigation, when the fragment is
     * attached to a navigation host.
     */
    private val onExitNavigationAction: LowBalanceNotificationSettingsScreenOnExit by lazy(LazyThreadSafetyMode.NONE) {
        journeyScope().get<LowBalanceNotificationSettingsScreenOnExit>(
            NotificationsJourneyScopeImpl.OPTIONAL_DEPENDENCY_QUALIFIER
        ) { parametersOf(findNavController()) }
    }
    private val onSetLowBalanceAmountNavigationAction: LowBalanceNotificationSettingsScreenOnSetLowBalanceAmount by lazy(LazyThreadSafetyMode.NONE) {
        journeyScope().get<LowBalanceNotificationSettingsScreenOnSetLowBalanceAmount>(
            NotificationsJourneyScopeImpl.OPTIONAL_DEPENDENCY_QUALIFIER
        ) { parametersOf(findNavController()) }
    }
    /**
     * Built with this fragment as the owner and the screen args as its Koin parameter. The view
     * model is created with the account and recipe data passed in.
     */
    internal val viewModel: LowBalanceNotificationSettingsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        journeyScope().getViewModel(this, LowBalanceNotificationSettingsViewModel::class, null) {
            parametersOf(lowBalanceNotificationSettingsScreenArgs)
        }
    }

    companion object {
        internal const val EXTRA_KEY =
            "notifications_journey_low_balance_notification_settings_screen_extra_key"

        /**
         * Builds the arguments bundle under EXTRA_KEY, which
         * lowBalanceNotificationSettingsScreenArgs reads back.
         */
        @JvmStatic
        public fun getArgs(args: LowBalanceNotificationSettingsScreenArgs): Bundle =
            bundleOf(EXTRA_KEY to args)
    }

    /**
     * Resolves the Koin scope held by the nearest enclosing [NotificationsJourney],
     * or by this fragment when there is none.
     */
    private fun journeyScope(): Scope =
        createViewModelLazy(NotificationsJourneyScopeImpl::class, {
            // Walks up the parent fragments until it finds a NotificationsJourney. The scope
            // holder then lives in that journey's ViewModelStore, so every screen of the journey
            // gets the same instance. Without such a parent, this fragment's own store is used.
            var parent = parentFragment
            while (parent != null && parent !is NotificationsJourney) {
                parent = parent.parentFragment
            }
            (parent ?: this).viewModelStore
        }).value.scope

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enabled from the start, so system back always runs the exit navigation action and never
        // the default pop.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onExitNavigationAction.navigate()
            }
        }
        // Registered with this fragment as lifecycle owner, so the callback is only active while
        // the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        allowNotificationsView = view.findViewById(R.id.allowNotificationsView)
        channelsView = view.findViewById(R.id.channelsView)
        amountTextView = view.findViewById(R.id.amountTextView)
        balanceView = view.findViewById(R.id.balanceView)
        content = view.findViewById(R.id.content)
        shimmers = view.findViewById(R.id.shimmers)
        errorView = view.findViewById(R.id.error_view)
        noInternetView = view.findViewById(R.id.no_internet_view)

        // Both custom views get the shared journey configuration before any settings are drawn
        // into them.
        allowNotificationsView.config = configuration
        channelsView.config = configuration

        setupToolbar(view)
        setupPage(view)
        setupErrorCaseView()
        setupNoInternetView()

        viewModel.settings.observe(viewLifecycleOwner) { updatePage(it) }
        // A snackbar appears only when handle() gives a non-null value. Its text is the generic
        // error message, not the event's content.
        viewModel.error.observe(viewLifecycleOwner) { event ->
            event.handle()?.let { showSnackbar(configuration.genericErrorMessage.resolve(requireContext())) }
        }

        // Starts the first recipe load once the panels and observers are in place.
        getNotificationSettings()

        // The set-amount screen leaves its result in this entry's saved state under this key.
        // Observing it passes the chosen amount to the view model when the user returns.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<SetLowBalanceAmountScreenSavedStateHandleArgs>("notifications_journey_set_low_balance_amount_screen_saved_state_handle_key")
            ?.observe(viewLifecycleOwner) {
                viewModel.updateAmount(it.amount)
            }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Set after super.onViewStateRestored, so checked states restored with the view hierarchy
        // are applied before any onChange handler exists.
        allowNotificationsView.onChange = {
            viewModel.toggleNotifications(it)
        }
        channelsView.onChange = { type, enabled ->
            onChannelToggle(type, enabled)
        }
    }

    /**
     * Receives a channel toggle after the view has already changed its checkbox.
     */
    private fun onChannelToggle(type: ChannelsView.Type, enabled: Boolean) {
        val toggleAction: () -> Unit = {
            when (type) {
                ChannelsView.Type.Push -> viewModel.togglePush(enabled)
                ChannelsView.Type.Sms -> viewModel.toggleSms(enabled)
                ChannelsView.Type.Email -> viewModel.toggleEmail(enabled)
                else -> Unit
            }
        }

        // Asks for confirmation when a change would leave no channel on. For example, with only
        // SMS checked, unchecking SMS makes anyChecked false and opens the dialog. Turn off calls
        // toggleSms(false), while Cancel sets smsChecked back to true without touching the view
        // model.
        if (!enabled && !channelsView.anyChecked) {
            val cancelAction: () -> Unit = {
                when (type) {
                    ChannelsView.Type.Push -> channelsView.pushChecked = true
                    ChannelsView.Type.Sms -> channelsView.smsChecked = true
                    ChannelsView.Type.Email -> channelsView.emailChecked = true
                    else -> Unit
                }
            }
            showDialog(toggleAction, cancelAction)
        } else {
            toggleAction()
        }
    }

    /**
     * Each call observes the LiveData returned for the account and recipe id. The retry buttons on
     * both failure panels call this again.
     */
    internal fun getNotificationSettings() {
        viewModel.getActionRecipe(
            lowBalanceNotificationSettingsScreenArgs.account,
            lowBalanceNotificationSettingsScreenArgs.recipeSpecificationId
        ).observe(viewLifecycleOwner) {
            // Hides every panel first, so only the one matching the latest result stays visible.
            setDefaultState()
            when (it) {
                is Result.OnLoading -> shimmers.isVisible = true
                is Result.OnSuccess -> {
                    // The view model is started only after the recipe loads successfully.
                    viewModel.start()
                    content.isVisible = true
                }
                is Result.OnFailure -> {
                    // Only the NO_INTERNET code selects the dedicated offline panel. Any other
                    // response code falls through to the generic error panel.
                    when (it.errorResponse.responseCode) {
                        ErrorCodes.NO_INTERNET.code -> noInternetView.isVisible = true
                        else -> errorView.isVisible = true
                    }
                }
            }
        }
    }

    /**
     * Fills the error panel from the journey configuration and makes its action button retry the
     * load.
     */
    private fun setupErrorCaseView() {
        errorView.apply {
            findViewById<ImageView>(R.id.errorImageView).apply {
                setImageDrawable(configuration.errorDrawable.resolve(requireContext()))
            }
            findViewById<TextView>(R.id.errorTitle).apply {
                text = configuration.errorTitle.resolve(requireContext())
            }
            findViewById<TextView>(R.id.errorSubtitle).apply {
                text = configuration.errorSubtitle.resolve(requireContext())
            }
            findViewById<Button>(R.id.errorActionButton).apply {
                text = configuration.errorActionTitle.resolve(requireContext())
                setOnClickListener {
                    getNotificationSettings()
                }
            }
        }
    }

    /**
     * Same as the error panel, but with the no-network texts and drawable. Its button also retries
     * the load.
     */
    private fun setupNoInternetView() {
        noInternetView.apply {
            findViewById<ImageView>(R.id.noInternetImageView).apply {
                setImageDrawable(configuration.noNetworkDrawable.resolve(requireContext()))
            }
            findViewById<TextView>(R.id.noInternetTitle).apply {
                text = configuration.noNetworkTitle.resolve(requireContext())
            }
            findViewById<TextView>(R.id.noInternetSubtitle).apply {
                text = configuration.noNetworkSubtitle.resolve(requireContext())
            }
            findViewById<Button>(R.id.noInternetActionButton).apply {
                text = configuration.noNetworkActionTitle.resolve(requireContext())
                setOnClickListener {
                    getNotificationSettings()
                }
            }
        }
    }

    private fun setupPage(view: View) {
        view.findViewById<TextView>(R.id.balanceTitleTextView).apply {
            text = config.balanceTitle.resolve(requireContext())
        }
        view.findViewById<TextView>(R.id.balanceSubtitleTextView).apply {
            text = config.balanceSubtitle.resolve(requireContext())
        }
        // Tapping the balance card opens the screen for choosing the amount.
        balanceView.setOnClickListener {
            openSetLowBalanceAmount()
        }
    }

    private fun setupToolbar(view: View) {
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            title = config.title.resolve(requireContext())
            setNavigationIcon(R.drawable.ic_arrow_back)
            // The toolbar back arrow runs the same exit action as system back.
            setNavigationOnClickListener {
                onExitNavigationAction.navigate()
            }
        }
    }

    /**
     * Shown when turning off the last active channel. toggleAction applies the change, and
     * cancelAction restores the checkbox.
     */
    private fun showDialog(
        toggleAction: () -> Unit,
        cancelAction: () -> Unit
    ) {
        AlertDialog.Builder(requireContext())
            .setTitle(config.turnOffNotificationsTitle.resolve(requireContext()))
            .setMessage(config.turnOffNotificationsSubtitle.resolve(requireContext()))
            .setPositiveButton(config.turnOffNotificationsTurnOffButton.resolve(requireContext())) { dialog, _ ->
                toggleAction.invoke()
                dialog.dismiss()
            }
            .setNegativeButton(config.turnOffNotificationsCancelButton.resolve(requireContext())) { dialog, _ ->
                cancelAction.invoke()
                dialog.dismiss()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Redraws the page from the view model's current settings, for example after a toggle or an
     * amount update.
     */
    internal fun updatePage(settings: RecipeSettings) {
        allowNotificationsView.checked = settings.allowed
        amountTextView.text = format(settings.amount, lowBalanceNotificationSettingsScreenArgs.account.currency)
        // When notifications are not allowed, the amount card and the channel list are hidden. The
        // channel checkboxes are still updated below.
        balanceView.isVisible = settings.allowed
        channelsView.isVisible = settings.allowed
        channelsView.pushChecked = settings.push
        channelsView.smsChecked = settings.sms
        channelsView.emailChecked = settings.email
    }

    internal fun openSetLowBalanceAmount() {
        // If settings have not been loaded yet, the value is null and the tap does nothing.
        val settings = viewModel.settings.value
        if (settings != null) {
            onSetLowBalanceAmountNavigationAction.navigate(
                SetLowBalanceAmountScreenArgs {
                    // The set-amount screen gets the account currency and the current threshold as
                    // its starting values.
                    currencyCode = lowBalanceNotificationSettingsScreenArgs.account.currency
                    amount = settings.amount
                }
            )
        }
    }

    /**
     * Resets all four panels to hidden. It is called before every load result is shown.
     */
    internal fun setDefaultState() {
        content.isVisible = false
        shimmers.isVisible = false
        errorView.isVisible = false
        noInternetView.isVisible = false
    }
}
