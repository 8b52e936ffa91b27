/*
 * Subclasses Glide's RequestBuilder so that chained option calls return AppRequestBuilder instead
 * of the base type. Each override calls the superclass method of the same name with the same
 * arguments and casts the result, adding no behavior of its own. Callers can therefore chain calls
 * that take a Uri, File, String, listener, Priority or size and keep the subclass type throughout,
 * with no casts at the call site.
 */
package galbetor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;

/**
 * Extends the raw RequestBuilder type, so the compiler checks no resource type parameter on any of
 * the calls forwarded below.
 */
public class AppRequestBuilder extends RequestBuilder implements Cloneable {
  /**
   * Package-private, so only code in galbetor can create one; all four arguments pass unchanged to
   * the RequestBuilder constructor.
   */
  AppRequestBuilder(
          Glide glide,
          RequestManager requestManager,
          Class transcodeClass,
          Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Every cast in this class succeeds only if the superclass hands back an object whose runtime
   * class is AppRequestBuilder, such as this instance; any other result throws ClassCastException
   * here rather than later in the chain.
   */
  @Override
  public AppRequestBuilder OoooO00() {
    return (AppRequestBuilder) super.OoooO00();
  }

  @Override
  public AppRequestBuilder OooO0o0(Class resourceClass) {
    return (AppRequestBuilder) super.OooO0o0(resourceClass);
  }

  @Override
  public AppRequestBuilder OooO00o(BaseRequestOptions options) {
    return (AppRequestBuilder) super.OooO00o(options);
  }

  @Override
  public AppRequestBuilder OooO0OO() {
    return (AppRequestBuilder) super.OooO0OO();
  }

  @Override
  public AppRequestBuilder OooO0oO() {
    return (AppRequestBuilder) super.OooO0oO();
  }

  @Override
  public AppRequestBuilder OooO0o(DiskCacheStrategy strategy) {
    return (AppRequestBuilder) super.OooO0o(strategy);
  }

  @Override
  public AppRequestBuilder OooO0oo() {
    return (AppRequestBuilder) super.OooO0oo();
  }

  @Override
  public AppRequestBuilder OooO(DownsampleStrategy strategy) {
    return (AppRequestBuilder) super.OooO(strategy);
  }

  @Override
  public AppRequestBuilder OooOO0O(Drawable drawable) {
    return (AppRequestBuilder) super.OooOO0O(drawable);
  }

  @Override
  public AppRequestBuilder OooOO0(int id) {
    return (AppRequestBuilder) super.OooOO0(id);
  }

  @Override
  public AppRequestBuilder OooOO0o(long value) {
    return (AppRequestBuilder) super.OooOO0o(value);
  }

  @Override
  public AppRequestBuilder o00000(Uri uri) {
    return (AppRequestBuilder) super.o00000(uri);
  }

  /**
   * This is the only override that suppresses unchecked warnings; like the others it forwards the
   * listener untouched and casts the result.
   */
  @SuppressWarnings("unchecked")
  @Override
  public AppRequestBuilder o000000(
          RequestListener listener) {
    return (AppRequestBuilder)
        super.o000000(listener);
  }

  @Override
  public AppRequestBuilder o000000O(Bitmap bitmap) {
    return (AppRequestBuilder) super.o000000O(bitmap);
  }

  @Override
  public AppRequestBuilder o000000o(Drawable drawable) {
    return (AppRequestBuilder) super.o000000o(drawable);
  }

  @Override
  public AppRequestBuilder o00o0O(RequestListener listener) {
    return (AppRequestBuilder) super.o00o0O(listener);
  }

  @Override
  public AppRequestBuilder o00000O0(File file) {
    return (AppRequestBuilder) super.o00000O0(file);
  }

  @Override
  public AppRequestBuilder o00000O(Integer resourceId) {
    return (AppRequestBuilder) super.o00000O(resourceId);
  }

  @Override
  public AppRequestBuilder o00000OO(Object model) {
    return (AppRequestBuilder) super.o00000OO(model);
  }

  @Override
  public AppRequestBuilder o00000Oo(String string) {
    return (AppRequestBuilder) super.o00000Oo(string);
  }

  @Override
  public AppRequestBuilder Oooo() {
    return (AppRequestBuilder) super.Oooo();
  }

  @Override
  public AppRequestBuilder o0000oo(TransitionOptions transitionOptions) {
    return (AppRequestBuilder) super.o0000oo(transitionOptions);
  }

  @Override
  public AppRequestBuilder OooooOo(CacheKey key) {
    return (AppRequestBuilder) super.OooooOo(key);
  }

  @Override
  public AppRequestBuilder OoooOoO(Priority priority) {
    return (AppRequestBuilder) super.OoooOoO(priority);
  }

  @Override
  public AppRequestBuilder OoooO0() {
    return (AppRequestBuilder) super.OoooO0();
  }

  /**
   * The option and its value are forwarded as a pair, with no check here that the value suits the
   * option.
   */
  @Override
  public AppRequestBuilder OooooOO(Option option, Object value) {
    return (AppRequestBuilder) super.OooooOO(option, value);
  }

  @Override
  public AppRequestBuilder OoooOOo(int id) {
    return (AppRequestBuilder) super.OoooOOo(id);
  }

  @Override
  public AppRequestBuilder OoooooO(Resources.Theme theme) {
    return (AppRequestBuilder) super.OoooooO(theme);
  }

  @Override
  public AppRequestBuilder Oooooo0(float value) {
    return (AppRequestBuilder) super.Oooooo0(value);
  }

  @Override
  public AppRequestBuilder o000oOoO(int value) {
    return (AppRequestBuilder) super.o000oOoO(value);
  }

  @Override
  public AppRequestBuilder o0000O00(float value) {
    return (AppRequestBuilder) super.o0000O00(value);
  }

  @Override
  public AppRequestBuilder Ooooooo(Transformation transformation) {
    return (AppRequestBuilder) super.Ooooooo(transformation);
  }

  /**
   * The varargs array is forwarded as is, so a call with no transformations passes an empty array,
   * not null.
   */
  @Override
  public AppRequestBuilder o00Oo0(Transformation... transformations) {
    return (AppRequestBuilder) super.o00Oo0(transformations);
  }

  /**
   * Narrows the return type so a copy can be chained without a cast; any copying is left entirely
   * to the superclass.
   */
  @Override
  public AppRequestBuilder clone() {
    return (AppRequestBuilder) super.clone();
  }

  @Override
  public AppRequestBuilder o00Ooo(boolean flag) {
    return (AppRequestBuilder) super.o00Ooo(flag);
  }

  @Override
  public AppRequestBuilder Oooooo(boolean flag) {
    return (AppRequestBuilder) super.Oooooo(flag);
  }

  @Override
  public AppRequestBuilder OoooOo0(Drawable drawable) {
    return (AppRequestBuilder) super.OoooOo0(drawable);
  }

  @Override
  public AppRequestBuilder OoooO0O() {
    return (AppRequestBuilder) super.OoooO0O();
  }

  /**
   * Width and height reach the superclass unchanged; this class applies no range check.
   */
  @Override
  public AppRequestBuilder OoooOOO(int width, int height) {
    return (AppRequestBuilder) super.OoooOOO(width, height);
  }

}
