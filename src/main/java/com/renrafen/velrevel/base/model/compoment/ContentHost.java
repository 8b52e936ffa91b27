package com.renrafen.velrevel.base.model.compoment;

import androidx.fragment.app.Fragment;

/** An activity that shows its fragments' pages in its content, and its window's look. */
public interface ContentHost {
    void addFragment(Fragment fragment);

    void showFragment(Fragment fragment, boolean resetStack);

    /** As showFragment, in the container and under the tag named by the arguments "container_id" and "fragment_tag". */
    void showFragmentWithArgs(Fragment fragment, boolean resetStack);

    boolean isTranslucentEnabled();

    void setLightNavigationBar();

    void setLightStatusBar();
}
