package com.calculator.velrevel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.velrevel.FullDiskExitListener;
import app.analytics.Statistics;

import com.calculator.velrevel.base.BaseActivity;
import com.calculator.velrevel.databinding.ActivityFullDiskBinding;

/**
 * @ClassName FullDiskActivity
 */
public final class FullDiskActivity extends BaseActivity<ActivityFullDiskBinding> {

    /** Opens the screen from any context (the splash, the crash handler). */
    public static void start(Context context) {
        context.startActivity(new Intent(context, FullDiskActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void launch(Context context) {
        start(context);
    }


    /**
     * Every creation, including recreation after a configuration change, sends one priority-2
     * analytics event before the close button gets its exit listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Statistics.sendEventWithPriority("full_disk_activity_create", null, 2);
        getBinding().closeBt.setOnClickListener(new FullDiskExitListener(this));
    }

    @Override
    public ActivityFullDiskBinding createBinding() {
        return ActivityFullDiskBinding.inflate(getLayoutInflater());
    }
}
