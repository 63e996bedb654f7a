/*
 * Pages a list of photos through a ViewPager, four per page in a two-by-two grid. getCount rounds
 * the photo count up to whole pages. instantiateItem inflates one page, sorts the shared list by
 * each item's index, and fills the four slots in order starting at position times four; any slot
 * past the end is hidden. Each filled slot loads its image through the application's image loader
 * and reports taps to the listener. Because getItemPosition returns POSITION_NONE, every page is
 * rebuilt after the pager is notified of a change, including a list swapped in through
 * setListPhotos.
 */
package com.ralmelor.bc.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;
import com.ralmelor.bc.utils.PhotoSlideShowListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MultiPhotoSlideShowAdapter extends PagerAdapter {
    List<PhotoItem> listPhotos;
    Context context;
    /**
     * Slots per page, which is also the page stride. The layout has four fixed slots, so changing
     * this value alone would put the two out of step.
     */
    int maxPhotos = 4;
    PhotoSlideShowListener listener;
    List<RelativeLayout> listLayouts;
    MultiPhotoSlideShowAdapter(Context context, List<PhotoItem> listPhotos, PhotoSlideShowListener listener) {
        super();
        listLayouts = new ArrayList<>();
        this.context = context;
        this.listPhotos = listPhotos;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The double cast keeps the division from truncating. Example: 9 photos gives ceil(9 /
        // 4.0) = 3 pages, the last holding one photo, where integer division would give 2. An
        // empty list gives 0 pages.
        int max = (int)Math.ceil( (double)listPhotos.size() / maxPhotos);
        return max;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Index of the page's first photo; for example, page 2 starts at index 8.
        int index = position * maxPhotos;
        if (index < 0)
            index = 0;

        ViewGroup rlLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pager_items, container, false);

        ImageView topLeftImgView = (ImageView)rlLayout.findViewById(R.id.top_left_image);
        ImageView topRightImgView = (ImageView)rlLayout.findViewById(R.id.top_right_image);
        ImageView bottomLeftImgView = (ImageView)rlLayout.findViewById(R.id.bottom_left_image);
        ImageView bottomRightImgView = (ImageView)rlLayout.findViewById(R.id.bottom_right_image);

        // Sorts listPhotos in place by getIndex every time a page is built, so the caller's list
        // is reordered too. Slot positions count through the sorted order.
        Collections.sort(listPhotos,new Comparator<PhotoItem>() {
            @Override
            public int compare(PhotoItem lhs, PhotoItem rhs) {
                return Integer.compare(lhs.getIndex(),rhs.getIndex());
            }
        });

        if (index < listPhotos.size()) {
            final PhotoItem photoItem = listPhotos.get(index);
            // Signature items are scaled to fit inside the slot; other items keep the layout's
            // scale type.
            if (photoItem.isSignature()) {
                ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
                topLeftImgView.setScaleType(scaleType);
            }
            // A video thumbnail uses its own URL. Other items ask their status for the image URL,
            // built from this item's getIndex and getTs.
            String url = photoItem.isVideoThumbnail() ? photoItem.getVideoThumbnail() : photoItem.getStatus().photoGetImageUrl(false, photoItem.getIndex(), photoItem.getTs());
            ImageLoaderViewHolder imageLoaderHolder = new ImageLoaderViewHolder(topLeftImgView);
            BCApplication.getImageLoader().DisplayImage(url, imageLoaderHolder);
            // photoItem is final and scoped to this slot, so the listener reports this slot's item
            // rather than a later one.
            topLeftImgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onPhotoClick(photoItem);
                }
            });
            // Each filled slot advances index. Once index reaches the end of the list, this slot
            // and every later slot on the page are hidden.
            index++;
        } else {
            // INVISIBLE keeps the card's space, so a partly filled last page keeps the grid's
            // shape.
            rlLayout.findViewById(R.id.top_left_card_view).setVisibility(View.INVISIBLE);
        }
        if (index < listPhotos.size()) {
            final PhotoItem photoItem = listPhotos.get(index);
            if (photoItem.isSignature()) {
                ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
                topRightImgView.setScaleType(scaleType);
            }
            String url = photoItem.isVideoThumbnail() ? photoItem.getVideoThumbnail() : photoItem.getStatus().photoGetImageUrl(false, photoItem.getIndex(), photoItem.getTs());
            ImageLoaderViewHolder imageLoaderHolder = new ImageLoaderViewHolder(topRightImgView);
            BCApplication.getImageLoader().DisplayImage(url, imageLoaderHolder);
            topRightImgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onPhotoClick(photoItem);
                }
            });
            index++;
        } else {
            rlLayout.findViewById(R.id.top_right_card_view).setVisibility(View.INVISIBLE);
        }
        if (index < listPhotos.size()) {
            final PhotoItem photoItem = listPhotos.get(index);
            if (photoItem.isSignature()) {
                ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
                bottomLeftImgView.setScaleType(scaleType);
            }
            String url = photoItem.isVideoThumbnail() ? photoItem.getVideoThumbnail() : photoItem.getStatus().photoGetImageUrl(false, photoItem.getIndex(), photoItem.getTs());
            ImageLoaderViewHolder imageLoaderHolder = new ImageLoaderViewHolder(bottomLeftImgView);
            BCApplication.getImageLoader().DisplayImage(url, imageLoaderHolder);
            bottomLeftImgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onPhotoClick(photoItem);
                }
            });
            index++;
        } else {
            rlLayout.findViewById(R.id.bottom_left_card_view).setVisibility(View.INVISIBLE);
        }
        if (index < listPhotos.size()) {
            final PhotoItem photoItem = listPhotos.get(index);
            if (photoItem.isSignature()) {
                ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
                bottomRightImgView.setScaleType(scaleType);
            }
            String url = photoItem.isVideoThumbnail() ? photoItem.getVideoThumbnail() : photoItem.getStatus().photoGetImageUrl(false, photoItem.getIndex(), photoItem.getTs());
            ImageLoaderViewHolder imageLoaderHolder = new ImageLoaderViewHolder(bottomRightImgView);
            BCApplication.getImageLoader().DisplayImage(url, imageLoaderHolder);
            bottomRightImgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onPhotoClick(photoItem);
                }
            });
        } else {
            // The last slot does not advance index, since nothing reads it afterwards.
            rlLayout.findViewById(R.id.bottom_right_card_view).setVisibility(View.INVISIBLE);
        }

        // A whole list of one or two photos removes the bottom row with GONE. With one photo, the
        // top-right card stays as blank space on tablets and for signature or isShowStatusOnClick
        // items; otherwise it is removed with GONE.
        if (listPhotos.size() == 1) {
            PhotoItem photoItem = listPhotos.get(0);
            // The cast requires context to be an Activity whenever the list holds exactly one
            // photo.
            boolean isTablet = BCUtils.isTablet((Activity) context);
            if (isTablet) {
                rlLayout.findViewById(R.id.top_right_card_view).setVisibility(View.INVISIBLE);
            } else {
                if (photoItem.isSignature() || photoItem.isShowStatusOnClick())
                    rlLayout.findViewById(R.id.top_right_card_view).setVisibility(View.INVISIBLE);
                else
                    rlLayout.findViewById(R.id.top_right_card_view).setVisibility(View.GONE);
            }
            rlLayout.findViewById(R.id.bottom_linear_layout).setVisibility(View.GONE);
        } else if (listPhotos.size() == 2) {
            rlLayout.findViewById(R.id.bottom_linear_layout).setVisibility(View.GONE);
        }
        ViewPager viewPager = (ViewPager) container;
        // The page must be added to the container itself. The returned object is that same view,
        // which isViewFromObject matches by identity.
        viewPager.addView(rlLayout,0);
        return rlLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager viewPager = (ViewPager) container;
        // Removes the view that instantiateItem returned for this page.
        viewPager.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page after notifyDataSetChanged
        // instead of keeping the existing ones.
        return POSITION_NONE;
    }

    public List<PhotoItem> getListPhotos() {
        return listPhotos;
    }

    public void setListPhotos(List<PhotoItem> listPhotos) {
        // Only replaces the reference; the pager needs notifyDataSetChanged to rebuild its pages
        // from the new list.
        this.listPhotos = listPhotos;
    }

}
