/*
 * Static report methods, each taking a zzay value first and then one to three more arguments.
 * Every body is empty, so a call returns at once, reads none of its arguments and changes nothing.
 * The class is abstract and holds no state, so these methods are reached only through the class
 * name.
 */
package galbetor;

import com.google.android.gms.internal.ads.zzaj;
import com.google.android.gms.internal.ads.zzam;
import com.google.android.gms.internal.ads.zzat;
import com.google.android.gms.internal.ads.zzau;
import com.google.android.gms.internal.ads.zzaw;
import com.google.android.gms.internal.ads.zzax;
import com.google.android.gms.internal.ads.zzay;
import com.google.android.gms.internal.ads.zzaz;
import com.google.android.gms.internal.ads.zzba;
import com.google.android.gms.internal.ads.zzbe;
import com.google.android.gms.internal.ads.zzbm;
import com.google.android.gms.internal.ads.zzbu;

public abstract class AdEventReporter {
    public static void reportStatus(zzay component, int statusCode) {
    }

    public static void reportRequest(zzay component, zzba requestData, zzax requestConfig) {
    }

    public static void reportSize(zzay component, zzbe sizeData, int reportType) {
    }

    public static void reportError(zzay component, zzaj errorData, int errorCode) {
    }

    public static void reportSession(zzay component, zzbm sessionInfo) {
    }

    public static void reportFlag(zzay component, boolean isFlagged) {
    }

    public static void reportInfo(zzay component, zzam infoData) {
    }

    public static void reportEvent(zzay component, zzaw eventData) {
    }

    public static void reportFlagCount(zzay component, boolean isFlagged, int count) {
    }

    public static void reportToggle(zzay component, boolean toggleState, int toggleId) {
    }

    public static void reportCode(zzay component, int codeValue) {
    }

    public static void reportEnabled(zzay component, boolean isEnabled) {
    }

    public static void reportRecord(zzay component, zzat recordData) {
    }

    /**
     * reportRecordAlt has the same signature as reportRecord, and both bodies are empty, so a call
     * to either has the same result.
     */
    public static void reportRecordAlt(zzay component, zzat recordData) {
    }

    /**
     * Neither zzaz argument is compared with the other, and transitionId is not read.
     */
    public static void reportTransition(zzay component, zzaz oldState, zzaz newState, int transitionId) {
    }

    public static void reportPayload(zzay component, zzau payloadData) {
    }

    /**
     * Nothing checks the float, so negative values and NaN are accepted like any other.
     */
    public static void reportRatio(zzay component, float ratio) {
    }

    public static void reportLevel(zzay component, int levelValue) {
    }

    public static void reportActive(zzay component, boolean isActive) {
    }

    /**
     * minValue and maxValue are not compared, so a minimum greater than the maximum is accepted.
     */
    public static void reportRange(zzay component, int minValue, int maxValue) {
    }

    public static void reportDetails(zzay component, zzbu detailData) {
    }
}
