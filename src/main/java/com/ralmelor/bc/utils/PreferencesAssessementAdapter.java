/*
 * Lists the ages, the areas, or the topics of one area from a JSON object for a settings screen,
 * depending on the type given at construction. Ages and areas are objects read by their name
 * field, while topics are plain strings inside the area chosen by index. Each row forwards taps on
 * itself and on its delete icon to the listener with the row's position. Icons are white or gray
 * depending on the night-mode setting.
 */
package com.ralmelor.bc.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.ui.settings.CustomizeAssessmentListener;

import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

public class PreferencesAssessementAdapter extends BaseAdapter {
	private JSONObject datas;
	private Context context;
	private AssesmentStatus type;
	private static LayoutInflater inflater = null;
	private CustomizeAssessmentListener listener;
	private int index;

	/**
	 * index is read only for TOPIC and must be a valid position in the Areas array.
	 */
	public PreferencesAssessementAdapter(Context context, CustomizeAssessmentListener listener, JSONObject datas, AssesmentStatus type, int index) {
		this.datas = datas;
		this.type = type;
		this.context = context;
		this.index = index;
		this.listener = listener;
	}

	public int getCount() {
		int count = 0;
		try {
			// A missing key or an out-of-range index is logged and gives zero rows.
			switch (type) {
			case AGE:
				count = this.datas.getJSONArray("Ages").length();
				break;
			case AREA:
				count = this.datas.getJSONArray("Areas").length();
				break;
			case TOPIC:
				count = this.datas.getJSONArray("Areas").getJSONObject(this.index).getJSONArray("Topics").length();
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

		LinearLayout layoutItem = (LinearLayout) vi.findViewById(R.id.listitem_layout);
		TextView content = (TextView) vi.findViewById(R.id.content);

		try {
			switch (type) {
			case AGE: {
				content.setText(this.datas.getJSONArray("Ages").getJSONObject(position).getString("name"));

				// Age rows have no reordering grabber and an invisible delete icon that still
				// takes its space, and their separator margins are zeroed.
				vi.findViewById(R.id.delete).setVisibility(View.INVISIBLE);
				vi.findViewById(R.id.grabber).setVisibility(View.GONE);

				LinearLayout separator = (LinearLayout) vi.findViewById(R.id.separator);
				LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) separator.getLayoutParams();
				param.setMargins(0, 0, 0, 0);
				separator.setLayoutParams(param);
			}
				break;
			case TOPIC:
				// Topics are strings, so getString is used instead of getJSONObject.
				content.setText(this.datas.getJSONArray("Areas").getJSONObject(this.index).getJSONArray("Topics").getString(position));
				break;
			case AREA:
				content.setText(this.datas.getJSONArray("Areas").getJSONObject(position).getString("name"));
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
		} catch (JSONException e) {
			BCUtils.log(Level.SEVERE, e.getMessage());
			e.printStackTrace();

			// On a JSON error the row stays, with empty text.
			content.setText("");
		}

		return vi;
	}
}
