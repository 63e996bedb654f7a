// Stand-in for SimpleSideDrawer (com.navdrawer), not served by the registry: only the members the app calls.
package com.navdrawer;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Side drawers laid over the activity's window. Each layout set as a "behind" view is inflated
 * into a panel on the left or the right edge, so the activity finds its views with findViewById.
 * An open drawer dims the rest of the window, and a touch there closes it. Opening a drawer
 * closes the drawer it was linked to when it was made.
 */
public class SimpleSideDrawer extends FrameLayout {

    private static final float PANEL_WIDTH = 0.8f;
    private static final int DIM_COLOR = Color.argb(100, 0, 0, 0);

    private final Activity activity;
    private final SimpleSideDrawer linked;
    private View leftView;
    private View rightView;

    public SimpleSideDrawer(Activity activity, SimpleSideDrawer linked) {
        super(activity);
        this.activity = activity;
        this.linked = linked;
        setBackgroundColor(DIM_COLOR);
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeLeftSide();
                closeRightSide();
            }
        });
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View setLeftBehindContentView(int layoutId) {
        leftView = inflatePanel(layoutId, Gravity.START);
        return leftView;
    }

    public View setRightBehindContentView(int layoutId) {
        rightView = inflatePanel(layoutId, Gravity.END);
        return rightView;
    }

    private View inflatePanel(int layoutId, int gravity) {
        View panel = activity.getLayoutInflater().inflate(layoutId, this, false);
        // Touches on the panel stay there instead of reaching the dimmed area behind it.
        panel.setClickable(true);
        panel.setVisibility(GONE);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, gravity));
        return panel;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int panelWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * PANEL_WIDTH);
        for (View panel : new View[] { leftView, rightView }) {
            if (panel != null) {
                panel.getLayoutParams().width = panelWidth;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void toggleLeftDrawer() {
        toggle(leftView);
    }

    public void toggleRightDrawer() {
        toggle(rightView);
    }

    public void closeLeftSide() {
        close(leftView);
    }

    public void closeRightSide() {
        close(rightView);
    }

    private void toggle(View panel) {
        if (panel.getVisibility() == VISIBLE) {
            close(panel);
            return;
        }
        if (linked != null) {
            linked.closeLeftSide();
            linked.closeRightSide();
        }
        panel.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        bringToFront();
    }

    private void close(View panel) {
        if (panel != null) {
            panel.setVisibility(GONE);
        }
        boolean leftOpen = leftView != null && leftView.getVisibility() == VISIBLE;
        boolean rightOpen = rightView != null && rightView.getVisibility() == VISIBLE;
        if (!leftOpen && !rightOpen) {
            setVisibility(GONE);
        }
    }
}
