package galbetor;

public final class AppConfigProvider implements WaterfallInfo {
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
        return com.calculator.velrevel.remoteconfig.RemoteConfigManager.instance.getInnerAppAdTime();
    }

    @Override
    public String getType() {
        return AdGroupConfig.instance.getFixedUnitId();
    }

    @Override
    public String getLabel() {
        // The language code must be non-null; an empty code falls back to "en".
        String language = com.calculator.velrevel.setting.LanguageSettings.instance.getLanguageCode();
        if (language.length() <= 0) {
            language = null;
        }
        return language == null ? "en" : language;
    }
}
