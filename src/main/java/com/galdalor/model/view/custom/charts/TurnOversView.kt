/*
 * Shows a grouped bar chart of monthly incoming and outgoing amounts, with loading, error and
 * empty states around it. updateChartData turns a response into two parallel entry lists and
 * records the largest amount, and updateChartValue stores those lists. updateChartValues then
 * builds or refreshes the chart data, groups the bars and reconfigures both axes. A custom x-axis
 * renderer calls computeXAxisValues on every layout, which puts one label under each group.
 * Tapping a bar fills the detail texts for that month from both lists by the entry's index, and
 * clearing the selection hides the details again.
 */
package com.galdalor.model.view.custom.charts

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.galdalor.android.client.transactions.dto.TurnOver
import com.galdalor.android.client.transactions.dto.TurnOversResponse
import com.galdalor.android.common.utils.dates.DBSDateTimeFormats
import com.galdalor.android.common.utils.dates.LimitedDateTimeFormat
import com.galdalor.android.common.utils.dto.Amount
import com.galdalor.model.AppConstants
import com.galdalor.model.R
import com.galdalor.model.databinding.TurnOversViewBinding
import com.galdalor.model.util.CurrencyConverter
import com.galdalor.model.view.custom.ErrorView
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.BarHighlighter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.XAxisRenderer
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.max
import kotlin.math.pow

