/*
 * Maps data-binding layout and BR ids for the app module, and hands anything it cannot map to the
 * base-adapters mapper that collectDependencies returns. Its layout table receives no entries, so
 * both getDataBinder overloads end in null. The id lookups answer from two static tables: a
 * name-to-layout map and a single BR name at id 0.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * This table is read with get, which returns 0 for an absent key, and getDataBinder treats 0
     * or less as a layout this mapper does not own.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(0);


    public static class InverseLookup {
        public static final SparseArray<String> names = new SparseArray<>(1);

        static {
            names.put(0, StringDecryptor.decrypt(""));
        }

        private InverseLookup() {
        }
    }

    public static class IdLookup {
        public static final HashMap<String, Integer> ids = new HashMap<>(0);

        private IdLookup() {
        }
    }

    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        int i2 = layoutIds.get(i);
        // A tagged view, or a layout id absent from layoutIds, gives null here.
        if (i2 <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException(StringDecryptor.decrypt(""));
    }

    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // A null or empty array returns null before viewArr[0] is read.
        if (viewArr != null && viewArr.length != 0 && layoutIds.get(i) > 0 && viewArr[0].getTag() == null) {
            throw new RuntimeException(StringDecryptor.decrypt(""));
        }
        return null;
    }

    public int getLayoutId(String str) {
        if (str == null) {
            return 0;
        }
        Integer num = IdLookup.ids.get(str);
        // Unknown names map to 0, the same as null.
        return num != null ? num.intValue() : 0;
    }

    public String convertBrIdToString(int i) {
        // SparseArray.get returns null for every id except 0.
        return InverseLookup.names.get(i);
    }

    public List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new DataBinderMapperImpl());
        return arrayList;
    }
}
