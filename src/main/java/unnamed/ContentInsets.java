/*
 * Declares a drag listener that also reports its four content edges.
 */
package unnamed;

public interface ContentInsets extends DragListener{
    int getContentBottom();
    int getContentLeft();
    int getContentRight();
    int getContentTop();
}
