/*
 * Joins several adapters into one list in the order they were added, with a header row before each
 * named section. Each section takes its item count plus one row, and getItem, getItemViewType and
 * getView all convert a list position the same way: subtract whole sections until it falls inside
 * one. Header rows are disabled through isEnabled. When no header has been added, only the first
 * section's adapter is used and positions pass through unchanged.
 */
package com.ralmelor.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.ralmelor.bc.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class NewSeparatedListAdapter extends BaseAdapter {

	/**
	 * Keeps insertion order, which fixes the order sections appear in.
	 */
	public final Map<String, Adapter> sections = new LinkedHashMap<String, Adapter>();
	public final ArrayAdapter<String> headers;
	public final static int TYPE_SECTION_HEADER = 0;
	public final static int TYPE_SECTION_CONTENT = 1;

	public NewSeparatedListAdapter(Context context) {
		headers = new ArrayAdapter<String>(context, R.layout.newlistheader, R.id.list_header_title);
	}

	public void addSection(String section, Adapter adapter) {
		// A null name adds no header and is stored under the "" key. A repeated name replaces the
		// adapter without adding a second header.
		if (section != null && !this.sections.containsKey(section))
		{
			this.headers.add(section);
		}
		this.sections.put(section == null? "" : section, adapter);
	}

	public Object getItem(int position) {
		for (Object section : this.sections.keySet()) {
			Adapter adapter = sections.get(section);
			// Example: sections A with 2 items and B with 3 give rows 0 header A, 1 to 2 A items,
			// 3 header B, 4 to 6 B items. Position 5 skips A's 3 rows and returns B item 1.
			int size = adapter.getCount() + 1;
			if (headers.isEmpty())
				return (adapter.getItem(position));
			if (position == 0)
				return (section);
			if (position < size)
				return (adapter.getItem(position - 1));
			position -= size;
		}
		// Positions past the last row return null.
		return (null);
	}
	
	public int getCount() {
		int total = 0;
		for(Adapter adapter : this.sections.values())
			total += adapter.getCount() + 1;
		// Without headers the extra row counted for one section is removed. For a single unnamed
		// section with n items the count is n.
		if (headers.isEmpty())
			return total - 1;
		return (total);
	}
	/**
	 * Header rows use TYPE_SECTION_HEADER and all section rows use TYPE_SECTION_CONTENT.
	 */
	public int getViewTypeCount() {
		return 2;
	}
	public int getItemViewType(int position) {
		for (Object section : this.sections.keySet()) {
			Adapter adapter = sections.get(section);
			int size = adapter.getCount() + 1;
			if (headers.isEmpty()) return (TYPE_SECTION_CONTENT);
			if (position == 0) return (TYPE_SECTION_HEADER);
			if (position < size) return (TYPE_SECTION_CONTENT);
			position -= size;
		}
		// Out-of-range positions return -1.
		return (-1);
	}
	public boolean areAllItemsSelectable() 
	{
		return (false);
	}

	@Override
	public boolean areAllItemsEnabled()
	{
		return (false);
	}

    public boolean isEnabled(int pos) 
    {
    	// Only header rows, type 0, are disabled.
    	return (getItemViewType(pos) != 0);
    }	
    
	public View getView(int position, View convertView, ViewGroup parent) {
		int sectionnum = 0;
		for (Object section : this.sections.keySet()) {
			Adapter adapter = sections.get(section);
			int size = adapter.getCount() + 1;
			
			if (headers.isEmpty())
			{
				return(adapter.getView(position, convertView, parent));
			}
			if (position == 0)
				return (headers.getView(sectionnum, convertView, parent));
			if (position < size)
				return (adapter.getView(position - 1, convertView, parent));
			position -= size;
			// otherwise jump into next section
			sectionnum++;
		}
		return (null);
	}

	public long getItemId(int position) {
		// The position itself is used as the id.
		return (position);
	}
   
}
