/*
 * Holds mipmap resource IDs for search engine icons, a network error image, an add icon, the
 * launcher icon and an image for when a picture cannot be downloaded. browser2_ic_add here has a
 * different value from R$drawable.browser2_ic_add, so the two are looked up in different resource
 * types.
 */
package com.renrafen.velrevel.browser;

public final class R$mipmap {
    private R$mipmap() {
    }

    public static int browser2_ic_duck = 2131755010;
    public static int browser2_ic_google = 2131755011;
    public static int browser2_ic_bing = 2131755009;
    public static int browser2_ic_qwant = 2131755012;

    public static int browser2_webview_network_error = 2131755021;

    public static int browser2_ic_add = 2131755008;
    public static int icon_launcher_browser = 2131755207;
    public static int browser2_ic_unbale_download_pic = 2131755013;
}
