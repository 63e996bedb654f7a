/*
 * Keeps a per-user cache of milk-stash status entries in a static map. The map is loaded lazily
 * from a JSON file named after the active user's id and rewritten whole after each change. Entries
 * with a server statusId are keyed by it, and entries known only locally are keyed by their
 * negated localId, so onNewEntry can move an entry to its server key once that id is set. reset
 * drops the map so the next getEntries reloads it. expirationInDay keeps a separate cache of
 * expiration days per stash title, cleared by onMilkStashExpirationChanged, and the rename and
 * removal helpers queue edited entries for synchronization through the owning kid's local info.
 */
package com.ralmelor.bc.core;

import android.app.Activity;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.ui.ChildMenuAbstractActivity;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BCMilkStash {

	/**
	 * Null until first loaded and after reset. For example, a status with statusId 0 and localId 7
	 * is stored under -7.
	 */
	static HashMap<Long, BCStatus> entries;
	static HashMap<String, Integer> cacheExpirationInDays;
	
	// Reset instance > force to reload from file
	public static void reset() {
		entries = null;
	}
	
	
	/**
	 * Loads on first use; with no active user loadFromFile leaves the map null, so this returns
	 * null.
	 */
	public static HashMap<Long, BCStatus> getEntries() {
		if (entries == null)
			loadFromFile();
		return entries;
	}

	
	
	static void loadFromFile()
	{
		BCUser activeUser = BCUser.getActiveUser();
		
		if (activeUser == null) return;
		
		entries = new HashMap<Long, BCStatus>();

		// Load content from file
		String s = (String)BCUtils.readFromFile("MilkStash-"+activeUser.userId);
		
		if (s == null) return;
		
		// Convert from JSON a list of status
		try {
			JSONArray list = new JSONArray(s);
			
			for (int i=0; i<list.length(); i++) {
				BCStatus status = new BCStatus(list.getJSONObject(i));
				if (status.statusId > 0)
					entries.put(status.statusId, status);
				else
					entries.put(-status.localId, status);
			}
		} catch (JSONException e) {
			// A parse error ends the loop, and entries read before the bad element stay in the
			// map.
			e.printStackTrace();
		}
	}
	
	
	
	static void saveInFile()
	{
		BCUser activeUser = BCUser.getActiveUser();
		
		if (activeUser == null) return;
	
		try {
			JSONArray list = new JSONArray();
			
			for (BCStatus entry : entries.values()) {
				list.put(entry.getJSONObject());
			}
			
			BCUtils.writeToFile("MilkStash-"+activeUser.userId, list.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	public static void onMilkStashExpirationChanged() {
		cacheExpirationInDays = null;
	}
	
	
	public static int expirationInDay(Activity context, String stashName) {
		
		// Check in cache
		if (cacheExpirationInDays == null)
			cacheExpirationInDays = new HashMap<String, Integer>();
		else {
			Integer cache = cacheExpirationInDays.get(stashName);
			if (cache != null) return cache.intValue();
		}
		
		String titles[] = CategoryLabels.getLabelsTitle(BCStatus.SCSTATUS_MILK_STASH, context.getApplicationContext(), true);
		String duration[] = CategoryLabels.getLabelsText(BCStatus.SCSTATUS_MILK_STASH, context.getApplicationContext(), true);
		
		for(int i=0; i<titles.length; i++) {
			if(stashName.equals(titles[i])) {
				
				String st = duration[i];
				// The label text holds a count in sub-param 0 and a unit in sub-param 1; a
				// non-numeric count makes Integer.valueOf throw NumberFormatException, which is
				// not caught here.
				int nb = Integer.valueOf(BCUtils.getSubParam(0, st));
				String per = BCUtils.getSubParam(1, st);
				// Unit "d" keeps the count and "w" multiplies it by 7, so 3 becomes 21. Any other
				// unit uses 30.5, and the compound assignment truncates to int, so 3 * 30.5 = 91.5
				// becomes 91.
				if(!per.equals("d")) {
					if(per.equals("w")) nb *= 7;
					else nb *= 30.5; //month
				}
				
				cacheExpirationInDays.put(stashName, nb);
				return nb;
			}
		}
		
		// Add in cache
		cacheExpirationInDays.put(stashName, 0);
		
		// An unmatched title yields 0, and the 0 cached just above lets later calls return it
		// without rescanning the labels.
		return 0;
	}
	
	
	
	
	public static void onNewEntry(BCStatus status) {
	
		if (entries == null)
			loadFromFile();
		
		boolean needSave = false;
		
		String stashName = status.pumpGetStashName();
		
		// A null stash name means the status no longer belongs in a stash; the file is saved only
		// if one of its two keys was present.
		if (stashName == null) {
			
			// Remove from stash
			if (status.statusId != 0)
				needSave = (entries.remove(status.statusId) != null);

			if (status.localId != 0)
				needSave |= (entries.remove(-status.localId) != null);
				
		}
		else {
			// Add or update in stash
			if (status.statusId != 0) {
				// Once the server id is known, the copy stored under -localId is dropped so the
				// entry is not listed twice.
				entries.put(status.statusId, status);
				if (status.localId != 0)
					entries.remove(-status.localId);
			}
			else {
				// With neither id set nothing is stored, but needSave is still set and the file is
				// rewritten.
				if (status.localId != 0)
					entries.put(-status.localId, status);
			}

			needSave = true;
		}
		
		if (needSave) {
			saveInFile();
		}
	}
	
	

	/**
	 * Pass 0 for an unknown id; the file is rewritten only when a key was actually removed.
	 */
	public static void onDeleteEntry(long statusId, long localId) {
		
		if (entries == null)
			loadFromFile();
		
		boolean needSave = false;
		
		if (statusId != 0)
			needSave = (entries.remove(statusId) != null);

		if (localId != 0)
			needSave |= (entries.remove(-localId) != null);
		
		if (needSave) {
			saveInFile();
		}
	}


	
	/**
	 * Check if there is at least one entry for a certain stash
	 */
	public static boolean hasAtLeastOneEntryForStash(String stashName) {
		for (BCStatus status : getEntries().values()) {
			String entryStashName = status.pumpGetStashName();
			if (entryStashName != null) {
				if (entryStashName.equals(stashName)) 
					return true;
			}
		}

		return false;
	}
	
	
	
	/**
	 * Rename a stash for all entries concerned
	 */
	public static void renameStashNameForAllEntries(String oldName, String newName) {
		
		
		// Cached BCStatus objects are changed in place; this method does not call saveInFile, so
		// the stash file changes only on a later save.
		HashMap<Long, BCStatus> stash = getEntries();
		BCUser user = BCUser.getActiveUser();
		
		for (BCStatus status : stash.values()) {
			
			String entryStashName = status.pumpGetStashName();
			if (entryStashName != null) {
				if (entryStashName.equals(oldName)) {
					// Rename
					try {
						JSONObject jo = new JSONObject(status.jsonParam);
						jo.put("stash", newName);
						status.jsonParam = jo.toString();
						
						BCKid kid = user.getKid(status.kidId);
						if (kid != null)
						{
							// Statuses whose kid is not found for the active user are renamed
							// locally but not queued for sending.
							kid.getLocalInfo().addEntryToSend(status, 0, 0, false);
						}
					} catch (JSONException e) {
						BCUtils.log (Level.SEVERE, "Exception", e);	
					}
				}
			}
		}
	}	
	
	
	
	/**
	 * Pumping entries are kept but lose their stash and gain a log line; any other category is
	 * deleted.
	 */
	public static void removeStatusFromStash(BCStatus status)
	{
		try {
			
			
			BCKid kid = BCUser.getActiveUser().getKid(status.kidId);
			
			if (status.category == BCStatus.SCSTATUS_PUMPING)
			{
				// Build new param string to update
				JSONObject jo = new JSONObject(status.jsonParam != null ? status.jsonParam : "{}");
				
				// Get stash name
				String stashName = jo.optString("stash", null);
				
				// Remove stash and add entry in historic
				jo.remove("stash");
				
				// Add mention to history
				String mention = BCUtils.getLabel(R.string.StashLogRemove);
				mention = mention.replace("%STASH_NAME%", stashName);
				mention = mention.replace("%DATE%", BCDateUtils.formatDate(new Date()));
				
				JSONArray ar = jo.optJSONArray("log");
				if (ar == null) ar = new JSONArray();				
				ar.put (mention);
				
				jo.put("log", ar);
				
				status.jsonParam = jo.toString();
				
				// Add entry to synchronize in background
				if (kid != null)
				{
					kid.getLocalInfo().addEntryToSend(status, 0, 0);
				}
				
			}
			else
			{
				// Delete status
				
				if (kid != null)
				{
					kid.getLocalInfo().addEntryToDelete(status);
				}
				else
				{
					// Without a kid, the entry is dropped from this cache directly, queued with
					// the synchronizer for deletion, and the lists are told to refresh.
					BCMilkStash.onDeleteEntry(status.statusId, status.localId);
					BCSynchronizer.getSynchronizer().addEntryToDelete (status.statusId, status.localId, status.kidId);
					
					ChildMenuAbstractActivity.onListChanged();
				}
			}
			
		} catch (JSONException e) {
			// status.jsonParam is assigned only after the new object is fully built, so a parse
			// error leaves it unchanged.
			BCUtils.log (Level.INFO, "Exception", e);
		}
	}
}
