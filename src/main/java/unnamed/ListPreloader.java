/*
 * Preloads images for list items just beyond the visible window while an AbsListView scrolls.
 * onScroll records the item count and infers the direction from the first visible position.
 * updatePreloadDirection and preloadRange then choose up to maxPreload positions ahead of the
 * screen, skipping those the last range already covered. For each position, PreloadProvider
 * supplies the items and request builders and SizeProvider supplies the sizes. Each load goes into
 * a PlaceholderTarget taken round-robin from a fixed TargetPool, and reversing direction first
 * clears every pooled target's request.
 */
package unnamed;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;
import android.graphics.drawable.Drawable;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Queue;

public class ListPreloader<T> implements AbsListView.OnScrollListener {

    /**
     * Returns a width and height pair for one item, or null to skip it. itemPosition is the item's
     * index within the list returned for adapterPosition.
     */
    public interface SizeProvider<T> {
        @Nullable
        int[] getPreloadSize(
                @NonNull T item,
                int adapterPosition,
                int itemPosition);
    }

    /**
     * getPreloadItems may return several items for one adapter position; returning a null builder
     * skips that item.
     */
    public interface PreloadProvider<U> {
        @NonNull
        List<U> getPreloadItems(int position);

        @Nullable
        ImageRequestBuilder<?> getPreloadRequestBuilder(@NonNull U item);
    }

    private final TargetPool pool;
    private final RequestManager requestManager;
    private final PreloadProvider<T> preloadProvider;
    private final SizeProvider<T> sizeProvider;
    private final int maxPreload;

    /**
     * Starts at -1, so the first onScroll, even at position 0, counts as scrolling down.
     */
    private int previousFirstVisible = -1;
    private boolean scrollingDown = true;
    private int totalItemCount;

    // Start of the last preloaded range.
    private int lastPrefetchStart;
    // End of the last preloaded range.
    private int lastPrefetchEnd;

    public ListPreloader(
            @NonNull RequestManager requestManager,
            @NonNull PreloadProvider<T> preloadProvider,
            @NonNull SizeProvider<T> sizeProvider,
            int maxPreload) {
        this.requestManager = requestManager;
        this.preloadProvider = preloadProvider;
        this.sizeProvider = sizeProvider;
        this.maxPreload = maxPreload;
        // One reusable target per preloaded item plus one spare.
        pool = new TargetPool(maxPreload + 1);
    }

    /**
     * currentPosition is the screen edge on the side being scrolled toward, and the range extends
     * maxPreload positions past it in that direction.
     */
    private void updatePreloadDirection(int currentPosition, boolean scrollingDown) {
        if (this.scrollingDown != scrollingDown) {
            this.scrollingDown = scrollingDown;
            // If we're scrolling the other direction, cancel the old stuff.
            cancelPreloads();
        }

        int nextStart =
                currentPosition + (this.scrollingDown
                        ? maxPreload
                        : -maxPreload);

        preloadRange(currentPosition, nextStart);
    }

    /**
     * Skips the item when the item, its size or its request builder is null. dimensions must hold
     * at least two entries, width first and then height.
     */
    private void preloadItem(@Nullable T item, int position, int perItemPosition) {
        if (item == null) {
            return;
        }

        int[] dimensions = sizeProvider.getPreloadSize(item, position, perItemPosition);
        if (dimensions == null) {
            return;
        }

        ImageRequestBuilder<?> preloadRequestBuilder = preloadProvider.getPreloadRequestBuilder(item);
        if (preloadRequestBuilder == null) {
            return;
        }
        // The pooled target takes this size. into() then starts the load against it, replacing any
        // request the target held from an earlier preload.
        Target preloadTarget = pool.obtain(dimensions[0], dimensions[1]);
        preloadRequestBuilder.into(preloadTarget);
    }

    private void cancelPreloads() {
        // obtain rotates the queue, so calling it once per pooled target visits each target
        // exactly once. The 0 by 0 size does not matter, because the target is only cleared.
        for (int i = 0; i < pool.targets.size(); i++) {
            Target preloadTarget = pool.obtain(0, 0);
            requestManager.clear(preloadTarget);
        }
    }

