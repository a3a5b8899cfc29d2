/*
 * Lists the four visual states that ButtonRow.setButtonState renders.
 */
package com.galdalor.androidretailoriginationcomponent

enum class ButtonState {
    ENABLED,
    LOADING,
    DISABLED,
    SKIP
}
