/*
 * Holds four mutable padding values, named by start and end rather than left and right.
 */
package com.galdalor.android.retail.journey.systemui

data class RelativePadding(var start: Int, var top: Int, var end: Int, var bottom: Int)
