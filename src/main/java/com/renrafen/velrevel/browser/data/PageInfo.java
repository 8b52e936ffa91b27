/*
 * Exposes a page's URL and title as read-only accessors.
 */
package com.renrafen.velrevel.browser.data;

public interface PageInfo {
    String getUrl();

    String getTitle();
}
