/*
 * Keeps queues of local changes (status entries, deletions, entries shared by several kids,
 * customizations, calendar events and timers) in maps saved to files, and sends them to the server
 * in small batches. synchronizeNow picks a limited slice of each queue into the in-flight
 * collections, builds the request parameters and hands them to BCConnectAsynchTask.
 * synchQuerySuccess then applies the server's answer, removes exactly the in-flight items from the
 * queues and saves the queues that changed. synchQueryFailed leaves the queues as they are for a
 * retry. Both handlers null the in-flight collections; while those are non-null, isSynchronizing
 * makes new sends abort for up to 3 minutes. restartTimer schedules the next synchronize call on
 * the main thread, with a backoff that depends on failures and on how much is still queued.
 */
package com.ralmelor.bc.app;

import android.util.Log;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCChildCareRoomInfo;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidLocalInfo;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCTimer;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.ChildMenuAbstractActivity;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.calendar.CalendarHelper;
import com.ralmelor.bc.ui.enums.SynchTypeError;
import com.ralmelor.bc.ui.lesson.LessonHelper;
import com.ralmelor.bc.utils.BCConnectAsynchTask;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ConnectionDetectorUtils;
import com.ralmelor.bc.utils.CustomizationHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every queue and the in-flight state are instance fields of one lazily created instance, so all
 * screens share the same pending data.
 */
public class BCSynchronizer
{
	private static BCSynchronizer	s_synchronizer;

	/**
	 * Refresh period when automatic synch is on; in restartTimer it is also the ceiling that the
	 * post delay doubles toward.
	 */
	static final int DEFAULT_REFRESH_INTERVAL = 60*5;// seconds
	/**
	 * Refresh period when automatic synch is off, and the age of the last synch after which
	 * synchronize always sends.
	 */
	static final int MAX_REFRESH_INTERVAL = 60*10;// seconds
	/**
	 * Retry delay used by restartTimer whenever the last query failed.
	 */
	static final int DEFAULT_REFRESH_INTERVAL_ERROR = 60;// seconds
	/**
	 * First delay of the restartTimer backoff while entries are still queued; in automatic mode it
	 * grows 2, 4, 8 … 256, then 300 seconds.
	 */
	static final int POST_INTERVAL = 2;// seconds

	/**
	 * Key is the local key (localId, or localId_index when localidIndex > 0); a second add under
	 * the same key replaces the queued status.
	 */
	HashMap<String, BCStatus>	entriesToSend;
	/**
	 * Key is the local id as text for entries known locally, or the negated server id for
	 * server-only entries; synchronizeNow tells the two apart by the sign.
	 */
	HashMap<String, Long>		entriesToDelete;// Long is entryId
	/**
	 * Shares its keys with entriesToSend; the value keeps a trailing comma, e.g. "5,9,", which
	 * addEntryToDelete relies on when it removes one kid.
	 */
	HashMap<String, String>		entriesForMultipleKids;// String is comma separated list of kidIds

	/**
	 * Key is "c-" plus the creation millis, which is also stored as "cid" inside the JSON so the
	 * success handler can rebuild the key.
	 */
	HashMap<String, String>		custosToSend;
	/**
	 * Key is "e-" plus the "eid" stored in the event JSON, for the same key rebuilding on success.
	 */
	HashMap<String, String>		eventsToSend;

	/**
	 * Keys of both timer queues included in the current request; the "t-" or "td-" prefix tells
	 * the success handler which queue to remove each one from.
	 */
	HashSet<String>	timersSent;
	/**
	 * Key "t-<timerLocalId>-<kidId>", so a newer change of the same timer replaces the one still
	 * pending.
	 */
	HashMap<String, String>		timersToSend;
	HashMap<String, String>		timersToDelete;

	/**
	 * In-flight snapshot of the entries in the current request, keyed like entriesToSend; non-null
	 * together with its siblings means a request is under way.
	 */
	HashMap<String, JSONObject>	entriesSent;
	/**
	 * Deletion objects of the current request, {"lid","id"} or {"id"}; the success handler decodes
	 * the queue key back from them.
	 */
	HashSet<JSONObject>			entriesDeleted;
	HashMap<String, JSONObject>	custosSent;
	HashMap<String, JSONObject>	eventsSent;

	/**
	 * Created on first use by restartTimer and reused for every later schedule.
	 */
	ScheduledThreadPoolExecutor	stpe;
	/**
	 * At most one pending scheduled synch: restartTimer cancels this one before scheduling the
	 * next.
	 */
	ScheduledFuture<?>			future;
	/**
	 * Set by synchQueryFailed and cleared by synchQuerySuccess; makes restartTimer pick the error
	 * delay.
	 */
	boolean						lastQueryFailed;
	/**
	 * Start time of the in-flight request, used by isSynchronizing for its 180 s limit.
	 */
	long						timeLastSent;
	/**
	 * Makes the first synchronizeNow call ask for account data, even when the last synch was
	 * recent.
	 */
	public boolean				isFirstTime	= true;

	/**
	 * Last delay chosen by restartTimer, which is the basis for the next doubling;
	 * synchQuerySuccess resets it to 0.
	 */
	int	timerInterval;
	/**
	 * Copied as "diffsys" into each queued timer.
	 */
	public long diffTimeWithServer;

