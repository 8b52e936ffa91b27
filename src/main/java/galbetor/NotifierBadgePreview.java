/*
 * Fragment that only supplies its layout and turns off the options menu. Its item callbacks and
 * setupContent do nothing, so the screen shows the layout unchanged.
 */
package galbetor;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.ui.component.BaseWallpaperFragment;

public final class NotifierBadgePreview extends BaseWallpaperFragment {
    @Override
    public <T> void onItemBound(String id, T item) {

    }

    @Override
    public <T> void onItemClick(String id, T item) {

    }

    @Override
    public <T> void onItemLongClick(String id, T item) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_notifier_badge_preview;
    }

    @Override
    public boolean shouldHaveOptionsMenu() {
        return false;
    }

    @Override
    public void setupContent() {

    }
}
