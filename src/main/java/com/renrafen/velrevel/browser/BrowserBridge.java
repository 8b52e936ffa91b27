/*
 * Defines how an activity and a TaskModel2 are attached to a browser, and the queries callers make
 * about its tabs, loading state and current page.
 */
package com.renrafen.velrevel.browser;

import galbetor.TaskModel2;

import android.app.Activity;

import com.renrafen.velrevel.browser.data.DataWithIcon;
import com.renrafen.velrevel.browser.data.LinkEntity;

import java.util.List;

public interface BrowserBridge {

    void attach(Activity activity, TaskModel2 model);

    boolean isEnabled();

    List<DataWithIcon<LinkEntity>> getTabs();

    int getTabCount();

    Integer findTabIndex(String url);

    boolean isLoading();

     String getCurrentUrl();

     String getCurrentTitle();

     boolean isSecure();

    /**
     * Values are looked up by string key and returned as Object, so callers must cast.
     */
    Object getTag(String key);
}
