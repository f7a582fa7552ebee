/*
 * Callback contract with five methods, each receiving one nullable value of a different listener,
 * lookup or click type. Implementers must handle null in every one of them.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

public interface ResultListener2 {
    void onFirstResult(@Nullable GridSpanSizeLookup firstResult);

    void onSecondResult(@Nullable OnItemClickListener secondResult);

    void onThirdResult(@Nullable OnItemLongClickListener thirdResult);

    void onFourthResult(@Nullable ItemChildClickListener itemChildClickListener);

    void onFifthResult(@Nullable ItemClickListener itemClickListener);
}
