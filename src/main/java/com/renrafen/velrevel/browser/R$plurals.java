/*
 * Holds plurals IDs for Resources.getQuantityString, where the count picks the grammatical form
 * and must also be passed as a format argument to appear in the text.
 */
package com.renrafen.velrevel.browser;

public final class R$plurals {
    private R$plurals() {
    }

    public static int number_month = 2131820548;
    public static int number_week = 2131820549;
    public static int number_year = 2131820550;
}
