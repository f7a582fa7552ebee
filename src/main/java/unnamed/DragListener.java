/*
 * Declares callbacks for the start, end, progress and finish of a vertical drag.
 */
package unnamed;

public interface DragListener {
	public void onDragStart(int deltaY, int y);
	public void onDragEnd(int deltaY, int y);
	public void onDragging(int deltaY, int y, float velocity, boolean down);
	public void onDragFinished(int deltaY, int y, float velocity, boolean down);
}
