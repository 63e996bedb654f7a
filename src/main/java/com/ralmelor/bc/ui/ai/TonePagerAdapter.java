/*
 * Feeds a ViewPager one ToneFragment per tone model and hands a single selection listener to every
 * page. setToneItems swaps the list and refreshes the pager. Both getItem and instantiateItem
 * attach the listener, so new pages and restored pages alike report selections.
 */
package com.ralmelor.bc.ui.ai;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralmelor.bc.business.ai.model.AiToneModel;

import java.util.ArrayList;
import java.util.List;

public class TonePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Starts empty so getCount returns 0 before any items are set.
     */
    private List<AiToneModel> toneItems = new ArrayList<>();
    private ToneFragment.OnToneSelectedListener listener;

    public TonePagerAdapter(FragmentManager fm){
        super(fm);
    }

    /**
     * Keeps the given list itself rather than a copy, and a null list yields zero pages.
     */
    public void setToneItems(List<AiToneModel> toneItems) {
        this.toneItems = toneItems;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int pos){
        ToneFragment fragment = ToneFragment.newInstance(toneItems.get(pos));
        fragment.setOnToneSelectedListener(listener);
        return fragment;
    }

    /**
     * Pages that the pager restores after a recreation do not come through getItem, so each page
     * gets the listener here as well.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int pos) {
        ToneFragment fragment = (ToneFragment) super.instantiateItem(container, pos);
        fragment.setOnToneSelectedListener(listener);
        return fragment;
    }

    @Override
    public int getCount() {
        return (toneItems != null) ? toneItems.size() : 0;
    }

    public void setOnToneSelectedListener(ToneFragment.OnToneSelectedListener listener) {
        this.listener = listener;
    }
}
