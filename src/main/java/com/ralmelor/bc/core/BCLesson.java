/*
 * Represents a lesson-plan item (a plan, a course or a lesson, told apart by type) and maps it to
 * and from a short-key JSON object. Java serialization goes through that JSON: writeObject stores
 * the text of getJSONObject and readObject feeds it back into setFromJSON, so both methods and the
 * key names must change together. generateNewLocalId hands out increasing local ids from static
 * state shared by all lessons.
 */
package com.ralmelor.bc.core;

import com.ralmelor.bc.utils.BCUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BCLesson implements BCItem, Serializable, Cloneable {
	
	private static final long serialVersionUID = 0;

	public static final int LESSONTYPE_LESSONPLAN = 1;
	public static final int LESSONTYPE_COURSE = 2;
	public static final int LESSONTYPE_LESSON = 3;

	private long lessonId;
	private long localId;
	private long lessonPlanId;
	private long courseId;
	private long subscriptionId;
	private long ms;
	private long type;
	
	private String title;
	private String description;
	private String privateDescription;
	private String learningFramework;
	private String learningId;
	private int duration;
	private int order;
	private JSONArray attachments;
	private JSONArray ccids;
	private boolean deleted;
	
	
	/**
	 * Missing keys give 0, false, null arrays or empty strings, since optString without a fallback
	 * returns "".
	 */
	public void setFromJSON(JSONObject object) throws JSONException {
		lessonId = object.optLong("id");
		lessonPlanId=object.optLong("lpid");
		courseId=object.optLong("cid");
		localId=object.optLong("lid");
		subscriptionId=object.optLong("scid");
		type=object.optLong("type");
		ccids=object.optJSONArray("ccids");
		ms=object.optLong("ms");
		title=object.optString("title");
		description=object.optString("desc");
		privateDescription=object.optString("pdesc");
		duration=object.optInt("du");
		order=object.optInt("order");
		attachments=object.optJSONArray("attachments");
		learningFramework=object.optString("lnfk");
		learningId=object.optString("learningId");
		deleted = object.optBoolean("deleted");
		
	}
	
	private void writeObject(ObjectOutputStream oos) throws IOException {
		try {
			// Any failure while building or writing the JSON is logged and swallowed, so this
			// lesson adds nothing to the stream.
			String json = getJSONObject().toString();
			oos.writeObject(json);
		} catch (Exception e) {
			BCUtils.log(Level.SEVERE, "error while generate BCCalendarEvent Json", e);
		}
	}
	
	private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
		try {
			String vJsonString = (String)ois.readObject();
			JSONObject object = new JSONObject(vJsonString);
			setFromJSON(object);
		} catch (Exception e) {
			BCUtils.log(Level.SEVERE, "error while parsing BCCalendarEvent Json", e);
		}
	} 
	
	public JSONObject getJSONObject() throws JSONException {
		JSONObject object = new JSONObject();
		object.put("id", lessonId);
		// putOpt leaves out null values, so a null title or description is missing from the JSON
		// and comes back as an empty string after a round trip through setFromJSON.
		object.putOpt("lid", localId);
		object.putOpt("lpid", lessonPlanId);
		object.putOpt("cid", courseId);
		object.putOpt("scid", subscriptionId);
		object.putOpt("type", type);
		object.putOpt("ms", ms);
		object.putOpt("title", title);
		object.putOpt("desc", description);
		object.putOpt("pdesc", privateDescription);
		object.putOpt("du", duration);
		object.putOpt("order", order);
		object.putOpt("ccids", ccids);
		object.putOpt("attachments", attachments);
		object.putOpt("lnfk", learningFramework);
		object.putOpt("learningId", learningId);
		object.putOpt("deleted", deleted );
		return object;
	}
	
	static long referenceDateInMs = 0;
	static long lastGeneratedId = 0;

	/**
	 * Ids are milliseconds since a fixed reference instant, forced to rise by one over the last id
	 * when the clock hasn't advanced. Example: lastGeneratedId 5000 and a current value of 5000
	 * gives 5001.
	 */
	public static long generateNewLocalId() {
		if(referenceDateInMs==0)
			referenceDateInMs = new Date(110,2,16, 0, 0, 0).getTime();
		
		long vCurrentLocalId = new Date().getTime() - referenceDateInMs;
		if(vCurrentLocalId<=lastGeneratedId)
			vCurrentLocalId = lastGeneratedId+1;
		
		lastGeneratedId = vCurrentLocalId;
		return vCurrentLocalId;
	}

	@Override
	public BCLesson clone() { 
		try {
			// A shallow copy: the attachments and ccids arrays are shared with the original, so
			// editing them in place affects both objects.
			return (BCLesson)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return this;
		}
	}
	
	public long getLessonId() {
		return lessonId;
	}

	public void setLessonId(long lessonId) {
		this.lessonId = lessonId;
	}

	public long getLocalId() {
		return localId;
	}

	public void setLocalId(long localId) {
		this.localId = localId;
	}
	
	public long getLessonPlanId() {
		return lessonPlanId;
	}

	public void setLessonPlanId(long lessonPlanId) {
		this.lessonPlanId = lessonPlanId;
	}

	public long getCourseId() {
		return courseId;
	}

	public void setCourseId(long courseId) {
		this.courseId = courseId;
	}

	public long getSubscriptionId() {
		return subscriptionId;
	}

	public void setSubscriptionId(long subscriptionId) {
		this.subscriptionId = subscriptionId;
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

	/**
	 * Expected to hold one of the LESSONTYPE constants above, though nothing here checks it.
	 */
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

	public String getPrivateDescription() {
		return privateDescription;
	}

	public void setPrivateDescription(String privateDescription) {
		this.privateDescription = privateDescription;
	}

	public String getLearningFramework() {
		return learningFramework;
	}

	public void setLearningFramework(String learningFramework) {
		this.learningFramework = learningFramework;
	}
	
	public String getLearningId() {
		return learningId;
	}

	public void setLearningId(String learningId) {
		this.learningId = learningId;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public JSONArray getAttachments() {
		return attachments;
	}

	public void setAttachments(JSONArray attachments) {
		this.attachments = attachments;
	}

	public JSONArray getCcids() {
		return ccids;
	}

	public void setCcids(JSONArray ccids) {
		this.ccids = ccids;
	}
	
	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}
}
