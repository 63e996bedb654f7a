/*
 * Renders a mixed list of KidItem rows: a separator header, child-care entries, classroom entries
 * and kid entries, each inflated from its own layout. The list passed to the constructor, or later
 * to setListKidItem, is what both getView and getCount read. Kid rows take their photo from the
 * shared ImageLoader, straight from its cache when the bitmap is there, and otherwise by handing
 * the URL and the row's image view to the loader.
 */
package com.ralmelor.bc.ui.login;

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
import com.ralmelor.bc.ui.slide.KidItem;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ImageLoader;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;

import java.util.List;

public class ListManageKidAdapter extends ArrayAdapter<KidItem>{
	
	private Context context;
	/**
	 * Also passed to the ArrayAdapter superclass. getView and getCount read this field, not the
	 * superclass's copy.
	 */
	private List<KidItem> listKidItem;
	
	public ListManageKidAdapter(Context context, List<KidItem> listKidItem) {
		super(context, R.layout.listitem_kids, listKidItem);
		
		this.context = context;
		this.listKidItem = listKidItem;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		KidItem kidItem = listKidItem.get(position);
		View rowView = null;
		
		 
		 // Checks run in this order: separator, child care, classroom, then kid. Separator rows
		 // show the inactive-profile label and are made non-clickable and non-focusable.
		 if (kidItem.isSeparator()) {	 
			rowView = inflater.inflate(R.layout.listitem_kids_header, parent, false);	
	        TextView tx = (TextView) rowView.findViewById(R.id.text);
	        tx.setText(BCUtils.getLabel(R.string.inactiveProfile));	        
	        rowView.setClickable(false);
	        rowView.setFocusable(false);	        
		}else{
			
			 if (kidItem.isChildCare()) {		
				 
				 rowView = inflater.inflate(R.layout.list_childcare_item, parent, false);
				 TextView tx = (TextView)rowView.findViewById(R.id.childCareListItemTitle);
				 tx.setText(kidItem.getTitle());
				 
			 }else if (kidItem.isClassroom()) {
				 
				 rowView = inflater.inflate(R.layout.list_classroom_item, parent, false);
				 TextView tx = (TextView)rowView.findViewById(R.id.classroomListItemTitle);
				 tx.setText(kidItem.getRoom().getName());
				 
				 // Selected classroom rows get a light blue background. Unselected rows keep the
				 // layout's default, because each row is newly inflated.
				 if (kidItem.isSelected()) {
					 rowView.setBackgroundColor(Color.parseColor("#d9eefe"));
				 }
	        	        	
			 }else{
			
				 rowView = inflater.inflate(R.layout.listitem_kids, parent, false);			 		
		        TextView textView = (TextView) rowView.findViewById(R.id.text);
		        ImageView imageView = (ImageView) rowView.findViewById(R.id.image);
		        
		        ImageLoader imageLoader = BCApplication.getImageLoader();
		        // When the kid has no photo URL, no image is set and the layout's default image
		        // stays.
		        String url = kidItem.getKid().getPhotoUrl(true);
		        // A cached bitmap is shown at once. Otherwise the url is handed to DisplayImage
		        // with this row's image view as the target.
		        Bitmap bm = (url == null) ? null : imageLoader.getBitmap(url);
		        
		        if (bm != null){
		        	imageView.setImageBitmap(bm);
		        }
		        else if (url != null){
		        	imageLoader.DisplayImage(url, new ImageLoaderViewHolder(imageView));
		        }
		       
		        textView.setText(kidItem.getKid().name);
			 }
		}
		
	     return rowView;
	}
	
	public List<KidItem> getListKidItem() {
		return listKidItem;
	}

	/**
	 * This changes the list getView reads. The adapter's count also comes from this list.
	 */
	public void setListKidItem(List<KidItem> listKidItem) {
		this.listKidItem = listKidItem;
	}
	
	@Override
	public int getCount() {
		// The count comes from the adapter's own list, so after setListKidItem the row count
		// follows the new list.
		return listKidItem.size();
	}
	
	@Override
    public int getViewTypeCount() {
         return 2;
    }
	
	

}
