/*
 * Feeds a ViewPager slideshow with pages built from a list of photo items, repeating the list so
 * the pager seems endless. Each page is either a JavaScript-enabled WebView that loads a
 * fullscreen video page from the app server, or a zoomable frame whose image the application's
 * image loader fills. The zoomable frame handles pinch and drag gestures itself. It applies scale
 * and translation to its inner ImageView, reports taps and zoom changes to the shared listener,
 * and switches paging on the shared pager so panning a zoomed photo does not swipe the page away.
 * Because getItemPosition returns POSITION_NONE, every page is rebuilt whenever the data changes.
 */
package com.ralmelor.bc.ui.photoslideshow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.ui.PhotoItem;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;
import com.ralmelor.bc.utils.PhotoSlideShowListener;

import java.util.List;

public class PhotoSlideShowAdapter extends PagerAdapter {
    Context context;
    List<PhotoItem> listPhotos;
    Bitmap img;
    PhotoSlideShowListener listener;
    private final PhotoSlideShowViewPager viewPager; // Reference to disable swipe

    /**
     * The list is stored as given, so later changes to it show up in getCount and instantiateItem.
     */
    PhotoSlideShowAdapter(Context context, List<PhotoItem> listPhotos, PhotoSlideShowListener listener, PhotoSlideShowViewPager viewPager) {
        this.context = context;
        this.listPhotos = listPhotos;
        this.listener = listener;
        this.viewPager = viewPager;
    }

    /**
     * With 5 photos the pager reports 5000 pages. An empty list gives 0 pages, so the pager never
     * calls instantiateItem and never reaches its modulo by zero.
     */
    @Override
    public int getCount() {
        // Repeat the list so the pager can be swiped almost endlessly
        return listPhotos.size() * 1000;
    }

    /**
     * Both branches compare by identity, because instantiateItem returns the page view itself as
     * the key object.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return object instanceof ScalableImageView
                ? view == (ScalableImageView) object
                : view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Modular index to get the actual item
        int realPosition = position % listPhotos.size();
        // With 5 photos, pager position 2503 maps to item 3.
        PhotoItem photoItem = listPhotos.get(realPosition);
        // Ready videos skip the zoom frame entirely, so they get no gesture handling or paging
        // control.
        if(photoItem.isVideoReady()) {
            WebView webView = new WebView(context);
            container.addView(webView, 0);
            webView.getSettings().setJavaScriptEnabled(true);
            // The page URL is the server base, then the fixed path, then the item's video link as
            // the id query value.
            webView.loadUrl(BCPreferences.getAppServerUrl() + "video_fullscreen" + "?id=" + photoItem.getVideoLnk());
            return webView;
        }
        else {
            ScalableImageView scalableImageView = new ScalableImageView(context, photoItem, listener, viewPager);
            img = null;
            String url = null;
            // Video items that are not ready show their thumbnail image instead of the regular
            // photo URL.
            if(photoItem.isVideoThumbnail()) {
                url = photoItem.getVideoThumbnail();
            }
            else {
                url = photoItem.getStatus().photoGetImageUrl(false, photoItem.getIndex(), photoItem.getTs());
            }
            // The loader receives the URL and a holder that wraps the inner ImageView, so the
            // loaded image lands in the view that the gestures scale.
            BCApplication.getImageLoader().DisplayImage(
                url,
                new ImageLoaderViewHolder(scalableImageView.getImageView())
            );
            container.addView(scalableImageView, 0);
            return scalableImageView;
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        img = null;
        // The key object is the page view for both page kinds, so it can be removed from the
        // container directly.
        container.removeView((View) object);
    }

    // Returning POSITION_NONE makes the pager recreate all items on data change
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public List<PhotoItem> getListPhotos() {
        return listPhotos;
    }

    /**
     * Only replaces the reference, and any pages already built stay as they are until the adapter
     * is notified.
     */
    public void setListPhotos(List<PhotoItem> listPhotos) {
        this.listPhotos = listPhotos;
    }

