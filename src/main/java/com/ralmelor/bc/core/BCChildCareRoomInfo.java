/*
 * Describes one room: its staff, the ids of its active and disabled kids, and a selected staff id.
 * Kid objects are resolved through an owner, either a child care's kids map or a user's getKid.
 * The constructor used decides which owner is set. setFromJSON parses staff and kids and sorts
 * both id lists by kid name. The custom serialization writes only ids. Streams before version 4
 * held whole kid objects, so those are kept in temporary lists for the owning child care's
 * readObject to merge.
 */
package com.ralmelor.bc.core;

import com.ralmelor.bc.utils.BCUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BCChildCareRoomInfo implements Serializable
{
	private static final long serialVersionUID = 0L;
	/**
	 * Thresholds used in readObject: userId from 1, disabled ids from 2, refresh flag from 3, id
	 * lists from 4, learningFwk from 5.
	 */
	private static final long version = 5;
	public long userId;
	public String name;
	public ArrayList<BCChildCareStaff> staff;
	/**
	 * Ids of active kids, sorted by name after setFromJSON.
	 */
	private List<Long> kids;
	public long activeStaffId;
	private List<Long> disableKids;
	private boolean needToRefreshKidList;
	public long ccId;
	public String learningFwk;
	/**
	 * Exactly one owner is set by the constructor used. Neither owner is written by writeObject,
	 * so a deserialized room has both null until BCChildCare.readObject sets cc_owner.
	 */
	BCChildCare cc_owner;
	BCUser u_owner;
	
	public BCChildCareRoomInfo(BCChildCare _cc) {
		cc_owner = _cc;
	}

	public BCChildCareRoomInfo(BCUser _u) {
		u_owner = _u;
	}
	/**
	 * Falls back to the room's own ccId field when there is no child care owner.
	 */
	public long getCcId() {
		return cc_owner != null ? cc_owner.ccId : ccId;
	}
	/**
	 * The child care map is tried first. The result is null when neither owner is set or the id is
	 * unknown.
	 */
	BCKid getKid(long kidId) {
		if(cc_owner != null) {
			return cc_owner.kids.get(kidId);
		}
		if(u_owner != null) {
			return u_owner.getKid(kidId);
		}
		return null;
	}
	
	/**
	 * The kid id lists are rebuilt on every call. A userId of 0 is logged but kept.
	 */
	public void setFromJSON(JSONObject room) throws JSONException
	{
		userId = room.optLong("Id");
		if (userId == 0)
			BCUtils.log(Level.INFO, "BCChildCareRoomInfo userId==0");
		ccId = room.optLong("ccId");
		name = room.optString("Name");
		JSONArray _staff = room.optJSONArray("Staff");
		if(_staff != null) {
			staff = new ArrayList<BCChildCareStaff>(_staff.length());
			for(int jndex=0; jndex<_staff.length(); jndex++) {
				JSONObject _stf = _staff.getJSONObject(jndex);
				BCChildCareStaff stf = new BCChildCareStaff();

				// ccId must already be read from this JSON, because a user owner looks the child
				// care up by it.
				BCChildCare chcare = u_owner != null ? u_owner.getChildCare(ccId) : cc_owner;
				stf.setFromJSON(_stf, chcare);
				staff.add(stf);
			}
		}
		needToRefreshKidList = room.optBoolean("rk");
		
		kids = new ArrayList<Long>();
		disableKids = new ArrayList<Long>();
		JSONArray _mykids = room.optJSONArray("myKids");
		if(_mykids != null) {
			for(int index=0; index<_mykids.length(); index++) {
				JSONObject _mykid = _mykids.getJSONObject(index);
				BCKid mykid = new BCKid();
				mykid.setFromJSON(_mykid);
				// With only a user owner, the parsed kid objects are not stored here; later
				// lookups go through the user's getKid.
				if( cc_owner != null)
					cc_owner.kids.put(mykid.kidId, mykid);
				if (mykid.isDisable())
					disableKids.add(mykid.kidId);
				else
					kids.add(mykid.kidId);
			}
		}
		// Orders ids by kid name, ignoring case, so "anna" sorts before "Ben". Null ids or null
		// names compare as equal.
		Comparator<Long> compa = new Comparator<Long>(){
			@Override
			public int compare(Long o1, Long o2) {
				if (o1 == null || o2 == null)
					return 0;
				BCKid k1 = getKid(o1), k2 = getKid(o2);
				return k1.name != null && k2.name != null ? k1.name.compareToIgnoreCase(k2.name) : 0;
			}
		};
		Collections.sort(kids, compa);
		Collections.sort(disableKids, compa);
		
		// Reset on every load, so a previously selected staff member is dropped.
		activeStaffId = 0;
		
		learningFwk = room.optString("LearningFwk",null);
	}
	
	/**
	 * Set only by readObject for streams before version 4; BCChildCare.readObject merges these
	 * kids and then nulls both lists.
	 */
	List<BCKid> tmpKidsListForUpgrade;
	List<BCKid> tmpInactiveKidsListForUpgrade;
	/**
	 * The order here must match readObject; the owners are not written.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
		s.writeLong(version); s.writeLong(userId); s.writeLong(ccId); s.writeObject(name); s.writeObject(staff); s.writeObject(kids); s.writeLong(activeStaffId); s.writeObject(disableKids); s.writeBoolean(needToRefreshKidList);
		s.writeObject(learningFwk);
	}

	/**
	 * In a version 1 stream there is no disabled list, so disableKids stays null.
	 */
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		long objVersion = s.readLong();
		if (objVersion > 0)
			userId = s.readLong();
		ccId = s.readLong(); name = (String)s.readObject(); staff = (ArrayList<BCChildCareStaff>)s.readObject();
		if (objVersion >= 4)
			kids = (ArrayList<Long>)s.readObject();
		else {
			// Old streams stored kid objects; the ids are taken for this room and the objects are
			// kept so the owner can register them.
			tmpKidsListForUpgrade = (ArrayList<BCKid>)s.readObject();
			kids = new ArrayList<Long>();
			for(BCKid kid : tmpKidsListForUpgrade)
				kids.add(kid.kidId);
		}
		activeStaffId = s.readLong();
		if (objVersion >= 2)
		{
			if (objVersion >= 4)
				disableKids = (ArrayList<Long>)s.readObject();
			else {
				tmpInactiveKidsListForUpgrade = (ArrayList<BCKid>)s.readObject();
				disableKids = new ArrayList<Long>();
				for(BCKid kid : tmpInactiveKidsListForUpgrade)
					disableKids.add(kid.kidId);
			}
		}
		if (objVersion >= 3)
			needToRefreshKidList = s.readBoolean();
		if (objVersion > 4)
			learningFwk = (String)s.readObject();	
	}

	/**
	 * Saves only when the id actually changes. The save always goes through the active user,
	 * whatever the owner is.
	 */
	public void setActiveStaff(long activeStaff) {
		if(activeStaff != activeStaffId) {
			activeStaffId = activeStaff;
			BCUser.getActiveUser().Save();
		}
	}

	/**
	 * Builds a new list on each call. Ids that no longer resolve are skipped, so the result can be
	 * shorter than getKidIds.
	 */
	public List<BCKid> getKids() {
		List<BCKid> lst = new ArrayList<BCKid>();
		for(Long id : kids) {
			BCKid k = getKid(id);
			if(k != null)
				lst.add(k);
		}
		return lst;
	}
	
	/**
	 * Returns the internal list itself; editing it changes the room.
	 */
	public List<Long> getKidIds() {
		return kids;
	}
	
	/**
	 * Stored as given: it is not sorted and no kids are registered with the owner.
	 */
	public void setKidIds(List<Long> _kids) {
		kids = _kids;
	}

	/**
	 * Registers each kid in the child care map when there is one, and keeps the given order
	 * without sorting.
	 */
	public void setKids(List<BCKid> _kids) {
		kids = new ArrayList<Long>();
		for(BCKid k : _kids) {
			if (cc_owner != null)
				cc_owner.kids.put(k.kidId, k);
			kids.add(k.kidId);
		}
	}

	public List<BCKid> getDisableKids() {
		List<BCKid> lst = new ArrayList<BCKid>();
		for(Long id : disableKids) {
			BCKid k = getKid(id);
			if(k != null)
				lst.add(k);
		}
		return lst;
	}
	
	public List<Long> getDisableKidIds() {
		return disableKids;
	}

	public void setDisableKidIds(List<Long> _kids) {
		disableKids = _kids;
	}
	
	/**
	 * Same as setKids but for the disabled list.
	 */
	public void setDisableKids(List<BCKid> _kids) {
		disableKids = new ArrayList<Long>();
		for(BCKid k : _kids) {
			if (cc_owner != null)
				cc_owner.kids.put(k.kidId, k);
			disableKids.add(k.kidId);
		}
	}

	public boolean isNeedToRefreshKidList() {
		return needToRefreshKidList;
	}

	public void setNeedToRefreshKidList(boolean needToRefreshKidList) {
		this.needToRefreshKidList = needToRefreshKidList;
	}

	/**
	 * Finds a staff member in the room.
	 * @param staffId the staff id to look for
	 * @return the staff member or null if not found
	 */
	public BCChildCareStaff getStaff(long staffId)
	{
		// Null when the JSON had no "Staff" array.
		if (staff == null)
			return null;
		for (int index = 0; index < staff.size(); index++)
		{
			BCChildCareStaff stf = staff.get(index);
			if (stf.id == staffId)
				return stf;
		}
		return null;
	}
}
