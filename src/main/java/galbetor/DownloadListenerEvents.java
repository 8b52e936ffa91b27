package galbetor;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.Requirements;

/**
 * Every callback here has an empty body. Routing a listener event through this class has no
 * effect, and none of the listener, manager, download or flag arguments is read.
 */
public abstract class DownloadListenerEvents {
    public static void onDownloadChanged(DownloadManager.Listener listener, DownloadManager pInstance, Download pDownloadObject, Exception pException) {

    }

    public static void onDownloadRemoved(DownloadManager.Listener listener, DownloadManager pInstance, Download pDownloadObject) {


    }

    public static void onDownloadsPausedChanged(DownloadManager.Listener listener, DownloadManager pInstance, boolean pDownloadAssets) {


    }

    public static void onIdle(DownloadManager.Listener listener, DownloadManager pInstance) {


    }

    public static void onInitialized(DownloadManager.Listener listener, DownloadManager pInstance) {


    }

    /**
     * The requirements and state arguments are ignored as well, so nothing reacts to a change in
     * requirements.
     */
    public static void onRequirementsStateChanged(DownloadManager.Listener listener, DownloadManager pInstance, Requirements pLifeCycleOwner, int pHttpUrlConnection) {


    }

    public static void onWaitingForRequirementsChanged(DownloadManager.Listener listener, DownloadManager pInstance, boolean pLifeCycleOwner) {


    }

}
