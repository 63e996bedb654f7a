// Stand-in for RichPath (com.richpath), not served by the registry: only the members the app calls.
package com.richpath;

import android.graphics.Path;

/**
 * One named path of the vector drawable shown by a RichPathView, with its own fill colour.
 */
public class RichPath extends Path {

    /**
     * Told which path was touched.
     */
    public interface OnPathClickListener {
        void onClick(RichPath richPath);
    }

    private final String name;
    private final RichPathView view;
    int fillColor;

    RichPath(String name, int fillColor, RichPathView view) {
        this.name = name;
        this.fillColor = fillColor;
        this.view = view;
    }

    public String getName() {
        return name;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        view.invalidate();
    }
}
