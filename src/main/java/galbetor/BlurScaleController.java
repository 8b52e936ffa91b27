package galbetor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.android.launcher3.DeviceProfile;
import com.android.launcher3.LauncherAppState;
import com.ixrazo.launcher.LauncherHelper;
import com.ixrazo.launcher.LauncherUtils;

/**
 * Sets a blurred background on the container as the slide progress changes.
 * The blurred drawable is built on a background thread.
 */
public class BlurScaleController extends SlideAnimationBase {


    private final ViewGroup container;
    private final Context context;
    private final boolean blurEnabled;
    private final DeviceProfile deviceProfile;
    private final int iconWidth;
    private float scale;


    public BlurScaleController(final Context context, final ViewGroup container, boolean blurEnabled) {
        this.context = context;
        this.container = container;
        this.blurEnabled = blurEnabled;
        this.deviceProfile=LauncherAppState.getInstance().getDeviceProfile();
        iconWidth = LauncherHelper.getWallpaperDrawable(context).getIntrinsicWidth();
        // For example, an icon width of 1440 and an available width of 1080 give 0.25. A drawable
        // narrower than the screen makes scale negative, and a width of 0 makes it infinite or
        // NaN.
        scale=(float)(iconWidth-deviceProfile.availableWidthPx)/(float)iconWidth;
    }

    /**
     * apply blur of progress to the container background in background.
     *
     * @param progress progress value.
     */
    private void applyBlur(final float progress) {
        // Does nothing when blur is disabled or this app's live wallpaper is active.
        if (!blurEnabled)return;
        if (SystemStateUtils.isLiveWallpaperOfThisApp(context)) {
            return;
        }
        // The blur is built off the main thread, and the background is set through post on the
        // view's thread.
        ThreadPools.threadPool.execute(() -> {
            final Drawable blurIcon= LauncherUtils.createBlurredDrawable(context,progress*scale,
                    (float)deviceProfile.availableWidthPx/(float)iconWidth,0.4f);

            // If the container has detached by the time the blur is ready, the blur is discarded.
            if(container!=null&&container.isAttachedToWindow())container.post(()->container.setBackground(blurIcon));
        });

    }
    @Override
    public void applyExitProgress(float progress) {
        //never let the progress drop to 0%.
        progress= (int)(progress*100)==0?1:(int)(progress*100);
        // progress is now a whole percent from 1 to 100, so applyBlur gets 0.01 to 1.0. For
        // example, 0.004 becomes 1 and is applied as 0.01.
        applyBlur(progress*0.01f);
    }
    @Override
    public void applyEnterProgress(float progress) {
        //never let the progress drop to 0%.
        progress= (int)(progress*100)==0?1:(int)(progress*100);
        // Maps enter progress to the range 1.01 to 2.0. For example, 0.5 gives 1.5.
        applyBlur(1+progress*0.01f);
    }


    @Override
    public void applyProgress2(float progress) {
        //never let the progress drop to 0%.
        progress= (int)(progress*100)==0?1:(int)(progress*100);
        // Here progress is already in percent. For example, 0.5 becomes 50 and gives 1 + (1 - 50)
        // * 0.01 = 0.51.
        applyBlur(1+(1-progress)*0.01f);
    }
}
