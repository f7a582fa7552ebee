package unnamed;

import android.view.View;

import com.google.android.flexbox.FlexItem;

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
        FlexItem flexItem = (FlexItem) view.getLayoutParams();
        this.left = Math.min(this.left, (view.getLeft() - flexItem.getMarginLeft()) - leftDecoration);
        this.top = Math.min(this.top, (view.getTop() - flexItem.getMarginTop()) - topDecoration);
        this.right = Math.max(this.right, view.getRight() + flexItem.getMarginRight() + rightDecoration);
        this.bottom = Math.max(this.bottom, view.getBottom() + flexItem.getMarginBottom() + bottomDecoration);
    }

    public int getContentMainSize() {
        return mainSize - dividerSize;
    }

    public float getTotalGrow() {
        return totalGrow;
    }
}
