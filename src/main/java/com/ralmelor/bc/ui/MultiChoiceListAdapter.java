/*
 * Renders strings as rows, each with a checkbox whose state comes from a parallel list of Booleans
 * at the same index. Checkboxes are tinted with the app's tint colour. The selection list can be
 * swapped with setListItemsSelected; this adapter never writes checkbox changes back into it.
 */
package com.ralmelor.bc.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;

import java.util.List;

public class MultiChoiceListAdapter extends ArrayAdapter<String> {

	private Context context;
	private List<String> items;
	/**
	 * Must be at least as long as items; the element at index i says whether item i is checked.
	 */
	private List<Boolean> listItemsSelected;

	public MultiChoiceListAdapter(Context context, List<String> items,List<Boolean> listItemsSelected) {
		// The layout passed here goes only to super; getView inflates multichoice_item itself.
		super(context, R.layout.singlechoice_item, items);
		this.context = context;
		this.items = items;
		this.listItemsSelected = listItemsSelected;
	}
	
    /**
     * Does not notify, so visible rows update only after the caller calls notifyDataSetChanged.
     */
    public void setListItemsSelected(List<Boolean> listItemsSelected){
        this.listItemsSelected = listItemsSelected;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
    
	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final LayoutInflater infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final String currentObject = items.get(position);

		View rowView = null;

		{
			rowView = infalter.inflate(R.layout.multichoice_item, parent, false);
			
			TextView rowTextTitle = (TextView) rowView.findViewById(R.id.itemTitle);
			rowTextTitle.setText(currentObject);
			
			CheckBox rowTextCheckbox = (CheckBox) rowView.findViewById(R.id.itemCheckbox);
			// Read from the list on every bind, so a recreated row always reflects the current
			// selection list.
			rowTextCheckbox.setChecked(listItemsSelected.get(position));

			int tintColor = BCPreferences.getTintColor(null);
			
			// CheckBox.setButtonTintList exists only from API 21 (Lollipop), so older devices go
			// through the compat helper.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				CompoundButtonCompat.setButtonTintList(rowTextCheckbox, ColorStateList.valueOf(tintColor));
			} else {
				rowTextCheckbox.setButtonTintList(ColorStateList.valueOf(tintColor));
			}
			
		}

		return rowView;
	}

	
}
