/*
 * Shows a banner ad in a RelativeLayout. The constructor builds one AdView with the given size and
 * the unit id from the inherited config, and stores an AdEventForwarder as the listener. doLoad
 * adds the view to the container, attaches the forwarder's AdListener and loads the request;
 * detachAdView removes the view again.
 */
package galbetor;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdBannerView extends AdLoader3 {
    private AdView adView;
    private RelativeLayout container;
    private int width;
    private int height;

    public AdBannerView(
            final Context context,
            final RelativeLayout container,
            final AdRequestFactory builder,
            final AdRequestInfo address,
            final int width,
            final int height,
            final ErrorHandler listener,
            final ImpressionListener impressionListener)
    {
        super(context, address, builder, listener);
        this.container = container;
        this.width = width;
        this.height = height;
        this.adView = new AdView(this.context);
        // The ad view takes its size and unit id once, so they are set here and not on each load.
        this.adView.setAdSize( new AdSize( this.width, this.height ));
        this.adView.setAdUnitId( this.config.getLabel() );
        // Replaces the ErrorHandler handed to super; doLoad casts listener back to
        // AdEventForwarder, so it must stay that type.
        this.listener = new AdEventForwarder(impressionListener, this);
    }

    @Override
    protected void doLoad(final AdRequest adRequest, final AdLoadListener2 d) {
        // Android's addView rejects a view that already has a parent, so detachAdView must run
        // before the next load.
        if( this.container != null && this.adView != null ) {
            this.container.addView( this.adView );
            this.adView.setAdListener( ((AdEventForwarder) this.listener).getAdListener() );
            this.adView.loadAd( adRequest );
        }
    }

    public void detachAdView() {
        if( this.container != null && this.adView != null ) {
            this.container.removeView( this.adView );
        }
    }
}
