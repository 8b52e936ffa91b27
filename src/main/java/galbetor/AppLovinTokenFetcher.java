/*
 * Supplies an AppLovin bid token as this SingleTaskRunner task's result, reading it from the
 * AppLovin SDK instance bound to the global application context.
 */
package galbetor;

import com.renrafen.lib.config.GlobalConfig;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinTokenFetcher extends SingleTaskRunner {

    public AppLovinTokenFetcher() {
        super("AppLovin-BidderTokenFetcher");
    }

    @Override
    protected String produceResult() {
        return AppLovinSdk.getInstance(GlobalConfig.getInstance().getGlobalContext()).getAdService().getBidToken();
    }
}
