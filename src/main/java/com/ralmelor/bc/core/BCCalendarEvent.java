/*
 * Holds one calendar entry (an event, a menu or a lesson) and converts it between three forms:
 * JSON received through setFromJSON, JSON sent through getJSONObject, and Java serialization. For
 * serialization, writeObject stores a version number followed by a JSON string, and readObject
 * accepts either that layout or a field-by-field one. The type field drives colour and icon: menus
 * and lessons get fixed colours, while events and other types use the stored colour. tzOffset
 * holds a whole-hour UTC offset, with -999 meaning unknown and left out of JSON. A static counter
 * hands new entries increasing local ids.
 */
package com.ralmelor.bc.core;

import android.graphics.Color;

import com.ralmelor.bc.R;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The copy made by clone() is shallow, so it shares the JSONArray attachment fields with its
 * source.
 */
public class BCCalendarEvent implements BCItem, Serializable, Cloneable {
    private static final long serialVersionUID = 0L;
    /**
     * Written first by writeObject; readObject treats any value above 1 as the JSON layout.
     */
    private static final long version =  2;

    private long eventId;
    private long localId;
    private long userId;
    private long ccId;
    private long groupId;
    private long ms;
    private long type;
    private long startDate;
    private long startTime;
    private long endDate;
    private long endTime;
    private boolean allDay;
    private String title;
    private String description;

    public static final int EVENT_TYPE_EVENT = 1;
    public static final int EVENT_TYPE_MENU = 2;
    public static final int EVENT_TYPE_LESSON = 3;

    public static final int EVENT_DATE_FIRST = 1;
    public static final int EVENT_DATE_MIDDLE = 2;
    public static final int EVENT_DATE_LAST = 3;

    private JSONArray attachments;
    private String color;
    private String menuType;

    /**
     * Whole hours of UTC offset. -999 means unknown and keeps the tz key out of both JSON outputs.
     */
    public long tzOffset;

    private boolean deleted;

    private long lessonId;
    private String lessonTitle;
    private String lessonDescription;
    private JSONArray lessonAttachments;

    private String uids;

    private boolean multiloc;

    public BCCalendarEvent() {
        TimeZone tz = TimeZone.getDefault();
        // Integer division drops partial hours: a +5:30 zone gives 19800000 / 3600000 = 5. The
        // offset is taken for the current instant, so it reflects daylight saving at construction
        // time.
        tzOffset = tz == null ? -999 : tz.getOffset(new Date().getTime()) / (3600 * 1000);
    }

