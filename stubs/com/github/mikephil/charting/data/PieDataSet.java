// Stand-in for MPAndroidChart (not served here): the slices with their colours.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;
import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    /**
     * Starts empty, unlike MPAndroidChart, whose data sets start with one default colour.
     */
    private List<Integer> colors = new ArrayList<>();
    private MPPointF iconsOffset = new MPPointF(0f, 0f);
    private boolean drawValues = true;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public List<PieEntry> getEntries() { return entries; }
    public String getLabel() { return label; }
    public List<Integer> getColors() { return colors; }
    public void setColors(List<Integer> colors) { this.colors = colors; }
    public MPPointF getIconsOffset() { return iconsOffset; }
    public void setIconsOffset(MPPointF offset) { iconsOffset = offset; }
    public boolean isDrawValuesEnabled() { return drawValues; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
}
