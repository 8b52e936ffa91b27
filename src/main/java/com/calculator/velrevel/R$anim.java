/*
 * Maps each animation resource name to its integer id for lookup through Android resources; every
 * id shares the 0x7f01 prefix, and the private constructor blocks instantiation.
 */
package com.calculator.velrevel;

public final class R$anim {
    public static int actionsheet_dialog_in = 0x7f01000c;
    public static int actionsheet_dialog_out = 0x7f01000d;
    public static int drive_rotate_anim = 0x7f010027;
    public static int enter_from_bottom = 0x7f010028;
    public static int enter_from_left = 0x7f010029;
    public static int enter_from_right = 0x7f01002a;
    public static int exit_to_bottom = 0x7f01002b;
    public static int exit_to_left = 0x7f01002c;
    public static int exit_to_right = 0x7f01002d;
    public static int up = 0x7f010066;

    private R$anim() {
    }
}