    /**
     * Absent keys become 0, "" or null through the opt* calls.
     */
    public void setFromJSON(JSONObject dic) throws JSONException {
        eventId = dic.optLong("id");
        localId = dic.optLong("lid");
        userId = dic.optLong("uid");
        ms = dic.optLong("ms");
        type = dic.optLong("type");

        title = dic.optString("title");
        description = dic.optString("description");

        lessonTitle = dic.optString("lessonTitle");
        lessonDescription = dic.optString("lessonDescription");
        lessonAttachments = dic.optJSONArray("lessonAttachments");

        startDate = dic.optLong("startdate");
        startTime = dic.optLong("starttime");

        endDate = dic.optLong("enddate");
        endTime = dic.optLong("endtime");

        ccId = dic.optLong("ccid");
        groupId = dic.optLong("groupid");
        color = dic.optString("color");
        allDay = dic.optBoolean("allDay");
        attachments = dic.optJSONArray("attachments");
        deleted = dic.optBoolean("deleted");
        menuType = dic.optString("menuType");

        // tz alone gets an explicit absent value, -999, instead of optLong's 0, since 0 is itself
        // a real UTC offset.
        tzOffset = dic.has("tz") ? dic.optLong("tz") : -999;

        lessonId = dic.optLong("leid");

        uids = dic.optString("uids");

        multiloc = dic.optBoolean("multiLoc");
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.writeLong(version);
        // The stream holds only the version and one JSON string. putOpt skips null values, so a
        // null string field is absent and comes back from setFromJSON as an empty string. dateType
        // is not stored.
        JSONObject json = new JSONObject();
        try {
            json.putOpt("id", eventId);
            json.putOpt("lid", localId);
            json.putOpt("uid", userId);
            json.putOpt("ms", ms);
            json.putOpt("type", type);
            json.putOpt("title", title);
            json.putOpt("description", description);
            json.putOpt("lessonTitle", lessonTitle);
            json.putOpt("lessonDescription", lessonDescription);
            json.putOpt("lessonAttachments", lessonAttachments);
            json.putOpt("startdate", startDate);
            json.putOpt("starttime", startTime);
            json.putOpt("enddate", endDate);
            json.putOpt("endtime", endTime);
            json.putOpt("ccid", ccId);
            json.putOpt("groupid", groupId);
            json.putOpt("color", color);
            json.putOpt("allDay", allDay);
            json.putOpt("attachments", attachments);
            json.putOpt("deleted", deleted);
            json.putOpt("multiLoc", multiloc);
            json.putOpt("menuType", menuType);
            json.putOpt("leid", lessonId);
            json.putOpt("uids", uids);

            // Left out when unknown so that setFromJSON restores -999.
            if(tzOffset != -999)
                json.putOpt("tz", tzOffset);

        } catch (Exception e) {
            // A failure partway still writes whatever keys were added before it.
            BCUtils.log(Level.SEVERE, "error while generate BCCalendarEvent Json", e);
        }
        oos.writeObject(json.toString());
    }

    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        long version = ois.readLong();
        // Above 1 reads the JSON string. Otherwise fields are read in the fixed order below, and
        // each read consumes the next value in the stream, so the order must match the stream
        // exactly.
        if ( version > 1 ) {
            try {
                JSONObject json = new JSONObject((String)ois.readObject());
                setFromJSON(json);
            } catch (Exception e) {
                // A parse failure is only logged, so deserialization succeeds with the fields left
                // unset.
                BCUtils.log(Level.SEVERE, "error while parsing BCCalendarEvent Json", e);
            }
        }
        else {
            this.eventId = ois.readLong();
            this.localId = ois.readLong();
            this.userId = ois.readLong();
            this.ms = ois.readLong();
            this.type = ois.readLong();

            this.title = (String) ois.readObject();
            this.description = (String) ois.readObject();

            this.lessonTitle = (String) ois.readObject();
            this.lessonDescription = (String) ois.readObject();
            // Attachment arrays travel as JSON text; a null string means no array, and unreadable
            // text leaves the field null.
            String lat_str = (String) ois.readObject();
            try {
                this.lessonAttachments = lat_str != null ? new JSONArray(lat_str) : null;
            }catch(JSONException e) { e.printStackTrace();}

            this.startDate = ois.readLong();
            this.startTime = ois.readLong();

            this.endDate = ois.readLong();
            this.endTime = ois.readLong();

            this.ccId = ois.readLong();
            this.groupId = ois.readLong();

            this.color = (String) ois.readObject();
            this.allDay = ois.readBoolean();

            lat_str = (String) ois.readObject();
            try {
                this.attachments = lat_str != null ? new JSONArray(lat_str) : null;
            }catch(JSONException e) { e.printStackTrace();}

            // This layout carries no tz, menu type, lesson id, uids or multiloc, so those keep
            // Java defaults. tzOffset is 0 rather than -999 because deserialization does not run
            // this class's constructor.
            this.deleted = ois.readBoolean();
        }
    }

    /**
     * Builds the outgoing form: ids of zero or less are left out, and lesson text and attachments
     * are not sent.
     */
    public JSONObject getJSONObject() throws JSONException {
        JSONObject json = new JSONObject();

        json.put("id", eventId);
        if (localId > 0) json.put("lid", localId);
        if (groupId > 0) json.put("groupid", groupId);
        if (ccId > 0) json.put("ccid", ccId);

        json.put("startdate", startDate);
        json.put("starttime", startTime);

        json.put("enddate", endDate);
        json.put("endtime", endTime);

        json.put("allDay", allDay);

        // Only EVENT_TYPE_EVENT sends its stored colour. Menus and lessons send the same fixed
        // colours getColor returns, and any other type sends no colour key.
        switch ( (int)type){
            case EVENT_TYPE_EVENT : json.put("color", color);
                break;

            case EVENT_TYPE_LESSON : json.put("color", "#86A7CF");
                break;

            case EVENT_TYPE_MENU : json.put("color", "#ffc04a");
                break;


        }

        if (title != null) {
            json.put("title", title);
        }

        if (description != null) {
            json.put("description", description);
        }

        json.put("type", type);

        // Without a uids list the single owner id is sent both as uid and as a one-item uids
        // string; userId 42 gives uid 42 and uids "42".
        if(uids != null && uids.length() > 0)
            json.put("uids", uids);
        else {
            json.put("uid", userId);
            json.put("uids", String.valueOf(userId));
        }

        if(deleted)
            json.put("deleted", true);

        if(tzOffset != -999)
            json.put("tz", tzOffset);

        if(lessonId > 0)
            json.put("lessonId", lessonId);

        // putOpt leaves the key out when menuType is null.
        json.putOpt("menutype", menuType);

        return json;
    }

    /**
     * ************************************* utilities **************************************************************
     */


    static long lastGeneratedId = 0;
    /**
     * Computed lazily on the first call with the Date constructor, which takes the year minus 1900
     * and a zero-based month, in the device's time zone.
     */
    static long referenceDateInMs = 0;
    /**
     * Ids are milliseconds elapsed since the reference instant, forced to rise strictly within the
     * process. Two calls in the same millisecond both reading N from the clock return N, then N+1.
     * A clock that goes backwards also yields last id plus one.
     */
    public static long generateNewLocalId() {
        if(referenceDateInMs == 0)
            referenceDateInMs = (new Date((2010-1900), 2,  16, 0, 0, 0).getTime());
        long localId = (new Date().getTime() - referenceDateInMs);
        if(localId > lastGeneratedId) ;
        else
            localId = ++lastGeneratedId;
        lastGeneratedId = localId;
        return localId;
    }

    /**
     * Counts days inclusively: an event starting and ending on the same day gives 0 + 1 = 1.
     */
    public int getNbNays()
    {
        return BCDateUtils.getNbDaysBetween2Date(BCDateUtils.getDateWithDayTimeStamp(this.startDate),BCDateUtils.getDateWithDayTimeStamp(this.endDate))+1;
    }

    public int getColorFromHex()
    {
        // Color.parseColor throws IllegalArgumentException on a string it cannot read. An event's
        // empty or missing colour falls back to gray.
        String aColor = this.getColor();
        if (aColor == null || aColor.length() == 0)
            return Color.GRAY;
        return  Color.parseColor(aColor) ;
    }

    /**
     * Returns the stored colour for events and unknown types; menus and lessons are overridden
     * with the same fixed colours getJSONObject sends.
     */
    public String getColor()
    {
        String aColor=this.color;
        switch ( (int)this.getType())
        {
            case EVENT_TYPE_EVENT:
                aColor=this.color;

                break;

            case EVENT_TYPE_MENU:
                aColor = "#ffc04a";
                break;

            case EVENT_TYPE_LESSON:
                aColor = "#86A7CF";
                break;

        }

        return aColor;
    }

    @Override
    public BCCalendarEvent clone()
    {
        try {
            // Object.clone copies field by field. The catch returns this same instance, and it
            // cannot be reached while the class implements Cloneable.
            return (BCCalendarEvent) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return this;
        }
    }

    public int getIcon()
    {
        // Stays 0, meaning no drawable, for a type other than the three constants.
        int icon=0;
        switch ( (int)this.getType())
        {
            case EVENT_TYPE_EVENT:
            {
                icon=R.drawable.event;
                break;
            }
            case EVENT_TYPE_MENU:
            {
                icon=R.drawable.menu;
                break;
            }
            case EVENT_TYPE_LESSON:
            {
                icon=R.drawable.lesson;
                break;
            }

        }

        return icon;
    }

    /**
     * The text depends on allDay and dateType. All-day events show the all-day label. dateType 1
     * prefixes the start time with From, and 3 shows To with the end time. Any other value shows
     * start-end, or only the start when endTime is 0 or less.
     */
    public String getTimeText() {
        //first, we set the time
        String  eventDate=BCDateUtils.formatTime(BCDateUtils.getDateWithDayTimeStamp(0L, this.getStartTime()));
        if ( this.isAllDay() ){
            eventDate=BCUtils.getLabel(R.string.allDay);
        }else{
            if ( this.getDateType() == 1 )
            {
                eventDate=BCUtils.getLabel(R.string.From)+" "+eventDate;
            }else{
                if ( this.getDateType() == 3 )
                {
                    eventDate=BCUtils.getLabel(R.string.To)+" "+ BCDateUtils.formatTime(BCDateUtils.getDateWithDayTimeStamp(0L, this.getEndTime()));

                }else{
                    if  ( this.getEndTime() > 0 )
                    {
                        eventDate+= "-"+BCDateUtils.formatTime(BCDateUtils.getDateWithDayTimeStamp(0L, this.getEndTime()));

                    }
                }
            }
        }

        return eventDate;
    }


    /**
     * A child-care user may act only on events of the selected classroom's child care, or of their
     * own child care when classroomSelectedCCid is 0. Any other user may act only on events whose
     * userId is their own.
     */
    public boolean isUserAuthorized() {
        BCUser user = BCUser.getActiveUser();
        if(user.getChildCare() != null) {
            long ccId = HomeActivity.classroomSelectedCCid != 0 ? HomeActivity.classroomSelectedCCid : user.getChildCare().ccId;
            if(ccId != this.getCcId())
                return false;
        }
        else {
            if(this.userId != user.userId)
                return false;
        }
        return true;
    }

    /**
     * ******************************** getters/setters *****************************************************
     */
    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public long getMs() {
        return ms;
    }

    public void setMs(long ms) {
        this.ms = ms;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLessonTitle() {
        return lessonTitle;
    }

    public void setLessonTitle(String lessonTitle) {
        this.lessonTitle = lessonTitle;
    }

    public String getLessonDescription() {
        return lessonDescription;
    }

    public void setLessonDescription(String lessonDescription) {
        this.lessonDescription = lessonDescription;
    }

    public JSONArray getLessonAttachments() {
        return lessonAttachments;
    }

    public void setLessonAttachments(JSONArray lessonAttachments) {
        this.lessonAttachments = lessonAttachments;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    /**
     * Display state for getTimeText, set only through setDateType. Neither JSON form nor
     * serialization carries it.
     */
    private int dateType;

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public JSONArray getAttachments() {
        return attachments;
    }

    public void setAttachments(JSONArray attachments) {
        this.attachments = attachments;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getCcId() {
        return ccId;
    }

    public void setCcId(long ccId) {
        this.ccId = ccId;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getUids() {
        return uids;
    }

    public void setUids(String uids) {
        this.uids = uids;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public boolean isMultiloc() {
        return multiloc;
    }

    public void setMultiloc(boolean multiloc) {
        this.multiloc = multiloc;
    }
}
