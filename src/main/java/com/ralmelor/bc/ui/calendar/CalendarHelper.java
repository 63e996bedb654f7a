/*
 * Keeps an in-memory cache of the active user's calendar events. The cache is loaded lazily from a
 * per-user file and written back after each batch update. Public queries call getAllEvents when
 * the cache is null, drop deleted events and narrow by day, year, group, type or child. For
 * child-care admins they also restrict results to the selected classroom, then sort all-day events
 * first and the rest by start. updateEvents merges incoming events by id and saves, while
 * reloadAllEvent drops the cache so the next query rereads the file. copyFromLastWeek and
 * createWithMenuType build new, unsaved events for a week.
 */
package com.ralmelor.bc.ui.calendar;

import com.ralmelor.bc.core.BCCalendarEvent;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarHelper {

    /**
     * Created on the first getInstance call and shared afterwards, so every caller works on the
     * same cache.
     */
    private static CalendarHelper INSTANCE;

    /**
     * Null means not loaded yet; getAllEvents fills it and reloadAllEvent resets it to null.
     */
    private List<BCCalendarEvent> listEvents;

    public static CalendarHelper getInstance() {
        if (INSTANCE == null)
            INSTANCE = new CalendarHelper();

        return INSTANCE;
    }

    /**
     * The file key ends with the active user's id, read at call time, so each user's events live
     * in a separate store.
     */
    public void saveEvents() {
        BCUtils.writeToFile("BCCalendarEvents-" + BCUser.getActiveUser().userId, this.listEvents);
    }

    /**
     * Returns the cache if it is loaded. Otherwise it reads the active user's file, and falls back
     * to an empty list when there is no active user or the read yields null, so callers can
     * iterate without a null check.
     */
    private List getAllEvents() {
        if (null != this.listEvents)
            return this.listEvents;

        BCUser activeUser = BCUser.getActiveUser();
        if (activeUser != null)
            this.listEvents = (List) BCUtils.readFromFile("BCCalendarEvents-" + BCUser.getActiveUser().userId);

        if (null == this.listEvents)
            this.listEvents = new ArrayList<>();
        return this.listEvents;
    }

    /**
     * Parses each array entry into a new event; an entry that throws is logged and skipped, so one
     * bad entry doesn't stop the others from being merged.
     */
    public void updateEvents(JSONArray arr) {
        List<BCCalendarEvent> listEvents = new ArrayList<>();
        for (int i = 0; i < arr.length(); i++) {
            try {
                BCCalendarEvent event = new BCCalendarEvent();
                event.setFromJSON(arr.getJSONObject(i));
                listEvents.add(event);
            } catch (Exception e) {
                BCUtils.log(Level.SEVERE, "Error while parsing event", e);
            }
        }
        updateEvents(listEvents);
    }

    /**
     * Loads the cache before merging, so incoming events replace the stored copies rather than
     * landing in an unloaded list. A null or empty list neither changes nor saves anything.
     */
    public void updateEvents(List<BCCalendarEvent> list) {
        if (null == this.listEvents)
            getAllEvents();

        if (null != list && list.size() > 0) {
            for (BCCalendarEvent ev : list) {
                addOrReplaceEvent(ev);
            }
            saveEvents();
        }
    }

    /**
     * A stored entry matches when both carry the same positive server event id, or else the same
     * positive local id and the same user id. For example, an event with event id 0, local id 9
     * and user 4 removes only stored entries with local id 9 and user 4. Every match is removed,
     * not just the first.
     */
    private void removeEvent(BCCalendarEvent event) {
        Iterator<BCCalendarEvent> iter = this.listEvents.iterator();
        while (iter.hasNext()) {
            BCCalendarEvent evcur = iter.next();
            if (event.getEventId() > 0 && evcur.getEventId() == event.getEventId()) {
                iter.remove();
            } else if (event.getLocalId() > 0 && event.getLocalId() == evcur.getLocalId() && event.getUserId() == evcur.getUserId()) {
                iter.remove();
            }
        }
    }

    /**
     * A replaced event moves to the end of the list; the queries sort their own results, so list
     * order carries no meaning.
     */
    private void addOrReplaceEvent(BCCalendarEvent event) {
        removeEvent(event);
        this.listEvents.add(event);
    }

    /**
     * Passing -1 disables the type filter, and the null kid passed on by the next overload
     * disables the child filter.
     */
    public List<BCCalendarEvent> getEventsForDay(long dayTimeStamp) {
        return getEventsForDay(dayTimeStamp, -1);
    }

    public List<BCCalendarEvent> getEventsForDay(long dayTimeStamp, int menuType) {
        return getEventsForDay(dayTimeStamp, menuType, null);
    }

    /**
     * Keeps non-deleted events whose start and end day stamps enclose the given day. For a
     * multi-day event it sets date type 1 on its first day, 3 on its last and 2 in between; this
     * is done on the stored event before cloning, and the list cell reads it for its From/To
     * labels. A menuType of -1 skips type filtering, a positive value keeps only events of that
     * type, and zero or any other negative value rejects every event.
     */
    public List<BCCalendarEvent> getEventsForDay(long dayTimeStamp, int menuType, BCKid kid) {
        if (null == this.listEvents)
            getAllEvents();

        List<BCCalendarEvent> listFound = new ArrayList<BCCalendarEvent>();
        for (BCCalendarEvent ev : this.listEvents) {
            if (ev.isDeleted())
                continue;

            long dateStart = ev.getStartDate();
            long dateEnd = ev.getEndDate();
            if (dayTimeStamp < dateStart || dayTimeStamp > dateEnd)
                continue;

            if (dateStart != dateEnd) {
                if (dayTimeStamp == dateStart)
                    ev.setDateType(1);
                else if (dayTimeStamp == dateEnd)
                    ev.setDateType(3);
                else
                    ev.setDateType(2);
            }

            boolean bValid = true;
            if (menuType != -1 && ((menuType <= 0 || menuType != ev.getType())))
                bValid = false;
            else if (kid != null && !isEventForKid(ev, kid))
                bValid = false;

            if (bValid)
                listFound.add(ev.clone());
        }
        // Type 10 users and users who aren't child-care admins get every match, sorted. Admins see
        // only the selected classroom's events, using classroom id 0 when no main activity exists.
        BCUser user = BCUser.getActiveUser();
        if (user.userType == 10 || !user.isAdminChildCare()) {
            return sortEvent(listFound, true);
        } else {
            long classroomSelectedId = 0;
            if (HomeActivity.gMainActivity != null)
                classroomSelectedId = HomeActivity.classroomSelectedId;
            return filterEventForRoom(listFound, classroomSelectedId);
        }
    }

    /**
     * An event with a positive user id matches only when that id belongs to one of the kid's
     * parents. A positive cc id is compared with the parents' cc ids only when the user id isn't
     * positive, and events with neither id return false.
     */
    private boolean isEventForKid(BCCalendarEvent ev, BCKid kid) {
        if (ev.getUserId() > 0) {
            for (BCUser parent : kid.parents) {
                if (parent.userId == ev.getUserId())
                    return true;
            }
        } else if (ev.getCcId() > 0) {
            for (BCUser parent : kid.parents) {
                if (parent.ccId == ev.getCcId())
                    return true;
            }
        }
        return false;
    }

    /**
     * The argument is compared with the first four digits of each event's start and end day
     * stamps. An event matches when either value equals it, so an event whose start and end both
     * fall outside that value is not returned.
     */
    public List<BCCalendarEvent> getEventsForMonth(long yearTimeStamp) {
        if (null == this.listEvents)
            getAllEvents();

        List<BCCalendarEvent> listFound = new ArrayList<BCCalendarEvent>();
        for (BCCalendarEvent ev : this.listEvents) {
            if (ev.isDeleted())
                continue;

            // Compare against the first four digits of the start and end day timestamps
            String dateStart = String.valueOf(ev.getStartDate());
            String dateEnd = String.valueOf(ev.getEndDate());
            dateStart = dateStart.substring(0, 4);
            dateEnd = dateEnd.substring(0, 4);
            if (yearTimeStamp != Long.valueOf(dateStart) && yearTimeStamp != Long.valueOf(dateEnd))
                continue;
            listFound.add(ev.clone());
        }
        BCUser user = BCUser.getActiveUser();
        if (user.userType == 10 || !user.isAdminChildCare()) {
            return sortEvent(listFound, true);
        } else {
            long classroomSelectedId = 0;
            if (HomeActivity.gMainActivity != null)
                classroomSelectedId = HomeActivity.classroomSelectedId;
            return filterEventForRoom(listFound, classroomSelectedId);
        }
    }

    /**
     * Group id 0 returns null instead of a list. Unlike the day and month queries, this returns
     * the stored event objects themselves, unsorted and without classroom filtering, so changes to
     * them change the cache.
     */
    public List<BCCalendarEvent> getEventsForGroupId(long groupId) {
        if (groupId == 0)
            return null;

        if (null == this.listEvents)
            getAllEvents();

        List<BCCalendarEvent> listFound = new ArrayList<BCCalendarEvent>();
        for (BCCalendarEvent ev : this.listEvents) {
            if (ev.getGroupId() == groupId) {
                if (!ev.isDeleted())
                    listFound.add(ev);
            }
        }
        return listFound;
    }

    /**
     * When a classroom cc id is selected, events with another cc id are dropped. Of the rest,
     * events with user id 0 and events whose user id equals classroom_id are kept; for example,
     * classroom 5 keeps user ids 0 and 5 and drops 7.
     */
    private List<BCCalendarEvent> filterEventForRoom(List<BCCalendarEvent> list, long classroom_id) {
        List<BCCalendarEvent> listResult = new ArrayList<BCCalendarEvent>();
        for (BCCalendarEvent ev : list) {
            if (HomeActivity.classroomSelectedCCid > 0 && ev.getCcId() != HomeActivity.classroomSelectedCCid)
                continue;
            if (ev.getUserId() == 0 || ev.getUserId() == classroom_id)
                listResult.add(ev);
        }

        return sortEvent(listResult, true);
    }

    /**
     * Sorts in place and returns the same list; every caller here passes true.
     */
    private List<BCCalendarEvent> sortEvent(List<BCCalendarEvent> list, final boolean bAscending) {
        Collections.sort(list, new Comparator<BCCalendarEvent>() {
            @Override
            public int compare(BCCalendarEvent o1, BCCalendarEvent o2) {
                // All-day events come before timed ones and compare equal to each other, so the
                // stable Collections.sort keeps their existing relative order.
                if (o1.isAllDay() && o2.isAllDay())
                    return 0;
                else if (o1.isAllDay())
                    return -1;
                else if (o2.isAllDay())
                    return 1;

                // Timed events are ordered by the date built from their start day stamp plus their
                // start time.
                Date dateTime1 = BCDateUtils.getDateWithDayTimeStamp(o1.getStartDate(), o1.getStartTime());
                Date dateTime2 = BCDateUtils.getDateWithDayTimeStamp(o2.getStartDate(), o2.getStartTime());

                if (bAscending) {
                    return Long.compare(dateTime1.getTime(), dateTime2.getTime());
                } else {
                    return Long.compare(dateTime2.getTime(), dateTime1.getTime());
                }
            }
        });
        return list;
    }

    public void reloadAllEvent() {
        this.listEvents = null;
    }

    public BCCalendarEvent findEventById(long eventId) {
        if (null == this.listEvents)
            getAllEvents();

        for (BCCalendarEvent ev : this.listEvents) {
            if (ev.getEventId() == eventId)
                return ev;
        }
        return null;
    }

    /**
     * Returns true when a non-deleted menu-type event starts on any day of the week before the one
     * containing currentDate.
     */
    public boolean hasMenuLastWeek(Date currentDate) {
        if (null == this.listEvents)
            getAllEvents();

        Calendar myCal = Calendar.getInstance();
        myCal.setTime(currentDate);

        // Moves back to the day whose DAY_OF_WEEK is 1 (Sunday in Calendar): a Wednesday (4) goes
        // back 3 days, then a further 7 days lands on the previous week's first day.
        myCal.add(Calendar.DAY_OF_WEEK, -(myCal.get(Calendar.DAY_OF_WEEK) - 1));
        myCal.add(Calendar.DAY_OF_YEAR, -(7));

        List<Long> listDays = new ArrayList<Long>();
        for (int i = 0; i < 7; i++) {
            long dayTimeStamp = BCDateUtils.getDayTimeStampFromDate(myCal.getTime());
            listDays.add(dayTimeStamp);

            myCal.add(Calendar.DAY_OF_YEAR, 1);
        }

        // Only start days are checked, so a menu that starts earlier and runs into that week does
        // not count.
        for (BCCalendarEvent ev : this.listEvents) {
            if (ev.getType() == BCCalendarEvent.EVENT_TYPE_MENU && !ev.isDeleted() && listDays.contains(ev.getStartDate()))
                return true;
        }

        return false;
    }

    /**
     * Walks seven days starting at currentDate, takes each day's type-2 events from
     * getEventsForDay and turns them into new events one week later. The result is neither added
     * to the cache nor saved; the caller has to pass it to updateEvents to keep it.
     */
    public List<BCCalendarEvent> copyFromLastWeek(Date currentDate) {
        Calendar myCal = Calendar.getInstance();
        myCal.setTime(currentDate);

        BCUser user = BCUser.getActiveUser();
        List<BCCalendarEvent> listEventsNew = new ArrayList<BCCalendarEvent>();
        for (int i = 0; i < 7; i++) {
            long dayTimeStamp = BCDateUtils.getDayTimeStampFromDate(myCal.getTime());
            List<BCCalendarEvent> listEvents = getEventsForDay(dayTimeStamp, 2);
            if (null != listEvents && listEvents.size() > 0) {
                for (BCCalendarEvent ev : listEvents) {
                    if (ev.isDeleted())
                        continue;

                    // A multi-day event is copied only on the first day it appears in the week.
                    if (i > 0 && ev.getStartDate() != dayTimeStamp)
                        continue;

                    // Users who aren't child-care admins skip grouped events entirely.
                    if (!user.isAdminChildCare() && ev.getGroupId() > 0)
                        continue;

                    long newGroupId = 0;
                    // A grouped event becomes one event with user id 0 and a fresh group id. Its
                    // uids hold the user id of every stored group member, each followed by a
                    // semicolon, so members 3 and 5 give "3;5;".
                    if (ev.getGroupId() > 0) {
                        List<BCCalendarEvent> listEventsForGroup = getEventsForGroupId(ev.getGroupId());
                        newGroupId = BCCalendarEvent.generateNewLocalId();
                        String uids = "";
                        for (BCCalendarEvent evg : listEventsForGroup) {
                            uids += String.valueOf(evg.getUserId()) + ";";
                        }
                        ev.setUids(uids);
                        ev.setUserId(0);
                    }

                    // The end date is set equal to the new start, so a copied multi-day event
                    // becomes a single-day one. Event id 0 and a new local id keep removeEvent
                    // from matching the source event, and attachments are not carried over.
                    Date newDate = BCDateUtils.addDays(7, BCDateUtils.getDateWithDayTimeStamp(ev.getStartDate()));
                    ev.setEventId(0);
                    ev.setLocalId(BCCalendarEvent.generateNewLocalId());
                    ev.setAttachments(null);
                    ev.setStartDate((BCDateUtils.getDayTimeStampFromDate(newDate)));
                    ev.setEndDate((BCDateUtils.getDayTimeStampFromDate(newDate)));
                    ev.setGroupId(newGroupId);
                    listEventsNew.add(ev);
                }
            }
            myCal.add(Calendar.DAY_OF_YEAR, 1);
        }

        return listEventsNew;
    }

    /**
     * selectedDays needs at least seven entries: index 0 is currentDate, each later index the
     * following day, and a value of 1 selects that day. Each selected day gets one event per
     * selectedTimes object whose "selected" is true, titled by its "label" and starting at its
     * "hour". For example, two selected days with three selected times give six events. A JSON
     * error skips only that time entry, and the events come back unsaved.
     */
    public List<BCCalendarEvent> createWithMenuType(Date currentDate, Integer[] selectedDays, JSONArray selectedTimes) {
        List<BCCalendarEvent> listEvents = new ArrayList<BCCalendarEvent>();
        BCUser user = BCUser.getActiveUser();
        Calendar myCal = Calendar.getInstance();
        myCal.setTime(currentDate);
        for (int i = 0; i < 7; i++) {
            if (selectedDays[i] == 1) {
                for (int j = 0; j < selectedTimes.length(); j++) {
                    try {
                        JSONObject obj = selectedTimes.getJSONObject(j);
                        if (obj.getBoolean("selected")) {
                            BCCalendarEvent event = new BCCalendarEvent();
                            event.setTitle(obj.getString("label"));
                            event.setType(2L);
                            event.setStartDate(BCDateUtils.getDayTimeStampFromDate(myCal.getTime()));
                            event.setEndDate(BCDateUtils.getDayTimeStampFromDate(myCal.getTime()));
                            event.setStartTime(obj.getLong("hour"));
                            event.setLocalId(BCCalendarEvent.generateNewLocalId());
                            event.setColor("#ffc04a");
                            long cc_id = 0;
                            // Users with a non-empty ccl list take the selected classroom's cc id,
                            // others their child care's; a resulting id of zero leaves the event's
                            // cc id unset.
                            if (user.getCcl() != null && user.getCcl().size() > 0)
                                cc_id = HomeActivity.classroomSelectedCCid;
                            else if (user.getChildCare() != null)
                                cc_id = user.getChildCare().ccId;
                            if (cc_id > 0)
                                event.setCcId(cc_id);

                            // A child-care admin who isn't type 10 and has a selected classroom
                            // assigns the event to that classroom, with its own new group id.
                            // Everyone else becomes the event's user.
                            if (user.userType != 10 && user.isAdminChildCare() && null != HomeActivity.getClassroomSelected()) {
                                event.setUserId(HomeActivity.classroomSelectedId);
                                event.setGroupId(BCCalendarEvent.generateNewLocalId());
                            } else {
                                event.setUserId(user.userId);
                            }

                            listEvents.add(event);
                        }
                    } catch (JSONException e) {
                        BCUtils.log(Level.SEVERE, "Error while generating menu event", e);
                    }
                }
            }
            myCal.add(Calendar.DAY_OF_YEAR, 1);
        }
        return listEvents;
    }
}
