/*
 * Narrows the return type of the parent RequestBuilder's chainable methods to this subclass, so a
 * call chain that starts on a GlideRequestBuilder keeps that type through each step. No override
 * adds logic: each calls the same method on super with the same arguments and casts the result, so
 * behavior, state and call-order rules all remain those of the parent. The cast succeeds only when
 * the parent returns an object of this class; otherwise that call throws a ClassCastException.
 * Nearly all the overrides carry @CheckResult, so lint flags a call whose returned builder is
 * dropped.
 */
package galbetor;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
  /**
   * The constructor is package-private, so only code in package galbetor can create one; all four
   * arguments go to the parent unchanged.
   */
  GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) { super(glide, requestManager, transcodeClass, context); }
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> load(@Nullable String url) { return (GlideRequestBuilder<TranscodeType>) super.load(url); }
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> OooO0OO() { return (GlideRequestBuilder<TranscodeType>) super.OooO0OO(); }
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> o00o0O(@Nullable RequestListener<TranscodeType> requestListener) { return (GlideRequestBuilder<TranscodeType>) super.o00o0O(requestListener); }
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> decode(@NonNull Class<?> clazz) { return (GlideRequestBuilder<TranscodeType>) super.decode(clazz); }
  @Override @CheckResult public GlideRequestBuilder<TranscodeType> clone() { return (GlideRequestBuilder<TranscodeType>) super.clone(); }
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> OooO0o(@NonNull CacheStrategy2 cacheStrategy) { return (GlideRequestBuilder<TranscodeType>) super.OooO0o(cacheStrategy); }
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> OooO0oO() { return (GlideRequestBuilder<TranscodeType>) super.OooO0oO(); }
  /**
   * The strategy is forwarded as is; choosing how to downsample is left entirely to the parent.
   */
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) { return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy); }
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> OooO0oo() { return (GlideRequestBuilder<TranscodeType>) super.OooO0oo(); }
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> OooOO0(@DrawableRes int resourceId) { return (GlideRequestBuilder<TranscodeType>) super.OooOO0(resourceId); }
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) { return (GlideRequestBuilder<TranscodeType>) super.load(bitmap); }
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> OooOO0O(@Nullable Drawable drawable) { return (GlideRequestBuilder<TranscodeType>) super.OooOO0O(drawable); }
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> frame(@IntRange(from = 0L)long frameTimeMicros) { return (GlideRequestBuilder<TranscodeType>) super.frame(frameTimeMicros); }
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> o000000(@Nullable RequestListener<TranscodeType> requestListener) { return (GlideRequestBuilder<TranscodeType>) super.o000000(requestListener); }
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> o000000o(@Nullable Drawable drawable) { return (GlideRequestBuilder<TranscodeType>) super.o000000o(drawable); }
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> load(@Nullable Uri uri) { return (GlideRequestBuilder<TranscodeType>) super.load(uri); }
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> load(@Nullable File file) { return (GlideRequestBuilder<TranscodeType>) super.load(file); }
  /**
   * The Integer may be null and is annotated as both a drawable and a raw resource id; it is
   * forwarded boxed, exactly as received.
   */
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) { return (GlideRequestBuilder<TranscodeType>) super.load(resourceId); }
  /**
   * Java picks overloads by static type, so a String held in an Object variable lands here rather
   * than in load(String).
   */
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) { return (GlideRequestBuilder<TranscodeType>) super.load(model); }
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> Ooooooo(@NonNull Transformation<Bitmap> transformation) { return (GlideRequestBuilder<TranscodeType>) super.Ooooooo(transformation); }
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> priority(@NonNull Priority priority) { return (GlideRequestBuilder<TranscodeType>) super.priority(priority); }
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> OoooOOo(@DrawableRes int resourceId) { return (GlideRequestBuilder<TranscodeType>) super.OoooOOo(resourceId); }
  @Override @NonNull public GlideRequestBuilder<TranscodeType> Oooo() { return (GlideRequestBuilder<TranscodeType>) super.Oooo(); }
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> OoooOo0(@Nullable Drawable drawable) { return (GlideRequestBuilder<TranscodeType>) super.OoooOo0(drawable); }
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> o000oOoO(int overrideWidth) { return (GlideRequestBuilder<TranscodeType>) super.o000oOoO(overrideWidth); }
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> Oooooo0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) { return (GlideRequestBuilder<TranscodeType>) super.Oooooo0(sizeMultiplier); }
  /**
   * The type parameter Y ties the option to its value, so an Option<Integer> only compiles
   * together with an Integer value.
   */
  @Override @CheckResult @NonNull public <Y> GlideRequestBuilder<TranscodeType> OooooOO(@NonNull Option<Y> option, @NonNull Y value) { return (GlideRequestBuilder<TranscodeType>) super.OooooOO(option, value); }
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> OoooO0() { return (GlideRequestBuilder<TranscodeType>) super.OoooO0(); }
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> Oooooo(boolean skipMemoryCache) { return (GlideRequestBuilder<TranscodeType>) super.Oooooo(skipMemoryCache); }
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) { return (GlideRequestBuilder<TranscodeType>) super.theme(theme); }
  @Override @Deprecated @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> o0000oO(float multiplier) { return (GlideRequestBuilder<TranscodeType>) super.o0000oO(multiplier); }
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> OooO00o(@NonNull BaseRequestOptions<?> o) { return (GlideRequestBuilder<TranscodeType>) super.OooO00o(o); }
  /**
   * The varargs arrive as one array and are passed on in the same order; a call with zero
   * arguments passes an empty array.
   */
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> o00Oo0(@NonNull Transformation<Bitmap>... transformations) { return (GlideRequestBuilder<TranscodeType>) super.o00Oo0(transformations); }
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> OooooOo(@NonNull CacheKey signature) { return (GlideRequestBuilder<TranscodeType>) super.OooooOo(signature); }
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> o00Ooo(boolean isModelSet) { return (GlideRequestBuilder<TranscodeType>) super.o00Ooo(isModelSet); }
  /**
   * Width and height are passed to the parent together, in that order.
   */
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> override(int width, int height) { return (GlideRequestBuilder<TranscodeType>) super.override(width, height); }
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> OoooO00() { return (GlideRequestBuilder<TranscodeType>) super.OoooO00(); }
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> OoooO0O() { return (GlideRequestBuilder<TranscodeType>) super.OoooO0O(); }
  /**
   * The wildcard accepts transition options written for any supertype of TranscodeType, e.g.
   * options for Drawable on a builder of a Drawable subclass.
   */
  @Override @CheckResult @NonNull public GlideRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) { return (GlideRequestBuilder<TranscodeType>) super.transition(transitionOptions); }
}
