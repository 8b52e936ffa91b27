package com.calculator.velrevel;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import app.velrevel.FullDiskExitListener;
import app.analytics.Statistics;

import com.calculator.velrevel.base.BaseActivity;
import com.calculator.velrevel.databinding.ActivityFullDiskBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * @ClassName FullDiskActivity
 */
public final class FullDiskActivity extends BaseActivity {

    /**
     * Every creation, including recreation after a configuration change, sends one priority-2
     * analytics event before the disk label gets its exit listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Statistics.sendEventWithPriority("full_disk_activity_create", null, 2);
        ((ActivityFullDiskBinding) getBinding()).diskLabel.setOnClickListener(new FullDiskExitListener(this));
    }

    @Override
    public ViewBinding inflateBinding() {
        ActivityFullDiskBinding binding = ActivityFullDiskBinding.inflate(getLayoutInflater());
        // Fails fast with a Kotlin null-pointer exception instead of handing BaseActivity a null
        // binding.
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding;
    }
}
