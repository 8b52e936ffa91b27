/*
 * Request manager for native template ads (type 5). It creates an ad session for each chain entry
 * with its layout style and size. Once the chain is filtered, it inflates a space view from the
 * layout and passes itself to the listener. A layout listener on the icon view keeps a 1.91:1
 * ratio and sizes the held container with a floor that depends on the size. With no layout style
 * nothing is inflated.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.renrafen.lib.tools.ToolUtils;
import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.data.ControllerData;

import java.util.List;

public class NativeTemplateAd extends AdRequestManager implements CombinedListener2, MarkerInterface3 {
    private ViewStyle layoutConfig;
    private int templateType;
    private View spaceView;
    private ViewGroup container;

    /**
     * @param layoutConfig Native广告自定义视图, 视图为空不展现native广告
     * @param adSize       广告尺寸
     */
    NativeTemplateAd(Activity context, String unitId, String placementId, ViewStyle layoutConfig, int adSize, CompositeListener listener) {
        super(context, 5, unitId, placementId, listener);
        this.layoutConfig = layoutConfig;
        this.templateType = adSize;
    }

    @Override
    public LoadableAd createAdLoader(AdRequestManager baseLoader, int platform, ControllerData adSession, AdData config) {
        // The request's cache config must be a DoubleVector here, or the cast throws.
        return AdInstanceFactory.createAdSession(baseLoader, platform, this.layoutConfig, this.templateType, adSession, config, (DoubleVector) this.config);
    }

    @Override
    protected void onChainFiltered(final List configs) {
        // Without a layout style the listener gets no action and no space view exists.
        if (this.layoutConfig != null) {
            this.spaceView = inflateSpaceView(configs);
            // The app's listener gets this manager, with its space view, as an action.
            listener.onAction(this);
            AdLog.debug("inflateSpaceView");
        }
    }

    @Override
    public int getBannerSize() {
        return this.templateType;
    }

    private View inflateSpaceView(final List<AdData> configs) {
        if (this.layoutConfig == null) {
            return null;
        }
        final Context appContext = this.getContext();
        // Inflated without a parent, so the root's layout params are dropped and set explicitly
        // below.
        final View space = LayoutInflater.from(appContext).inflate(this.layoutConfig.layoutId, null);
        space.setVisibility(View.VISIBLE);
        // Colour 0 is fully transparent.
        space.setBackgroundColor(0);
        // Full width with height wrapping content.
        space.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        final View iconView = space.findViewById(this.layoutConfig.iconViewId);
        if (iconView != null) {
            iconView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    final int iconWidth = iconView.getWidth();
                    // keep a 1.91:1 width to height ratio
                    if (iconWidth > 0) {
                        // Example: an icon 382 px wide gets a height of 200 px.
                        iconView.getLayoutParams().height = (int)(iconWidth / 1.91f);
                        iconView.requestLayout();
                    }
                    if (NativeTemplateAd.this.container != null) {
                        final ViewGroup.LayoutParams lp = NativeTemplateAd.this.container.getLayoutParams();
                        // The height is the space view's measured height plus the icon height from
                        // the ratio; for example, 300 measured plus a 382 px icon gives 500.
                        int h = NativeTemplateAd.this.spaceView.getMeasuredHeight() + (int)(iconWidth / 1.91f);
                        final int defHeight;
                        // Size 1001 has a 52 dp floor, raised to the SDK's adaptive height when
                        // any config has platform 50002 and style 2; other sizes use a 252 dp
                        // floor.
                        if (NativeTemplateAd.this.templateType == 1001) {
                            final int minHeight = NativeTemplateAd.this.anyMatch(configs, c -> c != null && ((AdData) c).getPlatform() == 50002 && ((AdData) c).getAdStyle() == 2)
                                    ? AdSdkInfo.getInstance().getAdaptiveAdSizeHeight() : 0;
                            defHeight = Math.max(ToolUtils.dp2px(appContext, 52.0f), minHeight);
                        } else {
                            defHeight = ToolUtils.dp2px(appContext, 252.0f);
                        }
                        // The computed height is used only when it is above the floor.
                        if (h <= defHeight) {
                            h = defHeight;
                        }
                        lp.height = h;
                        NativeTemplateAd.this.container.setLayoutParams(lp);
                        // Clearing the container makes this sizing happen once.
                        NativeTemplateAd.this.container = null;
                    }
                    // The listener stays until the icon has a height above 1 px, so passes that
                    // run before the icon is measured are tried again.
                    if (iconView.getLayoutParams().height > 1) {
                        iconView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }
        return space;
    }
}
