/*
 * Turns a requested width and height into Glide target sizes and passes them to block, whose
 * result is returned.
 */
package unnamed

import com.bumptech.glide.request.target.Target

/**
 * 图片尺寸：宽高都未指定时不改尺寸 (返回 null)；只指定一边时另一边用原图尺寸
 */
object SizeAdapter {

    @JvmStatic
    fun <R> adapt(width: Int, height: Int, block: (targetWidth: Int, targetHeight: Int) -> R): R? {
        // For example, adapt(300, 0) calls block(300, SIZE_ORIGINAL), while adapt(0, -1) returns
        // null without calling block.
        if (width <= 0 && height <= 0) return null
        return block(
            if (width > 0) width else Target.SIZE_ORIGINAL,
            if (height > 0) height else Target.SIZE_ORIGINAL
        )
    }
}
