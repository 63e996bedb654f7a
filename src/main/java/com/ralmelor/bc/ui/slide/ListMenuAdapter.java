/*
 * Draws menu rows from MenuOptionItem entries, each with a title and an icon looked up by drawable
 * name. In night mode the icon name gets a "_white" suffix, so each icon needs a resource under
 * both names. The row whose id is R.id.menuNightMode also shows a switch set to the current night
 * mode state. Toggling that switch is passed to the ListMenuListener given to the constructor.
 */
package com.ralmelor.bc.ui.slide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ThemeUtils;

import java.util.List;

public class ListMenuAdapter extends ArrayAdapter<MenuOptionItem> {


	private Context context;
	private List<MenuOptionItem> listMenuItem;
	/**
	 * Receives the new night mode value from the switch. It must be non-null whenever the menu
	 * includes the night mode row.
	 */
	private ListMenuListener listener;
	
	
	public ListMenuAdapter(Context context,
			List<MenuOptionItem> listMenuItem, ListMenuListener listener) {
		super(context, R.layout.menu_item, listMenuItem);
		this.context = context;
		this.listMenuItem = listMenuItem;
		this.listener=listener;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater)context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View rowView=null;
		MenuOptionItem menuOptionItem = listMenuItem.get(position);

		rowView = inflater.inflate(R.layout.menu_item, parent, false);
		TextView textView = (TextView) rowView.findViewById(R.id.menuListItemTitle);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.menuListItemImage);

		String imageName = menuOptionItem.getImageName();
		if(ThemeUtils.getInstance().isNightModeEnabled())
			imageName += "_white";
		imageView.setImageDrawable(BCUtils.getDrawableByName(context, imageName));
		textView.setText(menuOptionItem.getTitle());

		if(menuOptionItem.getId() == R.id.menuNightMode){
			Switch switchNightMode = (Switch)rowView.findViewById(R.id.menuListItemSwitch);
			switchNightMode.setVisibility(View.VISIBLE);
			switchNightMode.setChecked(ThemeUtils.getInstance().isNightModeEnabled());

			// The listener is attached after setChecked, so filling in the row does not itself
			// call onChange. Only a later change to the switch reaches the listener.
			switchNightMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					listener.onChange(isChecked);
				}
			});
		}


		return rowView;
	}


	public List<MenuOptionItem> getListMenuItem() {
		return listMenuItem;
	}


	public void setListMenuItem(List<MenuOptionItem> listMenuItem) {
		this.listMenuItem = listMenuItem;
	}
}
