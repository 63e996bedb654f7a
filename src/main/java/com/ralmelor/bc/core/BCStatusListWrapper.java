/*
 * Holds a kid's status entries split by kind into twelve lists and stores them in a file named
 * with the kid id. Saving writes JSON text that starts with a version number. Loading accepts
 * either that text or a Java-serialized wrapper, which readObject decodes according to the version
 * written by writeObject. Each format fixes up old data on load: serialized version-0 lists are
 * reversed, and JSON below version 5 has entries without photos removed from the photo list.
 */
package com.ralmelor.bc.core;

import com.ralmelor.bc.utils.BCUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Lists of status entries grouped by kind
public class BCStatusListWrapper implements Serializable {
		
	/**
	 * Layout changes are handled by the version that writeObject writes first in the stream, not
	 * by this id.
	 */
	private static final long serialVersionUID = 0L;
	
	/**
	 * Written by both writeObject and toJSONObject; readers branch on the stored value to know
	 * which lists exist and which fixes apply.
	 */
	private static final long version = 5;

	// Vaccine list
	public ArrayList<BCStatus> vaccineList;
	
	// Size list
	public ArrayList<BCStatus> heightList;
	
	// Weight list
	public ArrayList<BCStatus> weightList;

	// Head list
	public ArrayList<BCStatus> headSizeList;
		
	// Milestone list
	public ArrayList<BCStatus> milestoneList;

	// Temperature list
	public ArrayList<BCStatus> temperatureList;

	// Illness list
	public ArrayList<BCStatus> healthList;

	// All photo events
	public ArrayList<BCStatus> photoList;
	
	/**
	 * These lists appear in serialized streams from later versions: medicine from 2, diary and
	 * doctor visits from 3, incidents from 4.
	 */
	public ArrayList<BCStatus> medicineList;
	public ArrayList<BCStatus> diaryList;
	public ArrayList<BCStatus> doctorVisitList;
	public ArrayList<BCStatus> incidentList;
	
	/**
	 * Returns null when the stored object is neither a BCStatusListWrapper nor a String, or when
	 * the JSON text fails to parse, so callers must handle null.
	 */
	public static BCStatusListWrapper loadFromFile(long kidId) {
		
		BCStatusListWrapper listWrapper = null;
		Object obj = BCUtils.readFromFile("ListWrapper-"+kidId);
		// A serialized wrapper is decoded through readObject; a String is the JSON form that
		// saveToFile writes.
		if (obj instanceof BCStatusListWrapper) {
			listWrapper = (BCStatusListWrapper)obj;
		}
		else if (obj instanceof String) {
			// Try to load as a JSONObject 
			try {
				JSONObject jo = new JSONObject((String)obj);
				listWrapper = new BCStatusListWrapper();
				listWrapper.fromJSONObject(jo);
			} catch (JSONException e) {
				e.printStackTrace();
				listWrapper = null;
			} catch (ParseException e) {
				e.printStackTrace();
				listWrapper = null;
			}
		}

		return listWrapper;
	}

	
	
	
	/**
	 * Errors, including running out of memory while building the string for large lists, are
	 * logged and swallowed; when toJSONObject fails, writeToFile is not called.
	 */
	public void saveToFile(long kidId) {
		try {
			BCUtils.writeToFile("ListWrapper-"+kidId, toJSONObject().toString());
		} catch (JSONException e) {
			BCUtils.log(Level.SEVERE, "Exception when saving ListWrapper", e);
		}
		catch (OutOfMemoryError ome) {
			BCUtils.log(Level.SEVERE, "OurOfMemoryError Exception when saving ListWrapper", ome);
		}
	}
	

	
	
	private JSONArray toJSONArray(ArrayList<BCStatus> list) throws JSONException
	{
		// A null list returns null, so putOpt omits the key, and fromJSONArray later reads the
		// missing key back as an empty list. Null elements are skipped.
		if (list == null) return null;
		JSONArray ar = new JSONArray();
		for (BCStatus status : list)
		{
			if (status != null)
				ar.put(status.getJSONObject());
		}
		return ar;
	}

	

	
	public JSONObject toJSONObject() throws JSONException
    {
		
		JSONObject jo = new JSONObject();
		
		jo.put("version", version);

		jo.putOpt("vaccine", toJSONArray(vaccineList));
		jo.putOpt("height", toJSONArray(heightList));
		jo.putOpt("weight", toJSONArray(weightList));
		jo.putOpt("headSize", toJSONArray(headSizeList));
		jo.putOpt("milestone", toJSONArray(milestoneList));
		jo.putOpt("temperature", toJSONArray(temperatureList));
		jo.putOpt("health", toJSONArray(healthList));
		jo.putOpt("photo", toJSONArray(photoList));
		jo.putOpt("medicine", toJSONArray(medicineList));
		jo.putOpt("diary", toJSONArray(diaryList));
		jo.putOpt("doctorVisit", toJSONArray(doctorVisitList));
		jo.putOpt("incident", toJSONArray(incidentList));
		
		return jo;
    }

	
	
