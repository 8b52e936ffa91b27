/*
 * Builds a banner AdView with a fixed width and height and the configured unit id. On each load it
 * adds that view to the given RelativeLayout, installs the bridge's listener and sends the
 * request, and removeAdView takes the view back out. The constructor must run first, because it
 * creates both the view and the AdListenerBridge whose listener doLoad installs.
 */
package galbetor;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 *横幅广告包装
 * */
public class BannerAdWrapper extends AdLoaderBase4 {


    private RelativeLayout container;

    private int adWidth, adHeight;
    private AdView adView;

    public BannerAdWrapper(Context context, RelativeLayout adController, AdCache cache,
                           AdRequestInfo adRequestInfo, int adWidth, int adHeight,
                           AdContext adContext, ImpressionListener callback) {
        super(context, adRequestInfo, cache, adContext);

        this.container = adController;
        this.adWidth = adWidth;
        this.adHeight = adHeight;

        adView = new AdView(this.context);
        // The ad view takes its size and unit id once, so they are set here and not on each load.
        adView.setAdSize(new AdSize(adWidth, adHeight));
        adView.setAdUnitId(config.getAdUnitId());//广告ID
        //广告监听
        listener = new AdListenerBridge(callback,this);
    }


    /**
     * 实现基类方案实际加载
     * */
    @Override
    protected void doLoad(AdRequest request,AdLoadListener2 callback) {
        // With a null container nothing is added and no request is sent, so the impression
        // callback never fires for that load.
        if (container!=null&& adView!=null) {
            // A second doLoad without a removeAdView in between would add a view that already has
            // a parent, and ViewGroup rejects that with an exception.
            container.addView(adView);

            // The cast expects listener to still hold the AdListenerBridge set in the constructor;
            // that bridge wraps the impression callback.
            adView.setAdListener(((AdListenerBridge)listener).getAdListener());
            adView.loadAd(request);
        }
    }

    /**
     * 移除父布局中的广告视图
     * */
    public void removeAdView(){
        if (container!=null&&adView!=null){
            container.removeView(adView);
        }
    }

}
