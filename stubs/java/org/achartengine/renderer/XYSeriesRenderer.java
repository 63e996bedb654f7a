// Stand-in for AChartEngine (org.achartengine, a customised fork), not served by the registry: only the members the app calls.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import org.achartengine.chart.PointStyle;

/**
 * How one series is drawn. The getters are read by GraphicalView.
 */
public class XYSeriesRenderer {

    private int color = Color.BLUE;
    private PointStyle pointStyle;
    private boolean fillPoints;
    private float lineWidth = 1;
    private boolean displayChartValues;
    private Paint.Align chartValuesTextAlign = Paint.Align.CENTER;

    public void setColor(int color) {
        this.color = color;
    }

    public void setPointStyle(PointStyle pointStyle) {
        this.pointStyle = pointStyle;
    }

    public void setFillPoints(boolean fillPoints) {
        this.fillPoints = fillPoints;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setDisplayChartValues(boolean displayChartValues) {
        this.displayChartValues = displayChartValues;
    }

    public void setChartValuesTextAlign(Paint.Align chartValuesTextAlign) {
        this.chartValuesTextAlign = chartValuesTextAlign;
    }

    public int getColor() {
        return color;
    }

    /** Null when no marker is drawn at the points. */
    public PointStyle getPointStyle() {
        return pointStyle;
    }

    public boolean isFillPoints() {
        return fillPoints;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public boolean isDisplayChartValues() {
        return displayChartValues;
    }

    public Paint.Align getChartValuesTextAlign() {
        return chartValuesTextAlign;
    }
}
