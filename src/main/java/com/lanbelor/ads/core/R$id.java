/*
 * Holds the view identifiers for the parts of a default native ad: call to action, ad choice,
 * description, icon, main image and title.
 */
package com.lanbelor.ads.core;

public final class R$id {

    public static final int default_ad_call_to_action = 2131427835;
    public static final int default_ad_choice = 2131427836;
    public static final int default_ad_desc = 2131427837;
    public static final int default_ad_icon = 2131427838;
    public static final int default_ad_main_img = 2131427839;
    public static final int default_ad_title = 2131427840;

    private R$id() {
    }
}
