package com.ralmelor.bc.ui.gridview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter made of sections, each a header followed by its items. Subclasses say how
 * many sections and items there are and build and bind the two kinds of holder; this class maps
 * them onto the flat positions (header of section 0, its items, header of section 1, ...).
 */
public abstract class StickyHeaderGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public static final int TYPE_HEADER = 0;
	public static final int TYPE_ITEM = 1;

	public static class HeaderViewHolder extends RecyclerView.ViewHolder {
		public HeaderViewHolder(View itemView) {
			super(itemView);
		}
	}

	public static class ItemViewHolder extends RecyclerView.ViewHolder {
		public ItemViewHolder(View itemView) {
			super(itemView);
		}
	}

	public abstract int getSectionCount();

	public abstract int getSectionItemCount(int section);

	public abstract HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

	public abstract ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

	public abstract void onBindHeaderViewHolder(HeaderViewHolder holder, int section);

	public abstract void onBindItemViewHolder(ItemViewHolder holder, int section, int position);

	/**
	 * The flat position of a section's header.
	 */
	private int getSectionStart(int section) {
		int start = 0;
		for (int i = 0; i < section; i++) {
			start += getSectionItemCount(i) + 1;
		}
		return start;
	}

	@Override
	public int getItemCount() {
		return getSectionStart(getSectionCount());
	}

	@Override
	public int getItemViewType(int position) {
		return position == getSectionStart(getSection(position)) ? TYPE_HEADER : TYPE_ITEM;
	}

	public int getSection(int position) {
		int start = 0;
		for (int section = 0; section < getSectionCount(); section++) {
			start += getSectionItemCount(section) + 1;
			if (position < start) {
				return section;
			}
		}
		return -1;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent, viewType) : onCreateItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		int section = getSection(position);
		int offset = position - getSectionStart(section);
		if (offset == 0) {
			onBindHeaderViewHolder((HeaderViewHolder) holder, section);
		} else {
			onBindItemViewHolder((ItemViewHolder) holder, section, offset - 1);
		}
	}

	public void notifySectionDataSetChanged(int section) {
		notifyItemRangeChanged(getSectionStart(section), getSectionItemCount(section) + 1);
	}

	public void notifyAllSectionsDataSetChanged() {
		notifyDataSetChanged();
	}
}
