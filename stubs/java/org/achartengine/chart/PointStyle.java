// Stand-in for AChartEngine (org.achartengine, a customised fork), not served by the registry: only the members the app calls.
package org.achartengine.chart;

/**
 * Marker drawn at each point: a square, or (timeline) a rectangle as wide as
 * XYMultipleSeriesRenderer.widthForTimeline.
 */
public enum PointStyle {
    SQUARE,
    RECT
}
