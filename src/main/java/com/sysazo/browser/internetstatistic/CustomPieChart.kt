/*
 * Draws a two-slice donut chart of data usage on a PieChart supplied by the caller, with the first
 * slice for Wi-Fi and the second for mobile. initPieChart styles the chart and then loads the
 * slice data. setPieChartCenterText can be called at any point afterwards to replace the two-line
 * styled text in the hole. Both methods work on the same chart instance and the fixed two-colour
 * list.
 */
package com.sysazo.browser.internetstatistic

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.ColorTemplate
import com.github.mikephil.charting.utils.MPPointF
import com.sysazo.browser.R

/**
 * Does not create or own the chart view: every call mutates the PieChart passed in, so a caller
 * can also change it directly.
 */
class CustomPieChart(
    val pieChart: PieChart,
    val context: Context
) {

    /**
     * Colours are applied to slices in entry order, so the Wi-Fi entry gets the first colour and
     * the mobile entry the second.
     */
    private val chartColorList = intArrayOf(
        ColorTemplate.rgb(HOTSPOT_FIRST_COLOR),     //#89CEFF
        ColorTemplate.rgb(HOTSPOT_SECOND_COLOR)     //#6F81F7
    ).toList()

    fun initPieChart(wifiPercent: Int, mobilePercent: Int) {
        pieChart.apply {
            setDrawHoleEnabled(true)
            // The hole radius is a percentage of the chart radius, so 80 leaves a thin ring, with
            // room for the centre text set at 90 percent of the hole.
            setHoleRadius(80f)
            setHoleColor(ColorTemplate.rgb("-1"))

            setCenterTextRadiusPercent(90f)
            setCenterTextSize(14f)
            setCenterTextColor(ColorTemplate.rgb("-16777216"))
            setEntryLabelTextSize(12f)
            setEntryLabelColor(Color.BLACK)
            description.isEnabled = false

            //legend
            legend.apply {
                verticalAlignment = Legend.LegendVerticalAlignment.TOP
                horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
                orientation = Legend.LegendOrientation.VERTICAL
                setDrawInside(false)
                setEnabled(false)
            }

        }
        // Styling is applied before the data is loaded, so the animation started there already
        // uses the final appearance.
        loadPieChartInitialData(wifiPercent, mobilePercent)
    }

    fun setPieChartCenterText(firstLineText: String, percentMobile: String) {
        pieChart.centerText = generateCenterSpannableText(firstLineText, percentMobile)
    }

    /**
     * Converts percentages to fractions and clamps small ones up to 0.1. For example, wifi 95 and
     * mobile 5 become 0.95 and 0.1, so the mobile slice is drawn at about 0.1/1.05 ≈ 9.5% of the
     * ring. Its label still reads "5%", because labels use the raw integers.
     */
    private fun loadPieChartInitialData(wifiPercent: Int, mobilePercent: Int) {
        // slices below 10% are drawn with a minimum size
        var valueFirst = if(wifiPercent < 10) 0.1f else wifiPercent.toFloat()/100
        var valueSecond =  if(mobilePercent < 10) 0.1f else mobilePercent.toFloat()/100

        val entries: ArrayList<PieEntry> = ArrayList()
        entries.add(PieEntry(valueFirst, "$wifiPercent%"))
        entries.add(PieEntry(valueSecond, "$mobilePercent%"))

        val dataSet = PieDataSet(entries, "").apply {
            iconsOffset = MPPointF(-20f, 0f)
            colors = chartColorList
        }

        pieChart.data = PieData(dataSet).apply {
            setValueFormatter(PercentFormatter(pieChart))
            setValueTextSize(12f)
            setValueTextColor(Color.WHITE)
        }
        pieChart.invalidate() //update data
        // Sweeps the slices in over 500 ms with ease-in-out timing, after invalidate has attached
        // the new data.
        pieChart.animateY(500, Easing.EaseInOutQuad)

        //to hide values text
        pieChart.data.dataSets.forEach { set -> set.setDrawValues(!set.isDrawValuesEnabled) }
    }

    /**
     * Builds "<first>\n<percent>% Mobile <internet string>". The first line is bold at 1.5x size,
     * and the run from after the newline up to and including the first '%' is blue. For example,
     * with "1.2 GB" and "40": the newline is at index 6 and '%' is at 9, so characters 7 to 10
     * ("40%") turn blue.
     */
    private fun generateCenterSpannableText(
        firstLineText: String,
        percentMobile: String
    ): SpannableString {
        val mobile = context.getString(R.string.internet)
        val mSpanString: SpannableString =
            SpannableString("$firstLineText\n$percentMobile% Mobile $mobile")
        val firstNewLineIndex = mSpanString.indexOf("\n")
        val secondNewLineIndex: Int = mSpanString.indexOf("%") + 1
        mSpanString.setSpan(TypefaceSpan("sans-serif"), 0, mSpanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mSpanString.setSpan(RelativeSizeSpan(1.5f), 0, firstNewLineIndex, 0)
        mSpanString.setSpan(StyleSpan(Typeface.BOLD), 0, firstNewLineIndex, 0)
        mSpanString.setSpan(ForegroundColorSpan(Color.BLACK), 0, mSpanString.length, 0)
        // This span is set after the full-length black span, so the percent run shows blue over
        // the black base colour.
        mSpanString.setSpan(ForegroundColorSpan(Color.BLUE), firstNewLineIndex + 1, secondNewLineIndex, 0)

        return mSpanString
    }

    /**
     * Hex colour strings parsed by ColorTemplate.rgb to build chartColorList.
     */
    companion object {
        private const val HOTSPOT_FIRST_COLOR = "#89CEFF"
        private const val HOTSPOT_SECOND_COLOR = "#6F81F7"
    }
}
