/*
 * Contract for a placement exposing its identity, priority, ad list, extras and sizes, readiness
 * checks, and showing into an Activity.
 */
package galbetor;

import android.app.Activity;

import java.util.List;

public interface AdPlacement {
    boolean canShow();

    Object getExtra(String domain);

    List<LinkItem2> getAdList();

    int getPriority();

    String getPlacementId();

    String getName();

    Integer getSizeFor(String url);

    void showAd(Activity activity, TaskModel2 taskModel2);

    boolean isEnabled();

    boolean isLoaded();
}
