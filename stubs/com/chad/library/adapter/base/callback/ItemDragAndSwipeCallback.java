// Replacement for BaseRecyclerViewAdapterHelper (com.chad.library), written from this app's callers: only the members the app calls.
package com.chad.library.adapter.base.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;

/** Lets data rows of the adapter be dragged up and down (drags are started by the adapter). */
public class ItemDragAndSwipeCallback extends ItemTouchHelper.Callback {
    /**
     * Swipe flags in getMovementFlags are always zero in this stub, and onSwiped does nothing; the
     * library's callback can also swipe rows away and report them to the adapter.
     */
    private final BaseItemDraggableAdapter<?, ?> mAdapter;

    public ItemDragAndSwipeCallback(BaseItemDraggableAdapter<?, ?> adapter) {
        mAdapter = adapter;
    }

    private boolean isDataRow(RecyclerView.ViewHolder holder) {
        int pos = holder.getAdapterPosition() - mAdapter.getHeaderLayoutCount();
        return pos >= 0 && pos < mAdapter.getData().size();
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
        return makeMovementFlags(isDataRow(holder) ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Fixed false in this stub, so a long press never starts a drag; the library's callback
        // ties this to the adapter's drag settings.
        return false;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        if (!isDataRow(source) || !isDataRow(target)) {
            return false;
        }
        mAdapter.onItemDragMoving(source, target);
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
        super.onSelectedChanged(holder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            mAdapter.onItemDragStart(holder);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
        super.clearView(recyclerView, holder);
        mAdapter.onItemDragEnd(holder);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
    }
}
