package com.ralmelor.bc.ui.slide;

import com.ralmelor.bc.core.BCChildCareStaff;

/**
 * A row in the staff list: one staff member and whether it is selected.
 */
public class StaffItem{

	private BCChildCareStaff staff;
	private boolean selected;

	public StaffItem(BCChildCareStaff staff){
		this.staff=staff;
	}

	public BCChildCareStaff getStaff() {
		return staff;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
