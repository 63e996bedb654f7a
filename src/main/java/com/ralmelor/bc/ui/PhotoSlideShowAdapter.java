package com.ralmelor.bc.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;
import com.ralmelor.bc.utils.PhotoSlideShowListener;

import java.util.List;

/**
 * Pager of an entry's photos, one photo a page; a click on a page goes to the listener. In the
 * full-screen slideshow (PhotoSlideShowLayout) the list repeats so it can be swiped both ways and
 * each position is taken modulo the list size; in a list cell there is one page per photo.
 */
public class PhotoSlideShowAdapter extends PagerAdapter {
	private static final int ROUNDS = 1000;

	Context context;
	List<PhotoItem> listPhotos;
	PhotoSlideShowListener listener;
	private final boolean endless;

	public PhotoSlideShowAdapter(Context context, List<PhotoItem> listPhotos, PhotoSlideShowListener listener) {
		this.context = context;
		this.listPhotos = listPhotos;
		this.listener = listener;
		this.endless = context instanceof PhotoSlideShowLayout;
	}

	@Override
	public int getCount() {
		return endless ? listPhotos.size() * ROUNDS : listPhotos.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final PhotoItem photoItem = listPhotos.get(position % listPhotos.size());
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		String url = photoItem.isVideoThumbnail() ? photoItem.getVideoThumbnail() : photoItem.getStatus().photoGetImageUrl(false, photoItem.getIndex(), photoItem.getTs());
		BCApplication.getImageLoader().DisplayImage(url, new ImageLoaderViewHolder(imageView));
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onPhotoClick(photoItem);
			}
		});
		container.addView(imageView, 0);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	public void setListPhotos(List<PhotoItem> listPhotos) {
		this.listPhotos = listPhotos;
	}
}
