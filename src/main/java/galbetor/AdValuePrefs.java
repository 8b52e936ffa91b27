/*
 * Process-wide holder for one private SharedPreferences file used for ad revenue data. It gives
 * raw access to the file and simple boolean flags that, through this class, can only be turned on.
 * Every call reopens the file by name through the stored context.
 */
package galbetor;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrafen.lib.config.GlobalConfig;

/**
 * 广告收益统计相关
 */
public class AdValuePrefs {
    /**
     * Created eagerly on first access, so GlobalConfig must already hold its global context by
     * then.
     */
    private static final AdValuePrefs INSTANCE = new AdValuePrefs();
    private Context context;

    private AdValuePrefs() {
        context = GlobalConfig.getInstance().getGlobalContext();
    }

    public static AdValuePrefs getInstance() {
        return INSTANCE;
    }
    /**
     * 用于存广告收益参数的SharedPreferences
     */
    public SharedPreferences.Editor getEditor() {
        return context.getSharedPreferences("_lib_ad_sp_ad_value_v3", Context.MODE_PRIVATE).edit();
    }

    public SharedPreferences getPrefs() {
        return context.getSharedPreferences("_lib_ad_sp_ad_value_v3", Context.MODE_PRIVATE);
    }

    /**
     * A key that was never written reads as false.
     */
    public boolean isFlagSet(String key){
        return getPrefs().getBoolean(key, false);
    }

    /**
     * Only ever writes true, and apply saves it to disk asynchronously.
     */
    public void setFlag(String key){
        getEditor().putBoolean(key, true).apply();
    }
}
