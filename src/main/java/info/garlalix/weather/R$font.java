/*
 * Holds three named int font constants in a class nobody can instantiate.
 */
package info.garlalix.weather;

public final class R$font {
    public static final int roboto_bold = 2131296258;
    public static final int roboto_medium = 2131296259;
    public static final int roboto_regular = 2131296261;

    private R$font() {
    }
}
