package unnamed

import android.animation.Animator
import android.view.View

/**
 * Provides animators for a view
 */
public interface AnimatorProvider
{
    fun createAnimators(
        animationView: View
    ) : Array<Animator>
}
