package androidx.arch.ui.recycler.holder;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * {@link ViewFinder} over an item view; found views are cached by id.
 */
@SuppressWarnings({"unchecked", "NewApi"})
final class ViewFinderImpl implements ViewFinder {
    private final View mRoot;
    private final SparseArray<View> mViews = new SparseArray<>();

    ViewFinderImpl(View root) {
        mRoot = root;
    }

    @NonNull
    @Override
    public <V extends View> V find(int viewId) {
        V view = tryFind(viewId);
        if (view == null) {
            throw new IllegalArgumentException("No view with id 0x" + Integer.toHexString(viewId));
        }
        return view;
    }

    @Nullable
    @Override
    public <V extends View> V tryFind(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mRoot.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, view);
            }
        }
        return (V) view;
    }

    @NonNull
    @Override
    public <V extends View> V getRoot() {
        return (V) mRoot;
    }

    private ViewGroup group(int viewId) {
        return find(viewId);
    }

    private TextView text(int viewId) {
        return find(viewId);
    }

    private ImageView img(int viewId) {
        return find(viewId);
    }

    private ProgressBar bar(int viewId) {
        return find(viewId);
    }

    private RatingBar rate(int viewId) {
        return find(viewId);
    }

    private AdapterView<Adapter> list(int viewId) {
        return find(viewId);
    }

    @NonNull
    @Override
    public ViewFinder add(int viewId, View child) {
        group(viewId).addView(child);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder add(int viewId, View child, int index) {
        group(viewId).addView(child, index);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder remove(int viewId, View child) {
        group(viewId).removeView(child);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder removeAt(int viewId, int index) {
        group(viewId).removeViewAt(index);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder removeAll(int viewId) {
        group(viewId).removeAllViews();
        return this;
    }

    @NonNull
    @Override
    public ViewFinder alpha(int viewId, float alpha) {
        find(viewId).setAlpha(alpha);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder background(int viewId, int color) {
        find(viewId).setBackgroundColor(color);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder background(int viewId, Drawable drawable) {
        find(viewId).setBackground(drawable);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder backgroundRes(int viewId, int resource) {
        find(viewId).setBackgroundResource(resource);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder checked(int viewId, boolean checked) {
        ((Checkable) find(viewId)).setChecked(checked);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder click(@NonNull View.OnClickListener listener) {
        mRoot.setOnClickListener(listener);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder click(int viewId, View.OnClickListener listener) {
        find(viewId).setOnClickListener(listener);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder clickable(int viewId, boolean clickable) {
        find(viewId).setClickable(clickable);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder colorFilter(int viewId, ColorFilter filter) {
        img(viewId).setColorFilter(filter);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder colorFilter(int viewId, int color, PorterDuff.Mode mode) {
        img(viewId).setColorFilter(color, mode);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder clearColorFilter(int viewId) {
        img(viewId).clearColorFilter();
        return this;
    }

    @NonNull
    @Override
    public ViewFinder disabled(int viewId) {
        find(viewId).setEnabled(false);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder minRating(int viewId, int min) {
        rate(viewId).setMin(min);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder maxRating(int viewId, int max) {
        rate(viewId).setMax(max);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder rating(int viewId, float rating, int max, int step) {
        RatingBar bar = rate(viewId);
        bar.setMax(max);
        bar.setStepSize(step);
        bar.setRating(rating);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder rating(int viewId, float rating, int max) {
        RatingBar bar = rate(viewId);
        bar.setMax(max);
        bar.setRating(rating);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder rating(int viewId, float rating) {
        rate(viewId).setRating(rating);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder enabled(int viewId) {
        find(viewId).setEnabled(true);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder minProgress(int viewId, int min) {
        bar(viewId).setMin(min);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder maxProgress(int viewId, int max) {
        bar(viewId).setMax(max);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder progress(int viewId, int progress, int secondary, int max) {
        ProgressBar bar = bar(viewId);
        bar.setMax(max);
        bar.setProgress(progress);
        bar.setSecondaryProgress(secondary);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder progress(int viewId, int progress, int secondary) {
        ProgressBar bar = bar(viewId);
        bar.setProgress(progress);
        bar.setSecondaryProgress(secondary);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder progress(int viewId, int progress, boolean animate) {
        bar(viewId).setProgress(progress, animate);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder progress(int viewId, int progress) {
        bar(viewId).setProgress(progress);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder error(int viewId, CharSequence error, Drawable icon) {
        text(viewId).setError(error, icon);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder error(int viewId, CharSequence error) {
        text(viewId).setError(error);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder label(int viewId, CharSequence text) {
        text(viewId).setText(text);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder label(int viewId, int textId) {
        text(viewId).setText(textId);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder label(int viewId, CharSequence text, TextView.BufferType bufferType) {
        text(viewId).setText(text, bufferType);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder labelSize(int viewId, float sizeInSp) {
        text(viewId).setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeInSp);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder longClick(int viewId, View.OnLongClickListener listener) {
        find(viewId).setOnLongClickListener(listener);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder longClickable(int viewId, boolean clickable) {
        find(viewId).setLongClickable(clickable);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder checkChange(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        ((CompoundButton) find(viewId)).setOnCheckedChangeListener(listener);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder adapt(int viewId, Adapter adapter) {
        list(viewId).setAdapter(adapter);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder foreground(int viewId, Drawable foreground) {
        find(viewId).setForeground(foreground);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder gone(int viewId) {
        return visibility(viewId, View.GONE);
    }

    @NonNull
    @Override
    public ViewFinder image(int viewId, Bitmap bitmap) {
        img(viewId).setImageBitmap(bitmap);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder image(int viewId, int resource) {
        img(viewId).setImageResource(resource);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder image(int viewId, @Nullable Drawable drawable) {
        img(viewId).setImageDrawable(drawable);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder image(int viewId, @Nullable Uri uri) {
        img(viewId).setImageURI(uri);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder invisible(int viewId) {
        return visibility(viewId, View.INVISIBLE);
    }

    @NonNull
    @Override
    public ViewFinder itemClick(int viewId, AdapterView.OnItemClickListener listener) {
        list(viewId).setOnItemClickListener(listener);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder itemLongClick(int viewId, AdapterView.OnItemLongClickListener listener) {
        list(viewId).setOnItemLongClickListener(listener);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder itemSelect(int viewId, AdapterView.OnItemSelectedListener listener) {
        list(viewId).setOnItemSelectedListener(listener);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder pressed(int viewId, boolean pressed) {
        find(viewId).setPressed(pressed);
        return this;
    }

    @Override
    public ImageView picture(int viewId) {
        return img(viewId);
    }

    @NonNull
    @Override
    public ViewFinder selected(int viewId, boolean selected) {
        find(viewId).setSelected(selected);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder setTag(int viewId, Object tag) {
        find(viewId).setTag(tag);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder setTag(int viewId, int key, Object tag) {
        find(viewId).setTag(key, tag);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder textColor(int viewId, int color) {
        text(viewId).setTextColor(color);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder textColor(int viewId, ColorStateList colors) {
        text(viewId).setTextColor(colors);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder touch(int viewId, View.OnTouchListener listener) {
        find(viewId).setOnTouchListener(listener);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder typeface(int viewId, Typeface typeface, int sortStyle) {
        text(viewId).setTypeface(typeface, sortStyle);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder typeface(int viewId, Typeface typeface) {
        text(viewId).setTypeface(typeface);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder visibility(int viewId, int visibility) {
        find(viewId).setVisibility(visibility);
        return this;
    }

    @NonNull
    @Override
    public ViewFinder visible(int viewId) {
        return visibility(viewId, View.VISIBLE);
    }
}
