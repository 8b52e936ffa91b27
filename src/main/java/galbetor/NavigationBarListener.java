package galbetor;

import com.gyf.immersionbar.NavigationBarType;

/**
 * Callback told whether the navigation bar shows and which NavigationBarType it is.
 */
public interface NavigationBarListener {
    void onNavigationBarChanged(boolean show, NavigationBarType navigationBarType);
}