class TurnOversView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * and need no addView call.
     */
    private val binding = TurnOversViewBinding.inflate(LayoutInflater.from(getContext()), this, true)

    /**
     * Number of month groups the x-axis is sized for: updateChartValues sets the axis maximum to
     * this many group widths, whatever the number of entries.
     */
    private val groupCount = 6

    var incomeBarColorPrimary: Int = 0
        @ColorInt set(@ColorInt colorId) {
            field = colorId
        }

    var expensesBarColorPrimary: Int = 0
        @ColorInt set(@ColorInt colorId) {
            field = colorId
        }

    var highlightColor: Int = 0
        @ColorInt set(@ColorInt colorId) {
            field = colorId
        }

    /**
     * Each group holds one income bar and one outgoing bar, so the group width is 2 * (0.25 + 0.1)
     * + 0.6 = 1.3 in x-axis units.
     */
    private val groupSpace = 0.6f
    private val barSpace = 0.1f
    private val barWidth = 0.25f

    /**
     * Largest credit or debit amount from the last updateChartData call, read by setupYLeftAxi. It
     * stays 0 until data arrives, which gives an initial axis maximum of 3.
     */
    private var maxAmount: Float = 0f

    /**
     * Notified before this view handles a selection or deselection itself.
     */
    internal var valueSelectedListener: OnChartValueSelectedListener? = null

    /**
     * Formats the selected month for the detail subtitle as the full month name and year in the
     * device locale.
     */
    private val selectedDateFormatter: SimpleDateFormat by lazy {
        SimpleDateFormat("MMMM yyyy", Locale.getDefault())
    }

    private val xAxisDateFormatter: LimitedDateTimeFormat by lazy {
        DBSDateTimeFormats.newIsoLocalDateInstance()
    }

    /**
     * Income and outgoing entries are parallel: the same index refers to the same interval in both
     * lists, and showMonthDetailData depends on that.
     */
    private var incomeValues: List<TurnOverBarEntry> = emptyList()
    private var outgoingValues: List<TurnOverBarEntry> = emptyList()

    init {
        incomeBarColorPrimary = ContextCompat.getColor(getContext(), R.color.turn_overs_chart_bar_incoming)
        expensesBarColorPrimary = ContextCompat.getColor(getContext(), R.color.turn_overs_chart_bar_outgoing)
        highlightColor = ContextCompat.getColor(getContext(), R.color.turn_overs_chart_highlight)

        binding.errorView.setBackgroundColor(Color.WHITE)

        binding.turnOversChart.renderer = TurnOversChartRenderer(
            binding.turnOversChart,
            binding.turnOversChart.animator,
            binding.turnOversChart.viewPortHandler
        )

        // Set again in updateChartValues after the data changes, so the highlighter is built on
        // the current bar data.
        binding.turnOversChart.setHighlighter(BarHighlighter(binding.turnOversChart))

        // Half a unit of padding on each side of the x range, so the outer bars are not clipped.
        binding.turnOversChart.xAxis.spaceMin = 0.5f
        binding.turnOversChart.xAxis.spaceMax = 0.5f

        setupChart()
        setListeners()
    }

    /**
     * Fades a view in only when it is not already visible, so selecting another bar does not
     * replay the animation on views already shown.
     */
    private fun animateVisibleView(view: View) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        if (view.visibility != View.VISIBLE) {
            view.startAnimation(animation)
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Replaces the library's own axis value calculation: there is one entry per income value, and
     * its month number is kept as the label value.
     */
    internal fun computeXAxisValues() {
        binding.turnOversChart.xAxis.mEntries = getXAxiEntries()
        val groupWidth = 2 * (barWidth + barSpace) + groupSpace
        var position = 0f
        // Label centres start at half a group width and then move by one group width each:
        // 0.65, 1.95, 3.25 and so on, one per income entry.
        binding.turnOversChart.xAxis.mCenteredEntries = FloatArray(binding.turnOversChart.xAxis.mEntries.size) {
            position += if (it == 0) groupWidth / 2 else groupWidth
            position
        }
        // Entry count and decimals are set by hand because this bypasses the code that would
        // normally fill them in.
        binding.turnOversChart.xAxis.mEntryCount = binding.turnOversChart.xAxis.mEntries.size
        binding.turnOversChart.xAxis.mDecimals = 0
    }

    private fun createBarDataSet(
        barEntryValues: List<BarEntry>,
        @ColorInt primaryColor: Int,
        @ColorInt highlightColor: Int,
        legendLabel: String
    ): BarDataSet {
        val set = BarDataSet(barEntryValues, "")
        set.color = primaryColor
        // Alpha out of 255 for the highlight overlay on a selected bar.
        set.highLightAlpha = 150
        set.form = Legend.LegendForm.CIRCLE
        // The label is set after construction; the constructor is passed an empty string.
        set.label = legendLabel
        set.setHighLightColor(highlightColor)
        set.setDrawValues(false)
        set.setDrawIcons(false)
        return set
    }

    /**
     * The sign picks the template, and the amount is always formatted as an absolute value. For
     * example, income 100 and outgoing 250 give -150, shown as 150 in the outgoing string; a zero
     * difference is shown without either template.
     */
    private fun getDifferenceAmountWithIcon(realDifference: BigDecimal, currencyCode: String): CharSequence {
        val difference = Amount(realDifference.abs(), currencyCode)
        return when {
            realDifference.signum() > 0 -> {
                context.getString(
                    R.string.transactions_cash_flow_incoming,
                    CurrencyConverter.getFormattedCurrencyStringForBudget(difference, 2, AppConstants.getLocale())
                )
            }
            realDifference.signum() < 0 -> {
                context.getString(
                    R.string.transactions_cash_flow_outgoing,
                    CurrencyConverter.getFormattedCurrencyStringForBudget(difference, 2, AppConstants.getLocale())
                )
            }
            else -> {
                CurrencyConverter.getFormattedCurrencyStringForBudget(difference, 2, AppConstants.getLocale())
            }
        }
    }

    /**
     * Month numbers 0 to 11 taken from each income entry's date, in list order; these are the
     * values passed to the x-axis value formatter.
     */
    private fun getXAxiEntries(): FloatArray {
        return incomeValues.map { itemTurnOverBar ->
            Calendar.getInstance().apply { time = itemTurnOverBar.date }.get(Calendar.MONTH).toFloat()
        }.toFloatArray()
    }

    /**
     * Leaves the chart visible and fades the instructions back in. Compare
     * setChartViewsVisibilityToGone, which also hides the chart and the instructions.
     */
    internal fun hideBarDetails() {
        binding.turnOversSubTitle.isVisible = false
        binding.dotColorIncoming.isVisible = false
        binding.dotColorOutgoing.isVisible = false
        binding.turnOversIncoming.isVisible = false
        binding.turnOversIncomingValue.isVisible = false
        binding.turnOversOutgoing.isVisible = false
        binding.turnOversOutgoingValue.isVisible = false
        binding.turnOversDifference.isVisible = false
        binding.turnOversDifferenceValue.isVisible = false
        animateVisibleView(binding.textViewInstructions)
    }

    /**
     * isVisible = false sets GONE, so the hidden views take no layout space while the error view
     * or progress bar is shown.
     */
    private fun setChartViewsVisibilityToGone() {
        binding.turnOversOutgoing.isVisible = false
        binding.dotColorIncoming.isVisible = false
        binding.turnOversIncoming.isVisible = false
        binding.turnOversSubTitle.isVisible = false
        binding.turnOversIncomingValue.isVisible = false
        binding.turnOversDifference.isVisible = false
        binding.turnOversOutgoingValue.isVisible = false
        binding.textViewInstructions.isVisible = false
        binding.turnOversChart.isVisible = false
        binding.turnOversDifferenceValue.isVisible = false
        binding.dotColorOutgoing.isVisible = false
    }

    private fun setListeners() {
        binding.turnOversChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                valueSelectedListener?.onValueSelected(e, h)
                // The legend is hidden while a month's details are shown and restored when the
                // selection is cleared.
                showMonthDetailData(e as TurnOverBarEntry)
                binding.turnOversChart.legend.isEnabled = false
            }

            override fun onNothingSelected() {
                valueSelectedListener?.onNothingSelected()
                hideBarDetails()
                binding.turnOversChart.legend.isEnabled = true
            }
        })
    }

    private fun setupChart() {
        binding.turnOversChart.description.isEnabled = false
        binding.turnOversChart.setPinchZoom(false)
        binding.turnOversChart.setDrawBarShadow(false)
        binding.turnOversChart.setDrawGridBackground(false)
        binding.turnOversChart.axisRight.isEnabled = false
        binding.turnOversChart.setPinchZoom(false)
        // Disabled so a tap highlights the single bar under the finger rather than a whole stack.
        binding.turnOversChart.isHighlightFullBarEnabled = false
        binding.turnOversChart.isDoubleTapToZoomEnabled = false
        // Drag and zoom are switched off, so the six-group layout from updateChartValues is always
        // shown in full.
        binding.turnOversChart.isDragEnabled = false
        binding.turnOversChart.legend.isEnabled = true
        binding.turnOversChart.legend.textSize = 14f
        setupYLeftAxi()
    }

    /**
     * Called on every data update, and installs a new renderer each time. Centered labels make the
     * library draw them at mCenteredEntries, which computeXAxisValues fills.
     */
    private fun setupXAxi() {
        val monthAxiValueFormatter = MonthAxiValueFormatter()
        binding.turnOversChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        binding.turnOversChart.xAxis.setDrawGridLines(false)
        // Forces exactly seven labels; computeXAxisValues overrides the actual entry count with
        // one per income value.
        binding.turnOversChart.xAxis.setLabelCount(7, true)
        binding.turnOversChart.xAxis.valueFormatter = monthAxiValueFormatter
        binding.turnOversChart.xAxis.granularity = groupSpace
        binding.turnOversChart.xAxis.isGranularityEnabled = true
        binding.turnOversChart.xAxis.setCenterAxisLabels(true)

        binding.turnOversChart.setXAxisRenderer(object : XAxisRenderer(
            binding.turnOversChart.viewPortHandler,
            binding.turnOversChart.xAxis,
            binding.turnOversChart.rendererXAxis.transformer
        ) {
            // Ignores min and max and uses the fixed group layout. computeSize then measures label
            // sizes from the entries just set.
            override fun computeAxisValues(min: Float, max: Float) {
                computeXAxisValues()
                super.computeSize()
            }
        })
    }

    private fun setupYLeftAxi() {
        val largeValueFormatter = LargeValueFormatter()
        // Four forced labels split the range into thirds. Because calculateMaxAmount returns a
        // multiple of three steps, the labels land on round values: a maximum of 15000 gives 0,
        // 5000, 10000 and 15000, which LargeValueFormatter shortens to forms like 5k.
        binding.turnOversChart.axisLeft.setLabelCount(4, true)
        binding.turnOversChart.axisLeft.valueFormatter = largeValueFormatter
        binding.turnOversChart.axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        binding.turnOversChart.axisLeft.setDrawAxisLine(false)
        binding.turnOversChart.axisLeft.granularity = groupSpace
        binding.turnOversChart.axisLeft.axisMinimum = 0f
        // Reads maxAmount, so this must run after updateChartData has stored the new maximum to
        // rescale the axis.
        val calculateMaxAmount = calculateMaxAmount(maxAmount)
        binding.turnOversChart.axisLeft.axisMaximum = calculateMaxAmount
    }

    private fun showBarDetailViews() {
        // The instruction text and the detail views take turns: one is shown while the other is
        // hidden.
        binding.textViewInstructions.isVisible = false
        animateVisibleView(binding.turnOversSubTitle)
        animateVisibleView(binding.dotColorIncoming)
        animateVisibleView(binding.dotColorOutgoing)
        animateVisibleView(binding.turnOversIncoming)
        animateVisibleView(binding.turnOversIncomingValue)
        animateVisibleView(binding.turnOversOutgoing)
        animateVisibleView(binding.turnOversOutgoingValue)
        animateVisibleView(binding.turnOversDifference)
        animateVisibleView(binding.turnOversDifferenceValue)
    }

    /**
     * All three state views hide the chart views and the progress bar before showing the error
     * view, so only one state is visible at a time.
     */
    private fun showGenericErrorView() {
        setChartViewsVisibilityToGone()
        binding.progressBarTurnOvers.isVisible = false
        binding.errorView.show(
            R.string.shared_error_load_failed_title,
            R.string.cash_flow_loading_failed_description,
            R.drawable.ic_error_warning,
            true
        )
    }

    private fun showIntegrationErrorView() {
        setChartViewsVisibilityToGone()
        binding.progressBarTurnOvers.isVisible = false
        binding.errorView.show(
            R.string.cash_flow_integration_error_title,
            R.string.cash_flow_integration_error_description,
            R.drawable.ic_empty_state,
            true
        )
    }

    /**
     * Both values are looked up by the entry's index, not taken from the tapped entry, so the
     * income and outgoing lists must have the same length and order.
     */
    internal fun showMonthDetailData(turnOverBarEntry: TurnOverBarEntry) {
        val month = selectedDateFormatter.format(turnOverBarEntry.date)
        binding.turnOversSubTitle.text = month

        showBarDetailViews()

        val currentIncomeValue = incomeValues[turnOverBarEntry.index]
        val currentExpenseValue = outgoingValues[turnOverBarEntry.index]

        binding.turnOversIncomingValue.text =
            context.getString(
                R.string.transactions_cash_flow_incoming,
                CurrencyConverter.getFormattedCurrencyStringForBudget(
                    currentIncomeValue.y,
                    2,
                    AppConstants.getLocale()
                )
            )

        binding.turnOversOutgoingValue.text =
            context.getString(
                R.string.transactions_cash_flow_outgoing,
                CurrencyConverter.getFormattedCurrencyStringForBudget(
                    currentExpenseValue.y,
                    2,
                    AppConstants.getLocale()
                )
            )

        // The difference uses the income entry's currency code for both amounts.
        binding.turnOversDifferenceValue.text = getDifferenceAmountWithIcon(
            (currentIncomeValue.y.amount - currentExpenseValue.y.amount),
            currencyCode = currentIncomeValue.y.currencyCode
        )
    }

    private fun showNotEnoughDataView() {
        setChartViewsVisibilityToGone()
        binding.progressBarTurnOvers.isVisible = false
        binding.errorView.show(
            R.string.cash_flow_not_enough_data_title,
            R.string.cash_flow_not_enough_data_description,
            R.drawable.turn_overs_not_enough_data
        )
    }

    /**
     * Called only after incomeValues and outgoingValues are assigned. On the first call it creates
     * the two data sets; later calls swap their values in place and notify the chart.
     */
    private fun updateChartValues() {
        binding.turnOversChart.xAxis.mEntries = getXAxiEntries()

        if (binding.turnOversChart.data != null && binding.turnOversChart.data.dataSetCount > 1) {
            val set1 = binding.turnOversChart.data.getDataSetByIndex(0) as BarDataSet
            val set2 = binding.turnOversChart.data.getDataSetByIndex(1) as BarDataSet
            set1.values = incomeValues
            set2.values = outgoingValues
            binding.turnOversChart.data.notifyDataChanged()
            binding.turnOversChart.notifyDataSetChanged()
        } else {
            val set1 = createBarDataSet(
                incomeValues,
                incomeBarColorPrimary,
                highlightColor,
                context.getString(R.string.transactions_cash_flow_chart_incoming)
            )

            val set2 = createBarDataSet(
                outgoingValues,
                expensesBarColorPrimary,
                highlightColor,
                context.getString(R.string.transactions_cash_flow_chart_outgoing)
            )

            binding.turnOversChart.data = BarData(set1, set2)
            binding.turnOversChart.data.isHighlightEnabled = true
        }

        binding.turnOversChart.barData.barWidth = barWidth
        // The library's group width is (0.1 + 0.25) * 2 data sets + 0.6 = 1.3, so the axis ends at
        // 7.8 for six groups.
        binding.turnOversChart.xAxis.axisMaximum =
            binding.turnOversChart.barData.getGroupWidth(
                groupSpace,
                barSpace
            ) * groupCount
        binding.turnOversChart.setHighlighter(BarHighlighter(binding.turnOversChart))
        // groupBars moves each entry's x to its slot starting at 0, replacing the month number
        // given at construction. Both data sets need the same entry count for the groups to line
        // up.
        binding.turnOversChart.groupBars(0f, groupSpace, barSpace)

        // Axis setup comes after grouping so the renderer and the y maximum reflect the new data;
        // invalidate then requests a redraw.
        setupXAxi()
        setupYLeftAxi()
        invalidate()
    }

    // Rounds the amount up to a step of three at two digits below its magnitude, for the y-axis maximum
    fun calculateMaxAmount(maxAmount: Float): Float {
        // The divider is one tenth of the last power of ten, starting at 1000, that the amount
        // exceeds. Up to 1000 the step is 3 units. For 12345 it stops with divider 1000, scaled
        // 12.345, and 3 - 0.345 + 12.345 = 15 gives 15000.
        var value = 3.0
        var divider = 1.0
        while (maxAmount / 10.0.pow(value) > 1.0 || value == 14.0) {
            divider = 10.0.pow(value - 1.0)
            value += 1.0
        }

        val scaled = maxAmount / divider
        // Always strictly above the input: an exact multiple still gains a full step, so 1500
        // (divider 100, scaled 15) becomes 1800.
        return ((3.0 - scaled % 3.0 + scaled) * divider).toFloat()
    }

    fun setTryAgainClickListener(listener: ErrorView.ErrorViewListener) {
        binding.errorView.setErrorViewListener(listener)
    }

    /**
     * Hides the chart views and the error view so the progress bar is the only state shown.
     */
    fun showProgressBar() {
        setChartViewsVisibilityToGone()
        binding.errorView.isVisible = false
        binding.progressBarTurnOvers.isVisible = true
    }

    fun updateChartData(
        turnOversResponse: TurnOversResponse?
    ) {
        // The three checks run in this order: a missing list shows the generic error, an
        // integration flag the integration error, and an empty list the not-enough-data view.
        if (turnOversResponse?.turnOvers == null) {
            showGenericErrorView()
            return
        }
        if (turnOversResponse.additions != null && turnOversResponse.additions?.get("isIntegration") == "true") {
            showIntegrationErrorView()
            return
        }
        if (turnOversResponse.turnOvers?.isEmpty() == true) {
            showNotEnoughDataView()
            return
        }
        val incomeBarEntries = mutableListOf<TurnOverBarEntry>()
        val expenseBarEntries = mutableListOf<TurnOverBarEntry>()
        val calendar = Calendar.getInstance()
        var maxValue = 0f
        // Each interval makes one income and one outgoing entry with the same index, date and
        // month, which keeps the two lists parallel.
        turnOversResponse.turnOvers?.forEachIndexed { index: Int, turnOver: TurnOver ->
            val xAxisDate = xAxisDateFormatter.parse(turnOver.intervalStartDate)
            calendar.time = xAxisDate
            val monthIndex = calendar.get(Calendar.MONTH).toFloat()

            val incomeData = turnOver.creditAmount
            val incomeBarEntry = TurnOverBarEntry(
                index,
                xAxisDate,
                monthIndex,
                incomeData
            )

            val expenseData = turnOver.debitAmount
            val expenseBarEntry = TurnOverBarEntry(
                index,
                xAxisDate,
                monthIndex,
                expenseData
            )
            // The maximum starts at 0 and covers both amounts, so it never drops below zero and
            // the y-axis fits the taller bar of each pair.
            maxValue = max(
                maxValue,
                max(
                    incomeBarEntry.y.amount.toFloat(),
                    expenseBarEntry.y.amount.toFloat()
                )
            )

            incomeBarEntries += incomeBarEntry
            expenseBarEntries += expenseBarEntry
        }
        maxAmount = maxValue
        updateChartValue(incomeBarEntries, expenseBarEntries)
    }

    /**
     * Public entry point that shows the chart state for the given lists. It does not recompute
     * maxAmount, so the y-axis keeps the maximum from the last updateChartData call.
     */
    fun updateChartValue(
        incomeValues: List<TurnOverBarEntry>,
        outgoingValues: List<TurnOverBarEntry>
    ) {
        binding.errorView.isVisible = false
        this.incomeValues = incomeValues
        this.outgoingValues = outgoingValues
        binding.textViewInstructions.isVisible = true
        binding.turnOversChart.isVisible = true
        binding.progressBarTurnOvers.isVisible = false
        updateChartValues()
    }
}
