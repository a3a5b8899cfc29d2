/*
 * Colors the prefix, suffix and edit text of an InputAmountView on each render, choosing by state
 * and, in DEFAULT, by whether the field is resting. In ERROR, all three take the view's current
 * error color. A resting field shows its prefix and suffix in the hint color. Otherwise, the
 * optional prefix, suffix and text colors apply. These colors must be assigned before render runs,
 * since assignments made from within render are rejected.
 */
package com.galdalor.android.design.amount.input.render

import android.content.res.ColorStateList
import com.galdalor.android.design.amount.input.InputAmountView
import com.google.android.material.textfield.TextInputEditText
import kotlin.properties.Delegates

/**
 * [InputAmountRender] responsible for adjusting the appearance of the Prefix, Text and Suffix according to the given [state].
 */
class TextColorRender(view: InputAmountView) : InputAmountRender(view) {

    /**
     * State of the [InputAmountRender]. This is used to set the style of prefix, suffix and text.
     */
    var state: State = State.DEFAULT

    // Changes made while a render is in progress are vetoed.
    @Suppress("UNUSED_PARAMETER")
    var prefix: ColorStateList? by Delegates.vetoable(null) { _, _, _ ->
        Thread.currentThread().stackTrace.none { it.className == TextColorRender::class.qualifiedName && it.methodName == "render" }
    }

    @Suppress("UNUSED_PARAMETER")
    var suffix: ColorStateList? by Delegates.vetoable(null) { _, _, _ ->
        Thread.currentThread().stackTrace.none { it.className == TextColorRender::class.qualifiedName && it.methodName == "render" }
    }

    @Suppress("UNUSED_PARAMETER")
    var text: ColorStateList? by Delegates.vetoable(null) { _, _, _ ->
        Thread.currentThread().stackTrace.none { it.className == TextColorRender::class.qualifiedName && it.methodName == "render" }
    }

    /**
     * Resting means the edit text lacks focus and holds no characters; focus or any typed text
     * makes the field filled.
     */
    private val InputAmountView.isResting: Boolean
        get() = editText?.hasFocus() == false && (editText as? TextInputEditText)?.text.toString().isEmpty()

    /**
     * A null color leaves that part with whatever color it already has.
     */
    private fun tintAsFilled(view: InputAmountView) {
        prefix?.let { view.setPrefixTextColor(it) }
        suffix?.let { view.setSuffixTextColor(it) }
        text?.let { view.editText?.setTextColor(it) }
    }

    /**
     * The text color still applies while resting, but prefix and suffix follow the edit text's
     * hint colors so they read as placeholder text.
     */
    private fun tintAsResting(view: InputAmountView) {
        view.editText?.apply {
            this@TextColorRender.text?.let { setTextColor(it) }
            view.setSuffixTextColor(hintTextColors)
            view.setPrefixTextColor(hintTextColors)
        }
    }

    private fun tintTextAsError(view: InputAmountView) {
        view.prefixTextView.setTextColor(view.errorCurrentTextColors)
        view.suffixTextView.setTextColor(view.errorCurrentTextColors)
        view.editText?.setTextColor(view.errorCurrentTextColors)
    }

    override fun render(view: InputAmountView) = view.renderInto()

    private fun InputAmountView.renderInto() {
        when (state) {
            State.DEFAULT -> if (isResting) tintAsResting(this) else tintAsFilled(this)
            State.ERROR -> tintTextAsError(this)
        }
    }

    enum class State {
        DEFAULT,
        ERROR,
    }
}
