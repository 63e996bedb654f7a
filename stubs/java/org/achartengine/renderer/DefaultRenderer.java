// Stand-in for AChartEngine (org.achartengine, a customised fork), not served by the registry: only the members the app calls.
package org.achartengine.renderer;

/**
 * Holds the label formatter interface of this fork.
 */
public final class DefaultRenderer {

    /**
     * Turns a value into the text drawn for it: textLabel is true for a Y axis label and false
     * for a value drawn on the chart.
     */
    public interface ILabelFormatter {
        String formatLabel(double value, boolean textLabel);
    }

    private DefaultRenderer() {
    }
}