    // Custom zoomable ImageView with pinch-to-zoom and drag-to-pan functionality
    private static class ScalableImageView extends FrameLayout {
        /**
         * Scale stays between 1 (fitted) and 10 times, so the image can never shrink below its
         * fitted size.
         */
        private static final float MIN_ZOOM = 1.0f;
        private static final float MAX_ZOOM = 10.0f;

        private final ScaleGestureDetector scaleGestureDetector;
        private final ImageView imageView;
        private final PhotoSlideShowListener photoListener;
        private final PhotoSlideShowViewPager viewPager; // Reference to disable swipe

        private enum Action {
            NONE, CLICK, DRAG, ZOOM
        }

        /**
         * Gesture state machine. DRAG is the default after a finger goes down, ZOOM runs while a
         * second finger is down, and CLICK marks a tap to be delivered.
         */
        private Action action = Action.NONE;
        private float scale = 1f;
        /**
         * The start point is the touch position minus the last committed offset, so dx and dy
         * continue from where the previous pan ended.
         */
        private float startX = 0f;
        private float startY = 0f;
        private float dx = 0f;
        private float dy = 0f;
        /**
         * Offsets committed when a gesture ends, used as the base for the next one.
         */
        private float prevDx = 0f;
        private float prevDy = 0f;
        /**
         * Set when a second finger lands, so the first move after the pinch resets the start point
         * instead of jumping the image.
         */
        boolean zoomStarted = false;
        boolean hasDragged = false;
        /**
         * The scale at finger down, used to tell taps from pinches and zoom-in from zoom-out.
         */
        float startScale = 1f;

