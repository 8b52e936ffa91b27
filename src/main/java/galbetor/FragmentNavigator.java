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

    /**
     * Default-argument helpers. Bit 2 in the mask means the caller left out animate. A non-null
     * last argument always throws.
     */
    abstract class DefaultArgs {
        public static void add2Default(FragmentNavigator fragmentNavigator, Fragment fragment, boolean z, int i, Object obj) {
            if ((i & 2) != 0) {
                // When omitted, add2 does not animate.
                z = false;
            }
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: add");
            }
            fragmentNavigator.add2(fragment, z);
        }

        public static void replaceDefault(FragmentNavigator fragmentNavigator, Fragment fragment, boolean z, int i, Object obj) {
            if ((i & 2) != 0) {
                // When omitted, replace animates.
                z = true;
            }
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: replace");
            }
            fragmentNavigator.replace(fragment, z);
        }
    }

}