	/**
	 * Reloads each queue from its own file; a null result means nothing was saved, and it is
	 * replaced by an empty map. The in-flight collections stay null, so a new instance reports
	 * that it is not synchronizing.
	 */
	private BCSynchronizer()
	{
		entriesToSend = (HashMap<String, BCStatus>) BCUtils.readFromFile("BCEntriesToSend");
		entriesToDelete = (HashMap<String, Long>) BCUtils.readFromFile("BCEntriesToDelete");
		entriesForMultipleKids = (HashMap<String, String>) BCUtils.readFromFile("BCEntriesForMultiple");
		custosToSend = (HashMap<String, String>) BCUtils.readFromFile("BCCustosToSend");
		eventsToSend = (HashMap<String, String>) BCUtils.readFromFile("BCEventsToSend");

		timersToSend = (HashMap<String, String>) BCUtils.readFromFile("BCTimersToSend");
		timersToDelete = (HashMap<String, String>) BCUtils.readFromFile("BCTimersToDelete");

		if (entriesToSend == null)
			entriesToSend = new HashMap<String, BCStatus>();
		if (entriesToDelete == null)
			entriesToDelete = new HashMap<String, Long>();
		if (entriesForMultipleKids == null)
			entriesForMultipleKids = new HashMap<String, String>();
		if (custosToSend == null)
			custosToSend = new HashMap<String, String>();
		if (eventsToSend == null)
			eventsToSend = new HashMap<String, String>();

		if (timersToSend == null)
			timersToSend = new HashMap<String, String>();
		if (timersToDelete == null)
			timersToDelete = new HashMap<String, String>();
		
		lastQueryFailed = false;
	}

	/**
	 * Builds the instance on the first call, without locking.
	 */
	public static BCSynchronizer getSynchronizer()
	{
		if (s_synchronizer == null)
			s_synchronizer = new BCSynchronizer();
		return s_synchronizer;
	}

	/**
	 * Each save rewrites the whole map to its file; the queue methods call the matching save right
	 * after changing a queue, so a restart reloads what is still pending.
	 */
	public void saveEntriesToSend()
	{
		BCUtils.writeToFile("BCEntriesToSend", entriesToSend);
	}

	public void saveEntriesToDelete()
	{
		BCUtils.writeToFile("BCEntriesToDelete", entriesToDelete);
	}

	public void saveEntriesForMultipleKids()
	{
		BCUtils.writeToFile("BCEntriesForMultiple", entriesForMultipleKids);
	}

	public void saveCustosToSend()
	{
		BCUtils.writeToFile("BCCustosToSend", custosToSend);
	}

	public void saveEventsToSend()
	{
		BCUtils.writeToFile("BCEventsToSend", eventsToSend);
	}
	
	public void saveTimersToSend()
	{
		BCUtils.writeToFile("BCTimersToSend", timersToSend);
	}

	public void saveTimersToDelete()
	{
		BCUtils.writeToFile("BCTimersToDelete", timersToDelete);
	}

	/**
	 * Busy only while an in-flight collection exists and the request began less than 180 s ago.
	 * Example: a request started 200 s ago with no answer counts as finished, so synchronizeNow
	 * may start a new one and rebuild the in-flight sets.
	 */
	public boolean isSynchronizing()
	{
		if (entriesSent == null && custosSent == null && eventsSent == null && timersSent == null)
			return false;
		
		// If synchro is > 3 minutes reset...
		if (System.currentTimeMillis() - timeLastSent < 180000)
			return true;
		else
			return false;
	}
	
	/**
	 * A null timer means the timer was removed, so the call turns into a deletion. Otherwise the
	 * timer JSON gains its local id, kid id and server time offset, and is queued without starting
	 * a synch.
	 */
	public void addTimerToSend(int timerLocalId, long kidId, BCTimer timer)
	{
		try
		{
			if (timer == null)
				addTimerToDelete(timerLocalId, kidId);
			else
			{
				JSONObject returnObject = timer.getJSONObject();
				returnObject.put("tid", timerLocalId);
				returnObject.put("Kid", kidId);
				returnObject.put("diffsys", this.diffTimeWithServer);
				
				BCUtils.log(Level.INFO, "addTimerToSend: " + returnObject.toString());
				
				timersToSend.put("t-" + timerLocalId + "-" + kidId, returnObject.toString());
				
				saveTimersToSend();
			}
		}
		catch (JSONException e)
		{
			BCUtils.log(Level.SEVERE, "Exception when trying to synchronize timer", e);
		}
	}

	/**
	 * Drops any pending update of the same timer so only the deletion is sent. The JSON is built
	 * by hand, e.g. {"tid":3,"Kid":42} for timer 3 of kid 42, and a synch starts at once.
	 */
	public void addTimerToDelete(int timerLocalId, long kidId)
	{
		if (timersToSend.remove("t-" + timerLocalId + "-" + kidId) != null)
			saveTimersToSend();

		timersToDelete.put("td-" + timerLocalId + "-" + kidId, "{ \"tid\":" + timerLocalId + ",\"Kid\":" + kidId + "}");
		saveTimersToDelete();

		synchronizeNow();
	}

	/**
	 * True while the timer has either an unsent change or an unsent deletion.
	 */
	public boolean isTimerToBeSent(long timerLocalId, long kidId)
	{
		if (timersToSend.containsKey("t-" + timerLocalId + "-" + kidId))
			return true;
		if (timersToDelete.containsKey("td-" + timerLocalId + "-" + kidId))
			return true;

		return false;
	}

	/**
	 * Logging failures are ignored so that the status is always queued and saved before any send.
	 */
	public void addEntryToSend(BCStatus entryToSend, String lKey, boolean sendNow)
	{
		try
		{
			BCUtils.log(Level.INFO, "addEntryToSend: " + entryToSend.getJSONObject().toString());
		}
		catch (Exception e) {}

		entriesToSend.put(lKey, entryToSend);
		saveEntriesToSend();

		if (sendNow)
			synchronizeNow();
	}

	/**
	 * The entry is queued once, not once per kid, and no synch is started here; synchronizeNow
	 * later swaps its "Kid" field for the "Kids" list built below.
	 */
	public void addEntryForMultipleKids(BCStatus entryToSend, String lKey, Set<Long> kidIds)
	{
		addEntryToSend(entryToSend, lKey, false);

		// Each id is followed by a comma, e.g. ids 5 and 9 give "5,9," (order follows the set's
		// iteration).
		String str = "";
		for (Iterator<Long> it = kidIds.iterator(); it.hasNext(); )
			str += it.next().toString() + ",";

		entriesForMultipleKids.put(lKey, str);
		saveEntriesForMultipleKids();
	}

