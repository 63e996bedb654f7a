/*
 * Holds a left and a right pumping button, each showing its own quantity in ounces or millilitres.
 * It works like the single-button variant. setValues stores all three values and redraws at once
 * if the view exists, and onCreateView draws whatever was stored. Clicks on either button go to
 * the host PostPumpingLayout, which can tell them apart using the getters.
 */
package com.ralmelor.bc.ui.post.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralmelor.bc.R;
import com.ralmelor.bc.ui.post.PostPumpingLayout;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.widgets.PumpingCircleButtonView;

public class PumpingLeftRightFragment extends Fragment implements View.OnClickListener
{
	double leftQty;
	PumpingCircleButtonView leftButton;

	double rightQty;
	PumpingCircleButtonView rightButton;

	boolean isOz;

	public static PumpingLeftRightFragment newInstance()
	{
		return new PumpingLeftRightFragment();
	}

	public PumpingLeftRightFragment()
	{
	}
	
	/**
	 * Both quantities share one unit flag, so left and right are always shown in the same unit.
	 */
	public void setValues(double leftQty, double rightQty, boolean isOz)
	{
		this.leftQty = leftQty;
		this.rightQty = rightQty;
		this.isOz = isOz;
		
		// Both buttons are assigned together in onCreateView, so checking the right one is enough
		// to know the view exists.
		if (rightButton != null)
		{
			redraw();
		}
	}

	// -----------------------------------------------------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	// -----------------------------------------------------------------------------------------------------------------
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.pumping_left_right_fragment, container, false);

		leftButton = (PumpingCircleButtonView)view.findViewById(R.id.LeftPumping);
		leftButton.setMainText(BCUtils.getLabel(R.string.Left));

		rightButton = (PumpingCircleButtonView)view.findViewById(R.id.RightPumping);
		rightButton.setMainText(BCUtils.getLabel(R.string.Right));
		
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		
		// Applies any values set through setValues before the view existed.
		redraw();
		
		return view;
	}
	
	public void redraw()
	{
		// Each side is drawn on its own terms. For example, left 0 and right 60 ml shows the tap
		// prompt on the left and "60 ml" selected on the right.
		if (leftQty > 0)
		{
			// In ounces, 2.5 shows with two decimals. In millilitres, the value is cut to a whole
			// number.
			leftButton.setQuantityText(isOz ? (BCUtils.formatNumber(leftQty, 2) + " " + BCUtils.getLabel(R.string.oz)) : (Integer.toString((int)leftQty) + " " + BCUtils.getLabel(R.string.ml)));
			leftButton.setSelected(true);
		}
		else
		{
			leftButton.setQuantityText(BCUtils.getLabel(R.string.tapToSetQuantity));
			leftButton.setSelected(false);
		}
		
		if (rightQty > 0)
		{
			rightButton.setQuantityText(isOz ? (BCUtils.formatNumber(rightQty, 2) + " " + BCUtils.getLabel(R.string.oz)) : (Integer.toString((int)rightQty) + " " + BCUtils.getLabel(R.string.ml)));
			rightButton.setSelected(true);
		}
		else
		{
			rightButton.setQuantityText(BCUtils.getLabel(R.string.tapToSetQuantity));
			rightButton.setSelected(false);
		}
	}

	/**
	 * Both getters return null until onCreateView has run.
	 */
	public PumpingCircleButtonView getLeftButton()
	{
		return leftButton;
	}

	public PumpingCircleButtonView getRightButton()
	{
		return rightButton;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
	}
	
	public void onClick(View v)
	{
		// The cast requires the host activity to be a PostPumpingLayout; the clicked view is
		// passed through unchanged.
		PostPumpingLayout parentLayout = (PostPumpingLayout)getActivity();
		parentLayout.onClick(v);
	}
}
