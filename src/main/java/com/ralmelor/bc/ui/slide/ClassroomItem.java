/*
 * Holds one row of the classroom list: either a child-care header that carries only a title, or a
 * classroom backed by its room info. Only selected changes after construction; the other fields
 * are set once by the constructor.
 */
package com.ralmelor.bc.ui.slide;

import com.ralmelor.bc.core.BCChildCareRoomInfo;

/**
 * A row in the classroom list: a child-care header (title only) or a classroom.
 */
public class ClassroomItem {

	private boolean childCare;
	private String title;
	private BCChildCareRoomInfo classroom;
	/**
	 * Starts false and only setSelected changes it, so a new item is never selected.
	 */
	private boolean selected;

	public ClassroomItem(boolean childCare, String title, BCChildCareRoomInfo classroom) {
		this.childCare = childCare;
		this.title = title;
		this.classroom = classroom;
	}

	public boolean isChildCare() {
		return childCare;
	}

	public String getTitle() {
		return title;
	}

	public BCChildCareRoomInfo getClassroom() {
		return classroom;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
