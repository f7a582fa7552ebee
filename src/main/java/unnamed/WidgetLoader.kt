/*
 * Loads a list of images as bitmaps and reports them all in one callback, plus the text helpers
 * that loading uses on paths. loadBitmaps drops empty and duplicate entries and turns each path
 * into a URL, a plain file path or a file in the app cache. It then builds a request with optional
 * center-crop and rounded-corner transforms and gives each one a BitmapLoadListener. All listeners
 * share one result map and one countdown, and whichever load finishes last, success or failure,
 * fires the callback. The search and replace helpers accept an optional ignore-case flag.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils

import com.blankj.utilcode.util.Utils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.calderio.balalaper.widget.widgets.data.ImageInfo

import java.io.File

import kotlin.jvm.internal.Ref

object WidgetLoader {

    /**
     * 批量加载图片
     */
    fun loadBitmaps(
        context: Context,
        paths: List<ImageInfo>,
        callback: Callback3<MutableMap<String, Bitmap?>>?
    ) {
        // Keys are the paths exactly as given, before any protocol rewriting; a failed load stores
        // null under its key.
        val resultImages: MutableMap<String, Bitmap?> = mutableMapOf()

        // 过滤空路径并去重
        val imageInfos: MutableList<ImageInfo> = mutableListOf()
        paths.forEach { path ->
            if (!TextUtils.isEmpty(path.path)) {
                // Deduplication relies on ImageInfo equality; entries that are unequal but share a
                // path both load and write the same key, so the one that finishes last wins.
                if (!imageInfos.contains(path)) {
                    imageInfos.add(path)
                }
            }
        }

        // With nothing to load, the callback still runs at once with an empty map, so callers
        // waiting on it are not left hanging.
        if (imageInfos.isEmpty()) {
            callback?.invoke(resultImages)
            return
        }

        // A finishing or destroyed activity gets the same empty-map answer, and no request is
        // started.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) {
            callback?.invoke(resultImages)
            return
        }

        // 所有请求共享的剩余计数
        val waitFinish = Ref.IntRef()
        waitFinish.element = imageInfos.size
        imageInfos.forEach { info ->
            val physicalPath = info.path
            val radius = info.radius
            val isCenterCrop = info.isCenterCrop
            // Negative sizes become Int.MIN_VALUE, which is Glide's Target.SIZE_ORIGINAL, so a
            // width of -1 loads the image at its own size.
            val width = if (info.width < 0) Int.MIN_VALUE else info.width
            val height = if (info.height < 0) Int.MIN_VALUE else info.height

            // 处理文件路径协议
            val filePath = when {
                startsWithPrefix(physicalPath, "http") -> physicalPath
                startsWithPrefix(physicalPath, "file://") ->
                    replaceText(physicalPath, "file://", "")

                else -> resolveImagePath(context, physicalPath)
            }
            // 创建Glide请求
            var builder = ImageLoader.with(context)
                .asBitmap()
                .load(filePath)
                .listener(BitmapLoadListener(resultImages, physicalPath, callback, waitFinish))
            // 应用变换
            if (isCenterCrop && radius > 0) {
                // When both transforms are requested, center crop runs first and the corners are
                // rounded on the cropped result.
                builder = builder.transform(TransformationChain(
                    CenterCrop(),
                    RoundedCorners(radius)
                ))
            } else if (isCenterCrop) {
                builder = builder.transform(CenterCrop())
            } else if (radius > 0) {
                builder = builder.transform(RoundedCorners(radius))
            }

            // 设置目标尺寸并提交
            builder.submit(width, height)
        }
    }

    /**
     * 解析图片路径
     */
    fun resolveImagePath(context: Context, fileName: String): String {
        // The path is built from the application's cache directory, so "a.png" becomes
        // "<cache>/wallpaper/widget/a.png".
        return Utils.getApp().cacheDir.absolutePath +
                File.separator + "wallpaper/widget/" + fileName
    }

    /**
     * 字符序列的最后一个下标
     */
    @JvmStatic
    fun lastIndex(sequence: CharSequence): Int {
        // An empty sequence gives -1.
        return sequence.length - 1
    }

    /**
     * 在下标范围内查找 other 的位置，找不到返回 -1
     */
    @JvmStatic
    fun indexOfRange(
        sequence: CharSequence,
        other: CharSequence,
        startIndex: Int,
        endIndex: Int,
        ignoreCase: Boolean,
        last: Boolean = false
    ): Int {
        // The forward search clamps the start to 0 and the end to the length, then tries every
        // index from start to end inclusive; searching "b" in "abc" from 0 fails at 0 and returns
        // 1.
        var index: Int
        val limit: Int
        if (!last) {
            index = startIndex.coerceAtLeast(0)
            limit = endIndex.coerceAtMost(sequence.length)
        } else {
            index = startIndex.coerceAtMost(lastIndex(sequence))
            limit = endIndex.coerceAtLeast(0)
        }
        // Two Strings are compared with the platform region match; any other CharSequence pair is
        // compared one character at a time.
        if (sequence is String && other is String) {
            if (index > limit) {
                return -1
            }
            while (true) {
                val next = index + 1
                // The pattern is the first argument, read from offset 0, and is matched against
                // the searched text at the current index.
                if (regionMatchesString(other, 0, sequence, index, other.length, ignoreCase)) {
                    return index
                }
                if (index == limit) {
                    return -1
                }
                index = next
            }
        }
        if (index > limit) {
            return -1
        }
        while (true) {
            val next = index + 1
            if (regionMatchesImpl(other, 0, sequence, index, other.length, ignoreCase)) {
                return index
            }
            if (index == limit) {
                return -1
            }
            index = next
        }
    }

    /**
     * 比较两个字符，可忽略大小写
     */
    @JvmStatic
    fun charEquals(c: Char, other: Char, ignoreCase: Boolean): Boolean {
        if (c == other) {
            return true
        }
        if (ignoreCase) {
            val upper = Character.toUpperCase(c)
            val otherUpper = Character.toUpperCase(other)
            // Comparing the lowercase forms of the uppercased characters also catches letters
            // whose uppercase forms differ but whose lowercase forms agree.
            return upper == otherUpper || Character.toLowerCase(upper) == Character.toLowerCase(otherUpper)
        }
        return false
    }

    /**
     * 比较两个字符串的指定区间
     */
    @JvmStatic
    fun regionMatchesString(
        s: String,
        thisOffset: Int,
        other: String,
        otherOffset: Int,
        length: Int,
        ignoreCase: Boolean
    ): Boolean {
        if (!ignoreCase) {
            // A region that runs past either string gives false instead of throwing.
            return s.regionMatches(thisOffset, other, otherOffset, length)
        }
        return s.regionMatches(thisOffset, other, otherOffset, length, ignoreCase)
    }

    /**
     * 判断是否以 prefix 开头
     */
    @JvmStatic
    fun startsWithPrefix(s: String, prefix: String, ignoreCase: Boolean = false): Boolean {
        if (!ignoreCase) {
            return s.startsWith(prefix)
        }
        // With ignoreCase, only the first prefix.length characters of s are compared with prefix.
        return regionMatchesString(s, 0, prefix, 0, prefix.length, ignoreCase)
    }

    /**
     * 从 startIndex 起查找字符串位置，找不到返回 -1
     */
    @JvmStatic
    fun indexOfString(sequence: CharSequence, s: String, startIndex: Int, ignoreCase: Boolean): Int {
        if (!ignoreCase && sequence is String) {
            // Case-sensitive searches in a String use the platform indexOf; every other case scans
            // with indexOfRange up to the full length.
            return sequence.indexOf(s, startIndex)
        }
        return indexOfRange(sequence, s, startIndex, sequence.length, ignoreCase)
    }

    /**
     * 逐字符比较两个字符序列的指定区间
     */
    @JvmStatic
    fun regionMatchesImpl(
        sequence: CharSequence,
        thisOffset: Int,
        other: CharSequence,
        otherOffset: Int,
        length: Int,
        ignoreCase: Boolean
    ): Boolean {
        // Both offsets must be non-negative and the region must fit in both sequences before any
        // character is read; length 3 at offset 2 in "abcd" fails because 2 > 4 - 3.
        if (otherOffset >= 0 && thisOffset >= 0 && thisOffset <= sequence.length - length &&
            otherOffset <= other.length - length
        ) {
            for (index in 0 until length) {
                if (!charEquals(sequence[thisOffset + index], other[index + otherOffset], ignoreCase)) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * 替换全部 oldValue 为 newValue
     */
    @JvmStatic
    fun replaceText(s: String, oldValue: String, newValue: String, ignoreCase: Boolean = false): String {
        var start = 0
        var occurrence = indexOfString(s, oldValue, 0, ignoreCase)
        if (occurrence < 0) {
            return s
        }
        val oldLength = oldValue.length
        // The next search starts one match length past the current one, and at least one character
        // past it, so an empty oldValue still moves forward.
        var step = 1
        if (oldLength > 1) {
            step = oldLength
        }
        // The capacity allows for a single replacement; a negative value means the int sum
        // overflowed.
        val capacity = s.length - oldLength + newValue.length
        if (capacity < 0) {
            throw OutOfMemoryError()
        }
        var builder = StringBuilder(capacity)
        while (true) {
            builder = builder.append(s, start, occurrence).append(newValue)
            start = occurrence + oldLength
            if (occurrence < s.length) {
                occurrence = indexOfString(s, oldValue, occurrence + step, ignoreCase)
                // A later match can never be at index 0, so only -1 ends the loop here.
                if (occurrence > 0) {
                    continue
                }
            }
            return builder.append(s, start, s.length).toString()
        }
    }

    /**
     * 图片加载监听器
     */
    class BitmapLoadListener(
        private val results: MutableMap<String, Bitmap?>,
        private val key: String,
        private val callback: Callback3<MutableMap<String, Bitmap?>>?,
        private val remaining: Ref.IntRef
    ) : RequestListener<Bitmap> {

        /**
         * Returning true tells Glide the listener has handled the bitmap, so the submitted target
         * is not given it; results reach callers only through the shared map and callback.
         */
        override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            finish(resource)
            return true
        }

        /**
         * Returning false lets Glide pass the failure on to the target as usual, while the null
         * entry still counts toward finishing.
         */
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ): Boolean {
            Logger2.logPairDebug("XMWidgetLog", "onLoadFailed:${e?.message}")
            finish(null)
            return false
        }

        /** Glide calls the listeners on its own threads: the shared map and count change one load at a time */
        private fun finish(bitmap: Bitmap?) {
            synchronized(remaining) {
                results[key] = bitmap
                // When the count reaches zero, the callback runs on the thread of the last load
                // while it still holds the lock.
                remaining.element--
                if (remaining.element <= 0) {
                    callback?.invoke(results) // 所有图片都有结果时回调
                }
            }
        }
    }
}
