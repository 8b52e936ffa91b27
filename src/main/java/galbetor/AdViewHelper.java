/*
 * Helpers that put ad content into views while tolerating bad input. An image URL is handed to
 * ImageLoaderHelper only when the view is an ImageView and the URL is non-empty. Text is always
 * cleared before new text is set. Each rejected case is logged through AdLogger instead of thrown.
 */
package galbetor;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class AdViewHelper {

    /**
     * 加载图片
     */
    public static void loadAdImage(@Nullable View view, @Nullable String url) {
        // A null view also fails this instanceof test, so null and non-image views take the same
        // logged path.
        if (!(view instanceof ImageView)) {
            AdLogger.config("加载广告图片失败：由于加载图片的view不是ImageView");
        } else if (TextUtils.isEmpty(url)) {
            AdLogger.config("加载广告图片失败：由于加载图片的url为空");
        } else {
            ImageView imageView = (ImageView) view;
            ImageLoaderHelper.INSTANCE.load(imageView, imageView, url);
        }
    }


    /**
     * 设置文本
     */
    public static void setTextSafely(@Nullable TextView textview, @Nullable String content) {
        //do not send bad data!
        if (textview == null) {
            AdLogger.config("Attempted to add text (" + content + ") to null TextView.");
        } else {
            //if content was null, still clear it out
            //whatever came before isn't correct for this new data
            textview.setText(null);
            // Because of the clear above, null content leaves the view empty rather than showing
            // the old text.
            if (content == null) {
                AdLogger.config("Attempted to set TextView contents to null.");
            } else {
                textview.setText(content);
            }
        }
    }

}
