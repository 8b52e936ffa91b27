/*
 * Base for ads rendered into an inflated layout. Subclasses inflate the view, build a holder, and
 * bind either the whole view or a list of clickable views. It also carries a timeout, off by
 * default with 60000 ms; setTimeout switches it on with a custom value.
 */
package galbetor;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class CacheableAd extends AdSource {
    protected boolean timeoutEnabled;
    protected long timeoutMillis;
    protected boolean customTimeout;

    public CacheableAd(LoadableAd loader) {
        super(loader);
        this.timeoutEnabled = false;
        this.timeoutMillis = 60000;
        this.customTimeout = false;
    }

    /**
     * Any call, even with zero, turns the timeout on and marks it custom.
     */
    public void setTimeout(final long timeoutMs) {
        this.timeoutMillis = timeoutMs;
        this.timeoutEnabled = true;
        this.customTimeout = true;
    }

    public boolean isTimeoutEnabled() {
        return this.timeoutEnabled;
    }

    protected abstract AdViewHolder createViewHolder(final View viewGroup);

    protected abstract void bindSingleView(final View viewGroup);

    protected abstract View inflateView(final ViewGroup viewGroup);

    protected abstract void bindClickableViews(final View contentView, final List<View> views);
}
