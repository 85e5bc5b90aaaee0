// Stand-in for MPAndroidChart (not served here): formats slice values as percents.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;
import java.util.Locale;

public class PercentFormatter {
    public PercentFormatter(PieChart chart) {}

    public String getFormattedValue(float value) { return String.format(Locale.US, "%.1f %%", value); }
}
