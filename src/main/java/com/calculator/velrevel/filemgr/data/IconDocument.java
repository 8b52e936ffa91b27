/*
 * Maps document kinds to a normal icon and a dark icon. The one-argument constructor reuses the
 * icon for dark, and every constant shown passes equal values, so getIcon and getDark return the
 * same value for each. Code and Unknown share one value.
 */
package com.calculator.velrevel.filemgr.data;

public enum IconDocument {
    Folder(2131231533),
    Audio(2131231531, 2131231531),
    Pdf(2131231534, 2131231534),
    Excel(2131231532, 2131231532),
    PPT(2131231535, 2131231535),
    Text(2131231536, 2131231536),
    Word(2131231538, 2131231538),
    Zip(2131231539, 2131231539),
    Apk(2131231530, 2131231530),
    Code(2131231537, 2131231537),
    Unknown(2131231537, 2131231537)

    ;

    private final int icon;

    private final int dark;

    IconDocument(
        int icon,
        int dark
    ){
        this.icon = icon;
        this.dark = dark;
    }

    /**
     * Used by Folder and fills both fields with the same value.
     */
    IconDocument(int icon) {
        this(icon, icon);
    }

    public final int getDark() {
        return dark;
    }

    public final int getIcon() {
        return icon;
    }
}
