/*
 * Orders ad loaders by eCPM. A null loader counts as eCPM -1, and the numeric comparison goes to
 * DoubleComparator.compare2.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Comparator;

public class AdLoaderComparator extends DoubleComparator  implements Comparator<AdLoader> {

    @Override
    public int compare(AdLoader loader1, AdLoader loader2) {
        double ecpm1 = loader1 != null ? loader1.getEcpm() : -1;
        double ecpm2 = loader2 != null ? loader2.getEcpm() : -1;
        // The same reference, including two nulls, compares equal without consulting compare2.
        if (loader1 == loader2) {
            return 0;
        }

        return super.compare2(ecpm1, ecpm2);
    }

}