	/**
	 * Wraps the customization with "cid" set to the current millis, which also forms the queue
	 * key. An admin of a child care also sends the user id the customization is for. synchronize
	 * may only refresh the list when the last synch is recent.
	 */
	public void addCustoEntryToSend(JSONObject custo)
	{
		try
		{
			long time = (new Date()).getTime();
			JSONObject custoToSend = new JSONObject();
			custoToSend.put("custo", custo);
			if (BCUser.getActiveUser().isAdminChildCare())
				custoToSend.put("forid", BCPreferences.getUserIdForCustomization());
			custoToSend.put("cid", time);

			custosToSend.put("c-" + time, custoToSend.toString());
			saveCustosToSend();

			this.synchronize();
		}
		catch (Exception e)
		{
			BCUtils.log(Level.SEVERE, "Error to addCustoEntryToSend : ", e);
		}
	}

	/**
	 * The eid is the current millis followed by one random digit from 0 to 8, which keeps the key
	 * unique among the queued events.
	 */
	public void addEventEntryToSend(JSONObject event)
	{
		try
		{
			long time = (new Date()).getTime();
			int random = (int)(Math.random() * 9);
			// Example: millis 1000 and digit 7 give eid "10007" and queue key "e-10007".
			String eid = "" + time + random;
			// Events saved in the same millisecond could draw the same key and replace each other.
			while (eventsToSend.containsKey("e-" + eid))
				eid = "" + (new Date()).getTime() + (int)(Math.random() * 9);
			// Stored as a long so that synchQuerySuccess can read it back with getLong and rebuild
			// the same key.
			event.put("eid", Long.valueOf(eid));
			eventsToSend.put("e-" + eid, event.toString());
			saveEventsToSend();

			this.synchronize();
		}
		catch (Exception e)
		{
			BCUtils.log(Level.SEVERE, "Error to addEventEntryToSend : ", e);
		}
	}
	
	/**
	 * A non-zero localId means the entry is known locally. A shared entry loses only this kid; any
	 * other entry has its pending send cancelled and a deletion queued under its localId. A
	 * localId of 0 means a server-only entry, queued under the negated server id.
	 */
	public void addEntryToDelete(final long id, final long localId, long kidId)
	{
		try
		{
			BCUtils.log(Level.INFO, "addEntryToDelete: " + id);
		}
		catch (Exception e) {}

		if (localId != 0)
		{
			if (entriesForMultipleKids.containsKey("" + localId))
			{
				String str = entriesForMultipleKids.get("" + localId);
				// Example: list "5,9,12," and kid 9 give strToFind "9,", found at 2, so remaining
				// is "5," plus "12,", which makes "5,12,".
				String strToFind = Long.toString(kidId) + ",";
				int i = str.indexOf(strToFind);
				if (i >= 0)
				{
					String remaining;
					if (i > 0)
						remaining = str.substring(0, i);
					else
						remaining = "";
					if (i + strToFind.length() < str.length())
						remaining += str.substring(i + strToFind.length());

					// Once the last kid is removed, the shared entry is dropped from both queues,
					// and this branch queues no server deletion.
					if (remaining.length() == 0)
					{
						entriesForMultipleKids.remove("" + localId);
						entriesToSend.remove("" + localId);
						saveEntriesToSend();
					}
					else
						entriesForMultipleKids.put("" + localId, remaining);

					saveEntriesForMultipleKids();
				}
			}
			else
			{
				entriesToSend.remove("" + localId);
				entriesToDelete.put("" + localId, id);
			}
			saveEntriesToSend();
		}
		else
			entriesToDelete.put("" + (-id), id);
		saveEntriesToDelete();

		// Refreshes the list right away, before the server has answered.
		ChildMenuAbstractActivity.onListChanged();

		synchronizeNow();
	}

	/**
	 * The due period is 300 s in automatic mode and 600 s otherwise, and no previous synch counts
	 * as due. Example: automatic mode, last synch 120 s ago, so a timer is set for 180 s.
	 */
	public void synchronizeOrSetTimer()
	{
		Date now = new Date();
		int refreshTimeoutSec = MAX_REFRESH_INTERVAL; 
		if (BCPreferences.isSynchAutomatic())
			refreshTimeoutSec = DEFAULT_REFRESH_INTERVAL;

		Date ldate = BCPreferences.getLastSynch();
		long timeSinceLastRefresh;
		if (ldate == null)
			timeSinceLastRefresh = refreshTimeoutSec;
		else
			timeSinceLastRefresh = (now.getTime() - ldate.getTime()) / 1000;

		if (timeSinceLastRefresh >= refreshTimeoutSec)
			synchronizeNow();
		else
			restartTimer((int)(refreshTimeoutSec - timeSinceLastRefresh));
	}

	/**
	 * Called by the scheduled timer and after queuing customizations or events. It sends after 180
	 * s in automatic mode, or after 600 s in either mode, and otherwise only refreshes the list.
	 * With no previous synch, the age is measured from the epoch, so it always sends.
	 */
	public void synchronize()
	{
		Date ldate = BCPreferences.getLastSynch();
		long timeSinceLastRefresh = (new Date()).getTime() / 1000 - (ldate == null ? 0 : ldate.getTime() / 1000);

		if (BCPreferences.isSynchAutomatic() && timeSinceLastRefresh >= 180)
		{
			synchronizeNow();
		}
		else if (timeSinceLastRefresh >= MAX_REFRESH_INTERVAL)
		{
			synchronizeNow();
		}
		else
		{
			ChildMenuAbstractActivity.onListChanged();
		}
	}

