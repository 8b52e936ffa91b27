package galbetor;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.ui.component.BasePreviewFragment;

/**
 * The notifier badge screen's preview (fragment_home_notifier_badge_preview), the
 * BasePreviewFragment form of NotifierBadgePreview: no options menu, and the badge settings
 * change nothing in it.
 */
public class NotifierBadgePreviewFragment extends BasePreviewFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_notifier_badge_preview;
    }

    @Override
    public boolean hasOptionsMenu() {
        return false;
    }

    @Override
    public void initView() {
    }

    @Override
    public void bindSetting(String key, Object defaultValue) {
    }

    @Override
    public void applySetting(String key, Object value) {
    }

    @Override
    public void onSettingChanged(String key, Object value) {
    }
}
