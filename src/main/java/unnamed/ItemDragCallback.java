/*
 * Callback contract for drag reordering in a RecyclerView: an item is picked up, released, or
 * moved from one position to another.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemDragCallback {

    void onItemSelected(RecyclerView.ViewHolder recyclerListItem, int position);

    void onItemClear(RecyclerView.ViewHolder recyclerListItem, int position);

    void onItemMoved(RecyclerView.ViewHolder recyclerListItem, int fromPosition,
                     RecyclerView.ViewHolder recyclerListItem1, int toPosition);
}
