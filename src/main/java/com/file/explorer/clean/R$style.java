/*
 * Integer IDs for style resources, applied as themes or as style arguments when views and dialogs
 * are built.
 */
package com.file.explorer.clean;

public final class R$style {
    public static int BaseDialog = 2132017412;
    public static int CardStyle = 2132017430;
    public static int ClearTheme = 2132017438;
    public static int CommonToolbar2 = 2132017439;
    public static int FileCheckBox = 2132017496;
    public static int Toolbar_TitleText = 2132017920;
    public static int Toolbar_TitleText_White = 2132017921;

    private R$style() {}
}
