/*
 * Static helpers for the OMIDLIB log tag: logDebug never writes anything, and logError writes
 * through Log.e under the condition below.
 */
package galbetor;

import android.text.TextUtils;
import android.util.Log;

public final class OmidLog {

    public static void logDebug(String message) { // 日志（debug）
        if(BooleanDefaults.FALSE_VALUE){ //忽略
            TextUtils.isEmpty(message);
        }
    }

    public static void logError(String message, Exception cause) {  //错误日志
        // With a null cause a message is logged only when BooleanDefaults.FALSE_VALUE is true and
        // the message is nonempty; any non-null cause is always logged.
        if((BooleanDefaults.FALSE_VALUE && !TextUtils.isEmpty(message)) || cause != null) {
            Log.e("OMIDLIB", message, cause);
        }

    }
}