	/**
	 * Orders entries by start time, oldest first, with null entries or dates last. The result is a
	 * separate LinkedList of the map's entries, so the caller can add or remove map keys while
	 * walking it.
	 */
	public List<Map.Entry<String, BCStatus>> sortByStatusTime(Map<String, BCStatus> unsortedMap)
	{
		List<Map.Entry<String, BCStatus>> sortedList = new LinkedList<Map.Entry<String, BCStatus>>(unsortedMap.entrySet());

		Collections.sort(sortedList, new Comparator<Map.Entry<String, BCStatus>>()
		{
			public int compare(Map.Entry<String, BCStatus> o1, Map.Entry<String, BCStatus> o2)
			{
				BCStatus status1 = o1 == null ? null : o1.getValue();
				BCStatus status2 = o2 == null ? null : o2.getValue();
				Date date1 = status1 == null ? null : status1.getStartTime().getDate();
				Date date2 = status2 == null ? null : status2.getStartTime().getDate();
				if (date1 == null && date2 == null)
					return 0;
				else if (date1 == null)
					return 1;
				else if (date2 == null)
					return -1;
				else
					return date1.compareTo(date2);
			}
		});

		return sortedList;
	}

	/**
	 * Aborts when a request is in flight or no kid is active. Otherwise one request carries up to
	 * 10 entry slots, up to 5 deletions, and up to 5 customizations and 5 events (only when no
	 * entries are queued), plus every queued timer change.
	 */
	public void synchronizeNow()
	{
		if (isSynchronizing())
		{
			Log.i(BCPreferences.getAppName(), "synchronizeNow - isSynchronizing... Abort");
			return;
		}
		BCKid kid = BCKid.getActiveKid();
		if (kid == null)
		{
			Log.i(BCPreferences.getAppName(), "synchronizeNow - no kid... Abort");
			return;
		}

		// Creating these collections marks the request as in flight; isSynchronizing returns true
		// from here on.
		entriesSent = new HashMap<String, JSONObject>(5);
		entriesDeleted = new HashSet<JSONObject>(5);
		custosSent = new HashMap<String, JSONObject>(5);
		eventsSent = new HashMap<String, JSONObject>(5);
								
		timersSent = new HashSet<String>(5);

		this.timeLastSent = System.currentTimeMillis();
		Log.i(BCPreferences.getAppName(), "synchronizeNow");

		byte[] mediaData = null;
		String filename = null;// for attachment upload
		if (entriesToSend != null)
		{
			Iterator<Map.Entry<String, BCStatus>> it = sortByStatusTime(entriesToSend).iterator();
			int entries_sent = 0;
			// The counter also grows for skipped entries, because continue still runs the loop
			// update, so skipped entries use up some of the 10 slots.
			for (; entries_sent < 10 && it.hasNext(); entries_sent++)
			{
				Map.Entry<String, BCStatus> item = it.next();

				Object itemObject = item.getValue();
				Object itemKey = item.getKey();
				BCStatus entry = itemObject instanceof BCStatus ? (BCStatus)itemObject : null;
				if (entry == null)
				{
					entriesToSend.remove(itemKey);
					BCUtils.log(Level.INFO, "null status for key " + itemKey);
				}
				else
				{
					String lKey;
					// A key that is not a String is replaced by the rebuilt local key, so later
					// lookups by lKey find the entry; putting while walking the sorted copy does
					// not disturb the loop.
					if (itemKey == null || !(itemKey instanceof String))
					{
						entriesToSend.remove(itemKey);
						lKey = String.valueOf(entry.localId);
						if (entry.localidIndex > 0)
							lKey += "_" + entry.localidIndex;
						entriesToSend.put(lKey, entry);
					}
					else
						lKey = (String)itemKey;

					BCUtils.log(Level.INFO, lKey + "-" + entry.getStartTime().getDateTS() + "-" + entry.getStartTime().getTimeTS() + "; " + entry.text);

					// A shared entry or an entry with media is handled only in the first slot;
					// later ones are skipped and wait for a later request.
					boolean multipleKids = entriesForMultipleKids.containsKey(lKey);
					// An entry for multiple kids is only sent first
					if (multipleKids && entries_sent > 0)
						continue;

					if (entry.video == null && (entry.hasPhoto(true) || entry.signature))
					{
						// Media is only sent with the first entry
						if (entries_sent > 0)
							continue;
						// Photo or signature entries without video upload the JPEG saved under the
						// entry's local key.
						mediaData = BCUtils.getJpegImage("img" + lKey + ".jpg", 500);
					}
					else if (entry.isStatusWithDocument() && entry.attachments != null && entry.statusId == 0)
					{
						// Documents are only sent with the first entry
						if (entries_sent > 0)
							continue;
						try
						{
							// For an unsent document status, localidIndex selects which
							// attachment's file to upload; a failure to read it is ignored and the
							// entry goes without a file.
							int position = (int)entry.localidIndex;
							JSONObject attachment = entry.attachments.getJSONObject(position);
							filename = attachment.getString("n");

							mediaData = BCUtils.getFileData(filename);
						}
						catch (Exception e) {}
					}

					try
					{
						JSONObject json = entry.getJSONObject();
						// This field is removed from the payload.
						json.remove("photosAndVideosToSend");
						if (filename != null)
							json.put("filename", filename);

						if (multipleKids)
						{
							json.put("Kids", entriesForMultipleKids.get(lKey));
							json.remove("Kid");
						}
						
						entriesSent.put(lKey, json);
					}
					catch (JSONException e)
					{
						BCUtils.log(Level.SEVERE, "Cannot send entry: " + entry.text, e);
					}

					// Stop after an entry for multiple kids or with media
					if (multipleKids || mediaData != null)
						break;
				}
			}
		}

		if (entriesToDelete != null)
		{
			Iterator<String> it = entriesToDelete.keySet().iterator();
			int entries_sent = 0;
			for (; entries_sent < 5 && it.hasNext(); entries_sent++)
			{
				// Example: key "7" with value 812 becomes {"lid":7,"id":812}; key "-812" becomes
				// {"id":812}.
				long localId = Long.valueOf(it.next());
				try
				{
					if (localId < 0)
						entriesDeleted.add(new JSONObject().put("id", -localId));
					else if (localId > 0)
						entriesDeleted.add(new JSONObject().put("lid", localId).put("id", entriesToDelete.get("" + localId)));
				}
				catch (JSONException e)
				{
					BCUtils.log(Level.SEVERE, "Cannot send deleted entry " + localId, e);
				}
			}
		}

		if (custosToSend != null)
		{
			Iterator<String> it = custosToSend.keySet().iterator();
			int entries_sent = 0;
			// Customizations and events go only once no status entry is queued, so entries always
			// reach the server first.
			if (entriesToSend.size() == 0)
				for (; entries_sent < 5 && it.hasNext(); entries_sent++)
				{
					String custoKey = it.next();
					JSONObject custo = null;
					try
					{
						custo = new JSONObject(custosToSend.get(custoKey));

					}
					catch (JSONException e)
					{
						BCUtils.log(Level.SEVERE, "Error when parsing custo json object");
					}
					custosSent.put(custoKey, custo);
				}
		}
		
		if (eventsToSend != null)
		{
			Iterator<String> it = eventsToSend.keySet().iterator();
			int entries_sent = 0;
			// Because entriesToSend is empty here, no entry media or filename has been loaded, so
			// an event attachment can use them.
			if (entriesToSend.size() == 0)
			{
				for (; entries_sent < 5 && it.hasNext(); entries_sent++)
				{
					String eventKey = it.next();
					JSONObject event = null;
					try
					{
						event = new JSONObject(eventsToSend.get(eventKey));
						if (event.has("attachments"))
						{
							// An unsent event with attachments uploads one file and only in the
							// first slot; a later such event is skipped and left queued.
							if (event.getLong("id") == 0)
							{
								if (entries_sent > 0)
									continue;
								else
								{
									int position = (int)event.getLong("localidIndex");
									try
									{
										JSONObject attachment = event.getJSONArray("attachments").getJSONObject(position);
										filename = attachment.getString("n");
										mediaData = BCUtils.getFileData(filename);
										event.put("filename", filename);
									}
									catch (Exception e) {}
								}								
							}			
						}
					}
					catch (JSONException e)
					{
						BCUtils.log(Level.SEVERE, "Error when parsing custo json object");
					}
					eventsSent.put(eventKey, event);
				}
			}
		}

		try
		{
			long kidId = kid.kidId;
			long timeTS = BCDateUtils.getTimeTimeStampFromDate(new Date());			
			
			Map<String, String> params = new HashMap<String, String>();
			
			HomeActivity mainActivity = HomeActivity.gMainActivity;
			BCChildCareRoomInfo classroomSelected = HomeActivity.getClassroomSelected();

			// Pairs of kid id and last server timestamp, active kid first, then the other enabled
			// kids of the selected classroom, or of the user when none is selected. Example:
			// "42,1000,43,900,".
			String kidsList = String.valueOf(kid.kidId) + "," + String.valueOf(kid.getLocalInfo().statusServerTS) + ",";
			
			if(classroomSelected != null)
			{
				for (BCKid k : classroomSelected.getKids())
				{
					if(k.kidId != kid.kidId && !k.isDisable())								
						kidsList += String.valueOf(k.kidId) + "," + String.valueOf(k.getLocalInfo().statusServerTS) + ",";
				}
			}
			else
			{
				for (BCKid k : BCUser.getActiveUser().kids)
				{
					if(k.kidId != kid.kidId && !k.isDisable())								
						kidsList += String.valueOf(k.kidId) + "," + String.valueOf(k.getLocalInfo().statusServerTS) + ",";
				}					
			}
			
			params.put("kids", kidsList);
				
			params.put("ptm", "" + timeTS);
			params.put("pdt", "" + BCDateUtils.getDayTimeStampFromDate(new Date()));
			
			JSONArray jsonA = null;
			// Every queued timer change joins the entries in "l", and its key goes into timersSent
			// so it is only removed after a successful answer.
			if (entriesSent != null && (entriesSent.size() > 0 || timersToSend.size() > 0))
			{
				jsonA = new JSONArray();

				Iterator<JSONObject> it = entriesSent.values().iterator();
				while (it.hasNext())
					jsonA.put(it.next());
				
				Iterator<Map.Entry<String, String>> it2 = timersToSend.entrySet().iterator();
				while (it2.hasNext())
				{
					Map.Entry<String, String> entry = it2.next();
					timersSent.add(entry.getKey());
					jsonA.put(new JSONObject(entry.getValue()));
				}
				
				params.put("l", jsonA.toString());
			}

			jsonA = null;
			// Timer deletions go into "d" with the entry deletions and are tracked in the same
			// timersSent set.
			if (entriesDeleted != null && (entriesDeleted.size() > 0 || timersToDelete.size() > 0))
			{
				jsonA = new JSONArray();

				Iterator<JSONObject> it = entriesDeleted.iterator();
				while (it.hasNext())
					jsonA.put(it.next());
				
				Iterator<Map.Entry<String, String>> it2 = timersToDelete.entrySet().iterator();
				while (it2.hasNext())
				{
					Map.Entry<String, String> entry = it2.next();
					timersSent.add(entry.getKey());
					jsonA.put(new JSONObject(entry.getValue()));
				}
				
				params.put("d", jsonA.toString());
			}

			jsonA = null;
			if (custosSent != null && !custosSent.isEmpty())
			{
				// Customizations and events are appended to any "l" already built, by parsing it
				// back into an array.
				jsonA = params.containsKey("l") ? new JSONArray(params.get("l")) : new JSONArray();

				Iterator<JSONObject> it = custosSent.values().iterator();
				while (it.hasNext())
					jsonA.put(it.next());
				params.put("l", jsonA.toString());
			}

			jsonA = null;
			if (eventsSent != null && !eventsSent.isEmpty())
			{
				jsonA = params.containsKey("l") ? new JSONArray(params.get("l")) : new JSONArray();

				Iterator<JSONObject> it = eventsSent.values().iterator();
				while (it.hasNext())
					jsonA.put(it.next());
				params.put("l", jsonA.toString());
			}
			
			Date ldate = BCPreferences.getLastSynch();
			long timeSinceLastRefresh = (new Date()).getTime() / 1000 - (ldate == null ? 0 : ldate.getTime() / 1000);
			// Account data is requested on the first call, or when the last synch is at least 300
			// s old.
			if (isFirstTime || timeSinceLastRefresh >= DEFAULT_REFRESH_INTERVAL)
			{
				params.put("waccount2", "1");
				params.put("withDisable", "true");
				params.put("v", "2");
				
				isFirstTime = false;
			}
			
			params.put("wtimers", "1");			
						
			long userIdForCusto = BCPreferences.getUserIdForCustomization();
			if (BCPreferences.hasNewCustomizationEnable()) 
				params.put("lastCusto", String.valueOf(BCPreferences.getLastDateOfCustomization(userIdForCusto)));			 							
			
			if(HomeActivity.getClassroomSelected()  != null)
				params.put("userCusto", String.valueOf(HomeActivity.classroomSelectedId));
					
			if(BCPreferences.isCalendarFeatureAvailable())
			{
				params.put("lastEvent", String.valueOf(BCPreferences.getLastDateOfEventSynch()));
				params.put("lastLesson", String.valueOf(BCPreferences.getLastDateOfLessonSynch()));
			}
			
			if(HomeActivity.classroomSelectedCCid != 0)
				params.put("ccid", String.valueOf(HomeActivity.classroomSelectedCCid));
			
			if (filename!= null)
				params.put("isdoc", "1");
			
			ChildMenuAbstractActivity.showSyncingMessage(true);

			// Send
			int retryCount = 3;
			// Building the task is retried up to three times when the class fails to load.
			BCConnectAsynchTask connect = null;
			while (retryCount-- > 0 && connect == null)
			{
				try
				{
					connect = new BCConnectAsynchTask(this);
				}
				catch (NoClassDefFoundError e)
				{ // happens on some phones, retry
				}
			}

			// With nothing queued, only a status list refresh is requested. Otherwise the post
			// uses "Upload" when media was loaded, and the last argument marks a document.
			if (entriesToSend.isEmpty() && entriesToDelete.isEmpty() && custosToSend.isEmpty() && eventsToSend.isEmpty() && timersToSend.isEmpty() && timersToDelete.isEmpty())
				connect.execute("CmdListA", "StatusList", params);
			else if (BCPreferences.XavIsDebugging == false) // XavIsDebugging is used to track some synchronization problem...
			{
				connect.execute(mediaData == null ? "CmdPostA" : "Upload", "StatusMPost", params, mediaData, (filename != null));
				// Entries included in this request are flagged, using the same keys as
				// entriesToSend.
				Iterator<String> it = entriesSent.keySet().iterator();
				while (it.hasNext())
				{
					String key = it.next();
					BCStatus entry = entriesToSend.get(key);
					if (entry != null)
						entry.notFirstSent = true;
					else
						BCUtils.log(Level.SEVERE, "Incorrect sent entry " + key);
				}
			}
		}
		catch (Exception e)
		{
			// The in-flight collections stay set on this path, so later synchronizeNow calls
			// return early until 180 s have passed.
			BCUtils.log(Level.SEVERE, "Error in Synchronization", e);
		}
	}
	
