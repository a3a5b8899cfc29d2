/*
 * Draws rounded, striped bars and custom highlights on top of the charting library's
 * BarChartRenderer. drawDataSet refills the base class's BarBuffer for each data set through
 * getBarBuffer, converts it to pixels and paints each visible bar, after optional full-height
 * shadows. For a single highlight, drawHighlighted treats data sets 0 and 1 as expense and income
 * bars and paints over every pair except the selected one. The buffers hold four floats per bar:
 * left, top, right, bottom.
 */
package com.galdalor.model.view.custom.charts

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.Shader
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.buffer.BarBuffer
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.ceil

class TurnOversChartRenderer(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : BarChartRenderer(chart, animator, viewPortHandler) {

    /**
     * Reused for every shadow column so no RectF is allocated per bar; its top and bottom are
     * reset before each draw.
     */
    private val barShadowRectBuffer = RectF()
    private val rounderCornerX = 5.0f
    private val rounderCornerY = 5.0f

    /**
     * The index is a buffer offset, so index / 4 is the bar number; when a data set has both a
     * single gradient and a gradient list, the list wins because it is applied last.
     */
    private fun applyGradient(set: IBarDataSet, index: Int) {
        if (set.gradientColor != null) {
            val gradient = set.gradientColor
            val gradientShader = getGradientStripesShader(gradient.startColor, gradient.endColor)
            mRenderPaint.shader = gradientShader
        }

        if (set.gradientColors != null) {
            val gradient = set.getGradientColor(index / 4)
            val gradientShader = getGradientStripesShader(gradient.startColor, gradient.endColor)
            mRenderPaint.shader = gradientShader
        }
    }

    /**
     * Builds a repeating vertical two-colour gradient 60 px tall, then skews it so its bands run
     * diagonally.
     */
    private fun getGradientStripesShader(startColor: Int, endColor: Int): LinearGradient {
        val stops = floatArrayOf(0.6f, 0.5f)
        val degreeMatrix = Matrix()
        degreeMatrix.setSkew(0f, -1f)
        val colors = intArrayOf(startColor, endColor)
        val shader = LinearGradient(0f, 0f, 0f, 60f, colors, stops, Shader.TileMode.REPEAT)
        shader.setLocalMatrix(degreeMatrix)
        return shader
    }

    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val trans = mChart.getTransformer(dataSet.axisDependency)
        mBarBorderPaint.color = dataSet.barBorderColor
        mBarBorderPaint.strokeWidth = Utils.convertDpToPixel(dataSet.barBorderWidth)
        val drawBorder: Boolean = dataSet.barBorderWidth > 0.0f
        val phaseX: Float = mAnimator.phaseX
        if (mChart.isDrawBarShadowEnabled) {
            drawChartShadow(c, dataSet, trans, phaseX)
        }

        val buffer = getBarBuffer(dataSet, index)
        trans.pointValuesToPixel(buffer.buffer)
        val isSingleColor = dataSet.colors.size == 1
        if (isSingleColor)
            mRenderPaint.color = dataSet.color
        run loop@{
            var j = 0
            while (j < buffer.size()) {
                // Offset j holds a bar's left value and j + 2 its right; bars that lie wholly left
                // of the viewport are skipped, and the first bar that starts past the right edge
                // ends drawing, since later bars lie further right.
                if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                    j += 4
                    continue
                }
                if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j]))
                    return
                if (!isSingleColor)
                    mRenderPaint.color = dataSet.getColor(j / 4)
                // Every bar but the last gets a shader with the same colour at both ends, which is
                // a plain fill. With three bars the size is 12, so offsets 0 and 4 are plain and
                // offset 8 takes getGradientColor(2).
                if (j < buffer.size() - 4) {
                    mRenderPaint.shader = getGradientStripesShader(dataSet.getColor(j / 4), dataSet.getColor(j / 4))
                } else {
                    applyGradient(dataSet, j)
                }
                val rect = getRectFFromBuffer(buffer, j)
                c.drawRoundRect(rect, rounderCornerX, rounderCornerY, mRenderPaint)
                if (drawBorder)
                    c.drawRoundRect(rect, rounderCornerX, rounderCornerY, mBarBorderPaint)
                j += 4
            }
        }
    }

    /**
     * Refills the base class's buffer for this data set with the current phases, inversion and bar
     * width. Each call overwrites the buffer, and it holds values until the caller transforms it.
     */
    private fun getBarBuffer(set: IBarDataSet, index: Int): BarBuffer {
        val model = mBarBuffers[index]
        model.setPhases(mAnimator.phaseX, mAnimator.phaseY)
        model.setDataSet(index)
        model.setInverted(mChart.isInverted(set.axisDependency))
        model.setBarWidth(mChart.barData.barWidth)
        model.feed(set)
        return model
    }

    /**
     * The index is the offset of a bar's first float; copying into a new RectF means later
     * transforms leave the buffer unchanged.
     */
    private fun getRectFFromBuffer(buffer: BarBuffer, index: Int): RectF =
        buffer.buffer.let { RectF(it[index], it[index + 1], it[index + 2], it[index + 3]) }

    /**
     * Draws the actual shadow using the chart data set with shadow.
     */
    private fun drawChartShadow(c: Canvas, set: IBarDataSet, trans: Transformer, phaseX: Float) {
        mShadowPaint.color = set.barShadowColor
        val barWidthHalf: Float = mChart.barData.barWidth / 2f
        // Only bars already revealed by the x animation get shadows: 12 entries at phaseX 0.5 give
        // 6, and at 0.51 ceil(6.12) gives 7.
        val visibleBarCount =
            (ceil((set.entryCount.toFloat() * phaseX).toDouble()).toInt())
                .coerceAtMost(set.entryCount)

        for (i in 0 until visibleBarCount) {
            val x = (set.getEntryForIndex(i) as BarEntry).x
            barShadowRectBuffer.left = x - barWidthHalf
            barShadowRectBuffer.right = x + barWidthHalf
            trans.rectValueToPixel(barShadowRectBuffer)
            // Only left and right are set before transforming; top and bottom then take the
            // content area, so the shadow spans the full height.
            if (!mViewPortHandler.isInBoundsLeft(barShadowRectBuffer.right)) continue
            if (!mViewPortHandler.isInBoundsRight(barShadowRectBuffer.left)) break
            barShadowRectBuffer.top = mViewPortHandler.contentTop()
            barShadowRectBuffer.bottom = mViewPortHandler.contentBottom()
            c.drawRect(barShadowRectBuffer, mShadowPaint)
        }
    }

    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {
        if (indices.size == 1) {
            val barData = mChart.barData
            // Data set 0 must hold expenses and data set 1 incomes at matching indices, because
            // income entries are read using the expense entry count.
            val expenseDataSet = barData.getDataSetByIndex(0) as IBarDataSet
            val incomeDataSet = barData.getDataSetByIndex(1) as IBarDataSet

            mHighlightPaint.color = expenseDataSet.highLightColor
            mHighlightPaint.alpha = expenseDataSet.highLightAlpha

            val expensesBuffer = getBarBuffer(expenseDataSet, 0)
            val incomeBuffer = getBarBuffer(incomeDataSet, 1)
            val highlighted = indices[0]
            // A missing data set or disabled highlighting draws nothing.
            val set = barData.getDataSetByIndex(highlighted.dataSetIndex) ?: return
            if (!set.isHighlightEnabled) return
            val e = set.getEntryForXValue(highlighted.x, highlighted.y)
            for (index in 0 until expenseDataSet.entryCount) {
                val expenseEntry = expenseDataSet.getEntryForIndex(index) as BarEntry
                val incomeEntry = incomeDataSet.getEntryForIndex(index) as BarEntry

                // The comparison is by identity. With six pairs and pair 2 selected, pairs 0, 1,
                // 3, 4 and 5 are overdrawn and pair 2 stays uncovered.
                if (e !== expenseEntry && e !== incomeEntry) {
                    val j = index * 4
                    val expense = getRectFFromBuffer(expensesBuffer, j)
                    val income = getRectFFromBuffer(incomeBuffer, j)

                    val trans = mChart.getTransformer(expenseDataSet.axisDependency)
                    // The buffers hold values, not pixels, so each rect is converted here; feed has
                    // already applied the y animation phase, so a phase of 1 converts top and bottom
                    // without scaling them again.
                    trans.rectToPixelPhase(expense, 1f)
                    trans.rectToPixelPhase(income, 1f)
                    c.drawRoundRect(expense, rounderCornerX, rounderCornerY, mHighlightPaint)
                    c.drawRoundRect(income, rounderCornerX, rounderCornerY, mHighlightPaint)
                }
            }
        } else {
            // Zero or several highlights fall back to the library's default highlight drawing.
            super.drawHighlighted(c, indices)
        }
    }
}
