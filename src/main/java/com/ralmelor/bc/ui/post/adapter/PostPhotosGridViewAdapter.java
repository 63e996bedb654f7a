/*
 * Supplies the cells of a post's photo grid, capped at four, creating a new PostPhotosGridViewCell
 * for each position. Photos come from one of three sources: the status's JSON photo array, its
 * single photoId, or the local list of picked items set through setListPhotos. getCount and
 * getView make the same checks on the status to choose the source. An empty cell for adding is
 * counted while there is room.
 */
package com.ralmelor.bc.ui.post.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.ui.post.PostGenericLayout2;
import com.ralmelor.bc.utils.BCUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONObject;

public class PostPhotosGridViewAdapter extends BaseAdapter {
	private BCStatus status; 
	private PostGenericLayout2 contextActivity;
	private List<Object> listPhotos;
	private boolean editPhotos;
	
	
	public PostPhotosGridViewAdapter(PostGenericLayout2 contextActivity,BCStatus status,boolean editPhotos){
		super();
		this.contextActivity = contextActivity;
		this.status = status;
		listPhotos = new ArrayList<Object>();
		this.editPhotos = editPhotos;
	}
	
	/**
	 * Worked examples: no status with two picked items gives 3 cells, the two items plus an empty
	 * one. Four picked items give 4, with no empty cell. A status with three JSON photos gives 3,
	 * or 4 in edit mode; five photos are capped at 4. A status with only a single photo gives 1.
	 */
	public int getCount() {
		
		int max = 1;
		if(status != null)
		{
			if(status.photos != null && status.photos.length()>0){
				max = status.photos.length();
				if(this.editPhotos)
					max++;
			}
			else if(!status.hasPhoto()){
				if(listPhotos.size()==4)
					max = 4;
				else
					max = (1+listPhotos.size());
			}
		} else if(listPhotos.size()==4)
			max = 4;
		else
			max = (1+listPhotos.size());

		if(max > 4)
			max = 4;
		
		return max;
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		PostPhotosGridViewCell cell = null;
		
		if(status == null){
			Object o = null;
			if(position < listPhotos.size()){
				o = listPhotos.get(position);
			}
			cell = new PostPhotosGridViewCell(contextActivity,position,o);
		}else{
			if(status.photos != null && status.photos.length()>0){
				if(position < status.photos.length())
				{
					try{
						// Each array entry holds the photo index under "i" and an optional
						// timestamp under "ts", which defaults to 0. Both feed into the image URL.
						// Any failure is logged, and the cell is shown empty.
						JSONObject jsonO = (JSONObject)status.photos.getJSONObject(position);
						int photoIndex = jsonO.getInt("i");
						long timestamp = jsonO.has("ts") ? jsonO.getLong("ts") : 0;

						String urlPhoto =  status.photoGetImageUrl(false, photoIndex, timestamp);
						cell = new PostPhotosGridViewCell(contextActivity,position,urlPhoto,this.editPhotos,status.na);
					} catch(Exception e){
						BCUtils.log(Level.SEVERE,"error while parsing photo in status",e);
						cell = new PostPhotosGridViewCell(contextActivity,position);
					}
				}
				else
				{
					// A position past the end of the array is the empty add cell counted in edit
					// mode.
					cell = new PostPhotosGridViewCell(contextActivity,position);
				}
			}
			else {
				// A status with a positive photoId and a photo shows that image, using index -1.
				// Otherwise the cell falls back to the picked items.
				if(status.photoId>0 && status.hasPhoto()){
					String urlPhoto = status.photoGetImageUrl(false, -1, 0);
					cell = new PostPhotosGridViewCell(contextActivity,position,urlPhoto,editPhotos, 0);
				}
				else
				{
					Object o = null;
					if(position < listPhotos.size()){
						o = listPhotos.get(position);
					}
					cell = new PostPhotosGridViewCell(contextActivity, position,o);
				}
			}

		}
		
		return cell;

	}
			
			
	

	/**
	 * Copies the items into a new list and drops null entries, so later changes to the caller's
	 * list do not reach the grid.
	 */
	public void setListPhotos(List<Object> listPhotos) {
		
		this.listPhotos = new ArrayList<Object>();
		for(Object o : listPhotos)
		{
			if(o != null)
				this.listPhotos.add(o);
		}
	}

	public boolean isEditPhotos() {
		return editPhotos;
	}

	public void setEditPhotos(boolean editPhotos) {
		this.editPhotos = editPhotos;
	}
	public BCStatus getStatus() {
		return status;
	}

	public void setStatus(BCStatus status) {
		this.status = status;
	}
	

}
