/*
 * Returns Glide's request manager for a view as AppRequestManager; the cast throws if Glide
 * created another manager class.
 */
package com.calculator.velrevel;

import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

public final class ViewGlideUtils {
    @NonNull
    public static AppRequestManager requestManagerOf(@NonNull View view) {
        return (AppRequestManager) Glide.with(view);
    }
}
