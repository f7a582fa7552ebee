/*
 * Mutable grid-position record; the copy constructor copies cell, span, rank, screen and
 * container, but leaves row, width and height at zero.
 */
package unnamed;

/**
 * 网格中一个条目的位置：所在格子、跨度、排序、屏幕与容器；圈选浮层按行与宽高给视图排序
 */
public class BaseGridState {
    public int cellX;
    public int cellY;
    public int spanX;
    public int spanY;
    public int rank;
    public long screenId;
    public long container;
    public int row;
    public int width;
    public int height;

    public BaseGridState() {
    }

    public BaseGridState(BaseGridState old) {
        cellX = old.cellX;
        cellY = old.cellY;
        spanX = old.spanX;
        spanY = old.spanY;
        rank = old.rank;
        screenId = old.screenId;
        container = old.container;
    }
}
