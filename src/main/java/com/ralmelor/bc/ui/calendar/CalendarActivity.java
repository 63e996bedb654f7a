/*
 * Shows a month calendar of events for the selected classroom, either as a grid of days with a
 * list for the chosen day or as one list of the month's events, and lets eligible users add
 * lessons, menus and events. onCreate must keep its order: resetEvents creates the caches and
 * initCalendar creates both adapters before the first reloadCalendar, which reads them all. Event
 * lists come from CalendarHelper and are cached per day and per month key. Each server reply in
 * onSuccess and each RESULT_OK from a child screen clears those caches and redraws. Server
 * requests go out when the shown month falls before the stored first event date, when the sync
 * button is pressed and when the classroom changes.
 */
package com.ralmelor.bc.ui.calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.navdrawer.SimpleSideDrawer;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCCalendarEvent;
import com.ralmelor.bc.core.BCChildCare;
import com.ralmelor.bc.core.BCChildCareRoomInfo;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.ChildMenuAbstractActivity;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.lesson.LessonHelper;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.ui.slide.ClassroomItem;
import com.ralmelor.bc.ui.slide.ListClassroomAdapter;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the replies to its own BCConnect requests through onSuccess, onError and
 * redirectToLogin.
 */
public class CalendarActivity extends ChildMenuAbstractActivity implements BCConnectAsynchResult {

    /**
     * Values for mode. updateSwitch and reloadCalendar branch on them, and the int field starts at
     * MODE_CALENDAR by default.
     */
    private static final int MODE_CALENDAR = 0;
    private static final int MODE_LIST = 1;

    /**
     * Always day 1 of the shown month, so adding months never spills over from a long month (Jan
     * 31 plus one month would otherwise roll into March).
     */
    private Calendar currentMonth;
    /**
     * Selected day. It is null when the shown month is not today's month and no cell has been
     * tapped; the day list is then empty and the add buttons use currentMonth as start date.
     */
    private Calendar currentDay;
    private CalendarGridViewAdapter gridAdapter;
    private CalendarListViewAdapter listAdapter;
    /**
     * Event lists keyed by day timestamp, filled lazily by getListEventsForDay; must be non-null
     * before reloadCalendar runs.
     */
    private Map<Long, List<BCCalendarEvent>> listEventsByDay;
    /**
     * Same lazy cache for list mode, keyed by currentYearMonth.
     */
    private Map<Long, List<BCCalendarEvent>> listEventsByMonth;

    /**
     * Month cache key derived in setYearMonth; it must be refreshed whenever currentMonth changes.
     */
    private long currentYearMonth;

    /**
     * Column titles start on Sunday, matching the grid, which reloadCalendar starts on the day
     * with DAY_OF_WEEK 1 (Calendar.SUNDAY).
     */
    private List<String> listDaysHeader = Arrays.asList(
            BCUtils.getLabel(R.string.SUN), BCUtils.getLabel(R.string.MON),
            BCUtils.getLabel(R.string.TUE), BCUtils.getLabel(R.string.WED),
            BCUtils.getLabel(R.string.THU), BCUtils.getLabel(R.string.FRI),
            BCUtils.getLabel(R.string.SAT)
    );

    private int mode;
    //Slide
    private List<BCChildCareRoomInfo> listClassroom;

