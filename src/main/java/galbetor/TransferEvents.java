/*
 * Static hooks for transfer start, success, retry, failure and end. Each takes a zzva listener, a
 * window index, a zzup period id and load or media data, and the failure hook also takes an
 * IOException and a cancel flag. Every body is empty, so a call has no effect.
 */
package galbetor;

import com.google.android.gms.internal.ads.zzug;
import com.google.android.gms.internal.ads.zzul;
import com.google.android.gms.internal.ads.zzup;
import com.google.android.gms.internal.ads.zzva;

import java.io.IOException;

public abstract class TransferEvents {
    public static void onTransferStart(zzva listener, int windowIndex, zzup periodId, zzug loadInfo, zzul mediaData, int extraValue) {
    }

    public static void onTransferSuccess(zzva listener, int windowIndex, zzup periodId, zzug loadInfo, zzul mediaData) {
    }

    public static void onTransferRetry(zzva listener, int windowIndex, zzup periodId, zzug loadInfo, zzul mediaData) {
    }

    public static void onTransferFailed(zzva listener, int windowIndex, zzup periodId, zzug loadInfo, zzul mediaData, IOException error, boolean wasCanceled) {
    }

    public static void onTransferEnd(zzva listener, int windowIndex, zzup periodId, zzul mediaData) {
    }
}
