/*
 * Holds an untyped list of bottom menu items behind a private constructor.
 */
package com.galdalor.android.retail.journey.app.common.menu

data class BottomMenuConfiguration private constructor(
    val items: List<Any>,
)
