/*
 * Builds list rows for indicators taken from the values array of a JSON object, each row showing a
 * title plus an optional colour swatch, age label and description. Entries that have their own
 * values array get a disclosure marker. Leaf entries show their id, and they are highlighted when
 * that id is a key of the selected-indicator object. Rows whose age does not match the age filter
 * are collapsed rather than removed, so positions stay aligned with the JSON array.
 */
package com.ralmelor.bc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.widgets.ObservationDatasDialog;
import com.ralmelor.widgets.RoundedImageView;

import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

public class IndicatorAdapter extends BaseAdapter {
	private JSONObject datas;
	private Context context;
	private ObservationDatasDialog activity;
	private JSONObject seletectedIndicator;
	private static LayoutInflater inflater = null;
	private String ageFilter;

	public IndicatorAdapter(Context context, JSONObject datas, ObservationDatasDialog activity, JSONObject seletectedIndicator) {
		this.datas = datas;
		this.context = context;
		this.activity = activity;
		this.seletectedIndicator = seletectedIndicator;
	}

	public void setAgeFilter(String filter) {
		ageFilter = filter;
	}

	/**
	 * A missing or non-array values key is logged and counts as zero rows.
	 */
	public int getCount() {
		int count = 0;
		try {
			count = datas.getJSONArray("values").length();
		} catch (JSONException e) {
			BCUtils.log(Level.SEVERE, e.getMessage());
		}
		return count;
	}

	/**
	 * Items are identified by position only.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; convertView is not reused.
		View vi = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.observation_datas_dialog_item, null);

		TextView title = (TextView) vi.findViewById(R.id.title);
		if (vi.getVisibility() == View.GONE) {
			vi.setVisibility(View.VISIBLE);
			vi.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		try {
			JSONObject data = datas.getJSONArray("values").getJSONObject(position);

			if (data.has("color")) {
				RoundedImageView indicatorcolor = (RoundedImageView) vi.findViewById(R.id.indicatorColor);
				indicatorcolor.setVisibility(View.VISIBLE);

				// The swatch is a 50 by 40 bitmap filled with the colour that the entry's color
				// value maps to.
				Bitmap b = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888);
				Canvas c = new Canvas(b);
				c.drawColor(Color.parseColor(BCUtils.getIndicatorColorFromIndex(data.getString("color"))));

				indicatorcolor.setImageBitmap(b);
			}

			if (data.has("age")) {
				// ageFilter must be set before rows carrying an age are drawn. ALL shows every
				// row; otherwise a row whose age differs, for example age 3 under filter 2, is
				// hidden and given a height of 1 so the list keeps its positions.
				if (!ageFilter.equals("ALL") && !ageFilter.equals(data.getString("age"))) {
					vi.setVisibility(View.GONE);
					vi.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
				}

				TextView age = (TextView) vi.findViewById(R.id.age);
				age.setVisibility(View.VISIBLE);
				age.setText(this.activity.getAgeLabel(data.getString("age")));
			}

			if (data.has("desc")) {
				TextView desc = (TextView) vi.findViewById(R.id.desc);
				desc.setVisibility(View.VISIBLE);
				desc.setText(data.getString("desc"));
			}

			// A leaf, with no nested values, is titled id: name, for example A1: Counts, and loses
			// the disclosure marker.
			if (!data.has("values")) {
				vi.findViewById(R.id.disclosure).setVisibility(View.GONE);
				title.setText(data.getString("id") + ": " + data.getString("name"));
			} else
				title.setText(data.getString("name"));

			// Only leaves with an id can appear selected.
			if (!data.has("values") && data.has("id"))
				if (seletectedIndicator.has(data.getString("id"))) {
					vi.setBackgroundColor(BCPreferences.getColorBgndForKid(null));
					vi.findViewById(R.id.selected).setVisibility(View.VISIBLE);
				}
		} catch (JSONException e) {
			BCUtils.log(Level.SEVERE, e.getMessage());
			e.printStackTrace();

			// Any missing key along the way blanks the title, while settings already applied to
			// the row stay.
			title.setText("");
		}

		return vi;
	}

	public void setDatas(JSONObject array) {
		datas = array;
	}

}
