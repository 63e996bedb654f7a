/*
 * A header tab view that inflates its own layout into itself, then, once XML inflation finishes,
 * looks up a label, an underline view and a timer icon and styles them from its own selected flag.
 * When selected, the label is black and bold and the underline is shown. When not selected, the
 * label uses the darkGrayColor resource in the default typeface and the underline is removed from
 * layout. The timer icon is toggled separately through showTimer and is not tied to selection.
 */
package com.ralmelor.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmelor.bc.R;

public class SegmentedHeaderButtonView extends FrameLayout {

    private TextView mainTextView;
    private View bottomView;
    private ImageView timerView;

    /**
     * Backs the overridden isSelected and setSelected, so redraw reads this flag rather than the
     * platform's own selected state; it starts false, so the first redraw draws the unselected
     * look.
     */
    private boolean selected=false;

    public SegmentedHeaderButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeViews(context);
    }

    public SegmentedHeaderButtonView(Context context) {
        super(context);
        initializeViews(context);
    }
    
    public SegmentedHeaderButtonView(Context context,AttributeSet attr) {
        super(context,attr);
        initializeViews(context);
    }
    
    /**
     * Inflating with this as the root attaches the layout's views as children of this frame, which
     * is what lets the findViewById calls in onFinishInflate find them.
     */
    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.segmentedheaderbutton, this);
    }

    /** Called after the view and all of its children have been inflated from XML. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child lookups happen only here, so calling setMainText, redraw or showTimer before
        // onFinishInflate runs would dereference null fields.
        mainTextView = (TextView) findViewById(R.id.mainTextView);
        bottomView=findViewById(R.id.bottomView);
        timerView=(ImageView) findViewById(R.id.timerView);
        
        redraw();
    }
    
    public void redraw()
    {
        if (isSelected())
        {
            mainTextView.setTextColor(Color.BLACK);
            mainTextView.setTypeface(Typeface.DEFAULT_BOLD);
            bottomView.setVisibility(View.VISIBLE);
        }
        else
        {
            mainTextView.setTextColor(getContext().getResources().getColor(R.color.darkGrayColor));
            mainTextView.setTypeface(Typeface.DEFAULT);
            bottomView.setVisibility(View.GONE);
        }
        
    }
    
    public void setMainText(String text)
    {
        mainTextView.setText(text);
    }
    
    /**
     * Stores the flag and restyles immediately; super is not called, so the view's built-in
     * selected state is left unchanged.
     */
    @Override
    public void setSelected(boolean b)
    {
        selected=b;
        redraw();
    }
    
    @Override
    public boolean isSelected()
    {
        return selected;
    }
    
    public void showTimer(boolean value)
    {
        // GONE rather than INVISIBLE, so a hidden icon takes no space in the header.
        timerView.setVisibility(value?View.VISIBLE:View. GONE);
    }
}