    /**
     * Right-side drawer that hosts the classroom picker list.
     */
    private SimpleSideDrawer listClassroomSlide;
    private ListView listClassroomsView;
    ArrayList<JSONObject> roomList;


    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.calendarlayout);
        findViewById(R.id.MainToolbar).setBackgroundColor(BCPreferences.getHeaderBackgroundColor(null));

        ///Slide
        listClassroomSlide = new SimpleSideDrawer(this, null);
        listClassroomSlide.setRightBehindContentView(R.layout.list_classroom);

        // Assigned only here, so getRoomName keeps using the rooms of the child care selected when
        // the screen opened, even after a classroom change.
        roomList = BCUser.getActiveUser().getRoomList(HomeActivity.classroomSelectedCCid);

        LessonHelper.getInstance().reloadAllLessons();

        initButtons();
        initClassroom();
        resetEvents();
        currentDay = Calendar.getInstance();

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        currentMonth = calendar;

        setYearMonth();
        updateMonthLabel();
        initToolbar();
        // initCalendar builds the adapters and draws the first time, so it has to follow
        // resetEvents, setYearMonth and the currentDay and currentMonth setup.
        initCalendar();
    }

    /**
     * The arrows move the month. The two switch buttons set mode, restyle and redraw from the
     * caches without contacting the server. The sync button asks the server for events.
     */
    private void initToolbar() {
        findViewById(R.id.leftArrowButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                addMonthUnit(-1);
            }
        });
        findViewById(R.id.rightArrowButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                addMonthUnit(1);
            }
        });

        findViewById(R.id.calendarSwitchGrid).setOnClickListener(v -> {
            mode = MODE_CALENDAR;
            updateSwitch();
            reloadCalendar();
        });

        findViewById(R.id.calendarSwitchList).setOnClickListener(v -> {
            mode = MODE_LIST;
            updateSwitch();
            reloadCalendar();
        });

        findViewById(R.id.synchButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // ccId falls back to 0 when no classroom child care is selected. Unlike
                // onClassroomChanged, which sends the stored last-sync date, this request sends
                // ts=-1.
                long ccId = 0;
                if (HomeActivity.classroomSelectedCCid > 0) {
                    ccId = HomeActivity.classroomSelectedCCid;
                }
                BCConnect.asynchCommandRequest(CalendarActivity.this, R.string.pleaseWait, "CalendarCmd&command=getEventsUntilTimestamp&ts=-1&ccId=" + ccId, CalendarActivity.this, null);
            }
        });
        updateSwitch();
    }

    private void closeMenuLayout() {
        findViewById(R.id.addMenuLayout).setVisibility(View.GONE);
    }

    private void showMenuLayout() {
        findViewById(R.id.addMenuLayout).setVisibility(View.VISIBLE);
    }

    /**
     * The picker list is rebuilt each time before the drawer opens, so it reflects the current
     * classroom data.
     */
    private void initButtons() {
        findViewById(R.id.buttonSelectClassroom).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                initListClassroom();
                getListClassroomSlide().toggleRightDrawer();
            }
        });

        BCUser u = BCUser.getActiveUser();
        // Users with no sub, no child-care admin rights and a missing or empty child-care list get
        // no add button, and none of the add-menu listeners are set.
        if(u.getSub() == null && !u.isAdminChildCare() && (u.getCcl() == null || u.getCcl().size() <= 0)) {
            findViewById(R.id.addButton).setVisibility(View.INVISIBLE);
        }
        else {
            findViewById(R.id.addCloseButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeMenuLayout();
                }
            });

            findViewById(R.id.addMenuLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeMenuLayout();
                }
            });

            findViewById(R.id.addLessonButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(CalendarActivity.this, EventActivity.class);
                    // Start date is the selected day, or day 1 of the shown month when none is
                    // selected. The lesson and event items both open EventActivity and differ only
                    // in the type extra; results come back to onActivityResult.
                    intent.putExtra("startDate", (currentDay == null ? currentMonth.getTime() : currentDay.getTime()));
                    intent.putExtra("type", 3);
                    startActivityForResult(intent, 1);
                    closeMenuLayout();
                }
            });
            findViewById(R.id.addMenuButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(CalendarActivity.this, MenuChoiceActivity.class);
                    intent.putExtra("startDate", (currentDay == null ? currentMonth.getTime() : currentDay.getTime()));
                    startActivityForResult(intent, 1);
                    closeMenuLayout();
                }
            });
            findViewById(R.id.addEventButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(CalendarActivity.this, EventActivity.class);
                    intent.putExtra("startDate", (currentDay == null ? currentMonth.getTime() : currentDay.getTime()));
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 1);
                    closeMenuLayout();
                }
            });

            findViewById(R.id.addButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    showMenuLayout();
                }
            });
        }
    }

    /**********************************Classroom**************************************************************/

    private void updateClassrommName() {
        // With no selected classroom, the label falls back to the user's name, the picker is
        // disabled and ButtonRight is hidden.
        TextView classRoomName = (TextView) findViewById(R.id.classRoomName);
        BCChildCareRoomInfo c = HomeActivity.getClassroomSelected();
        if (c == null) {
            classRoomName.setText(BCUser.getActiveUser().name);
            findViewById(R.id.buttonSelectClassroom).setClickable(false);
            findViewById(R.id.buttonSelectClassroom).setEnabled(false);

            findViewById(R.id.ButtonRight).setVisibility(View.GONE);
        } else {
            classRoomName.setText(c.name);
            findViewById(R.id.buttonSelectClassroom).setClickable(true);
            findViewById(R.id.buttonSelectClassroom).setEnabled(true);
        }
    }

    /**
     * Runs when a room is picked in the drawer. It updates the home screen's selection, relabels,
     * reloads lessons and drops cached events. It then requests events since the stored last-sync
     * date for the selected child care (0 when none); onSuccess redraws when the reply arrives.
     */
    @Override
    public void onClassroomChanged(BCChildCareRoomInfo c) {
        if (HomeActivity.gMainActivity != null) {
            HomeActivity.gMainActivity.onClassroomChanged(c);
        }
        updateClassrommName();
        LessonHelper.getInstance().reloadAllLessons();
        resetEvents();

        long ccId = 0;
        if (HomeActivity.classroomSelectedCCid > 0) {
            ccId = HomeActivity.classroomSelectedCCid;
        }
        BCConnect.asynchCommandRequest(this, R.string.pleaseWait, "CalendarCmd&command=getEventsUntilTimestamp&ts=" + BCPreferences.getLastDateOfEventSynch() + "&ccId=" + ccId, this, null);
    }

    /**
     * Picks the selected classroom. Only child-care admins build a room list; other users keep an
     * empty list and only get the label update. The stored classroomSelectedId is read only while
     * HomeActivity.gMainActivity exists, otherwise it stays 0.
     */
    @Override
    public void initClassroom() {
        long classroomSelectedId = 0;
        if (HomeActivity.gMainActivity != null) {
            classroomSelectedId = HomeActivity.classroomSelectedId;
        }
        BCKid currentKid = BCKid.getActiveKid();
        listClassroom = new ArrayList<BCChildCareRoomInfo>();
        boolean kidRoomSelected = false;
        BCUser user = BCUser.getActiveUser();
        if (user.isAdminChildCare()) {
            //build the list of all classroom;
            for (BCChildCare child : user.getCcl()) {
                if (child != null && child.rooms != null && !child.rooms.isEmpty()) {
                    // Rooms are collected only from non-null child cares that have rooms and where
                    // the user is admin.
                    if (child.isAdmin()) {
                        for (BCChildCareRoomInfo info : child.rooms) {
                            listClassroom.add(info);
                            // A stored id wins. Without one, a room whose kid ids contain the
                            // active kid is chosen, and because the loop keeps going, the last
                            // such room wins.
                            if (classroomSelectedId != 0 && info.userId == classroomSelectedId) {
                                HomeActivity.setClassroomSelected(child, info);
                            } else if (currentKid != null && classroomSelectedId == 0) {
                                List<Long> kidIds = info.getKidIds();
                                if (kidIds.contains(currentKid.kidId)) {
                                    HomeActivity.setClassroomSelected(child, info);
                                    kidRoomSelected = true;
                                }
                            }
                        }
                    }
                }
            }
            //by default, we set the first one
            if (classroomSelectedId == 0 && !kidRoomSelected) {
                // Fallback when nothing was chosen: the first collected room, passed with a null
                // child care.
                if (!listClassroom.isEmpty()) {
                    HomeActivity.setClassroomSelected(null, listClassroom.get(0));
                }
            }
        }
        updateClassrommName();
    }

    @Override
    protected void onCustoChanged() {
    }

    @Override
    protected void onListChangedInternal() {
    }

    /**
     * Builds the drawer list from getSortedClassroomList.
     */
    @Override
    public void initListClassroom() {
        listClassroomsView = (ListView) findViewById(R.id.list_classroom_view);

        List<ClassroomItem> listClassroomItem;

        listClassroomItem = getSortedClassroomList();
        ListClassroomAdapter customAdapter = new ListClassroomAdapter(getBaseContext(),
                listClassroomItem);
        listClassroomsView.setAdapter(customAdapter);
        listClassroomsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View component, int pos, long res) {
                ClassroomItem classroomItem = (ClassroomItem) ((ListClassroomAdapter) adapter.getAdapter()).getListClassroomItem().get(pos);
                // Taps on child-care entries are ignored; taps on a room switch the classroom and
                // close the drawer.
                if (!classroomItem.isChildCare()) {
                    BCChildCareRoomInfo cc = classroomItem.getClassroom();
                    onClassroomChanged(cc);
                    getListClassroomSlide().closeRightSide();
                }
            }
        });
    }

    /**
     * Moves the shown month by unit months. It then either redraws from the caches or fetches the
     * missing range from the server.
     */
    private void addMonthUnit(int unit) {
        currentMonth.add(Calendar.MONTH, unit);
        setYearMonth();
        updateMonthLabel();

        // currentDay becomes today when the new month is today's month, otherwise null, so no day
        // is preselected in other months.
        if (!BCDateUtils.isMonthEquals(currentMonth, Calendar.getInstance())) {
            currentDay = null;
        } else {
            currentDay = Calendar.getInstance();
        }
        long first = BCPreferences.getFirstEventDate();
        long st = BCDateUtils.getDayTimeStampFromCalendar(currentMonth);
        // Cached data is used only when the month start is at or after the stored first event
        // date, and -1 means no date is stored. Example: with first at March 1, going back to
        // February gives st below first, so events from February 1 up to first are requested.
        if (st >= first && first != -1) {
            reloadCalendar();
        } else {
            // With no stored date, the range ends at the 1st of today's month.
            if (first == -1) {
                Calendar end = Calendar.getInstance();
                end.set(Calendar.DAY_OF_MONTH, 1);
                first = BCDateUtils.getDayTimeStampFromCalendar(end);
            }
            long ccId = 0;
            if (HomeActivity.classroomSelectedCCid > 0) {
                ccId = HomeActivity.classroomSelectedCCid;
            }

            // The reply reaches onSuccess, which stores the returned first date and redraws.
            BCConnect.asynchCommandRequest(this, R.string.pleaseWait, "CalendarCmd&command=getEventsBetweenDates&start=" + st + "&end=" + first + "&ccId=" + ccId, this, null);
        }
    }

    private void setYearMonth() {
        String val = String.valueOf(BCDateUtils.getDayTimeStampFromDate(currentMonth.getTime()));
        // The key is the first four decimal digits of currentMonth's day timestamp; the timestamp
        // needs at least four digits, or substring throws.
        currentYearMonth = Long.valueOf(val.substring(0, 4));
    }

    private void updateMonthLabel() {
        TextView monthLabel = (TextView) findViewById(R.id.monthLabel);
        monthLabel.setText(BCDateUtils.formatMonth(currentMonth.getTime()));
    }

    /**
     * The active switch is coloured dark gray and the other white. The grid and its day header are
     * shown only in calendar mode; the list view is not touched here.
     */
    private void updateSwitch() {
        switch (mode) {
            case MODE_CALENDAR:
                findViewById(R.id.calendarSwitchGrid).setBackgroundColor(getResources().getColor(R.color.darkGrayColor));
                findViewById(R.id.calendarSwitchList).setBackgroundColor(getResources().getColor(R.color.whiteColor));

                ((ImageView) findViewById(R.id.calendarIcon)).setImageResource(R.drawable.calendar_icon_white);
                ((ImageView) findViewById(R.id.listIcon)).setImageResource(R.drawable.list_icon2_gray);
                findViewById(R.id.calendarGridview).setVisibility(View.VISIBLE);
                findViewById(R.id.calendarHeader).setVisibility(View.VISIBLE);
                break;
            case MODE_LIST:
                findViewById(R.id.calendarSwitchGrid).setBackgroundColor(getResources().getColor(R.color.whiteColor));
                findViewById(R.id.calendarSwitchList).setBackgroundColor(getResources().getColor(R.color.darkGrayColor));

                ((ImageView) findViewById(R.id.calendarIcon)).setImageResource(R.drawable.calendar_icon_gray);
                ((ImageView) findViewById(R.id.listIcon)).setImageResource(R.drawable.list_icon2_white);
                findViewById(R.id.calendarGridview).setVisibility(View.GONE);
                findViewById(R.id.calendarHeader).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Creates both adapters and their click handlers, then draws once.
     */
    private void initCalendar() {
        GridView gridview = (GridView) findViewById(R.id.calendarGridview);
        gridAdapter = new CalendarGridViewAdapter(this);
        gridview.setAdapter(gridAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                DayItem day = (DayItem) gridAdapter.getListDates().get(position);
                // Disabled cells belong to a neighbouring month and can't be selected. A tap on an
                // enabled cell creates currentDay if needed, then redraws so the cell is marked
                // and its events are listed.
                if (day.isEnable()) {
                    if (currentDay == null) {
                        currentDay = Calendar.getInstance();
                    }
                    currentDay.setTime(day.getDay());
                    reloadCalendar();
                }
            }
        });

        ListView listview = (ListView) findViewById(R.id.calendarListView);
        listAdapter = new CalendarListViewAdapter(this);
        listview.setAdapter(listAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
                BCCalendarEvent ev = (BCCalendarEvent) listAdapter.getListEvents().get(position);
                Intent intent = new Intent(CalendarActivity.this, EventActivity.class);
                intent.putExtra("eventToEdit", ev);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                BCUser activeUser = BCUser.getActiveUser();
                // canOpenNewPost is set when the event's child care is the user's child care or
                // its user id is the active user's.
                if (ev.getCcId() > 0 && activeUser.getChildCare() != null && activeUser.getChildCare().ccId == ev.getCcId()) {
                    intent.putExtra("canOpenNewPost", true);
                } else if (ev.getUserId() > 0 && activeUser.userId == ev.getUserId()) {
                    intent.putExtra("canOpenNewPost", true);
                }
                startActivityForResult(intent, 1);
            }
        });
        reloadCalendar();
    }


    /**
     * In calendar mode it rebuilds the grid cells. It then fills the list with the selected day's
     * events in calendar mode, the month's events in list mode, or nothing when calendar mode has
     * no selected day.
     */
    private void reloadCalendar() {
        if (mode == MODE_CALENDAR) {
            Calendar c = Calendar.getInstance();
            c.setTime(currentMonth.getTime());
            // Step back to the first day of the week containing the 1st of the month
            int firstWeek = c.get(Calendar.DAY_OF_WEEK);
            // Steps back to the Sunday of the first week. If the 1st is a Wednesday (DAY_OF_WEEK
            // 4), c moves back 3 days.
            c.add(Calendar.DAY_OF_WEEK, -(firstWeek - 1));
            List<DayItem> list = new ArrayList<DayItem>();
            // At most 6 rows of 7 days (42 cells). A row is added only while isMonthEqualsOrBefore
            // accepts the date of its first cell against the shown month, so rows starting past
            // the month are skipped.
            for (int i = 0; i < 6; i++) {
                if (BCDateUtils.isMonthEqualsOrBefore(c, currentMonth)) {
                    for (int y = 0; y < 7; y++) {
                        // Cells outside the shown month are built disabled. The cell whose day
                        // timestamp equals currentDay's is flagged as current.
                        DayItem d = new DayItem(c.getTime(), BCDateUtils.isMonthEquals(c, currentMonth));
                        if (currentDay != null && BCDateUtils.getDayTimeStampFromCalendar(c) == BCDateUtils.getDayTimeStampFromCalendar(currentDay)) {
                            d.setCurrentDay(true);
                        }
                        d.setListEvents(getListEventsForDay(BCDateUtils.getDayTimeStampFromCalendar(c)));
                        list.add(d);
                        c.add(Calendar.DAY_OF_YEAR, 1);
                    }
                }
            }
            gridAdapter.setListDates(list);
            gridAdapter.notifyDataSetChanged();
        }

        if (mode == MODE_CALENDAR && currentDay != null) {
            listAdapter.setListEvents(getListEventsForDay(BCDateUtils.getDayTimeStampFromCalendar(currentDay)));
        } else if (mode == MODE_LIST) {
            listAdapter.setListEvents(getListEventsForMonth(currentYearMonth));
        } else {
            listAdapter.setListEvents(new ArrayList<>());
        }
        // The adapter is told whether it shows a whole month or a single day, and which day is
        // selected.
        listAdapter.setByMonth(mode == MODE_LIST);
        listAdapter.setCurrentDay(currentDay);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the cached list for a day timestamp. On a miss it asks CalendarHelper and stores the
     * result until resetEvents empties the cache.
     */
    private List getListEventsForDay(long day) {
        List listEvents = listEventsByDay.get(day);
        if (listEvents == null) {
            listEvents = CalendarHelper.getInstance().getEventsForDay(day);
            listEventsByDay.put(day, listEvents);
        }
        return listEvents;
    }

    /**
     * Same lookup for the month key produced by setYearMonth.
     */
    private List getListEventsForMonth(long month) {
        List listEvents = listEventsByMonth.get(month);
        if (listEvents == null) {
            listEvents = CalendarHelper.getInstance().getEventsForMonth(month);
            listEventsByMonth.put(month, listEvents);
        }
        return listEvents;
    }

    /**
     * Replaces both caches so the next reloadCalendar reads fresh lists from CalendarHelper.
     */
    public void resetEvents() {
        listEventsByDay = new HashMap<>();
        listEventsByMonth = new HashMap<>();
    }

    @Override
    public void onError(String error, int errorCode) {
        BCUtils.showError(this, error);
    }

    @Override
    public void redirectToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onSuccess(JSONObject json) throws JSONException {
        // Events are merged into CalendarHelper only when success is true and an events array is
        // present; first and lastEvent are stored when given.
        if (json.has("success") && json.getBoolean("success")) {
            if (json.has("events")) {
                JSONArray a = json.getJSONArray("events");
                CalendarHelper.getInstance().updateEvents(a);

                long first = -1;
                if (json.has("first")) {
                    first = json.getLong("first");
                    BCPreferences.setFirstEventDate(first);
                }
                if (json.has("lastEvent")) {
                    BCPreferences.setLastDateOfEventSynch(json.getLong("lastEvent"));
                }
            }
        }
        // Caches are cleared and the view redrawn whatever the reply contained.
        resetEvents();
        reloadCalendar();
    }

    @Override
    public void redrawKid() {
    }

    /**
     * Returns the All_Classrooms label for 0, the name of the room in roomList with that id, or
     * null when roomList is null or has no match.
     */
    public String getRoomName(long ccId) {
        if (ccId == 0) {
            return BCUtils.getLabel(R.string.All_Classrooms);
        } else {
            if (roomList != null) {
                for (JSONObject room : roomList) {
                    if (room.optLong("id") == ccId) {
                        return room.optString("name");
                    }
                }
            }
        }
        return null;
    }

    public SimpleSideDrawer getListClassroomSlide() {
        return listClassroomSlide;
    }

    public void setListClassroomSlide(SimpleSideDrawer listClassroomSlide) {
        this.listClassroomSlide = listClassroomSlide;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the events; requestCode isn't checked, and other result codes do
        // nothing.
        switch (resultCode) {
            case Activity.RESULT_OK: {
                resetEvents();
                reloadCalendar();
                break;
            }
        }
    }

    @Override
    public void showMenuButtons() {
    }
}
