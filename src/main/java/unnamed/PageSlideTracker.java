package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

public class PageSlideTracker {

    private SparseBooleanArray selectedPages = new SparseBooleanArray();
    private SparseArray<Float> pageOffsets = new SparseArray<>();
    private int currentPosition;
    private int previousPosition;
    private float positionOffset;
    private int scrollState;

    private boolean forceUpdate;

    private PageListener listener;
    private int itemCount;

    private void setPageOffset(int position, float positionOffset, boolean directionRightToLeft, boolean force) {
        // Apart from the previous page, only a neighbour of the current page that is not
        // fully offset yet is updated, unless forced or dragging (scroll state 1)
        if (!forceUpdate
                && position != previousPosition
                && scrollState != 1
                && !((position == currentPosition - 1 || position == currentPosition + 1)
                && pageOffsets.get(position, 0f) != 1)
                && !force) {
            return;
        }

        if (listener != null) {
            listener.onPageOffsetComplement(position, itemCount, positionOffset, directionRightToLeft);
        }

        pageOffsets.put(position, positionOffset);
    }

    private void selectPage(int position) {
        if (listener != null) {
            listener.onPageSelected(position, itemCount);
        }

        selectedPages.put(position, true);
    }

    private void setComplementOffset(int position, float positionOffset, boolean directionRightToLeft, boolean force) {
        // Only the current page is updated, unless forced or dragging (scroll state 1)
        if (!forceUpdate && position != currentPosition && scrollState != 1 && !force) {
            return;
        }

        if (listener != null) {
            listener.onPageOffsetChanged(position, itemCount, positionOffset, directionRightToLeft);
        }

        pageOffsets.put(position, 1 - positionOffset);
    }

    private void deselectPage(int position) {
        if (listener != null) {
            listener.onPageDeselected(position, itemCount);
        }

        selectedPages.put(position, false);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        final float realPositionOffset = position + positionOffset;

        final boolean directionRightToLeft =
                this.positionOffset <= realPositionOffset;

        if (scrollState != 0) {
            if (realPositionOffset == this.positionOffset) {
                return;
            }

            int nextPosition = position + 1;
            boolean targetScrolling = true;

            if (directionRightToLeft) {
                // A zero offset while moving forward means the target page has been reached
                if (positionOffset == 0f) {
                    nextPosition = position - 1;
                    targetScrolling = false;
                }
            }

            for (int i = 0; i < itemCount; i++) {
                if (i != position
                        // We handle when the value is going to be set in a separate
                        // statement
                        && i != nextPosition
                        && pageOffsets.get(i, 0f) != 1) {

                    setPageOffset(i, 1, directionRightToLeft, true);
                }
            }

            if (targetScrolling) {
                if (directionRightToLeft) {
                    setPageOffset(position, positionOffset, true, false);
                    setComplementOffset(nextPosition, positionOffset, true, false);
                } else {
                    final float inversePosition = 1 - positionOffset;
                    setPageOffset(nextPosition, inversePosition, false, false);
                    setComplementOffset(position, inversePosition, false, false);
                }
            } else {
                final float inversePosition = 1 - positionOffset;
                setPageOffset(nextPosition, inversePosition, true, false);
                setComplementOffset(position, inversePosition, true, false);
            }
        } else {

            // Idle: settle every page on its final state
            for (int i = 0; i < itemCount; i++) {
                if (i == currentPosition) {
                    continue;
                }

                if (!selectedPages.get(i)) {
                    selectPage(i);
                }

                if (pageOffsets.get(i, 0f) != 1f) {
                    setPageOffset(i, 1, false, true);
                }
            }

            setComplementOffset(currentPosition, 1f, false, true);
            deselectPage(currentPosition);
        }

        this.positionOffset = realPositionOffset;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        selectedPages.clear();
        pageOffsets.clear();
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public int getScrollState() {
        return scrollState;
    }

    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }

    public int getItemCount() {
        return itemCount;
    }

    /**
     * Sets the listener of page events
     *
     * @param listener the listener to set
     */
    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    public void setCurrentPosition(int currentPosition) {
        this.previousPosition = this.currentPosition;
        this.currentPosition = currentPosition;

        // Unset the new current page
        deselectPage(currentPosition);

        for (int i = 0; i < itemCount; i++) {
            // If we have set this value before, don't touch it
            if (i == this.currentPosition || selectedPages.get(i)) {
                continue;
            }

            selectPage(i);
        }
    }

    /**
     * Listener of the page positions and its offsets
     */
    public interface PageListener {

        /**
         * The page at this position is marked as selected
         *
         * @param position  the position of this page
         * @param itemCount the total count of items
         */
        void onPageSelected(int position, int itemCount);

        /**
         * The offset of a page that is becoming the current one
         *
         * @param position             the position of this page
         * @param itemCount            the total count of items
         * @param elevation            the offset of this page
         * @param directionRightToLeft the scroll direction
         */
        void onPageOffsetChanged(int position, int itemCount, float elevation, boolean directionRightToLeft);

        /**
         * The offset of a page that is leaving
         *
         * @param position             the position of this page
         * @param itemCount            the total count of items
         * @param elevation            the offset of this page
         * @param directionRightToLeft the scroll direction
         */
        void onPageOffsetComplement(int position, int itemCount, float elevation, boolean directionRightToLeft);

        /**
         * The page at this position is marked as deselected
         *
         * @param position  the position of this page
         * @param itemCount the total count of items
         */
        void onPageDeselected(int position, int itemCount);
    }
}
