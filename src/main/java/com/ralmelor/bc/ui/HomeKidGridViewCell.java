/*
 * Builds one kid cell with the kid's name, photo and an arrow, and tags the cell with the kid's id
 * as a Long. init stores the three views in a HomeKidGridViewHolder, and setSelected uses that
 * holder to restyle the cell. Selection shows the arrow, draws a blue ring behind the photo and
 * makes the name bold.
 */
package com.ralmelor.bc.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;
import com.ralmelor.bc.utils.ThemeUtils;

public class HomeKidGridViewCell extends LinearLayout {

    Context contextActivity;
    private BCKid kid;
    private boolean selected;
    private HomeKidGridViewHolder holder;

    public HomeKidGridViewCell(Context contextActivity, BCKid kid) {
        super(contextActivity);
        this.contextActivity = contextActivity;
        this.kid = kid;
        init();
    }

    public void init() {
        inflate(getContext(), R.layout.kid_home_item_cell_layout, this);

        setTag(Long.valueOf(kid.kidId));

        TextView kidNameTextView = (TextView)findViewById(R.id.kid_cell_kid_name);
        kidNameTextView.setText(kid.name);

        ImageView kidPhotoImageView = (ImageView) findViewById(R.id.kid_cell_kid_photo);
        String photoUrl = kid.getPhotoUrl(true);
        // Without a photo URL, the photo view keeps the image the layout gives it.
        if (photoUrl != null) {
            BCApplication.getImageLoader().DisplayImage(photoUrl, new ImageLoaderViewHolder(kidPhotoImageView));
        }

        ImageView arrowImageView = (ImageView)findViewById(R.id.kid_cell_arrow);
        arrowImageView.setImageResource(ThemeUtils.getInstance().isNightModeEnabled() ? R.drawable.arrow_up3_night : R.drawable.arrow_up3);

        // Since the constructor runs init, the holder exists before any call to setSelected.
        holder = new HomeKidGridViewHolder(kidNameTextView, kidPhotoImageView, arrowImageView);
    }

    public BCKid getKid() {
        return kid;
    }

    @Override
    public void setSelected(boolean isSelected) {
        // super.setSelected is not called, so the selection lives only in this field, which
        // isSelected returns.
        this.selected = isSelected;

        // A new background is built on each call: a 5 dp blue stroke when selected, a zero-width
        // stroke otherwise, with a large corner radius that rounds it.
        GradientDrawable gd = new GradientDrawable();
        if (selected) {
            holder.getArrow().setVisibility(VISIBLE);

            gd.setStroke(BCUtils.dpToPixel(5), contextActivity.getResources().getColor(R.color.blueColor));
        } else {
            holder.getArrow().setVisibility(INVISIBLE);

            gd.setStroke(0, Color.WHITE);
        }
        gd.setCornerRadius(200);

        holder.getKidPhoto().setBackground(gd);

        holder.getKidName().setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }
}
