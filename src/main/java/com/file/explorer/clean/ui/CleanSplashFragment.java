/*
 * Splash screen that shows the clean icon and a formatted description, then replaces itself with
 * CleanHomeFragment after 1000 ms. The delayed navigation is posted on the icon view and removed
 * in onDestroyView; navigateToHome also checks again that the fragment is still attached before
 * replacing it.
 */
package com.file.explorer.clean.ui;

import com.file.explorer.clean.R;
import galbetor.FragmentNavigator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.velrevel.base.model.compoment.BaseFragment;
import com.file.explorer.clean.databinding.FragmentCleanSplashBinding;

public class CleanSplashFragment extends BaseFragment<FragmentCleanSplashBinding> {
    private FragmentCleanSplashBinding binding = null;
    // same instance for posting and removing
    private final Runnable navigateToHomeRunnable = this::navigateToHome;

    private void navigateToHome() {
        // Navigation is skipped if the fragment is no longer attached or is being removed when the
        // delay runs out.
        if (!isAdded() || isDetached() || isRemoving())  {
            return;
        }
        CleanHomeFragment fragment = new CleanHomeFragment();
        FragmentNavigator fragmentManager = getCallbacks();
        if (fragmentManager != null) {
            fragmentManager.replace(fragment, false);
        }
    }

    @Override
    public FragmentCleanSplashBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentCleanSplashBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Removing the pending post means navigation cannot run after the view is gone.
        binding.splashIcon.removeCallbacks(navigateToHomeRunnable);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding = getBinding();
        // Without a binding, nothing is shown and navigation is never scheduled.
        if (binding == null) {
            return;
        }
        binding.splashIcon.setImageResource(R.drawable.ic_junk_clean);
        String functionName = getResources().getString(R.string.clear_storage);
        // The description is a format string filled with the function name.
        String splashDesc = getResources().getString(com.renrafen.velrevel.base.model.R.string.by_velrevel, functionName);
        binding.splashDesc.setText(splashDesc);
        binding.splashIcon.postDelayed(navigateToHomeRunnable, 1000);
    }
}
