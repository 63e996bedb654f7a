/*
 * Shows one kid's name, photo and meet label, read from a JSONObject that holds the BCKid under
 * "kid" and a 1-based index under "meet". A JSONException is logged and leaves the cell partly
 * filled.
 */
package com.ralmelor.bc.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;

import java.util.List;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

public class KidMeetGridViewCell extends LinearLayout {

    private JSONObject kidMeet;

	private List<String> meetLabels;

	public KidMeetGridViewCell(Context context, JSONObject kidMeet, List<String> meetLabels) {
		super(context);
		inflate( getContext(), R.layout.kid_meet_item_cell_layout, this);
		this.meetLabels = meetLabels;
		this.kidMeet = kidMeet;
		try {
			init(kidMeet);
		} catch (JSONException e) {
			BCUtils.log(Level.SEVERE, "error while parsing json", e);
		}
	}
	
	public void init(JSONObject object) throws  JSONException{
		BCKid kid = (BCKid) kidMeet.get("kid");
		// Display firstname
		TextView t = (TextView) this.findViewById(R.id.kid_cell_kid_name);
        t.setText(kid.name);

		// display kid photo
		ImageView ib = (ImageView) this.findViewById(R.id.kid_cell_kid_photo);
		String url = kid.getPhotoUrl(true);
		if (url != null) {
			 BCApplication.getImageLoader().DisplayImage(url, new ImageLoaderViewHolder(ib));
		}
		else {
			// The photo is cleared explicitly when there is no URL.
			ib.setImageDrawable(null);
		}

		t = (TextView) this.findViewById(R.id.kid_cell_kid_meet);
		// meet is 1-based. Example: meet 1 shows meetLabels.get(0). An index out of range is not
		// caught here, because only JSONException is.
		t.setText(meetLabels.get(kidMeet.getInt("meet") - 1));
		t.setBackgroundColor(BCPreferences.getButtonColor(null));
	}
}
