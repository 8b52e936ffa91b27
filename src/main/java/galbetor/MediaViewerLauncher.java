/*
 * Opens media for the MediaViewer interface. For images it builds, configures and returns a
 * PhotoPreviewPopup. For videos it starts VideoPlayActivity, either from an activity or from a
 * fragment that expects a result under a request code. Activity starts go through two static
 * helpers that write a log line and then skip a null intent.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.calculator.velrevel.filemgr.data.FileEntity;
import com.calculator.velrevel.soldemex.preview.PhotoPreviewPopup;
import com.calculator.velrevel.player.VideoPlayActivity;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

public final class MediaViewerLauncher implements MediaViewer {
    @Override
    public PhotoPreviewPopup viewImage(@NonNull AppCompatActivity activity, @NonNull ArrayList<FileEntity> imgList, @Nullable PhotoPreviewPopup.PhotoActionListener callback, @Nullable FileSelectionListener2 listener, boolean checked, int mode, @NonNull String from, int position) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(imgList, "imgList");
        Intrinsics.checkNotNullParameter(from, "from");
        // The photo change listener is set to null, the action listener gets the listener
        // argument, and the photo action listener falls back to a PreviewActionListener when
        // callback is null.
        PhotoPreviewPopup popup = new PhotoPreviewPopup(
                activity, mode, checked
        ).setSourceView(
                null, position
        ).setPhotoList(
                imgList
        ).setPhotoChangeListener(
                null
        ).setActionListener(listener).setPhotoActionListener(
                photoActionListener(activity, callback)
        );
        // from is applied after the builder chain, on the popup object that is returned.
        popup.setFromWhere(from);
        return popup;
    }

    @Override
    public void viewVideo(@NonNull AppCompatActivity activity, @NonNull ArrayList<FileEntity> videoList, @NonNull String from, boolean checked, int position) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(videoList, "videoList");
        Intrinsics.checkNotNullParameter(from, "from");
        // Mask 32 in the Kotlin default-argument bridge selects the declared default for the
        // parameter after checked, so the false passed in that slot is ignored.
        MediaViewerLauncher.safedkStartActivity(activity,
                VideoPlayActivity.Companion.createIntent$default(VideoPlayActivity.companion, activity, videoList, position, from, checked, false, 32, null));
    }

    @Override
    public void viewVideoFromFragment(@NonNull Fragment fragment, @NonNull ArrayList<FileEntity> videoList, int requestCode, @NonNull String from, boolean checked, int position) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(videoList, "videoList");
        Intrinsics.checkNotNullParameter(from, "from");
        VideoPlayActivity.Companion companion = VideoPlayActivity.companion;
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "fragment.requireContext()");
        // startActivityForResult delivers the result to this fragment under requestCode.
        MediaViewerLauncher.safedkStartActivityForResult(fragment,
                VideoPlayActivity.Companion.createIntent$default(companion, context, videoList, position, from, checked, false, 32, null), requestCode);
    }

    private PhotoPreviewPopup.PhotoActionListener photoActionListener(final AppCompatActivity activity, final PhotoPreviewPopup.PhotoActionListener callback) {
        // A callback from the caller takes precedence; otherwise actions open the photo editor
        // through PreviewActionListener.
        return callback != null ? callback : new PreviewActionListener(activity);
    }

    public static void safedkStartActivity(Context context, Intent intent) {
        // The log line is written before the null check, so it appears even when no activity
        // starts.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public static void safedkStartActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);

    }
}
