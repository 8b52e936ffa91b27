/*
 * Fetches an AppLovin bid token through the SingleTaskRunner base, which calls load; the SDK
 * instance is looked up from the app-wide context on each load.
 */
package galbetor;

import android.content.Context;

import androidx.annotation.Nullable;

import com.renrafen.lib.config.GlobalConfig;
import com.applovin.sdk.AppLovinSdk;

public class BidTokenFetcher extends SingleTaskRunner<String> {

    public BidTokenFetcher() {
        super("AppLovin-BidderTokenFetcher");
    }

    @Nullable
    @Override
    protected String load() {
        Context appContext = GlobalConfig.getInstance().getGlobalContext();
        return AppLovinSdk.getInstance(appContext).getAdService().getBidToken();
    }
}
