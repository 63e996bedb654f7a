/*
 * Reads the BCStatus serialized under the intent extra "Status". It writes the entry's text into
 * the Text view and loads its photo URL into the image view through the app's shared image loader.
 */
package com.ralmelor.bc.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;

/**
 * Shows the photo of the entry passed as "Status", under its comment.
 */
public class SlideShowLayout extends BCActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slideshowlayout);
		BCStatus status = (BCStatus) getIntent().getSerializableExtra("Status");
		// Without the extra, the layout stays with no text and no image.
		if (status != null) {
			((TextView) findViewById(R.id.Text)).setText(status.text);
			BCApplication.getImageLoader().DisplayImage(status.photoGetImageUrl(), new ImageLoaderViewHolder((ImageView) findViewById(R.id.image)));
		}
	}
}
