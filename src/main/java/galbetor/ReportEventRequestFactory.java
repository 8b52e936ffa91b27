package galbetor;

import android.adservices.adselection.ReportEventRequest;

/**
 * Static helper that passes its four arguments, in order, to the ReportEventRequest.Builder
 * constructor.
 */
public abstract class ReportEventRequestFactory {
    public static ReportEventRequest.Builder newBuilder(long l, String string, String string2, int n) {
        return new ReportEventRequest.Builder(l, string, string2, n);
    }
}
