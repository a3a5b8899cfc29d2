package com.galdalor.engagementchannels.notifications.notificationsettings

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import com.galdalor.android.design.button.BackbaseButton
import com.galdalor.android.retail.journey.koin.KoinScopeViewModel
import com.galdalor.engagementchannels.core.util.hideKeyboard
import com.galdalor.engagementchannels.notifications.NotificationsConfiguration
import com.galdalor.engagementchannels.notifications.NotificationsJourney
import com.galdalor.engagementchannels.notifications.NotificationsJourneyScopeImpl
import com.galdalor.engagementchannels.notifications.R
import com.google.android.material.textfield.TextInputEditText
import java.math.BigDecimal
import android.text.Editable
import android.text.TextWatcher
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier

/**
 * A fragment that allows the user to edit the low balance amount for a notification/alert.
 */
class SetLowBalanceAmountScreen :
    Fragment(R.layout.set_low_balance_amount_screen) {

    private val configuration: NotificationsConfiguration by journeyScoped()

    /**
     * Lazy so the journey configuration is only looked up once the fragment is attached.
     */
    private val config: SetLowBalanceAmountConfiguration by lazy {
        configuration.setLowBalanceAmountConfiguration
    }

    internal val setLowBalanceAmountScreenArgs: SetLowBalanceAmountScreenArgs by lazy {
        // Throws IllegalStateException when the arguments lack this entry, so the screen must be
        // created with getArgs.
        checkNotNull(requireArguments().getParcelable<SetLowBalanceAmountScreenArgs>(EXTRA_KEY))
    }

    /**
     * The on exit navigation action to be triggered on exit / back press.
     *
     * The [SetLowBalanceAmountScreenOnExit] can be overriden for further customization.
     */
    internal val onExitNavigationAction: SetLowBalanceAmountScreenOnExit by journeyScoped(
        qualifier = NotificationsJourneyScopeImpl.OPTIONAL_DEPENDENCY_QUALIFIER
    ) {
        // findNavController is resolved lazily to avoid premature access to the `navController`
        parametersOf(findNavController())
    }

    /**
     * The on save navigation action to be triggered on save.
     *
     * The [SetLowBalanceAmountScreenOnSave] can be overriden for further customization.
     */
    internal val onSaveNavigationAction: SetLowBalanceAmountScreenOnSave by journeyScoped(
        qualifier = NotificationsJourneyScopeImpl.OPTIONAL_DEPENDENCY_QUALIFIER
    ) {
        // findNavController is resolved lazily to avoid premature access to the `navController`
        parametersOf(findNavController())
    }

    /** @see [Fragment.onCreate] */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // add a back press callback to handle back press
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Back press uses the same exit action as the toolbar close icon, so both ways out
            // behave alike. The callback is tied to this fragment's lifecycle and goes away with
            // it.
            override fun handleOnBackPressed() {
                onExitNavigationAction.navigate()
            }
        })
    }

    /** @see [Fragment.onDestroyView] */
    override fun onDestroyView() {
        super.onDestroyView()
        // The keyboard opened in setupPage would otherwise stay up after this view is gone.
        hideKeyboard()
    }

    /** @see [Fragment.onViewCreated] */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(view)
        setupPage(view)
    }

    private fun setupPage(view: View) {
        val amountEditText = view.findViewById<TextInputEditText>(R.id.amountEditText)
        val saveAmountButton = view.findViewById<BackbaseButton>(R.id.saveAmountButton)

        view.findViewById<TextView>(R.id.descriptionTextView).text =
            config.description.resolve(requireContext())
        saveAmountButton.text =
            config.saveAmountButton.resolve(requireContext())

        amountEditText.setText(
            format(
                setLowBalanceAmountScreenArgs.amount,
                setLowBalanceAmountScreenArgs.currencyCode
            )
        )
        // Place the cursor after the prefilled amount so the user edits from the end.
        amountEditText.text?.length?.let { amountEditText.setSelection(it) }
        amountEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(enteredText: Editable?) {
                // setText below re-enters this afterTextChanged, so the reformatting only stops
                // once format returns null for the text it is given.
                val formattedText = format(enteredText.toString(), setLowBalanceAmountScreenArgs.currencyCode)
                if (formattedText != null) {
                    amountEditText.setText(formattedText)
                    // setText resets the cursor to the start, so it is moved back to the end to
                    // keep typing appending digits.
                    amountEditText.text?.length?.let { amountEditText.setSelection(it) }
                }
            }

            override fun beforeTextChanged(enteredText: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(enteredText: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // The keyboard is only requested when focus was actually granted; SHOW_IMPLICIT lets the
        // system decline it.
        if (amountEditText.requestFocus()) {
            val imm = amountEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(amountEditText, InputMethodManager.SHOW_IMPLICIT)
        }

        saveAmountButton.setOnClickListener {
            val amount = getAmountValue(amountEditText.text.toString())
            val newBigDecimal = BigDecimal(amount)

            onSaveNavigationAction.navigate(
                SetLowBalanceAmountScreenSavedStateHandleArgs {
                    this.amount = newBigDecimal
                }
            )
        }
    }

    private fun setupToolbar(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.title =
            config.title.resolve(requireContext())
        toolbar.setNavigationIcon(R.drawable.ic_close_cross)
        toolbar.setNavigationOnClickListener {
            onExitNavigationAction.navigate()
        }
    }

    companion object {

        /**
         * key used to put/get [SetLowBalanceAmountScreenArgs] that returns and args [Bundle]
         *
         * @see [getArguments]
         */
        const val EXTRA_KEY =
            "notifications_journey_set_low_balance_amount_screen_extra_key"

        /**
         * key used to put/get [SetLowBalanceAmountScreenSavedStateHandleArgs] from
         * the SavedStateHandle
         *
         * @see [SavedStateHandle]
         */
        const val SAVED_STATE_HANDLE_KEY =
            "notifications_journey_set_low_balance_amount_screen_saved_state_handle_key"

        /**
         * Returns the [Bundle] arguments for [SetLowBalanceAmountScreen]
         *
         * @param args the [SetLowBalanceAmountScreenArgs] for [SetLowBalanceAmountScreen]
         */
        @JvmStatic
        fun getArgs(args: SetLowBalanceAmountScreenArgs) = Bundle().apply {
            // Stored under EXTRA_KEY, the key read back into setLowBalanceAmountScreenArgs.
            putParcelable(EXTRA_KEY, args)
        }
    }
}

/**
 * Lazily resolves [T] from the Koin scope of the closest [NotificationsJourney] parent,
 * falling back to this fragment when there is none.
 */
private inline fun <reified T : Any> Fragment.journeyScoped(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    // Walks up to the nearest NotificationsJourney ancestor so every screen in the journey shares
    // one scope ViewModel; with no such ancestor this fragment's own store is used and the scope
    // is private to it.
    val scopeViewModel: KoinScopeViewModel = createViewModelLazy(NotificationsJourneyScopeImpl::class, {
        var scopeOwner = parentFragment
        while (scopeOwner != null && scopeOwner !is NotificationsJourney) {
            scopeOwner = scopeOwner.parentFragment
        }
        (scopeOwner ?: this).viewModelStore
    }).value
    // Resolution runs on first access, so the fragment must already be attached for parentFragment
    // and viewModelStore to be valid.
    scopeViewModel.scope.get<T>(qualifier, parameters)
}
