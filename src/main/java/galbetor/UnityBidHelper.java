/*
 * Runs a Unity bid in three hops. It asks the platform creator for a bid token, then builds a
 * bidder and prepares a bid on the general executor, then posts the result check to the main
 * thread, where BidResultRunnable calls the callback. An empty token fails straight away on
 * whichever thread delivered it.
 */
package galbetor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.biddingkit.utils.RandomString;
import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.AmberAdSdk;

/**
 * 竞价辅助类
 * */
public abstract class UnityBidHelper {

    /**
     *处理竞价结果的响应接口
     * */
    public interface BidCallback {
        void onBidFailed(String error);//竞价失败

        void onBidSuccess(UnityBidder bidder, String requestToken, BidInfo bidInfo);//竞价成功
    }

    public static void requestBid(final UnityBidAd adParam, final BidCallback callback) {
        // The token arrives through the setConfig callback as an Object, so it is cast to String
        // before the emptiness check.
        UnityAdPlatformCreator.getInstance().setConfig(token -> {
            final String bidToken = (String) token;

            AdLog.d("UnityBidKit -> bid: bidToken = " + bidToken);
            if (TextUtils.isEmpty(bidToken)) {
                callback.onBidFailed("bidToken is null");
                return;
            }

            AdTaskExecutor.GENERAL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    adParam.getConfigData().requestBidding();

                    Context context = GlobalConfig.getInstance().getGlobalContext();
                    // The bidder is built from the app package name, the platform "Android", a
                    // video spec chosen from the type name of the ad width, and the token. Its
                    // debug mode follows the SDK's test-ad flag.
                    final UnityBidder bidder = (UnityBidder) new UnityBidder.UnityBidderBuilder(context.getPackageName(), "Android",
                            VideoSpec.createVideo(AdTypeNames.getTypeName(adParam.getAdWidth())), bidToken).setDebugEnabled(AmberAdSdk.getInstance().isTestAd()).createBidder();
                    // A random request token ties this bid to the success callback that later
                    // receives it.
                    String requestToken = RandomString.get();
                    BidInfo bidInfo = bidder.prepareBid(requestToken);

                    // Posting to the main looper means every outcome after the token check,
                    // success or failure, reaches the callback on the main thread.
                    new Handler(Looper.getMainLooper()).post(new BidResultRunnable(bidInfo, callback, bidder, requestToken));
                }
            });
        });
    }

}
