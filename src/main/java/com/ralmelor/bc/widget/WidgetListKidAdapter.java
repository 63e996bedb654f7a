/*
 * Renders the step-one chooser rows for the widget configuration screen, inflating a separate
 * layout for child-care headers, classrooms and kids. Each row is built from the KidItem at its
 * position. Selected classrooms and kids get a light-blue background. Kid rows show a cached photo
 * at once or hand the URL to the shared ImageLoader.
 */
package com.ralmelor.bc.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.ui.slide.KidItem;
import com.ralmelor.bc.utils.ImageLoader;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;

import java.util.List;

public class WidgetListKidAdapter extends ArrayAdapter<KidItem>{

    private Context               context;
    /**
     * List read by getView and getCount; the activity's click handler also reads it by position.
     */
    private List<KidItem>         listKidItem;

    public WidgetListKidAdapter(Context context, List<KidItem> listItem) {
        super(context, R.layout.kid_item, listItem);
        this.context = context;
        this.listKidItem = listItem;
    }

    /**
     * convertView is never reused, so every call inflates a new row and a row never carries over a
     * layout of another kind, at the cost of one inflation per bind.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View row = null;
        KidItem item = listKidItem.get(position);

        // Child-care headers show only their title and have no selected state.
        if (item.isChildCare()) {
            row = inflater.inflate(R.layout.widget_list_childcare_item, parent, false);
            TextView textView = (TextView) row
                    .findViewById(R.id.childCareListItemTitle);
            textView.setText(item.getTitle());
        } else if (item.isClassroom()) {
            row = inflater.inflate(R.layout.widget_list_classroom_item, parent, false);
            TextView textView = (TextView) row
                    .findViewById(R.id.classroomListItemTitle);
            textView.setText(item.getRoom().getName());

            if (item.isSelected()) {
                row.setBackgroundColor(Color.parseColor("#d9eefe"));
            }
        } else {
            row = inflater.inflate(R.layout.widget_kid_item, parent, false);
            TextView titleTextView = (TextView) row.findViewById(R.id.kidListItemTitle);

            ImageView imageView = (ImageView) row.findViewById(R.id.kidListItemImage);

            ImageLoader imgLoader = BCApplication.getImageLoader();
            String photoUrl = item.getKid().getPhotoUrl(true);
            // A cached bitmap is shown right away. Otherwise the URL is passed to DisplayImage
            // with this row's image view as the target.
            Bitmap defaultImage = (photoUrl == null) ? null : imgLoader.getBitmap(photoUrl);

            if (defaultImage != null) {
                imageView.setImageBitmap(defaultImage);
            } else if (photoUrl != null) {
                imgLoader.DisplayImage(photoUrl, new ImageLoaderViewHolder(imageView));
            }

            titleTextView.setText(item.getKid().name);

            // Selected kids also get black text on the highlight.
            if (item.isSelected()) {
                row.setBackgroundColor(Color.parseColor("#d9eefe"));
                titleTextView.setTextColor(Color.BLACK);
            }
        }

        return row;
    }

    public List<KidItem> getListKidItem() {
        return listKidItem;
    }

    /**
     * Swaps the list that getView and getCount read; the list given to the superclass constructor
     * stays as it was.
     */
    public void setListKidItem(List<KidItem> listKidItem) {
        this.listKidItem = listKidItem;
    }

    /**
     * Count comes from listKidItem, so it matches the items getView reads.
     */
    @Override
    public int getCount() {
        return listKidItem.size();
    }

    /**
     * Three row layouts: child-care header, classroom and kid.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }
}
