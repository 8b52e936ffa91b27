package galbetor;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.widget.TextView;

import com.calculator.velrevel.load_util.core.LoadType;

import java.lang.ref.SoftReference;

/**
 * Text loader: reads text through a cache, shows a placeholder while loading and supports a forced refresh.
 *
 * Results are applied to the bound view only while its tag still matches this request's cache key,
 * so a recycled or rebound view never receives stale text.
 */
public abstract class TextLoader<T> {
    /**
     * context is also used to create textCache and to reach the shared RequestLoader in bindView.
     */
    private final Context context;

    private String placeholderText;              // Text shown while loading and when loading fails
    private T data;                              // Raw data input
    private String cacheKey;                     // Cache key derived from the load type and data
    private boolean forceRefresh;                // Force refresh
    private boolean useDiskCache;                // Passed to the cache on read and write; never set here

    private final DualStorage textCache;
    private SoftReference<TextView> viewRef;     // Bound view (soft reference)
    private final LoadType loadType;

    public final Context getContext() {
        return context;
    }

    public TextLoader(Context context, LoadType loadType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(loadType, "type");
        this.context = context;
        this.loadType = loadType;
        this.textCache = new DualStorage(context);
    }

    /**
     * Binds [view] to this request and hands the request to the loader queue.
     *
     * The view is tagged with the cache key so that only the latest bound content updates the view.
     */
    public final void bindView(TextView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // load2 must run first, because it sets data and cacheKey, and both the tag and the later
        // load depend on them.
        if (data == null) {
            throw new RuntimeException("must call load(path) method first");
        }

        // The tag slot is the load type's value, so each view holds one pending key per type; a
        // later bind overwrites it and earlier requests stop updating the view.
        view.setTag(loadType.getValue(), cacheKey);
        viewRef = new SoftReference<>(view);

        RequestLoader.Companion.getInstance(context).load(this);
    }

    public final TextLoader<T> load2(T originName) {
        try {
            this.data = originName;
            // The key mixes type and data, so the same data under two types caches apart: type
            // value 3 with data "a" hashes "3_a".
            this.cacheKey = Md5Util.md5(loadType.getValue() + "_" + originName);
            return this;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    protected abstract String loadFromSource(T data);

    public final TextLoader<T> placeholder(String res) {
        Intrinsics.checkNotNullParameter(res, "res");
        this.placeholderText = res;
        return this;
    }

    public final TextLoader<T> setForceRefresh() {
        this.forceRefresh = true;
        return this;
    }

    /**
     * Read from cache → show placeholder → load → write → post.
     * Results are posted back to the view; only the latest bound content is applied.
     */
    public final void execute(Handler handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        try {
            // A cache hit skips both the placeholder and the source load.
            String cached = cacheKey != null ? textCache.readValue(cacheKey, useDiskCache, forceRefresh) : null;
            if (cached != null) {
                postResult(true, cached, handler);
                return;
            }

            // The placeholder is posted first, so it shows while the source load runs on the
            // calling thread.
            handler.post(() -> showPlaceholder());
            Intrinsics.checkNotNull(data);
            String fresh = loadFromSource(data);
            if (fresh != null) {
                if (cacheKey != null) {
                    try {
                        textCache.writeValue(cacheKey, fresh, useDiskCache, forceRefresh);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                postResult(true, fresh, handler);
            } else {
                // A null load ends with the placeholder text as the final result, and nothing is
                // written to the cache.
                postResult(false, placeholderText, handler);
            }
        } catch (Exception e) {
            e.printStackTrace();
            postResult(false, placeholderText, handler);
        }
    }

    private void postResult(boolean isSuccess, String finalText, Handler handler) {
        handler.post(() -> updateText(finalText));
    }

    private void updateText(String resultText) {
        // Validate the view and current request identity before applying
        TextView view = viewRef != null ? viewRef.get() : null;
        Object tag = null;
        if (view != null) {
            tag = view.getTag(loadType.getValue());
        }

        // Results are dropped once the view has been rebound to another key or its soft reference
        // has been cleared.
        if (Intrinsics.areEqual(tag, cacheKey)) {
            // Prevent stale updates when the view is recycled/rebound
            TextView textView = viewRef != null ? viewRef.get() : null;
            if (textView != null) {
                textView.setText(resultText);
            }
        }
    }

    private void showPlaceholder() {
        // Same identity check to ensure placeholder applies only to current binding
        TextView view = viewRef != null ? viewRef.get() : null;
        Object tag = null;
        if (view != null) {
            tag = view.getTag(loadType.getValue());
        }
        // The placeholder passes the same key check, so it cannot overwrite text from a newer
        // binding.
        if (Intrinsics.areEqual(tag, cacheKey)) {
            TextView textView = viewRef != null ? viewRef.get() : null;
            if (textView != null) {
                textView.setText(placeholderText);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // E is inferred as an unchecked type at the call site, so the throwable is rethrown as is
        // without a wrapper.
        throw (E) thrown;
    }
}
