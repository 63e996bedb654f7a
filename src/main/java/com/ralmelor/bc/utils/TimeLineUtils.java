/*
 * Groups the active kid's status entries by category for a timeline, gives each category a fixed
 * color, and merges food-related categories into one legend entry.
 */
package com.ralmelor.bc.utils;

import android.graphics.Color;

import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidLocalInfo;
import com.ralmelor.bc.core.BCStatus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TimeLineUtils {
	/**
	 * This order sets the key order of the map built by getMapStatusForXDaysAndActiveKid.
	 */
	public static final int statusAllowed[] = {500, 350, 404,403, 400, 300, 200,1500, 2200,700, 2500, 2700};

	/**
	 * Categories 400, 401 and 402 share one color; any category not listed gets dark grey.
	 */
	public static int getColorForcategory(int category) {
		switch (category) {
		case 200:// diaper
			return Color.rgb(70, 196, 8);
		case 300:// sleep
			return Color.rgb(236, 13, 54);
		case 350:// memory
			return Color.rgb(254, 127, 237);
		case 400:// food view all
		case 401:// food
		case 402:// food liquid
			return Color.rgb(55, 14, 3);
		case 403:
			return Color.rgb(115, 218, 252);
		case 404:// temp
			return Color.rgb(89, 133, 145);
		case 500:// kid activity
			return Color.rgb(104, 155, 222);
		case 700:// alerts
			return Color.rgb(255, 128, 100);
		case 1500:// medicine
			return Color.rgb(255, 0, 0);
		case 2200:// temp
			return Color.rgb(7, 117, 148);
		case 2500:// activity
			return Color.rgb(51, 64, 30);
		case 2700:// daily activity
			return Color.rgb(179, 220, 29);
		default:
			return Color.rgb(55, 55, 55);
		}
	}

	public static Map<Integer, List<BCStatus>> getMapStatusForXDaysAndActiveKid(
			int numberOfDays) {
		// Returns an empty map when there is no active kid or it has no local info; categories
		// whose list is null or empty get no key.
		Map<Integer, List<BCStatus>> result = new LinkedHashMap<Integer, List<BCStatus>>();
		BCKid activeKid = BCKid.getActiveKid();
		BCKidLocalInfo kidInfo = (activeKid == null) ? null : activeKid
				.getLocalInfo();
		if (kidInfo!= null) {
			for (int status = 0; status < statusAllowed.length; status++) {
				List<BCStatus> list = kidInfo.getAllStatusOfCategory(statusAllowed[status], numberOfDays);
				if (list != null && !list.isEmpty()){ 
					result.put(statusAllowed[status], list);
				}
			}
		}
		return result;
	}
	
	/**
	 * Every ID that BCStatus.normalizeCategory maps to 400 collapses into a single 400, placed
	 * where the first such ID appears in the set's iteration order; other IDs are kept unchanged,
	 * not normalized.
	 */
	public static List<Integer> normalizeLegendItem(Set<Integer> menuItemsID) {
		List<Integer> result = new ArrayList<Integer>();
        for (Integer integer : menuItemsID) {
             if (BCStatus.normalizeCategory(integer) == 400 && result.contains(400)==false){
            	 result.add(400);
             } else if (BCStatus.normalizeCategory(integer) != 400) {
            	 result.add(integer);
             }
		}
        return result;
 	}

}
