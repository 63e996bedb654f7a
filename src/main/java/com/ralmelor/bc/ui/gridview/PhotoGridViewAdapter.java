/*
 * Shows photo items grouped into sections keyed by a month timestamp string, as square thumbnails
 * under sticky headers. The header order is fixed at construction from the map's key set, so each
 * section index maps through headers to its item list, and the map's iteration order decides
 * section order. Edit mode and month selection are read from the BrowsePhotosActivity: in edit
 * mode a header tap toggles the whole month and a cell tap flips that PhotoItem's selected flag.
 * Outside edit mode a tap opens the slideshow and a long press enters edit mode with that photo
 * selected.
 */
package com.ralmelor.bc.ui.gridview;

import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.BrowsePhotosActivity;
import com.ralmelor.bc.ui.PhotoItem;
import com.ralmelor.bc.ui.PhotoSlideShowLayout;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;
import com.ralmelor.bc.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PhotoGridViewAdapter extends StickyHeaderGridAdapter {

    private BrowsePhotosActivity context;
    /**
     * Keys are parsed with Long.valueOf when headers are bound, so each must be numeric text or
     * binding throws NumberFormatException.
     */
    private Map<String,List<PhotoItem>> items;
    private List<String> headers;

    public PhotoGridViewAdapter(BrowsePhotosActivity context, Map<String,List<PhotoItem>> items) {
        this.context = context;
        this.items = items;
        // The keys are copied once here, so the map's key set must not change while the adapter is
        // in use or section lookups stop matching it.
        headers = new ArrayList<>(items.keySet());
    }

    @Override
    public int getSectionCount() {
        return items.size();
    }

    @Override
    public int getSectionItemCount(int section) {
        return items.get(headers.get(section)).size();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_header, parent, false);
        return new PhotoHeaderViewHolder(view);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_item, parent, false);
        return new PhotoItemViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, final int section) {
        PhotoHeaderViewHolder headerViewHolder = (PhotoHeaderViewHolder) holder;
        final String month = headers.get(section);
        // The month key is turned into a day-based date and then formatted as the section title.
        headerViewHolder.headerText.setText(BCDateUtils.formatMonth(BCDateUtils.getDateWithDayTimeStamp(Long.valueOf(month))));

        if(context.isEditMode()){
            headerViewHolder.headerImage.setVisibility(View.VISIBLE);
        }
        else{
            headerViewHolder.headerImage.setVisibility(View.GONE);
        }

        if(context.isMonthSelected(month)){
            headerViewHolder.headerText.setTextColor(BCActivity.getThemeColor(context, 24));
            headerViewHolder.headerImage.setImageResource(R.drawable.photo_checked_plain);
        }
        else{
            headerViewHolder.headerText.setTextColor(BCActivity.getThemeColor(context, 6));
            headerViewHolder.headerImage.setImageResource(ThemeUtils.getInstance().isNightModeEnabled() ? R.drawable.circle_gray_night : R.drawable.circle_gray);
        }

        headerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(context.isEditMode()){
                    context.selectUnselectAllPhotoForMonth(month);
                    // Only this section is rebound, so its header and cells pick up the new
                    // selection.
                    notifySectionDataSetChanged(section);
                }
            }
        });
    }

    @Override
    public void onBindItemViewHolder(final ItemViewHolder holder, final int section, int position) {
        final PhotoItemViewHolder itemViewHolder = (PhotoItemViewHolder) holder;
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Each cell is a square whose side is the display width split over 8 or 4 columns by the
        // resource flag: a 1080-pixel display with 4 columns gives 270-pixel cells.
        int numColumns = (context.getResources().getBoolean(R.bool.show_more_photos) ? 8 : 4);
        int width = display.getWidth()/numColumns;
        ViewGroup.LayoutParams params = itemViewHolder.itemView.getLayoutParams();
        params.width = width;
        params.height = width; // For Square ImageView
        itemViewHolder.itemView.setLayoutParams(params);

        final PhotoItem photoItem = items.get(headers.get(section)).get(position);
        final BCStatus status = photoItem.getStatus();
        // Video entries load their thumbnail; other entries ask the status for the image URL of
        // this photo's index and timestamp.
        String photoUrl = photoItem.isVideoThumbnail() ? photoItem.getVideoThumbnail() : status.photoGetImageUrl(true, photoItem.getIndex(), photoItem.getTs());
        BCApplication.getImageLoader().DisplayImage(photoUrl, new ImageLoaderViewHolder(itemViewHolder.itemImage));

        // Selection is reapplied on every bind because recycled cells keep the previous photo's
        // overlay.
        selectPhoto(itemViewHolder, photoItem.isSelected());

        itemViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!context.isEditMode()) {
                    context.setEditMode(true);
                    photoItem.setSelected(true);
                    // holder is the same object as itemViewHolder, so the overlay updates in place
                    // without a rebind.
                    selectPhoto((PhotoItemViewHolder) holder, photoItem.isSelected());
                }
                return true;
            }
        });

        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!context.isEditMode()) {
                    Intent intent = new Intent(context, PhotoSlideShowLayout.class);
                    // The slideshow receives the whole status plus the photo's index within it.
                    intent.putExtra("Status", status);
                    intent.putExtra("index", photoItem.getIndex());
                    context.startActivity(intent);
                } else {
                    photoItem.setSelected(!photoItem.isSelected());
                    selectPhoto((PhotoItemViewHolder) holder, photoItem.isSelected());
                }
            }
        });

        // A positive na count shows the not-approval badge on the cell.
        if(status.na > 0) {
            itemViewHolder.notApproval.setVisibility(View.VISIBLE);
        } else {
            // Recycled cells may still show the badge of a previous photo
            itemViewHolder.notApproval.setVisibility(View.GONE);
        }
    }

    /**
     * Only toggles the overlay view; callers set the PhotoItem's selected flag themselves.
     */
    private void selectPhoto(final PhotoItemViewHolder photoItemViewHolder, final boolean isSelected){
        photoItemViewHolder.itemSelected.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }

    public static class PhotoHeaderViewHolder extends HeaderViewHolder {
        TextView headerText;
        ImageView headerImage;

        PhotoHeaderViewHolder(View itemView) {
            super(itemView);
            headerText = (TextView) itemView.findViewById(R.id.gridHeaderCellText);
            headerImage = (ImageView) itemView.findViewById(R.id.gridHeaderCellImage);
        }
    }

    public static class PhotoItemViewHolder extends ItemViewHolder {
        ImageView itemImage;
        FrameLayout itemSelected;
        ImageView notApproval;

        PhotoItemViewHolder(View itemView) {
            super(itemView);
            itemImage = (ImageView) itemView.findViewById(R.id.gridItemCellImage);
            itemSelected = (FrameLayout) itemView.findViewById(R.id.gridItemCellSelected);
            notApproval = (ImageView) itemView.findViewById(R.id.gridItemCellNotApproval);
        }
    }
}
