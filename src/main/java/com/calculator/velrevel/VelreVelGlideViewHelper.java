package com.calculator.velrevel;

import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

public final class VelreVelGlideViewHelper {

    @NonNull
    public static VelreVelGlideRequestManager getRequestManager(@NonNull View view) {
        // This cast holds only while Glide is set up to create VelreVelGlideRequestManager instances.
        // Otherwise it throws ClassCastException.
        return (VelreVelGlideRequestManager) Glide.with(view);
    }

}
