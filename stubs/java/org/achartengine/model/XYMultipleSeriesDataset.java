// Stand-in for AChartEngine (org.achartengine, a customised fork), not served by the registry: only the members the app calls.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The series of one chart; the nth series is drawn with the renderer's nth series renderer.
 */
public class XYMultipleSeriesDataset {

    private final List<XYSeries> series = new ArrayList<>();

    public void addSeries(XYSeries xySeries) {
        series.add(xySeries);
    }

    public XYSeries[] getSeries() {
        return series.toArray(new XYSeries[0]);
    }
}
