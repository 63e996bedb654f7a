/*
 * Grid adapter that shows one rounded photo per BCUser in the given list. getView reuses a
 * recycled cell when offered one. It loads the parent's photo URL through the application's shared
 * image loader, or shows a placeholder when there is no URL. The inflater lives in a static field,
 * so all instances share it and each new adapter replaces it.
 */
package com.ralmelor.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ParentPhotoAdapter extends BaseAdapter {

	// Parents
	private List<BCUser> listParents;

	private Context context;
	private static LayoutInflater inflater = null;

	int colorGridColumnWidth = 30;

	public ParentPhotoAdapter(Activity activity, List<BCUser> listParents) {
		new ArrayList<>();
		this.context = context;
		this.listParents = listParents;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The list must be non-null; its size is the number of cells.
		return listParents.size();
	}

	@Override
	public BCUser getItem(int position) {
		return listParents.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		RoundedImageView photoView;
		View cellView;

		// Inflating with attachToRoot false lets the AdapterView add the cell itself.
		if (convertView == null) {
			cellView = inflater.inflate(R.layout.parent_photo_cell_layout, parent, false);
		} else {
			cellView = convertView;
		}
		photoView = (RoundedImageView) cellView.findViewById(R.id.photo);

		// Both branches set the image, so a recycled cell never keeps the previous parent's photo.
		if (listParents.get(position).getPhotoUrl(false) != null) {
			BCApplication.getImageLoader().DisplayImage(listParents.get(position).getPhotoUrl(false), new ImageLoaderViewHolder(photoView));
		} else {
			photoView.setImageResource(R.drawable.no_photo);
		}

		return cellView;
	}

}
