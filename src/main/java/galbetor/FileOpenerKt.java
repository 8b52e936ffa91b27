/*
 * Opens a file or content URI in another app through a chooser. openFileEntity and openFile turn a
 * regular file into a FileProvider URI under a fixed authority and pass it to openUriWithChooser.
 * That method builds a VIEW intent with read permission and starts the chooser. For an APK on
 * Android O and later, when the app may not install packages, it opens the unknown-sources
 * settings screen for this package instead. Exceptions while starting are caught and logged, not
 * thrown.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.StringRes;
import androidx.core.content.FileProvider;

import com.calculator.velrevel.filemgr.data.FileEntity;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.util.Arrays;

public final class FileOpenerKt {
    public static final void openUriWithChooser(Activity activity, Uri uri, String mimeType, @StringRes int titleRes) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        Intent intent = new Intent("android.intent.action.VIEW");
        // The compressed-text type is opened as text/plain; any other type is passed through
        // unchanged.
        if (Intrinsics.areEqual("application/x-txt-compressed", mimeType)) {
            intent.setDataAndType(uri, "text/plain");
        } else {
            intent.setDataAndType(uri, mimeType);
        }
        // Without this flag the chosen app cannot read a FileProvider content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, activity.getString(titleRes));
        // The chooser is started with NEW_TASK set.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // All three conditions must hold; below O, or when installs are already allowed, an
            // APK goes to the chooser like any other file.
            if (Intrinsics.areEqual(mimeType, "application/vnd.android.package-archive") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
                ActivityIntentUtils.setNeedLock(activity, false);
                Intent settingsIntent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                SharedInstance sharedInstance = SharedInstance.INSTANCE;
                // Builds a package: URI naming this app, so the settings screen opens on this
                // app's entry.
                String format = String.format("package:%s", Arrays.copyOf(new Object[]{activity.getPackageName()}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                safedkStartActivity(activity, settingsIntent.setData(Uri.parse(format)));
                // The chooser is not shown in this case, so the file stays unopened after the user
                // changes the setting.
                return;
            }
            safedkStartActivity(activity, chooser);
        } catch (Exception e) {
            // Any exception from starting an activity, such as no app handling the intent, is
            // logged with its message and swallowed.
            AppLogger.error(intent, "open: " + e.getMessage(), null, 4, null);
        }
    }

    public static final void openFileEntity(Activity activity, FileEntity file, @StringRes int titleRes) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(file, "file");
        File realFile = file.getRealFile();
        // Directories and missing paths are skipped silently: nothing opens and nothing is logged.
        if (realFile.isFile()) {
            // getUriForFile throws if the authority does not match a configured provider or the
            // file lies outside its configured paths.
            Uri uriForFile = FileProvider.getUriForFile(activity, "com.calculator.velrevel.fileProvider", realFile);
            Intrinsics.checkNotNullExpressionValue(uriForFile, "getUriForFile(\n         \u2026,\n                    it)");
            openUriWithChooser(activity, uriForFile, file.getMimeType(), titleRes);
        }
    }

    public static final void openFile(Activity activity, File file, String mimeType, @StringRes int titleRes) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        if (file.isFile()) {
            Uri uri = FileProvider.getUriForFile(activity, "com.calculator.velrevel.fileProvider", file);
            Intrinsics.checkNotNullExpressionValue(uri, "uri");
            openUriWithChooser(activity, uri, mimeType, titleRes);
        }
    }

    // Logs the call and starts the activity, skipping a null intent.
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
