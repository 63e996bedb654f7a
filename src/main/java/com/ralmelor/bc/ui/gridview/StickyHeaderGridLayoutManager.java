/*
 * Grid layout in which every position takes one column, except a section header, which spans the
 * full row. To tell headers from items it keeps a reference to the current adapter. That reference
 * is taken when the manager is attached to its RecyclerView and replaced whenever the
 * RecyclerView's adapter changes.
 */
package com.ralmelor.bc.ui.gridview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout for a StickyHeaderGridAdapter: items fill spanCount columns and each section header
 * takes a whole row.
 */
public class StickyHeaderGridLayoutManager extends GridLayoutManager {

	private RecyclerView.Adapter<?> adapter;

	public StickyHeaderGridLayoutManager(final int spanCount) {
		super((Context) null, spanCount);
		setSpanSizeLookup(new SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// Each position takes one span while no adapter is known or the adapter is not a
				// StickyHeaderGridAdapter. A header takes getSpanCount(), which is 4 on a
				// four-column grid.
				return adapter != null && adapter.getItemViewType(position) == StickyHeaderGridAdapter.TYPE_HEADER
						&& adapter instanceof StickyHeaderGridAdapter ? getSpanCount() : 1;
			}
		});
	}

	@Override
	public void onAttachedToWindow(RecyclerView view) {
		super.onAttachedToWindow(view);
		adapter = view.getAdapter();
	}

	@Override
	public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
		super.onAdapterChanged(oldAdapter, newAdapter);
		adapter = newAdapter;
	}
}
