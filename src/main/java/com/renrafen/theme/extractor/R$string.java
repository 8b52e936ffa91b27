/*
 * Holds a single integer identifier, the one for the app_name string.
 */
package com.renrafen.theme.extractor;

public final class R$string {
    public static int app_name = 2131951948;

    private R$string() {
    }
}
