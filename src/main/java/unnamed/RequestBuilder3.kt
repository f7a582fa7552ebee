/*
 * Declares a chainable image-request builder: each configuring method returns a builder, and into
 * hands the result to an ImageView without returning one.
 */
package unnamed

import android.widget.ImageView

interface RequestBuilder3 {
    fun override(width: Int, height: Int): RequestBuilder3
    fun placeholder(placeholder: Any?): RequestBuilder3
    fun error(error: Any?): RequestBuilder3
    fun load(baseUrl: Any?): RequestBuilder3
    fun apply(options: TransformOption): RequestBuilder3
    fun placeholderResId(placeholderResId: Int): RequestBuilder3
    fun into(imageView: ImageView)
}
