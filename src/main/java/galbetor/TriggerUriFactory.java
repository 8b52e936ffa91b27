/*
 * Static helper that builds a JobInfo content-trigger URI from a URI and a flag.
 */
package galbetor;

import android.app.job.JobInfo;
import android.net.Uri;

public abstract class TriggerUriFactory {
    public static JobInfo.TriggerContentUri createTriggerUri(Uri uri, int flag) {
        return new JobInfo.TriggerContentUri(uri, flag);
    }
}
