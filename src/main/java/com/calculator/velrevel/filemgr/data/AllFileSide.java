/*
 * Describes the side-menu entries for picking files, each with an icon, a title and a type code.
 * The Images type (11) is the default file type in BaseTypedFragment. Camera's type 1 appears only
 * in this enum, while FromFolder uses 0, the same code AllFile gives Downloads.
 */
package com.calculator.velrevel.filemgr.data;

public enum AllFileSide {
    Images(
        2131755198,
        2131953102,
        11
    ),
    Videos(
        2131755225,
            2131954771,
        12
    ),
	
    Camera(
        2131755186,
        2131952107,
        1
    ),

    Audio(
        2131755182,
            2131952738,
        13
    ),
    Documents(
        2131755191,
        2131952742,
        10
    ),
    FromFolder(
            2131755194,
            2131952901,
            0
    );

    /**
     * All three fields are final, so unlike AllFile these constants carry no changing state.
     */
    private final int icon;
    private final int title;
    private final int type;

    AllFileSide(int icon, int title, int type) {
        this.icon = icon;
        this.title = title;
        this.type = type;
    }

    public final int getIcon() {
        return icon;
    }

    public final int getTitle() {
        return title;
    }

    public final int getType() {
        return type;
    }
}
