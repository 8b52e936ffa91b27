/*
 * Declares the operations a host offers for swapping, stacking, showing, hiding and finding
 * fragments. Static helpers in Defaults fill in an omitted animate flag and then forward to the
 * navigator's own methods.
 */
package com.renrafen.velrevel.base.model.compoment;

import androidx.fragment.app.Fragment;

public interface FragmentNavigator {
    void replace(Fragment fragment, boolean animate);

    void popBackStack();

    <T extends Fragment> T findFragment(Class<T> fragmentClass);

    void finish();

    void hide2(Fragment fragment);

    Fragment getCurrentFragment();

    void add2(Fragment fragment, boolean animate);

    void show6(Fragment fragment);

    /**
     * Each helper checks the marker first, so a non-null marker throws whatever the mask says.
     * Mask bits other than 2 are ignored.
     */
    static final class Defaults {

         /**
          * Bit 2 of mask marks animate as omitted, so the default false is used. A non-null marker always
          * throws.
          */
         public static void add2(FragmentNavigator navigator, Fragment fragment, boolean animate, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: add");
            }
            if ((mask & 2) != 0) {
                animate = false;
            }
            navigator.add2(fragment, animate);
        }

         /**
          * Same scheme as add2, but an omitted animate defaults to true.
          */
         public static void replace(FragmentNavigator navigator, Fragment fragment, boolean animate, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: replace");
            }
            // Example: mask 2 with animate false still calls replace with true, while mask 0
            // passes false through unchanged.
            if ((mask & 2) != 0) {
                animate = true;
            }
            navigator.replace(fragment, animate);
        }
    }
}
