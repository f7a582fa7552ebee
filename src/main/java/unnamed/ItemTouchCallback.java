package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView的每个item touch回调监听
 */
public interface ItemTouchCallback {

    /**
     * 当用户将某个item从原来的位置拖动到目标位置的时候执行，及item移动的交互实现
     *
     * @param viewHolder 拖动的item的viewholder
     */
    void onItemMoved(RecyclerView.ViewHolder viewHolder, int targetPosition);

    /**
     * 当用户左右滑动item达到删除条件时执行，可删除数据，更新界面。
     *
     * @param viewHolder 被滑动的item的ViewHolder
     */
    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction);

    /**
     * 当用户开始拖拽或滑动item时调用
     *
     * @param viewHolder 被选中的item的ViewHolder
     * @param mode 当前的交互状态
     */
    void onItemSelected(RecyclerView.ViewHolder viewHolder, int mode);

    /**
     * per child的每帧移动动画
     * @param currentViewHolder The ViewHolder which is being dragged by the user or selected.
     * @param dX The amount of horizontal displacement caused by user's action
     * @param dY The amount of vertical displacement caused by user's action
     * @param isCurrentlyActive True if this view is currently being controlled by the user or
     *                          false it is simply animating back to its original state.
     */
    void onChildDraw(Canvas c, RecyclerView.ViewHolder currentViewHolder, float dX, float dY, boolean isCurrentlyActive);

}
