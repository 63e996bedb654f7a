/*
 * Lists areas, or the topics of one area, for a settings screen. The data is a JSON object holding
 * a values array of areas, each with its own values array of topic objects, plus an ages object
 * that maps age keys to labels. Topic rows show their age label beneath the name and are collapsed
 * when an age filter other than ALL does not match. Taps on a row and on its delete icon go to the
 * listener with the row position.
 */
package com.ralmelor.bc.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.ui.settings.CustomizeAssessmentListener;

import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

public class PreferencesObservationAdapter extends BaseAdapter {
	private JSONObject datas;
	private Context context;
	private AssesmentStatus type;
	private static LayoutInflater inflater = null;
	private CustomizeAssessmentListener listener;
	private int index;
	private String filterAge;

	/**
	 * filterAge is compared with each topic's age; ALL turns filtering off.
	 */
	public PreferencesObservationAdapter(Context context, CustomizeAssessmentListener listener, JSONObject datas, AssesmentStatus type, int index, String filterAge) {
		this.datas = datas;
		this.type = type;
		this.context = context;
		this.index = index;
		this.listener = listener;
		this.filterAge = filterAge;
	}

	public int getCount() {
		int count = 0;
		try {
			// Only AREA and TOPIC are counted; any other type, or a JSON error, gives zero rows.
			switch (type) {
			case AREA:
				count = datas.getJSONArray("values").length();
				break;
			case TOPIC:
				count = datas.getJSONArray("values").getJSONObject(index).getJSONArray("values").length();
				break;
			}
		} catch (JSONException e) {
			BCUtils.log(Level.SEVERE, e.getMessage());
		}
		return count;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listitem_customize, null);

		if (vi.getVisibility() == View.GONE) {
			vi.setVisibility(View.VISIBLE);
			vi.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		// Rows use the full-width separator in place of the inset one.
		vi.findViewById(R.id.separatorFull).setVisibility(View.VISIBLE);
		vi.findViewById(R.id.separator).setVisibility(View.GONE);

		LinearLayout layoutItem = (LinearLayout) vi.findViewById(R.id.listitem_layout);
		TextView content = (TextView) vi.findViewById(R.id.content);
		TextView subcontent = (TextView) vi.findViewById(R.id.subcontent);

		try {
			JSONObject data;
			switch (type) {
			case TOPIC:
				data = datas.getJSONArray("values").getJSONObject(index).getJSONArray("values").getJSONObject(position);
				content.setText(data.getString("name"));

				if (data.has("age")) {
					// The label is looked up under the topic's age key, so age 2 reads ages.2; a
					// missing key throws and blanks the row's text.
					String age = datas.getJSONObject("ages").getString(data.getString("age"));
					subcontent.setVisibility(View.VISIBLE);
					subcontent.setText(age);

					// A topic with age 3 under filter 2 is hidden and shrunk to 1 pixel high, so
					// positions still match the JSON array; topics with no age always show.
					if (!this.filterAge.equals("ALL") && !this.filterAge.equals(data.getString("age"))) {
						vi.setVisibility(View.GONE);
						vi.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
					}
				}
				break;

			case AREA:
				content.setText(datas.getJSONArray("values").getJSONObject(position).getString("name"));
				break;

			}

			// adding click listener to item
			layoutItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					listener.onClick(position);
				}
			});

			// adding click listener to delete
			vi.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					listener.onRemove(position);
				}
			});

			// color for images
			((ImageView) vi.findViewById(R.id.delete)).setImageResource(ThemeUtils.getInstance().isNightModeEnabled() ? R.drawable.delete_white : R.drawable.delete_gray);
			((ImageView) vi.findViewById(R.id.grabber)).setImageResource(ThemeUtils.getInstance().isNightModeEnabled() ? R.drawable.up_down_white : R.drawable.up_down_gray);

			// Topic rows have their grabber hidden.
			if (this.type == AssesmentStatus.TOPIC)
				vi.findViewById(R.id.grabber).setVisibility(View.GONE);
		} catch (JSONException e) {
			BCUtils.log(Level.SEVERE, e.getMessage());
			e.printStackTrace();

			// On any JSON error the row is kept, with empty main text.
			content.setText("");
		}

		return vi;
	}
}
