/*
 * Models one row of the kid list, whose kind depends on the constructor used: a kid, a child-care
 * header with a title, a classroom row with a RoomItem, or a separator flag. ListKidAdapter tests
 * isChildCare first, then isClassroom, and otherwise draws the row from the kid.
 */
package com.ralmelor.bc.ui.slide;

import com.ralmelor.bc.core.BCKid;

public class KidItem{
	
	
	private BCKid kid;
	private RoomItem room;
	private String title;
	private boolean selected;
	/**
	 * The kind flags start false. Each constructor sets at most one of them, but the setters can
	 * change any of them later, so more than one may be true.
	 */
	private boolean childCare=false;
	private boolean classroom=false;
	private boolean separator=false;
	
	
	
	public KidItem(BCKid kid){
		
		this.kid=kid;
	}
	
	public KidItem(String title){
		this.childCare=true;
		this.title=title;
	}
	
	public KidItem(RoomItem room){
		this.classroom=true;
		this.room=room;
	}
	
	public KidItem(boolean separator){
		this.separator=separator;
	}
	
	public boolean isChildCare() {
		return childCare;
	}
	public void setChildCare(boolean childCare) {
		this.childCare = childCare;
	}
	
	public boolean isClassroom() {
		return classroom;
	}
	
	public void setClassroom(boolean classRoom) {
		this.classroom = classRoom;
	}
	
	public BCKid getKid() {
		return kid;
	}
	public void setKid(BCKid kid) {
		this.kid = kid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public RoomItem getRoom() {
		return room;
	}

	public void setRoom(RoomItem room) {
		this.room = room;
	}

	public boolean isSeparator() {
		return separator;
	}

	public void setSeparator(boolean separator) {
		this.separator = separator;
	}
	
	
}
