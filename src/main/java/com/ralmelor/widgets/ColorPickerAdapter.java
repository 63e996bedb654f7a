package com.ralmelor.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.ui.enums.ColorPickerType;
import com.ralmelor.bc.utils.BCUtils;

/**
 * The swatches of ColorPickerDialog, one per colour of the palette of its type; a swatch's
 * position is the colour index the dialog returns.
 */
public class ColorPickerAdapter extends BaseAdapter {

	/** Observation colours are numbered 1 to 10. */
	private static final int OBSERVATION_COLOR_COUNT = 10;

	private Context context;
	private ColorPickerType type;

	public ColorPickerAdapter(Context context, ColorPickerType type) {
		this.context = context;
		this.type = type;
	}

	@Override
	public int getCount() {
		switch (type) {
			case BACKGROUND_COLOR:
				return BCPreferences.getColorNavBarCount();
			case BUTTON_COLOR:
				return BCPreferences.BACKGROUND_BUTTON_COLOR.length;
			case EVENT_COLOR:
				return BCPreferences.getEventColorCount();
			case OBSERVATION_COLOR:
				return OBSERVATION_COLOR_COUNT;
			default:
				return 0;
		}
	}

	public int getColor(int position) {
		switch (type) {
			case BACKGROUND_COLOR:
				return BCPreferences.getColorNavBar(position);
			case BUTTON_COLOR:
				return BCPreferences.getColorButton(position);
			case EVENT_COLOR:
				return Color.parseColor(BCPreferences.getEventColor(position));
			case OBSERVATION_COLOR:
				return Color.parseColor(BCUtils.getIndicatorColorFromIndex(String.valueOf(position + 1)));
			default:
				return Color.TRANSPARENT;
		}
	}

	@Override
	public Object getItem(int position) {
		return getColor(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView swatch = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
		swatch.setLayoutParams(new AbsListView.LayoutParams(size, size));
		swatch.setBackgroundColor(getColor(position));
		return swatch;
	}
}
