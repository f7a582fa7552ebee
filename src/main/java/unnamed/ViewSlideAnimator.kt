/*
 * Item animation for a BaseAnimation adapter. It animates one view property from the view's
 * measured height down to 0 over 400 ms with a decelerating curve. An unmeasured view starts at 0,
 * so it shows no motion.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.chad.library.adapter.base.animation.BaseAnimation

class ViewSlideAnimator : BaseAnimation {
    override fun animators(view: View): Array<Animator> {
        return arrayOf(ObjectAnimator.ofFloat(
            view,
            StringDecryptor.decrypt(""),
            view.measuredHeight.toFloat(),
            0f
        ).apply {
            duration = 400L
            interpolator = DecelerateInterpolator(1.3f)
        })
    }
}
