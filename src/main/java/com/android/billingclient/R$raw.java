/*
 * Holds integer resource ids for two raw resources; it cannot be instantiated.
 */
package com.android.billingclient;

public final class R$raw {
    public static int com_android_billingclient_heterodyne_info = 2131886082;
    public static int com_android_billingclient_registration_info = 2131886083;

    private R$raw() {
    }
}
