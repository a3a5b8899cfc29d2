/*
 * A bar entry that carries an index, a date and an Amount whose value becomes the bar height; the
 * JvmName avoids a clash with the inherited getY().
 */
package com.galdalor.model.view.custom.charts

import com.galdalor.android.common.utils.dto.Amount
import com.github.mikephil.charting.data.BarEntry
import java.util.Date

class TurnOverBarEntry(val index: Int, val date: Date, xValue: Float, @get:JvmName("getY_2") val y: Amount) :
    BarEntry(xValue, y.amount.toFloat())
