/*
 * A round, toggle-like button: a LinearLayout inflated from the circularbutton layout, with a
 * rounded GradientDrawable background outlined in the tint color. Selection and tint live in
 * fields, and every change to either rebuilds the drawable and text style through redraw. When no
 * tint has been set by the time inflation finishes, the tint falls back to the active kid's
 * nav-bar color.
 */
package com.ralmelor.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.utils.BCUtils;

public class CircleButtonView extends LinearLayout {

    private int tintColor;
    private boolean selected;

    private TextView mainTextView;

    public CircleButtonView(Context context) {
        super(context);
        initializeViews(context);
    }

    public CircleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    public CircleButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeViews(context);
    }

    /**
     * Inflates the views in the layout.
     *
     * @param context
     *           the current context for the view.
     */
    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.circularbutton, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // mainTextView is looked up only here, so redraw, setMainText, setSelected and
        // setTintColor need inflation to have finished.
        mainTextView = (TextView) findViewById(R.id.mainText);

        ViewCompat.setElevation(this, 30f);

        // A tint of 0 means none has been chosen yet.
        if (tintColor == 0) {
            tintColor = BCPreferences.getNavBarColor(BCKid.getActiveKid());
        }
        redraw();
    }

    public void redraw() {
        GradientDrawable drawable = new GradientDrawable();
        // A selected button is filled with the tint and shows bold black text. An unselected one
        // uses theme colors for the fill and text, while the outline is always the tint.
        drawable.setColor(isSelected() ? tintColor : BCActivity.getThemeColor(getContext(), 23));
        drawable.setStroke(BCUtils.dpToPixel(4), tintColor);
        // A 200 px radius gives fully round ends for views up to 400 px tall.
        drawable.setCornerRadius(200f);
        setBackground(drawable);
        mainTextView.setTextColor(isSelected() ? Color.BLACK : BCActivity.getThemeColor(getContext(), 24));
        mainTextView.setTypeface(isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public void setMainText(String mainText) {
        mainTextView.setText(mainText);
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        redraw();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
        redraw();
    }
}