	/**
	 * Always returns a list, empty when the array is missing, so every list field is non-null
	 * after fromJSONObject.
	 */
	private ArrayList<BCStatus> fromJSONArray(JSONArray ar)  throws JSONException, ParseException
	{
		ArrayList<BCStatus> list = new ArrayList<BCStatus>();
		
		if (ar != null)
		{
			for (int i=0; i<ar.length(); i++)
			{
				list.add(new BCStatus(ar.getJSONObject(i)));
			}
		}
		
		return list;
	}
	
	
	
	public void fromJSONObject(JSONObject jo) throws JSONException, ParseException
	{
		
		// A missing version is read as 4, which makes the photo-list cleanup below apply.
		long v = jo.optInt("version", 4);
		
		vaccineList = fromJSONArray(jo.optJSONArray("vaccine"));
		heightList = fromJSONArray(jo.optJSONArray("height"));
		weightList = fromJSONArray(jo.optJSONArray("weight"));
		headSizeList = fromJSONArray(jo.optJSONArray("headSize"));
		milestoneList = fromJSONArray(jo.optJSONArray("milestone"));
		temperatureList = fromJSONArray(jo.optJSONArray("temperature"));
		healthList = fromJSONArray(jo.optJSONArray("health"));
		photoList = fromJSONArray(jo.optJSONArray("photo"));
		medicineList = fromJSONArray(jo.optJSONArray("medicine"));
		diaryList = fromJSONArray(jo.optJSONArray("diary"));
		doctorVisitList = fromJSONArray(jo.optJSONArray("doctorVisit"));
		incidentList = fromJSONArray(jo.optJSONArray("incident"));
	
		// Below version 5 the photo list keeps only statuses for which hasPhoto(false) is true.
		// Removal goes through the iterator because removing from the list during the loop would
		// throw ConcurrentModificationException.
		if (v < 5 && photoList != null) {
			
			// Remove all non photo in photo list
			Iterator<BCStatus> itr = photoList.iterator();
			while(itr.hasNext()) {
				BCStatus status = itr.next();
				if (!status.hasPhoto(false))
				{
					itr.remove();
				}
			}
		}
	}
	
	
	
	
	/**
	 * Writes the version, then each list in a fixed order that readObject must read back exactly;
	 * a list added later goes at the end and is read behind a version check.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		
	    oos.writeLong(version);

	    oos.writeObject(vaccineList);
		oos.writeObject(heightList);
		oos.writeObject(weightList);
		oos.writeObject(headSizeList);
		oos.writeObject(milestoneList);
		oos.writeObject(temperatureList);
		oos.writeObject(healthList);
		oos.writeObject(photoList);
		oos.writeObject(medicineList);
		oos.writeObject(diaryList);
		oos.writeObject(doctorVisitList);
		oos.writeObject(incidentList);
		
	}
	  

	
	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream ois)
	        throws IOException, ClassNotFoundException {
		
		// The stored version decides how many lists follow: the first eight always, medicine from
		// 2, diary and doctor visit from 3, incident from 4. Lists absent from older streams stay
		// null.
		long v = ois.readLong();
		
        vaccineList = (ArrayList<BCStatus>)ois.readObject();
        heightList = (ArrayList<BCStatus>)ois.readObject();
        weightList = (ArrayList<BCStatus>)ois.readObject();
        headSizeList = (ArrayList<BCStatus>)ois.readObject();
        milestoneList = (ArrayList<BCStatus>)ois.readObject();
        temperatureList = (ArrayList<BCStatus>)ois.readObject();
        healthList = (ArrayList<BCStatus>)ois.readObject();
        photoList = (ArrayList<BCStatus>)ois.readObject();

        if (v >= 2) {
        	medicineList = (ArrayList<BCStatus>)ois.readObject();
        }
        
        if (v >= 3) {
        	diaryList = (ArrayList<BCStatus>)ois.readObject();
        	doctorVisitList = (ArrayList<BCStatus>)ois.readObject();
        }

        if (v >= 4) {
        	incidentList = (ArrayList<BCStatus>)ois.readObject();
        }

        // Version 0 has only the first eight lists, so only those are reversed, and each may be
        // null.
        if (v == 0) {
        	
        	// Lists saved with version 0 are stored in reverse order
        	if (vaccineList != null)
        		Collections.reverse(vaccineList);
        	
        	if (heightList != null)
        		Collections.reverse(heightList);
        	
        	if (weightList != null)
        		Collections.reverse(weightList);
        	
        	if (headSizeList != null)
        		Collections.reverse(headSizeList);
        	
        	if (milestoneList != null)
        		Collections.reverse(milestoneList);

        	if (temperatureList != null)
        		Collections.reverse(temperatureList);
        	
        	if (healthList != null)
        		Collections.reverse(healthList);

        	if (photoList != null)
        		Collections.reverse(photoList);

        }
          
	}	
}
