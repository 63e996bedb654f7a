/*
 * Holds the name text, photo image and arrow image of one kid cell, so the cell's setSelected can
 * restyle them without finding them again.
 */
package com.ralmelor.bc.ui;

import android.widget.ImageView;
import android.widget.TextView;

public class HomeKidGridViewHolder {

    private TextView kidName;
    private ImageView kidPhoto;
    private ImageView arrow;

    public HomeKidGridViewHolder(TextView kidName, ImageView kidPhoto, ImageView arrow) {
        this.kidName = kidName;
        this.kidPhoto = kidPhoto;
        this.arrow = arrow;
    }

    public TextView getKidName() {
        return kidName;
    }

    public ImageView getKidPhoto() {
        return kidPhoto;
    }

    public ImageView getArrow() {
        return arrow;
    }
}
