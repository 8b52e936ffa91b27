package galbetor;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Base ad loader; subclasses perform the load in doLoad with the prebuilt AdRequest.
 */
public abstract class AdLoader3 {

    /**
     * 保存上下文引用
     */
    protected Context context;
    protected AdRequestInfo config;
    protected AdRequestFactory requestFactory;

    protected SourceHolder listener;
    protected Object tag;
    protected ErrorHandler tracker;

    public AdLoader3(Context context, AdRequestInfo config, AdRequestFactory requestFactory, ErrorHandler tracker) {
        this.context = context;
        this.config = config;
        this.requestFactory = requestFactory;
        this.tracker = tracker;
    }


    /**
     * 加载广告
     */
    public void load(AdLoadListener2 loadListener) {
        // The request is built from config extras first. The listener reaches the holder only when
        // non-null, but doLoad always receives it.
        AdRequest request = requestFactory.createRequest(config.getExtra());
        if (loadListener != null) {
            listener.setSource(loadListener);
        }
        doLoad(request, loadListener);
    }

    protected abstract void doLoad(AdRequest request, AdLoadListener2 loadListener);

    public void setTag(Object tag) {
        this.tag = tag;
    }

}
