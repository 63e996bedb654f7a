/*
 * Caches one child's history for one month: per-day entry counts, loaded when the object is built
 * from a "Count" file, and per-day status lists, loaded on first request from "H"+day files, both
 * kept in the folder "History-"+kidId+"-"+monthTS. getForDay reads and caches a day's list.
 * setForDay replaces a list in memory only. saveForDay writes a list back as JSON and refreshes
 * its count, and saveCount persists the count map. The maps are shared state, and the methods that
 * use them lock on the instance.
 */
package com.ralmelor.bc.core;

import com.ralmelor.bc.utils.BCUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Structure to hold events for any given month
 */
public class MonthEntriesLocalInfo {
	HashMap<Long, Integer> countByDay;
	HashMap<Long, ArrayList<BCStatus>> entriesByDay;
	long kidId;
	long monthTS; // 201401 for 2014/01

	public MonthEntriesLocalInfo(long kidId, long monthTS) {
		super();
		this.kidId = kidId;
		this.monthTS = monthTS;
		
		// A null result is replaced by an empty map, so every day then reports a count of zero.
		this.countByDay = (HashMap<Long, Integer>) BCUtils.readFromFile(getFolderName(), "Count");
		if (this.countByDay == null)
			this.countByDay = new HashMap<Long, Integer>();
		this.entriesByDay = new HashMap<Long, ArrayList<BCStatus>>();
	}

	private String getFolderName() {
		return "History-" + kidId + "-" + monthTS;
	}

	public synchronized int countEntriesForDay(long day) {
		Long d = day;
		Integer count = countByDay.get(d);
		return (count == null) ? 0 : count;
	}

	public synchronized ArrayList<BCStatus> getForDay(long day) {
		Long d = day;
		Integer nb = countByDay.get(d);

		// A day with no recorded count, or a count of zero, gets a fresh empty list that is cached
		// without reading any file.
		if (nb == null || nb == 0) {
			ArrayList<BCStatus> res = new ArrayList<BCStatus>();
			entriesByDay.put(d, res);
			return res;
		}
		ArrayList<BCStatus> res = entriesByDay.get(d);

		if (res == null) {
			// The cast applies to day before the division, so a day of 20140115 gives the month
			// string "201401".
			String month = Integer.toString((int) day / 100);
			Object o;

			// The static BCStatus flag is set around each read, and the class lock stops other
			// loads from changing it between the set and the read. The first attempt clears the
			// flag, and if that read throws, the file is read again with the flag set.
			synchronized (BCStatus.class) {
				try {
					BCStatus.version10EventIdBug = false;
					o = BCUtils.readFromFile("History-" + kidId + "-" + month, "H" + day);
				} catch (Exception e) {
					BCStatus.version10EventIdBug = true;
					o = BCUtils.readFromFile("History-" + kidId + "-" + month, "H" + day);
				}

				if (o != null) {
					// The stored form is either a serialized list, used as is, or a JSON string
					// whose "values" array becomes BCStatus objects. If parsing stops partway
					// through the array, the entries already read are kept.
					if (o instanceof ArrayList<?>) {
						res = (ArrayList<BCStatus>) o;
					} else if (o instanceof String) {
						try {
							JSONArray values = new JSONObject((String) o).optJSONArray("values");
							res = new ArrayList<BCStatus>();
							if (values != null) {
								for (int i=0; i < values.length(); i++)
									res.add(new BCStatus(values.getJSONObject(i)));
							}
						} catch (JSONException e) {
							BCUtils.log(Level.SEVERE, "Exception when loading file", e);
						}
					}
				}
			}
			// Any other outcome leaves an empty list, which is cached so the file is not read
			// again for this day.
			if (res == null)
				res = new ArrayList<BCStatus>();

			entriesByDay.put(d, res);
			BCUtils.log(Level.INFO, "getEntriesForDay- " + kidId + " " + d + ": " + res.size());
		}
		return res;
	}

	public synchronized void setForDay(long day, ArrayList<BCStatus> statuses) {
		entriesByDay.put(day, statuses);
		// A null list records a count of zero, so a later getForDay returns a fresh empty list.
		countByDay.put(day, (statuses == null) ? 0 : statuses.size());
	}

	synchronized void saveForDay(long day, boolean updateCount) {
		Long d = day;
		ArrayList<BCStatus> res = entriesByDay.get(d);
		if (res != null) {
			try {
				JSONArray values = new JSONArray();
				for (BCStatus key: res)
					values.put(key.getJSONObject());
				// The list is written in the JSON shape that getForDay parses.
				BCUtils.writeToFile(getFolderName(), "H" + day, new JSONObject().put("values", values).toString());
			} catch (JSONException e) {
				BCUtils.log(Level.INFO, "Exception when saving history", e);
			}
		}
		BCUtils.log(Level.INFO, "saveForDay " + day + ": " + ((res == null)?"(null)":res.size()));
		// The count is updated even when the write failed, and it is 0 when no list is cached.
		// Only when updateCount is true is the count map written to disk.
		countByDay.put(d, (res == null) ? 0 : res.size());
		if (updateCount)
			saveCount();
	}

	synchronized void saveCount() {
		BCUtils.writeToFile(getFolderName(), "Count", countByDay);
	}
}
