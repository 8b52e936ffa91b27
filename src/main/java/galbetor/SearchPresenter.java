/*
 * Drives the launcher search screen. Typed text goes to SearchManager, whose grouped results reach
 * the listener according to search type. Submitted queries become engine URLs that open in the
 * in-app browser activity or a Chrome custom tab. Voice recognition results come back through
 * onActivityResult and are submitted the same way. The host attaches the listener, and every
 * callback checks it for null. initSearch or reloadSearchSettings loads engineName, which must
 * happen before updateEngineIcon runs because switching on a null string throws
 * NullPointerException.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;

import com.renrafen.velrevel.browser.search.BingSearchConfig;
import com.renrafen.lib.search.bean.SearchGroup;
import com.renrafen.lib.search.core.SearchManager;
import com.renrafen.lib.search.core.impl.apps.AppSearching;
import com.renrafen.lib.search.core.impl.contacts.ContactsSearching;
import com.renrafen.lib.search.core.impl.net.ISearchEngine;
import com.renrafen.lib.search.core.impl.net.NetSearching;
import com.renrafen.lib.search.core.impl.net.impl.BingSearchEngine;
import com.renrafen.lib.search.core.interf.ISearchResult;
import com.renrafen.lib.search.core.util.BundleExtra;
import com.ixrazo.launcher.R;
import com.android.launcher3.LauncherApplication;
import com.android.launcher3.Utilities;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchPresenter implements SearchHandler {
    /**
     * Null until attachListener and after detachListener; while it is null, results and status
     * updates are dropped.
     */
    private StatusListener listener;
    /**
     * Reset from each intent in handleIntent; defaults to false when the extra is missing.
     */
    private boolean voiceSearch;

    /**
     * Engine key from launcher preferences; used for the icon choice and the analytics "engine"
     * field.
     */
    private String engineName;

    /**
     * Time of the latest query change; results stamped with an older time are thrown away.
     */
    private long lastSearchTime;

    // Logs the call and skips a null intent before starting the activity
    public static void startActivityChecked(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    // Logs the call and skips a null uri before launching the custom tab
    public static void launchUrlChecked(CustomTabsIntent intent, Context context, Uri uri) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V");
        if (uri == null) {
            return;
        }
        intent.launchUrl(context, uri);
    }

    @Override
    public void prepareWindow(Activity activity) {
        // Keeps the soft keyboard hidden when this window gets focus.
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void performSearch(Context context, String url, String from) {

        // A null or empty query does nothing: no navigation, no analytics and no listener calls.
        if (!TextUtils.isEmpty(url)) {

            ISearchEngine search = NetSearching.getInstance(context).getUseSearchEngine(context);
            String result;
            // For Bing, the URL from BingSearchConfig wins; the engine's own URL is used only when
            // that URL is empty.
            if (search instanceof BingSearchEngine) {
                result = BingSearchConfig.getInstance().getSearchUrl(url);
                if (TextUtils.isEmpty(result)) {
                    result = search.getSearchUrl(context, url);
                }

            } else {
                result = search.getSearchUrl(context, url);
            }
            Uri webpage = Uri.parse(result);
            webpage = webpage.buildUpon().build();

            LauncherAdHooks adSettingsProvider = LauncherApplication.getLauncherConfig();
            // Uses the inner browser only when a launcher config exists and enables it; a null
            // config falls back to the custom tab.
            boolean isUseInnerWb = adSettingsProvider != null && adSettingsProvider.isUseInnerBrowser();
            onSearchEvent(context, "search_submitted");
            if (isUseInnerWb) {
                Intent browserIntent = new Intent();
                browserIntent.setClassName(LauncherApplication.getAppContext(),
                        "com.renrafen.velrevel.browser.Browser2Activity");
                browserIntent.setData(webpage);
                // from must be non-null. Voice sources pass the literal "text" as the keyword. The
                // inner-browser path always reports hasDefault as true.
                reportSearchEvent(from.contains("voice") ? "text" : url, from, true);
                try {
                    if (!(context instanceof Activity)) {
                        // Starting an activity from a non-Activity context needs
                        // FLAG_ACTIVITY_NEW_TASK, or the platform throws.
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    startActivityChecked(context, browserIntent);
                } catch (Exception e) {
                    // Any failure to start, such as the activity not being found, shows a toast
                    // instead of crashing.
                    Toast.makeText(context, context.getString(R.string.activity_not_found),
                            Toast.LENGTH_SHORT).show();
                }

            } else {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(context.getResources().getColor(R.color.colorPrimaryDark));
                builder.setCloseButtonIcon(
                        BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_ab_back_material));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setData(webpage);
                // The check runs on the custom tab's VIEW intent so analytics can record whether a
                // real browser handles it.
                boolean b = hasThirdPartyHandler(context, customTabsIntent.intent);
                reportSearchEvent(from.contains("voice") ? "text" : url, from, b);
                try {
                    launchUrlChecked(customTabsIntent, context, webpage);
                } catch (Exception e) {
                    Toast.makeText(context, context.getString(R.string.activity_not_found),
                            Toast.LENGTH_SHORT).show();
                }
            }

            // Runs even after a failed launch, since both catch blocks fall through to here.
            if (listener != null) {
                listener.onWarning(url);
                listener.onStatusMessage(url);
            }
        }
    }

    @Override
    public void attachListener(StatusListener l) {
        this.listener = l;
    }

    @Override
    public void detachListener() {
        this.listener = null;
    }

    @Override
    public void onQueryChanged(Context context, String txt) {
        // Stamped before the empty check, so clearing the text also outdates any results still in
        // flight.
        lastSearchTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(txt)) {
            if (listener != null) {
                // Empty text calls onComplete and then onStart, with no search.
                listener.onComplete();
                listener.onStart();
            }
        } else {
            Bundle bundleExtra = new BundleExtra.Builder()
                    .addHighLightColor(Color.parseColor("#6DA8FF"))
                    .builder();
            // The stamp travels in the bundle so handleResult can compare it against
            // lastSearchTime.
            bundleExtra.putLong("new_time", lastSearchTime);
            SearchManager.getInstance(context).search(context, txt, bundleExtra, new ISearchResult<SearchGroup>() {

                @Override
                public void onSuccess(Context context, Bundle bundle, SearchGroup result) {
                    handleResult(context, bundle, result);
                }

                @Override
                public void onFail(Context context, Bundle bundle, SearchGroup result) {
                    handleFail(context, bundle, result);
                }

                private void handleResult(Context context, Bundle bundle, SearchGroup result) {
                    // Results arriving with a null bundle are ignored.
                    if (bundle != null) {
                        long searchTime = bundle.getLong("new_time", 0);
                        // For example, typing "ab" at 1000 and "abc" at 1200 means a late "ab"
                        // result stamped 1000 is dropped. A missing key reads as 0 and is always
                        // dropped. An equal stamp passes.
                        if (searchTime < lastSearchTime) {
                            return;
                        }
                        if (result != null && result.getSearchGroupHead() != null) {
                            if (listener != null) {
                                // onCancel fires for every group that has a head, even one whose
                                // type matches no branch below.
                                listener.onCancel();
                            }
                            // App, net and contact groups go to onResultsReceived, onListUpdated
                            // and onItemsLoaded; any other type gets only onCancel.
                            if (result.getSearchType() == AppSearching.getInstance(context).getSearchType()) {
                                if (listener != null) {
                                  listener.onResultsReceived(result.getSearchGroupDatas());
                                }
                            } else if (result.getSearchType() == NetSearching.getInstance(context).getSearchType()) {
                                if (listener != null) {
                                    listener.onListUpdated(result.getSearchGroupDatas());
                                }
                            } else if (result.getSearchType() == ContactsSearching.getInstance(context).getSearchType()) {
                                if (listener != null) {
                                    listener.onItemsLoaded(result.getSearchGroupDatas());
                                }
                            }
                        }
                    }
                }

                // Failed searches are ignored, so the listener gets no callback.
                private void handleFail(Context context, Bundle bundle, SearchGroup result) {
                }
            });
        }
    }

    @Override
    public void onSearchEvent(Context context, String url) {
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // Codes 0 and 1 are voice recognition results, tagged home_voice_bt and inner_voice_bt.
        // Only the first recognized phrase is searched, so data must hold at least one result.
        if ((requestCode == 0
                || requestCode == 1) && resultCode == Activity.RESULT_OK) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            performSearch(context, results.get(0),
                    requestCode == 0 ? "home_voice_bt" : "inner_voice_bt");
        } else if ((requestCode == 1033) && resultCode == Activity.RESULT_OK) {
            // Code 1033 with RESULT_OK reloads engine and search switches from preferences.
            reloadSearchSettings(context);
        }
    }


    @Override
    public void handleIntent(Activity activity, Intent intent) {
        if (intent != null) {
            voiceSearch = intent.getBooleanExtra("voice_search", false);
            boolean wb = intent.getBooleanExtra("open_browser", false);
            String hotWord = intent.getStringExtra("hot_words");
            // Hot words need a listener. Without one they are skipped, but the voice_search flag
            // below still applies.
            if (!TextUtils.isEmpty(hotWord) && listener!=null) {
                if (wb) {
                    // With open_browser set, the hot word is submitted at once and also shown in
                    // the search box.
                    performSearch(activity,hotWord
                            ,"home_search_bt_hot");
                }

                // Order: onError with the word, a query with it (which stamps lastSearchTime),
                // then onStatusMessage.
                listener.onError(hotWord);
                onQueryChanged(activity,hotWord);
                listener.onStatusMessage(hotWord);
            }

            if (voiceSearch) {
                // Request code 0 makes the result come back tagged home_voice_bt.
                startVoiceSearch(activity, 0);
            }
        }
    }

    @Override
    public void initSearch(Context context) {
        // Read from the application context, not from the context passed in.
        LauncherPreferences preferences = AppContainer.get(LauncherApplication.getAppContext()).getLauncherPreferences();
        engineName = preferences.getSearchEngine();
        SearchManager manager= SearchManager.getInstance(context);
        // 初始化各搜索开关
        manager.searchOpenOrClose(AppSearching.class, preferences.isSearchApp());
        manager.searchOpenOrClose(NetSearching.class, preferences.isSearchSuggestions());
        manager.searchOpenOrClose(ContactsSearching.class, preferences.isSearchContacts());

        // 设置高亮部分
        manager.setHighLightColor(context.getResources(), R.color.colorPrimaryDark);
        // If no listener is attached yet, the icon update is skipped.
        updateEngineIcon();
    }

    @Override
    public void startVoiceSearch(Activity activity, int requestCode) {
        // 系统语音搜索Activity
        final Intent searchWebIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        // 开始语音搜索
        Utilities.startActivityForResultSafely(activity, searchWebIntent, requestCode);
    }

    /**
     * 判断是否可以使用三方浏览器。
     *
     * @param context 需要判断context的Activity 实例
     * @param intent  需要判断的Intent
     * @return true 可以三方浏览器 false 不可以
     */
    private boolean hasThirdPartyHandler(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities that can handle the intent as the default
        // action.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (null != info) {
            if (info.activityInfo != null) {
                // True only when the resolved activity is outside the package named "android". A
                // null ResolveInfo or activityInfo gives false.
                return !"android".equals(info.activityInfo.packageName);
            }
        }
        return false;
    }

    private void updateEngineIcon() {
        // Any engine name not listed below, including YAHOO, keeps this icon.
        int id = R.drawable.ic_search_yahoo_logo;
        switch (engineName) {
            case "BAIDU":
                id = R.drawable.ic_search_baidu_logo;
                break;
            case "BING":
                id = R.drawable.ic_search_bing_logo;
                break;
            case "GOOGLE":
                id = R.drawable.ic_search_google_logo;
                break;
            case "YANDEX":
                id = R.drawable.ic_search_yandex_logo;
                break;
            case "START_PAGE":
                id = R.drawable.ic_search_startpage_logo;
                break;
            case "DUCK_DUCK_GO":
                id = R.drawable.ic_search_duckduckgo_logo;
                break;
            default:
                break;
        }
        if (listener != null) {
            // The listener gets a drawable resource id, not a bitmap.
            listener.onProgress(id);
        }
    }

    /**
     * Same steps as initSearch, except the highlight color is not set again and the listener gets
     * onStop at the end.
     */
    private void reloadSearchSettings(Context context) {
        LauncherPreferences preferences = AppContainer.get(LauncherApplication.getAppContext()).getLauncherPreferences();
        engineName = preferences.getSearchEngine();
        SearchManager manager = SearchManager.getInstance(context);
        // 刷新各开关
        manager.searchOpenOrClose(AppSearching.class, preferences.isSearchApp());
        manager.searchOpenOrClose(NetSearching.class, preferences.isSearchSuggestions());
        manager.searchOpenOrClose(ContactsSearching.class, preferences.isSearchContacts());
        updateEngineIcon();
        if (listener != null) {
            listener.onStop();
        }
    }


    public void reportSearchEvent(String keyword, String type, boolean wb) {
        Map<String, String> m = new HashMap<>();
        m.put("type", type);
        m.put("engine", engineName);
        // Stored as the string "true" or "false".
        m.put("hasDefault", "" + wb);
        AnalyticsLogger2.logEventWithMap("global_search_execute_search", m);
    }
}
