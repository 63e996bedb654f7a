package com.ralmelor.bc.widget;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The settings of one placed widget, stored as JSON under "BCWIDGET_" plus its id: the kid, the
 * widget size, the category of each of its four buttons (0 = no button) and whether the kid's
 * photo takes the first place.
 */
public class WidgetBean {

	private int id;
	private long kidId;
	private TypeWidget type;
	private int button1;
	private int button2;
	private int button3;
	private int button4;
	private boolean photo;

	/**
	 * Returns null for null or unreadable text.
	 */
	public static WidgetBean fromJson(String json) {
		if (json == null) {
			return null;
		}
		try {
			JSONObject obj = new JSONObject(json);
			WidgetBean bean = new WidgetBean();
			bean.setId(obj.getInt("id"));
			bean.setKidId(obj.getLong("kidId"));
			bean.setType(TypeWidget.valueOf(obj.getString("type")));
			bean.setButton1(obj.getInt("button1"));
			bean.setButton2(obj.getInt("button2"));
			bean.setButton3(obj.getInt("button3"));
			bean.setButton4(obj.getInt("button4"));
			bean.setPhoto(obj.getBoolean("photo"));
			return bean;
		} catch (JSONException e) {
			return null;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * The JSON text that fromJson reads back.
	 */
	@Override
	public String toString() {
		try {
			return new JSONObject()
					.put("id", id)
					.put("kidId", kidId)
					.put("type", type == null ? null : type.name())
					.put("button1", button1)
					.put("button2", button2)
					.put("button3", button3)
					.put("button4", button4)
					.put("photo", photo)
					.toString();
		} catch (JSONException e) {
			return "{}";
		}
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getKidId() {
		return kidId;
	}

	public void setKidId(long kidId) {
		this.kidId = kidId;
	}

	public TypeWidget getType() {
		return type;
	}

	public void setType(TypeWidget type) {
		this.type = type;
	}

	public int getButton1() {
		return button1;
	}

	public void setButton1(int button1) {
		this.button1 = button1;
	}

	public int getButton2() {
		return button2;
	}

	public void setButton2(int button2) {
		this.button2 = button2;
	}

	public int getButton3() {
		return button3;
	}

	public void setButton3(int button3) {
		this.button3 = button3;
	}

	public int getButton4() {
		return button4;
	}

	public void setButton4(int button4) {
		this.button4 = button4;
	}

	public boolean isPhoto() {
		return photo;
	}

	public void setPhoto(boolean photo) {
		this.photo = photo;
	}
}
