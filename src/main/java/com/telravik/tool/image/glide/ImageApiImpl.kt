/*
 * Collects image-loading options through chained setters that each store a value and return the
 * same builder, then turns them into one Glide request in into(). Nothing reaches Glide until
 * into() runs, so the setters can be called in any order. The request is built by passing it
 * through helper functions that each return the same or a modified request. Fields are not reset
 * after into(), so a reused instance keeps its earlier options and transformations.
 */
package com.telravik.tool.image.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.telravik.tool.image.transformation.CircleCrop
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory as CrossFade
import com.bumptech.glide.load.resource.bitmap.CenterCrop as DefaultTransform
import com.bumptech.glide.RequestBuilder as GlideRequest
import unnamed.ImageDefaults
import com.bumptech.glide.load.Transformation as ImageTransformation
import unnamed.RequestBuilder3
import unnamed.RoundedCorners
import unnamed.SizeAdapter
import unnamed.TransformOption
import unnamed.TransformationChain
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions as TransitionOptions

class ImageApiImpl : RequestBuilder3 {

    private var model: Any? = null                          //图片资源
    private var placeholder: Any? = null                    //占位图
    private var error: Any? = null                          //错误图
    private var imageView: ImageView? = null                //图片容器
    private var width = 0                                   //图片宽
    private var height = 0                                  //图片高
    /**
     * Null means applyCrossFade uses the default duration from ImageDefaults.
     */
    private var fadeDuration: Int? = null                   //图片加载渐显时长
    /**
     * Lazy so the list is only created when apply() adds an option; applyTransformations checks
     * isInitialized to skip it otherwise.
     */
    private val transformations = lazy(LazyThreadSafetyMode.NONE) {   //图片变换
        mutableListOf<TransformOption>()
    }

    //region 功能操作

    //占位图
    private fun applyPlaceholder(request: GlideRequest<*>) =
        when (placeholder) {
            is Drawable -> request.placeholder(placeholder as Drawable)
            is Int -> request.placeholder(placeholder as Int)
            else -> ImageDefaults.defaultPlaceholderResId()?.let { request.placeholder(it) } ?: request
        }

    //变换操作
    private fun applyTransformations(request: GlideRequest<*>): GlideRequest<*> {
        // CenterCrop always goes first, so circle or rounded shapes are cut from the already
        // cropped bitmap, e.g. one apply(Rounded) gives CenterCrop then RoundedCorners.
        val imageTransformations = mutableListOf<ImageTransformation<Bitmap>>(DefaultTransform())
        if(transformations.isInitialized()){
            for(transformation in transformations.value){
                when(transformation){
                    is TransformOption.Shape.Circle -> imageTransformations.add(CircleCrop(transformation.borderWidth,transformation.borderColor))
                    is TransformOption.Shape.Rounded -> imageTransformations.add(RoundedCorners(transformation.radiusPixel))
                }
            }
        }
        // All collected transformations are wrapped in one TransformationChain and set with a
        // single transform call.
        return request.transform(TransformationChain(imageTransformations))
    }

    //渐显功能
    private fun applyCrossFade(request: GlideRequest<Drawable>): GlideRequest<Drawable> {
        var duration: Int = fadeDuration ?: ImageDefaults.defaultFadeDuration()
        return request.transition(TransitionOptions.with(CrossFade.Builder(duration).setCrossFadeEnabled(true).build()))
    }

    //定义图片大小
    private fun applySize(request: GlideRequest<*>) =
        SizeAdapter.adapt(width,height){targetWidth,targetHeight->
            request.override(targetWidth,targetHeight)
        }?:request

    //错误图片的处理
    private fun applyError(request: GlideRequest<*>) =
        when (error) {
            is Drawable -> request.error(error as Drawable)
            is Int -> if (error as Int > 0) request.error(error as Int) else request
            else -> request
        }

    //endregion

    //region 实现接口方法

    override fun placeholder(placeholder: Any?): RequestBuilder3 {
        this.placeholder = placeholder
        return this
    }

    override fun error(error: Any?): RequestBuilder3 {
        this.error = error
        return this
    }

    override fun override(width: Int, height: Int): RequestBuilder3 {
        this.width = width
        this.height = height
        return this
    }

    override fun load(obj: Any?): RequestBuilder3 {
        model = obj
        return this
    }

    override fun apply(options: TransformOption): RequestBuilder3 {
        // The first call here creates the lazy list, and options keep the order in which they were
        // added.
        transformations.value.add(options)
        return this
    }

    /**
     * Stores the argument in fadeDuration, which applyCrossFade reads.
     */
    override fun placeholderResId(duration: Int): RequestBuilder3 {
        this.fadeDuration = duration
        return this
    }

    override fun into(imageView: ImageView) {
        this.imageView = imageView
        // Calls nest from the inside out: after load, the request gets the cross-fade, then the
        // error image (an Int at or below zero is ignored), then the placeholder or default
        // placeholder, then the size override, and last the transformation chain before loading
        // into the view.
        applyTransformations(applySize(
            applyPlaceholder(applyError(
            applyCrossFade(
                Glide.with(imageView)
                    .load(model)))
        )))
            .into(imageView)
    }

    //endregion
}
