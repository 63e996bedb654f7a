/*
 * Keeps the pumping pager's two pages in step with the quantities shown on them. setValues caches
 * the total, left, right and unit, and pushes them to any page that already exists. getItem seeds
 * each newly made page from that cache, and instantiateItem records the page instance the pager
 * actually uses. Together these let values set before, during or after page creation reach the
 * visible page. The two getters return null until the pager has produced that page.
 */
package com.ralmelor.bc.ui.post.fragments;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The two pages of the pumping screen: page 0 the left and right buttons, page 1 the single
 * "Both" button. Values set before a page exists are handed to it when it is made.
 */
public class PumpingFragmentAdapter extends FragmentPagerAdapter {

	private PumpingLeftRightFragment pumpingLeftRightFragment;
	private PumpingBothFragment pumpingBothFragment;
	private double totalQty;
	private double leftQty;
	private double rightQty;
	private boolean isOz;

	public PumpingFragmentAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		// Every position other than 0 gets the "Both" page, and getCount limits positions to 0 and
		// 1.
		if (position == 0) {
			pumpingLeftRightFragment = PumpingLeftRightFragment.newInstance();
			pumpingLeftRightFragment.setValues(leftQty, rightQty, isOz);
			return pumpingLeftRightFragment;
		}
		pumpingBothFragment = PumpingBothFragment.newInstance();
		pumpingBothFragment.setValues(totalQty, isOz);
		return pumpingBothFragment;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// FragmentPagerAdapter can hand back a fragment the FragmentManager already holds, for
		// instance after recreation, without calling getItem. Reassigning the fields here keeps
		// setValues and the getters pointing at the pages really shown rather than at null or
		// stale ones.
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		if (position == 0)
			pumpingLeftRightFragment = (PumpingLeftRightFragment) fragment;
		else
			pumpingBothFragment = (PumpingBothFragment) fragment;
		return fragment;
	}

	/**
	 * Values are stored first so pages made later get them from getItem. For example,
	 * setValues(120, 50, 70, false) before page 1 exists hands 120 and false to page 1 when it is
	 * made.
	 */
	public void setValues(double totalQty, double leftQty, double rightQty, boolean isOz) {
		this.totalQty = totalQty;
		this.leftQty = leftQty;
		this.rightQty = rightQty;
		this.isOz = isOz;
		if (pumpingLeftRightFragment != null)
			pumpingLeftRightFragment.setValues(leftQty, rightQty, isOz);
		if (pumpingBothFragment != null)
			pumpingBothFragment.setValues(totalQty, isOz);
	}

	public PumpingLeftRightFragment getPumpingLeftRightFragment() {
		return pumpingLeftRightFragment;
	}

	public PumpingBothFragment getPumpingBothFragment() {
		return pumpingBothFragment;
	}
}
