/*
 * Shows a settings screen with one switch that controls the "uninstall_notify_enable" preference,
 * which is read with a default of true. A back-press callback registered in onCreate pops this
 * fragment off the parent back stack. onViewCreated installs the binding's toolbar as the action
 * bar, tints it and the window bars, and then binds the switch. Each toggle writes the new state
 * straight back to PrefsStore.
 */
package com.file.explorer.clean.ui;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.renrafen.velrevel.base.model.compoment.BaseFragment;
import com.file.explorer.clean.R;
import com.file.explorer.clean.databinding.FragmentCleanSettingsBinding;

import galbetor.PrefsStore;
import galbetor.StatisticsEvents;

public class CleanSettingsFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    public static final int DEFAULT_FLAG = 0x00000000;

    @NonNull
    @Override
    public ViewBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentCleanSettingsBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The callback is enabled from the start, so back presses go to it instead of the
        // activity's default handling.
        final OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // getParentFragmentManager throws when the fragment is detached, so a late back
                // press is ignored.
                if (isAdded()) {
                    final FragmentManager manager = getParentFragmentManager();
                    manager.popBackStack();
                }
            }
        };
        // Passing this as the owner ties the callback to the fragment's lifecycle, so it stops
        // handling back presses once the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
        // Runs in onCreate, so it comes before onViewCreated and the toggle handler read or write
        // values through PrefsStore.
        PrefsStore.getPrefs(requireActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final FragmentCleanSettingsBinding binding = (FragmentCleanSettingsBinding) getBinding();
        if (null == binding) {
            return;
        }

        // setup toolbar
        final Toolbar toolbar = binding.toolbar;
        toolbar.setTitle(R.string.settings);
        final FragmentActivity activity = requireActivity();

        // Activities that are not AppCompat skip the action-bar setup and go straight to the
        // toolbar and window styling.
        if (activity instanceof AppCompatActivity) {
            final AppCompatActivity act = (AppCompatActivity) activity;
            act.setSupportActionBar(toolbar);

            final ActionBar bar = act.getSupportActionBar();
            if (null != bar) {
                bar.setDisplayHomeAsUpEnabled(true);
                bar.setDisplayShowHomeEnabled(false);
            } else {
                CompoundButton compat = binding.cleanHomeReminderSwitch;
                // The listener is attached before setChecked, so a stored value that differs from
                // the switch's current state calls onCheckedChanged, which writes the same value
                // back.
                compat.setOnCheckedChangeListener(this);
                Boolean value = PrefsStore.getValue("uninstall_notify_enable", Boolean.TRUE);
                compat.setChecked(value);
                return;
            }
        }

        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.abc_ic_ab_back_material);
        drawable.setColorFilter(getResources().getColor(R.color.black) , PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(drawable);
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        Window window = requireActivity().getWindow();
        window.setStatusBarColor(getResources().getColor(R.color.white));
        window.setNavigationBarColor(getResources().getColor(R.color.white));

        final CompoundButton compat = binding.cleanHomeReminderSwitch;
        compat.setOnCheckedChangeListener(this);
        final Boolean value = PrefsStore.getValue("uninstall_notify_enable", Boolean.TRUE);
        compat.setChecked(value);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsStore.putValue("uninstall_notify_enable", isChecked);
        if (!isChecked) {
            // Only turning the switch off is logged; turning it on records nothing.
            StatisticsEvents.logEventWithValues$default("launcher_clean_close_notify", null, 2, null);
        }
    }
}
