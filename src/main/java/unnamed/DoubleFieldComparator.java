package unnamed;

import java.util.Comparator;

/**
 * Orders the pools' ads by price, the highest first.
 */
public class DoubleFieldComparator implements Comparator<AdSortItem> {
    @Override
    public int compare(AdSortItem a, AdSortItem b) {
        return Double.compare(b.getEcpm(), a.getEcpm());
    }
}
