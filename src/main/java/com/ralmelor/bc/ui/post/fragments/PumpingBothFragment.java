/*
 * Holds a single "Both" pumping button that shows a total quantity in ounces or millilitres. The
 * host activity can push values through setValues at any time. They are drawn right away once the
 * view exists, or later by onCreateView. Taps on the button are forwarded to the host, which must
 * be a PostPumpingLayout.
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

public class PumpingBothFragment extends Fragment implements View.OnClickListener
{
	private PumpingCircleButtonView bothButton;
	double totalQty;
	boolean isOz;
	public static PumpingBothFragment newInstance()
	{
		PumpingBothFragment result = new PumpingBothFragment();
		return result;
	}

	public PumpingBothFragment()
	{
	}
	
	/**
	 * Values may arrive before the view is created. They are stored here and applied by the redraw
	 * call in onCreateView.
	 */
	public void setValues(double totalQty, boolean isOz)
	{
		this.totalQty = totalQty;
		this.isOz = isOz;
		
		// bothButton is set only in onCreateView, so a null check tells whether there is anything
		// to draw yet.
		if (bothButton != null)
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
		View view = inflater.inflate(R.layout.pumping_both_fragment, container, false);
		
		bothButton = (PumpingCircleButtonView)view.findViewById(R.id.BothPumping);
		bothButton.setMainText(BCUtils.getLabel(R.string.Both));
		bothButton.setOnClickListener(this);
		
		redraw();
		
		return view;
	}
	
	public void redraw()
	{
		// A quantity of zero or less shows the tap prompt and leaves the button unselected.
		if (totalQty > 0)
		{
			// Ounces show two decimals. Millilitres are cut to a whole number, so 45.7 shows as
			// "45" plus the ml label.
			bothButton.setQuantityText(isOz ? (BCUtils.formatNumber(totalQty, 2) + " " + BCUtils.getLabel(R.string.oz)) : (Integer.toString((int)totalQty) + " " + BCUtils.getLabel(R.string.ml)));
			bothButton.setSelected(true);
		}
		else
		{
			bothButton.setQuantityText(BCUtils.getLabel(R.string.tapToSetQuantity));
			bothButton.setSelected(false);
		}
	}

	/**
	 * Lets the host activity compare a clicked view against this button. It is null before
	 * onCreateView.
	 */
	public PumpingCircleButtonView getBothButton()
	{
		return bothButton;
	}

	@Override
	public void onClick(View v)
	{
		// The cast fails unless the hosting activity is a PostPumpingLayout.
		PostPumpingLayout parentLayout = (PostPumpingLayout)getActivity();
		parentLayout.onClick(v);
	}
}