	/**
	 * Applies the server answer in order: user data, limits, customizations, calendar, status
	 * refresh, then timers. A status result of -1 hands over to synchQueryFailed. Otherwise the
	 * sent items leave their queues, and the next step is either an immediate new synch or a
	 * timer.
	 */
	public void synchQuerySuccess(final JSONObject response)
	{
		try
		{
			if (response.has("user"))
			{
				BCUser activeUser = BCUser.getActiveUser();
				// The kid hash is taken before the user is replaced, so that a change in the kid
				// list can be detected afterwards.
				String kidsHash= "";
				
				if (activeUser != null)
					kidsHash = activeUser.getKidsHash();
							
				JSONObject user = response.getJSONObject("user");
				BCUser.setAndSaveActiveUser(user);
	
				if (user.has("k"))
				{
					String kForMe = BCPreferences.getUuid();
					String kFromServer = user.getString("k");
					// A missing or different device key sends the user to login, but processing
					// goes on. Since redirectToLogin nulls the in-flight collections, the removal
					// steps below then remove nothing.
					if (kForMe == null || kFromServer.equals(kForMe) == false)
					{
						redirectToLogin();
					}
				}
				
				if(kidsHash == null || !kidsHash.equals(BCUser.getActiveUser().getKidsHash()))
					ChildMenuAbstractActivity.onKidChanged();
				
			}
			if (response.has("limit"))
			{
				BCUser activeUser = BCUser.getActiveUser();
				activeUser.usageLimit = response.getJSONObject("limit");
				activeUser.setActiveUser();
			}
			if (response.has("videoLimit"))
			{
				BCUser activeUser = BCUser.getActiveUser();
				activeUser.videoUsageLimit = response.getJSONObject("videoLimit");
				activeUser.setActiveUser();
			}
		
			// The last synch time is set before the status result is known, so it moves even when
			// the result turns into a failure.
			BCPreferences.setLastSynch(new Date());
			try
			{										
				if(response.has("newcusto"))
				{
					JSONObject newCustomization = response.getJSONObject("newcusto");
					CustomizationHelper helper = new CustomizationHelper();
					helper.updateNewCustomizarion(newCustomization);
				}
				
					
				if(response.has("lastCusto"))
				{
					// Saved against the selected classroom id, or against the user id when no
					// classroom is selected.
					long lastDateEntry = response.getLong("lastCusto");
													
					long groupIdForUpdate = HomeActivity.classroomSelectedId;
					if(groupIdForUpdate == 0)
						groupIdForUpdate = BCUser.getActiveUser().userId;

					BCPreferences.setLastDateOfCustomization(groupIdForUpdate, lastDateEntry);	
				}
				
				if(response.has("newcusto"))
				{	
					ChildMenuAbstractActivity.onNewCustoChanged();
				}
			}
			catch (Exception e)
			{
				BCUtils.log(Level.SEVERE, "Error when update new Customization", e);
			}	
			try
			{
				if(response.has("newevents"))
				{
					CalendarHelper calendarHelper = CalendarHelper.getInstance();
					
					JSONArray newEvents = response.getJSONArray("newevents");
					calendarHelper.updateEvents(newEvents);
										
					// The event and lesson timestamps only advance when the server sent at least
					// one item.
					if(response.has("lastEvent") && newEvents.length() > 0)
					{
						long lastDateEntry = response.getLong("lastEvent");
						BCPreferences.setLastDateOfEventSynch(lastDateEntry);	
					}
				}
				if(response.has("newlessons"))
				{					
					LessonHelper lessonHelper = LessonHelper.getInstance();					
					
					JSONArray newLessons = response.getJSONArray("newlessons");
					lessonHelper.updateLessons(newLessons);
					
					if(response.has("lastLesson") && newLessons.length() > 0)
					{
						long lastDateEntry = response.getLong("lastLesson");
						BCPreferences.setLastDateOfLessonSynch(lastDateEntry);	
					}
				}
				
			}
			catch (Exception e)
			{
				BCUtils.log(Level.SEVERE, "Error when update new CalendarEvent or Lesson", e);
			}				
			// we store the token in case..
			if (response.has("vt"))
				BCPreferences.setVimeoToken(response.getString("vt"));
			
			// A kid id in the response limits the status refresh to that kid; otherwise the
			// response is handled for several kids.
			long kidIdForLastSync = response.optLong("kidId");
			BCUser activeUser = BCUser.getActiveUser();
			BCKid kidForLastUpdate = null;
			if(kidIdForLastSync > 0 && activeUser != null)
				kidForLastUpdate = activeUser.getKid(kidIdForLastSync);
			
			int retVal;
			if(kidForLastUpdate == null)
				retVal = BCKidLocalInfo.handleStatusRefreshQueryForMultipleKids(response);
			else
				retVal = kidForLastUpdate.getLocalInfo().handleStatusRefreshQuery(response);
				
			if (retVal == -1)
			{
				// The server's own message and SYNCH_FAILED are used when it reported an error;
				// otherwise a generic connection message and a type derived from the network
				// state.
				String error = response.has("Error")
								? response.getString("Error")
								: BCUtils.getLabel(R.string.connectionError);
				ChildMenuAbstractActivity.showSyncingMessage(false);					
				synchQueryFailed(error,  response.has("Error") ? SynchTypeError.SYNCH_FAILED : ConnectionDetectorUtils.getSynchTypeError(BCApplication.getContext()));
				return;
			}
						
			BCKidLocalInfo.handleTimerRefreshQuery(response);

			// Sizes taken before removal, so only the queues that really shrank are written back
			// to their files.
			int sizeES = entriesToSend.size();
			int sizeED = entriesToDelete.size();
			int sizeMK = entriesForMultipleKids.size();
			int sizeCS = custosToSend.size();
			int sizeES2 = eventsToSend.size();
			int sizeTS = timersToSend.size();
			int sizeTD = timersToDelete.size();

			if (entriesSent != null)
			{
				Iterator<String> it = entriesSent.keySet().iterator();
				while (it.hasNext())
				{
					String key = it.next();
					BCUtils.log(Level.INFO, "remove " + key);
					// The same key is removed from the shared-kid list too, so a sent shared entry
					// leaves both maps.
					BCStatus status = entriesToSend.remove(key);
					String lkids1 = entriesForMultipleKids.remove(key);
					if (status == null && lkids1 == null)
						BCUtils.log(Level.SEVERE, "NOT FOUND");
				}
			}
			if (entriesDeleted != null)
			{
				Iterator<JSONObject> it = entriesDeleted.iterator();
				while (it.hasNext())
				{
					JSONObject json = it.next();
					// The queue key is rebuilt as lid, or as the negated id when lid is absent,
					// e.g. {"id":812} gives "-812".
					long lid = json.optLong("lid");
					Long localId = Long.valueOf(lid);
					if (localId == 0)
					{
						long id = json.optLong("id");
						localId = Long.valueOf(-id);
					}
					entriesToDelete.remove(String.valueOf(localId));
				}
			}
			
			if (custosSent != null)
			{
				Iterator<JSONObject> it = custosSent.values().iterator();
				while (it.hasNext())
				{
					JSONObject json = it.next();
					long timestamp = json.getLong("cid");
					String key = "c-" + timestamp;
					custosToSend.remove(key);
				}
			}
			if (eventsSent != null)
			{
				Iterator<JSONObject> it = eventsSent.values().iterator();
				while (it.hasNext())
				{
					JSONObject json = it.next();
					long timestamp = json.getLong("eid");
					String key = "e-" +  timestamp;
					eventsToSend.remove(key);
				}
			}
			if (timersSent != null)
			{
				Iterator<String> it = timersSent.iterator();
				while (it.hasNext())
				{
					String key = it.next();
					// The "t-" prefix marks an update; any other key is a "td-" deletion.
					if (key.startsWith("t-"))
						timersToSend.remove(key);
					else
						timersToDelete.remove(key);
				}
			}
						
			if (sizeES != entriesToSend.size())
				saveEntriesToSend();
			if (sizeED != entriesToDelete.size())
				saveEntriesToDelete();
			if (sizeMK != entriesForMultipleKids.size())
				saveEntriesForMultipleKids();
			if (sizeCS != custosToSend.size())
				saveCustosToSend();
			if (sizeES2 != eventsToSend.size())
				saveEventsToSend();
			if (sizeTS != timersToSend.size())
				saveTimersToSend();
			if (sizeTD != timersToDelete.size())
				saveTimersToDelete();
			
			// Clearing these marks the synchronizer as idle for isSynchronizing.
			entriesSent = null;
			entriesDeleted = null;
			custosSent = null;
			eventsSent = null;
			timersSent = null;

			// Synch again at once when the server signals more data or anything is left in any
			// queue; otherwise restartTimer falls back to the regular refresh period.
			boolean moreData = response.has("hasMore") || (entriesToSend.size() + entriesToDelete.size() + custosToSend.size() + eventsToSend.size() + timersToSend.size() + timersToDelete.size()) > 0;
			
			
			BCUtils.log(Level.SEVERE, "To Send: " + entriesToSend.size() + " " + entriesToDelete.size() + " " + custosToSend.size() + " " + eventsToSend.size() + " "
					+ timersToSend.size() + " " + timersToDelete.size());
			if (retVal > 0 || ! moreData)
				ChildMenuAbstractActivity.onListChanged();
			
			ChildMenuAbstractActivity.showSyncingMessage(false);
			ChildMenuAbstractActivity.showErrorMessage(false);
			lastQueryFailed = false;
			
			// restart synch quickly for new statuses
			if (moreData) 
				synchronizeNow();
			else 
				// restart timer for status refresh
				restartTimer();
			
			// Reset after the timer is set, so that the next backoff starts again from
			// POST_INTERVAL.
			timerInterval = 0;
		}
		catch (JSONException e)
		{
			// On a parse error the in-flight collections are cleared but the queues keep every
			// item, and no timer is set here.
			BCUtils.log(Level.SEVERE, "Error in Synchronization Result", e);

			entriesSent = null;
			entriesDeleted = null;
			custosSent = null;
			eventsSent = null;
			timersSent = null;
		}
	}

