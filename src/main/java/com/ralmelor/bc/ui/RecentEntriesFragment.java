package com.ralmelor.bc.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ralmelor.bc.databinding.RecentEntriesFragmentBinding;

import java.util.Date;

/**
 * The home screen's list of the active child's recent entries, newest day first
 * (NewStatusListHomeAdapter), filled when the view is created. HomeActivity sizes it with
 * isSmallList, drags it with slideBar and calls onListChangedInternal when the entries or the
 * child change. A tap on an entry goes to HomeActivity.onItemClick.
 */
public class RecentEntriesFragment extends Fragment {

	public boolean isSmallList = false;
	public View slideBar;

	private RecentEntriesFragmentBinding binding;
	private NewStatusListHomeAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = RecentEntriesFragmentBinding.inflate(inflater, container, false);
		slideBar = binding.slideBar;
		adapter = new NewStatusListHomeAdapter(getActivity());
		binding.ListView.setOnItemClickListener((AdapterView.OnItemClickListener) getActivity());
		onListChangedInternal();
		return binding.getRoot();
	}

	public void onListChangedInternal() {
		if (binding == null)
			return;
		adapter.isSmallList = isSmallList;
		adapter.date = new Date();
		adapter.totalEntryCount = 0;
		adapter.refresh(binding.ListView);
	}
}
