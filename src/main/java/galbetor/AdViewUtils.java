/*
 * Static helpers for filling ad views that log and skip on bad input instead of throwing.
 */
package galbetor;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class AdViewUtils {
    public static void loadImage(final View imageView, final String imageUrl) {
        // Only an ImageView with a non-empty URL reaches AdRenderer; any other view or an empty
        // URL is just logged.
        if (imageView instanceof ImageView) {
            if (TextUtils.isEmpty(imageUrl)) {
                AdLogger.config("加载广告图片失败：由于加载图片的url为空");
            } else {
                final ImageView img = (ImageView) imageView;
                AdRenderer.INSTANCE.show(img, img, imageUrl);
            }
        } else {
            AdLogger.config("加载广告图片失败：由于加载图片的view不是ImageView");
        }
    }

    public static void setTextSafely(final TextView view, final String text) {
        if (view == null) {
            AdLogger.config("Attempted to add text (" + text + ") to null TextView.");
            return;
        }
        // Text is cleared first, so a null text leaves the view empty instead of showing old
        // content.
        view.setText(null);
        if (text == null) {
            AdLogger.config("Attempted to set TextView contents to null.");
            return;
        }
        view.setText(text);
    }
}
