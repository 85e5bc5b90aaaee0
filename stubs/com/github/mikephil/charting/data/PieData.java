// Stand-in for MPAndroidChart (not served here): the chart data (one data set) and value styling.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;
import java.util.Collections;
import java.util.List;

public class PieData {
    private final List<PieDataSet> dataSets;
    private PercentFormatter valueFormatter;
    private float valueTextSize;
    private int valueTextColor;

    public PieData(PieDataSet dataSet) { dataSets = Collections.singletonList(dataSet); }

    public List<PieDataSet> getDataSets() { return dataSets; }
    /**
     * These three only store values; MPAndroidChart passes them to each data set.
     */
    public void setValueFormatter(PercentFormatter formatter) { valueFormatter = formatter; }
    public void setValueTextSize(float size) { valueTextSize = size; }
    public void setValueTextColor(int color) { valueTextColor = color; }
}
