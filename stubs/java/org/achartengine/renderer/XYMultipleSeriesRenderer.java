// Stand-in for AChartEngine (org.achartengine, a customised fork), not served by the registry: only the members the app calls.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Settings of a whole chart: the series renderers (paired with the dataset's series by index),
 * axis ranges, text labels, margins, legend, panning and the fork's Y axis options. An axis
 * bound that was never set reads as NaN, and the chart then takes it from the data. The getters
 * are read by GraphicalView, which also writes the X and Y ranges back while panning.
 */
public class XYMultipleSeriesRenderer {

    /** Timeline: width in pixels of a RECT point, the width of 5 minutes. */
    public int widthForTimeline;

    private final List<XYSeriesRenderer> seriesRenderers = new ArrayList<>();
    private final TreeMap<Double, String> xTextLabels = new TreeMap<>();
    private final TreeMap<Double, String> yTextLabels = new TreeMap<>();
    private double xAxisMin = Double.NaN;
    private double xAxisMax = Double.NaN;
    private double yAxisMin = Double.NaN;
    private double yAxisMax = Double.NaN;
    private int xLabels = 5;
    private double barSpacing;
    private int labelsColor = Color.LTGRAY;
    private float labelsTextSize = 10;
    private float legendTextSize = 12;
    private int legendHeight = 30;
    private int[] margins = { 20, 30, 10, 20 };
    private int marginsColor = Color.TRANSPARENT;
    private boolean panXEnabled = true;
    private boolean panYEnabled = true;
    private double[] panLimits;
    private float pointSize = 3;
    private boolean showLegend = true;
    private boolean showLabels = true;
    private boolean showAxes = true;
    private boolean showCustomTextGrid;
    private boolean antialiasing = true;
    private Paint.Align yLabelsAlign = Paint.Align.CENTER;
    private boolean yAxisTime;
    private boolean yAxisMl;
    private DefaultRenderer.ILabelFormatter labelFormatter;

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        seriesRenderers.add(renderer);
    }

    public List<XYSeriesRenderer> getSeriesRenderers() {
        return seriesRenderers;
    }

    public void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    public void clearXTextLabels() {
        xTextLabels.clear();
    }

    public TreeMap<Double, String> getXTextLabels() {
        return xTextLabels;
    }

    public void addYTextLabel(double y, String text) {
        yTextLabels.put(y, text);
    }

    public TreeMap<Double, String> getYTextLabels() {
        return yTextLabels;
    }

    /** This chart has a single Y scale. */
    public int getScalesCount() {
        return 1;
    }

    /** Clears the axis ranges, so they are taken from the data until set again. */
    public void initAxesRange(int scales) {
        xAxisMin = Double.NaN;
        xAxisMax = Double.NaN;
        yAxisMin = Double.NaN;
        yAxisMax = Double.NaN;
    }

    public double getXAxisMin() {
        return xAxisMin;
    }

    public void setXAxisMin(double xAxisMin) {
        this.xAxisMin = xAxisMin;
    }

    public double getXAxisMax() {
        return xAxisMax;
    }

    public void setXAxisMax(double xAxisMax) {
        this.xAxisMax = xAxisMax;
    }

    public double getYAxisMin() {
        return yAxisMin;
    }

    public void setYAxisMin(double yAxisMin) {
        this.yAxisMin = yAxisMin;
    }

    public double getYAxisMax() {
        return yAxisMax;
    }

    public void setYAxisMax(double yAxisMax) {
        this.yAxisMax = yAxisMax;
    }

    /** Number of numeric X labels, used when there are no X text labels. */
    public void setXLabels(int xLabels) {
        this.xLabels = xLabels;
    }

    public int getXLabels() {
        return xLabels;
    }

    /** Gap between neighbouring bars, as a fraction of a bar's width. */
    public void setBarSpacing(double barSpacing) {
        this.barSpacing = barSpacing;
    }

    public double getBarSpacing() {
        return barSpacing;
    }

    public void setLabelsColor(int labelsColor) {
        this.labelsColor = labelsColor;
    }

    public int getLabelsColor() {
        return labelsColor;
    }

    public void setLabelsTextSize(float labelsTextSize) {
        this.labelsTextSize = labelsTextSize;
    }

    public float getLabelsTextSize() {
        return labelsTextSize;
    }

    public void setLegendTextSize(float legendTextSize) {
        this.legendTextSize = legendTextSize;
    }

    public float getLegendTextSize() {
        return legendTextSize;
    }

    public void setLegendHeight(int legendHeight) {
        this.legendHeight = legendHeight;
    }

    public int getLegendHeight() {
        return legendHeight;
    }

    /** Top, left, bottom, right, in pixels. */
    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public int[] getMargins() {
        return margins;
    }

    public void setMarginsColor(int marginsColor) {
        this.marginsColor = marginsColor;
    }

    public int getMarginsColor() {
        return marginsColor;
    }

    public void setPanEnabled(boolean panXEnabled, boolean panYEnabled) {
        this.panXEnabled = panXEnabled;
        this.panYEnabled = panYEnabled;
    }

    public boolean isPanXEnabled() {
        return panXEnabled;
    }

    public boolean isPanYEnabled() {
        return panYEnabled;
    }

    /** X min, X max, Y min, Y max; a pair of zeros leaves that axis unlimited. */
    public void setPanLimits(double[] panLimits) {
        this.panLimits = panLimits;
    }

    public double[] getPanLimits() {
        return panLimits;
    }

    /** The stand-in chart has no pinch zoom, so this setting has no effect. */
    public void setZoomEnabled(boolean zoomEnabled) {
    }

    /** The stand-in chart has no pinch zoom, so this setting has no effect. */
    public void setZoomEnabled(boolean zoomXEnabled, boolean zoomYEnabled) {
    }

    public void setPointSize(float pointSize) {
        this.pointSize = pointSize;
    }

    public float getPointSize() {
        return pointSize;
    }

    public void setShowLegend(boolean showLegend) {
        this.showLegend = showLegend;
    }

    public boolean isShowLegend() {
        return showLegend;
    }

    public void setShowLabels(boolean showLabels) {
        this.showLabels = showLabels;
    }

    public boolean isShowLabels() {
        return showLabels;
    }

    public void setShowAxes(boolean showAxes) {
        this.showAxes = showAxes;
    }

    public boolean isShowAxes() {
        return showAxes;
    }

    /** Draws grid lines at the text labels. */
    public void setShowCustomTextGrid(boolean showCustomTextGrid) {
        this.showCustomTextGrid = showCustomTextGrid;
    }

    public boolean isShowCustomTextGrid() {
        return showCustomTextGrid;
    }

    public void setAntialiasing(boolean antialiasing) {
        this.antialiasing = antialiasing;
    }

    public boolean isAntialiasing() {
        return antialiasing;
    }

    public void setYLabelsAlign(Paint.Align yLabelsAlign) {
        this.yLabelsAlign = yLabelsAlign;
    }

    public Paint.Align getYLabelsAlign() {
        return yLabelsAlign;
    }

    /** Y values are minutes: the Y labels fall on whole minutes, hours or days. */
    public void setYAxisTime(boolean yAxisTime) {
        this.yAxisTime = yAxisTime;
    }

    public boolean isYAxisTime() {
        return yAxisTime;
    }

    /** Y values are ounces shown as ml: the Y labels fall on round ml amounts. */
    public void setYAxisMl(boolean yAxisMl) {
        this.yAxisMl = yAxisMl;
    }

    public boolean isYAxisMl() {
        return yAxisMl;
    }

    public void setLabelFormatter(DefaultRenderer.ILabelFormatter labelFormatter) {
        this.labelFormatter = labelFormatter;
    }

    public DefaultRenderer.ILabelFormatter getLabelFormatter() {
        return labelFormatter;
    }
}
