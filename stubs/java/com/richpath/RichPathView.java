// Stand-in for RichPath (com.richpath), not served by the registry: only the members the app calls.
package com.richpath;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.core.graphics.PathParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a vector drawable as separate paths that can be looked up by name, recoloured and
 * touched. The drawable is read from its XML: the viewport size and each path's name, path data
 * and fill colour (group transforms are not applied). It is scaled to fit the view, at the top
 * left with ScaleType.FIT_START and centred otherwise. In a layout, the drawable can be given
 * with the app:vector attribute.
 */
public class RichPathView extends ImageView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final List<RichPath> paths = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private float viewportWidth;
    private float viewportHeight;
    private RichPath.OnPathClickListener onPathClickListener;

    public RichPathView(Context context) {
        this(context, null);
    }

    public RichPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            int vector = attrs.getAttributeResourceValue(APP_NS, "vector", 0);
            if (vector != 0) {
                setVectorDrawable(vector);
            }
        }
    }

    public void setVectorDrawable(int resId) {
        paths.clear();
        XmlResourceParser parser = getResources().getXml(resId);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("vector".equals(parser.getName())) {
                    viewportWidth = parser.getAttributeFloatValue(ANDROID_NS, "viewportWidth", 0);
                    viewportHeight = parser.getAttributeFloatValue(ANDROID_NS, "viewportHeight", 0);
                } else if ("path".equals(parser.getName())) {
                    // Only each path's name, fill colour and path data are read here; stroke
                    // colour, stroke width and alpha attributes are ignored and nothing is
                    // stroked, whereas the RichPath library also applies those attributes and
                    // draws strokes.
                    RichPath path = new RichPath(parser.getAttributeValue(ANDROID_NS, "name"), readFillColor(parser), this);
                    PathParser.PathDataNode.nodesToPath(
                            PathParser.createNodesFromPathData(parser.getAttributeValue(ANDROID_NS, "pathData")), path);
                    paths.add(path);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Cannot read vector drawable " + resId, e);
        } finally {
            parser.close();
        }
        invalidate();
    }

    private int readFillColor(XmlResourceParser parser) {
        int colorRes = parser.getAttributeResourceValue(ANDROID_NS, "fillColor", 0);
        if (colorRes != 0) {
            return getContext().getColor(colorRes);
        }
        return parser.getAttributeIntValue(ANDROID_NS, "fillColor", Color.TRANSPARENT);
    }

    public RichPath[] findAllRichPaths() {
        return paths.toArray(new RichPath[0]);
    }

    public RichPath findRichPathByName(String name) {
        for (RichPath path : paths) {
            if (name.equals(path.getName())) {
                return path;
            }
        }
        return null;
    }

    public void setOnPathClickListener(RichPath.OnPathClickListener onPathClickListener) {
        this.onPathClickListener = onPathClickListener;
    }

    private void updateMatrix() {
        matrix.reset();
        if (viewportWidth <= 0 || viewportHeight <= 0) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(width / viewportWidth, height / viewportHeight);
        float dx = getPaddingLeft();
        float dy = getPaddingTop();
        if (getScaleType() != ScaleType.FIT_START) {
            dx += (width - viewportWidth * scale) / 2;
            dy += (height - viewportHeight * scale) / 2;
        }
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateMatrix();
        canvas.save();
        canvas.concat(matrix);
        for (RichPath path : paths) {
            paint.setColor(path.fillColor);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onPathClickListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            updateMatrix();
            Path shown = new Path();
            RectF bounds = new RectF();
            Rect clip = new Rect();
            // The last path is drawn on top, so it is tested first.
            for (int i = paths.size() - 1; i >= 0; i--) {
                RichPath path = paths.get(i);
                path.transform(matrix, shown);
                shown.computeBounds(bounds, true);
                bounds.roundOut(clip);
                Region region = new Region();
                region.setPath(shown, new Region(clip));
                if (region.contains((int) event.getX(), (int) event.getY())) {
                    onPathClickListener.onClick(path);
                    break;
                }
            }
        }
        return true;
    }
}
