package com.galdalor.android.design.amount

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.galdalor.android.design.R
import com.galdalor.android.design.amount.AmountFormat.CustomAmountFormatter
import com.galdalor.deferredresources.DeferredColor
import com.google.android.material.textview.MaterialTextView
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlin.jvm.JvmName
import kotlin.jvm.JvmOverloads

/**
 * The `AmountTextView` enables to display an amount text in a pre-defined format.
 *
 * It extends from
 * [com.google.android.material.textview](https://github.com/material-components/material-components-android/tree/master/lib/java/com/google/android/material/textview).
 *
 * It is customizable through the following XML attributes:
 * - `amount` - the amount to be displayed as a string - default value: 0
 * - `currencyCode` - the currency used for formatting
 * - `abbreviationSuffix` - the abbreviations of the suffixes associated with `k`, `M`, `B`, `T`,
 * `q` and `Q`; expects a list of exactly six values
 * - `fractionDigits` - the number of decimal places shown; default value: 2
 * - `enableIsoFormat` - display the amount using the ISO 4217 three-letter currency codes instead
 * of the symbols
 * - `enablePositiveSign` - displays a positive sign `+` for positive amounts
 * - `enableSignHighlight` - colors the negative amounts using [highlightNegativeColor] and the
 * positive amounts using [highlightPositiveColor]
 * - `highlightNegativeColor` - the color to be applied to highlight negative amounts; default color
 * is [R.attr.colorAmountNegative]
 * - `highlightPositiveColor` - the color to be applied to highlight positive amounts; default
 * color is [R.attr.colorAmountPositive]
 * - `highlightThreshold` - the threshold used to highlight negative and positive amounts; default value:
 * 0
 * - `roundingMode` - the rounding mode from [RoundingMode] enumeration
 *
 * Sample usage in XML:
 *  ```
 *  <com.galdalor.android.design.amount.AmountTextView
 *     style="@style/Widget.Backbase.AmountTextView.Default"
 *     android:id="@+id/amountSB999"
 *     android:layout_width="wrap_content"
 *     android:layout_height="wrap_content"
 *     app:abbreviationSuffix="@array/abbreviation_long_zero"
 *     app:amount="999"
 *     app:currencyCode="GBP"
 *     app:enableAbbreviation="true"
 *     app:enableSignHighlight="true"
 *     app:maxFractionDigits="1" />
 *  ```
 *
 * To update the amount and the currency programmatically, use [amount] and [currencyCode].
 * To apply a custom amount format, set a [CustomAmountFormatter] through [customFormatter], or
 * globally through [AmountFormat.customFormatter].
 */
