/*
 * Callback that receives a new color as separate red, green and blue integers.
 */
package unnamed;

public interface ColorChangeListener {
    void onColorChanged(int r,int g,int b);
}
