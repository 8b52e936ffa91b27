/*
 * Wraps an Android SharedPreferences instance with typed getters and setters that tolerate a
 * missing instance: each accessor checks that preferences is non-null, and otherwise reads return
 * the caller's default and writes do nothing. Nothing in this class assigns preferences, so code
 * outside it must set the field before any call has an effect. A scalar read that throws removes
 * that key and returns the default. The FromRes variants resolve keys and defaults from resources
 * through context, then delegate to the string-keyed methods.
 */
package galbetor;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.BoolRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.StringRes;

import java.util.Collections;
import java.util.Set;

/**
 * 操作基础 - 偏好操作,封装便于使用和抽象
 **/
public abstract class BasePrefs {
    protected Context context;//上下文对象
    /**
     * Starts null; every method below checks it before use, so an unset instance turns reads into
     * defaults and writes into no-ops.
     */
    protected SharedPreferences preferences = null;//偏好实例

    public BasePrefs(Context context) {
        this.context = context;
    }

    /**
     * 同步方式删除键
     */
    public void removeKeyNow(String key) {
        if (preferences != null) {
            // commit blocks until the removal is written, unlike removeKey, which uses apply and
            // returns at once.
            preferences.edit().remove(key).commit();
        }
    }

    /**
     * 获取布尔偏好设置值,从资源文件中获取 key 和默认值
     */
    public boolean getBooleanFromRes(@StringRes int key, @BoolRes int def) {
        // Both resources are resolved before preferences is checked, so a bad resource id throws
        // even when preferences is null.
        return getBoolean2(context.getString(key), context.getResources().getBoolean(def));
    }

    /**
     * 获取布尔偏好设置值
     */
    public boolean getBoolean2(String key, boolean def) {
        if (preferences != null) {
            try {
                return preferences.getBoolean(key, def);
            } catch (Throwable e) {
                // A throw here typically means the key holds another type, for example an int
                // stored where a boolean is read; removing it lets later reads return def instead
                // of failing again.
                preferences.edit().remove(key).apply();
            }
        }
        return def;
    }

    /**
     * 获取整型偏好设置值,从资源文件中获取 key 和默认值
     */
    public int getIntFromRes(@StringRes int key, @IntegerRes int def) {
        return getInt(context.getString(key), context.getResources().getInteger(def));
    }

    /**
     * 获取整型偏好设置值
     */
    public int getInt(String key, int def) {
        if (preferences != null) {
            try {
                return preferences.getInt(key, def);
            } catch (Throwable e) {
                preferences.edit().remove(key).apply();
            }
        }
        return def;
    }

    /**
     * 获取字符串值,key 和 默认值 来自资源
     */
    public String getStringFromRes(@StringRes int key, @StringRes int def) {
        // Both key and default must be string resources; the default string is looked up even when
        // a stored value exists.
        return getString(context.getString(key), context.getString(def));
    }

    /**
     * 获取长整型值
     */
    public long getLong(String key, long def) {
        if (preferences != null) {
            try {
                return preferences.getLong(key, def);
            } catch (Throwable e) {
                preferences.edit().remove(key).apply();
            }
        }
        return def;
    }

    /**
     * 获取字符串值
     */
    public String getString(String key, String def) {
        if (preferences != null) {
            try {
                return preferences.getString(key, def);
            } catch (Throwable e) {
                preferences.edit().remove(key).apply();
            }
        }
        return def;
    }

    /**
     * 获取集合类型值
     */
    public Set<String> getStringSet(String key) {
        // Returned when preferences is null or the key is absent; Collections.emptySet is
        // immutable, so callers cannot add to it.
        Set<String> set = Collections.emptySet();
        if (preferences != null) {
            // Unlike the scalar getters, this has no catch, so a failing read reaches the caller.
            return preferences.getStringSet(key, set);
        }
        return set;
    }

    /**
     * 删除键
     */
    public void removeKey(String key) {
        if (preferences != null) {
            preferences.edit().remove(key).apply();
        }
    }

    /**
     * 设置布尔偏好值
     */
    public void putBooleanFromRes(@StringRes int key, boolean val) {
        putBoolean2(context.getString(key), val);
    }

    /**
     * 设置布尔偏好值,异步方式
     */
    public void putBoolean2(String key, boolean val) {
        if (preferences != null) {
            preferences.edit().putBoolean(key, val).apply();
        }
    }

    /**
     * 设置整型偏好值,异步方式
     */
    public void putInt2(String key, int val) {
        if (preferences != null) {
            preferences.edit().putInt(key, val).apply();
        }
    }

    /**
     * 设置整型偏好值
     */
    public void putIntFromRes(@StringRes int key, int val) {
        putInt2(context.getString(key), val);
    }

    /**
     * 设置长整型值,异步方式
     */
    public void putLong2(String key, long val) {
        if (preferences != null) {
            preferences.edit().putLong(key, val).apply();
        }
    }

    /**
     * 设置字符串值
     */
    public void putStringFromRes(@StringRes int resourceId, String val) {
        putString2(context.getString(resourceId), val);
    }

    /**
     * 设置字符串值,同步方式
     */
    public boolean putStringNow(String key, String value) {
        // Returns false when preferences is null or the commit fails, and true only after the
        // write has been stored.
        return preferences != null && preferences.edit().putString(key, value).commit();
    }

    /**
     * 设置字符串值,异步方式
     */
    public void putString2(String key, String val) {
        if (preferences != null) {
            preferences.edit().putString(key, val).apply();
        }
    }

    /**
     * 设置集合类型值
     */
    public void putStringSet2(String key, Set<String> val) {
        if (preferences != null) {
            preferences.edit().putStringSet(key, val).apply();
        }
    }
}
