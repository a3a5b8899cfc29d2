/*
 * Lists four physical screen edges, with no start or end.
 */
package com.galdalor.android.retail.journey.systemui.internal

internal enum class SystemBarPosition {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
}
