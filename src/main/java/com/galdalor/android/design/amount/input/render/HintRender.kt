package com.galdalor.android.design.amount.input.render

import com.galdalor.android.design.amount.input.InputAmountView
import com.galdalor.android.design.amount.input.formatter.NumberFormatter
import java.math.BigDecimal
import kotlin.properties.Delegates

/**
 * A [InputAmountRender] that renders the hint of the [editText] ([InputAmountView.getEditText])
 * based on the [numberFormatter].
 *
 * [numberFormatter] - The [NumberFormatter] to use to render the hint.
 *
 * While [isEnabled], the hint shows zero formatted with the [InputAmountView.getLocale] and
 * [InputAmountView.getDigitFractions]; otherwise the hint is cleared.
 */
internal class HintRender(view: InputAmountView, var numberFormatter: NumberFormatter = NumberFormatter.WithFixScale) :
    InputAmountRender(view) {

    /**
     * Re-renders only on an actual change, so assigning the current value again does not touch the
     * hint.
     */
    var isEnabled: Boolean by Delegates.observable(true) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            render()
        }
    }

    override fun render(view: InputAmountView) {
        // Null clears the hint; when enabled, the hint shows zero formatted with the view's locale
        // and digit fractions.
        view.editText?.hint = (if (isEnabled) numberFormatter.format(BigDecimal.ZERO, view.locale, view.digitFractions) else null)
    }
}
