/*
 * Static entry points that get Glide's request manager for a view or an activity and cast it to
 * GlideRequestManager, so builders from it keep the narrowed types; the cast throws
 * ClassCastException if Glide returns some other manager type.
 */
package com.calculator.velrevel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class GlideWith {

    @NonNull
    public static GlideRequestManager withView(@NonNull View view) {
        return (GlideRequestManager) Glide.with(view);
    }

    @NonNull
    public static GlideRequestManager withFragmentActivity(@NonNull FragmentActivity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }
}
