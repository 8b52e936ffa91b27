/*
 * Builds Bundles that hold a comma-joined source path under the key setting_from_path.
 * withFromPath looks up a string in en-US, appendPath reads the earlier path from a bundle,
 * combinePaths joins the two and createPathBundle wraps the result in a new Bundle. Each step puts
 * unKnown in place of a missing or empty piece, and the input bundle is only read, never changed.
 */
package galbetor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import java.util.Locale;

public class PathBundles {

    /**
     * 取资源的英文文案，追加到 bundle 中已有的来源路径之后
     * @param context 上下文
     * @param bundle 原始Bundle
     * @param resId 字符串资源ID
     * @return 带有合并后路径的新Bundle
     */
    public static Bundle withFromPath(Context context, Bundle bundle, @StringRes int resId) {
        String englishString = getEnglishString(context, resId);
        return appendPath(bundle, englishString);
    }

    /**
     * 合并已有路径与新路径
     * @param originalBundle 原始Bundle
     * @param newPath 新的路径信息
     * @return 合并后的新Bundle
     */
    public static Bundle appendPath(Bundle originalBundle, String newPath) {
        // 获取原有的路径信息
        String existingPath = "unKnown";
        if (originalBundle != null) {
            // The default covers a missing key or a null value, while an empty stored string is
            // replaced later by combinePaths. No other key of the original bundle is copied into
            // the result.
            existingPath = originalBundle.getString("setting_from_path", "unKnown");
        }

        return combinePaths(existingPath, newPath);
    }


    /**
     * 创建只包含来源路径的Bundle，路径为空时记为 unKnown
     * @param path 路径
     * @return 带有该路径的Bundle
     */
    public static Bundle createPathBundle(String path) {
        if (TextUtils.isEmpty(path)) {
            path = "unKnown";
        }

        Bundle bundle = new Bundle();
        bundle.putString("setting_from_path", path);
        new StringBuilder().append("createPathBundle:").append(path);
        return bundle;
    }

    public static Bundle combinePaths(String existingPath, String newPath) {
        // 处理空值情况
        if (TextUtils.isEmpty(existingPath)) {
            existingPath = "unKnown";
        }
        if (TextUtils.isEmpty(newPath)) {
            newPath = "unKnown";
        }

        // Example: an existing Home and a new Settings give Home,Settings, and a null existing
        // path with an empty new one gives unKnown,unKnown.
        return createPathBundle(existingPath + "," + newPath);
    }

    /**
     * 获取字符串的英文版本
     * @param context 上下文
     * @param resId 字符串资源ID
     * @return 英文字符串
     */
    public static String getEnglishString(Context context, @StringRes int resId) {
        try {
            PackageManager pm = context.getPackageManager();
            Resources res = pm.getResourcesForApplication(context.getPackageName());
            // Works on a copy, so setting the locale does not touch the configuration held by res.
            Configuration configuration = new Configuration(res.getConfiguration());

            configuration.setLocale(new Locale("en", "US"));  // 设置为英文环境
            Resources englishRes = context.createConfigurationContext(configuration).getResources();

            String englishString = englishRes.getString(resId);

            return englishString;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as an unknown resource ID, yields unKnown instead of an exception.
            return "unKnown";
        }
    }

    public static void addPathEntry(Bundle bundle, String key, String englishString) {
    }
}
