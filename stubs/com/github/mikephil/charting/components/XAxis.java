/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by a registry: the chart's XAxis.
 */
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {
}
