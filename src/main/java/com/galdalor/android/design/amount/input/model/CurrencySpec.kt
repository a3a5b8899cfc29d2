package com.galdalor.android.design.amount.input.model

/**
 * Specification used to render the currency along with the amount.
 * @param displayName the [String] that will be rendered with the amount on the UI.
 * @param position the [Position] that the [displayName] will be displayed on the UI in relation to the amount.
 */
data class CurrencySpec internal constructor(val displayName: String, val position: Position) {
    /**
     * Exactly one of prefix and suffix is non-null, and it holds displayName even when empty.
     */
    val prefix: String? get() = displayName.takeIf { position == Position.PREFIX }
    val suffix: String? get() = displayName.takeIf { position == Position.SUFFIX }

    /**
     * Position of the [displayName] in relation to the amount.
     */
    enum class Position { PREFIX, SUFFIX }
}
