package com.lanbelor.ads.avazusdk.banner;

import galbetor.AdClickHandler;
import galbetor.AdExecutors;
import galbetor.AdRequestClient;
import galbetor.AdViewUtils;
import galbetor.DisplayUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Keep;

import com.lanbelor.ads.avazusdk.base.Ad;
import com.lanbelor.ads.avazusdk.base.AdError;
import com.lanbelor.ads.avazusdk.base.AdListener;
import com.lanbelor.ads.avazusdk.data.ResponseData;
import com.lanbelor.ads.avazusdk.data.SimpleAdData;

/**
 * Banner of the in-house ad SDK: a view that requests one ad of its placement and shows the
 * creative picture of its size (the small one for 50, the large one for 250). A tap opens the ad's
 * click URL. Listener callbacks run on the AdExecutors executor, as the interstitial's do.
 */
@Keep
public class AdView extends FrameLayout implements Ad {
    private final String appId;
    private final String placementId;
    private final AdSize adSize;
    private final ImageView pictureView;
    private volatile AdListener adListener;
    private volatile boolean loading;
    private volatile boolean destroyed;
    private SimpleAdData adData;

    public AdView(Context context, String appId, String placementId, AdSize adSize) {
        super(context);
        this.appId = appId;
        this.placementId = placementId;
        this.adSize = adSize == null ? AdSize.BANNER_HEIGHT_50 : adSize;
        pictureView = new ImageView(context);
        pictureView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(pictureView, new LayoutParams(DisplayUtils.dpToPx(context, this.adSize.getWidth()),
                DisplayUtils.dpToPx(context, this.adSize.getHeight()), android.view.Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adData == null || destroyed) {
                    return;
                }
                AdClickHandler.create(getContext()).click(adData.getClickUrl());
                dispatch(new Runnable() {
                    @Override
                    public void run() {
                        adListener.onAdClicked(AdView.this);
                    }
                });
            }
        });
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /**
     * Starts one request; a call while a request runs, after a load or after destroy does nothing.
     */
    @Override
    public void loadAd() {
        if (destroyed || loading || adData != null) {
            return;
        }
        loading = true;
        dispatch(new Runnable() {
            @Override
            public void run() {
                adListener.onAdRequest(AdView.this);
            }
        });
        AdRequestClient.getInstance().requestAd(getContext().getApplicationContext(), appId, placementId,
                new AdRequestClient.Listener() {
                    @Override
                    public void onSuccess(Context context, Object data) {
                        onResponse((ResponseData) data);
                    }

                    @Override
                    public void onError(Context context, String error) {
                        onLoadFailed(error);
                    }

                    @Override
                    public void onComplete(Context context) {
                    }
                });
    }

    private void onResponse(ResponseData response) {
        if (response == null || response.getAdData() == null) {
            onLoadFailed("ad data is null");
            return;
        }
        final SimpleAdData data = response.getAdData().toSimpleBannerAdData();
        // The picture of the banner's own size is preferred, the other one is the fallback.
        String picture = adSize == AdSize.BANNER_HEIGHT_250 ? data.getAdLargePic() : data.getAdSmallPic();
        if (TextUtils.isEmpty(picture)) {
            picture = adSize == AdSize.BANNER_HEIGHT_250 ? data.getAdSmallPic() : data.getAdLargePic();
        }
        if (TextUtils.isEmpty(picture)) {
            onLoadFailed("ad no picture");
            return;
        }
        final String url = picture;
        // The view is attached only after the load succeeded, so the picture is set through the
        // main-thread executor rather than View.post, which would wait for the attach.
        AdExecutors.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (destroyed) {
                    return;
                }
                adData = data;
                AdViewUtils.loadImage(pictureView, url);
                dispatch(new Runnable() {
                    @Override
                    public void run() {
                        adListener.onAdLoadSuccess(AdView.this);
                    }
                });
            }
        });
    }

    private void onLoadFailed(final String message) {
        loading = false;
        dispatch(new Runnable() {
            @Override
            public void run() {
                adListener.onAdLoadFailure(AdView.this, new AdError(-1, message));
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adData != null && !destroyed) {
            dispatch(new Runnable() {
                @Override
                public void run() {
                    adListener.onAdShow(AdView.this);
                }
            });
        }
    }

    /**
     * Runs the callback on the executor; a listener cleared or an ad destroyed meanwhile hears nothing.
     */
    private void dispatch(final Runnable callback) {
        AdExecutors.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (adListener != null && !destroyed) {
                    callback.run();
                }
            }
        });
    }

    @Override
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void destroy() {
        destroyed = true;
        adListener = null;
        adData = null;
        removeAllViews();
    }
}
