/*
 * Declares a fluent contract for finding views by id under a root view and changing their content,
 * state and listeners. Nearly every method returns a ViewFinder so calls chain. find, tryFind,
 * getRoot and picture return views instead. Several rating and progress overloads carry
 * @RequiresApi, so callers must check the platform level before using them.
 */
package androidx.arch.ui.recycler.holder;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;

public interface ViewFinder {

    /**
     * Annotated non-null, unlike tryFind; the result type V is chosen by the caller's assignment,
     * not checked by the signature.
     */
    @NonNull
    <V extends View> V find(@IdRes int viewId);

    /**
     * Nullable counterpart of find, for ids that may be absent from the layout.
     */
    @Nullable
    <V extends View> V tryFind(@IdRes int viewId);

    /**
     * Returns the root view itself, typed by the caller in the same way as find.
     */
    @NonNull
    <V extends View> V getRoot();

    /**
     * Child-management calls address a container by viewId; the overload below adds an index for
     * where the child goes.
     */
    @NonNull
    ViewFinder add(@IdRes int viewId, View child);

    @NonNull
    ViewFinder add(@IdRes int viewId, View child, int index);

    @NonNull
    ViewFinder remove(@IdRes int viewId, View child);

    /**
     * removeAt takes a child position within the container, while removeAll needs only the
     * container id.
     */
    @NonNull
    ViewFinder removeAt(@IdRes int viewId, int index);

    @NonNull
    ViewFinder removeAll(@IdRes int viewId);

    @NonNull
    ViewFinder alpha(@IdRes int viewId, float alpha);

    @NonNull
    ViewFinder background(@IdRes int viewId, @ColorInt int color);

    @NonNull
    ViewFinder background(@IdRes int viewId, Drawable drawable);

    @NonNull
    ViewFinder backgroundRes(@IdRes int viewId, @DrawableRes int resource);

    @NonNull
    ViewFinder checked(@IdRes int viewId, boolean checked);

    /**
     * The only click overload that takes no view id.
     */
    @NonNull
    ViewFinder click(@NonNull View.OnClickListener listener);

    @NonNull
    ViewFinder click(@IdRes int viewId, View.OnClickListener listener);

    @NonNull
    ViewFinder clickable(@IdRes int viewId, boolean clickable);

    @NonNull
    ViewFinder colorFilter(@IdRes int viewId, ColorFilter filter);

    @NonNull
    ViewFinder colorFilter(@IdRes int viewId, int color, PorterDuff.Mode mode);

    @NonNull
    ViewFinder clearColorFilter(@IdRes int viewId);

    @NonNull
    ViewFinder disabled(@IdRes int viewId);

    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.O)
    ViewFinder minRating(@IdRes int viewId, int min);

    @NonNull
    ViewFinder maxRating(@IdRes int viewId, int max);

    /**
     * The overload with a step requires API 26; the two shorter rating overloads have no
     * annotation.
     */
    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.O)
    ViewFinder rating(@IdRes int viewId, float rating, int max, int step);

    @NonNull
    ViewFinder rating(@IdRes int viewId, float rating, int max);

    @NonNull
    ViewFinder rating(@IdRes int viewId, float rating);

    @NonNull
    ViewFinder enabled(@IdRes int viewId);

    /**
     * Like minRating, setting a minimum progress requires API 26.
     */
    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.O)
    ViewFinder minProgress(@IdRes int viewId, int min);

    @NonNull
    ViewFinder maxProgress(@IdRes int viewId, int max);

    /**
     * The overload with max requires API 26, while the two-value overload below has no annotation.
     */
    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.O)
    ViewFinder progress(@IdRes int viewId, int progress, int secondary, int max);

    @NonNull
    ViewFinder progress(@IdRes int viewId, int progress, int secondary);

    /**
     * Animated progress needs API 24 (Android N), lower than the O-only overloads.
     */
    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.N)
    ViewFinder progress(@IdRes int viewId, int progress, boolean animate);

    @NonNull
    ViewFinder progress(@IdRes int viewId, int progress);

    @NonNull
    ViewFinder error(@IdRes int viewId, CharSequence error, Drawable icon);

    @NonNull
    ViewFinder error(@IdRes int viewId, CharSequence error);

    /**
     * label overloads take CharSequence text, a string resource id, or text with a
     * TextView.BufferType.
     */
    @NonNull
    ViewFinder label(@IdRes int viewId, CharSequence text);

    @NonNull
    ViewFinder label(@IdRes int viewId, @StringRes int textId);

    @NonNull
    ViewFinder label(@IdRes int viewId, CharSequence text, TextView.BufferType bufferType);

    /**
     * The parameter name states the size is given in sp.
     */
    @NonNull
    ViewFinder labelSize(@IdRes int viewId, float sizeInSp);

    @NonNull
    ViewFinder longClick(@IdRes int viewId, View.OnLongClickListener listener);

    @NonNull
    ViewFinder longClickable(@IdRes int viewId, boolean clickable);

    @NonNull
    ViewFinder checkChange(@IdRes int viewId, CompoundButton.OnCheckedChangeListener listener);

    @NonNull
    ViewFinder adapt(@IdRes int viewId, Adapter adapter);

    @NonNull
    ViewFinder foreground(@IdRes int viewId, Drawable foreground);

    /**
     * gone, invisible and visible take only the id, while visibility takes the int value directly.
     */
    @NonNull
    ViewFinder gone(@IdRes int viewId);

    @NonNull
    ViewFinder image(@IdRes int viewId, Bitmap bitmap);

    @NonNull
    ViewFinder image(@IdRes int viewId, @DrawableRes int resource);

    /**
     * The Drawable and Uri overloads accept null per their annotations; the Bitmap and resource
     * overloads state no nullability.
     */
    @NonNull
    ViewFinder image(@IdRes int viewId, @Nullable Drawable drawable);

    @NonNull
    ViewFinder image(@IdRes int viewId, @Nullable Uri uri);

    @NonNull
    ViewFinder invisible(@IdRes int viewId);

    @NonNull
    ViewFinder itemClick(@IdRes int viewId, AdapterView.OnItemClickListener listener);

    @NonNull
    ViewFinder itemLongClick(@IdRes int viewId, AdapterView.OnItemLongClickListener listener);

    @NonNull
    ViewFinder itemSelect(@IdRes int viewId, AdapterView.OnItemSelectedListener listener);

    @NonNull
    ViewFinder pressed(@IdRes int viewId, boolean pressed);

    /**
     * Returns an ImageView rather than the finder and carries no nullability annotation, so it
     * ends a call chain.
     */
    ImageView picture(@IdRes int viewId);

    @NonNull
    ViewFinder selected(@IdRes int viewId, boolean selected);

    @NonNull
    ViewFinder setTag(@IdRes int viewId, Object tag);

    /**
     * Keyed overload taking an int key alongside the tag.
     */
    @NonNull
    ViewFinder setTag(@IdRes int viewId, int key, Object tag);

    @NonNull
    ViewFinder textColor(@IdRes int viewId, @ColorInt int color);

    @NonNull
    ViewFinder textColor(@IdRes int viewId, ColorStateList colors);

    @NonNull
    ViewFinder touch(@IdRes int viewId, View.OnTouchListener listener);

    @NonNull
    ViewFinder typeface(@IdRes int viewId, Typeface typeface, int sortStyle);

    @NonNull
    ViewFinder typeface(@IdRes int viewId, Typeface typeface);

    @NonNull
    ViewFinder visibility(@IdRes int viewId, int visibility);

    @NonNull
    ViewFinder visible(@IdRes int viewId);

}
