package com.galdalor.android.design.amount.input.render

import com.galdalor.android.design.amount.input.InputAmountView
import com.galdalor.android.design.amount.input.formatter.CurrencyFormatter

/**
 * A [InputAmountRender] that renders the prefix and suffix of the [editText] ([InputAmountView.getEditText])
 * based on the [currencyFormatter].
 *
 * [currencyFormatter] - The [CurrencyFormatter] used to format the [InputAmountView.getCurrency]
 * and pass it as a prefix and suffix to the view.
 *
 * The prefix and suffix are only updated while both [isPrefixUpdatesEnabled] and [isSuffixUpdatesEnabled] are set.
 */
internal class PrefixSuffixRender(view: InputAmountView, var currencyFormatter: CurrencyFormatter = CurrencyFormatter.Symbol) :
    InputAmountRender(view) {

    var isPrefixUpdatesEnabled: Boolean = true
    var isSuffixUpdatesEnabled: Boolean = true
    /**
     * True only while both prefix and suffix updates are enabled.
     */
    val isEnabled
        get() = isPrefixUpdatesEnabled && isSuffixUpdatesEnabled

    override fun render(view: InputAmountView) {
        // When disabled, the current prefix and suffix are left unchanged.
        if (!isEnabled) {
            return
        }

        // Read on every render, so locale or currency changes apply the next time this runs.
        val spec = currencyFormatter.format(view.locale, view.currency)
        view.run {
            isExpandedHintEnabled = false
            prefixText = spec.prefix
            suffixText = spec.suffix
        }
    }
}
