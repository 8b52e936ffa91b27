package galbetor;

/**
 *可加载广告
 * */
public interface LoadableAd extends LoadedAd {

	/**
	 * 加载广告
	 * */
	void loadAd();

	/**
	 * 检查广告是否加载完毕
	 * @return 广告加载完成
	 * */
	boolean isLoaded();

	/**
	 * 设置广告配置
	 * */
	void setConfig(AdConfig config);

	/**
	 * 获取广告配置
	 * */
	AdConfig getConfig();

	void setParent(LoadedAd parent);

	LoadedAd getParent();
	
	AdController getAdRequestInfo();

	void setPrice(double price);

	/**
	 * Overrides the inherited getAdConfig, narrowing its return type to Settings2.
	 */
	@Override
	Settings2 getAdConfig();

	/**
	 * 设置广告监听器
	 * */
	void setAdListener(AdListener2 listener);

	/**
	 *获取广告监听器
	 * */
	AdListener2 getAdListener();

	LoadableAd getController();
}
