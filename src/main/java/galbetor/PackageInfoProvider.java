/*
 * Lazily creates one shared instance with double-checked locking on a volatile field, and answers
 * package lookups through the application context set by init.
 */
package galbetor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 获取包信息的类
 */
public class PackageInfoProvider {
    private static volatile PackageInfoProvider instance; // 单例模式实现

    private Context context; // 上下文

    // 私有构造方法，防止外部实例化
    private PackageInfoProvider() {
    }

    // 获取唯一实例的公共方法
    public static PackageInfoProvider getInstance() {
        if (instance == null) {
            synchronized (PackageInfoProvider.class) {
                if (instance == null) {
                    instance = new PackageInfoProvider();
                }
            }
        }
        return instance;
    }

    // 获取上下文的公共方法
    public Context getContext() {
        return context;
    }

    // 获取包信息的公共方法，根据包名参数进行获取
    public PackageInfo getPackageInfo(String packageName) {
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            try {
                // Flags 0 requests the basic package info. An unknown package is logged and yields
                // null.
                return packageManager.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // 初始化方法，用于设置上下文
    public void init(Context context) {
        // Stores the application context rather than the one passed in. init must run before
        // getPackageInfo, which otherwise returns null.
        this.context = context.getApplicationContext();
    }
}
