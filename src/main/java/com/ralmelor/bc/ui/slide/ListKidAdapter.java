/*
 * Turns KidItem entries into list rows of three kinds, chosen in order: a child-care header with a
 * title, a classroom row with the room's name, or a kid row with a name and photo. Selected
 * classroom rows and kid rows get a light blue background. Kid photos come from the shared
 * ImageLoader: a cached bitmap is set at once, and otherwise a load is started into the row's
 * image view. getCount reads the stored list, so setListKidItem changes both the rows and their
 * count.
 */
package com.ralmelor.bc.ui.slide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.utils.ImageLoader;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;

import java.util.List;

public class ListKidAdapter extends ArrayAdapter<KidItem> {


	private Context context;
	private List<KidItem> listKidItem;
	
	
	public ListKidAdapter(Context context, List<KidItem> listKidItem) {
		super(context, R.layout.kid_item, listKidItem);
		this.context = context;
		this.listKidItem=listKidItem;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater)context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View rowView=null;
		KidItem kidItem=this.listKidItem.get(position);
		// The flags are tested in this order. An item with both the child-care and classroom flags
		// set draws as a header, and an item with neither draws as a kid, which needs getKid to be
		// non-null.
		if (kidItem.isChildCare()){
			rowView = inflater.inflate(R.layout.list_childcare_item, parent, false);
			TextView title=(TextView)rowView.findViewById(R.id.childCareListItemTitle);
			title.setText(kidItem.getTitle());
		}else if (kidItem.isClassroom()){
			rowView = inflater.inflate(R.layout.list_classroom_item, parent, false);
			TextView title=(TextView)rowView.findViewById(R.id.classroomListItemTitle);
			title.setText(kidItem.getRoom().getName());
			
			if (kidItem.isSelected()){
				rowView.setBackgroundColor(Color.parseColor("#d9eefe"));
			}
			
			
		}else{
			rowView = inflater.inflate(R.layout.kid_item, parent, false);
			TextView textView = (TextView) rowView.findViewById(R.id.kidListItemTitle);
			ImageView imageView = (ImageView) rowView.findViewById(R.id.kidListItemImage);
			
			ImageLoader imageLoader = BCApplication.getImageLoader();
			// The true argument is passed through to BCKid. A null URL skips both the cache lookup
			// and the load, leaving the image view as it was inflated.
			String photoURL = kidItem.getKid().getPhotoUrl(true);
			// A cached bitmap is shown at once. Otherwise DisplayImage loads it into this row's
			// image view.
			Bitmap avatar=photoURL==null?null:imageLoader.getBitmap(photoURL);
			if (avatar != null) {
				imageView.setImageBitmap(avatar);
			} else {
				if (photoURL != null) imageLoader.DisplayImage(photoURL, new ImageLoaderViewHolder(imageView));
			}
			textView.setText(kidItem.getKid().name);
			if (kidItem.isSelected()){
				rowView.setBackgroundColor(Color.parseColor("#d9eefe"));
				// Black text keeps the name readable on the light selection colour whatever the
				// theme.
				textView.setTextColor(Color.BLACK);
			}
		}
		
		
		return rowView;
	}


	public List<KidItem> getListKidItem() {
		return listKidItem;
	}


	public void setListKidItem(List<KidItem> listKidItem) {
		this.listKidItem = listKidItem;
	}
	
	@Override
	public int getCount() {
		return listKidItem.size();
	}
	
	@Override
	public int getViewTypeCount() {
		// One type for each of the three layouts inflated in getView.
		return 3;
	}
}
