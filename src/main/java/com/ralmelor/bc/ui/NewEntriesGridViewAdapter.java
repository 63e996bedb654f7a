/*
 * Backs a grid of home-screen entry buttons with a list of category codes. Each getView call
 * builds a fresh NewEntriesGridViewCell for the code at that position and ignores convertView.
 * setListButtons swaps in a new list and triggers a redraw.
 */
package com.ralmelor.bc.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewEntriesGridViewAdapter extends BaseAdapter 	{

    private HomeActivity contextActivity;

	private List<Integer> listButtons;


	public NewEntriesGridViewAdapter(HomeActivity ctx)
	{
        contextActivity=ctx;
        // Starts empty, so the grid shows nothing until setListButtons supplies the codes.
        listButtons=new ArrayList<Integer>();
	}

	public int getCount() {
		return listButtons.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	// create a new cell for each item referenced by the Adapter
	 public View getView(int position, View convertView, ViewGroup parent)
	 {

         // The position also goes to the cell, where it picks the background colour in multicolour
         // mode.
         Integer category=listButtons.get(position);
         return new NewEntriesGridViewCell(contextActivity, category, position);
	 }

	public List<Integer> getListButtons() {
		return listButtons;
	}

    public void setListButtons(List<Integer> listButtons) 
	{
		this.listButtons = listButtons;
		// The list is stored by reference, so the grid redraws from whatever the caller's list
		// holds at that moment.
		this.notifyDataSetChanged();
	}
	
	
}
