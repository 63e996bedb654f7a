// Stand-in for AChartEngine (org.achartengine, a customised fork), not served by the registry: only the members the app calls.
package org.achartengine.chart;

/**
 * Holds the bar chart types; the bars themselves are drawn by GraphicalView.
 */
public final class BarChart {

    /**
     * DEFAULT puts the series' bars side by side, STACKED piles them up in series order.
     */
    public enum Type {
        DEFAULT,
        STACKED
    }

    private BarChart() {
    }
}
