/*
 * Card model whose description is computed once, at construction, by the CardDescriber it is
 * given.
 */
package com.file.explorer.clean.module;

public final class CleanCard {
    private final CardDescriber describer;

    public final int id;
    public final String title;
    public final int iconRes;
    public final String actionText;

    private String description;

    public CleanCard(CardDescriber describer, int type, String title, int iconRes, String actionText) {
        this.id = type;
        this.title = title;
        this.iconRes = iconRes;
        this.actionText = actionText;
        this.describer = describer;
        // Runs after every field is assigned, so the describer sees a complete card; the stored
        // text is not recomputed later.
        description = describer.describe(this, false);
    }

    public String getDescription() {
        return description;
    }

}
