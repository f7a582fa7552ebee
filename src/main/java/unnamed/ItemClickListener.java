/*
 * Callback for a click on a child view of a BaseQuickAdapter item, returning a boolean.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface ItemClickListener {
    boolean onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);
}
