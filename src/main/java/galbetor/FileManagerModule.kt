/*
 * Sets up a DefaultOption named "FileManager" with 60 for all-files storage access. The check
 * block applies only when the request is exactly that one permission. Access counts as granted
 * only on API 30 or later, through isExternalStorageManager.
 */
package galbetor

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment

class FileManagerModule : DefaultOption("FileManager", 60) {
    init {
        setCheckBlock { context, permissions, autoRequestIfMissing ->
            permissions.size == 1 && permissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE")
        }
        setPermissionCheck { context, permission, autoRequestIfMissing ->
            if (Build.VERSION.SDK_INT < 30) false else Environment.isExternalStorageManager()
        }
        setScheduler { jobIntentService, permissionRequester, p1, p2 ->
            val intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION")
            // Opens the system screen for this app's package. p2 serves as the request code, so
            // the caller can match the result.
            intent.setData(Uri.parse("package:" + jobIntentService.packageName))
            jobIntentService.startActivityForResult(intent, p2)
        }
    }
}
