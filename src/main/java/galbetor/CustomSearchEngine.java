/*
 * Search engine entry built from a caller-supplied query URL and labelled with the custom search
 * engine string resource.
 */
package galbetor;

import com.renrafen.velrevel.browser.R;

/**
 * 自定义搜索引擎
 */
public final class CustomSearchEngine extends SearchEngineInfo {

    public CustomSearchEngine(String queryUrl) {
        super(queryUrl, R.string.search_engine_custom, 0, 4, null);
        yl1.OooO0o(queryUrl, "queryUrl");
    }

}
