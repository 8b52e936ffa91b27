/*
 * Holds style resource IDs for dialogs, bottom sheets, checkboxes, switches and popup text; these
 * are passed to dialog or view constructors and theme overlays, and they are neither attribute nor
 * styleable IDs.
 */
package com.renrafen.velrevel.browser;

public final class R$style {
    private R$style() {
    }

    public static int Browser2DialogStyle = 2132017424;
    public static int Browser2DialogTitle = 2132017425;
    public static int Browser2DialogDes = 2132017422;
    public static int Browser2DialogEditText = 2132017423;
    public static int Browser2DialogButton = 2132017421;
    public static int Browser2DialogBg = 2132017420;

    /**
     * The bottom sheet wrapper style and the bottom sheet background style are two IDs that a
     * dialog may need together.
     */
    public static int Browser2bottomSheetStyleWrapper = 2132017428;
    public static int Browser2BottomSheetDialogBg = 2132017417;

    public static int Browser2CheckboxTheme = 2132017419;
    public static int Browser2Checkbox = 2132017418;

    /**
     * The switch theme and switch style are separate IDs, as are the checkbox theme and checkbox
     * style above.
     */
    public static int Browser2SwitchTheme = 2132017427;
    public static int Browser2SwitchStyle = 2132017426;

    public static int browser2PopupTv = 2132018131;
}
