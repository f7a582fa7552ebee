package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wk.wallpaper.R

/**
 * "全部分类"弹窗：在给定布局的列表 (rv_list) 里展示分类标签，点关闭 (tv_close) 收起
 */
class LabelPopup(context: Context, layoutId: Int, adapter: RecyclerView.Adapter<*>) : PopupWindow(
    LayoutInflater.from(context).inflate(layoutId, null),
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    true
) {
    init {
        contentView.findViewById<RecyclerView>(R.id.rv_list)?.let {
            it.layoutManager = GridLayoutManager(context, 4)
            it.adapter = adapter
        }
        contentView.findViewById<TextView>(R.id.tv_close)?.setOnClickListener { dismiss() }
        isOutsideTouchable = true
    }
}
