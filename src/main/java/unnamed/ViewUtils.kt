/*
 * Extension helpers for getting AndroidViewModel instances, fragment managers and lifecycle owners
 * from activities and fragments, converting dp and sp to pixels, stripping leading characters and
 * building layout params that match a view's parent.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

/**
 * Scopes the view model to the activity's store, so every fragment asking through this activity
 * gets the same instance.
 */
fun <T:AndroidViewModel> FragmentActivity.getActivityViewModel(c:Class<T>): T
{
    return ViewModelProvider(viewModelStore,ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(c)
}

@Throws(Exception::class)
fun <T:AndroidViewModel> Fragment.getFragmentViewModel(c:Class<T>): T
{
    // The application object is needed for the factory, so a fragment with no attached activity
    // cannot create its view model.
    val f = this.activity
    if(f != null)
    {
        return ViewModelProvider(this.viewModelStore,ViewModelProvider.AndroidViewModelFactory.getInstance(f.application)).get(c)
    }
    else {
        // Thrown when the fragment has no activity.
        throw Exception(StringDecryptor.decrypt(""))
    }
}

/**
 * Returns the view model for a fragment or activity context, or null otherwise.
 */
fun <T:AndroidViewModel> Context.getViewModel(c:Class<T>): T?
{
    val target: Any = this
    // A fragment with no activity falls out of this branch and gets null.
    if(target is Fragment) {
        target.activity?.let {
            return ViewModelProvider(target.viewModelStore,ViewModelProvider.AndroidViewModelFactory.getInstance(it.application)).get(c)
        }
    }
    else if(target is FragmentActivity)
    {
        // Uses the activity's own store, matching getActivityViewModel.
        return ViewModelProvider(target.viewModelStore,ViewModelProvider.AndroidViewModelFactory.getInstance(target.application)).get(c)
    }
    return null
}

/**
 *
 * Get Fragment manager
 *
 * Uses the child fragment manager for a fragment and the support fragment manager for an activity
 */
val Context.fragmentManager: FragmentManager?
get()
{
    val target: Any = this
    if(target is Fragment)
    {
        // For a fragment, nested fragments are managed by its child manager rather than the
        // activity's.
        return target.childFragmentManager
    }
    else if(target is FragmentActivity)
    {
        return target.supportFragmentManager
    }
    else return null
}

val Context.lifecycleOwner
    get(): LifecycleOwner? {
        val target: Any = this
        return when (target) {
            is Fragment -> {
                // The view lifecycle owner is only available while the fragment has a view;
                // outside that window the getter throws.
                target.viewLifecycleOwner
            }
            is FragmentActivity -> {
                target
            }
            else -> {
                null
            }
        }
    }

/**
 * Uses system display metrics, not a themed context's, and truncates toward zero: 10 dp at density
 * 2.5 gives 25, 3 dp at 1.5 gives 4.
 */
fun Int.dpToPx(): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
    ).toInt()

fun Float.dpToPx(): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics
    )

/**
 * Scales by the system font scale as well as density, so user text size settings change the
 * result.
 */
fun Int.spToPx(): Int =
    TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, this.toFloat(), Resources.getSystem().displayMetrics
    ).toInt()

fun Float.spToPx(): Float =
    TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics
    )

/**
 * Removes the leading occurrences of [ch] from [s].
 */
inline fun stripLeadingChar(s:String,ch:Char): String
{
    return try
    {
        buildString {
            // Stays true only until the first character that differs from ch; after that every
            // character is kept, so "00120" with '0' gives "120".
            var removing = true
            for (i in s) {
                if (removing && i == ch) {
                    continue
                } else {
                    removing = false
                    append(i)
                }
            }
        }
    }
    catch (e:Exception)
    {
        s
    }
}

/**
 * Creates layout params matching the type of the parent, or uses the fallback when the parent is no view group.
 */
fun View.createLayoutParams(
    width: Int,
    height: Int,
    getFallbackLayoutParams: ((width: Int, height: Int) -> ViewGroup.LayoutParams)? = null
): ViewGroup.LayoutParams? {
    // Specific layouts are checked before the ViewGroup case, since each is also a ViewGroup and
    // would otherwise get plain params.
    return when (this.parent) {
        is LinearLayout -> LinearLayout.LayoutParams(width, height)
        is RelativeLayout -> RelativeLayout.LayoutParams(width, height)
        is FrameLayout -> FrameLayout.LayoutParams(width, height)
        is ConstraintLayout -> ConstraintLayout.LayoutParams(width, height)
        is ViewGroup -> ViewGroup.LayoutParams(width, height)

        else -> {
            // Reached when the view has no parent or a non-ViewGroup parent; returns null if no
            // fallback is given.
            getFallbackLayoutParams?.invoke(width, height)
        }
    }
}
