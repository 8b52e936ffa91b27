/*
 * Declares the fragment navigation operations. DefaultArgs holds static helpers that fill in
 * omitted arguments before calling add2 or replace on a given navigator.
 */
package galbetor;

import androidx.fragment.app.Fragment;

/**
 * Fragment导航器
 */
public interface FragmentNavigator {

    void clearBackStack();

    Fragment getCurrentFragment();

    void remove(Fragment currentFragment);

    void finish();

    void add2(Fragment fragment, boolean animate);

    void replace(Fragment fragment, boolean animate);

    void hide2(Fragment fragment);

    Fragment findFragmentByClass(Class<?> fragmentClass);

    abstract class DefaultArgs {
        public static void add2Default(FragmentNavigator fragmentNavigator, Fragment fragment, boolean animate, int mask, Object marker) {
            // Bit 2 of mask marks animate as omitted, and add2 then defaults it to false. For
            // example, mask 2 with animate true still calls add2(fragment, false).
            if ((mask & 2) != 0) {
                animate = false;
            }
            // Any non-null marker throws before the navigator is called.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: add");
            }
            fragmentNavigator.add2(fragment, animate);
        }

        public static void replaceDefault(FragmentNavigator fragmentNavigator, Fragment fragment, boolean animate, int mask, Object marker) {
            // The omitted default here is true, unlike add2. Mask 0 keeps the caller's value.
            if ((mask & 2) != 0) {
                animate = true;
            }
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: replace");
            }
            fragmentNavigator.replace(fragment, animate);
        }
    }

}
