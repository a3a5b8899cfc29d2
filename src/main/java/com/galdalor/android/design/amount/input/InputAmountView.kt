package com.galdalor.android.design.amount.input

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import com.galdalor.android.design.R
import com.galdalor.android.design.amount.input.extensions.parseAmount
import com.galdalor.android.design.amount.input.extensions.showHideKeyboard
import com.galdalor.android.design.amount.input.formatter.CurrencyFormatter
import com.galdalor.android.design.amount.input.render.HintRender
import com.galdalor.android.design.amount.input.render.InputAmountRender
import com.galdalor.android.design.amount.input.render.InputAmountRenderGroup
import com.galdalor.android.design.amount.input.render.KeyboardRender
import com.galdalor.android.design.amount.input.render.PrefixSuffixRender
import com.galdalor.android.design.amount.input.render.TextColorRender
import com.galdalor.android.design.amount.input.render.TextColorRender.State
import com.galdalor.android.design.amount.input.render.TextRender
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.LinkedList
import java.util.Locale

/**
 * An input field for an amount of money, based on [TextInputLayout].
 *
 * ## Usage
 *
 * #### Instantiating with kotlin
 * ```kotlin
 * val inputAmount = InputAmountView(context)
 * ```
 *
 * ### Theming the view
 *
 * The default style is taken from the `inputAmountViewStyle` theme attribute.
 *
 * ### Using on XML layouts:
 *
 * ```xml
 * <com.galdalor.android.design.amount.input.InputAmountView
 *     android:layout_width="wrap_content"
 *     android:layout_height="wrap_content"
 *     android:layout_gravity="center"
 * />
 * ```
 *
 * ### Attributes:
 * All the attributes described below can be used on `style` or `xml`:
 *
 * #### amount
 * The amount to display, parsed with the [locale] and the [digitFractions].
 *
 * #### currencyCode
 * The [String] currency code (ISO 4217) that specifies in which currency to display the given [amount]. For example,
 * can be __EUR__, __USD__, __GBP__, etc. An unknown code clears the [currency].
 *
 * #### currencyFormatter
 * The fully qualified class name of a [CurrencyFormatter]. An `object` is used as it is, any other class is
 * instantiated through its no-argument constructor.
 *
 * #### enableCustomFractions
 * Whether the [digitFractions] value is used instead of the currency's one. It is read before __fractionDigits__,
 * which enables the custom fractions when present and disables them otherwise.
 *
 * #### fractionDigits
 * The number of fraction digits the [amount] should have.
 *
 * #### languageTag
 * The [String] language tag, based on BCP 47, that specifies which [Locale] to use.
 * If missing then defaults to `Locale.getDefault()`.
 *
 * Additionally `android:textAppearance` and `android:textColor` are applied to the [editText].
 *
 * ## Layout process
 *
 * [InputAmountView] is updated through the renders of an [InputAmountRenderGroup], taken from the
 * [InputAmountRenderGroup.Holder]: [PrefixSuffixRender], [HintRender], [TextRender], [KeyboardRender] and
 * [TextColorRender]. Each setter runs only the renders it affects.
 */
class InputAmountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.inputAmountViewStyle
) : TextInputLayout(context, attrs, defStyle) {

    /**
     * Holds data for the parent state.
     */
    class SavedState : View.BaseSavedState {

        var amount: BigDecimal? = null

        var currency: Currency? = null

        var digitFractions: Int = Int.MIN_VALUE

        var isCustomDigitFractionsEnabled: Int = Int.MIN_VALUE

        var locale: Locale? = null

        /**
         * Constructor called from InputAmountView.onSaveInstanceState().
         */
        constructor(superState: Parcelable) : super(superState)

        /**
         * Constructor called from InputAmountView.SavedState.CREATOR.
         */
        constructor(parcel: Parcel) : super(parcel) {
            // Fields are read in exactly the order writeToParcel writes them; reordering either
            // side shifts every later value.
            amount = parcel.readSerializable() as BigDecimal?
            currency = parcel.readSerializable() as Currency?
            digitFractions = parcel.readInt()
            isCustomDigitFractionsEnabled = parcel.readInt()
            locale = parcel.readSerializable() as Locale?
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeSerializable(amount)
            out.writeSerializable(currency)
            out.writeInt(digitFractions)
            out.writeInt(isCustomDigitFractionsEnabled)
            out.writeSerializable(locale)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState = SavedState(source)
                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }

    private companion object {

        @Deprecated("Used internally")
        const val DIGIT_FRACTIONS_DEFAULT = 2
    }

    /**
     * Duplicates are allowed. minusAssign removes one matching entry and needs the same lambda
     * instance that was added.
     */
    private val amountListeners = LinkedList<(BigDecimal?) -> Unit>()

    /**
     * The [BigDecimal] amount value. Reading it returns the current amount.
     *
     * Setting it notifies the amount listeners and runs the [TextColorRender] and [TextRender].
     */
    var amount: BigDecimal? = null
        get() = _amount
        set(value) {
            // The getter reads _amount, and assigning it notifies the listeners before the renders
            // run.
            field = value
            _amount = value
            renders.filter { it is TextColorRender || it is TextRender }.forEach { it.render() }
        }

    /**
     * Informs if it has a [fractions digits value][digitFractions].
     *
     * Set to `true` if you want to specify a [fractions digits value][digitFractions].
     */
    var isCustomDigitFractionsEnabled: Boolean = false
        set(value) {
            field = value
            // first() throws if the render group has no HintRender; the same holds for every
            // lookup of a single render type.
            renders.renders.filterIsInstance<HintRender>().first().render()
            renders.renders.filterIsInstance<TextRender>().first().render()
        }

    /**
     * The [Locale] used to parse and format the amount.
     *
     * Setting it runs the [KeyboardRender], [HintRender], [PrefixSuffixRender] and [TextRender].
     */
    var locale: Locale = Locale.getDefault()
        set(value) {
            // Changing the locale does not update the currency, which keeps the value derived from
            // the locale at construction.
            field = value
            renders.filter { it is KeyboardRender || it is HintRender || it is PrefixSuffixRender || it is TextRender }
                .forEach { it.render() }
        }

    /**
     * The [Currency.currencyCode] (ISO 4217) reference to be represented. Defaults to the currency of the [locale],
     * or `null` when the [locale] has none.
     *
     * It is used on [HintRender], [PrefixSuffixRender] and [TextRender].
     *
     * @see [currencyFormatter]
     * @see [HintRender]
     * @see [PrefixSuffixRender]
     */
    var currency: Currency? = runCatching { Currency.getInstance(locale) }.getOrNull()
        set(value) {
            field = value
            renders.filter { it is HintRender || it is PrefixSuffixRender || it is TextRender }.forEach { it.render() }
        }

    /**
     * The [CurrencyFormatter] used by the [PrefixSuffixRender] to change the UI.
     *
     * Defaults to the formatter of the [PrefixSuffixRender]. To use a custom instance, the class must extend the
     * [CurrencyFormatter].
     *
     * @see [CurrencyFormatter].
     */
    var currencyFormatter = renders.renders.filterIsInstance<PrefixSuffixRender>().first().currencyFormatter
        set(value) {
            field = value
            renders.renders.filterIsInstance<PrefixSuffixRender>().first().apply {
                currencyFormatter = value
                render()
            }
        }

    /***
     * The number of fraction digits of the amount.
     *
     * With custom fractions enabled it is the value that was set. Otherwise it is the currency's default fraction
     * digits or, without a currency, the [NumberFormat]'s maximum fraction digits of the [locale].
     *
     * Negative values are ignored.
     *
     * @see [NumberFormat.setMaximumFractionDigits]
     * @see [Currency.getDefaultFractionDigits]
     */
    var digitFractions: Int = DIGIT_FRACTIONS_DEFAULT
        get() {
            // Pseudo-currencies report -1 digits, and no currency maps to Int.MIN_VALUE; both fall
            // back to the locale's NumberFormat. Examples: EUR gives 2, JPY gives 0.
            val currencyDigitFractions = currency?.defaultFractionDigits ?: Int.MIN_VALUE
            return if (isCustomDigitFractionsEnabled) field else {
                if (currencyDigitFractions < 0) {
                    NumberFormat.getInstance(locale).maximumFractionDigits
                } else {
                    currencyDigitFractions
                }
            }
        }
        set(value) {
            // Negative values, including the Int.MIN_VALUE used for a missing attribute or state,
            // leave the field unchanged.
            if (value >= 0) {
                field = value
                // With custom fractions off the getter ignores the field, so there is nothing new
                // to render.
                if (isCustomDigitFractionsEnabled) {
                    renders.filter { it is HintRender || it is TextRender }.forEach { it.render() }
                }
            }
        }

    /**
     * The current amount; every change is sent to the amount listeners.
     */
    internal var _amount: BigDecimal? = null
        set(value) {
            field = value
            // Listeners run in the order they were added, on every assignment, even when the value
            // is unchanged.
            amountListeners.forEach { it.invoke(value) }
        }

    init {
        // The edit text must exist before the attributes are applied, because text appearance and
        // color are set on it.
        initializeView()
        initializeWithViewAttrs(context, attrs, defStyle)

        // The attribute setters render only subsets, so one full pass gives a consistent initial
        // state.
        renders.forEach(InputAmountRender::render)
    }

    /**
     * Sets the **hint's** text from a resource [textHintId].
     */
    override fun setHint(textHintId: Int) {
        // A resource hint always turns automatic hints off.
        super.setHint(textHintId)
        // a hint from resources turns the hint render off
        renders.renders.filterIsInstance<HintRender>().first().isEnabled = false
    }

    /**
     * Sets the **hint's** text from a [CharSequence] type.
     */
    override fun setHint(hint: CharSequence?) {
        super.setHint(hint)
        // keep the render enabled only when called from the render itself or when the hint is cleared
        renders.renders.filterIsInstance<HintRender>().first().isEnabled =
            Thread.currentThread().stackTrace.any {
                // Walks the call stack on every call. A hint set by HintRender.render keeps
                // automatic hints on; any other non-empty hint turns them off.
                it.className == HintRender::class.qualifiedName && it.methodName == "render"
            } || hint.isNullOrEmpty()
    }

    /**
     * Adds a [listener] notified of every change of the amount.
     */
    operator fun plusAssign(listener: (BigDecimal?) -> Unit) {
        amountListeners.add(listener)
    }

    /**
     * Removes a [listener] notified of every change of the amount.
     */
    operator fun minusAssign(listener: (BigDecimal?) -> Unit) {
        amountListeners.remove(listener)
    }

    /**
     * Fetched from the holder on every access rather than cached in this view.
     */
    private val renders: InputAmountRenderGroup
        get() = InputAmountRenderGroup.Holder.get(this)

    private fun initializeView() {
        // TextInputLayout adopts an added EditText as its editText.
        editText ?: apply {
            // adds an edit text when none was provided by the layout
            addView(
                TextInputEditText(context),
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            )
        }
        // This replaces any focus listener already set on the edit text.
        editText?.setOnFocusChangeListener { _, focus -> onEditTextFocusChange(focus) }

        // Android saves view state only for views that have an id.
        isSaveEnabled = true
    }

    private fun initializeWithViewAttrs(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.inputAmountViewStyle
    ): TypedArray {
        return context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.InputAmountView,
            defStyle,
            0
        ).apply {
            // region amount
            // Parsed after currencyCode, fractionDigits and languageTag are read, so it uses
            // the layout's locale and fraction digits.
            val amountText = getString(R.styleable.InputAmountView_amount)
            // endregion

            // region currency
            getString(R.styleable.InputAmountView_currencyCode)?.let {
                // An unknown code makes Currency.getInstance throw, which leaves the currency
                // null.
                this@InputAmountView.currency = runCatching { Currency.getInstance(it) }.getOrNull()
            }
            // endregion

            // region currencyFormatter
            getString(R.styleable.InputAmountView_currencyFormatter)?.let {
                this@InputAmountView.currencyFormatter = Class.forName(it).kotlin.run {
                    // A Kotlin object is reused; any other class needs a public no-argument
                    // constructor. Failures to load, create or cast the class are not caught.
                    objectInstance ?: java.newInstance()
                } as CurrencyFormatter
            }
            // endregion

            // region digitFractions
            getBoolean(R.styleable.InputAmountView_enableCustomFractions, false).let {
                this@InputAmountView.isCustomDigitFractionsEnabled = it
            }
            getInteger(
                R.styleable.InputAmountView_fractionDigits,
                Int.MIN_VALUE
            ).let { // Int.MIN_VALUE marks a missing attribute
                // Only the presence of fractionDigits decides the flag; any enableCustomFractions
                // value read above is replaced.
                this@InputAmountView.isCustomDigitFractionsEnabled = it != Int.MIN_VALUE
                this@InputAmountView.digitFractions = it
            }
            // endregion

            // region locale
            getString(R.styleable.InputAmountView_languageTag)?.let {
                // If parsing throws, the current locale is kept.
                this@InputAmountView.locale = runCatching { Locale.forLanguageTag(it) }.getOrDefault(locale)
            }
            // endregion

            amountText?.let {
                this@InputAmountView.amount = locale.parseAmount(it, digitFractions)
            }

            // region textAppearance, textColor
            getResourceId(
                R.styleable.InputAmountView_android_textAppearance,
                R.style.TextAppearance_Backbase_H4
            ).let {
                // TextAppearance.Backbase.H4 applies when the attribute is absent.
                editText?.let { editText -> TextViewCompat.setTextAppearance(editText, it) }
            }
            getColorStateList(R.styleable.InputAmountView_android_textColor)?.let { setTextColor(it) }
            // endregion

            recycle()
        }
    }

    private fun onEditTextFocusChange(focus: Boolean) {
        // Text colors update before the keyboard is shown or hidden.
        renders.renders.filterIsInstance<TextColorRender>().first().render()
        editText?.let {
            it.showHideKeyboard(focus)
        }
    }

    /**
     * Sets the [editText] text color [textColor].
     *
     * It will affect the [TextColorRender.text] field.
     */
    fun setTextColor(textColor: ColorStateList) {
        editText?.setTextColor(textColor)
        // This only stores the color; the next TextColorRender run applies it.
        renders.renders.filterIsInstance<TextColorRender>().first().text = textColor
    }

    /**
     * Sets the error.
     *
     * If [errorText] is not empty then the [TextColorRender.state] becomes [State.ERROR], otherwise [State.DEFAULT],
     * and the [TextColorRender] runs.
     */
    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        renders.renders.filterIsInstance<TextColorRender>().first().apply {
            state =
                if (errorText.isNullOrEmpty()) State.DEFAULT
                else State.ERROR
            render()
        }
    }

    /**
     * Sets the [prefixText]. Prefix updates of the [PrefixSuffixRender] stay enabled only when called from the render
     * itself or when the text is cleared.
     */
    override fun setPrefixText(prefixText: CharSequence?) {
        super.setPrefixText(prefixText)
        renders.renders.filterIsInstance<PrefixSuffixRender>().first().apply {
            // Same stack check as setHint: a prefix set from anywhere but
            // PrefixSuffixRender.render stops its prefix updates, unless the prefix is empty.
            isPrefixUpdatesEnabled = Thread.currentThread().stackTrace.any {
                it.className == PrefixSuffixRender::class.qualifiedName && it.methodName == "render"
            } || prefixText.isNullOrEmpty()
        }
    }

    /**
     * Sets the [prefixTextColor].
     *
     * It will affect the [TextColorRender].
     */
    override fun setPrefixTextColor(prefixTextColor: ColorStateList) {
        super.setPrefixTextColor(prefixTextColor)
        renders.renders.filterIsInstance<TextColorRender>().first().prefix = prefixTextColor
    }

    /**
     * Sets the [suffixText]. Suffix updates of the [PrefixSuffixRender] stay enabled only when called from the render
     * itself or when the text is cleared.
     */
    override fun setSuffixText(suffixText: CharSequence?) {
        super.setSuffixText(suffixText)
        renders.renders.filterIsInstance<PrefixSuffixRender>().first().apply {
            isSuffixUpdatesEnabled = Thread.currentThread().stackTrace.any {
                it.className == PrefixSuffixRender::class.qualifiedName && it.methodName == "render"
            } || suffixText.isNullOrEmpty()
        }
    }

    /**
     * Sets the [suffixTextColor].
     *
     * It will affect the [TextColorRender].
     */
    override fun setSuffixTextColor(suffixTextColor: ColorStateList) {
        super.setSuffixTextColor(suffixTextColor)
        renders.renders.filterIsInstance<TextColorRender>().first().suffix = suffixTextColor
    }

    /**
     * Closes the renders when the view is detached from the window.
     *
     * @see [InputAmountRenderGroup].
     * @see [InputAmountRender].
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        renders.close()
    }

    /**
     * Restores the state of the [InputAmountView] and runs the renders.
     *
     * @see [InputAmountRenderGroup].
     * @see [InputAmountRender].
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        // A state of any other type restores none of this view's fields.
        val savedState = state as? SavedState
        super.onRestoreInstanceState(savedState?.superState)
        // A null amount or currency in the state is restored as null.
        savedState?.let { amount = it.amount }
        savedState?.let { currency = it.currency }
        // Runs before isCustomDigitFractionsEnabled is restored, so whether it renders depends on
        // the current flag. A negative saved value is ignored by the setter.
        savedState?.let { digitFractions = it.digitFractions }
        // Stored as 1 or 0; the Int.MIN_VALUE default of a state that never had it written
        // restores as false.
        savedState?.let { isCustomDigitFractionsEnabled = it.isCustomDigitFractionsEnabled == 1 }
        savedState?.locale?.let { locale = it }
        // Each setter above runs only some renders, and the digitFractions setter may run none, so
        // everything is rendered once more.
        renders.forEach(InputAmountRender::render)
    }

    /**
     * Stores the state of the [InputAmountView]
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // With no parent state nothing is saved, and this view's fields are not restored later.
        return superState?.let { parcelable ->
            SavedState(parcelable).apply {
                amount = this@InputAmountView.amount
                currency = this@InputAmountView.currency
                // This saves the getter's effective value, for example 2 for EUR with custom
                // fractions off, not the stored field.
                digitFractions = this@InputAmountView.digitFractions
                isCustomDigitFractionsEnabled = if (this@InputAmountView.isCustomDigitFractionsEnabled) 1 else 0
                locale = this@InputAmountView.locale
            }
        }
    }
}
