package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

/**
 * Arguments of a dialog: texts, extras and theme.
 */
public final class DialogArguments {

    private String title;
    private String positive;
    private String negative;
    private String description;
    private Bundle extras;
    private int theme;


    /**
     * All texts and extras are null, and the theme is 0.
     */
    public DialogArguments(){
        this(null,
                null
                , null, null, null, 0);
    }
    public DialogArguments(String title, String positive, String negative, String description, Bundle extras, int theme){
        this.title = title;
        this.positive = positive;
        this.negative = negative;
        this.description = description;
        this.extras = extras;
        this.theme = theme;
    }

    // Applies default values to the arguments whose bits are set in mask
    public DialogArguments(String title, String positive, String negative, String description, Bundle extras, int theme, int mask, ReservedSlot80 marker){
        // Bits 1 title, 2 positive, 4 negative, 8 description, 16 extras and 32 theme each replace
        // the passed value with null, or with 0 for theme. Example: mask 33 nulls title, sets
        // theme to 0 and keeps the rest. marker is unused apart from selecting this overload.
        this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : positive, (mask & 4) != 0 ? null : negative, (mask & 8) != 0 ? null : description, (mask & 16) != 0 ? null : extras, (mask & 32) != 0 ? 0 : theme);
    }



    public final void setNegative(String negative) {
        this.negative = negative;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Bundle getExtras() {
        return this.extras;
    }

    public final String getNegative() {
        return this.negative;
    }

    public final String getPositive() {
        return this.positive;
    }

    public final String getTitle() {
        return this.title;
    }
    public final int getTheme() {
        return this.theme;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setExtras(Bundle extras) {
        this.extras = extras;
    }



    public final void setPositive(String positive) {
        this.positive = positive;
    }

    public final void setTheme(int theme) {
        this.theme = theme;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DialogArguments) {
                DialogArguments arguments = (DialogArguments)other;
                // All six fields take part, which matches the fields folded in hashCode.
                if (Intrinsics.areEqual(this.title, arguments.title) && Intrinsics.areEqual(this.positive, arguments.positive) && Intrinsics.areEqual(this.negative, arguments.negative) && Intrinsics.areEqual(this.description, arguments.description) && Intrinsics.areEqual(this.extras, arguments.extras) && this.theme == arguments.theme) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds title, positive, negative, description, extras and theme with multiplier 31,
        // counting null fields as 0. Example: all null with theme 5 gives 5. The setters change
        // this value, so don't mutate an instance while it is a key in a hash collection.
        String text = this.title;
        int extrasHash = 0;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.positive;
        int hash;
        if (text != null) {
            hash = text.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        text = this.negative;
        if (text != null) {
            hash = text.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        text = this.description;
        if (text != null) {
            hash = text.hashCode();
        } else {
            hash = 0;
        }

        int combined = (result + hash) * 31;
        Bundle bundle = this.extras;
        if (bundle != null) {
            extrasHash = bundle.hashCode();
        }

        return (combined + extrasHash) * 31 + this.theme;
    }

    @Override
    public String toString() {
        String titleText = this.title;
        String positiveText = this.positive;
        String negativeText = this.negative;
        String descriptionText = this.description;
        Bundle extrasBundle = this.extras;
        return "Arguments(title=" + titleText + ", positive=" + positiveText + ", negative=" + negativeText + ", description=" + descriptionText + ", extras=" + extrasBundle + ", theme=" + this.theme + ')';
    }

}
