/*
 * Shows the notification settings for one account and lets the user open the low-balance or
 * new-transaction settings for it. The account comes from the arguments bundle. Configuration, the
 * view model and the three navigation actions are all resolved lazily from the Koin scope of the
 * enclosing journey. onViewCreated binds the views, fills in static text, then starts
 * observeSettings, whose LiveData results switch the page between shimmer loading, settings,
 * generic error and no-internet states. Both retry buttons call observeSettings again.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.galdalor.android.design.icon.IconView
import com.galdalor.android.core.errorhandling.ErrorCodes
import com.galdalor.android.retail.journey.koin.KoinScopeViewModel
import com.galdalor.engagementchannels.core.util.Result
import com.galdalor.engagementchannels.notifications.NotificationsConfiguration
import com.galdalor.engagementchannels.notifications.NotificationsJourney
import com.galdalor.engagementchannels.notifications.NotificationsJourneyScopeImpl
import com.galdalor.engagementchannels.notifications.R
import com.galdalor.engagementchannels.core.util.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * The layout is inflated by the Fragment constructor, so the views looked up in onViewCreated come
 * from account_notification_settings_screen.
 */
internal class AccountNotificationSettingsScreen : Fragment(R.layout.account_notification_settings_screen) {
    private val configuration by journeyScoped<NotificationsConfiguration>()
    private val config by lazy { configuration.accountNotificationSettingsConfiguration }
    /**
     * requireArguments throws if there is no bundle, and checkNotNull throws if EXTRA_KEY holds no
     * args, so this screen must be opened with a bundle built by getArgs.
     */
    private val accountNotificationSettingsScreenArgs by lazy { checkNotNull(requireArguments().getParcelable<AccountNotificationSettingsScreenArgs>(EXTRA_KEY)) }
    /**
     * The view model is created with the account as its Koin definition parameter and no
     * qualifier; NONE skips locking because it is only touched from fragment callbacks on the main
     * thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        journeyScope().getViewModel(this, AccountNotificationSettingsViewModel::class, null) {
            parametersOf(
                accountNotificationSettingsScreenArgs.account
            )
        }
    }
    /**
     * findNavController runs only on first navigate, inside the parametersOf lambda, so the
     * fragment must by then be hosted in a NavHost; the optional-dependency qualifier selects
     * which binding is looked up.
     */
    private val onExitNavigationAction by journeyScoped<AccountNotificationSettingsScreenOnExit>(NotificationsJourneyScopeImpl.OPTIONAL_DEPENDENCY_QUALIFIER) { parametersOf(findNavController()) }
    private val onLowBalanceNotificationSettingsSelectedNavigationAction by journeyScoped<AccountNotificationSettingsScreenOnLowBalanceNotificationSettingsSelected>(NotificationsJourneyScopeImpl.OPTIONAL_DEPENDENCY_QUALIFIER) { parametersOf(findNavController()) }
    private val onNewTransactionNotificationSettingsSelectedNavigationAction by journeyScoped<AccountNotificationSettingsScreenOnNewTransactionNotificationSettingsSelected>(NotificationsJourneyScopeImpl.OPTIONAL_DEPENDENCY_QUALIFIER) { parametersOf(findNavController()) }
    /**
     * These are assigned in onViewCreated; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var content: View
    private lateinit var settings: View
    private lateinit var shimmers: View
    private lateinit var errorView: View
    private lateinit var noInternetView: View

    // Koin scope of the enclosing notifications journey, or of this fragment when there is none.
    private fun journeyScope(): Scope {
        // The lambda gives the ViewModelStore to use, so every screen under the same
        // NotificationsJourney gets the same scope view model and the same Koin scope from that
        // store.
        val scopeViewModel = createViewModelLazy(NotificationsJourneyScopeImpl::class, {
            var parent = parentFragment
            // Walks up nested fragments: with this screen inside a fragment B inside the journey,
            // parent goes B, then the journey, and stops there; with no journey ancestor it ends
            // at null.
            while (parent != null && parent !is NotificationsJourney) {
                parent = parent.parentFragment
            }
            val scopeOwner: Fragment = parent ?: this
            scopeOwner.viewModelStore
        }).value as KoinScopeViewModel
        return scopeViewModel.scope
    }

    /**
     * Every access re-resolves journeyScope, but the value is fetched only once per property, on
     * first read.
     */
    private inline fun <reified T : Any> journeyScoped(
        qualifier: Qualifier? = null,
        noinline parameters: (() -> DefinitionParameters)? = null
    ): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { journeyScope().get<T>(qualifier, parameters) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so it only intercepts back while the
        // fragment is at least started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back goes through the same exit action as the toolbar arrow instead of the
                    // default back stack pop.
                    onExitNavigationAction.navigate()
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All lateinit views must be bound before the setup calls below, which read them.
        toolbar = view.findViewById(R.id.toolbar)
        content = view.findViewById(R.id.content)
        settings = view.findViewById(R.id.settings)
        shimmers = view.findViewById(R.id.shimmers)
        errorView = view.findViewById(R.id.error_view)
        noInternetView = view.findViewById(R.id.no_internet_view)
        setupToolbar()
        setupPage(view)
        setupErrorCaseView(view)
        setupNoInternetView(view)
        // Called last so the first load state is applied to views that are already configured.
        observeSettings(view)
    }

