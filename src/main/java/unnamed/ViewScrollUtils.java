/*
 * Scroll and hit-test helpers for a pull-to-refresh container. canScrollUp and canScrollDown
 * report whether a view can still scroll toward its top or bottom. The two findTargetChild methods
 * descend from a view to the child under a touch point, moving the point into each child's
 * coordinates on the way. They return false when a visible view on that path can still scroll in
 * the searched direction, or when the touched child is tagged "fixed".
 */
package unnamed;

import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

public class ViewScrollUtils {

    public static boolean canScrollDown(@NonNull View view) {
        // canScrollVertically exists only from API 14, so older versions check a list by its
        // children and other views by scrollY; direction 1 asks whether the view can scroll down.
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                final int childCount = absListView.getChildCount();
                // An empty list never counts as scrollable. Otherwise it does when the last
                // visible position is below childCount - 1 or the last child's bottom exceeds the
                // bottom padding.
                return childCount > 0
                        && (absListView.getLastVisiblePosition() < childCount - 1
                        || absListView.getChildAt(childCount - 1).getBottom() > view.getPaddingBottom());
            } else {
                return view.getScrollY() < 0;
            }
        } else {
            return view.canScrollVertically(1);
        }
    }

    public static boolean isTransformedTouchInView(@NonNull View parent, @NonNull View child,
                                                   float x, float y, PointF outLocalPoint) {
        // A child that is INVISIBLE or GONE never takes the touch.
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Moves the point from parent coordinates into the child's by adding the parent's scroll
        // and subtracting the child's left and top. With x = 50, parent scrollX 0 and child left
        // 20, localX is 30, which is inside any child at least 31 wide.
        float localX = x + (parent.getScrollX() - child.getLeft());
        float localY = y + (parent.getScrollY() - child.getTop());
        boolean isInView = localX >= 0 && localY >= 0 &&
                localX < child.getWidth() && localY < child.getHeight();
        if (isInView && outLocalPoint != null) {
            // outLocalPoint receives the offset (localX - x, localY - y) rather than the local
            // point itself, so callers can add it to enter the child and subtract it to leave.
            outLocalPoint.set(localX - x, localY - y);
        }
        return isInView;
    }

    public static boolean findTargetChildDown(@NonNull View view, PointF point, boolean useFirstChild) {
        if (canScrollDown(view) && view.getVisibility() == View.VISIBLE) {
            return false;
        }
        // Non-groups, a null point and views that ScrollableViewChecker reports as scrollable end
        // the descent here.
        if (!(view instanceof ViewGroup) || point == null || ScrollableViewChecker.isScrollableView(view)) {
            return useFirstChild || canScrollUp(view);
        }

        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        if (childCount > 0) {
            final PointF outLocalPoint = new PointF();
            // Children are tried from first to last, and only the first one under the point is
            // followed.
            for (int i = 0; i < childCount; i++) {
                final View childView = viewGroup.getChildAt(i);
                if (isTransformedTouchInView(viewGroup, childView, point.x, point.y, outLocalPoint)) {
                    if ("fixed".equals(childView.getTag())) {
                        return false;
                    }
                    // The point is shifted into the child for the recursive call and shifted back
                    // afterwards, so the caller's PointF is unchanged on return.
                    point.offset(outLocalPoint.x, outLocalPoint.y);
                    boolean found = findTargetChildDown(childView, point, useFirstChild);
                    point.offset(-outLocalPoint.x, -outLocalPoint.y);
                    return found;
                }
            }
        }
        // No child under the touch point: decide by this view itself.
        return useFirstChild || canScrollUp(view);
    }

    public static boolean findTargetChildUp(@NonNull View view, PointF point) {
        if (canScrollUp(view) && view.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (!(view instanceof ViewGroup) || point == null) {
            // In this direction non-groups and a null point count as true.
            return true;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        boolean found = true;
        int childCount = viewGroup.getChildCount();
        if (childCount > 0) {
            final PointF outLocalPoint = new PointF();
            // Children are scanned from last to first, so the child drawn on top is tried first. A
            // point over no child leaves found true.
            for (int i = childCount; i > 0; i--) {
                final View childView = viewGroup.getChildAt(i - 1);
                if (isTransformedTouchInView(viewGroup, childView, point.x, point.y, outLocalPoint)) {
                    if ("fixed".equals(childView.getTag())) {
                        return false;
                    }
                    point.offset(outLocalPoint.x, outLocalPoint.y);
                    found = findTargetChildUp(childView, point);
                    point.offset(-outLocalPoint.x, -outLocalPoint.y);
                    break;
                }
            }
        }
        return found;
    }

    public static boolean canScrollUp(@NonNull View view) {
        // Same pre-14 fallback as canScrollDown, checked against the first child and the top
        // padding; direction -1 asks whether the view can scroll up.
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0
                        || absListView.getChildAt(0).getTop() < view.getPaddingTop());
            } else {
                return view.getScrollY() > 0;
            }
        } else {
            return view.canScrollVertically(-1);
        }
    }
}
