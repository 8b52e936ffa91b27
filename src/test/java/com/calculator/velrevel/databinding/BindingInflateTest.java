package com.calculator.velrevel.databinding;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The layouts that aapt packs hold the views that the binding classes look up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {
    @Test
    public void fullDiskLayoutBindsItsViews() {
        LayoutInflater inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext());
        ActivityFullDiskBinding binding = ActivityFullDiskBinding.inflate(inflater);
        assertNotNull(binding.closeBt);
        assertNotNull(binding.fullIv);
    }
}