    private fun setupToolbar() {
        toolbar.title = config.title.resolve(requireContext())
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener { onExitNavigationAction.navigate() }
    }

    private fun setupPage(view: View) {
        view.findViewById<TextView>(R.id.accountLowBalanceTitleTextView).text = config.accountLowBalanceTitle.resolve(requireContext())
        view.findViewById<TextView>(R.id.accountLowBalanceSubtitleTextView).text = config.accountLowBalanceSubtitle.resolve(requireContext())
        view.findViewById<TextView>(R.id.newTransactionTitleTextView).text = config.newTransactionTitle.resolve(requireContext())
        view.findViewById<TextView>(R.id.newTransactionSubtitleTextView).text = config.newTransactionSubtitle.resolve(requireContext())
        view.findViewById<IconView>(R.id.account_icon_view).apply {
            // The icon depends on the account type, while its colour and background tint are
            // shared by all accounts.
            val iconBuilder = configuration.accountIcon(accountNotificationSettingsScreenArgs.account.type)
            icon = iconBuilder.resolve(requireContext())
            iconColor = configuration.accountIconColor.resolve(requireContext())
            backgroundTintList = configuration.accountIconBackgroundColor.resolveToStateList(requireContext())
        }
        view.findViewById<TextView>(R.id.account_name_text_view).text = accountNotificationSettingsScreenArgs.account.name
        // First read of viewModel happens here, creating it through the journey scope.
        view.findViewById<TextView>(R.id.account_number_text_view).text = viewModel.getNumber()
        view.findViewById<ConstraintLayout>(R.id.accountLowBalanceLayout).setOnClickListener {
            openLowBalanceSettings()
        }

        view.findViewById<ConstraintLayout>(R.id.newTransactionLayout).setOnClickListener {
            openNewTransactionSettings()
        }
    }

    private fun openLowBalanceSettings() {
        // The specification id sent to the next screen is the same one observeSettings uses to
        // match this row's status.
        val args = LowBalanceNotificationSettingsScreenArgs {
            account = accountNotificationSettingsScreenArgs.account
            recipeSpecificationId = configuration.accountLowBalanceSpecificationId
        }
        onLowBalanceNotificationSettingsSelectedNavigationAction.navigate(args)
    }

    private fun openNewTransactionSettings() {
        val args = NewTransactionNotificationSettingsScreenArgs {
            account = accountNotificationSettingsScreenArgs.account
            recipeSpecificationId = configuration.newTransactionSpecificationId
        }
        onNewTransactionNotificationSettingsSelectedNavigationAction.navigate(args)
    }

    private fun setupErrorCaseView(view: View) {
        errorView.findViewById<ImageView>(R.id.errorImageView)
            .setImageDrawable(configuration.errorDrawable.resolve(requireContext()))
        errorView.findViewById<TextView>(R.id.errorTitle).text = configuration.errorTitle.resolve(requireContext())
        errorView.findViewById<TextView>(R.id.errorSubtitle).text = configuration.errorSubtitle.resolve(requireContext())
        errorView.findViewById<Button>(R.id.errorActionButton).apply {
            text = configuration.errorActionTitle.resolve(requireContext())
            // Retry re-runs observeSettings, which asks the view model again and attaches another
            // observer to the LiveData it returns.
            setOnClickListener { observeSettings(view) }
        }
    }

