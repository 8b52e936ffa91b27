/*
 * Base Ad implementation that stores the context, app id and placement id given to its constructor
 * and returns them through final getters. Subclasses cannot override the getters. The context is
 * kept exactly as passed in.
 */
package galbetor;

import android.content.Context;

import androidx.annotation.RestrictTo;

import com.lanbelor.ads.avazusdk.base.Ad;

/**
 * Ad 抽象类
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class AbstractAd implements Ad {
	private final String appId;
	private final String placementId;
	private Context appContext;

	public AbstractAd(Context context, String appId, String placementId) {
		this.appContext = context;
		this.appId = appId;
		this.placementId = placementId;
	}

	/**
	 * 获取AppId
	 *
	 * @return AppId
	 */
	@Override
	public final String getAppId() {
		return appId;
	}

	public final Context getContext() {
		return appContext;
	}

	/**
	 * 获取PlacementId
	 *
	 * @return PlacementId
	 */
	@Override
	public final String getPlacementId() {
		return placementId;
	}
}
