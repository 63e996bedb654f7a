/*
 * Circular button showing a main text and a quantity text from a layout inflated into this
 * LinearLayout. redraw rebuilds its look from two pieces of state, the tint color and a selected
 * flag. When selected, the circle is filled with the tint and the text is black; when not, theme
 * colors are used inside a tint outline. Changing either through its setter redraws at once.
 */
package com.ralmelor.widgets;

import android.content.Context;
import android.graphics.Color;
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

public class PumpingCircleButtonView extends LinearLayout {
    public TextView mainTextView;
    public TextView quantityTextView;
    private int tintColor;
    private boolean selected;

    public PumpingCircleButtonView(Context context) {
        super(context);
        initializeViews(context);
    }

    public PumpingCircleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    public PumpingCircleButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(context);
    }

    /**
     * Every constructor inflates the layout into this view, so both text fields exist before any
     * setter can run.
     */
    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.pumpingcircularbutton, this);

        this.mainTextView = (TextView) this.findViewById(R.id.mainText);
        this.quantityTextView = (TextView) this.findViewById(R.id.quantityText);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ViewCompat.setElevation(this, 30f);

        // A tint of 0 means none was set before XML inflation finished, so the active kid's
        // navigation bar color is used.
        if (this.tintColor == 0) {
            this.tintColor = BCPreferences.getNavBarColor(BCKid.getActiveKid());
        }

        this.redraw();
    }

    public void redraw() {
        // A new drawable on each call: a 4 dp border in the tint and a corner radius of 200, large
        // enough that the corners round fully.
        GradientDrawable btnBackground = new GradientDrawable();
        btnBackground.setStroke(BCUtils.dpToPixel(4), this.tintColor);
        btnBackground.setCornerRadius(200f);
        btnBackground.setColor(this.isSelected() ? this.tintColor : BCActivity.getThemeColor(this.getContext(), 23));
        this.mainTextView.setTextColor(this.isSelected() ? Color.BLACK : BCActivity.getThemeColor(this.getContext(), 24));
        this.quantityTextView.setTextColor(this.isSelected() ? Color.BLACK : BCActivity.getThemeColor(this.getContext(), 24));

        this.setBackground(btnBackground);
    }

    public void setMainText(String newText) {
        this.mainTextView.setText(newText);
    }

    @Override
    public void setSelected(boolean selected) {
        // The flag is kept in this class's own field, which isSelected returns and redraw reads.
        this.selected = selected;
        this.redraw();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setTintColor(int intColor) {
        this.tintColor = intColor;
        redraw();
    }

    public void setQuantityText(String value) {
        this.quantityTextView.setText(value);
    }
}
