/*
 * Shows a kid's name and photo and marks whether the kid is selected. The adapter calls init again
 * on recycled cells, so every visual property is set in both branches.
 */
package com.ralmelor.bc.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.ui.slide.KidItem;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;

public class KidTagGridViewCell extends LinearLayout {

	private KidItem kid;
	
	public KidTagGridViewCell(Context context, KidItem kid) {
		super(context);
		inflate( getContext(), R.layout.kid_tag_item_cell_layout, this);
		init( kid );
	}
	
	public void init(KidItem kid_) {
		kid = kid_;
		
		// Display firstname
		TextView t = (TextView) this.findViewById(R.id.kid_cell_kid_name);
        t.setText(kid.getKid().name);

		// display kid photo
		ImageView ib = (ImageView) this.findViewById(R.id.kid_cell_kid_photo);
		String url = kid.getKid().getPhotoUrl(true);
		if (url != null) {
			 BCApplication.getImageLoader().DisplayImage(url, new ImageLoaderViewHolder(ib));
		}
		else {
			// The photo is cleared when there is no URL, so a recycled cell does not keep the
			// previous kid's image.
			ib.setImageDrawable(null);
		}

		// Selected cells get the nav bar color and a visible check mark; unselected cells get a
		// transparent background with the check mark hidden.
		setBackgroundColor( kid.isSelected()? BCPreferences.getNavBarColor(null) : Color.TRANSPARENT );
		findViewById(R.id.check).setVisibility( kid.isSelected() ? View.VISIBLE : View.GONE);
		if (kid.isSelected()) {
			// Selected names are black; unselected names use the theme color looked up with 24.
			t.setTextColor(Color.BLACK);
		} else {
			t.setTextColor(BCActivity.getThemeColor(getContext(), 24));
		}
	}
}
