/*
 * Shows the password-retrieval screen with the default status bar color. onCreate gives this
 * activity to two listeners, one on the back bar and one on the content area, and a RESULT_OK
 * reply to request 17 closes the screen.
 */
package com.calculator.velrevel.calculator.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import app.calculator.activity.coroutine.RetrievePasswordCloseListener;
import app.calculator.activity.coroutine.RetrievePasswordTroubleListener;

import com.calculator.velrevel.R;
import com.calculator.velrevel.base.BaseActivity;
import com.calculator.velrevel.databinding.ActivityRetrievePasswordBinding;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RetrievePasswordActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    @Override
    public void applyStatusBarColor() {
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorDefaultBg));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 17 with RESULT_OK (-1) finishes this activity; any other request or result
        // leaves it on screen.
        if (requestCode == 17) {
            if (resultCode == -1) {
                finish();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ActivityRetrievePasswordBinding) this.getBinding()).backBar.
            setOnBackClickListener(new RetrievePasswordCloseListener(this));
        ((ActivityRetrievePasswordBinding) this.getBinding()).contentLayout.
            setOnClickListener(new RetrievePasswordTroubleListener(this));
    }

    @NotNull
    @Override
    public ViewBinding createViewBinding() {
        ActivityRetrievePasswordBinding binding =
            ActivityRetrievePasswordBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding;
    }
}
