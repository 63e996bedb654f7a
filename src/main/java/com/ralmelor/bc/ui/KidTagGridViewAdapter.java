/*
 * A grid adapter that turns each KidItem into a KidTagGridViewCell. It reuses a recycled cell by
 * calling init on it again. setListKids must be called before the grid asks for getCount or
 * getView, because listKids starts as null.
 */
package com.ralmelor.bc.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralmelor.bc.ui.slide.KidItem;

import java.util.List;

public class KidTagGridViewAdapter extends BaseAdapter {

	Context context;
	private List<KidItem> listKids;
	
	
	public KidTagGridViewAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return listKids.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		KidTagGridViewCell cell = null;
		KidItem item = listKids.get(position);
		// Only a recycled view of this exact cell type is rebound; anything else gets a new cell.
		if (convertView != null && convertView instanceof KidTagGridViewCell) {
			cell = (KidTagGridViewCell) convertView;
			cell.init( item );
		} else {
			cell = new KidTagGridViewCell(context, item );
		}
		return cell;
	}

	public List<KidItem> getListKids() {
		return listKids;
	}

	public void setListKids(List<KidItem> listKids) {
		this.listKids = listKids;
	}

}
