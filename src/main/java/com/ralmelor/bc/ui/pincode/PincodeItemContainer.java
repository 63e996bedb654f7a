package com.ralmelor.bc.ui.pincode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The kiosk list's rows, saved as one serializable value across a configuration change.
 */
public class PincodeItemContainer implements Serializable
{
	private final ArrayList<PincodeItem> items = new ArrayList<PincodeItem>();

	public List<PincodeItem> getItems()
	{
		return items;
	}
}