    private void preloadRange(int currentPosition, int nextStart) {
        int startPosition;
        int endPosition;
        // When scrolling down, the range starts at the later of the last preloaded end and the
        // screen edge, so positions already preloaded are not requested again. Example: maxPreload
        // 5, first visible 10 and 4 visible give current 14 and nextStart 19; with lastPrefetchEnd
        // 17, only positions 17 and 18 are preloaded.
        if (currentPosition < nextStart) {
            startPosition = Math.max(lastPrefetchEnd, currentPosition);
            endPosition = nextStart;
        } else {
            // When going up, preloadItems iterate down.
            startPosition = nextStart;
            // Scrolling up mirrors this, with the range stopping at the earlier of the last
            // preloaded start and the screen edge.
            endPosition = Math.min(lastPrefetchStart, currentPosition);
        }

        // Both ends are clamped to the item count and the start is also clamped to 0, so no
        // position past the end of the list or above its top is requested.
        endPosition = Math.min(totalItemCount, endPosition);
        startPosition = Math.min(totalItemCount, Math.max(0, startPosition));

        if (currentPosition < nextStart) {
            for (int i = startPosition; i < endPosition; i++) {
                preloadItems(preloadProvider.getPreloadItems(i), i, true);
            }
        } else {
            // Upward ranges run from the high end down, so the positions nearest the screen load
            // first.
            for (int i = endPosition - 1; i >= startPosition; i--) {
                preloadItems(preloadProvider.getPreloadItems(i), i, false);
            }
        }

        // Stored after clamping, so the next call uses them to skip any overlap.
        lastPrefetchStart = startPosition;
        lastPrefetchEnd = endPosition;
    }

    /**
     * Item order within a position follows the scroll direction, but the index passed to the size
     * provider is always the item's list index.
     */
    private void preloadItems(List<T> items, int position, boolean increasing) {
        int count = items.size();
        if (increasing) {
            for (int i = 0; i < count; i++) {
                preloadItem(items.get(i), position, i);
            }
        } else {
            for (int i = count - 1; i >= 0; i--) {
                preloadItem(items.get(i), position, i);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // 不处理
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Stored before any range is computed, because preloadRange clamps to it.
        this.totalItemCount = totalItemCount;

        // When scrolling down, the range starts one past the last visible item; when scrolling up,
        // it starts at the first visible item. An unchanged first position preloads nothing.
        if (firstVisibleItem > previousFirstVisible) {
            updatePreloadDirection(firstVisibleItem + visibleItemCount, true);
        } else if (firstVisibleItem < previousFirstVisible) {
            updatePreloadDirection(firstVisibleItem, false);
        }

        previousFirstVisible = firstVisibleItem;
    }


    public static final class TargetPool {
        public final Queue<PlaceholderTarget> targets;

        /**
         * Fills the queue with max targets up front. obtain never changes the count, so the pool
         * size stays at max.
         */
        public TargetPool(int max) {
            targets = Util.createQueue(max);
            for (int i = 0; i < max; i++) {
                targets.offer(new PlaceholderTarget());
            }
        }

        public PlaceholderTarget obtain(int width, int height) {
            // Takes the head and puts it back at the tail, so targets are handed out round-robin
            // and the same target comes back every max calls.
            PlaceholderTarget target = targets.poll();
            targets.offer(target);

            target.width = width;
            target.height = height;
            return target;
        }
    }

    /**
     * Target that reports a preset size and keeps its Request, so Glide can run, clear or replace
     * a load on it. Every other callback does nothing, so the loaded resource is not held here.
     */
    public static final class PlaceholderTarget implements Target<Object> {

        @Nullable
        private Request request;
        public int width;
        public int height;

        @Override
        public void getSize(@NonNull SizeReadyCallback cb) {
            // Reports the size synchronously, so the request starts without waiting for any
            // layout.
            cb.onSizeReady(width, height);
        }

        @Override
        public void removeCallback(@NonNull SizeReadyCallback cb) {
            // will do nothing
        }

        @Override
        public void setRequest(@Nullable Request request) {
            this.request = request;
        }

        @Override
        @Nullable
        public Request getRequest() {
            return request;
        }

        @Override
        public void onStart() {
            // will do nothing
        }

        @Override
        public void onStop() {
            // will do nothing
        }

        @Override
        public void onDestroy() {
            // will do nothing
        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            // will do nothing
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            // will do nothing
        }

        @Override
        public void onResourceReady(@NonNull Object resource,
                                    @Nullable Transition<? super Object> glideAnimation) {
            // will do nothing
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            // will do nothing
        }
    }
}
