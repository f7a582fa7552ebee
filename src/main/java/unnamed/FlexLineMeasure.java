/*
 * Mutable record of one flex line. Its sizes, item counts, grow and shrink totals and index range
 * are written straight into public fields and read back through getters. addDecoration widens a
 * bounding rectangle over the line's views.
 */
package unnamed;

import android.view.View;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlexLineMeasure {
    public int crossSize;
    public int dividerSize;
    public boolean hasFlexGrow;
    public int firstIndex;
    public int lastIndex;
    public int maxCrossSize;
    public int lineOffset;
    public int mainSize;
    public boolean hasShrink;
    public int visibleItemCount;
    public int itemCount;
    public float totalGrow;
    public float totalShrink;
    /**
     * Bounds start at the extreme int values so the first addDecoration call replaces them with
     * that view's edges; until then right is less than left.
     */
    public int left = Integer.MAX_VALUE;
    public int top = Integer.MAX_VALUE;
    public int right = Integer.MIN_VALUE;
    public int bottom = Integer.MIN_VALUE;
    public List<Integer> indices = new ArrayList<>();

    public int getMainSize() {
        return mainSize;
    }

    public int getCrossSize() {
        return crossSize;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    public float getTotalShrink() {
        return totalShrink;
    }

    // Grows the line's bounds to take in the view with its margins and decorations.
    public void addDecoration(View view, int leftDecoration, int topDecoration, int rightDecoration, int bottomDecoration) {
        // flexbox 3's FlexItem is package-private: its margins are the layout params' margins
        ViewGroup.MarginLayoutParams flexItem = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The layout params must be MarginLayoutParams or the cast above throws. Example: view
        // left 100, left margin 8 and decoration 4 give 88, which is kept only if smaller than the
        // current left.
        this.left = Math.min(this.left, (view.getLeft() - flexItem.leftMargin) - leftDecoration);
        this.top = Math.min(this.top, (view.getTop() - flexItem.topMargin) - topDecoration);
        this.right = Math.max(this.right, view.getRight() + flexItem.rightMargin + rightDecoration);
        this.bottom = Math.max(this.bottom, view.getBottom() + flexItem.bottomMargin + bottomDecoration);
    }

    public int getContentMainSize() {
        // Main size with the divider size taken out, e.g. 300 minus 20 gives 280.
        return mainSize - dividerSize;
    }

    public float getTotalGrow() {
        return totalGrow;
    }
}
