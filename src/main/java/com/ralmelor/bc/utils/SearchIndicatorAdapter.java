/*
 * Shows a list of indicator search results, one row per entry of a JSON array of JSON arrays.
 * getView reads each entry as a chain of objects: every object but the last gives a breadcrumb
 * name and maybe a color, and the last gives the indicator's id, name and optional age. A row is
 * marked when its id is a key of the selected-indicator object, and hidden when its age does not
 * match the filter from setAgeFilter. Age labels come from the owning dialog.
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
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.widgets.ObservationDatasDialog;
import com.ralmelor.widgets.RoundedImageView;

import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchIndicatorAdapter extends BaseAdapter {

	private Context context;
	private JSONArray datas;
	private static LayoutInflater inflater = null;
	private ObservationDatasDialog activity;
	private JSONObject seletectedIndicator;
	/**
	 * Age that rows must match to stay visible, where "ALL" keeps every row; setAgeFilter must be
	 * called before getView reaches a row that has an age.
	 */
	private String ageFilter;

	public SearchIndicatorAdapter(Context context, JSONArray datas,
			ObservationDatasDialog activity, JSONObject seletectedIndicator) {
		this.datas = datas;
		this.context = context;
		this.activity = activity;
		this.seletectedIndicator = seletectedIndicator;
	}

	public void setAgeFilter(String age) {
		this.ageFilter = age;
	}

	@Override
	public int getCount() {
		return datas.length();
	}

	/**
	 * Returns the row index itself rather than the JSON entry.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused, so no state from an
		// earlier row carries over.
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View vi = mInflater.inflate(R.layout.observation_search_datas_dialog_item,
				null);
		TextView name = (TextView) vi.findViewById(R.id.title);
		
		if (vi.getVisibility() == View.GONE) {
			vi.setVisibility(View.VISIBLE);
			vi.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
		}

		try {
			// Example:
			// [{"name":"Food"},{"name":"Solids","color":"3"},{"id":"12","name":"Rice","age":"6"}]
			// gives path "Food :Solids", desc "12: Rice", color "3", age "6" and id "12".
			JSONArray catObj = datas.getJSONArray(position);
			String path = "";
			String desc = "";
			String color = "";
			String age = "";
			String id = "";
			for (int i = 0; i < catObj.length(); i++) {
				JSONObject item = catObj.getJSONObject(i);
				if (i == catObj.length() - 1) {
					desc = item.getString("id") + ": "
							+ item.getString("name");
					if (item.has("age"))
						age = item.getString("age");
					id = item.getString("id");
				} else {
					// If several ancestors carry a color, the last one read wins.
					if (item.has("color"))
						color = item.getString("color");
					if (path.length() == 0)
						path = item.getString("name");
					else
						path += " :" + item.getString("name");
				}
			}
			
			if (color.length() > 0) {
				RoundedImageView indicatorColor = (RoundedImageView) vi
						.findViewById(R.id.indicatorColor);
				indicatorColor.setVisibility(View.VISIBLE);
				// The swatch is a 50x40 bitmap filled with the single color that BCUtils maps from
				// the color value.
				Bitmap curBitmap = Bitmap.createBitmap(50, 40,
						Bitmap.Config.ARGB_8888);
				Canvas canvasBitmap = new Canvas(curBitmap);
				canvasBitmap.drawColor(Color.parseColor(BCUtils
						.getIndicatorColorFromIndex(color)));
				indicatorColor.setImageBitmap(curBitmap);
			}
			if (age.length() > 0) {
				// A hidden row is also shrunk to 1 pixel high so the list leaves no visible gap;
				// rows without an age are never filtered.
				if (!ageFilter.equals("ALL") && !ageFilter.equals(age)){
					vi.setVisibility(View.GONE);
					vi.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, 1));
				}
				TextView age_ = (TextView) vi.findViewById(R.id.age);
				age_.setVisibility(View.VISIBLE);
				age_.setText(activity.getAgeLabel(age));
			}
			vi.findViewById(R.id.disclosure).setVisibility(View.GONE);
			// Only the presence of the id as a key is checked; the stored values are not read.
			if (seletectedIndicator.has(id)) {
				vi.setBackgroundColor(BCPreferences.getColorBgndForKid(null));
				vi.findViewById(R.id.selected).setVisibility(View.VISIBLE);
			}

			name.setText(path);
			TextView fullName = (TextView) vi.findViewById(R.id.desc);
			fullName.setVisibility(View.VISIBLE);
			fullName.setText(desc);
		} catch (JSONException e) {
			BCUtils.log(Level.SEVERE, e.getMessage());
			e.printStackTrace();
			name.setText("");
		}

		return vi;
	}

	/**
	 * Replaces the rows; as with any BaseAdapter, the list shows them only after
	 * notifyDataSetChanged.
	 */
	public void setDatas(JSONArray datas) {
		this.datas = datas;
	}
}
