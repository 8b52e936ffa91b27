package com.dorroto.sdk.amberadsdk.natived.helper;

import android.view.View;

import androidx.annotation.Nullable;

import galbetor.ViewSwapper;

/**
 * Puts a platform view (media view, AdChoices view) in the place of a placeholder of the ad layout.
 */
public final class ViewHolderHelper {
    private ViewHolderHelper() {
    }

    public static void toReplaceView(@Nullable View placeholder, @Nullable View replacement) {
        ViewSwapper.replaceView(placeholder, replacement);
    }
}