public class AmountTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.amountTextViewStyle,
) : MaterialTextView(context, attrs, defStyle, 0) {

    /**
     * Holds currently set currencyCode used to format amount value.
     */
    public var currencyCode: String? = null
        set(value) {
            // Every formatted property reformats on each assignment, so setting several properties
            // formats once per assignment.
            field = value
            refreshAmountFormatting()
        }

    /**
     * Set a custom [CustomAmountFormatter], this will take precedence and bypass other formatting
     * logic if provided. Falls back to [AmountFormat.customFormatter] when not set.
     */
    public var customFormatter: CustomAmountFormatter? = null
        get() = field ?: AmountFormat.customFormatter
        set(customFormatter) {
            // Like the other setters, this one reformats, so a new formatter shows at once.
            field = customFormatter
            refreshAmountFormatting()
        }

    /**
     * Flag indicating whether the amount shall be formatted as abbreviated, for example: 1000
     * could be presented as 1k.
     */
    public var enableAbbreviation: Boolean = DEFAULT_FLAG_ABBREVIATION
        set(enable) {
            field = enable
            refreshAmountFormatting()
        }

    /**
     * Flag indicating whether custom fraction digits handling is applied when formatting.
     */
    public var enableCustomFractions: Boolean = DEFAULT_FLAG_CUSTOM_FRACTIONS
        set(enable) {
            field = enable
            refreshAmountFormatting()
        }

    /**
     * Flag indicating whether the amount shall be formatted using the ISO 4217 three-letter
     * currency code (e.g. "EUR") instead of the symbol.
     */
    public var enableIsoFormat: Boolean = DEFAULT_FLAG_ISO_FORMAT
        set(enable) {
            field = enable
            refreshAmountFormatting()
        }

    /**
     * Flag indicating whether a positive amount shall be presented as a positive number
     * (e.g. "+500.00").
     */
    public var enablePositiveSign: Boolean = DEFAULT_FLAG_POSITIVE_SIGN
        set(enable) {
            field = enable
            refreshAmountFormatting()
        }

    /**
     * Flag indicating whether the amount shall be colored based
     * on [highlightPositiveColor] and [highlightNegativeColor] when positive and negative.
     */
    public var enableSignHighlight: Boolean = DEFAULT_FLAG_SIGN_HIGHLIGHT
        set(enable) {
            field = enable
            refreshAmountFormatting()
        }

    /**
     * Holds currently set highlightNegativeColor used to color an amount when negative.
     */
    @ColorInt
    public var highlightNegativeColor: Int = 0
        set(@ColorInt color) {
            field = color
            refreshAmountFormatting()
        }

    /**
     * Holds currently set highlightPositiveColor used to color an amount when positive.
     */
    @ColorInt
    public var highlightPositiveColor: Int = 0
        set(@ColorInt color) {
            field = color
            refreshAmountFormatting()
        }

    /**
     * Holds currently set amount
     */
    public var amount: BigDecimal = DEFAULT_AMOUNT
        set(amount) {
            field = amount
            refreshAmountFormatting()
        }

    /**
     * Holds currently set abbreviation suffixes.
     */
    @set:JvmName("setAbbreviationSuffixesKt")
    public var abbreviationSuffixes: AbbreviationSuffixes = DEFAULT_SUFFIXES
        set(suffix) {
            field = suffix
            refreshAmountFormatting()
        }

    /**
     * Number of digits after the decimal point; used as the XML default for [minFractionDigits]
     * and [maxFractionDigits]. The default value is [DEFAULT_FRACTION_DIGITS].
     */
    public var fractionDigits: Int = DEFAULT_FRACTION_DIGITS
        set(fractionDigits) {
            field = fractionDigits
            refreshAmountFormatting()
        }

    /**
     * Set the minimum number of digits after the decimal point.
     */
    public var minFractionDigits: Int = DEFAULT_FRACTION_DIGITS
        set(minFractionDigits) {
            field = minFractionDigits
            refreshAmountFormatting()
        }

    /**
     * Set the maximum number of digits after the decimal point.
     */
    public var maxFractionDigits: Int = DEFAULT_FRACTION_DIGITS
        set(maxFractionDigits) {
            field = maxFractionDigits
            refreshAmountFormatting()
        }

    /**
     * Threshold deciding if the amount should be treated as positive or negative
     * during the highlighting
     */
    public var highlightThreshold: BigDecimal = DEFAULT_HIGHLIGHT_THRESHOLD
        set(threshold) {
            field = threshold
            refreshAmountFormatting()
        }

    /**
     * Set [Locale] used to format the amount.
     */
    public var locale: Locale = Locale.getDefault()
        set(local) {
            field = local
            refreshAmountFormatting()
        }

    /**
     * Set [RoundingMode] for the amount.
     */
    public var roundingMode: RoundingMode = DEFAULT_ROUNDING_MODE
        set(roundingMode) {
            field = roundingMode
            refreshAmountFormatting()
        }

    /**
     * Text color used when [enableSignHighlight] is not set.
     */
    @ColorInt
    private var originalTextColor: Int = 0

    /**
     * Property initializers assign the backing fields without calling the setters, so nothing is
     * formatted and the text color is untouched until this block runs.
     */
    init {
        // Keep the text color used when sign highlighting is off.
        originalTextColor = currentTextColor

        // The default style attribute supplies values missing from the XML. No default style
        // resource is used.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AmountTextView,
            defStyle,
            0)

        try {
            val abbreviationSuffix = typedArray.getTextArray(R.styleable.AmountTextView_abbreviationSuffix)
            // A missing or empty array keeps the default suffixes. Exactly six entries replace
            // them. Any other count fails the require below with IllegalArgumentException, which
            // aborts inflation, and the finally block still recycles the array.
            if (abbreviationSuffix == null || abbreviationSuffix.isEmpty()) {
                abbreviationSuffixes = DEFAULT_SUFFIXES
            } else when (abbreviationSuffix.size) {
                // The order is fixed: index 0 is the thousand suffix, up to index 5 for
                // quintillion.
                6 -> abbreviationSuffixes = AbbreviationSuffixes(
                    abbreviationSuffix[0],               // thousand
                    abbreviationSuffix[1],               // million
                    abbreviationSuffix[2],               // billion
                    abbreviationSuffix[3],               // trillion
                    abbreviationSuffix[4],               // quadrillion
                    abbreviationSuffix[5]                // quintillion
                )
                else -> require(abbreviationSuffix.size == 6) {
                    "Exactly 6 abbreviations have to be set as abbreviationSuffix"
                }
            }

            // A null or empty attribute becomes zero. Any other non-numeric text makes BigDecimal
            // throw NumberFormatException during inflation.
            amount = BigDecimal(
                typedArray.getString(R.styleable.AmountTextView_amount).let {
                    if (it.isNullOrEmpty()) "0" else it
                }
            )

            currencyCode = typedArray.getString(R.styleable.AmountTextView_currencyCode)

            fractionDigits = typedArray.getInteger(
                R.styleable.AmountTextView_fractionDigits, DEFAULT_FRACTION_DIGITS
            )

            // fractionDigits must be read before minFractionDigits and maxFractionDigits because
            // it is their fallback. For example, XML with fractionDigits="0" and neither min nor
            // max set gives min = max = 0.
            minFractionDigits = typedArray.getInteger(
                R.styleable.AmountTextView_minFractionDigits, fractionDigits
            )

            maxFractionDigits = typedArray.getInteger(
                R.styleable.AmountTextView_maxFractionDigits, fractionDigits
            )

            enableCustomFractions = typedArray.getBoolean(
                R.styleable.AmountTextView_enableCustomFractions, DEFAULT_FLAG_CUSTOM_FRACTIONS
            )

            enableIsoFormat = typedArray.getBoolean(
                R.styleable.AmountTextView_enableIsoFormat, DEFAULT_FLAG_ISO_FORMAT
            )

            enableAbbreviation = typedArray.getBoolean(
                R.styleable.AmountTextView_enableAbbreviation, DEFAULT_FLAG_ABBREVIATION
            )

            enablePositiveSign = typedArray.getBoolean(
                R.styleable.AmountTextView_enablePositiveSign, DEFAULT_FLAG_POSITIVE_SIGN
            )

            enableSignHighlight = typedArray.getBoolean(
                R.styleable.AmountTextView_enableSignHighlight, DEFAULT_FLAG_SIGN_HIGHLIGHT
            )

            // When the XML gives no color, the theme attribute colorAmountPositive is resolved
            // against this context instead.
            highlightPositiveColor = typedArray.getColor(
                R.styleable.AmountTextView_highlightPositiveColor,
                DeferredColor.Attribute(R.attr.colorAmountPositive).resolve(context),
            )

            // When the XML gives no color, the theme attribute colorAmountNegative is resolved
            // against this context instead.
            highlightNegativeColor = typedArray.getColor(
                R.styleable.AmountTextView_highlightNegativeColor,
                DeferredColor.Attribute(R.attr.colorAmountNegative).resolve(context),
            )

            // Same parsing rule as amount: null or empty means zero, and malformed text throws
            // NumberFormatException.
            highlightThreshold = BigDecimal(
                typedArray.getString(R.styleable.AmountTextView_highlightThreshold).let {
                    if (it.isNullOrEmpty()) "0" else it
                }
            )

            // RoundingMode.valueOf(Int) takes the legacy BigDecimal rounding constants, which
            // match the enum ordinals, so the default ordinal of DOWN maps back to DOWN. An
            // integer outside 0..7 throws IllegalArgumentException.
            roundingMode = RoundingMode.valueOf(typedArray.getInteger(
                R.styleable.AmountTextView_roundingMode, DEFAULT_ROUNDING_MODE.ordinal
            ))

        } finally {
            // Always returned to the pool, even when parsing above throws.
            typedArray.recycle()
        }

        // Formats once more with every attribute applied. Each setter above has already
        // reformatted with a partly initialised state.
        refreshAmountFormatting()
    }

    /**
     * The color to be applied to the amount: the original text color when [enableSignHighlight]
     * is off, [highlightNegativeColor] when the amount is below [highlightThreshold], otherwise
     * [highlightPositiveColor].
     */
    @get:ColorInt
    private val amountHighlightColor: Int
        get() = if (!enableSignHighlight) {
            // With highlighting off, the color captured at construction is restored. Toggling the
            // flag off therefore undoes any highlight.
            originalTextColor
        } else if (amount < highlightThreshold) {
            highlightNegativeColor
        } else {
            highlightPositiveColor
        }

    /**
     * Refreshes the amount formatting by running manual changes to the text.
     *
     * If [customFormatter] is set and returns a value, that value is used. Otherwise an
     * [AmountFormat] configured from this view's properties formats the amount.
     */
    private fun refreshAmountFormatting() {
        // A formatter that returns null falls through to a fresh AmountFormat built from the
        // current properties. Either way, the text color is reapplied below.
        val formatted = customFormatter?.format(currencyCode, amount)
            ?: AmountFormat().apply {
                // A new formatter is built on each pass, so it always reflects the current values
                // of these properties.
                abbreviationSuffixes = this@AmountTextView.abbreviationSuffixes
                currencyCode = this@AmountTextView.currencyCode
                enableAbbreviation = this@AmountTextView.enableAbbreviation
                enableIsoFormat = this@AmountTextView.enableIsoFormat
                enablePositiveSign = this@AmountTextView.enablePositiveSign
                enableCustomFractions = this@AmountTextView.enableCustomFractions
                minFractionDigits = this@AmountTextView.minFractionDigits
                maxFractionDigits = this@AmountTextView.maxFractionDigits
                roundMode = this@AmountTextView.roundingMode
                locale = this@AmountTextView.locale
            }.format(amount)

        text = formatted
        // Called after every formatting pass, so any text color set from outside is overwritten
        // whenever a formatted property changes.
        setTextColor(amountHighlightColor)
    }

    /**
     * Sets the [amount] using [BigDecimal], [currencyCode], and [abbreviationSuffixes]
     *
     * @param [amount] the amount to be displayed
     * @param [currencyCode] the ISO 4217 three-letter currency code, must be a valid currency,
     * otherwise the behaviour might be unexpected
     * @param [abbreviationSuffixes] the abbreviation suffixes for the different multiples of
     * thousands. E.g. "k", "M"...
     */
    @Deprecated(
        "Use the property field access",
        ReplaceWith(
            expression = "(this as AmountTextView).amount = amount",
            imports = []
        )
    )
    /**
     * When abbreviationSuffixes is omitted, it resets to DEFAULT_SUFFIXES rather than keeping the
     * current suffixes, while currencyCode keeps the current value. Each assignment below
     * reformats, so one call formats three times.
     */
    public fun setAmount(amount: Number,
                         currencyCode: String? = this.currencyCode,
                         abbreviationSuffixes: AbbreviationSuffixes = DEFAULT_SUFFIXES) {

        // Going through toString keeps the decimal form printed for the number. For example, the
        // Double 0.1 becomes exactly 0.1 rather than its binary expansion.
        this.amount = BigDecimal(amount.toString())
        this.currencyCode = currencyCode
        this.abbreviationSuffixes = abbreviationSuffixes
    }

    /**
     * Specify the minimum and maximum number of digits after the decimal point of an amount.
     * The default value is [DEFAULT_FRACTION_DIGITS].
     * @param min value for the minimum number of digits after the decimal point.
     * @param max value for the maximum number of digits after the decimal point.
     */
    @Deprecated(
        "Use the property field access",
        ReplaceWith(
            expression = "(this as AmountTextView).fractionDigits = max",
            imports = []
        )
    )
    public fun setFractionDigits(
        min: Int = DEFAULT_FRACTION_DIGITS,
        max: Int = DEFAULT_FRACTION_DIGITS
    ) {
        // Only the minimum and maximum change here; fractionDigits keeps its value.
        this.minFractionDigits = min
        this.maxFractionDigits = max
    }

    /**
     * Controls displaying the amount as abbreviated, for example 1000000 could be shown as 1M;
     * @param enabled controls the feature.
     */
    @Deprecated(
        "Use the property field access",
        ReplaceWith(
            expression = "(this as AmountTextView).enableAbbreviation = enabled",
            imports = []
        )
    )
    public fun enableAbbreviation(enabled: Boolean) {
        enableAbbreviation = enabled
    }

    /**
     * Controls displaying the amount with ISO currency code (e.g. "EUR") instead of the symbol.
     */
    @Deprecated(
        "Use the property field access",
        ReplaceWith(
            expression = "(this as AmountTextView).enableIsoFormat = enabled",
            imports = []
        )
    )
    public fun enableIsoFormat(enabled: Boolean) {
        enableIsoFormat = enabled
    }

    /**
     * Controls displaying a positive sign before the amount (e.g. "+500.00").
     */
    @Deprecated(
        "Use the property field access",
        ReplaceWith(
            expression = "(this as AmountTextView).enablePositiveSign = enabled",
            imports = []
        )
    )
    public fun enablePositiveSign(enabled: Boolean) {
        enablePositiveSign = enabled
    }

    /**
     * Controls the coloring of the amount according to the value. This is handled by
     * [amountHighlightColor] depending on the values of [highlightPositiveColor] and
     * [highlightNegativeColor]
     */
    @Deprecated(
        "Use the property field access",
        ReplaceWith(
            expression = "(this as AmountTextView).enableSignHighlight = enabled",
            imports = []
        )
    )
    public fun enableSignHighlight(enabled: Boolean) {
        enableSignHighlight = enabled
    }

    /**
     * Sets abbreviation suffixes.
     * ```
     * .setAbbreviationSuffixes(suffixes)
     * // where
     * val suffixes = AbbreviationSuffixes(
     *     thousand = "k",
     *     million = "m",
     *     billion = "b",
     *     trillion = "t",
     *     quadrillion = "q",
     *     quintillion = "Q"
     * )
     * ```
     */
    @Deprecated(
        "Use the property field access",
        ReplaceWith(
            expression = "(this as AmountTextView).abbreviationsSuffix = amount",
            imports = []
        )
    )
    /**
     * This would clash on the JVM with the property setter of the same signature, which is why
     * that setter is renamed to setAbbreviationSuffixesKt.
     */
    public fun setAbbreviationSuffixes(suffixes: AbbreviationSuffixes) {
        abbreviationSuffixes = suffixes
    }

    private companion object {

        // Flags
        private const val DEFAULT_FLAG_ABBREVIATION = false
        private const val DEFAULT_FLAG_ISO_FORMAT = false
        private const val DEFAULT_FLAG_POSITIVE_SIGN = false
        private const val DEFAULT_FLAG_SIGN_HIGHLIGHT = false
        private const val DEFAULT_FLAG_CUSTOM_FRACTIONS = false

        // Default initialisation values
        private val DEFAULT_AMOUNT = BigDecimal.ZERO
        /**
         * Used when the XML gives no suffixes and as the default for setAmount, in the order
         * thousand through quintillion.
         */
        private val DEFAULT_SUFFIXES = AbbreviationSuffixes("k", "M", "B", "T", "q", "Q")
        /**
         * Also the XML fallback for fractionDigits, which in turn is the fallback for the min and
         * max digits.
         */
        private const val DEFAULT_FRACTION_DIGITS = 2
        /**
         * Zero, so by default negative amounts get the negative color and zero or above gets the
         * positive color.
         */
        private val DEFAULT_HIGHLIGHT_THRESHOLD = DEFAULT_AMOUNT
        /**
         * DOWN truncates toward zero. For example, 1.239 at two fraction digits gives 1.23, and
         * -1.239 gives -1.23.
         */
        private val DEFAULT_ROUNDING_MODE = RoundingMode.DOWN
    }
}
