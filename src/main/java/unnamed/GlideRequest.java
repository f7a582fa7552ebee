/*
 * Narrows the chained options of ImageRequestBuilder so that each returns GlideRequest, and
 * callers can keep chaining without casting. Each override except ooOO0O0o calls the base method
 * with the same arguments and casts its result. This class keeps no state of its own. ooOO0O0o
 * instead builds a new File-typed request from this one and applies the shared
 * DOWNLOAD_ONLY_OPTIONS.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;
import java.net.URL;

/**
 * Request builder whose chained options return this type instead of the base builder.
 */
public class GlideRequest<TranscodeType> extends ImageRequestBuilder<TranscodeType>
        implements Cloneable {
  /**
   * Passes all four collaborators straight to the base builder and sets no field, so all request
   * state lives in ImageRequestBuilder.
   */
  public GlideRequest(
      @NonNull ImageLoader builder,
      @NonNull ComponentInstance requestManager,
      @NonNull Class<TranscodeType> transcodeClass,
      @NonNull Context context) {
    super(builder, requestManager, transcodeClass, context);
  }

  /**
   * Builds a request from an existing builder under a different transcode class; ooOO0O0o uses
   * this to turn the current request into one that yields File.
   */
  public GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull ImageRequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> clone() {
    // The base clone has a wider declared type, so its result is cast back; the cast succeeds only
    // if the base returns an instance of GlideRequest.
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> oO0OO0oo() {
    // Because of erasure, this cast and those below check only the GlideRequest class at runtime,
    // never TranscodeType; a base method that returned a builder of another class would throw
    // ClassCastException here.
    return (GlideRequest<TranscodeType>) super.oO0OO0oo();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> o00oo00O(@NonNull Class<?> transformationClass) {
    return (GlideRequest<TranscodeType>) super.o00oo00O(transformationClass);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> OooOooo(int value) {
    return (GlideRequest<TranscodeType>) super.OooOooo(value);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> o0O0oOO0(@Nullable Drawable value) {
    return (GlideRequest<TranscodeType>) super.o0O0oOO0(value);
  }

  /**
   * A varargs parameter of generic type makes call sites create a generic array, and the unchecked
   * warning for that is suppressed; an empty array reaches the base method as is.
   */
  @SuppressWarnings("unchecked")
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> oo000oOo(
      @NonNull ImageTransformation<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.oo000oOo(transformations);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> oO00Oo0o(@Nullable Object model) {
    return (GlideRequest<TranscodeType>) super.oO00Oo0o(model);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> o0oO0O0O(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.o0oO0O0O(resourceId);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> o00oo000() {
    return (GlideRequest<TranscodeType>) super.o00oo000();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> oOOO00oO(@NonNull Digestible signature) {
    return (GlideRequest<TranscodeType>) super.oOOO00oO(signature);
  }

  /**
   * The wildcard ? super TranscodeType accepts option builders declared for this result type or
   * for any of its supertypes.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> oO0OO0O0(@NonNull BaseRequestBuilder<?, ? super TranscodeType> options) {
    return (GlideRequest<TranscodeType>) super.oO0OO0O0(options);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> O00OOOO(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.O00OOOO(resourceId);
  }

  /**
   * The thumbnail request must share TranscodeType, so the compiler rejects a thumbnail that
   * yields a different resource type.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> o0OoO(@Nullable ImageRequestBuilder<TranscodeType> thumbnailRequest) {
    return (GlideRequest<TranscodeType>) super.o0OoO(thumbnailRequest);
  }

  @SuppressWarnings("unchecked")
  @Override
  @NonNull
  public GlideRequest<TranscodeType> oOOO0O00(
      @Nullable ImageRequestBuilder<TranscodeType> request) {
    return (GlideRequest<TranscodeType>) super.oOOO0O00(request);
  }

  /**
   * A null string is allowed by the annotation and is forwarded unchanged; its handling is left to
   * the base method.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable String string) {
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> Oooooo0(@IntRange(from = 0, to = 100) int value) {
    // The 0 to 100 range is an Android lint annotation only, so out-of-range values still reach
    // the base method unchecked.
    return (GlideRequest<TranscodeType>) super.Oooooo0(value);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> OooO00o() {
    return (GlideRequest<TranscodeType>)
        super.OooO00o();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> o0OOOOOO() {
    return (GlideRequest<TranscodeType>)
        super.o0OOOOOO();
  }

  /**
   * Marked deprecated, but it still forwards the URL, including null, through the same cast.
   */
  @Override
  @CheckResult
  @Deprecated
  public GlideRequest<TranscodeType> o0OO00oo(@Nullable URL url) {
    return (GlideRequest<TranscodeType>) super.o0OO00oo(url);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> oOoOoO(@Nullable byte[] model) {
    return (GlideRequest<TranscodeType>) super.oOoOoO(model);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> o00o000(@NonNull ImageRequestOptions<?> request) {
    // Applies an ImageRequestOptions object; ooOO0O0o relies on this to attach
    // DOWNLOAD_ONLY_OPTIONS and to get back a GlideRequest of File.
    return (GlideRequest<TranscodeType>) super.o00o000(request);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> o00ooO0(@Nullable ImageRequestListener<TranscodeType> listener) {
    // Both listener methods take ImageRequestListener of TranscodeType, so a listener must accept
    // the same resource type this request produces.
    return (GlideRequest<TranscodeType>) super.o00ooO0(listener);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> oOo00oo0() {
    return (GlideRequest<TranscodeType>) super.oOo00oo0();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> o00OooOo(@Nullable Resources.Theme theme) {
    return (GlideRequest<TranscodeType>) super.o00OooOo(theme);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> o0oOoO() {
    return (GlideRequest<TranscodeType>)
        super.o0oOoO();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> oo0o0oO(@NonNull ImageTransformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.oo0o0oO(transformation);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> oo0OOoO(@NonNull ImageTransformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.oo0OOoO(transformation);
  }

  @Override
  @NonNull
  @CheckResult
  public <Y> GlideRequest<TranscodeType> oo0oo0o0(
      @NonNull RequestOption<Y> option, @NonNull Y value) {
    // Y makes the compiler require that value matches the option's declared type; for example, a
    // RequestOption of Integer accepts only an Integer.
    return (GlideRequest<TranscodeType>) super.oo0oo0o0(option, value);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> OOO000O(@Nullable Uri uri) {
    return (GlideRequest<TranscodeType>) super.OOO000O(uri);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> oOooO0(@NonNull DecodeFormat format) {
    return (GlideRequest<TranscodeType>) super.oOooO0(format);
  }

  /**
   * SafeVarargs is allowed only on final, static or private methods, which is why this override is
   * final and cannot be overridden again; null entries are forwarded as they are.
   */
  @SuppressWarnings("unchecked")
  @SafeVarargs
  @Override
  @NonNull
  @CheckResult
  public final GlideRequest<TranscodeType> o0o00oo(
      @Nullable ImageRequestBuilder<TranscodeType>... requests) {
    return (GlideRequest<TranscodeType>) super.o0o00oo(requests);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> o0oo0OO0(
      @Nullable ImageRequestListener<TranscodeType> listener) {
    return (GlideRequest<TranscodeType>) super.o0oo0OO0(listener);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> oOOo0OO() {
    return (GlideRequest<TranscodeType>) super.oOOo0OO();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> oooo000O(float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.oooo000O(sizeMultiplier);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> o0000o0(@Nullable File file) {
    return (GlideRequest<TranscodeType>) super.o0000o0(file);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> oOOOOO() {
    return (GlideRequest<TranscodeType>)
        super.oOOOOO();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> oO0O00o0(@IntRange(from = 0) long value) {
    // The from = 0 bound is a lint hint, not a runtime check, and the same holds for the int
    // overload OooOo.
    return (GlideRequest<TranscodeType>) super.oO0O00o0(value);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> oOOOo0(@NonNull CacheStrategy cacheStrategy) {
    return (GlideRequest<TranscodeType>) super.oOOOo0(cacheStrategy);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> oo0O00O() {
    return (GlideRequest<TranscodeType>)
        super.oo0O00O();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> OooOo(@IntRange(from = 0) int value) {
    return (GlideRequest<TranscodeType>) super.OooOo(value);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> oo00OO0O(@DrawableRes @Nullable @RawRes Integer resourceId) {
    // The boxed Integer lets a null resource id be forwarded, unlike the int overloads; the
    // annotations allow either a drawable or a raw resource.
    return (GlideRequest<TranscodeType>) super.oo00OO0O(resourceId);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> oO00000O(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.oO00000O(drawable);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> oOo0000(
      @FloatRange(from = 0, to = 1) float value) {
    // The 0 to 1 bound is lint-only and no clamping happens in this class.
    return (GlideRequest<TranscodeType>) super.oOo0000(value);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> oOOooOoo(boolean value) {
    return (GlideRequest<TranscodeType>) super.oOOooOoo(value);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> oOooo0O(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.oOooo0O(drawable);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> o00000o0(int width, int height) {
    // Width and height are forwarded in that order with no checks, so zero or negative sizes are
    // left entirely to the base method.
    return (GlideRequest<TranscodeType>) super.o00000o0(width, height);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> oo00OOOO(boolean value) {
    return (GlideRequest<TranscodeType>) super.oo00OOOO(value);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> ooOoOO0o(@NonNull DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.ooOoOO0o(strategy);
  }

  @SuppressWarnings("unchecked")
  @Override
  @NonNull
  @CheckResult
  @Deprecated
  public GlideRequest<TranscodeType> o000O00(
      @NonNull ImageTransformation<Bitmap>... transformations) {
    // Marked deprecated; like the other Bitmap varargs method it suppresses the generic array
    // warning and forwards the array unchanged.
    return (GlideRequest<TranscodeType>) super.o000O00(transformations);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> ooOoo0o0(@Nullable Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.ooOoo0o0(bitmap);
  }

  @Override
  @NonNull
  @CheckResult
  public <Y> GlideRequest<TranscodeType> o0Oo0O(
      @NonNull Class<Y> resourceClass, @NonNull ImageTransformation<Y> transformation) {
    // Class of Y and ImageTransformation of Y must agree, so a transformation can only be
    // registered for the resource type it handles; o00000oO has the same shape.
    return (GlideRequest<TranscodeType>) super.o0Oo0O(resourceClass, transformation);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<File> ooOO0O0o() {
    // The new request is typed to File from its construction, and applying the shared
    // download-only options then returns it as GlideRequest of File with no further cast.
    return new GlideRequest<>(File.class, this).o00o000(ImageRequestBuilder.DOWNLOAD_ONLY_OPTIONS);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> oooo0000(boolean value) {
    return (GlideRequest<TranscodeType>) super.oooo0000(value);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> oooo0o00(
      @NonNull Bitmap.CompressFormat compressFormat) {
    return (GlideRequest<TranscodeType>) super.oooo0o00(compressFormat);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> oO00o0o0(boolean flag) {
    return (GlideRequest<TranscodeType>) super.oO00o0o0(flag);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> o0O0OO() {
    return (GlideRequest<TranscodeType>)
            super.o0O0OO();
  }

  @SuppressWarnings("unchecked")
  @Override
  @NonNull
  @CheckResult
  public <Y> GlideRequest<TranscodeType> o00000oO(
      @NonNull Class<Y> resourceClass, @NonNull ImageTransformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.o00000oO(resourceClass, transformation);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> o0o0OO0o(@NonNull Priority priority) {
    return (GlideRequest<TranscodeType>) super.o0o0OO0o(priority);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> ooOooO0O() {
    return (GlideRequest<TranscodeType>)
            super.ooOooO0O();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> oooO0O0o(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.oooO0O0o(resourceId);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> oO00ooo(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.oO00ooo(drawable);
  }
}
