/*
 * Keeps an InputAmountView's edit text and its _amount in step in both directions. render writes
 * the formatted amount into the field. On its first call, it also attaches a text watcher whose
 * afterTextChanged runs listenToInputUpdates, which parses typed text back into _amount and
 * rewrites the field in formatted form. Every programmatic setText runs inside
 * executeWithoutNotifyTextWatcher, which detaches the watcher for the duration so the rewrite
 * doesn't re-enter the parser.
 */
package com.galdalor.android.design.amount.input.render

import android.text.TextWatcher
import androidx.annotation.VisibleForTesting
import androidx.core.widget.addTextChangedListener
import com.galdalor.android.design.amount.input.InputAmountView
import com.galdalor.android.design.amount.input.extensions.getDecimalSeparator
import com.galdalor.android.design.amount.input.extensions.parseAmount
import com.galdalor.android.design.amount.input.formatter.NumberFormatter

/**
 * [InputAmountRender] responsible for rendering [InputAmountView.amount] in the text field.
 */
class TextRender(
    view: InputAmountView,
    @VisibleForTesting
    val numberFormatter: NumberFormatter = NumberFormatter.WithScalePreservation,
) : InputAmountRender(view) {

    private var textWatcher: TextWatcher? = null

    private fun executeWithoutNotifyTextWatcher(view: InputAmountView, function: () -> Unit) {
        textWatcher?.let {
            view.editText?.removeTextChangedListener(it)
        }
        function.invoke()
        textWatcher?.let {
            view.editText?.addTextChangedListener(it)
        }
    }

    internal fun listenToInputUpdates(view: InputAmountView) {
        val input = view.editText?.text.toString()
        when {
            // A trailing separator, as in "12," with a comma separator, parses as "12" and the
            // text is left untouched so the user can keep typing fraction digits.
            input.lastOrNull() == view.locale.getDecimalSeparator() -> {
                view._amount =
                    view.locale.parseAmount(
                        input.filter { it != view.locale.getDecimalSeparator() },
                        view.digitFractions,
                    )
            }

            input.isEmpty() -> {
                view._amount = null
            }

            else -> {
                // Unparseable input returns early, leaving _amount and the text as they were.
                val newAmount = view.locale.parseAmount(input, view.digitFractions) ?: return

                executeWithoutNotifyTextWatcher(view) {
                    val newText = numberFormatter.format(newAmount, view.locale, view.digitFractions)
                    // The field is rewritten only if the formatted text parses back; otherwise
                    // _amount becomes null and the typed text stays.
                    view._amount = view.locale.parseAmount(newText, view.digitFractions)?.also {
                        setText(view, newText)
                    }
                }
            }
        }
    }

    private fun setText(view: InputAmountView, text: String) {
        view.editText?.setText(text)
        view.editText?.setSelection(text.length)
    }

    override fun render(view: InputAmountView) = view.renderInto()

    private fun InputAmountView.renderInto() {
        // The elvis keeps a single watcher across repeated renders.
        textWatcher = textWatcher ?: editText?.addTextChangedListener(
            onTextChanged = { _, _, _, _ -> },
            beforeTextChanged = { _, _, _, _ -> },
            afterTextChanged = { listenToInputUpdates(this) },
        )

        executeWithoutNotifyTextWatcher(this) {
            setText(this, _amount?.let { numberFormatter.format(it, locale, digitFractions) }.orEmpty())
        }
    }
}
