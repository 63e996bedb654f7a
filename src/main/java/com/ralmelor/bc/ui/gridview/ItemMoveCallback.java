/*
 * Drag-to-reorder support for a RecyclerView whose holders are HomeGridViewAdapter.ViewHolder. A
 * long press starts a drag that may go up, down, left or right. Each step of the drag reports the
 * source and target positions to the adapter, and the adapter is also told when a holder is picked
 * up and when it is dropped. Swiping is turned off, so onSwiped is left empty.
 */
package com.ralmelor.bc.ui.gridview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the home buttons be reordered by a long press and drag in any direction; each move is
 * passed to the adapter, which reorders its list. No swipe.
 */
public class ItemMoveCallback extends ItemTouchHelper.Callback {

	/**
	 * Implemented by the adapter. onRowMoved has to move the item in the adapter's own data,
	 * because onMove always returns true and so reports every move as done.
	 */
	public interface ItemTouchHelperAdapter {
		void onRowMoved(int fromPosition, int toPosition);

		void onRowSelected(HomeGridViewAdapter.ViewHolder myViewHolder);

		void onRowClear(HomeGridViewAdapter.ViewHolder myViewHolder);
	}

	private final ItemTouchHelperAdapter adapter;

	public ItemMoveCallback(ItemTouchHelperAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean isLongPressDragEnabled() {
		return true;
	}

	@Override
	public boolean isItemViewSwipeEnabled() {
		return false;
	}

	@Override
	public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
		int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
		return makeMovementFlags(dragFlags, 0);
	}

	@Override
	public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
			@NonNull RecyclerView.ViewHolder target) {
		// Both positions are read at the moment of the move, so each call describes one hop from
		// the dragged holder's current slot to the slot it is passing over.
		adapter.onRowMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
		return true;
	}

	@Override
	public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
	}

	@Override
	public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
		// Only the start of a drag on a HomeGridViewAdapter holder is passed on here; the end of
		// the drag reaches the adapter through clearView instead.
		if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof HomeGridViewAdapter.ViewHolder) {
			adapter.onRowSelected((HomeGridViewAdapter.ViewHolder) viewHolder);
		}
		super.onSelectedChanged(viewHolder, actionState);
	}

	@Override
	public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
		// The base call runs first, so by the time onRowClear runs, ItemTouchHelper has already
		// finished with the view.
		super.clearView(recyclerView, viewHolder);
		if (viewHolder instanceof HomeGridViewAdapter.ViewHolder) {
			adapter.onRowClear((HomeGridViewAdapter.ViewHolder) viewHolder);
		}
	}
}
