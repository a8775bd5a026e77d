/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by a registry: the chart's Description.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
