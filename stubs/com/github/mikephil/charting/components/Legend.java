/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by a registry: the chart's Legend.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
