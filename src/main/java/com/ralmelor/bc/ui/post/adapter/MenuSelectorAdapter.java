/*
 * Lists calendar menu events for PostFeedLayout, one row each, with a title and an optional
 * description. The row whose event id equals the menu id given at construction is highlighted with
 * a light background, black text and a visible disclosure marker. Every other row takes its
 * background from a theme color supplied by the layout.
 */
package com.ralmelor.bc.ui.post.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCCalendarEvent;
import com.ralmelor.bc.ui.post.PostFeedLayout;

import java.util.List;

public class MenuSelectorAdapter extends ArrayAdapter<BCCalendarEvent>{

	private List<BCCalendarEvent> listMenus;
	private PostFeedLayout context;
	private long menuSelected;

	public MenuSelectorAdapter(PostFeedLayout context,List<BCCalendarEvent> menus, long currentSelectedMenu) { 
		super(context, R.layout.kid_item ,menus); 
		this.context = context;
		this.menuSelected = currentSelectedMenu;
		this.listMenus = menus;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		BCCalendarEvent menu = listMenus.get(position);
		View item = inflater.inflate( R.layout.list_menu_item, parent, false);

		TextView txtTitle = (TextView)item.findViewById(R.id.menu_title);
		txtTitle.setText(menu.getTitle());
		TextView txtDescription = (TextView)item.findViewById(R.id.menu_description);
		// A null description leaves the text view as the layout defines it.
		if(menu.getDescription() != null)
			txtDescription.setText(menu.getDescription());

		// The selected id is fixed at construction, since the adapter has no setter for it.
		if(menu.getEventId() == this.menuSelected){
			item.setBackgroundColor(Color.parseColor("#d9eefe"));
			txtTitle.setTextColor(Color.BLACK);
			txtDescription.setTextColor(Color.BLACK);
			item.findViewById(R.id.disclosure).setVisibility(View.VISIBLE);
		} else {
			item.setBackgroundColor(context.getThemeColor(23));
		}
		return item;
	}
}
