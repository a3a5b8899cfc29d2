/*
 * Drives a term-deposit setup screen where the user enters an amount and currency, picks a
 * duration on a month slider, chooses fixed or variable interest and, for some cases, a payout
 * type. updateUi applies server data: ProcessData sets currencies, slider bounds and rate limits,
 * and SavingsSetupData restores earlier choices. initUi wires listeners that write each choice
 * into the view model. Observers on the view model's LiveData then redraw the screen:
 * duration-dependent texts and visibility, the Next button state after amount validation, and the
 * radio labels from fetched interest rates.
 */
package com.seldenex.androidtermdeposit.presentation.screens.setup

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.entities.SliderItemView
import com.google.android.material.slider.Slider
import com.seldenex.androidtermdeposit.R
import com.seldenex.androidtermdeposit.common.BaseFragment
import com.seldenex.androidtermdeposit.common.calculateTermDepositEndDate
import com.seldenex.androidtermdeposit.common.viewBinding
import com.seldenex.androidtermdeposit.databinding.SetupDepositOtdFragmentBinding
import com.seldenex.androidtermdeposit.presentation.model.ProcessData
import com.seldenex.androidtermdeposit.presentation.model.ResponseBody
import com.seldenex.androidtermdeposit.presentation.model.SavingsSetupData
import com.seldenex.androidtermdeposit.presentation.utils.showInfoDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