	/**
	 * Marks the failure, so restartTimer chooses the 60 s retry delay. It then clears the
	 * in-flight collections while leaving every item queued for the retry. A message starting with
	 * "Throttle limit Exceeded" is shown as THROTTLE_LIMIT.
	 */
	public void synchQueryFailed(final String errorMessage, SynchTypeError error)
	{
		BCUtils.log(Level.INFO, "synchQueryFailed " + errorMessage);

		lastQueryFailed = true;
		// Also reset timer... But seems a bit excessive... A regular timer could be set here with some exponential backoff
		restartTimer();

		entriesSent = null;
		entriesDeleted = null;
		custosSent = null;
		eventsSent = null;
		timersSent = null;
		
		SynchTypeError newError = errorMessage != null && errorMessage.startsWith("Throttle limit Exceeded") ? SynchTypeError.THROTTLE_LIMIT : error;

		ChildMenuAbstractActivity.showSyncingMessage(false);

		ChildMenuAbstractActivity.showErrorMessage(true, newError);

		ChildMenuAbstractActivity.onListChanged();

		restartTimer();
	}

	/**
	 * Only the in-flight collections are cleared; the queued changes stay on file.
	 */
	public void redirectToLogin()
	{
		entriesSent = null;
		entriesDeleted = null;
		custosSent = null;
		eventsSent = null;
		timersSent = null;

		if (HomeActivity.gMainActivity != null)
			HomeActivity.gMainActivity.redirectToLogin();
	}