    private fun setupNoInternetView(view: View) {
        noInternetView.findViewById<ImageView>(R.id.noInternetImageView)
            .setImageDrawable(configuration.noNetworkDrawable.resolve(requireContext()))
        noInternetView.findViewById<TextView>(R.id.noInternetTitle).text = configuration.noNetworkTitle.resolve(requireContext())
        noInternetView.findViewById<TextView>(R.id.noInternetSubtitle).text = configuration.noNetworkSubtitle.resolve(requireContext())
        noInternetView.findViewById<Button>(R.id.noInternetActionButton).apply {
            text = configuration.noNetworkActionTitle.resolve(requireContext())
            setOnClickListener { observeSettings(view) }
        }
    }

    private fun observeSettings(view: View) {
        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed and no
        // views are touched afterwards.
        viewModel.getActionRecipes(accountNotificationSettingsScreenArgs.account).observe(viewLifecycleOwner, Observer { result ->
            setDefaultState()
            // Every result first hides all states, so each branch only has to turn on the views it
            // needs.
            when (result) {
                is Result.OnLoading -> {
                    content.isVisible = true
                    shimmers.isVisible = true
                }
                is Result.OnSuccess -> {
                    // Both rows start as off, so a row with no matching recipe, or a null
                    // response, keeps showing off.
                    view.findViewById<TextView>(R.id.accountLowBalanceStatusTextView).text = config.offText.resolve(requireContext()).toString()
                    view.findViewById<TextView>(R.id.newTransactionStatusTextView).text = config.offText.resolve(requireContext()).toString()
                    // The response is cast without a check; an element of another type fails only
                    // when it is read as an ActionRecipe in the loop.
                    @Suppress("UNCHECKED_CAST")
                    val actionRecipes = result.response as List<com.galdalor.engagementchannels.notifications.dto.ActionRecipe>?
                    actionRecipes?.forEach {
                        // Recipes are matched by specification id; ids matching neither configured
                        // id are ignored, and if two recipes share an id the later one sets the
                        // text.
                        when {
                            it.specificationId == configuration.accountLowBalanceSpecificationId -> {
                                // The recipe turns its own state into status text from the four
                                // localized labels for push, SMS, email and off.
                                view.findViewById<TextView>(R.id.accountLowBalanceStatusTextView).text = it.toNotificationStatus(
                                    config.pushNotificationText.resolve(requireContext()).toString(),
                                    config.smsText.resolve(requireContext()).toString(),
                                    config.emailText.resolve(requireContext()).toString(),
                                    config.offText.resolve(requireContext()).toString()
                                )
                            }
                            it.specificationId == configuration.newTransactionSpecificationId -> {
                                view.findViewById<TextView>(R.id.newTransactionStatusTextView).text = it.toNotificationStatus(
                                    config.pushNotificationText.resolve(requireContext()).toString(),
                                    config.smsText.resolve(requireContext()).toString(),
                                    config.emailText.resolve(requireContext()).toString(),
                                    config.offText.resolve(requireContext()).toString()
                                )
                            }
                        }
                    }
                    // The settings become visible only after both status texts are set, so no
                    // stale status is shown.
                    content.isVisible = true
                    settings.isVisible = true
                }
                is Result.OnFailure -> {
                    // Only the NO_INTERNET code picks the no-internet view; any other failure code
                    // shows the generic error view.
                    if (result.errorResponse.responseCode == ErrorCodes.NO_INTERNET.code) noInternetView.isVisible =
                        true else errorView.isVisible = true
                }
            }
        })
    }

    /**
     * Hides all five state views, so exactly the views a branch turns on stay visible.
     */
    private fun setDefaultState() {
        content.isVisible = false
        settings.isVisible = false
        shimmers.isVisible = false
        errorView.isVisible = false
        noInternetView.isVisible = false
    }
    companion object {
        /**
         * The same key is used by getArgs to write the args and by
         * accountNotificationSettingsScreenArgs to read them.
         */
        const val EXTRA_KEY = "notifications_journey_account_notification_settings_screen_extra_key"

        /**
         * Callers use this to build the arguments bundle for this screen, so the parcel ends up
         * under the key this fragment reads.
         */
        @JvmStatic
        fun getArgs(args: AccountNotificationSettingsScreenArgs): Bundle = Bundle().apply { putParcelable(EXTRA_KEY, args) }
    }
}
