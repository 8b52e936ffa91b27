package galbetor;

/**
 *可加载广告
 * */
public interface LoadableAd extends LoadedAd {

	/**
	 * 加载广告
	 * */
	void loadAd();

	void setParent(LoadedAd parent);

	LoadedAd getDelegate();
	
	AdController getAdRequestInfo();

	void setPrice(double price);

	/**
	 * Overrides the inherited getAdConfig, narrowing its return type to Settings2.
	 */
	@Override
	Settings2 getAdConfig();

	LoadableAd getController();

	/**
	 * Whether a controller follows this one in the request chain.
	 */
	boolean hasNextController();

	/**
	 * Hears the load of the platform ad this controller makes.
	 */
	AdLoadListener3 getAdViewDelegate();

	void setAdViewDelegate(AdLoadListener3 adViewDelegate);

	/**
	 * Hears the show, click and close of the platform ad this controller makes.
	 */
	AdListener3 getShowDelegate();

	void setShowDelegate(AdListener3 showDelegate);
}