	/**
	 * A failure gives 60 s, and an empty entry and deletion queue gives the regular period.
	 * Otherwise automatic mode doubles 2, 4 … 256, then 300, and manual mode uses 4, then 300 on
	 * each later call while below 600. Customizations, events and timers do not count here.
	 */
	public void restartTimer()
	{
		boolean auto = BCPreferences.isSynchAutomatic();

		int defaultInterval = DEFAULT_REFRESH_INTERVAL;
		if (auto == false)
			defaultInterval = MAX_REFRESH_INTERVAL;
		
		if (lastQueryFailed)
		{
			// Error
			timerInterval = DEFAULT_REFRESH_INTERVAL_ERROR;
		}
		else if (entriesToSend.size() <= 0 && entriesToDelete.size() <= 0)
		{
			// No unsent entries
			timerInterval = defaultInterval;
		}
		else if (auto)
		{
			if (timerInterval == 0)
				timerInterval = POST_INTERVAL;
			else if (timerInterval < defaultInterval / 2)
				timerInterval *= 2;
			else
				// Spiral out to default
				timerInterval = defaultInterval;
		}
		else
		{
			// Try to send entries 
			if (timerInterval == 0)
				timerInterval = POST_INTERVAL * 2;
			else if (timerInterval < defaultInterval)
				timerInterval = defaultInterval / 2;
			else
				timerInterval = defaultInterval;
		}

		restartTimer(timerInterval);
	}

