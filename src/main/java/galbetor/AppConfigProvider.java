package galbetor;

public final class AppConfigProvider implements WeatherConfig {
    @Override
    public String getId() {
        return "YOUR_APP_ID";
    }

    @Override
    public String getName() {
        return "YOUR_APP_KEY";
    }

    @Override
    public int getPriority() {
        return com.calculator.velrevel.remoteconfig.RemoteConfigManager.INSTANCE.getInnerAppAdTime();
    }

    @Override
    public String getType() {
        return AdGroupConfig.INSTANCE.getFixedUnitId();
    }

    @Override
    public String getLabel() {
        // The language code must be non-null; an empty code falls back to "en".
        String language = AppSettings.Companion.getSelectedLanguage();
        if (language.length() <= 0) {
            language = null;
        }
        return language == null ? "en" : language;
    }

    /** The weather screens' ads (the detail screens' interstitial, the weather card's native ad) use the app's unit. */
    @Override
    public String getPlacementId() {
        return getType();
    }

    @Override
    public String getAppId() {
        return getId();
    }

    /** The inner-app ad time: how long a detail screen waits for its interstitial. */
    @Override
    public int getTimeoutSeconds() {
        return getPriority();
    }

    /** WeatherActivity hands it to NativeAdCache.preload as the app id. */
    @Override
    public String getAdUnitId() {
        return getId();
    }

    @Override
    public String getNativeAdUnitId() {
        return getType();
    }
}
