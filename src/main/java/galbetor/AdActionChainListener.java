package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.ad.listener.delegate.core.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards ad callbacks to a delegate listener, running a chain of actions before and after each call.
 */
public class AdActionChainListener implements AdLoadCallback4<AdObject>
{
	/**
	 * The delegate listener the callbacks are forwarded to.
	 */
	@NonNull
	private AdLoadCallback4 delegate;


	/**
	 * Actions run before the delegate is called.
	 */
	private List<AdCallback3> preActions = new ArrayList<>();

	/**
	 * Actions run after the delegate is called.
	 */
	private List<AdCallback3> postActions = new ArrayList<>();

	/**
	 * @param delegate - The listener that is to have callbacks proxied to.
	 */
	public AdActionChainListener(@NonNull AdLoadCallback4 delegate)
	{
		// The action lists are fixed at construction. Their order here is the order in which
		// actions run for every callback.
		this.delegate = delegate;

		preActions.add(new AdActionDelegate(Action.IN));
		preActions.add(new AdLifecycleLogger(Action.IN));
		postActions.add(new AdOutcomeRecorder(Action.IN));

	}

	@Override
	public void onAdLoaded2(@NonNull AdObject ad)
	{
		// Pre-actions run first, then the delegate, then the post-actions. An exception at any
		// step skips every later step.
		for (AdCallback3 next : preActions)
		{
			next.onAdLoaded2(ad);
		}

		delegate.onAdLoaded2(ad);

		for (AdCallback3 next: postActions)
		{
			next.onAdLoaded2(ad);
		}
	}

	@Override
	public void onAdImpression(@NonNull AdObject ad)
	{


		for (AdCallback3 next : preActions)
		{
			next.onAdImpression(ad);
		}



		delegate.onAdImpression(ad);

		for (AdCallback3 next: postActions)
		{
			next.onAdImpression(ad);
		}

		// Only a fill records eCPM, and it runs after all post-actions.
		AdPriceRecorder.getInstance().recordEcpm(ad);
	}

	@Override
	public void onAdFailed(@Nullable AdObject adObject, @NonNull Emitter reason)
	{
		// adObject may be null and is passed unchanged to every action and to the delegate.
		for (AdCallback3 next : preActions)
		{
			next.onAdFailed(adObject, reason);
		}

		delegate.onAdFailed(adObject, reason);

		for (AdCallback3 next: postActions)
		{
			next.onAdFailed(adObject, reason);
		}
	}
}
