/*
 * Holds the display data for one home card. Its description comes from the supplied provider,
 * called once in the constructor with this card and isReset false, and getDescription returns that
 * stored text without calling the provider again.
 */
package com.file.explorer.clean.module;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public final class HomeCard {

    private String description;
    public final String title;

    @DrawableRes
    public final int iconRes;

    public final String actionText;

    private final DescriptionProvider descriptionProvider;

    public final int type;

    public HomeCard(@NonNull final DescriptionProvider descriptionProvider,
                    int type,
                    @NonNull final String title,
                    @DrawableRes final int iconRes,
                    @NonNull final String actionText) {
        this.type = type;
        this.title = title;
        this.iconRes = iconRes;
        this.actionText = actionText;
        this.descriptionProvider = descriptionProvider;
        // The provider receives this card before description is set.
        this.description = this.descriptionProvider.describe(this, false);
    }

    public String getDescription() {
        return description;
    }
}
