package com.ralmelor.bc.ui.pincode;

import com.ralmelor.bc.core.BCKid;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row of the sign-in kiosk list: a kid of the parent who typed the pin, or the staff member
 * (the pin-login reply itself). A kid with no last drop-off is in sign-in mode.
 */
public class PincodeItem implements Serializable
{
	private BCKid kid;
	// Kept as text so the item stays serializable in the saved instance state.
	private String staff;
	private boolean selected;
	private long classroom;
	private String classroomName;
	private String message;
	private Date timeOfLastDropOff;

	public PincodeItem(BCKid kid)
	{
		this.kid = kid;
	}

	public PincodeItem(JSONObject staff)
	{
		this.staff = staff.toString();
	}

	public BCKid getKid()
	{
		return kid;
	}

	public JSONObject getStaff() throws JSONException
	{
		return staff == null ? null : new JSONObject(staff);
	}

	public boolean isSignInMode()
	{
		return timeOfLastDropOff == null;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public long getClassroom()
	{
		return classroom;
	}

	public void setClassroom(long classroom)
	{
		this.classroom = classroom;
	}

	public String getClassroomName()
	{
		return classroomName;
	}

	public void setClassroomName(String classroomName)
	{
		this.classroomName = classroomName;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public Date getTimeOfLastDropOff()
	{
		return timeOfLastDropOff;
	}

	public void setTimeOfLastDropOff(Date timeOfLastDropOff)
	{
		this.timeOfLastDropOff = timeOfLastDropOff;
	}
}
