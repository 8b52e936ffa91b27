package com.file.explorer.uninstall.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.file.explorer.CleanBaseActivity;
import com.file.explorer.clean.databinding.ActivityBaseWithToolbarBinding;

/**
 * Hosts the app uninstaller (AppUninstallerFragment) under the toolbar, as the other clean tools
 * host their screens; the toolkit cards and the clean home open it.
 */
public class AppUninstallerActivity extends CleanBaseActivity<ActivityBaseWithToolbarBinding> {

    public static void start(Context context) {
        Intent intent = new Intent(context, AppUninstallerActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected ActivityBaseWithToolbarBinding createBinding() {
        return ActivityBaseWithToolbarBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(binding.toolbar);
        if (savedInstanceState == null) {
            addFragment(binding.container.getId(), new AppUninstallerFragment(), false,
                    AppUninstallerFragment.class.getName(), 0);
        }
    }
}
