/*
 * Declares a search backend's operations: setup through init and setListener, a SearchUiCallback
 * that receives progress and results, launching searches, web queries, apps, shortcuts and
 * intents, forwarding activity results, and release.
 */
package com.ixrazo.launcher.search.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * used to do search process and start results
 */
public interface SearchController {

    void init(Context context);

    void setListener(SearchUiCallback listener);

    void startSearchForResult(Activity activity, int requestCode);

    void onActivityResult(Context context, int requestCode, int resultCode, Intent data);

    void searchWeb(Context context, String keyword);

    void finishSearch(Activity activity);

    void openShortcut(Context context, String packageName, String launchIntentStr);

    void startIntent(Activity activity, Intent intent);

    void launchApp(Context context, String componentName);

    void release();
}