        public ScalableImageView(Context context, PhotoItem photoItem, PhotoSlideShowListener photoListener, PhotoSlideShowViewPager viewPager) {
            super(context);
            this.photoListener = photoListener;
            this.viewPager = viewPager;
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            scaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Calculate and enforce zoom limits
                    scale = Math.min(Math.max(MIN_ZOOM, scale * scaleGestureDetector.getScaleFactor()), MAX_ZOOM);
                    return true;
                }
            });
            addView(imageView);
            setOnClickListener(v -> {
                photoListener.onPhotoClicked(photoItem);
            });
        }

        // Override for accessibility compliance
        @Override
        public boolean performClick() {
            return super.performClick();
        }

        // Touch event handler for gestures (scale, pan, click)
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Masking removes the pointer index bits, so secondary-finger events match
            // POINTER_DOWN and POINTER_UP.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                // Touch down event
                case MotionEvent.ACTION_DOWN:
                    startScale = scale;
                    action = Action.DRAG;
                    zoomStarted = false;
                    hasDragged = false;
                    // For example, with prevDx 40 and a touch at x=300, startX is 260, so a move
                    // to x=310 gives dx 50.
                    startX = event.getX() - prevDx;
                    startY = event.getY() - prevDy;
                    break;
                // Touch move event
                case MotionEvent.ACTION_MOVE:
                    if (action == Action.DRAG) {
                        if (zoomStarted) {
                            startX = event.getX() - prevDx;
                            startY = event.getY() - prevDy;
                            zoomStarted = false;
                        } else {
                            dx = event.getX() - startX;
                            dy = event.getY() - startY;
                            // A move counts as a drag when either offset differs from the last
                            // committed ones.
                            hasDragged = dx != prevDx || dy != prevDy;
                        }
                    }
                    break;
                // Touch up event
                case MotionEvent.ACTION_UP:
                    if (action == Action.ZOOM) {
                        action = Action.NONE;
                    }
                    else if (action == Action.DRAG) {
                        // A gesture counts as a tap only if no move changed the offsets and the
                        // scale is the same as at finger down.
                        if(!hasDragged && startScale == scale) {
                            action = Action.CLICK;
                        }
                        else {
                            action = Action.NONE;
                        }
                    }
                    else {
                        action = Action.NONE;
                    }
                    // At fitted scale the offsets go back to zero, so the next pan starts centred.
                    if (scale <= 1f) { dx = 0f; dy = 0f; }
                    prevDx = dx;
                    prevDy = dy;
                    break;
                // Touch cancel event
                case MotionEvent.ACTION_CANCEL:
                    if (action == Action.ZOOM) {
                        action = Action.NONE;
                    }
                    else if (action == Action.DRAG) {
                        // A cancelled touch still counts as a tap when the scale is unchanged and
                        // the point lies within 20 pixels of startX and startY.
                        if((startScale == scale) && (distance(startX, event.getX(), startY, event.getY()) < 20)) {
                            action = Action.CLICK;
                        }
                        else {
                            action = Action.NONE;
                        }
                    }
                    else {
                        action = Action.NONE;
                    }
                    if (scale <= 1f) { dx = 0f; dy = 0f; }
                    prevDx = dx;
                    prevDy = dy;
                    break;
                // Multi-touch (zoom) start
                case MotionEvent.ACTION_POINTER_DOWN:
                    action = Action.ZOOM;
                    zoomStarted = true;
                    break;
                // Multi-touch (zoom) end
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting one of two fingers goes back to dragging. Because zoomStarted is
                    // still set, the next move resets the start point.
                    action = Action.DRAG;
                    break;
            }

            // Pass the event to the scale gesture detector for scaling
            scaleGestureDetector.onTouchEvent(event);

            // Perform click if action is CLICK
            if (action == Action.CLICK) {
                // This fires the click listener, which calls onPhotoClicked. The action stays
                // CLICK until the next finger down, so the pan branch is skipped.
                performClick();
            }

            // Panning and zooming logic
            if ((action == Action.DRAG && scale > 1f) || action == Action.ZOOM) {
                // This equals width times (scale minus 1) divided by 2. For example, width 1000 at
                // scale 2 allows offsets from -500 to 500, so the scaled image edge never moves
                // inside the view.
                float maxDx = (imageView.getWidth() - imageView.getWidth() / scale) / 2 * scale;
                float maxDy = (imageView.getHeight() - imageView.getHeight() / scale) / 2 * scale;
                dx = Math.min(Math.max(dx, -maxDx), maxDx);
                dy = Math.min(Math.max(dy, -maxDy), maxDy);
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
                imageView.setTranslationX(dx);
                imageView.setTranslationY(dy);
                if(action == Action.ZOOM) {
                    // Each move during a pinch is reported against the scale at finger down, not
                    // against the previous move.
                    if(startScale < scale) {
                        photoListener.onPhotoZoomedIn(scale);
                    }
                    else {
                        photoListener.onPhotoZoomedOut(scale);
                    }
                }
            }

            // Enable/disable swipe based on zoom and pan position
            if (scale > 1f && action == Action.DRAG) {
                float zoomedWidth = imageView.getWidth() * scale;
                float viewWidth = getWidth();
                // For example, an image 1000 wide at scale 2 inside a frame 1000 wide gives a
                // limit of 500. Paging stays off while the offset is under 490 and turns on near
                // either edge.
                float panLimit = (zoomedWidth - viewWidth) / 2f;

                // Disable swipe unless panned close to an edge (small margin)
                if (Math.abs(dx) < panLimit - 10) {
                    if (viewPager != null) viewPager.setPagingEnabled(false);
                } else {
                    if (viewPager != null) viewPager.setPagingEnabled(true);
                }
            } else {
                // Otherwise always enable swipe
                if (viewPager != null) viewPager.setPagingEnabled(true);
            }

            return true;
        }

        // Utility to calculate distance between two points (for click detection)
        private Double distance(float x1, float x2, float y1, float y2) {
            // Straight-line distance between the two points, returned boxed for the comparison in
            // ACTION_CANCEL.
            return Math.sqrt(Math.pow(x1-x2, 2) + Math.pow(y1-y2, 2));
        }

        /**
         * Exposed so the adapter can hand this inner view to the image loader.
         */
        public ImageView getImageView() {
            return imageView;
        }

    }
}
