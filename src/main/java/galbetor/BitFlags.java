/*
 * Packs int flags with bitwise OR and extracts fixed bit groups with masks. The three-argument
 * combine, and so normalize, always ORs in 128 (0x80). For example, combine(1, 8, 0) = 1|8|0|0|128
 * = 137, so extractGroupC of any such result is never zero.
 */
package galbetor;

public abstract class BitFlags {

    public static int combine(int flagsA, int flagsB, int flagsC) {
        return combine(flagsA, flagsB, flagsC, 0, 128);
    }

    public static int combine(int flagsA, int flagsB, int flagsC, int flagsD, int flagsE) {
        return flagsA | flagsB | flagsC | flagsD | flagsE;
    }

    public static int extractGroupA(int flags) {
        return flags & 0x18;
    }

    public static int extractGroupB(int flags) {
        return flags & 7;
    }

    public static int extractGroupC(int flags) {
        return flags & 0x180;
    }

    public static int extractGroupD(int flags) {
        return flags & 0x40;
    }

    public static int extractGroupE(int flags) {
        return flags & 0x20;
    }

    public static int normalize(int flags) {
        return combine(flags, 0, 0);
    }

}