	public void stopTimer()
	{
		if (future != null)
		{
			// Cancels without interrupting a task that is already running.
			future.cancel(false);
			future = null;
		}
	}

	public void restartTimer(int seconds)
	{
		// The task runs on an executor thread and only posts synchronize to the main looper, so
		// all queue work runs on the main thread.
		final Runnable timerOut = new Runnable()
		{
			public void run()
			{
				BCUtils.log(Level.INFO, "In Scheduled sync");
				new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> BCSynchronizer.getSynchronizer().synchronize());
			}
		};

		if (stpe == null)
			stpe = new ScheduledThreadPoolExecutor(3);

		stopTimer();

		BCUtils.log(Level.INFO, "Schedule sync " + seconds + "s");
		future = stpe.schedule(timerOut, seconds, TimeUnit.SECONDS);
	}

	/** Runs r on the main thread once no synchronization is running, unless the activity is finishing. */
	public void execWhenSynchronizationIsCompleted(final android.app.Activity activity, final Runnable r)
	{
		// Checked again every 200 ms through the main looper, and the polling stops once the
		// activity is finishing. When nothing is in flight at the first check, r runs at once on
		// the calling thread.
		if (activity.isFinishing())
			return;
		if (!isSynchronizing())
			r.run();
		else
			new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> execWhenSynchronizationIsCompleted(activity, r), 200);
	}
}