internal class SetupDepositFragment : BaseFragment(R.layout.setup_deposit_otd_fragment) {
    private val binding by viewBinding(SetupDepositOtdFragmentBinding::bind)
    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so this property must only be touched from
     * one thread; here that is the UI callbacks.
     */
    private val viewModel: SetupDepositOtdOtdViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel()
    }

    /**
     * The bounds are cached by updateSlider so updateSliderWithSetupData can rebuild the slider
     * with the same range. They stay 0 until ProcessData has arrived.
     */
    private var sliderMin: Int = 0
    private var sliderMax: Int = 0
    /**
     * The payout labels are filled by initInterestPaymentTypeList. Their order must match
     * END_SAVINGS_POSITION and MONTHLY_POSITION.
     */
    private var interestPayments: ArrayList<String> = arrayListOf()
    /**
     * Holds the last currency list from ProcessData. The dropdown selection listener indexes into
     * it by position, so it must hold the same items, in the same order, that were given to the
     * dropdown.
     */
    private var availableCurrenciesTmp: List<@JvmSuppressWildcards String> = emptyList()

    /**
     * ProcessData is applied before SavingsSetupData, and the order matters. updateSlider fills
     * sliderMin and sliderMax, and the currency list is stored, before the saved choices are
     * applied. Because of this, the saved duration overrides longTermLimit as the current slider
     * value.
     */
    override fun updateUi(model: ResponseBody) {
        val processData = model.processData

        if (processData != null) {
            availableCurrenciesTmp = processData.availableCurrencies ?: emptyList()
            binding.otdDropdownInputView.setDropdownItems(availableCurrenciesTmp)
            viewModel.longTermSavingsLimit = processData.longTermLimit
            viewModel.updateSavingsDuration(processData.longTermLimit)
            viewModel.interestRatesList = processData.interestRates
            updateSlider(processData)
        }

        val savingsSetupData = model.savingsSetupData
        if (savingsSetupData != null) {
            viewModel.selectedCurrency = savingsSetupData.currency
            viewModel.inputAmount = savingsSetupData.amount
            viewModel.isPayoutMonthly = savingsSetupData.isPayoutMonthly
            viewModel.updateSavingsDuration(savingsSetupData.duration)

            updateDropdownInputView(savingsSetupData, availableCurrenciesTmp)
            updateInterestRateDropdown(savingsSetupData)
            updateInterestRateRadioButtons(savingsSetupData)
            updateSliderWithSetupData(savingsSetupData)
        }
    }

    /**
     * Rebuilds the slider with the cached bounds and the saved duration, using a step of 1 month.
     * This call passes no touch listener.
     */
    private fun updateSliderWithSetupData(initialSetupData: SavingsSetupData) {
        viewModel.duration = initialSetupData.duration
        binding.otdSliderSavingsDuration.setValues(
            SliderItemView.Months(sliderMin.toFloat(), sliderMax.toFloat(), initialSetupData.duration.toFloat(), 1)
        )
    }

    private fun updateInterestRateRadioButtons(initialSetupData: SavingsSetupData) {
        if (initialSetupData.isInterestRateVariable) {
            binding.otdVariableRadioButton.isChecked = true
        } else {
            binding.otdFixedRadioButton.isChecked = true
        }
    }

    /**
     * Needs interestPayments to be filled already. If the list is empty, the index lookup throws.
     */
    private fun updateInterestRateDropdown(initialSetupData: SavingsSetupData) {
        binding.otdInterestPaymentDropdown.apply {
            setValue(
                if (initialSetupData.isPayoutMonthly) interestPayments[MONTHLY_POSITION]
                else interestPayments[END_SAVINGS_POSITION]
            )
            setAdapterItems(interestPayments) { _, _, position, _ ->
                viewModel.isPayoutMonthly = position == MONTHLY_POSITION
            }
        }
    }

    /**
     * The watcher treats the typed digits as hundredths, so the amount is cut to a whole number
     * and multiplied by 100. For example, 1500 becomes "150000", which the watcher shows as
     * "1.500,00".
     */
    private fun updateDropdownInputView(
        initialSetupData: SavingsSetupData,
        availableCurrencies: List<String>
    ) {
        binding.otdDropdownInputView.apply {
            setInputValue((initialSetupData.amount.toInt() * 100).toString())
            setDropdownValue(initialSetupData.currency)
            // The selected currency is passed as well, so the dropdown's items and its shown value
            // agree.
            setDropdownItems(availableCurrencies, initialSetupData.currency)
        }
    }

    /**
     * The slider starts at longTermLimit within the range from minMonth to maxMonth. The change
     * callback does nothing. The duration reaches the view model only when a drag ends, so the
     * values in between are not pushed.
     */
    private fun updateSlider(processData: ProcessData) {
        viewModel.duration = processData.longTermLimit
        sliderMin = processData.minMonth
        sliderMax = processData.maxMonth

        binding.otdSliderSavingsDuration.setValues(
            SliderItemView.Months(processData.minMonth.toFloat(), processData.maxMonth.toFloat(), processData.longTermLimit.toFloat(), 1),
            { _, _, _ -> },
            object : Slider.OnSliderTouchListener {
                @SuppressLint("RestrictedApi")
                override fun onStartTrackingTouch(slider: Slider) = Unit

                @SuppressLint("RestrictedApi")
                override fun onStopTrackingTouch(slider: Slider) {
                    viewModel.duration = slider.value.toInt()
                    viewModel.updateSavingsDuration(slider.value.toInt())
                }
            }
        )
    }

    override fun initUi() {
        initInterestPaymentTypeList()
        initDropdownInputView()
        initInterestPaymentDropdown()
        initInterestRateRadioButtons()
        initLoanInterestDetails()
        initNextButton()
        subscribeToObservers()

        //animation
        binding.otdLinearRoot.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        // Shows an end date for 12 months until savingsDurationLiveData emits and replaces it.
        binding.otdEndDateText.text = String.format(
            requireContext().getString(R.string.otd_deposit_end_date),
            " ${calculateTermDepositEndDate(12)}"
        )
    }

    /**
     * Clearing first keeps the list at two entries even if initUi runs again.
     */
    private fun initInterestPaymentTypeList(): ArrayList<String> =
        interestPayments.apply {
            clear()
            add(getString(R.string.otd_at_the_end_of_savings))
            add(getString(R.string.otd_monthly))
        }

    /**
     * Reads the value shown in the dropdown, not viewModel.selectedCurrency.
     */
    private fun isEuroSelected(): Boolean {
        return binding.otdDropdownInputView.getDropdownValue() == "EUR"
    }

    private fun initDropdownInputView() {
        binding.otdDropdownInputView.apply {
            setDropdownItems(availableCurrenciesTmp)

            setInputTextWatcher(object : TextWatcher {
                // Re-formats the text on every edit as an Italian-style amount. The typed digits
                // are treated as hundredths: the currency symbol, commas, dots and whitespace are
                // stripped, and the digits are divided by 100. Example: "12,345" becomes the
                // digits 12345. That is 12345.00 at scale 2, divided by 100 with FLOOR it stays at
                // scale 2, so it becomes 123.45. This shows as "123,45", and inputAmount becomes
                // 123.45.
                override fun afterTextChanged(s: Editable?) {
                    val editableInput = s.toString()
                    if (editableInput.isEmpty()) return
                    // The watcher detaches itself, so setInputText below does not call
                    // afterTextChanged again. It is attached again once the new text and cursor
                    // are set.
                    binding.otdDropdownInputView.removeTextWatcher(this)
                    val currencyInstance = NumberFormat.getCurrencyInstance(Locale.ITALY)
                    val currencySymbol = currencyInstance.currency?.symbol ?: ""
                    val regex = String.format("[%s,.\\s]", currencySymbol)
                    val digits = editableInput.replace(Regex(regex), "")
                    val digitsValue = if (digits.isEmpty()) BigDecimal.ZERO else BigDecimal(digits)
                    val amount = digitsValue
                        .setScale(2, RoundingMode.FLOOR)
                        .divide(BigDecimal(100), RoundingMode.FLOOR)
                    val formatted = currencyInstance
                        .format(amount)
                        .replace(currencySymbol, "")
                        .trim()
                    binding.otdDropdownInputView.setInputText(formatted)
                    // Moves the cursor to the end, so the user keeps typing after the last digit.
                    binding.otdDropdownInputView.setSelection(formatted.length)
                    binding.otdDropdownInputView.setInputTextWatcher(this)
                    // Input made only of separators or the symbol leaves no digits. In that case
                    // "0,00" is shown, the Next button is disabled and the amount is reset to 0.
                    if (digits.isEmpty()) {
                        binding.otdNextButton.setButtonState(ButtonState.DISABLED)
                        binding.otdDropdownInputView.clearError()
                        viewModel.inputAmount = 0.0
                    } else {
                        viewModel.inputAmount = digits.toDouble() / 100
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit
            })
            // Changes the amount hint depending on whether the chosen currency is EUR.
            setDropdownSelectionListener { _, _, position, _ ->
                viewModel.selectedCurrency = availableCurrenciesTmp[position]
                if (availableCurrenciesTmp[position] == "EUR") {
                    binding.otdDropdownInputView.setInputHint(getString(R.string.otd_amount_hint_eur))
                } else {
                    binding.otdDropdownInputView.setInputHint(getString(R.string.otd_amount_hint_other))
                }
            }
        }
    }

    private fun initInterestPaymentDropdown() {
        binding.otdInterestPaymentDropdown
            .setAdapterItems(interestPayments) { _, _, position, _ ->
                viewModel.isPayoutMonthly = position == MONTHLY_POSITION
            }
    }

    private fun initInterestRateRadioButtons() {
        binding.otdInterestRateTypeRadioGroup.apply {
            // Choosing fixed hides the link to the interest details, and choosing variable shows
            // it. The payout-type views are then checked again, because they depend on the rate
            // type.
            setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.otdFixedRadioButton -> binding.otdLoanInterestDetails.visibility = View.GONE
                    R.id.otdVariableRadioButton -> binding.otdLoanInterestDetails.visibility =
                        View.VISIBLE
                }
                updateInterestPaymentViewsVisibility(
                    viewModel.isLongTermSavings(),
                    binding.otdFixedRadioButton.isChecked
                )
            }
        }
    }

    private fun initLoanInterestDetails() {
        // Opens an info dialog explaining the interest rate.
        binding.otdLoanInterestDetails.setOnClickListener {
            showInfoDialog(
                R.string.otd_about_interest_rate,
                getText(R.string.otd_about_interest_rate_message)
            )
        }
    }

    private fun initNextButton() {
        binding.otdNextButton.apply {
            // The button starts disabled. Only a true result from inputValidationLiveData enables
            // it.
            setButtonState(ButtonState.DISABLED)
            setOnClickListener {
                // If the duration LiveData has not emitted yet, 0 months is submitted.
                viewModel.submitData(
                    "savings-setup-otd",
                    SetupSavingsSubmitData(
                        binding.otdDropdownInputView.getInputValue().toInt(),
                        viewModel.savingsDurationLiveData.value ?: 0,
                        viewModel.selectedCurrency,
                        viewModel.isPayoutMonthly,
                        binding.otdVariableRadioButton.isChecked
                    )
                )
            }
        }
    }

    @SuppressLint("StringFormatMatches")
    private fun subscribeToObservers() {
        // Each observer is bound to viewLifecycleOwner, so it stops when the fragment's view is
        // destroyed.
        viewModel.apply {
            // on screen submit
            screenInfoData.observe(viewLifecycleOwner) { newInfoData ->
                newInfoData.contentIfNotHandled?.let { mainOtdViewModel.updateScreenData(it) }
            }

            // on ui states
            uiStateLiveData.observe(viewLifecycleOwner) { uiState -> handleUiStates(uiState) }

            // setting up long and short term texts
            savingsDurationLiveData.observe(viewLifecycleOwner) { value ->
                checkVariableInterestRateVisibility(value)

                // The saving-days line is shown only for short-term durations.
                binding.otdNumOfDaysLayout.apply {
                    if (viewModel.isLongTermSavings()) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        updateNumberOfSavingDays(value)
                    }
                }

                updateInterestPaymentViewsVisibility(
                    viewModel.isLongTermSavings(),
                    binding.otdFixedRadioButton.isChecked
                )

                //setup the end date
                binding.otdEndDateText.text = String.format(
                    requireContext().getString(R.string.otd_deposit_end_date),
                    " ${calculateTermDepositEndDate(value)}"
                )
            }

            // on amount input result
            inputValidationLiveData.observe(viewLifecycleOwner) { isCorrectInput ->
                //get value defined by monthly payout
                val isPayoutMonthly: Boolean =
                    (binding.otdInterestPaymentDropdown.visibility == View.VISIBLE && viewModel.isPayoutMonthly)

                // Valid input fetches rates for the current amount, slider value and currency.
                // Invalid input disables Next, shows an error and puts back the radio labels
                // without rate values.
                if (isCorrectInput) {
                    // fetch interest rates
                    viewModel.getInterestRates(
                        binding.otdDropdownInputView.getInputValue(),
                        binding.otdSliderSavingsDuration.value.toInt(),
                        binding.otdDropdownInputView.getDropdownValue(),
                        isPayoutMonthly
                    )
                    // enable next button
                    binding.otdNextButton.setButtonState(ButtonState.ENABLED)
                    binding.otdDropdownInputView.clearError()
                } else {
                    // disable next button
                    binding.otdNextButton.setButtonState(ButtonState.DISABLED)

                    //error
                    binding.otdDropdownInputView.setError(getErrorTextBySelectedCurrency())
                    binding.otdFixedRadioButton.text = getString(R.string.otd_fixed_interest_rate)
                    binding.otdVariableRadioButton.text =
                        getString(R.string.otd_variable_interest_rate)
                    binding.otdForeignInterestRateValue.text =
                        getString(R.string.otd_fixed_interest_rate)
                }
            }
            // Only the first entry of each type, FIX and VAR, is used. A missing type hides its
            // radio button.
            interestRatesLiveData.observe(viewLifecycleOwner) { loanDetails ->
                val fixRate = loanDetails.interestRates?.find { it.typeOfIr == "FIX" }
                val varRate = loanDetails.interestRates?.find { it.typeOfIr == "VAR" }
                with(binding) {
                    // fixed and variable rate
                    fixRate?.let { ir ->
                        otdFixedRadioButton.text = getString(
                            R.string.otd_fixed_interest_rate_value,
                            ir.valueOfInterestRate
                        )

                        // The rate is formatted to four decimals with a comma as separator. For
                        // example, 3.5 gives "3.5000" under a dot-decimal locale, which becomes
                        // "3,5000%". This text replaces the label set just above.
                        val fixedRate = arrayOf(
                            "${String.format("%.4f", ir.valueOfInterestRate)
                                .replace(".", ",")}%"
                        )
                        otdFixedRadioButton.text =
                            String.format(getString(R.string.otd_fixed_interest_rate_value), *fixedRate)

                        otdFixedRadioButton.visibility = View.VISIBLE
                    } ?: run { otdFixedRadioButton.visibility = View.GONE }

                    varRate?.let { ir ->
                        val text = arrayOf(
                            "${String.format("%.4f", ir.valueOfInterestRate)
                                .replace(".", ",")}%"
                        )
                        otdVariableRadioButton.text =
                            String.format(
                                getString(R.string.otd_variable_interest_rate_value), *text
                            )

                        otdVariableRadioButton.visibility = View.VISIBLE
                    } ?: run { otdVariableRadioButton.visibility = View.GONE }

                    // handle selection
                    if ((fixRate != null && otdFixedRadioButton.isChecked == true) || (fixRate != null && varRate == null)) {
                        otdFixedRadioButton.isChecked = true
                    }
                    if ((varRate != null && otdVariableRadioButton.isChecked == true) || (varRate != null && fixRate == null)) {
                        otdVariableRadioButton.isChecked = true
                    }

                    // When no rates exist, fixed is selected as the default.
                    if (fixRate == null && varRate == null) {
                        otdFixedRadioButton.isChecked = true
                        otdVariableRadioButton.isChecked = false
                    }
                }
            }
        }
    }

    /**
     * The payout dropdown is shown only when the duration is long-term and the rate is fixed. In
     * every other case, the plain text is shown instead.
     */
    private fun updateInterestPaymentViewsVisibility(isLongTerm: Boolean, isFixed: Boolean) {
        with(binding) {
            if (isLongTerm && isFixed) {
                otdInterestPaymentDropdown.visibility = View.VISIBLE
                otdInterestPaymentText.visibility = View.GONE
            } else {
                otdInterestPaymentDropdown.visibility = View.GONE
                otdInterestPaymentText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * For EUR, the variable option is hidden at 4, 5, 7, 8, 10 and 11 months. For any other
     * currency, its visibility is left as it was.
     */
    private fun checkVariableInterestRateVisibility(value: Int) {
        if (viewModel.selectedCurrency == "EUR") {
            binding.otdVariableRadioButton.isVisible = !(value in arrayOf(4, 5, 7, 8, 10, 11))
        }
    }

    private fun getErrorTextBySelectedCurrency() =
        if (isEuroSelected()) getString(R.string.otd_amount_hint_eur)
        else getString(R.string.otd_amount_hint_other)

    /**
     * Twelve months counts as 365 days. Any other duration counts 30 days a month plus one; for
     * example, 6 months gives 181 days.
     */
    private fun updateNumberOfSavingDays(value: Int) {
        val daysCount = if (value == 12) 365 else (value * 30) + 1

        binding.otdNumOfDaysText.text = String.format(
            requireContext().getString(R.string.otd_number_of_saving_days),
            " $daysCount"
        )
    }

    companion object {
        /**
         * These indexes match the order in which initInterestPaymentTypeList adds the labels.
         */
        private const val END_SAVINGS_POSITION = 0
        private const val MONTHLY_POSITION = 1
        private const val HUNDRED_NOMINATOR = 100
    }
}
