/*
 * Builds one row of the calendar event list as a RelativeLayout, filled once by init from the
 * constructor. In month mode it inflates the month layout and shows day badges covering the
 * event's span. In day mode it inflates the day layout with one dot, the listed day's date and a
 * time label driven by the date type that getEventsForDay set. Both modes then set the title and,
 * for child-care admins, a classroom label taken either from the event's group size through
 * CalendarHelper or from the activity's room name.
 */
package com.ralmelor.bc.ui.calendar;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCCalendarEvent;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;

import java.util.Calendar;
import java.util.List;

public class CalendarListViewCell extends RelativeLayout {

    private BCCalendarEvent event;
    private boolean forMonth;
    /**
     * Used only in day mode for the date label; month mode takes its dates from the event itself.
     */
    private Calendar currentDay;
    /**
     * Supplies room names for the classroom label.
     */
    CalendarActivity contextActivity;

    public CalendarListViewCell(CalendarActivity activity, BCCalendarEvent event, boolean forMonth, Calendar day) {
        super(activity);

        this.contextActivity = activity;
        this.event = event;
        this.forMonth = forMonth;
        this.currentDay = day;

        init();
    }

    /**
     * Inflates into this view, so a second call would add a second copy of the layout; the
     * constructor runs it once.
     */
    public void init() {
        if (this.forMonth) {
            inflate(getContext(), R.layout.calendar_list_month_cell_item, this);

            final Calendar day = Calendar.getInstance();
            day.setTime(BCDateUtils.getDateWithDayTimeStamp(this.event.getStartDate()));
            // The day count picks one of four badge groups. A count of 1 shows the start day, and
            // 2 or 3 show that many consecutive days from the start. Any other count shows the
            // start day, a colored middle badge without text and the end day, so a five-day event
            // shows only its first and last day numbers. With two or more badges a colored strip
            // behind them is also filled.
            switch (event.getNbNays()) {
                case 1: {
                    FrameLayout onedots = ((FrameLayout) findViewById(R.id.onedots));
                    onedots.setVisibility(VISIBLE);

                    View dot1 = onedots.findViewById(R.id.dot1);
                    setBackground(dot1, this.event.getColorFromHex());
                    setDotText(dot1, day);
                    break;
                }
                case 2: {
                    FrameLayout twodots = ((FrameLayout) findViewById(R.id.twodots));
                    twodots.setVisibility(VISIBLE);

                    View dot1 = twodots.findViewById(R.id.dot1);
                    setBackground(dot1, this.event.getColorFromHex());
                    setDotText(dot1, day);
                    day.add(Calendar.DAY_OF_YEAR, 1);

                    View dot2 = twodots.findViewById(R.id.dot2);
                    setBackground(dot2, this.event.getColorFromHex());
                    setDotText(dot2, day);

                    twodots.findViewById(R.id.background).setBackgroundColor(this.event.getColorFromHex());
                    break;
                }
                case 3: {
                    FrameLayout threedots = ((FrameLayout) findViewById(R.id.threedots));
                    threedots.setVisibility(VISIBLE);

                    View dot1 = threedots.findViewById(R.id.dot1);
                    setBackground(dot1, this.event.getColorFromHex());
                    setDotText(dot1, day);
                    day.add(Calendar.DAY_OF_YEAR, 1);

                    View dot2 = threedots.findViewById(R.id.dot2);
                    setBackground(dot2, this.event.getColorFromHex());
                    setDotText(dot2, day);
                    day.add(Calendar.DAY_OF_YEAR, 1);

                    View dot3 = threedots.findViewById(R.id.dot3);
                    setBackground(dot3, this.event.getColorFromHex());
                    setDotText(dot3, day);

                    threedots.findViewById(R.id.background).setBackgroundColor(this.event.getColorFromHex());
                    break;
                }
                default: {
                    FrameLayout morethreedots = ((FrameLayout) findViewById(R.id.morethreedots));
                    morethreedots.setVisibility(VISIBLE);

                    View dot1 = morethreedots.findViewById(R.id.dot1);
                    setBackground(dot1, this.event.getColorFromHex());
                    setDotText(dot1, day);

                    View dot2 = morethreedots.findViewById(R.id.dot2);
                    setBackground(dot2, this.event.getColorFromHex());

                    day.setTime(BCDateUtils.getDateWithDayTimeStamp(this.event.getEndDate()));

                    View dot3 = morethreedots.findViewById(R.id.dot3);
                    setBackground(dot3, this.event.getColorFromHex());
                    setDotText(dot3, day);

                    morethreedots.findViewById(R.id.background).setBackgroundColor(this.event.getColorFromHex());
                    break;
                }
            }

            // Times are built with day stamp 0, so only the time of day is formatted. All-day
            // replaces the text, and an end time above zero appends a dash and the end time.
            String time = BCDateUtils.formatTime(BCDateUtils.getDateWithDayTimeStamp(0, this.event.getStartTime()));
            if (this.event.isAllDay())
                time = BCUtils.getLabel(R.string.allDay);
            else if (this.event.getEndTime() > 0)
                time += "-" + BCDateUtils.formatTime(BCDateUtils.getDateWithDayTimeStamp(0, this.event.getEndTime()));

            TextView tvTime = (TextView) findViewById(R.id.eventTime);
            tvTime.setText(time);

            findViewById(R.id.eventTimeLayout).setVisibility(VISIBLE);
            TextView tvDesc = (TextView) findViewById(R.id.eventDescription);
            // A lesson title takes precedence over the plain description, and the lesson
            // description appears only alongside a lesson title. In month rows the text may wrap
            // without a line limit.
            if (this.event.getLessonTitle() != null && !this.event.getLessonTitle().isEmpty()) {
                TextView tvLessonTitle = (TextView) findViewById(R.id.eventLessonTitle);
                tvLessonTitle.setText(this.event.getLessonTitle());
                tvLessonTitle.setVisibility(VISIBLE);
                if (this.event.getLessonDescription() != null && !this.event.getLessonDescription().isEmpty()) {
                    tvDesc.setText(this.event.getLessonDescription());
                    tvDesc.setSingleLine(false);
                    tvDesc.setVisibility(VISIBLE);
                }
            } else if (this.event.getDescription() != null && !this.event.getDescription().isEmpty()) {
                tvDesc.setText(this.event.getDescription());
                tvDesc.setSingleLine(false);
                tvDesc.setVisibility(VISIBLE);
            }
        } else {
            inflate(getContext(), R.layout.calendar_list_day_cell_item, this);

            final View dot = findViewById(R.id.dot);
            setBackground(dot, this.event.getColorFromHex());

            TextView tvDate = (TextView) findViewById(R.id.eventDate);
            // The date comes from the day this row is listed under, not from the event's start.
            tvDate.setText(BCDateUtils.formatDateEvent(this.currentDay.getTime()));

            String time = BCDateUtils.formatTime(BCDateUtils.getDateWithDayTimeStamp(0, this.event.getStartTime()));
            // Middle days of a multi-day event (date type 2) show no time row unless the event is
            // all-day. Date type 1 prints From with the start time and 3 prints To with the end
            // time. Any other type prints the start, or start-end when an end time is set.
            if (this.event.getDateType() != 2 || this.event.isAllDay()) {
                if (this.event.isAllDay())
                    time = BCUtils.getLabel(R.string.allDay);
                else if (this.event.getDateType() == 1)
                    time = BCUtils.getLabel(R.string.From) + " " + time;
                else if (this.event.getDateType() == 3)
                    time = BCUtils.getLabel(R.string.To) + " " + BCDateUtils.formatTime(BCDateUtils.getDateWithDayTimeStamp(0, this.event.getEndTime()));
                else if (this.event.getEndTime() > 0)
                    time += "-" + BCDateUtils.formatTime(BCDateUtils.getDateWithDayTimeStamp(0, this.event.getEndTime()));

                TextView tvTime = (TextView) findViewById(R.id.eventTime);
                tvTime.setText(time);

                findViewById(R.id.eventTimeLayout).setVisibility(VISIBLE);
            }
            TextView tvDesc = (TextView) findViewById(R.id.eventDescription);
            if (this.event.getLessonTitle() != null && !this.event.getLessonTitle().isEmpty()) {
                TextView tvLessonTitle = (TextView) findViewById(R.id.eventLessonTitle);
                tvLessonTitle.setText(this.event.getLessonTitle());
                tvLessonTitle.setVisibility(VISIBLE);
                if (this.event.getLessonDescription() != null && !this.event.getLessonDescription().isEmpty()) {
                    tvDesc.setText(this.event.getLessonDescription());
                    // Day rows cap a lesson description at two lines and a plain description at
                    // three.
                    tvDesc.setLines(2);
                    tvDesc.setVisibility(VISIBLE);
                }
            } else if (this.event.getDescription() != null && !this.event.getDescription().isEmpty()) {
                tvDesc.setText(this.event.getDescription());
                tvDesc.setLines(3);
                tvDesc.setVisibility(VISIBLE);
            }
        }

        TextView tvTitle = (TextView) findViewById(R.id.eventTitle);
        tvTitle.setText(this.event.getTitle());

        BCUser user = BCUser.getActiveUser();

        String classroomName = null;
        // When the event's group holds more than one stored event, the label is the nb_classrooms
        // text with %NB% replaced by the count, so three grouped events show 3. Otherwise the room
        // name for the event's user id is used.
        if (this.event.getGroupId() > 0) {
            List<BCCalendarEvent> listEventsForGroup = CalendarHelper.getInstance().getEventsForGroupId(this.event.getGroupId());
            if (null != listEventsForGroup && listEventsForGroup.size() > 1)
                classroomName = BCUtils.getLabel(R.string.nb_classrooms).replace("%NB%", String.valueOf(listEventsForGroup.size()));
        }
        if (null == classroomName)
            classroomName = contextActivity.getRoomName(this.event.getUserId());
        // Only child-care admins see the label, and only when a name was found.
        if (null != classroomName && user.isAdminChildCare()) {
            TextView tvClassroom = (TextView) findViewById(R.id.eventClassroom);
            tvClassroom.setText(classroomName);
            findViewById(R.id.eventClassroomLayout).setVisibility(VISIBLE);
        }
    }

    /**
     * A 200-pixel corner radius fully rounds any view no larger than 400 pixels a side, so square
     * badges and dots render as circles.
     */
    private void setBackground(View view, int color) {
        final GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(200f);
        view.setBackground(shape);
    }

    /**
     * The badge's first line gets the day of the month and its second line the day name for that
     * DAY_OF_WEEK.
     */
    private void setDotText(View view, Calendar day) {
        ((TextView) view.findViewById(R.id.firstLine)).setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
        ((TextView) view.findViewById(R.id.secondLine)).setText(BCDateUtils.getDayName(day.get(Calendar.DAY_OF_WEEK)));
    }
}
