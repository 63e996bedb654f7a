/*
 * One grid cell for a child. On construction it inflates its own layout into itself, shows the
 * child's name and loads the child's photo through the app's image loader. It keeps the BCKid so
 * callers can get it back through getKid.
 */
package com.ralmelor.bc.ui;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;

public class WidgetAllChildrenKidGridViewCell extends LinearLayout {

    private final BCKid kid;

    public WidgetAllChildrenKidGridViewCell(Activity activity, BCKid kid) {
        super(activity);
        this.kid = kid;
        init();
    }

    public void init () {
        inflate(getContext(), R.layout.kid_all_children_item_cell_layout, this);
        // The tag holds kidId as a Long, so code holding only the view can tell which child it
        // shows.
        setTag(Long.valueOf(kid.kidId));
        TextView textView = (TextView) findViewById(R.id.kid_cell_kid_name);
        textView.setText(kid.name);

        ImageView imageView = (ImageView) findViewById(R.id.kid_cell_kid_photo);
        String url = kid.getPhotoUrl(true);
        // With no URL nothing is loaded, and the image view keeps whatever the layout defines.
        if (url != null) {
            ImageLoaderViewHolder imageLoaderHolder = new ImageLoaderViewHolder(imageView);
            BCApplication.getImageLoader().DisplayImage(url, imageLoaderHolder);
        }
    }


    public BCKid getKid() {
        return kid;
    }
}
