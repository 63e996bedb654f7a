/*
 * A ViewPager whose swiping can be switched off at run time. While pagingEnabled is false, both
 * touch hooks return false without calling the pager's own handling, so touches go to the child
 * views instead. Paging stays on until setPagingEnabled(false) is called.
 */
package com.ralmelor.bc.ui.photoslideshow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The slideshow's pager (photoslideshowlayout): swiping between photos can be turned off while a
 * photo is zoomed in.
 */
public class PhotoSlideShowViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public PhotoSlideShowViewPager(Context context) {
        super(context);
    }

    public PhotoSlideShowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because of the short-circuit, super is not called at all while paging is off, so the
        // pager does not track the gesture.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
