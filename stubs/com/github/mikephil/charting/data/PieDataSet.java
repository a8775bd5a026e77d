/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by a registry: the slices of a pie with
 * their colours and value text settings.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private int[] colors = {Color.GRAY};
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 10f;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    /** The colour of the slice at index, the colours repeating when there are fewer. */
    public int getColor(int index) {
        return colors[index % colors.length];
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }
}
