package unnamed;

import com.bumptech.glide.request.transition.Transition;

/**
 * 图片资源展示时的过渡动画（对应 Glide 的 Transition）
 */
public interface ImageTransition<R> {

    /** 执行过渡，返回 true 表示已自行设置资源 */
    boolean transition(R current, Transition.ViewAdapter adapter);
}
