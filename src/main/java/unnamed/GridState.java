/*
 * Grid placement state that adds row and column counts, scale factors and two int matrices to
 * BaseGridState, copying the base placement fields from another instance.
 */
package unnamed;

public class GridState extends BaseGridState {

    /**
     * 行
     */
    public int rowCount;
    /**
     * 列数
     */
    public int columnCount;

    public double scaleX;
    public double scaleY;

    public int[][] gridCells;
    public int[][] cellSizes;

    /**
     * Copies cell position, spans, rank, screen id and container from old. The new fields keep
     * their defaults of 0 and null.
     */
    public GridState(BaseGridState old) {
        super(old);
        cellX = old.cellX;
        cellY = old.cellY;
        spanX = old.spanX;
        spanY = old.spanY;
        rank = old.rank;
        screenId = old.screenId;
        container = old.container;
    }
}
