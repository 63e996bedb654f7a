// Stand-in for AChartEngine (org.achartengine, a customised fork), not served by the registry: only the members the app calls.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Draws a dataset with its renderer as a line, bar, stacked bar or scatter chart: margins,
 * axes, X and Y labels (text labels when there are some, numeric ones otherwise), the series, the
 * chart values and the legend. When panning is enabled a drag moves the axis range, within the
 * pan limits, and the new range is written back to the renderer.
 */
public class GraphicalView extends View {

    static final int LINE = 0;
    static final int BAR = 1;
    static final int STACKED_BAR = 2;
    static final int SCATTER = 3;

    /**
     * The number of Y labels is fixed at five here, whereas AChartEngine takes it from the
     * renderer's setYLabels; only the X labels use the renderer's count.
     */
    private static final int Y_LABELS = 5;
    private static final int MAX_LABELS = 100;
    private static final double ML_PER_OUNCE = 29.5735296875;
    private static final int[] MINUTE_STEPS = { 1, 2, 5, 10, 15, 30, 60, 120, 180, 240, 360, 480, 720, 1440 };
    private static final int AXES_COLOR = Color.LTGRAY;
    private static final int GRID_COLOR = Color.argb(60, 128, 128, 128);

    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final int kind;
    private final Paint paint = new Paint();
    private final RectF plot = new RectF();
    private double xMin;
    private double xMax;
    private double yMin;
    private double yMax;
    private float lastX;
    private float lastY;

    GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, int kind) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
        this.kind = kind;
    }

    private boolean isBar() {
        return kind == BAR || kind == STACKED_BAR;
    }

    /** Ranges set on the renderer, the others taken from the data. */
    private void computeRanges() {
        double minX = Double.POSITIVE_INFINITY;
        double maxX = Double.NEGATIVE_INFINITY;
        double minY = Double.POSITIVE_INFINITY;
        double maxY = Double.NEGATIVE_INFINITY;
        TreeMap<Double, Double> sums = new TreeMap<>();
        for (XYSeries series : dataset.getSeries()) {
            for (int i = 0; i < series.getItemCount(); i++) {
                double x = series.getX(i);
                double y = series.getY(i);
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                if (kind == STACKED_BAR) {
                    Double sum = sums.get(x);
                    sums.put(x, (sum == null ? 0 : sum) + y);
                } else {
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        for (double sum : sums.values()) {
            minY = Math.min(minY, sum);
            maxY = Math.max(maxY, sum);
        }
        if (minX > maxX) {
            minX = 0;
            maxX = 1;
            minY = 0;
            maxY = 1;
        }
        if (isBar()) {
            minY = Math.min(minY, 0);
            minX -= 0.5;
            maxX += 0.5;
        }
        xMin = Double.isNaN(renderer.getXAxisMin()) ? minX : renderer.getXAxisMin();
        xMax = Double.isNaN(renderer.getXAxisMax()) ? maxX : renderer.getXAxisMax();
        yMin = Double.isNaN(renderer.getYAxisMin()) ? minY : renderer.getYAxisMin();
        if (Double.isNaN(renderer.getYAxisMax())) {
            // Some room above the highest value for the chart values.
            yMax = maxY + (maxY - yMin) * 0.1;
        } else {
            yMax = renderer.getYAxisMax();
        }
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
    }

    private void layoutPlot() {
        int[] margins = renderer.getMargins();
        float labelSpace = renderer.isShowLabels() ? renderer.getLabelsTextSize() * 1.6f : 0;
        float legendSpace = renderer.isShowLegend() ? renderer.getLegendHeight() : 0;
        plot.set(margins[1], margins[0], getWidth() - margins[3],
                getHeight() - Math.max(margins[2], labelSpace) - legendSpace);
    }

    private float toX(double x) {
        return (float) (plot.left + (x - xMin) / (xMax - xMin) * plot.width());
    }

    private float toY(double y) {
        return (float) (plot.bottom - (y - yMin) / (yMax - yMin) * plot.height());
    }

    /**
     * No chart title or axis titles are drawn here, and grid lines appear only at text labels,
     * whereas AChartEngine draws the renderer's titles and, when its grid is shown, lines at the
     * numeric labels as well.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        paint.setAntiAlias(renderer.isAntialiasing());
        computeRanges();
        layoutPlot();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(renderer.getMarginsColor());
        canvas.drawRect(0, 0, getWidth(), plot.top, paint);
        canvas.drawRect(0, plot.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, plot.top, plot.left, plot.bottom, paint);
        canvas.drawRect(plot.right, plot.top, getWidth(), plot.bottom, paint);

        if (renderer.isShowAxes()) {
            paint.setColor(AXES_COLOR);
            paint.setStrokeWidth(1);
            canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
            canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
        }
        if (renderer.isShowLabels()) {
            drawXLabels(canvas);
            drawYLabels(canvas);
        }

        canvas.save();
        canvas.clipRect(plot);
        List<XYSeriesRenderer> renderers = renderer.getSeriesRenderers();
        XYSeries[] series = dataset.getSeries();
        int count = Math.min(series.length, renderers.size());
        if (isBar()) {
            drawBars(canvas, series, renderers, count);
        } else {
            for (int i = 0; i < count; i++) {
                drawSeries(canvas, series[i], renderers.get(i));
            }
        }
        canvas.restore();

        if (renderer.isShowLegend()) {
            drawLegend(canvas, series, renderers, count);
        }
    }

    private void setTextPaint(float size, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(renderer.getLabelsColor());
        paint.setTextSize(size);
        paint.setTextAlign(align);
    }

    private void drawGridLine(Canvas canvas, float x0, float y0, float x1, float y1) {
        int color = paint.getColor();
        paint.setColor(GRID_COLOR);
        canvas.drawLine(x0, y0, x1, y1, paint);
        paint.setColor(color);
    }

    private void drawXLabels(Canvas canvas) {
        float size = renderer.getLabelsTextSize();
        setTextPaint(size, Paint.Align.CENTER);
        float y = plot.bottom + size * 1.2f;
        TreeMap<Double, String> labels = renderer.getXTextLabels();
        // When text labels are set they replace the numeric labels here, whereas AChartEngine
        // draws both and hides the numeric ones only when the label count is set to zero.
        if (!labels.isEmpty()) {
            for (Map.Entry<Double, String> label : labels.subMap(xMin, true, xMax, true).entrySet()) {
                float x = toX(label.getKey());
                canvas.drawText(label.getValue(), x, y, paint);
                if (renderer.isShowCustomTextGrid()) {
                    drawGridLine(canvas, x, plot.top, x, plot.bottom);
                }
            }
            return;
        }
        double step = niceStep(xMax - xMin, renderer.getXLabels());
        for (double value : ticks(xMin, xMax, step)) {
            canvas.drawText(formatNumber(value), toX(value), y, paint);
        }
    }

    private void drawYLabels(Canvas canvas) {
        float size = renderer.getLabelsTextSize();
        Paint.Align align = renderer.getYLabelsAlign();
        setTextPaint(size, align);
        float x = align == Paint.Align.RIGHT ? plot.left - size / 3 : align == Paint.Align.LEFT ? size / 3 : plot.left / 2;
        TreeMap<Double, String> labels = renderer.getYTextLabels();
        // As on the X axis, text labels replace the numeric ones here, unlike AChartEngine.
        if (!labels.isEmpty()) {
            for (Map.Entry<Double, String> label : labels.subMap(yMin, true, yMax, true).entrySet()) {
                float y = toY(label.getKey());
                canvas.drawText(label.getValue(), x, y + size / 3, paint);
                if (renderer.isShowCustomTextGrid()) {
                    drawGridLine(canvas, plot.left, y, plot.right, y);
                }
            }
            return;
        }
        double step;
        if (renderer.isYAxisTime()) {
            step = minuteStep(yMax - yMin);
        } else if (renderer.isYAxisMl()) {
            step = niceStep((yMax - yMin) * ML_PER_OUNCE, Y_LABELS) / ML_PER_OUNCE;
        } else {
            step = niceStep(yMax - yMin, Y_LABELS);
        }
        DefaultRenderer.ILabelFormatter formatter = renderer.getLabelFormatter();
        for (double value : ticks(yMin, yMax, step)) {
            String text = formatter == null ? formatNumber(value) : formatter.formatLabel(value, true);
            canvas.drawText(text, x, toY(value) + size / 3, paint);
        }
    }

    private static double niceStep(double range, int count) {
        double raw = range / Math.max(count, 1);
        if (raw <= 0) {
            return 1;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double normalized = raw / magnitude;
        double nice = normalized <= 1 ? 1 : normalized <= 2 ? 2 : normalized <= 5 ? 5 : 10;
        return nice * magnitude;
    }

    private static double minuteStep(double range) {
        double raw = range / Y_LABELS;
        for (int step : MINUTE_STEPS) {
            if (step >= raw) {
                return step;
            }
        }
        return Math.ceil(raw / 1440) * 1440;
    }

    private static double[] ticks(double min, double max, double step) {
        long first = (long) Math.ceil(min / step);
        long last = (long) Math.floor(max / step);
        int count = (int) Math.max(0, Math.min(last - first + 1, MAX_LABELS));
        double[] ticks = new double[count];
        for (int i = 0; i < count; i++) {
            ticks[i] = (first + i) * step;
        }
        return ticks;
    }

    private static String formatNumber(double value) {
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.valueOf(Math.round(value * 100) / 100.0);
    }

    private String valueText(double value) {
        DefaultRenderer.ILabelFormatter formatter = renderer.getLabelFormatter();
        return formatter == null ? formatNumber(value) : formatter.formatLabel(value, false);
    }

    private void drawValue(Canvas canvas, XYSeriesRenderer seriesRenderer, double value, float x, float y) {
        String text = valueText(value);
        if (!text.isEmpty()) {
            setTextPaint(renderer.getLabelsTextSize(), seriesRenderer.getChartValuesTextAlign());
            canvas.drawText(text, x, y, paint);
        }
    }

    private void drawSeries(Canvas canvas, XYSeries series, XYSeriesRenderer seriesRenderer) {
        if (kind == LINE && series.getItemCount() > 1) {
            Path line = new Path();
            line.moveTo(toX(series.getX(0)), toY(series.getY(0)));
            for (int i = 1; i < series.getItemCount(); i++) {
                line.lineTo(toX(series.getX(i)), toY(series.getY(i)));
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(seriesRenderer.getLineWidth());
            paint.setColor(seriesRenderer.getColor());
            canvas.drawPath(line, paint);
        }
        PointStyle style = seriesRenderer.getPointStyle();
        float size = renderer.getPointSize();
        for (int i = 0; i < series.getItemCount(); i++) {
            float x = toX(series.getX(i));
            float y = toY(series.getY(i));
            if (style != null) {
                paint.setStyle(seriesRenderer.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
                paint.setStrokeWidth(1);
                paint.setColor(seriesRenderer.getColor());
                if (style == PointStyle.RECT) {
                    float width = renderer.widthForTimeline > 0 ? renderer.widthForTimeline : size * 2;
                    canvas.drawRect(x, y - size, x + width, y + size, paint);
                } else {
                    // Every point style except RECT is drawn as a square here, whereas
                    // AChartEngine draws circles, triangles, diamonds and crosses for the matching
                    // styles.
                    canvas.drawRect(x - size, y - size, x + size, y + size, paint);
                }
            }
            if (seriesRenderer.isDisplayChartValues()) {
                drawValue(canvas, seriesRenderer, series.getY(i), x, y - size - 4);
            }
        }
    }

    private void drawBars(Canvas canvas, XYSeries[] series, List<XYSeriesRenderer> renderers, int count) {
        float unit = (float) (plot.width() / (xMax - xMin));
        float barWidth = (float) (unit / (1 + renderer.getBarSpacing()));
        float seriesWidth = kind == STACKED_BAR || count == 0 ? barWidth : barWidth / count;
        double base = Math.max(yMin, 0);
        TreeMap<Double, Double> stackTops = new TreeMap<>();
        float textSize = renderer.getLabelsTextSize();
        for (int s = 0; s < count; s++) {
            XYSeriesRenderer seriesRenderer = renderers.get(s);
            for (int i = 0; i < series[s].getItemCount(); i++) {
                double x = series[s].getX(i);
                double y = series[s].getY(i);
                double from = base;
                if (kind == STACKED_BAR) {
                    Double top = stackTops.get(x);
                    from = top == null ? base : top;
                    stackTops.put(x, from + y);
                }
                double to = from + (kind == STACKED_BAR ? y : y - base);
                float left = toX(x) - barWidth / 2 + (kind == STACKED_BAR ? 0 : s * seriesWidth);
                float top = toY(Math.max(from, to));
                float bottom = toY(Math.min(from, to));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(seriesRenderer.getColor());
                canvas.drawRect(left, top, left + seriesWidth, bottom, paint);
                if (seriesRenderer.isDisplayChartValues()) {
                    float textY = kind == STACKED_BAR ? (top + bottom) / 2 + textSize / 3 : top - 4;
                    drawValue(canvas, seriesRenderer, y, left + seriesWidth / 2, textY);
                }
            }
        }
    }

    private void drawLegend(Canvas canvas, XYSeries[] series, List<XYSeriesRenderer> renderers, int count) {
        float size = renderer.getLegendTextSize();
        float y = getHeight() - renderer.getLegendHeight() / 2f;
        float x = plot.left;
        for (int i = 0; i < count; i++) {
            String title = series[i].getTitle();
            if (title == null || title.isEmpty()) {
                continue;
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(renderers.get(i).getColor());
            canvas.drawRect(x, y - size / 3, x + size, y + size / 3, paint);
            x += size * 1.5f;
            setTextPaint(size, Paint.Align.LEFT);
            canvas.drawText(title, x, y + size / 3, paint);
            x += paint.measureText(title) + size;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!renderer.isPanXEnabled() && !renderer.isPanYEnabled()) {
            return super.onTouchEvent(event);
        }
        // Only one-finger panning is handled here, whereas AChartEngine also zooms with a pinch
        // when zooming is enabled on the renderer.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                computeRanges();
                layoutPlot();
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                if (renderer.isPanXEnabled() && Math.abs(dx) > Math.abs(dy)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                double[] limits = renderer.getPanLimits();
                if (renderer.isPanXEnabled()) {
                    double[] range = pan(xMin, xMax, -dx / plot.width() * (xMax - xMin), limits, 0);
                    xMin = range[0];
                    xMax = range[1];
                    renderer.setXAxisMin(xMin);
                    renderer.setXAxisMax(xMax);
                }
                if (renderer.isPanYEnabled()) {
                    double[] range = pan(yMin, yMax, dy / plot.height() * (yMax - yMin), limits, 2);
                    yMin = range[0];
                    yMax = range[1];
                    renderer.setYAxisMin(yMin);
                    renderer.setYAxisMax(yMax);
                }
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
        }
        return true;
    }

    /** Moves [min, max] by delta, kept inside limits[index], limits[index + 1] unless both are 0. */
    private static double[] pan(double min, double max, double delta, double[] limits, int index) {
        double newMin = min + delta;
        double newMax = max + delta;
        if (limits != null && !(limits[index] == 0 && limits[index + 1] == 0)) {
            if (newMin < limits[index]) {
                newMax += limits[index] - newMin;
                newMin = limits[index];
            }
            if (newMax > limits[index + 1]) {
                newMin -= newMax - limits[index + 1];
                newMax = limits[index + 1];
            }
        }
        return new double[] { newMin, newMax };
    }
}
