package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 子视图点击监听回调接口
 *
 */
public interface ItemChildClickListener {

    /**
     * 处理子视图点击事件
     * @param adapter 适配器实例
     * @param view 被点击的子视图
     * @param position 子视图对应的数据位置
     * @return 事件是否已消费
     */
    boolean onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);
}
