/*
 * Shows and edits the new-transaction notification preferences for one account. The account
 * arrives as a Parcelable that getArgs stores under EXTRA_KEY. The view model, the configuration
 * and the exit action all come from a Koin scope, which is held by a NotificationsJourneyScopeImpl
 * view model in the nearest NotificationsJourney parent's store, or in this fragment's store when
 * there is none. onViewCreated binds the views, wires the toggles to the view model, observes
 * settings and errors, and then loads the recipe. Each load result decides which one of four
 * panels is visible: content, shimmers, error or no internet.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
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
 * Fragment that shows the preferences of the new transaction notification for a single account
 */
class NewTransactionNotificationSettingsScreen :
    Fragment(R.layout.new_transaction_notification_settings_screen) {

    /**
     * Throws IllegalStateException when the extra is absent and ClassCastException when it holds
     * another Parcelable type; requireArguments itself throws when the fragment has no arguments
     * bundle.
     */
    private val newTransactionNotificationSettingsScreenArgs by lazy {
        val extra = requireArguments().getParcelable<Parcelable>(EXTRA_KEY) ?: error("Required value was null.")

        extra as NewTransactionNotificationSettingsScreenArgs
    }

    /**
     * The args are passed as a Koin parameter so the view model is built for this account and
     * recipe; it is read only from lifecycle and UI callbacks, hence no lazy synchronization.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        notificationsJourneyScope().getViewModel(
            this,
            NewTransactionNotificationSettingsViewModel::class,
            null,
        ) {
            parametersOf(newTransactionNotificationSettingsScreenArgs)
        }
    }
    /**
     * A screen-specific part of the shared configuration, used for the toolbar title and the
     * turn-off dialog texts.
     */
    private val config by lazy { configuration.newTransactionNotificationSettingsConfiguration }
    /**
     * Resolved with the optional-dependency qualifier and given the NavController as a parameter.
     * It is first read on back press or a toolbar click, so findNavController runs only then.
     */
    private val onExitNavigationAction by lazy(LazyThreadSafetyMode.NONE) {
        notificationsJourneyScope().get<NewTransactionNotificationSettingsScreenOnExit>(
            NotificationsJourneyScopeImpl.OPTIONAL_DEPENDENCY_QUALIFIER,
        ) {
            parametersOf(findNavController())
        }
    }
    /**
     * Internal rather than private; the same instance is also handed to both child views in
     * onViewCreated.
     */
    internal val configuration by lazy(LazyThreadSafetyMode.NONE) { notificationsJourneyScope().get<NotificationsConfiguration>() }
    /**
     * These views are assigned in onViewCreated; touching any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var content: View
    private lateinit var shimmers: View
    private lateinit var errorView: View
    private lateinit var noInternetView: View
    private lateinit var allowNotificationsView: AllowNotificationsView
    private lateinit var channelsView: ChannelsView

    /**
     * Scope held by the closest parent [NotificationsJourney], or by this fragment when there is none.
     */
    private fun notificationsJourneyScope(): Scope {
        // Each call builds a fresh lazy and reads it. The view model is kept in the chosen store,
        // so calls against the same store return the same scope. For example, with Journey > Host
        // > this, the loop stops at Journey and the scope is shared across the journey's screens.
        val scopeViewModel = createViewModelLazy(
            NotificationsJourneyScopeImpl::class,
            {
                var parent = parentFragment
                while (parent != null && parent !is NotificationsJourney) {
                    parent = parent.parentFragment
                }
                (parent ?: this).viewModelStore
            },
        ).value
        return scopeViewModel.scope
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner and enabled from the start, so while
        // the fragment is active a system back press runs the exit action.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onExitNavigationAction.navigate()
                }
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        allowNotificationsView = view.findViewById(R.id.allowNotificationsView)
        channelsView = view.findViewById(R.id.channelsView)
        content = view.findViewById(R.id.content)
        shimmers = view.findViewById(R.id.shimmers)
        errorView = view.findViewById(R.id.error_view)
        noInternetView = view.findViewById(R.id.no_internet_view)
        // Both child views get the shared configuration before setupPage wires them and before any
        // settings arrive.
        allowNotificationsView.config = configuration
        channelsView.config = configuration
        setupToolbar(view)
        setupPage()
        setupErrorCaseView()
        setupNoInternetView()
        // Both observers are attached before the load starts, so results of start() or toggles are
        // not missed.
        viewModel.settings.observe(viewLifecycleOwner) { updateToggles(it) }
        // A snackbar with the generic error message appears only when handle() returns a non-null
        // value.
        viewModel.error.observe(viewLifecycleOwner) { it.handle()?.run { showSnackbar(configuration.genericErrorMessage.resolve(requireContext())) } }
        getNotificationSettings()
    }

    private fun setupToolbar(view: View) {
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        toolbar.title = config.title.resolve(requireContext())
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener { onExitNavigationAction.navigate() }
    }

    private fun setupPage() {
        // The master switch goes straight to the view model. Channel switches go through
        // onChannelToggle, which may ask for confirmation first.
        allowNotificationsView.onChange = { viewModel.toggleNotifications(it) }
        channelsView.onChange = { type, enabled -> onChannelToggle(type, enabled) }
    }

    private fun onChannelToggle(channel: ChannelsView.Type, enabled: Boolean) {
        // Kept as a lambda so the same update can run immediately or later from the dialog's
        // confirm button.
        val toggle: () -> Unit = {
            when (channel) {
                ChannelsView.Type.Push -> viewModel.togglePush(enabled)
                ChannelsView.Type.Sms -> viewModel.toggleSms(enabled)
                ChannelsView.Type.Email -> viewModel.toggleEmail(enabled)
            }
        }
        // Only a switch-off that leaves channelsView reporting nothing checked asks first. For
        // example, with only Push on, unchecking Push opens the dialog. Cancel re-checks Push
        // without calling the view model, and confirm calls togglePush(false).
        if (!enabled && !channelsView.anyChecked) {
            showDialog(
                confirm = toggle,
                cancel = {
                    when (channel) {
                        ChannelsView.Type.Push -> channelsView.pushChecked = true
                        ChannelsView.Type.Sms -> channelsView.smsChecked = true
                        ChannelsView.Type.Email -> channelsView.emailChecked = true
                    }
                },
            )
        } else {
            toggle()
        }
    }

    /**
     * Not cancelable, so the dialog closes only through one of its two buttons, and either confirm
     * or cancel always runs.
     */
    private fun showDialog(confirm: () -> Unit, cancel: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setTitle(config.turnOffNotificationsTitle.resolve(requireContext()))
            .setMessage(config.turnOffNotificationsSubtitle.resolve(requireContext()))
            .setPositiveButton(config.turnOffNotificationsTurnOffButton.resolve(requireContext())) { dialog, _ ->
                confirm()
                dialog.dismiss()
            }
            .setNegativeButton(config.turnOffNotificationsCancelButton.resolve(requireContext())) { dialog, _ ->
                cancel()
                dialog.dismiss()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * When notifications are not allowed the channels are hidden, but their checked states are
     * still written, so showing them again displays current values.
     */
    private fun updateToggles(settings: RecipeSettings) {
        allowNotificationsView.checked = settings.allowed
        channelsView.setVisibility(if (settings.allowed) View.VISIBLE else View.GONE)
        channelsView.pushChecked = settings.push
        channelsView.smsChecked = settings.sms
        channelsView.emailChecked = settings.email
    }

    /**
     * Runs from onViewCreated and from the retry buttons of both failure panels; each call starts
     * a new load and observes its result.
     */
    private fun getNotificationSettings() {
        viewModel.getActionRecipe(
            account = newTransactionNotificationSettingsScreenArgs.account,
            recipeSpecificationId = newTransactionNotificationSettingsScreenArgs.recipeSpecificationId,
        ).observe(viewLifecycleOwner) {
            // All four panels are hidden first, so after each result exactly one panel, or none,
            // is visible.
            setDefaultState()
            when (it) {
                is Result.OnLoading -> {
                    shimmers.visibility = View.VISIBLE
                }

                is Result.OnSuccess -> {
                    // start() runs only once the recipe has loaded successfully.
                    viewModel.start()
                    content.visibility = View.VISIBLE
                }

                is Result.OnFailure -> {
                    // Only the NO_INTERNET response code selects the no-internet panel; any other
                    // failure shows the generic error panel.
                    if (it.errorResponse.responseCode == ErrorCodes.NO_INTERNET.code) {
                        noInternetView.visibility = View.VISIBLE
                    } else {
                        errorView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun setDefaultState() {
        content.visibility = View.GONE
        shimmers.visibility = View.GONE
        errorView.visibility = View.GONE
        noInternetView.visibility = View.GONE
    }

    private fun setupErrorCaseView() {
        val imageView: ImageView = errorView.findViewById(R.id.errorImageView)
        val titleTextView: TextView = errorView.findViewById(R.id.errorTitle)
        val subtitleTextView: TextView = errorView.findViewById(R.id.errorSubtitle)
        val actionButton: Button = errorView.findViewById(R.id.errorActionButton)

        // The image and texts come from the shared configuration, and the button retries the load.
        imageView.setImageDrawable(configuration.errorDrawable.resolve(requireContext()))
        titleTextView.text = configuration.errorTitle.resolve(requireContext())
        subtitleTextView.text = configuration.errorSubtitle.resolve(requireContext())
        actionButton.text = configuration.errorActionTitle.resolve(requireContext())
        actionButton.setOnClickListener { getNotificationSettings() }
    }

    private fun setupNoInternetView() {
        val imageView: ImageView = noInternetView.findViewById(R.id.noInternetImageView)
        val titleTextView: TextView = noInternetView.findViewById(R.id.noInternetTitle)
        val subtitleTextView: TextView = noInternetView.findViewById(R.id.noInternetSubtitle)
        val actionButton: Button = noInternetView.findViewById(R.id.noInternetActionButton)

        // Mirrors the error panel, but uses the no-network image and texts.
        imageView.setImageDrawable(configuration.noNetworkDrawable.resolve(requireContext()))
        titleTextView.text = configuration.noNetworkTitle.resolve(requireContext())
        subtitleTextView.text = configuration.noNetworkSubtitle.resolve(requireContext())
        actionButton.text = configuration.noNetworkActionTitle.resolve(requireContext())
        actionButton.setOnClickListener { getNotificationSettings() }
    }

    companion object {
        /**
         * One key shared by getArgs for writing and the args property for reading.
         */
        const val EXTRA_KEY =
            "notifications_journey_new_transaction_notification_settings_screen_extra_key"

        /**
         * Creates arguments bundle for new transaction notification settings screen
         *
         * @param args required arguments for the screen to work
         * @return a fully formed bundle for the screen
         */
        @JvmStatic
        fun getArgs(args: NewTransactionNotificationSettingsScreenArgs): Bundle {
            // The screen reads this back with requireArguments in its args property, so fragments
            // must be created with this bundle.
            return Bundle().apply { putParcelable(EXTRA_KEY, args) }
        }
    }
}
