package unnamed;

import android.view.View;

import java.util.Comparator;

public class ViewOrderComparator implements Comparator {

    // Views with a higher row, or a smaller area in the same row, come first.
    @Override
    public int compare(Object o1, Object o2) {
        BaseGridState state1 = (BaseGridState) ((View) o1).getTag();
        BaseGridState state2 = (BaseGridState) ((View) o2).getTag();

        if (state1.row > state2.row) {
            return -1;
        }

        return state1.row != state2.row ? 1 : Integer.compare(state1.width * state1.height, state2.width * state2.height);
    }

    public ViewOrderComparator(com.bytedance.applog.u0 owner) {}
}
