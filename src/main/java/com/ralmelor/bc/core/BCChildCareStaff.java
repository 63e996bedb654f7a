/*
 * Represents a staff member parsed from JSON. The rooms they work in are resolved by id against
 * the owning child care's room list, and their photo URL is built from the photo id and index.
 * Serialization is versioned: version 0 streams lack the last status and the rooms.
 */
package com.ralmelor.bc.core;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BCChildCareStaff implements Serializable
{
	private static final long serialVersionUID = 0L;
	private static final long version = 1;
	public long id;
	public String name;
	public String info;
	public long photoId;
	public int photoIndex;
	/**
	 * Holds the same room objects as the child care's list, not copies.
	 */
	public List<BCChildCareRoomInfo> rooms;
	
	/**
	 * cc and its rooms list must be non-null, since initRooms reads cc.rooms. lastStatus is
	 * replaced only when the JSON has the key.
	 */
	public void setFromJSON(JSONObject stf, BCChildCare cc) throws JSONException
	{
		id = stf.optLong("Id");
		name = stf.optString("name");
		info = stf.optString("info");
		
		photoId = stf.optLong("Photo");
		photoIndex = stf.optInt("PhotoInd");
		
		if (stf.has("lastStatus"))
		{
			lastStatus = new BCStatus(stf.getJSONObject("lastStatus"));
		}
		// A missing "rooms" key gives null, which initRooms treats as every room.
		rooms = initRooms(stf.optString("rooms", null), cc);
	}
	private void writeObject(ObjectOutputStream s) throws IOException {
		s.writeLong(version);
		s.writeLong(id); s.writeObject(name);
		s.writeObject(info); s.writeLong(photoId); s.writeInt(photoIndex);
		s.writeObject(lastStatus); s.writeObject(rooms);
	}
	/**
	 * Version 0 streams end after photoIndex, so lastStatus and rooms stay null.
	 */
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		long objVersion = s.readLong();
		id = s.readLong();
		name = (String)s.readObject(); info = (String)s.readObject(); photoId = s.readLong();
		photoIndex = s.readInt();
		if (objVersion > 0)
		{
			lastStatus = (BCStatus)s.readObject();
			rooms = (List<BCChildCareRoomInfo>)s.readObject();
		}
	}

	/**
	 * Return the URL for this staff member
	 * @param thumb whether to return the URL for the thumb
	 * @return The photo's url
	 */
	public String getPhotoUrl(boolean thumb)
	{
		// Returns null for a non-positive photo id. For example, photoId 42, index 3 and thumb
		// true give "GetCmd?cmd=PhotoGet&thumb=1&staff=42&index=3".
		if (photoId <= 0 || photoId <= 0)
			return null;
		
		String url = "GetCmd?cmd=PhotoGet&thumb="+(thumb ? "1" : "0")+"&staff="+ photoId + "&index=" + photoIndex;
		
		return url;
	}
	
	public BCStatus lastStatus;
	public BCStatus getLastStatus() {
		return lastStatus;
	}
	public void setLastStatus(BCStatus lastStatus) {
		this.lastStatus = lastStatus;
	}
		
	
	public List<BCChildCareRoomInfo> getRooms()
	{
		return rooms;
	}
	
	/**
	 * Null or a leading "*" means all rooms. Otherwise the string holds semicolon-separated room
	 * ids, matched against each room's userId written as decimal. Unknown ids are dropped and the
	 * string's order is kept, so "12;7;99" with rooms 7 and 12 gives room 12 then room 7.
	 */
	public List<BCChildCareRoomInfo> initRooms(String rmstr, BCChildCare cc) {
		if (rmstr == null || rmstr.startsWith("*"))
			return new ArrayList<BCChildCareRoomInfo>(cc.rooms);
		List<BCChildCareRoomInfo> lst = new ArrayList<BCChildCareRoomInfo>();
		HashMap<String, BCChildCareRoomInfo> idsMap = new HashMap<String, BCChildCareRoomInfo>();
		for(BCChildCareRoomInfo room : cc.rooms) {
			idsMap.put(Long.toString(room.userId), room);
		}
		for(String ids : rmstr.split(";")) {
			BCChildCareRoomInfo room = idsMap.get(ids);
			if (room != null)
				lst.add(room);
		}
		return lst;
	}

	/**
	 * Return the URL for the photo
	 * @param photoId the photo id
	 * @param photoIndex the photo index
	 * @param thumb whether to return the URL for the thumb
	 * @return The photo's url
	 */
	public static String getPhotoUrl(long photoId, int photoIndex, boolean thumb)
	{
		if (photoId <= 0 || photoId <= 0)
			return null;
		
		String url = "GetCmd?cmd=PhotoGet&thumb="+(thumb ? "1" : "0")+"&staff="+ photoId + "&index=" + photoIndex;
		
		return url;
	}
}
