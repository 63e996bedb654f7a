/*
 * One tile of the post photo grid. It shows a remote image, a local bitmap or an empty
 * placeholder, with optional delete and approval badges. Each constructor sets the fields before
 * calling init, which reads them to decide what to draw. Taps go back to the owning
 * PostGenericLayout2, either to showPhotos or to uploadPhoto at this tile's index.
 */
package com.ralmelor.bc.ui.post.adapter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.ui.post.PostGenericLayout2;
import com.ralmelor.bc.utils.ImageLoaderListener;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;
import com.ralmelor.bc.utils.ThemeUtils;
import com.ralmelor.widgets.RoundedImageView;

import org.json.JSONObject;

public class PostPhotosGridViewCell extends LinearLayout {
	
	PostGenericLayout2 contextActivity;
	private String photoUrl;
	private int index;
	private boolean editPhotos;
	/**
	 * A value greater than zero shows the approval badge.
	 */
	private long notApproval;
	/**
	 * A locally picked item, which is a JSONObject, a Uri or a Bitmap. It is null for remote
	 * photos and empty cells.
	 */
	private Object object;
	
	public PostPhotosGridViewCell(PostGenericLayout2 contextActivity,
			int index,Object object) {
		super(contextActivity);

		this.contextActivity= contextActivity;
		this.index = index;
		this.object = object;
		// A JSON item uses its "th" entry as the URL, or a default video image on the secured
		// server when "th" is absent. A Uri always uses that default image. A Bitmap leaves
		// photoUrl null, so init draws it directly.
		if(object!= null && JSONObject.class.isInstance(object)) {
			
			JSONObject jsonObject = (JSONObject) object;
			photoUrl = jsonObject.has("th") ? jsonObject.optString("th") : BCPreferences.getSecuredServerUrl()+"images/video_default.png";
		}else if(object!= null && Uri.class.isInstance(object)) {
			
			photoUrl = BCPreferences.getSecuredServerUrl()+"images/video_default.png";
		}
		init();
	}

	/**
	 * An empty placeholder cell, with no image and no badges.
	 */
	public PostPhotosGridViewCell(PostGenericLayout2 contextActivity,
			int index) {
		super(contextActivity);
		this.contextActivity = contextActivity;
		this.index = index;
		this.object = null;
		this.photoUrl = null;
		init();
	}


	public PostPhotosGridViewCell(PostGenericLayout2 contextActivity,
			int index,String photoUrl,boolean editPhotos, long notApproval) {
		super(contextActivity);
		this.contextActivity = contextActivity;
		this.photoUrl = photoUrl;
		this.index = index;
		this.editPhotos = editPhotos;
		this.notApproval = notApproval;
		
		init();		
	}

	public void init()
	{
		inflate(this.getContext(), R.layout.post_photo_item_cell_layout, this);
		final RoundedImageView photo = ((RoundedImageView) findViewById(R.id.photo));
		final ThemeUtils utils = ThemeUtils.getInstance();
		if (utils.isNightModeEnabled()){
			((FrameLayout) findViewById(R.id.photoButton)).setBackgroundResource(R.drawable.rounded_view_night);
			((ImageView) findViewById(R.id.nophotoImage)).setImageResource(R.drawable.camera2_white);
		}
		if(photoUrl != null)
		{	
			photo.setVisibility(View.VISIBLE);
			BCApplication.getImageLoader().DisplayImage(photoUrl, new ImageLoaderViewHolder(photo, new ImageLoaderListener() {

				@Override
				public void onSuccess(ImageLoaderViewHolder viewHolder) {
					// Only remote photos, where object is null, pass the loaded bitmap back to the
					// activity at this cell's index; picked JSON or Uri items do not.
					if(object == null)
						contextActivity.addPhotoOrVideo(viewHolder.bmp,null,index);
				}

				@Override
				public void onError(ImageLoaderViewHolder viewHolder) {
				}
			}));
			
			findViewById(R.id.nophoto).setVisibility(View.GONE);
		}
		else if(object != null && Bitmap.class.isInstance(object)) {
			photo.setVisibility(View.VISIBLE);
			photo.setImageBitmap((Bitmap)object);
			findViewById(R.id.nophoto).setVisibility(View.GONE);
			// A picked bitmap shows the delete button even outside edit mode.
			findViewById(R.id.deletePhoto).setVisibility(View.VISIBLE);
		}
		else {
			photo.setVisibility(View.GONE);
			findViewById(R.id.nophoto).setVisibility(View.VISIBLE);
		}
		
		
		
		if(editPhotos)
			findViewById(R.id.deletePhoto).setVisibility(View.VISIBLE);
		
		if(notApproval>0)
			findViewById(R.id.photoApprovalImage).setVisibility(View.VISIBLE);
		
		this.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				
				// For example, a remote photo in view mode calls showPhotos. The same photo in
				// edit mode, a picked item, or an empty cell calls uploadPhoto instead. The flag
				// passed to uploadPhoto is true when the cell holds an item or edit mode is on.
				if(photoUrl!=null && !editPhotos)
					contextActivity.showPhotos(index);
				else
					contextActivity.uploadPhoto(index,object!=null || editPhotos); 
				
			}
		});
	}
}
