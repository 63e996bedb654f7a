package com.ralmelor.bc.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;

/**
 * A list of texts with a picture each (a kid's name and photo): every row inflates the given
 * layout, shows data[position] in R.id.text and loads urls[position] into R.id.image through the
 * application's ImageLoader. Callers override getView to add their own listeners.
 */
public class LazyAdapter extends BaseAdapter {

	public static class ViewHolder {
		public TextView text;
		public ImageView image;
	}

	protected Activity activity;
	private String[] data;
	private String[] urls;
	private int layoutId;

	public LazyAdapter(Activity activity, String[] data, String[] urls, int layoutId) {
		this.activity = activity;
		this.data = data;
		this.urls = urls;
		this.layoutId = layoutId;
	}

	public int getCount() {
		return data.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;
		if (vi == null) {
			vi = LayoutInflater.from(activity).inflate(layoutId, null);
			holder = new ViewHolder();
			holder.text = (TextView) vi.findViewById(R.id.text);
			holder.image = (ImageView) vi.findViewById(R.id.image);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		holder.text.setText(data[position]);

		// A cached picture is shown at once; otherwise the loader fetches it into the row.
		String url = urls[position];
		if (url != null) {
			ImageLoader imageLoader = BCApplication.getImageLoader();
			Bitmap bm = imageLoader.getBitmap(url);
			if (bm != null)
				holder.image.setImageBitmap(bm);
			else
				imageLoader.DisplayImage(url, new ImageLoaderViewHolder(holder.image));
		} else {
			holder.image.setImageResource(R.drawable.children_profile);
		}
		return vi;
	}
}
