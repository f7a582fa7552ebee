/*
 * Glide transformation that crops to a circle and then, when borderWidth is positive, paints a
 * stroked ring over the crop's edge. Equality, hash and disk-cache key all include the width and
 * colour, so crops with different borders are cached apart.
 */
package com.telravik.tool.image.transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * 圆形裁剪（Glide 的 CircleCrop），可带描边：描边宽度为像素，颜色为 ARGB
 */
class CircleCrop(private val borderWidth: Int, private val borderColor: Int) :
    com.bumptech.glide.load.resource.bitmap.CircleCrop() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val circle = super.transform(pool, toTransform, outWidth, outHeight)
        if (borderWidth <= 0) return circle
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = borderWidth.toFloat()
            color = borderColor
        }
        val size = minOf(circle.width, circle.height)
        val canvas = Canvas(circle)
        // The radius is pulled in by half a stroke so the ring stays inside the bitmap: size 100
        // and width 4 give radius 48, drawn from 46 to 50.
        canvas.drawCircle(circle.width / 2f, circle.height / 2f, (size - borderWidth) / 2f, paint)
        canvas.setBitmap(null)
        return circle
    }

    override fun equals(other: Any?): Boolean =
        other is CircleCrop && other.borderWidth == borderWidth && other.borderColor == borderColor

    override fun hashCode(): Int = (ID.hashCode() * 31 + borderWidth) * 31 + borderColor

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Charsets.UTF_8))
        // Eight bytes: the two ints written one after the other.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderWidth).putInt(borderColor).array())
    }

    private companion object {
        const val ID = "com.telravik.tool.image.transformation.CircleCrop"
    }
}
